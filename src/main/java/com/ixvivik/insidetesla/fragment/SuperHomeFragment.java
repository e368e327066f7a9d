/*
 * Builds the home screen list and turns adapter callbacks into navigation, dialogs or nothing. The
 * list is rebuilt whenever the queue view model's isInQueue emits, passing that flag to
 * getHomeItemList. Listener setup and push registration are posted to run after onCreateView
 * returns. A fingerprint state of -1 is promoted to 1 once checkBiometricsAvailability(false)
 * returns 1, both at setup and on every pause. Mobile badge taps go through a location-permission
 * warning whose Proceed answer comes back through onMessageListenerButton2Clicked.
 */
package com.ixvivik.insidetesla.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.activity.MainActivity2;
import com.ixvivik.insidetesla.adapter.SuperHomeRecyclerAdapter;
import com.ixvivik.insidetesla.enums.ApplicationKeyType;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.RequestCodeType;
import com.ixvivik.insidetesla.enums.RequestKeyType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.configuration.MobileApplication;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;
import com.ixvivik.insidetesla.viewmodel.ItAnswersBarQueueViewModel;
import com.ixvivik.insidetesla.viewmodel.LocationSearchViewModel;
import com.ixvivik.insidetesla.viewmodel.MessagingViewModel;
import com.ixvivik.insidetesla.viewmodel.SuperHomeViewModel;

import java.util.ArrayList;
import java.util.List;

public class SuperHomeFragment extends BaseLogFragment implements MessageListenerFragment.OnMessageButtonSelectedListener {
    SuperHomeViewModel homeViewModel;
    RecyclerView recycler;
    SuperHomeRecyclerAdapter recyclerAdapter;
    ItAnswersBarQueueViewModel queueViewModel;
    LocationSearchViewModel locationSearchViewModel;
    MessagingViewModel messagingViewModel;

    public static SuperHomeFragment newInstance() {
        return new SuperHomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_super_home, container, false);
        homeViewModel = getViewModel(SuperHomeViewModel.class);
        queueViewModel = getViewModel(ItAnswersBarQueueViewModel.class);
        locationSearchViewModel = getViewModel(LocationSearchViewModel.class);
        messagingViewModel = getViewModel(MessagingViewModel.class);

        setupFragment("", false);
        setViews(view);

        // These run on a later main-thread pass after the view is returned, so until then the
        // recycler has no adapter and no queue observers exist.
        view.post(() -> {
            setListeners();
            initPushes();
        });

        return view;
    }

    @Override
    public void onPause(){
        super.onPause();
        // Example: Settings stored -1 earlier. If the check now returns 1, the state becomes 1;
        // any other result leaves -1, so the promotion is tried again on the next pause.
        if(Session.isFingerprintEnabled()==-1 && checkBiometricsAvailability(false)==1){
            Session.setIsFingerprintEnabled(1);
        }
    }

    private void initPushes(){
        // Skipped entirely when the push feature is inactive. Unlike Settings, the second callback
        // is null, so this screen shows no dialog for that case.
        if(!SessionHelper.isFeatureActive(FeatureType.PUSH_NOTIFICATIONS)){
            return;
        }
        messagingViewModel.configureForNotifications(value -> {
            messagingViewModel.addUpdateDeviceRegistry(value).observe(this, response -> {
                if (response.success) {
                    Log.d(TAG, String.format("Successfully updated HROS API registration, isPushEnabled: %s", Session.isNotificationsEnabled()));
                }else{
                    Log.d(TAG, String.format("Failed to update HROS API registration: %s", response.error));
                }
            });
            return null;
        }, null);
    }

    /**
     * Set view elements from XML.
     *
     * @param root - current view.
     */
    private void setViews(View root) {
        recycler = root.findViewById(R.id.itemRecycler);

        root.setBackgroundColor(ColorHelper.backgroundPrimary());
    }

    /**
     * Set click listeners.
     */
    private void setListeners() {
        // Search, clock, break and favorite callbacks are empty, so those taps do nothing here.
        recyclerAdapter = new SuperHomeRecyclerAdapter(requireContext(), new SuperHomeRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onSearchEntered() {
            }

            @Override
            public void onClockInClicked() {
            }

            @Override
            public void onClockOutClicked() {
            }

            @Override
            public void onBreakStartClicked() {
            }

            @Override
            public void onBreakEndClicked() {
            }

            @Override
            public void onLocationClicked() {
                // Same arguments as the Settings location row: the current primary location
                // display, then the PROFILE_LOCATION request key.
                List<Object> args = new ArrayList();
                args.add(Session.getEmployeeDetail().primaryLocationDisplay);
                args.add(RequestKeyType.PROFILE_LOCATION.getValue());
                navigationManager.openFragment(FragmentType.LOCATION_SEARCH, args);
            }

            @Override
            public void onBannerClicked(FeatureType featureType) {
                if(featureType == FeatureType.IT_ANSWERS_BAR_QUEUE){
                    navigationManager.openFragment(FragmentType.IT_ANSWERS_BAR_QUEUE);
                }
            }

            @Override
            public void onFavoriteAppSelected(FeatureType featureType) {
            }

            @Override
            public void onFeatureClicked(FeatureType featureType) {
                // MOBILE_BADGE goes through the location warning first. WORKPLACE and
                // STORE_EXTERNAL navigate, with the latter opening the browser on the URL returned
                // by urlCheckString. Any other feature shows a coming-soon dialog.
                if (featureType == FeatureType.MOBILE_BADGE) {
                    createLocationWarningMessageDialog();
                } else if (featureType == FeatureType.WORKPLACE) {
                    navigationManager.openFragment(FragmentType.WORKPLACE);
                } else if (featureType == FeatureType.STORE_EXTERNAL) {
                    navigationManager.openFragment(FragmentType.BROWSER, urlCheckString(R.string.url_shop_tesla_apparel));
                }else {
                    openMessageDialog(string(R.string.text_coming_soon));
                }
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(recyclerAdapter);
        // The first build assumes the user is not in the queue; the isInQueue observer below
        // replaces it with the real flag.
        recyclerAdapter.updateData(homeViewModel.getHomeItemList(requireContext(), false));

        // The same -1 to 1 fingerprint promotion as in onPause, applied once when the list is
        // first set up.
        if(Session.isFingerprintEnabled()==-1 && checkBiometricsAvailability(false)==1){
            Session.setIsFingerprintEnabled(1);
        }

        // Each queue status response is passed to onResponseComplete. The next observer rebuilds
        // the whole list with the current in-queue flag, so a true value yields the list built for
        // someone in the queue.
        queueViewModel.getQueueStatusResponse().observe(getViewLifecycleOwner(), o -> queueViewModel.onResponseComplete(o));
        queueViewModel.isInQueue().observe(getViewLifecycleOwner(), aBoolean -> recyclerAdapter.updateData(homeViewModel.getHomeItemList(requireContext(), aBoolean)));
        queueViewModel.getSelectedLocationString().observe(getViewLifecycleOwner(), s -> {
            if(StringHelper.hasValue(s)){

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        showToolbar(true);
        showHomeToolbar(true);
        showBottomNavBar(false);

        //Select the Inside Tesla application
        if(Session.getMobileApplicationList()!=null){
            // The loop has no break, so each matching application is selected in turn, and with
            // duplicate keys the last match stays selected.
            for(MobileApplication mobileApplication: Session.getMobileApplicationList()){
                if(ApplicationKeyType.fromString(mobileApplication.applicationKey)!=ApplicationKeyType.INSIDE_TESLA){
                    continue;
                }
                Session.setSelectedApplication(mobileApplication);
            }
        }
        // Runs whether or not an application list exists, so MainActivity2 refreshes its list on
        // every resume.
        if(getActivity() instanceof MainActivity2) {
            ((MainActivity2) getActivity()).updateMobileApplicationList();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onMessageListenerButton1Clicked(int requestCode) {
        // Any request code just closes the dialog; the badge warning's Nevermind leaves the
        // first-visit flag set.
        closeDialogs();
    }

    @Override
    public void onMessageListenerButton2Clicked(int requestCode) {
        // Proceed on the location warning opens the badge screen and clears the first-visit flag
        // that createLocationWarningMessageDialog checks. Other codes only close the dialog.
        if(requestCode == RequestCodeType.MOBILE_BADGE_LOCATION_WARNING.getValue()){
            navigationManager.openFragment(FragmentType.MOBILE_BADGE);
            SessionHelper.setFirstVisit(FeatureType.MOBILE_BADGE, false);
        }
        closeDialogs();
    }

    /**
     * The warning appears only when fine-location permission is not granted and the first-visit
     * flag for MOBILE_BADGE is still set. With permission granted, or after Proceed has cleared
     * the flag, the badge screen opens directly.
     */
    public void createLocationWarningMessageDialog(){
        //If location permission is not granted and this is the first visit to the mobile badge
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && SessionHelper.getFirstVisit(FeatureType.MOBILE_BADGE)) {
            ConfirmationItem item = new ConfirmationItem();
            item.buttonText1 = string(R.string.button_nevermind);
            item.buttonText2 = string(R.string.button_proceed);
            item.celebrate = false;
            item.title = string(R.string.title_mobile_badge_location_permissions);
            item.description = string(R.string.text_mobile_badge_location_warning);

            openMessageDialog(this, RequestCodeType.MOBILE_BADGE_LOCATION_WARNING.getValue(), item);
        } else {
            navigationManager.openFragment(FragmentType.MOBILE_BADGE);
        }
    }
}
