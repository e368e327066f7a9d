/*
 * Shows the signed-in employee's badge card and a switch that turns mobile badge access on or off
 * through the mobile access SDK. onCreateView loads the SDK's credentials, binds views, attaches
 * listeners, subscribes to SDK callbacks and fetches the employee's details to fill the card.
 * Toggling the switch opens a confirmation dialog; proceeding either requests a badge from the
 * server and registers its invitation with the SDK, or removes it on the server and then deletes
 * the local credential. switchTargetState and switchCurrentState are shared by these flows, and
 * setSwitchText commits the target to the switch, the labels and Session. Readers reported by the
 * SDK are kept in a list; a double tap on the reader icon lists them, and picking one requests
 * access and colours the icon by the outcome.
 */
package com.ixvivik.insidetesla.fragment;

import android.Manifest;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.snackbar.BaseTransientBottomBar;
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

/**
 * The SDK calls back into this fragment through the three listener interfaces, registered in
 * setupReader and removed in onDestroy; the message dialog reports its two buttons through the
 * fourth.
 */
public class EmployeeBadgeRedesignFragment extends BaseLogFragment
        implements SdkStateListener, ReaderUpdateListener, AutomaticAccessListener,
        MessageListenerFragment.OnMessageButtonSelectedListener {

    /**
     * Each value maps to one reader icon drawable in setReaderVisualState.
     */
    private enum ReaderVisualState { CONNECTING, GRANTED, DENIED, NORMAL }

    /**
     * Pairs a reader's attributes with its last visual state. Readers added by onReaderUpdated
     * start with a null VisualState until an access attempt sets one.
     */
    private static class ReaderWithVisualState {
        ReaderAttributes Reader;
        ReaderVisualState VisualState;

        ReaderWithVisualState(ReaderAttributes reader, ReaderVisualState visualState) {
            this.Reader = reader;
            this.VisualState = visualState;
        }
    }

    /**
     * Request code passed with the fine location permission request, from both onStateChanged and
     * isDeviceStateOk.
     */
    static final int PERMISSION_REQUEST_FINE_LOCATION=2;
    /**
     * All registration, deletion, access and listener calls go through this one SDK instance.
     */
    private final MobileAccess mobileAccess = MobileAccessProvider.getInstance();
    private EmployeeBadgeViewModel viewModel;
    /**
     * Set from each state in every onStateChanged collection, so only the last state iterated
     * survives. It stays null until the first callback, and isDeviceStateOk treats null as ok.
     */
    private MobileAccessState mobileAccessState;
    /**
     * Kept when registration fails so manualBadgeRegistration can hand it to the manual dialog. It
     * is cleared at the start of each new request.
     */
    private EmployeeAddMobileBadge failedMobileBadgeRequest;
    /**
     * switchTargetState is what the switch should show; switchCurrentState is the last committed
     * value. The switch listener compares against switchCurrentState to tell user changes from
     * programmatic ones. When delOnlyLocalRegistration is true, removal skips the server call.
     */
    private Boolean isBleFeatureEnable, isBiometricsEnable, isDeviceSupported, switchTargetState, switchCurrentState, delOnlyLocalRegistration;
    /**
     * Local copy of the SDK's credentials. The first element is the one shown in the registration
     * info and deleted on removal. It is refreshed after every register or delete.
     */
    private ArrayList<MobileCredential> credentials = new ArrayList<>();
    /**
     * Newest reader first, matched by reader id.
     */
    private final ArrayList<ReaderWithVisualState> readers = new ArrayList<>();
    private String switchText;
    /**
     * Tap counters have no time limit, so any two taps on the same image count as a double tap.
     */
    private int readerTapCount, profileTapCount, employeeTypeLetterTapCount;

    private CoordinatorLayout badgeCardView;
    private ScrollView scrollView;
    private LinearLayout badgeCard;
    private ShapeableImageView profileImage;
    private TextView firstNameLabel, lastNameLabel, employeeLabel, employeeColorBarLabel;
    private ConstraintLayout readerView;
    private ImageView readerImage, logoImage;
    private TextView badgeAccessLabel;
    private SwitchCompat badgeAccessSwitch;

    public static EmployeeBadgeRedesignFragment newInstance() {
        return new EmployeeBadgeRedesignFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employee_badge_redesign, container, false);

        // Credentials must be loaded before setViews, which reads their count to decide the
        // starting switch state.
        delOnlyLocalRegistration = false;
        setCredentials(mobileAccess.getMobileCredentials());

        viewModel = getViewModel(EmployeeBadgeViewModel.class);
        // Stays open until onEmployeeDetailSuccess closes it.
        openLoadingDialog();

        setupFragment(R.string.title_employee_badge, true);
        // setViews calls setSwitchText, which checks the switch. Running it before setListeners
        // attaches the change listener means the initial state opens no confirmation dialog.
        setViews(view);
        setListeners();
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
     * Copies the given credentials into the existing list, so later changes to the SDK's
     * collection do not show up here.
     */
    public void setCredentials(Collection<MobileCredential> credentials) {
        this.credentials.clear();
        this.credentials.addAll(credentials);
    }

    @Override
    public void onDestroy() {
        // Undoes the three registrations made in setupReader.
        mobileAccess.removeAutomaticAccessListener(this);
        mobileAccess.removeReaderUpdateListener(this);
        mobileAccess.removeSdkStateListener(this);
        super.onDestroy();
    }

    public void setViews(View v) {
        badgeCardView = (CoordinatorLayout) v.findViewById(R.id.badgeCardView);
        scrollView = v.findViewById(R.id.scrollView);
        badgeCard = v.findViewById(R.id.badgeCard);
        profileImage = v.findViewById(R.id.profileImage);
        firstNameLabel = v.findViewById(R.id.firstNameLabel);
        // Labels stay blank until the employee details arrive.
        firstNameLabel.setText("");
        lastNameLabel = v.findViewById(R.id.lastNameLabel);
        lastNameLabel.setText("");
        employeeLabel = v.findViewById(R.id.employeeLabel);
        employeeLabel.setText("");
        employeeColorBarLabel = v.findViewById(R.id.employeeColorBarLabel);
        readerView = v.findViewById(R.id.readerView);
        readerImage = v.findViewById(R.id.readerImage);
        badgeAccessLabel = v.findViewById(R.id.badgeAccessLabel);
        badgeAccessSwitch = v.findViewById(R.id.badgeAccessSwitch);

        // setSwitchText appends "On" or "Off" to this prefix, giving for example "Mobile Badge
        // Access On".
        switchText = "Mobile Badge Access ";

        // Any existing credential forces the stored badge access to true, so the switch starts on.
        // The icons chosen here are replaced by setSwitchText below, which picks the icon from
        // switchTargetState.
        if (credentials.size() > 0) {
            Session.setBadgeAccess(true);
            readerImage.setImageResource(R.drawable.ic_phonelink_ring_white);
        } else {
            readerImage.setImageResource(R.drawable.ic_phonelink_ring_disabled);
        }

        // Uses the Session value, which the branch above may have just set to true.
        switchTargetState = Session.getBadgeAccess();
        setSwitchText();
    }

    public void setListeners() {
        badgeAccessSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            // The target is recorded before the early return, so it always reflects the latest
            // checked value.
            switchTargetState = isChecked;
            // setSwitchText and the Nevermind handler set the switch to switchCurrentState, so
            // their calls return here. Only a user change that differs from the committed state
            // continues.
            if (isChecked == switchCurrentState) return;
            if (isChecked) {
                // If the device state blocks enabling, isDeviceStateOk has already shown the
                // reason. Unchecking then re-enters this listener with false, which equals the
                // committed false state and returns at once.
                if (isDeviceStateOk()) {
                    ConfirmationItem confirmationItem = new ConfirmationItem();
                    confirmationItem.title = getResources().getString(R.string.subtitle_employee_badge_access);
                    confirmationItem.description = getResources().getString(R.string.text_employee_badge_request);
                    confirmationItem.buttonText1 = getResources().getString(R.string.button_nevermind);
                    confirmationItem.buttonText2 = getResources().getString(R.string.button_proceed);
                    confirmationItem.celebrate = false;
                    // The request code sends Proceed to requestMobileBadge.
                    openMessageDialog(this, RequestCodeType.EMPLOYEE_MOBILE_BADGE_ADD.getValue(), confirmationItem);
                } else  {
                    button.setChecked(false);
                }
            } else {
                // Turning off always asks for confirmation; no device-state check applies.
                ConfirmationItem confirmationItem = new ConfirmationItem();
                confirmationItem.title = getResources().getString(R.string.subtitle_employee_badge_access);
                confirmationItem.description = getResources().getString(R.string.text_employee_badge_remove);
                confirmationItem.buttonText1 = getResources().getString(R.string.button_nevermind);
                confirmationItem.buttonText2 = getResources().getString(R.string.button_proceed);
                confirmationItem.celebrate = false;
                // The request code sends Proceed to removeMobileBadge.
                openMessageDialog(this, RequestCodeType.EMPLOYEE_MOBILE_BADGE_REMOVE.getValue(), confirmationItem);
            }
        });

        // A second tap on the profile image shows the registration info
        profileImage.setOnClickListener(v -> {
            profileTapCount++;
            if (profileTapCount == 2) {
                profileTapCount = 0;
                getRegistrationInfo();
            }
        });

        // A second tap on the reader image shows the reader list
        readerImage.setOnClickListener(v -> {
            readerTapCount++;
            if (readerTapCount == 2) {
                readerTapCount = 0;
                getReaderInfo();
            }
        });
    }

    public void getReaderInfo() {
        // While the switch is off, a double tap does nothing and shows no message.
        if (badgeAccessSwitch.isChecked()) {
            // Names are listed in the order of a copy of readers, so the clicked index maps back to
            // its entry even if readers changes while the dialog is open.
            final ArrayList<ReaderWithVisualState> shownReaders = new ArrayList<>(readers);
            String[] items = shownReaders.stream().map(r -> r.Reader.getName()).toArray(String[]::new);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Select Reader");
            // Picking a name starts an access request for that reader through onReaderClicked.
            builder.setItems(items, (dialog, which) -> onReaderClicked(shownReaders.get(which).Reader));
            builder.create().show();
        }
    }

    public void getRegistrationInfo() {
        if (badgeAccessSwitch.isChecked() && !credentials.isEmpty()) {
            // This is only reached while the switch is on and a credential exists. The first credential is the one shown.
            MobileCredential credential = credentials.get(0);
            final String[] items = new String[]{
                String.format("Facility Name: %s\n", credential.getFacilityName()),
                String.format("Facility ID: %s\n", credential.getFacilityId()),
                String.format("Registered Date: %s\n", credential.getRegisteredDate()),
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Registration Info");
            // The item click handler is empty; the list only displays the three facts.
            builder.setItems(items, (dialog, which) -> {});
            builder.create().show();
        } else {
            doToast("No registration found.", false, BaseTransientBottomBar.LENGTH_SHORT, MessageType.INFORMATION);
        }
    }

    public void getEmployeeDetail(String eid) {
        // Bound to the view lifecycle, so the observer stops when the view is destroyed.
        viewModel.getEmployeeDetailById(eid).observe(
                getViewLifecycleOwner(), employeeDetail -> onEmployeeDetailSuccess(employeeDetail)
        );
    }

    /**
     * Fills the badge card: the photo is fetched by employee id through a new Picasso instance
     * that uses the httpClient field, and only the photo's top corners are rounded.
     */
    public void onEmployeeDetailSuccess(EmployeeDetail employeeDetail) {
        int radiusPixels;
        String url = "https://api.example/hrosapi/employeeprocess/GetEmployeeImgMedSize/" + employeeDetail.employeeId;
        Picasso pic = new Picasso.Builder(context).downloader(new OkHttp3Downloader(httpClient)).build();
        pic.load(url).into(profileImage);
        // getDimension returns a float in pixels; the cast truncates it for the corner size.
        radiusPixels = (int) getResources().getDimension(R.dimen.corner_radius);
        ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel().toBuilder()
                .setTopLeftCorner(CornerFamily.ROUNDED, radiusPixels)
                .setTopRightCorner(CornerFamily.ROUNDED, radiusPixels)
                .build();
        profileImage.setShapeAppearanceModel(shapeAppearanceModel);
        firstNameLabel.setText(employeeDetail.firstName);
        lastNameLabel.setText(employeeDetail.lastName);
        // The type id is matched case-insensitively to the EmployeeType names. A type matching no
        // constant, or none of the cases below, leaves the label empty.
        EmployeeType employeeType = Arrays.stream(EmployeeType.values()).filter(t -> t.name().equalsIgnoreCase(employeeDetail.employeeTypeId)).findFirst().orElse(null);
        if (employeeType != null) switch (employeeType) {
            case REGULAR:
                employeeLabel.setText(R.string.text_employee_case);
                // INVISIBLE hides the colour bar but keeps its space in the layout.
                employeeColorBarLabel.setVisibility(View.INVISIBLE);
                break;
            case CONTINGENTWORKER:
                employeeLabel.setText(R.string.text_contractor_case);
                employeeColorBarLabel.setBackgroundColor(requireContext().getColor(R.color.colorTeslaRed));
                break;
            case INTERN:
                employeeLabel.setText(R.string.text_limited_access_case);
                employeeColorBarLabel.setBackgroundColor(requireContext().getColor(R.color.colorTeslaGray));
                break;
        }
        // The card is shown, and the loading dialog from onCreateView is closed, only after the
        // details are bound.
        badgeCard.setVisibility(View.VISIBLE);
        closeDialogs();
    }

    /**
     * Opens the manual registration dialog with the failed server response. It does nothing if no
     * registration has failed since the last request.
     */
    public void manualBadgeRegistration() {
        if (failedMobileBadgeRequest != null) {
            EmployeeBadgeManualRegistrationFragment employeeBadgeManualRegistrationFragment =
                    EmployeeBadgeManualRegistrationFragment.newInstance(failedMobileBadgeRequest);
            employeeBadgeManualRegistrationFragment.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    /**
     * Sets and commits the switch state in one step through setSwitchText.
     */
    public void setBadge(Boolean isTargetMobileBadgeEnabled) {
        switchTargetState = isTargetMobileBadgeEnabled;
        setSwitchText();
    }

    /**
     * Commits switchTargetState: label, icon, Session and switch. switchCurrentState is updated
     * before setChecked. For example, with target true and current false, current becomes true
     * first, so the listener fired by setChecked(true) sees true == true and opens no dialog.
     */
    public void setSwitchText() {
        if (switchTargetState) {
            badgeAccessLabel.setText(String.format("%sOn", switchText));
            readerImage.setImageResource(R.drawable.ic_phonelink_ring_white);
        } else {
            badgeAccessLabel.setText(String.format("%sOff", switchText));
            readerImage.setImageResource(R.drawable.ic_phonelink_ring_disabled);
        }
        switchCurrentState = switchTargetState;
        Session.setBadgeAccess(switchCurrentState);
        badgeAccessSwitch.setChecked(switchTargetState);
    }

    @Override
    public void onMessageListenerButton1Clicked(int requestCode) {
        // Nevermind puts the switch back to the committed state; the listener returns early
        // because the two values match.
        closeDialogs();
        badgeAccessSwitch.setChecked(switchCurrentState);
    }

    @Override
    public void onMessageListenerButton2Clicked(int requestCode) {
        // Proceed is routed by the request code that opened the dialog.
        closeDialogs();
        if (requestCode == RequestCodeType.EMPLOYEE_MOBILE_BADGE_ADD.getValue()) {
            requestMobileBadge();
        } else if (requestCode == RequestCodeType.EMPLOYEE_MOBILE_BADGE_REMOVE.getValue()) {
            removeMobileBadge();
        }
    }

    public void requestMobileBadge() {
        openLoadingDialog();
        // Cleared so a failure from an earlier attempt is not offered again.
        failedMobileBadgeRequest = null;
        // Observed with the fragment itself as lifecycle owner, not the view lifecycle.
        viewModel.requestMobileBadgeById(Session.getEmployeeDetail().employeeId).observe(
            this, ebmb -> onRequestMobileBadgeFinished(ebmb)
        );
    }

    /**
     * Registers the server's invitation with the SDK. An empty href reverts the switch to off.
     * Otherwise the href is parsed as a URI and given to registerCredential, and the listener
     * below commits the result.
     */
    public void onRequestMobileBadgeFinished(EmployeeAddMobileBadge employeeAddMobileBadge) {
        final String path = employeeAddMobileBadge.getInvitation().getHref();
        if (!path.isEmpty()) {
            try {
                URI uri = new URI(path);
                mobileAccess.registerCredential(uri, new RegistrationListener() {
                    @Override
                    public void onRegistrationCompleted(MobileCredential credential, RegistrationError registrationError) {
                        closeDialogs();
                        if (registrationError != null) {
                            // A failed registration commits the switch as off, keeps the server
                            // response and opens the manual registration dialog.
                            switchTargetState = false;
                            failedMobileBadgeRequest = employeeAddMobileBadge;
                            doToast("Error requesting Mobile Badge access", true, 0, MessageType.ERROR);
                            manualBadgeRegistration();
                        } else if (credential != null) {
                            setCredentials(mobileAccess.getMobileCredentials());
                            // The badge number is saved because removeMobileBadge needs it to
                            // build its server request.
                            Session.setMobileBadgeCard(employeeAddMobileBadge.getNumber());
                            doToast("Mobile Badge Access Enabled", false, 0, MessageType.SUCCESS);
                        }
                        // On success switchTargetState is still true from the user's toggle, so
                        // the switch is committed on.
                        setSwitchText();
                    }

                    @Override
                    public void onAuthenticationTypeSelectionRequested(SecondFactorAuthenticationTypeSelector secondFactorAuthenticationTypeSelector) {
                        // The dialog cannot be dismissed from outside, so the selector is always
                        // answered by one of the three buttons; Cancel passes false with no type.
                        new AlertDialog.Builder(getActivity())
                                .setMessage("Please select second factor authentication type")
                                .setCancelable(false)
                                .setPositiveButton("Fingerprint", (dialog, which) ->
                                        secondFactorAuthenticationTypeSelector.select(true, SecondFactorAuthenticationType.FINGERPRINT)
                                )
                                .setNegativeButton("Passcode", (dialog, which) ->
                                        secondFactorAuthenticationTypeSelector.select(true, SecondFactorAuthenticationType.PIN)
                                )
                                .setNeutralButton("Cancel", (dialog, which) ->
                                        secondFactorAuthenticationTypeSelector.select(false, null)
                                )
                                .show();
                    }
                });
            } catch (URISyntaxException e) {
                // A malformed href only closes the loading dialog; the switch state is not
                // committed.
                closeDialogs();
                e.printStackTrace();
            }
        } else {
            closeDialogs();
            switchTargetState = false;
            setSwitchText();
        }
    }

    /**
     * The overloads fill in defaults of false and an empty message, then delegate to the
     * four-argument form.
     */
    public void removeMobileBadge() {
        removeMobileBadge(false, "");
    }

    public void removeMobileBadge(String errorMessage) {
        removeMobileBadge(false, errorMessage);
    }

    public void removeMobileBadge(Boolean isFailedMobileBadgeRegistration) {
        removeMobileBadge(isFailedMobileBadgeRegistration, "");
    }

    /**
     * Removal needs both a stored badge number and at least one credential; otherwise it only
     * closes the loading dialog. The server path deletes the local credential only after the
     * server reports success.
     */
    public void removeMobileBadge(Boolean isFailedMobileBadgeRegistration, String errorMessage) {
        openLoadingDialog();
        if (!Session.getMobileBadgeCard().isEmpty() && credentials.size() > 0) {
            final MobileCredential credential = credentials.get(0);
            EmployeeRemoveMobileBadge employeeRemoveMobileBadge = new EmployeeRemoveMobileBadge(
                Session.getEmployeeDetail().employeeId, Session.getMobileBadgeCard()
            );
            // With this flag set, the server call is skipped and only the local credential is
            // deleted.
            if (delOnlyLocalRegistration) {
                if (credential != null) onRemoveMobileBadgeFinished(credential);
            } else {
                LiveData<HrosResponse> liveObj = viewModel.removeMobileBadge(employeeRemoveMobileBadge);
                // Observed with the fragment as owner; a null response just closes the dialog.
                liveObj.observe(this, hrosResponse -> {
                    if (hrosResponse != null) {
                        if (hrosResponse.success) {
                            if (credential != null) onRemoveMobileBadgeFinished(credential);
                            // This extra message follows a successful server removal when the
                            // removal was triggered by a failed registration.
                            if (isFailedMobileBadgeRegistration) {
                                doToast("Registration Error", true, 0, MessageType.ERROR);
                            }
                        } else {
                            doToast("Error deleting credentials", true, 0, MessageType.ERROR);
                        }
                    }
                    closeDialogs();
                });
            }
        } else {
            closeDialogs();
        }
    }

    public void onRemoveMobileBadgeFinished(MobileCredential mobileCredential) {
        // Deletes the credential through the SDK. The callback sets the switch target by outcome
        // and commits it.
        mobileAccess.deleteMobileCredential(mobileCredential, DeleteOption.DEFAULT, (deletedCredential, error) -> {
            if (error != null){
                doToast("Error " + error.getLocalizedMessage(), true, 0, MessageType.ERROR);
                switchTargetState = true;
            } else {
                doToast("Mobile Badge Access Disabled", false, 0, MessageType.SUCCESS);
                // The target becomes off only after a successful delete. On error it is set back
                // on, so setSwitchText below returns the switch to on.
                switchTargetState = false;
                setCredentials(mobileAccess.getMobileCredentials());
                // Clearing the stored number blocks further removal until a new registration
                // stores one.
                Session.setMobileBadgeCard("");
            }
            setSwitchText();
        });
    }

    /**
     * Records the state on the matching reader if it is known, and updates the shared icon whether
     * or not the reader is found.
     */
    public void setReaderVisualState(Reader reader, ReaderVisualState readerVisualState) {
        int i = findReaderIndex(reader);
        if (i >= 0) readers.get(i).VisualState = readerVisualState;
        switch (readerVisualState) {
            case CONNECTING:
                readerImage.setImageResource(R.drawable.ic_phonelink_ring_blue);
                break;
            case GRANTED:
                readerImage.setImageResource(R.drawable.ic_phonelink_ring_green);
                break;
            case DENIED:
                readerImage.setImageResource(R.drawable.ic_phonelink_ring_red);
                break;
            default:
                readerImage.setImageResource(R.drawable.ic_phonelink_ring_white);
                break;
        }
    }

    public void setupReader() {
        // Each add is matched by a remove in onDestroy.
        mobileAccess.addSdkStateListener(this);
        mobileAccess.addReaderUpdateListener(this);
        mobileAccess.addAutomaticAccessListener(this);
    }

    @Override
    public void onStateChanged(boolean isScanning, Collection<MobileAccessState> mobileAccessStateList) {
        // A scanning message is shown on every state callback, before the individual states are
        // handled.
        if (isScanning) {
            doToast("Scanning for readers...", false, BaseTransientBottomBar.LENGTH_SHORT, MessageType.PENDING);
        } else {
            doToast("Not scanning for readers!", false, BaseTransientBottomBar.LENGTH_SHORT, MessageType.INFORMATION);
        }
        // Each state overwrites mobileAccessState. With several states in one call, the last one
        // iterated is what isDeviceStateOk later checks.
        for (MobileAccessState state : mobileAccessStateList) {
            switch (state) {
                case ERROR_NO_PASSCODE_SET:
                    mobileAccessState = state;
                    doToast(getToastMessage(state), true, 0, MessageType.INFORMATION);
                    break;
                case CREDENTIAL_REQUIRES_BIOMETRICS_ENROLMENT:
                    mobileAccessState = state;
                    doToast(getToastMessage(state), true, 0, MessageType.INFORMATION);
                    break;
                case ERROR_NO_CREDENTIALS:
                    mobileAccessState = state;
                    doToast(getToastMessage(state), true, 0, MessageType.INFORMATION);
                    break;
                case BLE_ERROR_DISABLED:
                    mobileAccessState = state;
                    doToast(getToastMessage(state), true, 0, MessageType.INFORMATION);
                    break;
                case BLE_ERROR_NO_LOCATION_PERMISSION:
                    mobileAccessState = state;
                    doToast(getToastMessage(state), true, 0, MessageType.INFORMATION);
                    // The runtime permission request only exists from API 23 (M), so older
                    // versions skip it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        this.requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_FINE_LOCATION);
                    }
                    break;
                case BLE_ERROR_LOCATION_SERVICE_DISABLED:
                    mobileAccessState = state;
                    doToast(getToastMessage(state), true, 0, MessageType.INFORMATION);
                    break;
                case ERROR_NO_BLE_FEATURE:
                    mobileAccessState = state;
                    doToast(getToastMessage(state), true, 0, MessageType.INFORMATION);
                    break;
                case ERROR_UNSUPPORTED_OS_VERSION:
                    mobileAccessState = state;
                    doToast(getToastMessage(state), true, 0, MessageType.INFORMATION);
                    break;
                default: mobileAccessState = state; break;
            }
        }
    }

    /**
     * Checks only the last stored SDK state. Null (no callback yet) and any state without a case
     * below pass. Each blocking state shows its message and returns false. ERROR_NO_CREDENTIALS is
     * let through, because the add flow is what registers a credential.
     */
    public boolean isDeviceStateOk() {
        boolean isOk = true;
        if (mobileAccessState == null) return isOk;
        switch (mobileAccessState) {
            case ERROR_NO_PASSCODE_SET:
                isOk = false;
                doToast(getToastMessage(mobileAccessState), true, 0, MessageType.INFORMATION);
                break;
            case CREDENTIAL_REQUIRES_BIOMETRICS_ENROLMENT:
                isOk = false;
                doToast(getToastMessage(mobileAccessState), true, 0, MessageType.INFORMATION);
                break;
            case BLE_ERROR_LOCATION_SERVICE_DISABLED:
                isOk = false;
                doToast(getToastMessage(mobileAccessState), true, 0, MessageType.INFORMATION);
                break;
            case BLE_ERROR_NO_LOCATION_PERMISSION:
                isOk = false;
                doToast(getToastMessage(mobileAccessState), true, 0, MessageType.INFORMATION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    this.requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_FINE_LOCATION);
                break;
            case ERROR_NO_BLE_FEATURE:
                isOk = false;
                doToast(getToastMessage(mobileAccessState), true, 0, MessageType.INFORMATION);
                break;
            case ERROR_UNSUPPORTED_OS_VERSION:
                isOk = false;
                doToast(getToastMessage(mobileAccessState), true, 0, MessageType.INFORMATION);
                break;
            case BLE_ERROR_DISABLED:
                isOk = false;
                doToast(getToastMessage(mobileAccessState), true, 0, MessageType.INFORMATION);
                break;
            case ERROR_NO_CREDENTIALS: break;
        }
        return isOk;
    }

    /**
     * Maps a state to its user message. A state without a case returns an empty string.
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
            case ERROR_NO_BLE_FEATURE:
                msg = "This device does not support bluetooth";
                break;
            case ERROR_UNSUPPORTED_OS_VERSION:
                msg = "Your device operating system version is not supported";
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
        }
        return msg;
    }

    @Override
    public void onReaderUpdated(ReaderAttributes readerAttributes, ReaderUpdateType readerUpdateType) {
        // A changed reader is either inserted at the front with no visual state or has its
        // attributes replaced while keeping its stored state. Update types other than these two
        // are ignored.
        if (readerUpdateType.equals(ReaderUpdateType.ATTRIBUTES_CHANGED)) {
            int i = findReaderIndex(readerAttributes);
            if (i == -1) {
                readers.add(0, new ReaderWithVisualState(readerAttributes, null));
            } else {
                readers.get(i).Reader = readerAttributes;
            }
        } else if (readerUpdateType.equals(ReaderUpdateType.READER_UNAVAILABLE)) {
            int i = findReaderIndex(readerAttributes);
            if (i >= 0) {
                // Removing a reader drops it from the next list built by getReaderInfo.
                readers.remove(i);
            }
        }
    }

    public void onReaderClicked(Reader reader) {
        // This fragment receives the access callbacks for the request.
        mobileAccess.requestAccess(reader, this);
    }

    @Override
    public void onAccessStarted(Reader reader) {
        setReaderVisualState(reader, ReaderVisualState.CONNECTING);
        readerImage.setImageResource(R.drawable.ic_phonelink_ring_blue);
        doToast("Connecting", false, 0, MessageType.PENDING);
    }

    @Override
    public void onAccessCompleted(Reader reader, AccessResult accessResult, ReaderConnectionError readerConnectionError) {
        // A missing result counts as denied; the connection error argument is not examined.
        if (accessResult == null || !accessResult.isAccessGranted()) {
            setReaderVisualState(reader, ReaderVisualState.DENIED);
            readerImage.setImageResource(R.drawable.ic_phonelink_ring_red);
            doToast("Denied", false, 0, MessageType.ERROR);
        } else {
            setReaderVisualState(reader, ReaderVisualState.GRANTED);
            readerImage.setImageResource(R.drawable.ic_phonelink_ring_green);
            doToast("Granted", false, 0, MessageType.SUCCESS);
        }
        // After one second on the main thread, the reader and icon go back to NORMAL and white, so
        // the coloured feedback lasts about that long.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            setReaderVisualState(reader, ReaderVisualState.NORMAL);
            readerImage.setImageResource(R.drawable.ic_phonelink_ring_white);
        }, 1000);
    }

    /**
     * The listener interface requires this callback; no action is taken.
     */
    @Override
    public void onReturnToReaderRequired(Reader reader) {}

    /**
     * The listener interface requires this callback; no action is taken.
     */
    @Override
    public void onReturnedToReader(Reader reader) {}

    /**
     * Linear search comparing ids with equals, returning -1 if there is no match. ReaderAttributes
     * are passed here too, which the compiler accepts as a Reader.
     */
    int findReaderIndex(Reader reader) {
        for (int i = 0; i < readers.size(); i++) {
            if (readers.get(i).Reader.getId().equals(reader.getId())) return i;
        }
        return -1;
    }

    /**
     * Shows the same message twice, as a Snackbar on badgeCardView and as a ChocoBar on the
     * activity, with the same length. With Snackbar, a length of 0 is LENGTH_LONG, so callers
     * passing 0 get the long duration.
     */
    public void doToast(String message, Boolean alert, int length, MessageType type) {
        Snackbar snackbar = Snackbar.make(badgeCardView, message, length);
        snackbar.getView().setBackground(context.getDrawable(R.drawable.shape_rounded_background_view));
        snackbar.setTextColor(Color.BLACK);
        snackbar.show();
        // Stays 0 for any message type without a case below.
        int icon = 0;
        switch (type) {
            case INFORMATION:
                icon = R.drawable.ic_blue_information;
                break;
            case ERROR:
                icon = R.drawable.ic_red_error;
                break;
            case SUCCESS:
                icon = R.drawable.ic_green_checked;
                break;
            case PENDING:
                icon = R.drawable.ic_yellow_flag;
                break;
        }
        ChocoBar.Builder builder = ChocoBar.builder().setBackgroundColor(Color.WHITE);
        builder.setTextSize(16);
        builder.setTextColor(Color.BLACK);
        builder.setTextTypeface(Typeface.create(String.valueOf(R.font.gotham_medium), Typeface.NORMAL));
        builder.setText(message);
        builder.setMaxLines(2);
        builder.setIcon(icon);
        builder.setActivity(getActivity()).setDuration(length).build().show();
    }
}
