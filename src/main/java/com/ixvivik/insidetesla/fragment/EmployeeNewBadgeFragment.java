/*
 * Shows the signed-in employee's badge card and lets them turn a mobile badge credential on or off
 * through a mobile access SDK. The fragment also listens to the SDK's scanning state and to nearby
 * readers. Flipping the switch opens a confirmation dialog. Proceed asks the view model for an
 * invitation (add) or a server-side removal, then the SDK registers or deletes the local
 * credential. setSwitchText then commits the outcome to the label, the switch and Session. Two
 * Boolean fields separate the committed switch position from the desired one, so programmatic
 * switch updates do not reopen dialogs. SDK state reports are stored and gate enrolment, reader
 * updates keep a list used for manual access requests, and the listeners registered in
 * onCreateView are removed in onDestroy.
 */
package com.ixvivik.insidetesla.fragment;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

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
import com.google.android.material.shape.ShapeAppearanceModel;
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
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;
import com.ixvivik.insidetesla.viewmodel.EmployeeBadgeViewModel;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Acts as its own SDK listener for state, reader and access callbacks. It also receives both
 * buttons of the confirmation dialog, where the request code tells an add from a remove.
 */
public class EmployeeNewBadgeFragment extends BaseLogFragment implements SdkStateListener, ReaderUpdateListener, AutomaticAccessListener,
        MessageListenerFragment.OnMessageButtonSelectedListener {
    private EmployeeBadgeViewModel viewModel;
    private CoordinatorLayout badgeCardView;
    private ScrollView scrollView;
    private LinearLayout badgeCard;
    /**
     * One SDK instance obtained from the provider when the fragment is constructed; every
     * registration, deletion, reader and listener call in this class goes through it.
     */
    private final MobileAccess mobileAccess = MobileAccessProvider.getInstance();
    private ShapeableImageView profileImage;
    private TextView firstNameLabel;
    private TextView lastNameLabel;
    private TextView employeeLabel;
    private TextView employeeColorBarLabel;
    private ConstraintLayout readerView;
    private TextView badgeAccessLabel;
    private SwitchCompat badgeAccessSwitch;
    private ImageView logoImage;
    /**
     * Last state stored by onStateChanged; null until the SDK reports, which isDeviceStateOk
     * treats as passing.
     */
    private MobileAccessState mobileAccessState;
    private Boolean isDeviceSupported;
    private Boolean isBleFeatureEnable;
    private Boolean isBiometricsEnable;
    /**
     * Local copy of the SDK's credentials, refreshed after each registration and deletion; only
     * the element at index 0 is ever read, for removal and for the registration info dialog.
     */
    private ArrayList<MobileCredential> credentials = new ArrayList<>();
    /**
     * Counts taps on the profile image; reset to 0 on every second tap.
     */
    private int profileTapCount;
    private int employeeTypeLetterTapCount;
    /**
     * Set to false in onCreateView; when true, removeMobileBadge deletes only the local credential
     * and skips the server call.
     */
    private Boolean delOnlyLocalRegistration;
    /**
     * Committed switch position, written only by setSwitchText, which also saves it to Session.
     * The change listener compares new positions against it to ignore programmatic updates.
     */
    private Boolean switchCurrentState;
    /**
     * Desired switch position, set by the change listener and by the registration and deletion
     * callbacks; setSwitchText copies it into switchCurrentState.
     */
    private Boolean switchTargetState;
    private String switchText;
    /**
     * Holds the last add-badge response whose SDK registration failed, so manualBadgeRegistration
     * can pass it to the manual registration dialog; cleared when a new request starts.
     */
    private EmployeeAddMobileBadge failedMobileBadgeRequest;
    /**
     * Readers reported by the SDK, newest first, each with its last visual state; entries are
     * looked up by reader id.
     */
    private final ArrayList<ReaderWithVisualState> readers = new ArrayList<>();
    private int readerTapCount;
    /**
     * Request code sent with the fine location permission request from onStateChanged and
     * isDeviceStateOk.
     */
    static final int PERMISSION_REQUEST_FINE_LOCATION = 2;

    public static EmployeeNewBadgeFragment newInstance() {
        return new EmployeeNewBadgeFragment();
    }

    /**
     * Inflates the badge view, registers the mobile access listeners and loads
     * the current employee's detail into the UI.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order below matters. Credentials are read before setViews, which uses their count to
        // decide the initial badge access state. setViews runs before setListeners, so the switch
        // is already set before the dialog-opening listener is attached.
        View view = inflater.inflate(R.layout.fragment_employee_new_badge, container, false);
        delOnlyLocalRegistration = false;
        setCredentials(mobileAccess.getMobileCredentials());
        this.viewModel = getViewModel(EmployeeBadgeViewModel.class);
        openLoadingDialog();
        setupFragment(R.string.title_employee_badge, true);
        setViews(view);
        setListeners();
        // Registers this fragment with the SDK for state, reader and automatic access callbacks;
        // onDestroy removes all three.
        setupReader();

        // The loading dialog opened above stays open until onEmployeeDetailSuccess calls
        // closeDialogs.
        getEmployeeDetail(Session.getEmployeeDetail().employeeId);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setCollapsingToolbar(false, true);
    }

    /**
     * Replaces the contents of the existing list rather than the list itself, so the field always
     * points to the same object. A null collection makes addAll throw NullPointerException.
     */
    public void setCredentials(java.util.Collection<MobileCredential> newCredentials) {
        credentials.clear();
        credentials.addAll(newCredentials);
    }

    @Override
    public void onDestroy() {
        // Unregisters the three listeners added in setupReader so the SDK stops calling back into
        // this fragment once it is destroyed.
        mobileAccess.removeAutomaticAccessListener(this);
        mobileAccess.removeReaderUpdateListener(this);
        mobileAccess.removeSdkStateListener(this);
        super.onDestroy();
    }

    /**
     * Grabs all necessary references to UI elements for this fragment.
     *
     * @param view View for this fragment
     */
    public void setViews(View view) {
        this.badgeCardView = view.findViewById(R.id.badgeCardView);
        this.scrollView = view.findViewById(R.id.scrollView);
        this.badgeCard = view.findViewById(R.id.badgeCard);
        this.profileImage = view.findViewById(R.id.profileImage);
        this.firstNameLabel = view.findViewById(R.id.firstNameLabel);
        // Labels start blank and are filled when the employee detail arrives.
        this.firstNameLabel.setText("");
        this.lastNameLabel = view.findViewById(R.id.lastNameLabel);
        this.lastNameLabel.setText("");
        this.employeeLabel = view.findViewById(R.id.employeeLabel);
        this.employeeLabel.setText("");
        this.employeeColorBarLabel = view.findViewById(R.id.employeeColorBarLabel);
        this.readerView = view.findViewById(R.id.readerView);
        this.badgeAccessLabel = view.findViewById(R.id.badgeAccessLabel);
        this.badgeAccessSwitch = view.findViewById(R.id.badgeAccessSwitch);
        this.switchText = "Mobile Badge Access ";
        // Any locally stored credential forces Session badge access on, so the switch reflects the
        // device even if Session said off. With no credentials the Session value stands.
        if (credentials.size() > 0) {
            Session.setBadgeAccess(true);
        }
        this.switchTargetState = Session.getBadgeAccess();
        // Commits the initial state and checks the switch before setListeners attaches the change
        // listener, so no confirmation dialog opens at startup.
        this.setSwitchText();
    }

    public void setListeners() {
        // The listener runs for user taps and for every setChecked call in this class, and each
        // run first records the new position as the target.
        badgeAccessSwitch.setOnCheckedChangeListener((msgSwitch, state) -> {
            switchTargetState = state;
            // A position equal to the committed state comes from setSwitchText or a revert and is
            // ignored. The comparison unboxes switchCurrentState, so setSwitchText must have run
            // once before the first change.
            if (state == switchCurrentState) {
                return;
            }
            // Turning on checks the device state first, while turning off always asks for
            // confirmation. Both dialogs answer through onMessageListenerButton1Clicked or
            // onMessageListenerButton2Clicked with their request code.
            if (state) {
                if (isDeviceStateOk()) {
                    ConfirmationItem confirmationItem = new ConfirmationItem();
                    confirmationItem.title = getResources().getString(R.string.subtitle_employee_badge_access);
                    confirmationItem.description = getResources().getString(R.string.text_employee_badge_request);
                    confirmationItem.buttonText1 = getResources().getString(R.string.button_nevermind);
                    confirmationItem.buttonText2 = getResources().getString(R.string.button_proceed);
                    confirmationItem.celebrate = false;
                    openMessageDialog(this, RequestCodeType.EMPLOYEE_MOBILE_BADGE_ADD.getValue(), confirmationItem);
                } else {
                    // Unchecking here returns the switch to the committed state, so the listener
                    // opens no dialog.
                    msgSwitch.setChecked(false);
                }
            } else {
                ConfirmationItem confirmationItem = new ConfirmationItem();
                confirmationItem.title = getResources().getString(R.string.subtitle_employee_badge_access);
                confirmationItem.description = getResources().getString(R.string.text_employee_badge_remove);
                confirmationItem.buttonText1 = getResources().getString(R.string.button_nevermind);
                confirmationItem.buttonText2 = getResources().getString(R.string.button_proceed);
                confirmationItem.celebrate = false;
                openMessageDialog(this, RequestCodeType.EMPLOYEE_MOBILE_BADGE_REMOVE.getValue(), confirmationItem);
            }
        });
        // Every second tap on the profile image opens the registration info. Example: tap 1 sets
        // the count to 1, tap 2 resets it to 0 and shows the dialog, and tap 3 starts over at 1.
        profileImage.setOnClickListener(view -> {
            profileTapCount++;
            if(profileTapCount == 2){
                profileTapCount = 0;
                this.getRegistrationInfo();
            }
        });
    }

    /**
     * Lists known readers by name only while the switch is on, and requests access to the one the
     * user picks.
     */
    public void getReaderInfo() {
        if(badgeAccessSwitch.isChecked()) {
            // The names keep the order of a copy of readers, so the tapped index maps back to the
            // same entry even if readers changes while the dialog is open.
            final ArrayList<ReaderWithVisualState> shownReaders = new ArrayList<>(readers);
            String[] readersName = shownReaders.stream().map(r -> r.Reader.getName()).toArray(String[]::new);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Select Reader");
            builder.setItems(readersName, (dialog, which) -> {
                onReaderClicked(shownReaders.get(which).Reader);
            });
            builder.create().show();
        }
    }

    /**
     * Shows the facility name, facility id and registered date of the first credential as list
     * items; tapping an item only closes the dialog. With the switch off or no credential it shows
     * a short toast instead.
     */
    public void getRegistrationInfo() {
        if(badgeAccessSwitch.isChecked() && !credentials.isEmpty()) {
            MobileCredential mobileCredential = credentials.get(0);
            String[] registrationInfo =  {String.format("Facility Name: %s\n", mobileCredential.getFacilityName()),
                    String.format("Facility ID: %s\n", mobileCredential.getFacilityId()),
                    String.format("Registered Date: %s\n", mobileCredential.getRegisteredDate())};

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Registration Info");
            builder.setItems(registrationInfo, (dialog, which) -> {

            });
            builder.create().show();
        } else {
            doToast("No registration found.", false, Snackbar.LENGTH_SHORT, MessageType.INFORMATION);
        }
    }

    /**
     * Observes with the view lifecycle owner, so delivery stops once the fragment's view is
     * destroyed.
     */
    public void getEmployeeDetail(String employeeId) {
        viewModel.getEmployeeDetailById(employeeId).observe(getViewLifecycleOwner(), this::onEmployeeDetailSuccess);
    }

    /**
     * Fills the card from the employee detail, loads the photo and closes the loading dialog
     * opened in onCreateView.
     */
    public void onEmployeeDetailSuccess(EmployeeDetail employeeDetail){
        // The photo URL ends with the employee id.
        String profileImageUrl = "https://hrosapi.company.example/hrosapi/employeeprocess/GetEmployeeImgMedSize/" + employeeDetail.employeeId;

        // A new Picasso instance is built on each call and downloads through the httpClient field,
        // which this class reads but does not declare.
        Picasso picasso = new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(httpClient))
                .build();
        picasso.load(profileImageUrl).into(profileImage);

        // getDimension returns pixels as a float, and the cast truncates it. Only the top two
        // corners are rounded; the bottom corners keep the default square shape.
        int radius = (int)getResources().getDimension(R.dimen.corner_radius);
        ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel();
        shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setTopLeftCorner(0, radius)
                .setTopRightCorner(0, radius)
                .build();
        profileImage.setShapeAppearanceModel(shapeAppearanceModel);

        firstNameLabel.setText(employeeDetail.firstName);
        lastNameLabel.setText(employeeDetail.lastName);

        // The type id is matched case-insensitively to the enum names. An id with no matching enum
        // constant leaves the type label empty.
        EmployeeType employeeType = findEmployeeType(employeeDetail.employeeTypeId);
        // REGULAR hides the color bar with INVISIBLE, which keeps its layout space. The other two
        // types leave the bar visible and color it.
        if (employeeType != null) switch (employeeType) {
            case REGULAR:
                employeeLabel.setText(R.string.text_employee_case);
                employeeColorBarLabel.setVisibility(View.INVISIBLE);
                break;
            case CONTINGENTWORKER:
                employeeLabel.setText(R.string.text_contractor_case);
                employeeColorBarLabel.setBackgroundColor(requireContext().getColor(R.color.colorTeslaRed2));
                break;
            case INTERN:
                employeeLabel.setText(R.string.text_limited);
                employeeColorBarLabel.setBackgroundColor(requireContext().getColor(R.color.colorTeslaGray));
                break;
        }

        // The card is made visible only after its fields are set.
        badgeCard.setVisibility(View.VISIBLE);

        closeDialogs();
    }

    /**
     * Returns the first enum constant whose name equals typeId ignoring case; for example "intern"
     * gives INTERN. A null or unknown typeId matches nothing and returns null.
     */
    private EmployeeType findEmployeeType(String typeId) {
        for (EmployeeType type : EmployeeType.values()) {
            if (type.name().equalsIgnoreCase(typeId)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Does nothing unless a failed add request is stored; the dialog is shown with an empty tag.
     */
    public void manualBadgeRegistration() {
        if(failedMobileBadgeRequest != null) {
            EmployeeBadgeManualRegistrationFragment dialog = EmployeeBadgeManualRegistrationFragment.newInstance(failedMobileBadgeRequest);
            dialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    /**
     * Sets the desired state and commits it at once through setSwitchText.
     */
    public void setBadge(Boolean targetState) {
        switchTargetState = targetState;
        setSwitchText();
    }
    
    /**
     * Commits switchTargetState in this order: label text, switchCurrentState and Session, then
     * the switch itself. switchCurrentState must be updated before setChecked, because setChecked
     * fires the change listener, which ignores only positions equal to the committed state.
     * Example: with switchText "Mobile Badge Access " and a target of true, the label reads
     * "Mobile Badge Access On".
     */
    public void setSwitchText() {
        if(switchTargetState) {
            badgeAccessLabel.setText(String.format("%sOn", switchText));
        } else {
            badgeAccessLabel.setText(String.format("%sOff", switchText));
        }
        switchCurrentState = switchTargetState;
        Session.setBadgeAccess(switchCurrentState);
        badgeAccessSwitch.setChecked(switchTargetState);
    }

    /**
     * The first button of both confirmation dialogs uses the button_nevermind text.
     */
    @Override
    public void onMessageListenerButton1Clicked(int requestCode) {
        closeDialogs();
        // Reverts the switch to the last committed state after the user cancels. The listener
        // sees the committed value and opens no dialog.
        badgeAccessSwitch.setChecked(switchCurrentState);
    }

    @Override
    public void onMessageListenerButton2Clicked(int requestCode) {
        // Closes the confirmation first; the add and remove paths then open their own loading
        // dialog, and any other request code is ignored. The switch keeps its new position while
        // the request runs, and switchCurrentState keeps the old value until a callback commits
        // the outcome.
        closeDialogs();
        if(requestCode == RequestCodeType.EMPLOYEE_MOBILE_BADGE_ADD.getValue()) {
            requestMobileBadge();
        } else if(requestCode == RequestCodeType.EMPLOYEE_MOBILE_BADGE_REMOVE.getValue())  {
            removeMobileBadge();
        }
    }

    /**
     * Clears any earlier failed request so a retry does not reuse it, then asks the view model for
     * an invitation for the session employee.
     */
    public void requestMobileBadge() {
        openLoadingDialog();
        this.failedMobileBadgeRequest = null;
        // The observer is tied to the fragment's lifecycle and passes each emitted response to
        // onRequestMobileBadgeFinished.
        viewModel.requestMobileBadgeById(Session.getEmployeeDetail().employeeId)
                .observe(this, employeeAddMobileBadge -> onRequestMobileBadgeFinished(employeeAddMobileBadge));
    }

    /**
     * Registers the invitation link with the SDK. The registration callback closes the loading
     * dialog and commits the outcome through setSwitchText.
     */
    public void onRequestMobileBadgeFinished(EmployeeAddMobileBadge eamb) {
        String url = eamb.getInvitation().getHref();
        // An empty invitation link skips registration entirely. The loading dialog is closed and
        // the switch turned back off on this path.
        if (!url.isEmpty()) {
            try {
                URI uri = new URI(url);
                // A malformed link throws URISyntaxException before registration starts; that path
                // only closes the loading dialog and prints the stack trace.
                mobileAccess.registerCredential(uri, new RegistrationListener() {
                    // switchTargetState was set to true by the switch listener before the dialog
                    // opened. On error it becomes false and the response is kept for manual
                    // registration. On success it stays true, so setSwitchText shows On. If both
                    // arguments are null the target stays as it was.
                    @Override
                    public void onRegistrationCompleted(MobileCredential mobileCredential, RegistrationError registrationError) {
                        closeDialogs();
                        if (registrationError != null) {
                            doToast("Error requesting Mobile Badge access", true, Snackbar.LENGTH_LONG, MessageType.ERROR);
                            switchTargetState = false;
                            failedMobileBadgeRequest = eamb;
                            manualBadgeRegistration();
                        } else if (null != mobileCredential) {
                            // Refreshes the local list and stores the badge number, which
                            // removeMobileBadge later requires to be non-empty.
                            setCredentials(mobileAccess.getMobileCredentials());
                            Session.setMobileBadgeCard(eamb.getNumber());
                            doToast("Mobile Badge Access Enabled", false, Snackbar.LENGTH_LONG, MessageType.SUCCESS);
                        }
                        setSwitchText();
                    }

                    @Override
                    public void onAuthenticationTypeSelectionRequested(SecondFactorAuthenticationTypeSelector secondFactorAuthenticationTypeSelector) {
                        // The dialog cannot be dismissed by back or outside taps, so the selector
                        // always gets one of three answers: fingerprint, PIN, or select(false,
                        // null) for cancel.
                        new AlertDialog.Builder(getActivity())
                                .setMessage("Please select second factor authentication type")
                                .setCancelable(false)
                                .setPositiveButton("Fingerprint", (dialog, which) -> secondFactorAuthenticationTypeSelector.select(true, SecondFactorAuthenticationType.FINGERPRINT))
                                .setNegativeButton("Passcode", (dialog, which) -> secondFactorAuthenticationTypeSelector.select(true, SecondFactorAuthenticationType.PIN))
                                .setNeutralButton("Cancel", (dialog, which) -> secondFactorAuthenticationTypeSelector.select(false, null))
                                .show();
                    }
                });
            } catch (URISyntaxException urise) {
                closeDialogs();
                urise.printStackTrace();
            }
        } else {
            closeDialogs();
            setBadge(false);
        }
    }

    /**
     * Convenience overloads: reRegister defaults to false and errMsg to an empty string.
     */
    public void removeMobileBadge() {
        removeMobileBadge(false, "");
    }

    public void removeMobileBadge(String errMsg) {
        removeMobileBadge(false, errMsg);
    }

    public void removeMobileBadge(Boolean reRegister) {
        removeMobileBadge(reRegister, "");
    }

    /**
     * Removal needs both a stored badge number and at least one local credential. Only the first
     * credential is removed. If either check fails, the loading dialog opened here is closed.
     */
    public void removeMobileBadge(Boolean reRegister, final String errMsg) {
        // On the server path, the loading dialog opened here is closed inside the observer, after
        // the response arrives.
        openLoadingDialog();
        if(!Session.getMobileBadgeCard().isEmpty()) {
            if(credentials.size() > 0) {
                MobileCredential mobileCredential = credentials.get(0);
                String employeeId = Session.getEmployeeDetail().employeeId;
                String cardNumber = Session.getMobileBadgeCard();
                // The server request names the employee and the stored badge number, while the SDK
                // deletion below uses the first local credential.
                EmployeeRemoveMobileBadge emrb = new EmployeeRemoveMobileBadge(employeeId, cardNumber);

                if (delOnlyLocalRegistration) {
                    if (null != mobileCredential) {
                        onRemoveMobileBadgeFinished(mobileCredential);
                    }
                } else {
                    // A null response only closes the dialog. On success the local credential is
                    // deleted, and reRegister adds a Registration Error toast after that. On
                    // failure the local credential is kept and an error toast is shown.
                    viewModel.removeMobileBadge(emrb).observe(this, response -> {
                        if (response != null) {
                            if (response.success) {
                                if (mobileCredential != null) {
                                    onRemoveMobileBadgeFinished(mobileCredential);
                                }
                                if (reRegister) {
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
            }
        } else {
            closeDialogs();
        }
    }

    /**
     * Deletes the credential through the SDK with the default delete option and commits the result
     * in its callback.
     */
    public void onRemoveMobileBadgeFinished(MobileCredential mobileCredential) {
        // The target state is forced off only on success. On error it is set back on, as the
        // credential is still there.
        mobileAccess.deleteMobileCredential(mobileCredential, DeleteOption.DEFAULT, (credential, error) -> {
            if (error != null) {
                doToast("Error " + error.getLocalizedMessage(), true, Snackbar.LENGTH_LONG, MessageType.ERROR);
                switchTargetState = true;
            } else {
                doToast("Mobile Badge Access Disabled", false, Snackbar.LENGTH_LONG, MessageType.SUCCESS);
                switchTargetState = false;
                // Clearing the stored badge number makes a later removeMobileBadge stop at its
                // empty-card check.
                setCredentials(mobileAccess.getMobileCredentials());
                Session.setMobileBadgeCard("");
            }
            setSwitchText();
        });
    }

    /**
     * Stores the state on the matching entry in readers; a reader that is not in the list is left
     * untracked.
     */
    public void setReaderVisualState(Reader reader, ReaderVisualState state) {
        int index = findReaderIndex(reader);
        if (index >= 0) {
            readers.get(index).VisualState = state;
        }

        switch(state) {
            case NORMAL:
                break;
            case DENIED:
                break;
            case GRANTED:
                break;
            case CONNECTING:
                break;
        }
    }
    
    /**
     * Registers the same three listeners that onDestroy removes; called once from onCreateView.
     */
    public void setupReader() {
        mobileAccess.addSdkStateListener(this);
        mobileAccess.addReaderUpdateListener(this);
        mobileAccess.addAutomaticAccessListener(this);
    }

    /**
     * Each report shows a scanning or not-scanning toast, then walks the states in order. Every
     * state overwrites mobileAccessState, so the last one in the collection is what
     * isDeviceStateOk later checks. Example: BLE_ERROR_DISABLED followed by a state handled by
     * default shows the Bluetooth toast but stores the later state, which passes the gate.
     */
    @Override
    public void onStateChanged(boolean isScanning, Collection<MobileAccessState> state) {
        if (isScanning) {
            doToast("Scanning for readers...", false, Snackbar.LENGTH_SHORT, MessageType.PENDING);
        } else {
            doToast("Not scanning for readers!", false, Snackbar.LENGTH_SHORT, MessageType.INFORMATION);
        }
        
        for (MobileAccessState mobileAccessState : state) {
            switch (mobileAccessState) {
                case ERROR_NO_CREDENTIALS:
                    break;
                case ERROR_NO_PASSCODE_SET:
                    this.mobileAccessState = MobileAccessState.ERROR_NO_PASSCODE_SET;
                    doToast(this.getToastMessage(this.mobileAccessState), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                    // continue skips the shared store-and-toast step after the switch, since these
                    // cases have already done both.
                    continue;
                case CREDENTIAL_REQUIRES_BIOMETRICS_ENROLMENT:
                    this.mobileAccessState = MobileAccessState.CREDENTIAL_REQUIRES_BIOMETRICS_ENROLMENT;
                    doToast(this.getToastMessage(this.mobileAccessState), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                    break;
                case BLE_ERROR_DISABLED:
                    this.mobileAccessState = MobileAccessState.BLE_ERROR_DISABLED;
                    doToast(this.getToastMessage(this.mobileAccessState), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                    continue;
                case BLE_ERROR_NO_LOCATION_PERMISSION:
                    this.mobileAccessState = MobileAccessState.BLE_ERROR_NO_LOCATION_PERMISSION;
                    doToast(this.getToastMessage(this.mobileAccessState), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                    // Runtime permission requests exist from API 23 (M) on; older versions grant
                    // location at install time.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                PERMISSION_REQUEST_FINE_LOCATION);
                    }
                    continue;
                case BLE_ERROR_LOCATION_SERVICE_DISABLED:
                    this.mobileAccessState = MobileAccessState.BLE_ERROR_LOCATION_SERVICE_DISABLED;
                    doToast(this.getToastMessage(this.mobileAccessState), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                    continue;
                case ERROR_NO_BLE_FEATURE:
                    this.mobileAccessState = MobileAccessState.ERROR_NO_BLE_FEATURE;
                    doToast(this.getToastMessage(this.mobileAccessState), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                    continue;
                case ERROR_UNSUPPORTED_OS_VERSION:
                    this.mobileAccessState = MobileAccessState.ERROR_UNSUPPORTED_OS_VERSION;
                    doToast(this.getToastMessage(this.mobileAccessState), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                    continue;
                // Any other state is stored without a toast.
                default:
                    this.mobileAccessState = mobileAccessState;
                    continue;
            }
            // no-credentials and biometrics states store and show their message here
            this.mobileAccessState = mobileAccessState;
            doToast(this.getToastMessage(this.mobileAccessState), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
        }
    }

    /**
     * Gates badge enrolment. Any stored blocking state shows its message and returns false. Every
     * other state passes, as does no state at all before the SDK has reported one.
     */
    public boolean isDeviceStateOk() {
        boolean rv;
        if (this.mobileAccessState == null) return true;
        switch (this.mobileAccessState) {
            case ERROR_NO_PASSCODE_SET:
                rv = false;
                doToast(this.getToastMessage(this.mobileAccessState), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                break;
            case CREDENTIAL_REQUIRES_BIOMETRICS_ENROLMENT:
                rv = false;
                doToast(this.getToastMessage(this.mobileAccessState), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                break;
            case BLE_ERROR_DISABLED:
                rv = false;
                doToast(this.getToastMessage(this.mobileAccessState), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                break;
            case BLE_ERROR_NO_LOCATION_PERMISSION:
                rv = false;
                doToast(this.getToastMessage(this.mobileAccessState), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            PERMISSION_REQUEST_FINE_LOCATION);
                }
                break;
            case BLE_ERROR_LOCATION_SERVICE_DISABLED:
                rv = false;
                doToast(this.getToastMessage(this.mobileAccessState), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                break;
            case ERROR_NO_BLE_FEATURE:
                rv = false;
                doToast(this.getToastMessage(this.mobileAccessState), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                break;
            case ERROR_UNSUPPORTED_OS_VERSION:
                rv = false;
                doToast(this.getToastMessage(this.mobileAccessState), true, Snackbar.LENGTH_LONG, MessageType.INFORMATION);
                break;
            default:
                rv = true;
                break;
        }
        return rv;
    }

    /**
     * Maps each blocking state, plus ERROR_NO_CREDENTIALS, to user text; any other state gives an
     * empty string.
     */
    public String getToastMessage(MobileAccessState mobileAccessState) {
        String toastMessage;

        switch (mobileAccessState) {
            case ERROR_NO_PASSCODE_SET:
                toastMessage = "Please set a passcode on your device";
                break;
            case CREDENTIAL_REQUIRES_BIOMETRICS_ENROLMENT:
                toastMessage = "Fingerprint is required. Please set up in your phone system settings";
                break;
            case BLE_ERROR_DISABLED:
                toastMessage = "Bluetooth is disabled, please turn it on";
                break;
            case BLE_ERROR_NO_LOCATION_PERMISSION:
                toastMessage = "Please grant permission to use your location to enable background scanning";
                break;
            case BLE_ERROR_LOCATION_SERVICE_DISABLED:
                toastMessage = "Please enable location services to allow bluetooth connectivity.";
                break;
            case ERROR_NO_BLE_FEATURE:
                toastMessage = "This device does not support bluetooth";
                break;
            case ERROR_UNSUPPORTED_OS_VERSION:
                toastMessage = "Your device operating system version is not supported";
                break;
            case ERROR_NO_CREDENTIALS:
                toastMessage = "Please register";
                break;
            default:
                toastMessage = "";
                break;
        }
        return toastMessage;
    }

    /**
     * Only ATTRIBUTES_CHANGED and READER_UNAVAILABLE change the list; any other update type is
     * ignored.
     */
    @Override
    public void onReaderUpdated(ReaderAttributes reader, ReaderUpdateType readerUpdateType) {
        if (readerUpdateType.equals(ReaderUpdateType.ATTRIBUTES_CHANGED)) {
            int index = findReaderIndex(reader);
            // A new reader goes to the front with no visual state yet, so the picker lists the
            // newest reader first. A known reader gets its attributes replaced but keeps its
            // position and visual state.
            if (index == -1) {
                // add
                readers.add(0, new ReaderWithVisualState(reader, null));
            }
            else{
                // update
                readers.get(index).Reader = reader;
            }
        }
        else if (readerUpdateType.equals(ReaderUpdateType.READER_UNAVAILABLE)) {
            int index = findReaderIndex(reader);
            if (index >= 0) {
                readers.remove(index);
            }
        }
    }

    @Override
    public void onReturnToReaderRequired(Reader reader) {
    }

    @Override
    public void onReturnedToReader(Reader reader) {
    }

    /**
     * Starts an access attempt for the chosen reader, passing this fragment as the listener.
     */
    public void onReaderClicked(Reader reader) {
        mobileAccess.requestAccess(reader, this);
    }

    @Override
    public void onAccessStarted(Reader reader) {
        setReaderVisualState(reader, ReaderVisualState.CONNECTING);
        doToast("Connecting", false, Snackbar.LENGTH_LONG, MessageType.PENDING);
    }

    @Override
    public void onAccessCompleted(Reader reader, AccessResult accessResult, ReaderConnectionError errorResult) {
        // A null result counts as denied, as does a result that does not grant access.
        if (accessResult != null && accessResult.isAccessGranted()) {
            setReaderVisualState(reader, ReaderVisualState.GRANTED);
            doToast("Granted", false, Snackbar.LENGTH_LONG, MessageType.SUCCESS);
        }
        else{
            setReaderVisualState(reader, ReaderVisualState.DENIED);
            doToast("Denied", false, Snackbar.LENGTH_LONG, MessageType.ERROR);
        }
        // The reset to NORMAL runs on the main thread one second later, whatever thread delivered
        // this callback. The reader is looked up again at that point, so a reader removed in the
        // meantime is skipped.
        Handler handle = new Handler(Looper.getMainLooper());
        handle.postDelayed(() -> setReaderVisualState(reader, ReaderVisualState.NORMAL), 1000);
    }

    /**
     * Pairs a reader's latest attributes with its last visual state; onReaderUpdated and
     * setReaderVisualState replace both fields in place.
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
     * States an access attempt moves through: CONNECTING, then GRANTED or DENIED, then NORMAL one
     * second later.
     */
    private enum ReaderVisualState {
        CONNECTING,
        GRANTED,
        DENIED,
        NORMAL
    }
    
    /**
     * Linear search by reader id using equals; returns the first match or -1. onReaderUpdated
     * passes ReaderAttributes here, so that type is a Reader.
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
     * Shows each message twice. One is a Snackbar anchored to the badge coordinator layout, with a
     * rounded background and black text. The other is a ChocoBar on the host activity, with an
     * icon chosen by message type. The same length value is the duration for both.
     */
    public void doToast(String message, Boolean error, int length, MessageType msgType) {
        Snackbar snackbar = Snackbar.make(this.badgeCardView, message, length);
        View view = snackbar.getView();
        Drawable background = context.getDrawable(R.drawable.shape_rounded_background_view);
        view.setBackground(background);
        snackbar.setTextColor(Color.BLACK);
        snackbar.show();

        // Stays 0 for any MessageType not listed below.
        int icon = 0;
        switch(msgType) {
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

        ChocoBar.builder().setBackgroundColor(Color.WHITE).setTextSize(16)
                .setTextColor(Color.BLACK)
                .setTextTypeface(Typeface.create(String.valueOf(R.font.gotham_medium),0))
                .setText(message).setMaxLines(2)
                .setIcon(icon)
                .setActivity(getActivity()).setDuration(length).build().show();
    }

}
