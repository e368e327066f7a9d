/*
 * Shows the signed-in employee's badge card and lets the user turn mobile badge access on or off.
 * It pairs a server request for an invitation with credential registration and deletion in the
 * mobile access SDK. onCreateView loads local credentials, binds views, wires listeners, registers
 * the fragment with the SDK and fetches the employee detail; when the detail arrives, the card is
 * filled and the loading dialog closes. Toggling the switch opens a confirmation dialog, and
 * Proceed runs requestMobileBadge or removeMobileBadge. Their asynchronous callbacks set
 * switchTargetState and call setSwitchText, the only method that assigns switchCurrentState. SDK
 * callbacks keep the readers list and the last device state current, and access attempts recolour
 * the reader icon until a delayed reset.
 */
package com.ixvivik.insidetesla.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;

import com.mellarel.security.mobileaccess.AccessResult;
import com.mellarel.security.mobileaccess.AutomaticAccessListener;
import com.mellarel.security.mobileaccess.DeleteOption;
import com.mellarel.security.mobileaccess.MobileAccess;
import com.mellarel.security.mobileaccess.MobileAccessProvider;
import com.mellarel.security.mobileaccess.MobileAccessState;
import com.mellarel.security.mobileaccess.MobileCredential;
import com.mellarel.security.mobileaccess.Reader;
import com.mellarel.security.mobileaccess.ReaderAttributes;
import com.mellarel.security.mobileaccess.ReaderConnectionError;
import com.mellarel.security.mobileaccess.ReaderUpdateListener;
import com.mellarel.security.mobileaccess.ReaderUpdateType;
import com.mellarel.security.mobileaccess.RegistrationError;
import com.mellarel.security.mobileaccess.RegistrationListener;
import com.mellarel.security.mobileaccess.SdkStateListener;
import com.mellarel.security.mobileaccess.SecondFactorAuthenticationType;
import com.mellarel.security.mobileaccess.SecondFactorAuthenticationTypeSelector;
import com.google.android.material.snackbar.Snackbar;
import com.pd.chocobar.ChocoBar;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.EmployeeType;
import com.ixvivik.insidetesla.enums.MessageType;
import com.ixvivik.insidetesla.enums.RequestCodeType;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.employee.EmployeeDetail;
import com.ixvivik.insidetesla.model.mobileauth.EmployeeAddMobileBadge;
import com.ixvivik.insidetesla.model.mobileauth.EmployeeRemoveMobileBadge;
import com.ixvivik.insidetesla.model.response.HrosResponse;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;
import com.ixvivik.insidetesla.viewmodel.EmployeeBadgeViewModel;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class EmployeeBadgeFragment extends BaseLogFragment
        implements SdkStateListener, ReaderUpdateListener, AutomaticAccessListener, MessageListenerFragment.OnMessageButtonSelectedListener {

    /**
     * Shared SDK instance from the provider; the same object receives the listener registrations
     * in setupReader and their removal in onDestroy.
     */
    private final MobileAccess mobileAccess = MobileAccessProvider.getInstance();
    /**
     * Local copy of the SDK's credentials, refilled by setCredentials after each registration or
     * deletion. Code here only reads the element at index 0, and an empty list means no badge is
     * registered on this device.
     */
    private ArrayList<MobileCredential> credentials = new ArrayList<>();
    /**
     * Readers reported by the SDK, newest first, each paired with the icon state last applied to
     * it; the reader picker lists them in this order.
     */
    private final ArrayList<ReaderWithVisualState> readers = new ArrayList<>();
    private Boolean isBiometricsEnable, isDeviceSupported, isBleFeatureEnable, delOnlyLocalRegistration;
    /**
     * switchCurrentState is the last state committed by setSwitchText, and switchTargetState is
     * the state a pending action or its outcome asks for. The switch listener compares against
     * switchCurrentState to tell user toggles from programmatic reverts.
     */
    private Boolean switchCurrentState, switchTargetState;
    /**
     * Last state reported by onStateChanged, null until the SDK first reports; isDeviceStateOk
     * decides from this value alone.
     */
    private MobileAccessState mobileAccessState;
    /**
     * Tap counters for the three double-tap actions; each one resets to zero when it reaches two.
     */
    private int readerTapCount, profileTapCount, employeeTypeLetterTapCount;
    private EmployeeBadgeViewModel viewModel;

    private ImageView logoImage, profileImage, readerImage;
    private LinearLayout badgeCard;
    private TextView firstNameLabel, employeeTypeLetter, employeeTypeLabel, employeeLabel, badgeAccessLabel;
    private CoordinatorLayout badgeCardView;
    private ScrollView scrollView;
    private ConstraintLayout readerView, employeeColorBarLabel;

    private String switchText;
    private Switch badgeAccessSwitch;

    /**
     * Invitation response whose registration failed, kept so the manual registration sheet can be
     * opened with it; null when no failure is pending.
     */
    private EmployeeAddMobileBadge failedMobileBadgeRequest;

    public static EmployeeBadgeFragment newInstance() {
        return new EmployeeBadgeFragment();
    }

    /**
     * Request code passed with the fine location permission request, so its result can be told
     * apart from other permission results.
     */
    static final int PERMISSION_REQUEST_FINE_LOCATION = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_employee_badge, container, false);

        delOnlyLocalRegistration = false;

        // Credentials must be loaded before setViews, which reads their count to pick the initial
        // switch state and reader icon.
        setCredentials(mobileAccess.getMobileCredentials());

        viewModel = getViewModel(EmployeeBadgeViewModel.class);

        // This loading dialog stays open until onEmployeeDetailSuccess closes it.
        openLoadingDialog();
        setupFragment(R.string.title_employee_badge, true);

        // setViews runs before setListeners. Its setSwitchText call checks the switch and sets
        // switchCurrentState while no listener is attached, so the listener never fires for the
        // initial value and always has a current state to compare.
        setViews(view);
        setListeners();
        // From here on the SDK calls back into this fragment; onDestroy undoes these
        // registrations.
        setupReader();

        getEmployeeDetail(Session.getEmployeeDetail().employeeId);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setCollapsingToolbar(false, true);
    }

    /**
     * Replaces the contents in place rather than the list object, so every later read of
     * credentials sees the new set.
     */
    public void setCredentials(Collection<MobileCredential> credentials) {
        this.credentials.clear();
        this.credentials.addAll(credentials);
    }

    /**
     * Removes the same three listeners that setupReader added, so the SDK stops calling back into
     * this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        // ---- Clean up any resources that may be used by the MobileAccess SDK.
        mobileAccess.removeAutomaticAccessListener(this);
        mobileAccess.removeReaderUpdateListener(this);
        mobileAccess.removeSdkStateListener(this);
        super.onDestroy();
    }

    public void setViews(View v) {
        badgeCardView = v.findViewById(R.id.badgeCardView);
        scrollView = v.findViewById(R.id.scrollView);
        badgeCard = v.findViewById(R.id.badgeCard);
        profileImage = v.findViewById(R.id.profileImage);

        firstNameLabel = v.findViewById(R.id.firstNameLabel);
        firstNameLabel.setText("");

        employeeTypeLetter = v.findViewById(R.id.employeeTypeLetter);
        employeeTypeLetter.setText("");

        employeeTypeLabel = v.findViewById(R.id.employeeTypeLabel);
        employeeTypeLabel.setText("");

        employeeLabel = v.findViewById(R.id.employeeLabel);
        employeeLabel.setText("");

        employeeColorBarLabel = v.findViewById(R.id.employeeColorBarLabel);
        employeeColorBarLabel.setBackgroundResource(R.drawable.shape_rounded_background_view_bottom);

        readerView = v.findViewById(R.id.readerView);
        readerImage = v.findViewById(R.id.readerImage);
        badgeAccessLabel = v.findViewById(R.id.badgeAccessLabel);
        badgeAccessSwitch = v.findViewById(R.id.badgeAccessSwitch);

        // Prefix for the badge label; setSwitchText appends On or Off, giving for example Mobile
        // Badge Access On.
        switchText = "Mobile Badge Access ";

        // A device that already holds a credential is treated as having badge access and writes
        // that to the Session. With no credential, the Session value is left as it was and still
        // decides the switch below.
        if (credentials.size() > 0) {
            Session.setBadgeAccess(true);
            readerImage.setImageResource(R.drawable.ic_phonelink_ring_white);
        } else {
            readerImage.setImageResource(R.drawable.ic_phonelink_ring_disabled);
        }

        switchTargetState = Session.getBadgeAccess();
        setSwitchText();
    }

    /**
     * Wires the switch and three double-tap shortcuts; must run after setViews, which assigns
     * every view used here and the initial switchCurrentState.
     */
    public void setListeners() {
        badgeAccessSwitch.setOnCheckedChangeListener((view, isChecked) -> {

                    // The requested state is recorded first; the dialog buttons then either revert
                    // to switchCurrentState or start the request whose outcome settles
                    // switchTargetState.
                    switchTargetState = isChecked;
                    // A change back to the last confirmed state, made by setSwitchText, a cancel
                    // or a refused enable, needs no confirmation.
                    if (isChecked == switchCurrentState) {
                        return;
                    }
                    if (isChecked) {

                        // When isDeviceStateOk refuses, it shows its own message and may request
                        // location permission.
                        if (isDeviceStateOk()) {
                            ConfirmationItem i = new ConfirmationItem();
                            i.title = getResources().getString(R.string.subtitle_employee_badge_access);
                            i.description = getResources().getString(R.string.text_employee_badge_request);
                            i.buttonText1 = getResources().getString(R.string.button_nevermind);
                            i.buttonText2 = getResources().getString(R.string.button_proceed);
                            i.celebrate = false;

                            // The request code tells onMessageListenerButton2Clicked whether
                            // Proceed means add or remove.
                            openMessageDialog(this, RequestCodeType.EMPLOYEE_MOBILE_BADGE_ADD.getValue(), i);
                        } else {
                            // Reverting the switch fires this listener again with false, which
                            // the check above ignores; the device-state toast has already
                            // explained why enabling was refused.
                            view.setChecked(false);
                        }
                    } else {
                        // Turning the switch off always asks for confirmation, and no device-state
                        // check is made before removal.
                        ConfirmationItem i = new ConfirmationItem();
                        i.title = getResources().getString(R.string.subtitle_employee_badge_access);
                        i.description = getResources().getString(R.string.text_employee_badge_remove);
                        i.buttonText1 = getResources().getString(R.string.button_nevermind);
                        i.buttonText2 = getResources().getString(R.string.button_proceed);
                        i.celebrate = false;

                        openMessageDialog(this, RequestCodeType.EMPLOYEE_MOBILE_BADGE_REMOVE.getValue(), i);
                    }
                }
        );

        // Taps are counted with no time window, so any second tap, however long after the first,
        // opens the registration info.
        profileImage.setOnClickListener(v -> {
            profileTapCount++;
            if (profileTapCount == 2) {
                profileTapCount = 0;
                getRegistrationInfo();
            }
        });

        readerImage.setOnClickListener(v -> {
            readerTapCount++;
            if (readerTapCount == 2) {
                readerTapCount = 0;
                getReaderInfo();
            }
        });

        // Every second tap on the type letter reopens the manual registration sheet, which only
        // appears once a failed registration has stored its request.
        employeeTypeLetter.setOnClickListener(v -> {
            employeeTypeLetterTapCount++;
            if (employeeTypeLetterTapCount == 2) {
                employeeTypeLetterTapCount = 0;
                manualBadgeRegistration();
            }
        });
    }

    /**
     * Lists known reader names for a manual access request. Nothing happens while the switch is
     * off, and before any reader is reported the dialog has no items.
     */
    public void getReaderInfo() {

        if (badgeAccessSwitch.isChecked()) {
            final ArrayList<ReaderWithVisualState> shownReaders = new ArrayList<>(readers);
            String readerArray[] = shownReaders.stream().
                    map(r -> r.Reader.getName())
                    .toArray(String[]::new);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Select Reader");
            // The clicked index maps back into the copy taken when readerArray was built, so
            // later changes to readers do not shift it.
            builder.setItems(readerArray, (DialogInterface dialog, int i) -> onReaderClicked(shownReaders.get(i).Reader));

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Shows the facility name, ID and registered date of the first credential; the item click
     * handler is empty.
     */
    public void getRegistrationInfo() {

        if (badgeAccessSwitch.isChecked() && credentials.size() > 0) {
            // Only the first stored credential is shown.
            MobileCredential ca = credentials.get(0);

            String registrationArray[] = {
                    String.format("Facility Name: %s\n", ca.getFacilityName()),
                    String.format("Facility ID: %s\n", ca.getFacilityId()),
                    String.format("Registered Date: %s\n", ca.getRegisteredDate())
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Registration Info");
            builder.setItems(registrationArray, (DialogInterface dialog, int i) -> {

            });

            AlertDialog alert = builder.create();
            alert.show();
        } else {
            // Reached when the switch is off or no credential is stored, even if the other
            // condition holds.
            doToast("No registration found.", false, Snackbar.LENGTH_SHORT, MessageType.INFORMATION);
        }
    }

    public void getEmployeeDetail(String employeeId) {

        // Observed with the view lifecycle owner, so the observer is dropped with the view; every
        // emitted detail runs onEmployeeDetailSuccess again.
        LiveData<EmployeeDetail> ld = viewModel.getEmployeeDetailById(employeeId);
        ld.observe(getViewLifecycleOwner(), employeeDetail -> onEmployeeDetailSuccess(employeeDetail));
    }

    /**
     * Fills the card from the employee detail, then shows it and closes the loading dialog opened
     * in onCreateView.
     */
    public void onEmployeeDetailSuccess(EmployeeDetail employeeDetail) {

        String url = "https://hrosapi.example/hrosapi/employeeprocess/GetEmployeeImgMedSize/" + employeeDetail.employeeId;
        // A Picasso instance is built on each call with the httpClient field as its downloader, so
        // the image request goes through that client.
        Picasso picasso = new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(httpClient))
                .build();
        picasso.load(url).into(profileImage);

        firstNameLabel.setText(employeeDetail.name);
        firstNameLabel.setTextColor(requireContext().getColor(R.color.colorTeslaRed));

        // The type id is matched case-insensitively to the enum constant names; a value with no
        // matching constant leaves the type labels empty.
        EmployeeType et = Arrays.stream(EmployeeType.values()).filter(t -> t.name().equalsIgnoreCase(employeeDetail.employeeTypeId)).findFirst().orElse(null);

        // Example: a type id of intern matches INTERN and sets its letter, a red label, the
        // limited access text and a gray bar. REGULAR sets a red bar and leaves employeeLabel
        // empty, as setViews left it.
        if (et != null) switch (et) {
            case REGULAR:
                employeeTypeLetter.setText(R.string.text_employee_type_letter);
                employeeTypeLetter.setTextColor(requireContext().getColor(R.color.colorTeslaRed));
                employeeTypeLabel.setTextColor(requireContext().getColor(R.color.colorTeslaRed));
                employeeTypeLabel.setText(R.string.text_employee);
                employeeColorBarLabel.setBackgroundResource(R.drawable.shape_rounded_background_view_bottom_red);
                break;
            case CONTINGENTWORKER:
                employeeTypeLetter.setText(R.string.text_contractor_type_letter);
                employeeTypeLetter.setTextColor(Color.GRAY);
                employeeTypeLabel.setTextColor(Color.GRAY);
                employeeTypeLabel.setText(R.string.text_contractor);
                employeeLabel.setText(R.string.text_limited_access);
                employeeLabel.setTextColor(Color.WHITE);
                employeeColorBarLabel.setBackgroundResource(R.drawable.shape_rounded_background_view_bottom_gray);
                break;
            case INTERN:
                employeeTypeLetter.setText(R.string.text_intern_type_letter);
                employeeTypeLetter.setTextColor(requireContext().getColor(R.color.colorTeslaRed));
                employeeTypeLabel.setTextColor(requireContext().getColor(R.color.colorTeslaRed));
                employeeTypeLabel.setText(R.string.text_intern);
                employeeLabel.setText(R.string.text_limited_access);
                employeeLabel.setTextColor(Color.WHITE);
                employeeColorBarLabel.setBackgroundResource(R.drawable.shape_rounded_background_view_bottom_gray);
                break;
        }

        // The card is shown even when the type id matched no constant.
        badgeCard.setVisibility(View.VISIBLE);
        closeDialogs();
    }

    /**
     * Does nothing unless a failed invitation request is stored; the sheet is shown through the
     * activity's fragment manager with an empty tag.
     */
    public void manualBadgeRegistration() {

        if (failedMobileBadgeRequest != null) {
            EmployeeBadgeManualRegistrationFragment employeeBadgeManualRegistrationFragment =
                    EmployeeBadgeManualRegistrationFragment.newInstance(failedMobileBadgeRequest);
            employeeBadgeManualRegistrationFragment.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    /**
     * Commits a badge state from outside the switch through the same path the SDK callbacks use.
     */
    public void setBadge(Boolean badge) {
        switchTargetState = badge;
        setSwitchText();
    }

    /**
     * Commits switchTargetState: the label, reader icon and Session flag follow it, and it becomes
     * switchCurrentState before the switch is moved. Example: a target of true gives Mobile Badge
     * Access On, a white icon and Session true. If the switch is already checked nothing fires;
     * otherwise the listener sees true equal to the current state and returns.
     */
    public void setSwitchText() {
        if (switchTargetState) {
            badgeAccessLabel.setText(String.format("%sOn", switchText));
            readerImage.setImageResource(R.drawable.ic_phonelink_ring_white);
        } else {
            badgeAccessLabel.setText(String.format("%sOff", switchText));
            readerImage.setImageResource(R.drawable.ic_phonelink_ring_disabled);
        }
        Session.setBadgeAccess(switchTargetState);
        // Assigned before setChecked, so the listener call this triggers already sees the new
        // current state and returns without opening a dialog.
        switchCurrentState = switchTargetState;
        // setChecked triggers the switch listener whenever the checked value actually changes; the
        // listener ignores a change back to switchCurrentState.
        badgeAccessSwitch.setChecked(switchTargetState);
    }

    /**
     * Nevermind moves the switch back to the last committed state; the listener call that follows
     * also resets switchTargetState to it and is then ignored.
     */
    @Override
    public void onMessageListenerButton1Clicked(int requestCode) {

        closeDialogs();
        badgeAccessSwitch.setChecked(switchCurrentState);
    }

    /**
     * Proceed uses the request code chosen when the dialog opened to pick add or remove; any other
     * code only closes the dialogs.
     */
    @Override
    public void onMessageListenerButton2Clicked(int requestCode) {

        closeDialogs();

        if (requestCode == RequestCodeType.EMPLOYEE_MOBILE_BADGE_ADD.getValue()) {
            requestMobileBadge();
        } else if (requestCode == RequestCodeType.EMPLOYEE_MOBILE_BADGE_REMOVE.getValue()) {
            removeMobileBadge();
        }
    }

    /**
     * Clears any stored failure, asks the server for an invitation for the session employee and
     * passes the result to onRequestMobileBadgeFinished, which closes the loading dialog on every
     * path.
     */
    public void requestMobileBadge() {

        openLoadingDialog();

        failedMobileBadgeRequest = null;

        LiveData<EmployeeAddMobileBadge> ld = viewModel.requestMobileBadgeById(Session.getEmployeeDetail().employeeId);
        // Observed with the fragment itself as owner, so the observer lives until the fragment is
        // destroyed rather than its view.
        ld.observe(this, mobileBadge -> onRequestMobileBadgeFinished(mobileBadge));
    }

    public void onRequestMobileBadgeFinished(EmployeeAddMobileBadge mobileBadgeRequest) {

        String host = mobileBadgeRequest.getInvitation().getHref();

        // An empty invitation href skips registration entirely, closes the loading dialog opened
        // in requestMobileBadge and turns the switch back off.
        if (!host.isEmpty()) {
            try {
                // A malformed href throws URISyntaxException, handled below by closing the loading
                // dialog and printing the trace, with the switch state left as it is.
                URI invitationUri = new URI(host);
                // Registration completes asynchronously; before it does, the SDK may ask for a
                // second factor through onAuthenticationTypeSelectionRequested.
                mobileAccess.registerCredential(invitationUri, new RegistrationListener() {
                    @Override
                    public void onRegistrationCompleted(MobileCredential mobileCredential, RegistrationError registrationError) {

                        closeDialogs();

                        // On a registration error the failed request is stored and shown in the
                        // manual registration sheet; failedMobileBadgeRequest is cleared at the
                        // start of each request.
                        if (registrationError != null) {
                            doToast("Error requesting Mobile Badge access", true, Snackbar.LENGTH_LONG, MessageType.ERROR);
                            switchTargetState = false;
                            failedMobileBadgeRequest = mobileBadgeRequest;
                            manualBadgeRegistration();
                        } else if (mobileCredential != null) {
                            setCredentials(mobileAccess.getMobileCredentials());

                            // The badge number stored here is what removeMobileBadge later
                            // requires before it deletes anything.
                            Session.setMobileBadgeCard(mobileBadgeRequest.getNumber());
                            doToast("Mobile Badge Access Enabled", false, Snackbar.LENGTH_LONG, MessageType.SUCCESS);
                        }

                        // Example: after an error switchTargetState is false, so this sets the
                        // label to Off and the Session flag to false and unchecks the switch. The
                        // listener then sees false equal to the new current state and returns.
                        setSwitchText();
                    }

                    @Override
                    public void onAuthenticationTypeSelectionRequested(SecondFactorAuthenticationTypeSelector secondFactorAuthenticationTypeSelector) {
                        // The dialog cannot be dismissed without a choice, so the user must pick
                        // fingerprint, passcode, or cancel, which selects no type.
                        new AlertDialog.Builder(getActivity()).setMessage("Please select second factor authentication type").setCancelable(false)
                                .setPositiveButton("Fingerprint", (dialog, which) -> secondFactorAuthenticationTypeSelector
                                        .select(true, SecondFactorAuthenticationType.FINGERPRINT))
                                .setNegativeButton("Passcode", (dialog, which) -> secondFactorAuthenticationTypeSelector.select(true, SecondFactorAuthenticationType.PIN))
                                .setNeutralButton("Cancel", (dialog, which) -> secondFactorAuthenticationTypeSelector.select(false, null)
                                ).show();
                    }
                });
            } catch (URISyntaxException e) {
                closeDialogs();
                e.printStackTrace();
            }
        } else {
            closeDialogs();
            setBadge(false);
        }
    }

    /**
     * The three shorter overloads default failedRegistration to false and pass an empty message to
     * the four-argument form.
     */
    public void removeMobileBadge() {

        removeMobileBadge(false, "");
    }

    public void removeMobileBadge(String errMsg) {

        removeMobileBadge(false, errMsg);
    }

    public void removeMobileBadge(Boolean failedRegistration) {

        removeMobileBadge(failedRegistration, "");
    }

    /**
     * Removes the badge on the server first, then the local credential. failedRegistration only
     * adds a Registration Error message after a successful server removal.
     */
    public void removeMobileBadge(Boolean failedRegistration, String errMsg) {

        openLoadingDialog();

        // Removal goes ahead only when a badge card number is stored in the session and at least
        // one local credential exists; otherwise the loading dialog is closed and nothing is
        // removed.
        if (!Session.getMobileBadgeCard().isEmpty() && credentials.size() > 0) {

            MobileCredential ca = credentials.get(0);
            // The server request pairs the session employee ID with the stored badge number.
            EmployeeRemoveMobileBadge remMobileBadge = new EmployeeRemoveMobileBadge(Session.getEmployeeDetail().employeeId, Session.getMobileBadgeCard());

            // When delOnlyLocalRegistration is set, the server call is skipped and only the local
            // credential is deleted; onCreateView sets it to false.
            if (delOnlyLocalRegistration) {
                if (ca != null) {
                    onRemoveMobileBadgeFinished(ca);
                }
            } else {
                LiveData<HrosResponse> ld = viewModel.removeMobileBadge(remMobileBadge);
                // A null response only closes the dialogs, and a failed response leaves the local
                // credential in place.
                ld.observe(this, response -> {
                    if (response != null) {
                        if (response.success) {
                            if (ca != null) {
                                onRemoveMobileBadgeFinished(ca);
                            }
                            if (failedRegistration) {
                                doToast("Registration Error", true, Snackbar.LENGTH_LONG, MessageType.ERROR);
                            }
                        } else {
                            doToast("Error deleting credentials", true, Snackbar.LENGTH_LONG, MessageType.ERROR);
                        }
                    }

                    closeDialogs();
                });
            }
        } else {
            closeDialogs();
            doToast("Error deleting credentials", true, Snackbar.LENGTH_LONG, MessageType.ERROR);
        }
    }

    /**
     * Deletes the given credential through the SDK. On success the local list is refreshed and the
     * stored badge number is cleared, so a later removal finds nothing to delete.
     */
    public void onRemoveMobileBadgeFinished(MobileCredential ca) {
        // The SDK reports the deletion result asynchronously; on error switchTargetState is set
        // back on and setSwitchText reapplies it.
        mobileAccess.deleteMobileCredential(ca, DeleteOption.DEFAULT, (mobileCredential, deactivationError) -> {

            if (deactivationError != null) {
                doToast("Error " + deactivationError.getLocalizedMessage(), true, Snackbar.LENGTH_LONG, MessageType.ERROR);
                switchTargetState = true;
            } else {
                doToast("Mobile Badge Access Disabled", false, Snackbar.LENGTH_LONG, MessageType.SUCCESS);
                switchTargetState = false;
                setCredentials(mobileAccess.getMobileCredentials());

                Session.setMobileBadgeCard("");
            }

            setSwitchText();
        });
    }

    /**
     * Records the state on the tracked reader when it is known. The shared reader icon is set from
     * the state in every case, so an untracked reader still changes it.
     */
    public void setReaderVisualState(Reader reader, ReaderVisualState visualState) {
        final int i = findReaderIndex(reader);
        if (i >= 0) {
            readers.get(i).VisualState = visualState;
        }

        switch (visualState) {
            case CONNECTING:
                readerImage.setImageResource(R.drawable.ic_phonelink_ring_blue);
                break;

            case GRANTED:
                readerImage.setImageResource(R.drawable.ic_phonelink_ring_green);
                break;

            case DENIED:
                readerImage.setImageResource(R.drawable.ic_phonelink_ring_red);
                break;

            // NORMAL, the state applied by the one second reset, lands here.
            default:
                readerImage.setImageResource(R.drawable.ic_phonelink_ring_white);
                break;
        }
    }

    /**
     * The fragment itself handles SDK state, reader updates and access results; these
     * registrations must be paired with the removals in onDestroy.
     */
    public void setupReader() {

        mobileAccess.addSdkStateListener(this);
        mobileAccess.addReaderUpdateListener(this);
        mobileAccess.addAutomaticAccessListener(this);
    }

    // SdkStateListener implementation
    @Override
    public void onStateChanged(boolean isScanning, Collection<MobileAccessState> states) {

        // A duration of -1 is Snackbar.LENGTH_SHORT, so the scanning status shows briefly each
        // time the SDK reports.
        if (isScanning) {
            doToast("Scanning for readers...", false, -1, MessageType.PENDING);
        } else {
            doToast("Not scanning for readers!", false, -1, MessageType.INFORMATION);
        }

        // Every state in the collection overwrites mobileAccessState, so isDeviceStateOk later
        // checks the last one listed. Example: BLE_ERROR_DISABLED then ERROR_NO_CREDENTIALS shows
        // both messages but records ERROR_NO_CREDENTIALS.
        for (MobileAccessState state : states) {
            switch (state) {
                case BLE_ERROR_DISABLED:
                    mobileAccessState = state;
                    doToast(getToastMessage(state), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                    break;
                case ERROR_NO_PASSCODE_SET:
                    mobileAccessState = state;
                    doToast(getToastMessage(state), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                    break;
                case CREDENTIAL_REQUIRES_BIOMETRICS_ENROLMENT:
                    mobileAccessState = state;
                    doToast(getToastMessage(state), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                    break;
                case ERROR_NO_CREDENTIALS:
                    mobileAccessState = state;
                    doToast(getToastMessage(state), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                    break;
                case BLE_ERROR_NO_LOCATION_PERMISSION:
                    mobileAccessState = state;
                    doToast(getToastMessage(state), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Below API level 23 location permission is granted at install time, so no
                        // runtime request is made there.
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                PERMISSION_REQUEST_FINE_LOCATION);
                    }
                    break;
                case BLE_ERROR_LOCATION_SERVICE_DISABLED:
                    mobileAccessState = state;
                    doToast(getToastMessage(state), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                    break;
                case ERROR_NO_BLE_FEATURE:
                    mobileAccessState = state;
                    doToast(getToastMessage(state), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                    break;
                case ERROR_UNSUPPORTED_OS_VERSION:
                    mobileAccessState = state;
                    doToast(getToastMessage(state), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                    break;
                // States not listed above are recorded without a message.
                default:
                    mobileAccessState = state;
            }
        }
    }

    /**
     * Returns false, after showing the matching message, for the seven blocking states.
     * ERROR_NO_CREDENTIALS and every other state pass, so a device without credentials can still
     * request one.
     */
    public boolean isDeviceStateOk() {

        boolean blContinue = true;

        // Before the SDK has reported any state there is nothing to block on.
        if (mobileAccessState == null) return blContinue;
        switch (mobileAccessState) {
            case ERROR_NO_PASSCODE_SET:
                blContinue = false;
                doToast(getToastMessage(mobileAccessState), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                break;
            case CREDENTIAL_REQUIRES_BIOMETRICS_ENROLMENT:
                blContinue = false;
                doToast(getToastMessage(mobileAccessState), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                break;
            case BLE_ERROR_DISABLED:
                blContinue = false;
                doToast(getToastMessage(mobileAccessState), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                break;
            case BLE_ERROR_NO_LOCATION_PERMISSION:
                blContinue = false;
                doToast(getToastMessage(mobileAccessState), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                // Refusing for a missing permission also asks for it again, with the same request
                // code that onStateChanged uses.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            PERMISSION_REQUEST_FINE_LOCATION);
                }
                break;
            case BLE_ERROR_LOCATION_SERVICE_DISABLED:
                blContinue = false;
                doToast(getToastMessage(mobileAccessState), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                break;
            case ERROR_NO_BLE_FEATURE:
                blContinue = false;
                doToast(getToastMessage(mobileAccessState), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                break;
            case ERROR_UNSUPPORTED_OS_VERSION:
                blContinue = false;
                doToast(getToastMessage(mobileAccessState), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                break;
        }

        return blContinue;
    }

    /**
     * Maps a device state to its user message; states without a case give an empty message.
     */
    public String getToastMessage(MobileAccessState state) {

        String msg = "";

        switch (state) {
            case ERROR_NO_PASSCODE_SET:
                msg = "Please set a passcode on your device";
                break;
            case CREDENTIAL_REQUIRES_BIOMETRICS_ENROLMENT:
                msg = "Fingerprint is required. Please set up in your phone system settings";
                break;
            case ERROR_NO_CREDENTIALS:
                msg = "Please register";
                break;
            case BLE_ERROR_DISABLED:
                msg = "Bluetooth is disabled, please turn it on";
                break;
            case BLE_ERROR_NO_LOCATION_PERMISSION:
                msg = "Please grant permission to use your location to enable background scanning";
                break;
            case BLE_ERROR_LOCATION_SERVICE_DISABLED:
                msg = "Please enable location services to allow bluetooth connectivity.";
                break;
            case ERROR_NO_BLE_FEATURE:
                msg = "This device does not support bluetooth";
                break;
            case ERROR_UNSUPPORTED_OS_VERSION:
                msg = "Your device operating system version is not supported";
                break;
        }

        return msg;
    }

    // ReaderUpdateListener implementation
    @Override
    public void onReaderUpdated(ReaderAttributes reader, ReaderUpdateType updateType) {
        // ATTRIBUTES_CHANGED adds an unknown reader at the front or replaces a known reader's
        // attributes while keeping its visual state. READER_UNAVAILABLE drops the reader, and
        // other update types are ignored. Example: readers A, B plus a new C gives C, A, B.
        if (updateType.equals(ReaderUpdateType.ATTRIBUTES_CHANGED)) {
            final int i = findReaderIndex(reader);
            if (i == -1) {
                readers.add(0, new ReaderWithVisualState(reader, null));
            } else {
                readers.get(i).Reader = reader;
            }
        } else if (updateType.equals(ReaderUpdateType.READER_UNAVAILABLE)) {
            final int i = findReaderIndex(reader);
            if (i >= 0) {
                readers.remove(i);
            }
        }
    }

    public void onReaderClicked(Reader reader) {

        // Passes this fragment as the callback, so the attempt is reported through onAccessStarted
        // and onAccessCompleted.
        mobileAccess.requestAccess(reader, this);
    }

    // AutomaticAccessListener implementation
    @Override
    public void onReturnToReaderRequired(Reader reader) {
    }

    /**
     * Both return-to-reader callbacks have empty bodies, so those events change nothing on screen.
     */
    @Override
    public void onReturnedToReader(Reader reader) {
    }

    @Override
    public void onAccessStarted(Reader reader) {

        // Marks the reader as connecting, which turns the shared icon blue, before showing the
        // pending message.
        setReaderVisualState(reader, ReaderVisualState.CONNECTING);
        readerImage.setImageResource(R.drawable.ic_phonelink_ring_blue);

        doToast("Connecting", false, Snackbar.LENGTH_LONG, MessageType.PENDING);
    }

    @Override
    public void onAccessCompleted(Reader reader, AccessResult accessResult, ReaderConnectionError readerConnectionError) {

        // A null result counts as denied, whatever readerConnectionError holds.
        if (accessResult != null && accessResult.isAccessGranted()) {
            setReaderVisualState(reader, ReaderVisualState.GRANTED);
            readerImage.setImageResource(R.drawable.ic_phonelink_ring_green);

            doToast("Granted", false, Snackbar.LENGTH_LONG, MessageType.SUCCESS);
        } else {
            setReaderVisualState(reader, ReaderVisualState.DENIED);
            readerImage.setImageResource(R.drawable.ic_phonelink_ring_red);

            doToast("Denied", false, Snackbar.LENGTH_LONG, MessageType.ERROR);
        }

        // Reset the reader indicator after a second
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The reset runs on the main thread one second later for the same reader, even if
            // another access has started in the meantime.
            setReaderVisualState(reader, ReaderVisualState.NORMAL);
            readerImage.setImageResource(R.drawable.ic_phonelink_ring_white);
        }, 1000);
    }

    /**
     * Linear scan matching on reader ID; returns -1 when no tracked reader has that ID.
     */
    int findReaderIndex(Reader reader) {
        for (int i = 0; i < readers.size(); i++) {
            if (readers.get(i).Reader.getId().equals(reader.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shows the message twice, as a Snackbar anchored to badgeCardView and as a ChocoBar on the
     * activity, with an icon picked by messageType. The same duration value goes to both.
     */
    public void doToast(String msg, Boolean longTime, int duration, MessageType messageType) {

        Snackbar snackbar = Snackbar
                .make(badgeCardView, msg, duration);

        snackbar.getView().setBackground(context.getDrawable(R.drawable.shape_rounded_background_view));
        snackbar.setTextColor(Color.BLACK);
        snackbar.show();

        // Message types without a case keep icon 0.
        int icon = 0;
        switch (messageType) {
            case SUCCESS:
                icon = R.drawable.ic_green_checked;
                break;
            case ERROR:
                icon = R.drawable.ic_red_error;
                break;
            case INFORMATION:
                icon = R.drawable.ic_blue_information;
                break;
            case PENDING:
                icon = R.drawable.ic_yellow_flag;
                break;
        }

        ChocoBar.builder().setBackgroundColor(Color.WHITE)
                .setTextSize(16)
                .setTextColor(Color.BLACK)
                .setTextTypeface(Typeface.create(String.valueOf(R.font.gotham_medium), Typeface.NORMAL))
                .setText(msg)
                .setMaxLines(2)
                .setIcon(icon)
                .setActivity(getActivity())
                .setDuration(duration)
                .build()
                .show();
    }

    /**
     * Mutable pair stored in readers: the attributes are replaced on each update, and the visual
     * state stays null until an access attempt sets it.
     */
    private static class ReaderWithVisualState {
        ReaderAttributes Reader;
        ReaderVisualState VisualState;

        ReaderWithVisualState(ReaderAttributes reader, ReaderVisualState visualState) {
            Reader = reader;
            VisualState = visualState;
        }
    }

    /**
     * Icon states for a reader; NORMAL is the idle state restored one second after an access
     * completes.
     */
    private enum ReaderVisualState {
        CONNECTING,
        GRANTED,
        DENIED,
        NORMAL
    }
}
