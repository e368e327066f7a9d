/*
 * Shows the settings list in a RecyclerView and turns each row tap or switch toggle from the
 * adapter into a Session change, a navigation, or a confirmation dialog. The mobile badge and
 * theme switches only open dialogs. Badge answers come back through
 * onMessageListenerButton1Clicked/onMessageListenerButton2Clicked, keyed by request code: button 2
 * starts the badge request or removal, and button 1 rebuilds the list. Badge work runs through a
 * GallagherBadgeService whose listener shows result dialogs, and its completion callbacks close
 * the loading dialog that button 2 opened. interactedPosition remembers the last touched row so
 * that fragment results and dialog cancels can redraw just that row.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.mellarel.security.mobileaccess.MobileCredential;
import com.mellarel.security.mobileaccess.SecondFactorAuthenticationType;
import com.mellarel.security.mobileaccess.SecondFactorAuthenticationTypeSelector;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.activity.MainActivity2;
import com.ixvivik.insidetesla.adapter.ProfileRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.MessageType;
import com.ixvivik.insidetesla.enums.RequestCodeType;
import com.ixvivik.insidetesla.enums.RequestKeyType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ConfigHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.mobileauth.EmployeeRemoveMobileBadge;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;
import com.ixvivik.insidetesla.service.GallagherBadgeService;
import com.ixvivik.insidetesla.viewmodel.MessagingViewModel;
import com.ixvivik.insidetesla.viewmodel.SettingsViewModel;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends BaseLogFragment implements MessageListenerFragment.OnMessageButtonSelectedListener {
    private SettingsViewModel viewModel;
    private MessagingViewModel messagingViewModel;
    private RecyclerView recycler;
    private ProfileRecyclerAdapter adapter;
    /**
     * Created in setBadgeServiceListeners during onCreateView and used without a null check in
     * onResume and onDestroy, so both rely on onCreateView having run first.
     */
    private GallagherBadgeService badgeService;

    /**
     * Adapter position of the row last tapped or toggled, set before each dispatch. It starts at
     * 0, so a fragment result that arrives before any interaction redraws row 0.
     */
    private int interactedPosition = 0;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        viewModel = getViewModel(SettingsViewModel.class);
        messagingViewModel = getViewModel(MessagingViewModel.class);

        setupFragment(R.string.title_settings, true);

        // setViews must run first because setListeners attaches the adapter to the recycler it
        // finds.
        setViews(view);
        setListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws all rows from the adapter's current data on every return to the foreground
        // without rebuilding the list, then asks the badge service to sync its credentials.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
        badgeService.syncCredentials();
    }

    @Override
    public void onDestroy() {
        // Detaches the listener registered in setBadgeServiceListeners, which refers to this
        // fragment's adapter and dialogs, before the fragment is torn down.
        badgeService.removeListeners();
        super.onDestroy();
    }

    @Override
    public void onMessageListenerButton1Clicked(int requestCode) {
        // Button 1 is the first dialog button. For the notifications dialog it opens the
        // notification settings screen. For the badge dialogs it rebuilds the rows from
        // viewModel.getSettingsFeatureList(), so the flipped badge switch is redrawn from that
        // list instead of staying in its toggled position.
        closeDialogs();
        if(requestCode == RequestCodeType.NOTIFICATIONS_SETTINGS_ACCESS.getValue()){
            messagingViewModel.openNotificationsSettingsUI(this, null);
        }else if(requestCode == RequestCodeType.EMPLOYEE_MOBILE_BADGE_ADD.getValue()){
            adapter.updateData(viewModel.getSettingsFeatureList());
        }else if(requestCode == RequestCodeType.EMPLOYEE_MOBILE_BADGE_REMOVE.getValue()){
            adapter.updateData(viewModel.getSettingsFeatureList());
        }
    }

    @Override
    public void onMessageListenerButton2Clicked(int requestCode) {
        // The loading dialog opened here is closed by the badge service's completion callbacks, by
        // removeMobileBadge's failure branch, or by the early returns in requestMobileBadge and
        // removeMobileBadge.
        openLoadingDialog();
        if(requestCode == RequestCodeType.EMPLOYEE_MOBILE_BADGE_ADD.getValue()){
            requestMobileBadge();
        }else if(requestCode == RequestCodeType.EMPLOYEE_MOBILE_BADGE_REMOVE.getValue()){
            removeMobileBadge();
        }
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
        setBadgeServiceListeners();

        // Each callback stores the position before dispatching. Only LOCATION_SEARCH rows react to
        // a tap, and a toggle of any feature type not listed below is ignored.
        adapter = new ProfileRecyclerAdapter(new ProfileRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onFeatureClick(FeatureType profileItemType, int position) {
                interactedPosition = position;
                if(profileItemType == FeatureType.LOCATION_SEARCH){
                    onLocationClicked();
                }
            }

            @Override
            public void onSwitchToggled(FeatureType profileItemType, int position, boolean isActive) {
                interactedPosition = position;
                if(profileItemType == FeatureType.BIOMETRICS){
                    onBiometricsToggled(isActive);
                }else if(profileItemType == FeatureType.AUTO_BIOMETRICS){
                    onAutoBiometricsToggled(isActive);
                }else if(profileItemType == FeatureType.MOBILE_BADGE){
                    onMobileBadgeToggled(isActive);
                }else if(profileItemType == FeatureType.PUSH_NOTIFICATIONS){
                    onPushNotificationsToggled(isActive);
                }else if(profileItemType == FeatureType.CUSTOM_THEME){
                    onCustomThemeToggled(isActive);
                }else if(profileItemType == FeatureType.JUMBO_VISION){
                    onJumboVisionToggled(isActive);
                }
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        // Fills the list once at setup; later changes go through updateData or notifyItemChanged.
        adapter.updateData(viewModel.getSettingsFeatureList());
        //reduce change animations
        if(recycler.getItemAnimator()!=null) {
            ((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        //Set menu fragment listeners
        requireActivity().getSupportFragmentManager()
                .setFragmentResultListener(RequestKeyType.PROFILE_LOCATION.getValue(), getViewLifecycleOwner(), (s, bundle) ->
                        adapter.notifyItemChanged(interactedPosition));

        // Like the PROFILE_LOCATION listener above, a PROFILE_DARK_MODE result redraws only the
        // row at interactedPosition. Both listeners are bound to the view lifecycle, so they are
        // removed with this fragment's view.
        requireActivity().getSupportFragmentManager()
                .setFragmentResultListener(RequestKeyType.PROFILE_DARK_MODE.getValue(), getViewLifecycleOwner(), (s, bundle) ->
                        adapter.notifyItemChanged(interactedPosition));
    }

    private void onLocationClicked(){
        // Arguments are ordered as the current primary location display, then the request key.
        // That key matches the PROFILE_LOCATION result listener registered in setListeners, which
        // redraws the tapped row.
        List<Object> args = new ArrayList();
        args.add(Session.getEmployeeDetail().primaryLocationDisplay);
        args.add(RequestKeyType.PROFILE_LOCATION.getValue());
        navigationManager.openFragment(FragmentType.LOCATION_SEARCH, args);
    }

    /**
     * Turning the switch on stores the checkBiometricsAvailability(true) result as the fingerprint
     * state, so a result of 1 stores 1. Only -1, 0 and 1 are stored; any other value or a thrown
     * exception leaves the state unchanged. Turning it off always stores 0, and in every case the
     * list is rebuilt afterwards to show the stored value.
     */
    private void onBiometricsToggled(boolean isActive){
        if(isActive) {
            try {
                int result = checkBiometricsAvailability(true);

                if (result == -1) {
                    Session.setIsFingerprintEnabled(-1);
                } else if (result == 0) {
                    Session.setIsFingerprintEnabled(0);
                } else if (result == 1) {
                    Session.setIsFingerprintEnabled(1);
                }
            } catch (Exception ex) {
                ConfigHelper.logException(ex, "SettingsFragment:onBiometricsToggled", "Biometric check failure");
            }
        }else{
            Session.setIsFingerprintEnabled(0);
        }
        adapter.updateData(viewModel.getSettingsFeatureList());
    }

    private void onAutoBiometricsToggled(boolean isActive){
        // Stored directly with no list rebuild; the switch keeps the position the user gave it.
        Session.setAutoBiometricsEnabled(isActive);
    }

    private void onMobileBadgeToggled(boolean isActive){
        // The toggle itself changes nothing; the badge is added or removed only if the dialog's
        // second button is pressed.
        createBadgeMessageDialog(isActive);
    }

    private void onPushNotificationsToggled(boolean isActive){
        // The preference is stored before configureForNotifications runs. The first callback sends
        // its value through addUpdateDeviceRegistry and only logs the result. The second opens a
        // dialog with code NOTIFICATIONS_SETTINGS_ACCESS, whose button 1
        // onMessageListenerButton1Clicked routes to the notification settings screen.
        Session.setIsNotificationsEnabled(isActive);
        messagingViewModel.configureForNotifications(value -> {
            messagingViewModel.addUpdateDeviceRegistry(value).observe(this, response -> {
                if (response.success) {
                    Log.d(TAG, String.format("Successfully updated HROS API registration, isPushEnabled: %s", Session.isNotificationsEnabled()));
                }else{
                    Log.d(TAG, String.format("Failed to update HROS API registration: %s", response.error));
                }
            });
            return null;
        }, () -> {
            ConfirmationItem item = new ConfirmationItem();
            item.title = string(R.string.text_notifications_denied_title);
            item.description = string(R.string.text_notifications_denied_description);
            item.buttonText1 = string(R.string.text_notifications_open_settings);
            item.celebrate = false;
            openMessageDialog(this, RequestCodeType.NOTIFICATIONS_SETTINGS_ACCESS.getValue(), item);
            return null;
        });
    }

    private void onCustomThemeToggled(boolean isActive){
        createThemeMessageDialog(isActive);
    }

    /**
     * Button 1 redraws the row at interactedPosition so the theme switch is drawn again from its
     * data, then closes the dialog. Button 2 stores the theme and closes the dialog, and if the
     * host is MainActivity2 it also finishes that activity. The title and description follow the
     * direction of the toggle.
     */
    private void createThemeMessageDialog(boolean isActive){
        ConfirmationItem item = new ConfirmationItem();
        item.buttonText1 = string(R.string.button_nevermind);
        item.buttonText2 = string(R.string.button_proceed);
        item.celebrate = false;

        if(isActive) {
            item.title = string(R.string.subtitle_profile_entering_the_void);
            item.description = string(R.string.subtitle_profile_dark_mode_desc);
        }else{
            item.title = string(R.string.subtitle_profile_walking_towards_the_light);
            item.description = string(R.string.subtitle_profile_light_mode_desc);
        }

        navigationManager.openMessageDialog(item, new MessageConfirmationFragment.OnButtonClickListener() {
            @Override
            public void onButton1Clicked() {
                adapter.notifyItemChanged(interactedPosition);
                closeDialogs();
            }

            @Override
            public void onButton2Clicked() {
                // The stored value is the inverse of the switch: turning it on stores 0, and
                // turning it off stores 1.
                Session.setCustomTheme(isActive ? 0 : 1);
                closeDialogs();
                if(getActivity()!=null) {
                    if (getActivity() instanceof MainActivity2) {
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onBackPressed() {

            }
        });
    }

    private void onJumboVisionToggled(boolean isActive){
        // Stored as 1 for on and 0 for off, then the list is rebuilt.
        Session.setJumboVision(isActive ? 1 : 0);
        updateList();
    }

    private void setBadgeServiceListeners(){
        // Success callbacks show a confirmation dialog. Error callbacks first rebuild the list so
        // the badge switch is redrawn from data, then show the error text they received. The two
        // completion callbacks close the loading dialog. onAuthTypeRequested shows a dialog that
        // cannot be dismissed outside its buttons, and each button makes exactly one
        // selector.select call: fingerprint, PIN, or false with a null type for Cancel.
        GallagherBadgeService.BadgeListener badgeServiceCb = new GallagherBadgeService.BadgeListener() {
            @Override
            public void onRequestBadgeSuccess() {
                openMessageDialog(string(R.string.text_mobile_badge_badge_access_enabled),
                        string(R.string.text_mobile_badge_badge_wait_before_scanning),
                        R.drawable.ic_check_green);
            }

            @Override
            public void onAuthTypeRequested(SecondFactorAuthenticationTypeSelector selector) {
                new AlertDialog.Builder(requireActivity())
                        .setMessage("Select second factor authentication type")
                        .setCancelable(false)
                        .setPositiveButton("Fingerprint",
                                (dialog, id) -> selector.select(true, SecondFactorAuthenticationType.FINGERPRINT))
                        .setNegativeButton("Passcode",
                                (dialog, id) -> selector.select(true, SecondFactorAuthenticationType.PIN))
                        .setNeutralButton("Cancel",
                                (dialog, id) -> selector.select(false, null))
                        .show();
            }

            @Override
            public void onCredentialsSet() {

            }

            @Override
            public void onRequestBadgeError(String errorMessage) {
                updateList();
                openMessageDialog(string(R.string.error_mobile_badge_register_credential_error),
                        errorMessage,
                        R.drawable.ic_error_clear);
            }

            @Override
            public void onRequestBadgeComplete() {
                closeLoadingDialog();
            }

            @Override
            public void onRemoveBadgeSuccess() {
                openMessageDialog(string(R.string.text_mobile_badge_badge_access_disabled),
                        string(R.string.text_mobile_badge_badge_wait_before_registering),
                        R.drawable.ic_check_green);
            }

            @Override
            public void onRemoveBadgeError(String errorMessage) {
                updateList();
                openMessageDialog(string(R.string.error_mobile_badge_delete_credential),
                        errorMessage,
                        R.drawable.ic_error_clear);
            }

            @Override
            public void onRemoveBadgeComplete() {
                closeLoadingDialog();
            }
        };

        // A new service is built on every onCreateView, with two null arguments and the listener
        // above.
        badgeService = new GallagherBadgeService(null, null, badgeServiceCb);
    }

    /**
     * Both branches use the same Nevermind/Proceed buttons and differ only in title and request
     * code. This fragment is passed as the receiver, so the answer arrives in
     * onMessageListenerButton1Clicked or onMessageListenerButton2Clicked with ADD or REMOVE.
     */
    private void createBadgeMessageDialog(boolean isActive){
        ConfirmationItem item = new ConfirmationItem();
        item.buttonText1 = string(R.string.button_nevermind);
        item.buttonText2 = string(R.string.button_proceed);
        item.celebrate = false;

        if(isActive){
            //Add Badge
            item.title = string(R.string.text_mobile_badge_request);
            openMessageDialog(this, RequestCodeType.EMPLOYEE_MOBILE_BADGE_ADD.getValue(), item);
        }else{
            //Remove Badge
            item.title = string(R.string.text_mobile_badge_remove);
            openMessageDialog(this, RequestCodeType.EMPLOYEE_MOBILE_BADGE_REMOVE.getValue(), item);
        }
    }

    private void requestMobileBadge(){
        // Without an employee detail and id, the request is abandoned: the loading dialog is
        // closed and an error dialog is shown. Otherwise the requestMobileBadgeById response is
        // handed to badgeService.registerCredentials, and the listener reports the outcome and
        // completion.
        if(Session.getEmployeeDetail()==null || Session.getEmployeeDetail().employeeId==null){
            closeLoadingDialog();
            openMessageDialog(getString(R.string.subtitle_mobile_badge_error_request_badge_title), string(R.string.error_mobile_badge_error_request_badge_desc));
            return;
        }
        //Request Badge Credential
        viewModel.requestMobileBadgeById(Session.getEmployeeDetail().employeeId).observe(this, mobileBadgeRequestMobileBadgeResponse -> badgeService.registerCredentials(mobileBadgeRequestMobileBadgeResponse));
    }

    private void removeMobileBadge(){
        // There are two early exits, for an empty stored badge card and for no local credentials.
        // Each closes the loading dialog that button 2 opened, because no completion callback will
        // close it.
        if(Session.getMobileBadgeCard().isEmpty()){
            closeLoadingDialog();
            return;
        }

        if(badgeService.getCredentials().size() == 0){
            closeLoadingDialog();
            return;
        }

        // Only the first local credential is taken, and it is deleted after the server confirms
        // the removal.
        MobileCredential credential = (MobileCredential) badgeService.getCredentials().get(0);

        EmployeeRemoveMobileBadge removeMobileBadge = new EmployeeRemoveMobileBadge(
                Session.getEmployeeDetail().employeeId,
                Session.getMobileBadgeCard());

        //Remove Badge Credential
        viewModel.removeMobileBadge(removeMobileBadge).observe(this, basicResponse -> {
            // The local credential is deleted only after the server confirms removal; on a null or
            // failed response no completion callback fires, so the loading dialog is closed and the
            // list rebuilt here before a toast is shown.
            if (basicResponse != null && basicResponse.success) {
                if(credential != null) {
                    badgeService.deleteCredentials(credential);
                }
            }else{
                closeLoadingDialog();
                updateList();
                openToast("Error deleting credentials", -1, MessageType.ERROR);
            }
        });
    }

    //region List Objects

    private void updateList(){
        // Rebuilds every row from the view model. Badge errors, jumbo vision and failed removals
        // use this to redraw switches from stored state.
        adapter.updateData(viewModel.getSettingsFeatureList());
    }
    //endregion
}
