/*
 * Builds the home screen: a list of home items and CMS content, feature shortcuts, push
 * registration and a one-time download prompt. onCreateView gets five view models and binds views,
 * then posts the rest so setListeners creates the adapter before CMS loading, push setup and the
 * prompt run. While CMS content loads, a shimmer placeholder replaces the list; when it arrives it
 * is stored in HomeViewModel and the items are rebuilt from it and the queue state. onResume
 * refreshes the dashboard, selects the matching application from the session and restores the
 * toolbars and bottom bar. Feature clicks open fragments, browser pages given a URL and title, or
 * dialogs.
 */
package com.ixvivik.insidetesla.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixvivik.insidetesla.App;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.activity.MainActivity2;
import com.ixvivik.insidetesla.adapter.HomeRecyclerAdapter;
import com.ixvivik.insidetesla.enums.ApplicationKeyType;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.RequestKeyType;
import com.ixvivik.insidetesla.helper.AnimationHelper;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.cms.CmsContent;
import com.ixvivik.insidetesla.model.configuration.MobileApplication;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;
import com.ixvivik.insidetesla.viewmodel.CmsViewModel;
import com.ixvivik.insidetesla.viewmodel.HomeViewModel;
import com.ixvivik.insidetesla.viewmodel.ItAnswersBarQueueViewModel;
import com.ixvivik.insidetesla.viewmodel.LocationSearchViewModel;
import com.ixvivik.insidetesla.viewmodel.MessagingViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class HomeFragment extends BaseLogFragment {

	RecyclerView recycler;
	HomeRecyclerAdapter recyclerAdapter;
	ShimmerFrameLayout shimmerContainer;

	HomeViewModel homeViewModel;
	CmsViewModel cmsViewModel;
	ItAnswersBarQueueViewModel queueViewModel;
	LocationSearchViewModel locationSearchViewModel;
	MessagingViewModel messagingViewModel;

	//region CREATION

	public static HomeFragment newInstance() {
		return new HomeFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		homeViewModel = getViewModel(HomeViewModel.class);
		cmsViewModel = getViewModel(CmsViewModel.class);
		queueViewModel = getViewModel(ItAnswersBarQueueViewModel.class);
		locationSearchViewModel = getViewModel(LocationSearchViewModel.class);
		messagingViewModel = getViewModel(MessagingViewModel.class);

		setupFragment("", false);
		setViews(view);
		view.post(() -> {
			setListeners();
			getCmsHomePageContent();
			initPushes();
			showDownloadTeslaOneNotification();
		});

		return view;
	}

	@Override
	public void onPause() {
		super.onPause();

		// Automatically enable fingerprint sign in when biometrics are available
		if (Session.isFingerprintEnabled() == -1) {
			if (checkBiometricsAvailability(false) == 1) {
				Session.setIsFingerprintEnabled(1);
			}
		}

	}

	//endregion

	//region LISTENERS

	private void showDownloadTeslaOneNotification() {
		// The prompt appears only when its feature is active and this is the first visit recorded
		// for it.
		if (!SessionHelper.isFeatureActive(FeatureType.DOWNLOAD_TESLA_ONE_NOTIFICATION) || !SessionHelper.getFirstVisit(FeatureType.DOWNLOAD_TESLA_ONE_NOTIFICATION))
			return;

		//animation
		Dialog dialog = new Dialog(this.context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.view_download_tesla_one_notification);
		dialog.setCancelable(false);

		//grab resources and set alphas to 0
		View background = dialog.findViewById(R.id.download_tesla_one_bg);
		ImageView blueRings = dialog.findViewById(R.id.blue_ring);
		ImageView image = dialog.findViewById(R.id.logo);
		TextView text = dialog.findViewById(R.id.description);

		// All four views start fully transparent so each fade begins from nothing.
		background.setAlpha(0);
		blueRings.setAlpha(0);
		image.setAlpha(0);
		text.setAlpha(0);

		dialog.show();

		//animate views
		AnimationHelper.fadeView(background, 0, 1, 1000, 0);
		// Each view fades from 0 to 1; the differing final numbers stage the reveal as background,
		// then rings, then logo and text together.
		AnimationHelper.fadeView(blueRings, 0, 1, 1500, 1000);
		AnimationHelper.fadeView(image, 0, 1, 1500, 2500);
		AnimationHelper.fadeView(text, 0, 1, 1500, 2500);
		// Fading the background from 1 to 1 leaves it unchanged and acts only as a timer; its
		// callback dismisses this dialog and then opens the download dialog.
		AnimationHelper.fadeView(background, 1, 1, 5000, () -> {
			dialog.dismiss();
			navigationManager.openTeslaOneDownloadDialog();
		});
	}

	private void initPushes() {
		// Push registration is skipped entirely unless the push feature is active.
		if (!SessionHelper.isFeatureActive(FeatureType.PUSH_NOTIFICATIONS)) {
			return;
		}

		// Each token delivered to the callback is sent to addUpdateDeviceRegistry, and the
		// result's success flag or error is logged.
		messagingViewModel.configureForNotifications((token) -> {
			// Submit an API request to update the registration token.

			messagingViewModel.addUpdateDeviceRegistry(token).observe(this, (x) -> {
				// Log the result of the registration update.
				if (x.success) {
					Log.d(TAG, String.format("Successfully updated HROS API registration, isPushEnabled: %s", Session.isNotificationsEnabled()));
				} else {
					Log.d(TAG, String.format("Failed to update HROS API registration: %s", x.error));
				}
			});

			return null;
		}, null);
	}

	private void setViews(View view) {
		recycler = view.findViewById(R.id.itemRecycler);
		shimmerContainer = view.findViewById(R.id.homeShimmerContainer);
		view.setBackgroundColor(ColorHelper.backgroundPrimary());
	}

	private void setListeners() {
		// Falls back to the application context when the fragment has none, so the adapter is not
		// given a null context.
		Context context = this.getContext() != null ? this.getContext() : App.getAppContext();

		recyclerAdapter = new HomeRecyclerAdapter(context, new HomeRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onFeatureClicked(FeatureType feature) {
				// The badge feature may show a location warning first; the daily menu validates a
				// culinary location before choosing a screen.
				if (feature == FeatureType.MOBILE_BADGE) {
					createLocationWarningMessageDialog();
				} else if (feature == FeatureType.DAILY_MENU) {
					openPrimaryCulinaryLocationOrList();
				} else if (feature == FeatureType.HOLIDAY) {
					navigationManager.openFragment(FragmentType.HOLIDAY);
				}
				else if (feature == FeatureType.EVENTS) {
					List<Object> arguments = new ArrayList<>();
					// The events URL is the base address, the partial path, then a query with
					// appType=mobile and the current theme.
					arguments.add(String.format(Locale.US, "%s%s?appType=mobile&theme=%s", "https://intranet.example", string(R.string.url_partial_calendar_events), Session.getCustomTheme()));
					arguments.add(string(R.string.title_events));
					navigationManager.openFragment(FragmentType.BROWSER, arguments);
				} else if (feature == FeatureType.COMPENSATION) {
					List<Object> arguments = new ArrayList<>();
					// The partial path must already start a query and hold a %s, since parameters
					// are appended with & and a second format fills in the employee id. For
					// example, a partial of path?id=%s with theme T becomes
					// path?id=%s&appType=mobile&theme=T, then %s becomes the id.
					String url = String.format(Locale.US, "%s%s&appType=mobile&theme=%s", "https://intranet.example", string(R.string.url_partial_compensation), Session.getCustomTheme());
					arguments.add(String.format(Locale.US, url, Session.getEmployeeDetail().employeeId));
					arguments.add(string(R.string.title_compensation));
					navigationManager.openFragment(FragmentType.BROWSER, arguments);
				}  else if (feature == FeatureType.PRIZE_COUNTDOWN) {
					List<Object> arguments = new ArrayList<>();
					arguments.add(String.format(Locale.US, "%s%s", "https://intranet.example", string(R.string.url_partial_advent)));
					arguments.add(string(R.string.title_prize_countdown));
					navigationManager.openFragment(FragmentType.BROWSER, arguments);
				} else if (feature == FeatureType.STORE_EXTERNAL) {
					List<Object> arguments = new ArrayList<>();
					arguments.add(urlCheckString(R.string.url_shop_tesla_apparel));
					arguments.add(string(R.string.title_tesla_apparel));
					navigationManager.openFragment(FragmentType.BROWSER, arguments);
				} else {
					openMessageDialog(string(R.string.text_coming_soon));
				}
			}

			@Override
			public void onCmsClicked(CmsContent item) {
				List<Object> arguments = new ArrayList<>();
				// A CMS item opens its detail screen with the content id as the only argument.
				arguments.add(item.contentId);
				navigationManager.openFragment(FragmentType.CONTENT_DETAIL, arguments);
			}

			@Override
			public void onMoreNewsClicked() {
				navigationManager.openFragment(FragmentType.NEWS);
			}

			@Override
			public void onLocationClicked() {
				List<Object> arguments = new ArrayList<>();
				// Location search receives the current primary location name followed by the
				// profile-location request key.
				arguments.add(Session.getEmployeeDetail().primaryLocationDisplay);
				arguments.add(RequestKeyType.PROFILE_LOCATION.getValue());
				navigationManager.openFragment(FragmentType.LOCATION_SEARCH, arguments);
			}

			@Override
			public void onBannerClicked(FeatureType type) {
				// Only the queue banner navigates; other banner types are ignored.
				if (type == FeatureType.IT_ANSWERS_BAR_QUEUE) {
					navigationManager.openFragment(FragmentType.IT_ANSWERS_BAR_QUEUE);
				}
			}
		});

		recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		recycler.setAdapter(recyclerAdapter);

		// Automatically enable fingerprint sign in when biometrics are available
		if (Session.isFingerprintEnabled() == -1) {
			if (checkBiometricsAvailability(false) == 1) {
				Session.setIsFingerprintEnabled(1);
			}
		}

		// Each dashboard response recomputes the inbox badge flag, whose observer shows or hides
		// the badge at index 0.
		homeViewModel.getHomeDashboardResponse().observe(getViewLifecycleOwner(), i -> homeViewModel.updateInboxTasksBadge());
		homeViewModel.getHasInboxTasks().observe(getViewLifecycleOwner(), hasInboxTasks -> showInboxBadge(hasInboxTasks, 0));

		// Observe the response from the ITAnswers API and update the status.
		queueViewModel.getQueueStatusResponse().observe(getViewLifecycleOwner(), (queueStatusResponse) -> queueViewModel.onResponseComplete(queueStatusResponse));
		// Workbench status values are forwarded into the queue status response, whose observer
		// above passes each to onResponseComplete.
		queueViewModel.getWorkbenchQueueStatus().observe(getViewLifecycleOwner(), queueViewModel.getQueueStatusResponse()::setValue);

		// Update any dynamic values used as Home items.
		queueViewModel.isInQueue().observe(getViewLifecycleOwner(), (isInQueue) -> recyclerAdapter.updateData(new ArrayList<>(homeViewModel.getHomeItemList(requireContext(), isInQueue))));

		// Watch Queue Location String
		queueViewModel.getSelectedLocationString().observe(getViewLifecycleOwner(), s -> StringHelper.hasValue(s));

	}

	//endregion

	//region PAGE TRANSITIONS

	@Override
	public void onResume() {
		super.onResume();
		// Clears the action button and restores the home toolbar and bottom bar each time the
		// fragment resumes.
		setActionButton(0, null);
		showToolbar(true);
		showHomeToolbar(true);
		showBottomNavBar(true);
		getHomeDashboard();
		if (Session.getMobileApplicationList() != null) {
			// Every entry is checked, so if several match the main application key the last one is
			// selected.
			for (MobileApplication application : Session.getMobileApplicationList()) {
				if (ApplicationKeyType.fromString(application.applicationKey) == ApplicationKeyType.INSIDE_TESLA) {
					Session.setSelectedApplication(application);
				}
			}
		}
		// The application list is refreshed only when the host is MainActivity2.
		if (getActivity() instanceof MainActivity2) {
			((MainActivity2)getActivity()).updateMobileApplicationList();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	//endregion

	//region VIEW MODEL

	public void getHomeDashboard() {
		// The fetched dashboard is copied into the response LiveData, whose observer set in
		// setListeners updates the inbox badge.
		homeViewModel.getHomeDashboard().observe(getViewLifecycleOwner(), (dashboard) -> {
			homeViewModel.getHomeDashboardResponse().setValue(dashboard);
		});
	}

	public void getCmsHomePageContent() {

		// The list stays hidden behind the shimmer placeholder until content arrives.
		recycler.setVisibility(View.GONE);
		shimmerContainer.setVisibility(View.VISIBLE);
		shimmerContainer.startShimmerAnimation();

		//network
		Objects.requireNonNull(cmsViewModel.getCmsHomePageContent()).observe(getViewLifecycleOwner(), this::onGetCmsHomePageContentSuccess);
	}

	private void onGetCmsHomePageContentSuccess(List<CmsContent> basic) {

		//populate content list
		homeViewModel.getCmsContentList().setValue(basic);

		//show content
		recycler.setVisibility(View.VISIBLE);
		shimmerContainer.setVisibility(View.GONE);
		shimmerContainer.stopShimmerAnimation();

		//update items
		recyclerAdapter.updateData(new ArrayList<>(homeViewModel.getHomeItemList(requireContext(), Boolean.TRUE.equals(queueViewModel.isInQueue().getValue()))));
	}

	//endregion

	//region UTILITY


	public void createLocationWarningMessageDialog() {
		// Goes straight to the badge screen when fine location is already granted or the user has
		// proceeded past this warning before; otherwise the warning is shown first.
		if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || !SessionHelper.getFirstVisit(FeatureType.MOBILE_BADGE)) {
			navigationManager.openFragment(FragmentType.MOBILE_BADGE);
			return;
		}

		ConfirmationItem item = new ConfirmationItem();
		item.buttonText1 = string(R.string.button_nevermind);
		item.buttonText2 = string(R.string.button_proceed);
		item.celebrate = false;
		item.title = string(R.string.title_mobile_badge_location_permissions);
		item.description = string(R.string.text_mobile_badge_location_warning);

		// Nevermind and back only close the dialog; proceed also opens the badge screen and clears
		// the first-visit flag so the warning is not shown again.
		navigationManager.openMessageDialog(item, new MessageConfirmationFragment.OnButtonClickListener() {
			@Override
			public void onButton1Clicked() {
				closeDialogs();
			}

			@Override
			public void onButton2Clicked() {
				closeDialogs();
				navigationManager.openFragment(FragmentType.MOBILE_BADGE);
				SessionHelper.setFirstVisit(FeatureType.MOBILE_BADGE, false);
			}

			@Override
			public void onBackPressed() {
				closeDialogs();
			}
		});
	}


	private void openPrimaryCulinaryLocationOrList() {
		// Uses the selected location's code when a selected location name is set, otherwise the
		// employee's primary location code.
		String culinaryLocationCode = StringHelper.hasValue(Session.getSelectedLocation()) ? Session.getSelectedLocationCode() : Session.getEmployeeDetail().primaryLocationCode;
		locationSearchViewModel.validateSelectedCulinaryLocation(culinaryLocationCode).observe(getViewLifecycleOwner(), this::onValidateSelectedCulinaryLocationSuccess);
	}

	private void onValidateSelectedCulinaryLocationSuccess(boolean locationFound) {

		List<Object> arguments = new ArrayList<>();
		// A valid code opens culinary detail with code, display name and false; the name comes
		// from the same source as the code chosen in openPrimaryCulinaryLocationOrList.
		if (locationFound) {
			if (StringHelper.hasValue(Session.getSelectedLocation())) {
				arguments.add(Session.getSelectedLocationCode());
				arguments.add(Session.getSelectedLocation());
			}
			else {
				arguments.add(Session.getEmployeeDetail().primaryLocationCode);
				arguments.add(Session.getEmployeeDetail().primaryLocationDisplay);
			}
			arguments.add(false);
			navigationManager.openFragment(FragmentType.CULINARY_DETAIL, arguments);
		}
		else { // Invalid location code found
			// An invalid code opens location search with empty text and the culinary request key
			// instead.
			arguments.add("");
			arguments.add(RequestKeyType.CULINARY_DETAIL.getValue());
			navigationManager.openFragment(FragmentType.LOCATION_SEARCH, arguments);
		}
	}
	//endregion
}
