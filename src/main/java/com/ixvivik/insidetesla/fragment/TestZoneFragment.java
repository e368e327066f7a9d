/*
 * Builds a developer test screen whose rows each fire one demo action: a toast, a switch bound to
 * the app swiper setting, message, confirmation and loading dialogs, navigation to other screens,
 * fetching and copying the Firebase messaging token, opening notification settings, toggling a
 * Lottie animation and launching a React Native component. onCreateView gets MessagingViewModel,
 * then setViews looks up and styles the rows, then setListeners sets their visibility by session
 * access level and attaches the actions, so setViews must run first. The fragment is also the
 * listener for the confirmation dialog's buttons and for the date picker it creates.
 */
package com.ixvivik.insidetesla.fragment;

import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.MessageType;
import com.ixvivik.insidetesla.enums.RequestCodeType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;
import com.ixvivik.insidetesla.reactnative.ReactNativeLoader;
import com.ixvivik.insidetesla.viewmodel.MessagingViewModel;

import java.util.HashMap;

import org.joda.time.DateTime;

public class TestZoneFragment extends BaseLogFragment implements MessageListenerFragment.OnMessageButtonSelectedListener, DatePickerDialog.OnDateSetListener {

    private RelativeLayout includeCaretLayout1;
    private LinearLayout includeSwitchLayout1;
    private TextView switchText1;
    private SwitchMaterial itemSwitch1;
    private Button includeButtonLayout1;
    private Button includeButtonLayout2;
    private Button includeButtonLayout3;
    private Button includeButtonLayout4;
    private Button includeButtonLayout5;
    private Button includeButtonLayout6;
    private Button includeButtonLayout7;
    private Button includeButtonLayout8;
    private Button includeButtonLayout9;
    private Button includeButtonLayout10;
    private LottieAnimationView animationView;

    /**
     * Built in setListeners with today's date; Joda months run 1 to 12 while the Android picker
     * counts from 0, so March (3) is passed as 2, and onDateSet receives the month in that same
     * zero-based form.
     */
    private DatePickerDialog datePickerDialog;

    private MessagingViewModel messagingViewModel;

    public static TestZoneFragment newInstance() {
        return new TestZoneFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_test_zone, container, false);

        messagingViewModel = getViewModel(MessagingViewModel.class);

        // Setup the screen
        setupFragment(R.string.button_test_zone, true);

        setViews(rootView);
        setListeners();

        return rootView;
    }

    public void setViews(View rootView) {
        includeCaretLayout1 = rootView.findViewById(R.id.includeCaretLayout1);
        // Both included layouts contain a view with id header, so each lookup is scoped to its
        // include's root; a search from rootView would return the same first match for both.
        TextView top1 = includeCaretLayout1.findViewById(R.id.header);
        includeSwitchLayout1 = rootView.findViewById(R.id.includeSwitchLayout1);
        switchText1 = includeSwitchLayout1.findViewById(R.id.header);
        itemSwitch1 = includeSwitchLayout1.findViewById(R.id.optionSwitch);
        includeButtonLayout1 = rootView.findViewById(R.id.includeButtonLayout1);
        includeButtonLayout2 = rootView.findViewById(R.id.includeButtonLayout2);
        includeButtonLayout3 = rootView.findViewById(R.id.includeButtonLayout3);
        includeButtonLayout4 = rootView.findViewById(R.id.includeButtonLayout4);
        includeButtonLayout5 = rootView.findViewById(R.id.includeButtonLayout5);
        includeButtonLayout6 = rootView.findViewById(R.id.includeButtonLayout6);
        includeButtonLayout7 = rootView.findViewById(R.id.includeButtonLayout7);
        includeButtonLayout8 = rootView.findViewById(R.id.includeButtonLayout8);
        includeButtonLayout9 = rootView.findViewById(R.id.includeButtonLayout9);
        includeButtonLayout10 = rootView.findViewById(R.id.includeButtonLayout10);
        animationView = rootView.findViewById(R.id.animationView);

        rootView.setBackgroundColor(ColorHelper.backgroundPrimary());

        top1.setTextColor(ColorHelper.foregroundHighContrast());
        top1.setTextSize(TextSizeHelper.large());
        switchText1.setTextColor(ColorHelper.foregroundHighContrast());
        switchText1.setTextSize(TextSizeHelper.large());

        top1.setText("Open Toast");

        switchText1.setText("Swiper No Swiping");
    }

    public void setListeners() {
        // Developer access shows every row; otherwise QA access shows only includeButtonLayout6,
        // the token copy row. If neither check passes, no branch runs and every row keeps the
        // visibility set in the layout file.
        if (SessionHelper.isDevAccessible()) {
            // Show everything
            includeCaretLayout1.setVisibility(View.VISIBLE);
            includeSwitchLayout1.setVisibility(View.VISIBLE);
            includeButtonLayout1.setVisibility(View.VISIBLE);
            includeButtonLayout2.setVisibility(View.VISIBLE);
            includeButtonLayout3.setVisibility(View.VISIBLE);
            includeButtonLayout4.setVisibility(View.VISIBLE);
            includeButtonLayout5.setVisibility(View.VISIBLE);
            includeButtonLayout6.setVisibility(View.VISIBLE);
            includeButtonLayout7.setVisibility(View.VISIBLE);
            includeButtonLayout8.setVisibility(View.VISIBLE);
            includeButtonLayout9.setVisibility(View.VISIBLE);
            includeButtonLayout10.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.VISIBLE);
        } else if (SessionHelper.isQaAccessible()) {
            // Only show a few things
            includeCaretLayout1.setVisibility(View.GONE);
            includeSwitchLayout1.setVisibility(View.GONE);
            includeButtonLayout1.setVisibility(View.GONE);
            includeButtonLayout2.setVisibility(View.GONE);
            includeButtonLayout3.setVisibility(View.GONE);
            includeButtonLayout4.setVisibility(View.GONE);
            includeButtonLayout5.setVisibility(View.GONE);
            includeButtonLayout6.setVisibility(View.VISIBLE);
            includeButtonLayout7.setVisibility(View.GONE);
            includeButtonLayout8.setVisibility(View.GONE);
            includeButtonLayout9.setVisibility(View.GONE);
            includeButtonLayout10.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
        }

        // date picker dialog
        datePickerDialog = new DatePickerDialog(requireContext(), this, DateTime.now().getYear(), DateTime.now().getMonthOfYear() - 1, DateTime.now().getDayOfMonth());

        includeCaretLayout1.setOnClickListener(view -> openToast("Toast test success", -2, MessageType.SUCCESS));

        // The switch is inverted against the stored flag: checked means the swiper is off. With
        // the swiper enabled the switch starts unchecked, and turning it on stores false.
        // setChecked runs before the listener is attached, so setting the initial state does not
        // write back to Session.
        itemSwitch1.setChecked(!Session.getAppSwiperEnabled());
        itemSwitch1.setOnCheckedChangeListener((buttonView, checked) -> {
            Session.setAppSwiperEnabled(!checked);
        });

        // MessageTestListener, open a MessageDialog
        includeButtonLayout1.setOnClickListener(view -> openMessageDialog("Test Message", "short body"));

        // OpenFragments
        includeButtonLayout2.setOnClickListener(view -> navigationManager.openFragment(FragmentType.COFFEE_EDITOR));

        // Confirmation, open a MessageDialog
        includeButtonLayout3.setOnClickListener(view -> {
            ConfirmationItem confirmationItem = new ConfirmationItem();
            confirmationItem.title = "Confirmation Test - Clear First Time Visits";
            confirmationItem.description = "Confirmation description here: long text test: Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.";
            confirmationItem.buttonText1 = "Yes";
            confirmationItem.buttonText2 = "No";
            confirmationItem.celebrate = true;

            // The fragment itself is passed as the dialog's listener with the
            // SCHEDULE_DISCARD_CHANGES code, so the Yes and No buttons land in
            // onMessageListenerButton1Clicked and onMessageListenerButton2Clicked below.
            openMessageDialog(this, RequestCodeType.SCHEDULE_DISCARD_CHANGES.getValue(), confirmationItem);
        });

        // Loading Dialog
        includeButtonLayout4.setOnClickListener(view -> openLoadingDialog());

        includeButtonLayout5.setOnClickListener(view -> navigationManager.openFragment(FragmentType.TEST_FEED));

        // This is the one row still shown under QA access as well as developer access.
        includeButtonLayout6.setOnClickListener(view -> {
            // Only a success callback is supplied and onError is null. The callback treats a null
            // token as failure: it skips the clipboard and shows an error toast; otherwise it
            // copies the token as plain text and shows a success toast. It returns null because
            // the callback type expects a return value.
            messagingViewModel.configureForNotifications(
                    // onSuccess
                    (firebaseToken) -> {
                        boolean success = firebaseToken != null;
                        if (success) {
                            ClipboardManager clipboard = ContextCompat.getSystemService(getContext(), ClipboardManager.class);
                            ClipData clip = ClipData.newPlainText("Copied token", firebaseToken);
                            clipboard.setPrimaryClip(clip);
                        }
                        openToast(success ? "Firebase token has been fetched and copied to clipboard" : "Unable to fetch the Firebase token",
                                0, success ? MessageType.SUCCESS : MessageType.ERROR);
                        return null;
                    },
                    null // onError
            );
        });

        includeButtonLayout7.setOnClickListener(view -> {
            messagingViewModel.openNotificationsSettingsUI(this, null);
        });

        // Toggle Lottie animation
        includeButtonLayout8.setOnClickListener(view -> animationView.setVisibility(animationView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));

        // Open React Native
        includeButtonLayout9.setOnClickListener(view -> {
            // Launches the named React Native bundle and component through ReactNativeLoader,
            // passing the host activity and an empty props map; the completion callback ignores
            // its result and reason.
            String bundleFileName = "flux-mobile-react-native-android-v0.1";
            String componentName = "FluxMobile";
            HashMap props = new HashMap<>();

            ReactNativeLoader reactNativeLoader = new ReactNativeLoader();
            reactNativeLoader.startReactNativeApp(activity, bundleFileName, componentName, props, (result, reason) -> {
            });
        });

        includeButtonLayout10.setOnClickListener(view -> {
            navigationManager.openFragment(FragmentType.MAP);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onMessageListenerButton1Clicked(int requestCode) {
        // Handles the Yes button of any dialog that routes here, since requestCode is not checked:
        // the dialog is closed first, then the first map visit flag is cleared by storing null.
        closeDialogs();

        // clear the first map visit flag
        Session.setFirstVisitMap(null);
    }

    @Override
    public void onMessageListenerButton2Clicked(int requestCode) {
        // The No button only closes the dialog and leaves Session untouched.
        closeDialogs();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        new DateTime(year, month + 1, day, 0, 0, 0, 0);

        // Moves the dialog's selection to the picked date, using the same zero-based month the
        // picker delivered, so reopening it starts there.
        datePickerDialog.updateDate(year, month, day);
    }
}
