/*
 * Drives the mobile badge screen: a two-sided card that flips between a front with the employee's
 * photo, name and badge ID and a back shown while badge access is off, plus tiles that open doors
 * in three ways. Employee details load in onResume and decide which side is shown and whether the
 * badge-request dialog appears. Reader and key work is handed to a GallagherBadgeService built in
 * setListeners, whose callbacks update the tiles. The BLE tile scans for a nearby reader and
 * writes the badge number to it over GATT. The fields showingFront, badgeNumber and photoExists
 * carry state between these paths.
 */
package com.ixvivik.insidetesla.fragment;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mellarel.security.mobileaccess.MobileCredential;
import com.mellarel.security.mobileaccess.Reader;
import com.mellarel.security.mobileaccess.ReaderAction;
import com.mellarel.security.mobileaccess.ReaderAttributes;
import com.mellarel.security.mobileaccess.SecondFactorAuthenticationType;
import com.mellarel.security.mobileaccess.SecondFactorAuthenticationTypeSelector;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.EmployeeType;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.MessageType;
import com.ixvivik.insidetesla.enums.ParcelableKeyType;
import com.ixvivik.insidetesla.enums.RequestCodeType;
import com.ixvivik.insidetesla.enums.RequestKeyType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ConfigHelper;
import com.ixvivik.insidetesla.helper.DeviceHelper;
import com.ixvivik.insidetesla.helper.ImageHelper;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.SwipeListener;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.employee.EmployeeDetail;
import com.ixvivik.insidetesla.model.employee.EmployeeGallagherBadgePhoto;
import com.ixvivik.insidetesla.model.mobileauth.ReaderWithVisualState;
import com.ixvivik.insidetesla.model.organization.LocationsAndRegions;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;
import com.ixvivik.insidetesla.service.GallagherBadgeService;
import com.ixvivik.insidetesla.viewmodel.MobileBadgeViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The screen is rebuilt in onCreateView, refreshed in onResume, put back on the side that matches
 * badge access in onPause, and its service listeners, session photo and GATT handle are released
 * in onDestroy.
 */
public class MobileBadgeFragment extends BaseLogFragment {

    /**
     * Argument key for fromLogin. When it is true the settings link, add-photo button and secret
     * button are turned off, and details come from the session instead of the network.
     */
    private static final String FROM_LOGIN = "fromLogin";
    /**
     * File name shared by the Picasso save target and the fromLogin load, so a photo saved on a
     * normal visit is the one shown on a later login visit.
     */
    private static final String BADGE_PHOTO_FILE_NAME = "badgePhoto.jpg";

    /**
     * Request code 1 is also the code used for the Bluetooth, camera and storage permission
     * requests further down.
     */
    private static final int PERMISSION_REQUEST_ENABLE_BT = 1;
    private static final int PERMISSION_REQUEST_FINE_LOCATION = 2;
    /**
     * Delay in milliseconds before the BLE tile is reset after a scan failure, a failed service
     * discovery or a characteristic write.
     */
    private static final long VISIBILITY_RESET_PERIOD = 2000;
    /**
     * Upper limit in milliseconds on one BLE scan, after which the scan is stopped and the tile
     * reset.
     */
    private static final long SCAN_PERIOD = 5000;

    private MobileBadgeViewModel viewModel;
    private GallagherBadgeService badgeService;

    private AnimatorSet animLeftIn, animLeftOut;
    private AnimatorSet animRightIn, animRightOut;
    private BluetoothLeScanner bleScanner;
    private ScanSettings scanSettings;
    private BluetoothManager btManager;
    private BluetoothAdapter btAdapter;
    private BluetoothGatt gatt;

    private ConstraintLayout cardLayout;
    private ConstraintLayout cardLayoutFront;
    private ConstraintLayout cardLayoutBack;

    private ShapeableImageView profileImage;
    private Button addPhotoButton;
    private TextView displayNameText;

    private TextView employeeTypeText;
    private TextView badgeIdText;
    private View employeeColorBar;

    private TextView disabledText;
    private TextView settingsLinkText;

    private RelativeLayout gallagherLayout;
    private TextView readerNameText;

    private TextView actionsText;

    private LinearLayout saltoLayout;

    private LinearLayout bleScanLayout;

    private ImageView teslaLogoImage;

    private View secretButton;

    private float scale;
    /**
     * Signal-strength floor in dBm, replaced from the session in setListeners. A scan result must
     * be stronger than this, so with -47 a reading of -40 connects and one of -60 is ignored.
     */
    private int rssi = -47;
    /**
     * Empty until onEmployeeDetailSuccess copies a badge ID in. The BLE tile refuses to start
     * while it is empty, and the GATT write is skipped unless it is numeric.
     */
    private String badgeNumber = "";
    private boolean fromLogin;
    /**
     * Starts false, so the back side counts as showing until the first flip. Each flip method
     * toggles it.
     */
    private boolean showingFront = false;
    /**
     * Goes up only on flips from front to back, in both flip methods.
     */
    private int flipCount = 0;
    private int secretTapCount = 0;

    /**
     * Toggled by a long press on the reader tile. While true, the reader callbacks stop showing or
     * hiding the actions link.
     */
    private boolean forceActions = false;
    /**
     * Set by the Picasso callbacks or by the stored-file check. It decides whether the add-photo
     * button shows and whether the current badge photo is fetched before the photo browser opens.
     */
    private boolean photoExists = false;
    /**
     * Encoded photo handed to the photo browser through the session. It is set to an empty string
     * when no photo exists or the fetch returns null.
     */
    private String employeeGallagherBadgePhoto;
    /**
     * Discovered GATT characteristics are compared with this UUID, and only a match receives the
     * badge bytes.
     */
    private final UUID btWriteCharacteristic = UUID.fromString("0000aa00-0000-1000-8000-00805f9b0c27"); // RFIDeas

    /**
     * Without arguments, fromLogin keeps its default of false.
     */
    public static MobileBadgeFragment newInstance(){
        return new MobileBadgeFragment();
    }

    /**
     * Stores fromLogin in the arguments bundle so onCreate can read it back after the fragment is
     * recreated.
     */
    public static MobileBadgeFragment newInstance(boolean fromLogin) {
        MobileBadgeFragment mobileBadgeFragment = new MobileBadgeFragment();

        Bundle args = new Bundle();
        args.putBoolean(FROM_LOGIN, fromLogin);

        mobileBadgeFragment.setArguments(args);
        return mobileBadgeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the no-argument factory was used, and then fromLogin stays
        // false.
        if (getArguments() != null) {
            fromLogin = getArguments().getBoolean(FROM_LOGIN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobile_badge, container, false);
        // Screen density scales the camera distance set in setFlipSwipeListener.
        scale = context.getResources().getDisplayMetrics().density;
        // Four animator sets drive the flips. The left pair serves flipBadgeViewRight and the
        // right pair serves flipBadgeViewLeft.
        animLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.card_flip_left_in);
        animLeftOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.card_flip_left_out);
        animRightIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.card_flip_right_in);
        animRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.card_flip_right_out);
        viewModel = getViewModel(MobileBadgeViewModel.class);

        setupFragment(R.string.title_my_badge, true);
        showToolbar(true);
        // Views must be bound before setListeners, because it attaches handlers to them and sets
        // their state.
        setViews(view);
        setListeners();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // badgeService is null in demo mode because setListeners returns before creating it.
        // Otherwise credentials are re-synced each time the screen comes back.
        if (badgeService != null) {
            badgeService.syncCredentials();
        }
        // Runs on every resume, so returning from settings or from the photo browser reloads the
        // details and re-decides the card side.
        getEmployeeDetail();
    }

    @Override
    public void onPause() {
        // Flips once whenever showingFront differs from badge access: with access on it makes sure
        // the front shows, and with access off it makes sure the back shows.
        if ((Session.getBadgeAccess() && !showingFront) || (!Session.getBadgeAccess() && showingFront)) {
            flipBadgeViewRight();
        }

        // Stops any scan still running so it does not outlive the visible screen.
        if (btAdapter != null && btAdapter.isEnabled()) {
            scanBleDevice(false);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clears the toolbar action button that setListeners may have set for the tutorial.
        setActionButton(0, null);
        if (badgeService != null) {
            badgeService.removeListeners();
        }
        // Drops the photo handed to the photo browser so it does not stay in the session after the
        // screen is gone.
        Session.setEncodedGallagherBadgePhoto(null);
        // The handle is set to null even when closing is skipped for lack of the connect
        // permission, so a later scan starts a fresh connection.
        if (gatt != null) {
            if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                gatt.close();
            }
            gatt = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling request code 1 finishes the whole activity. Every other result goes to the
        // superclass.
        if (requestCode == PERMISSION_REQUEST_ENABLE_BT && resultCode == Activity.RESULT_CANCELED) {
            requireActivity().finish();
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Binds views and applies theme colors, sizes, corner radii and transparent strokes. The
     * gallagher, salto and BLE tiles get the same styling so that the later stroke changes only
     * switch color.
     */
    private void setViews(View view) {
        cardLayout = view.findViewById(R.id.cardLayout);
        cardLayoutFront = view.findViewById(R.id.cardLayoutFront);
        cardLayoutBack = view.findViewById(R.id.cardLayoutBack);
        profileImage = view.findViewById(R.id.profileImage);
        addPhotoButton = view.findViewById(R.id.addPhotoButton);
        displayNameText = view.findViewById(R.id.displayNameText);
        employeeTypeText = view.findViewById(R.id.employeeTypeText);
        badgeIdText = view.findViewById(R.id.badgeIdText);
        employeeColorBar = view.findViewById(R.id.employeeColorBar);
        disabledText = view.findViewById(R.id.disabledText);
        settingsLinkText = view.findViewById(R.id.settingsLinkText);

        gallagherLayout = view.findViewById(R.id.gallagherLayout);
        TextView gallagherText = gallagherLayout.findViewById(R.id.gallagherText);
        ImageView gallagherImage = gallagherLayout.findViewById(R.id.gallagherImage);
        readerNameText = gallagherLayout.findViewById(R.id.readerNameText);

        actionsText = view.findViewById(R.id.actionsText);

        saltoLayout = view.findViewById(R.id.saltoLayout);
        TextView saltoText = saltoLayout.findViewById(R.id.saltoText);
        ImageView saltoImage = saltoLayout.findViewById(R.id.saltoImage);

        bleScanLayout = view.findViewById(R.id.bleScanLayout);
        TextView bleScanText = bleScanLayout.findViewById(R.id.bleScanText);
        ImageView bleScanImage = bleScanLayout.findViewById(R.id.bleScanImage);
        TextView bleScanDescription = bleScanLayout.findViewById(R.id.bleScanDescription);

        teslaLogoImage = view.findViewById(R.id.teslaLogoImage);
        secretButton = view.findViewById(R.id.secretButton);

        // The background comes from ColorHelper rather than the layout, so it follows the helper's
        // current theme.
        view.setBackgroundColor(ColorHelper.backgroundPrimary());

        // Both faces get the same elevation so neither shadow jumps during a flip.
        cardLayoutFront.setElevation(10);
        cardLayoutBack.setElevation(10);

        badgeIdText.setText(R.string.text_mobile_badge_badge_id);
        actionsText.setText(R.string.button_mobile_badge_actions);

        ViewHelper.setRadius(gallagherLayout, 5);
        ViewHelper.setStroke(gallagherLayout, Color.TRANSPARENT, 3);
        gallagherImage.setColorFilter(ColorHelper.foregroundLowContrast());
        gallagherText.setTextColor(ColorHelper.foregroundHighContrast());
        gallagherText.setTextSize(TextSizeHelper.large());
        readerNameText.setTextColor(ColorHelper.foregroundLowContrast());
        readerNameText.setTextSize(TextSizeHelper.normal());

        ViewHelper.setRadius(saltoLayout, 5);
        ViewHelper.setStroke(saltoLayout, Color.TRANSPARENT, 3);
        saltoImage.setColorFilter(ColorHelper.foregroundLowContrast());
        saltoText.setTextColor(ColorHelper.foregroundHighContrast());
        saltoText.setTextSize(TextSizeHelper.large());

        ViewHelper.setRadius(bleScanLayout, 5);
        ViewHelper.setStroke(bleScanLayout, Color.TRANSPARENT, 3);
        bleScanImage.setColorFilter(ColorHelper.foregroundLowContrast());
        bleScanText.setTextColor(ColorHelper.foregroundHighContrast());
        bleScanText.setTextSize(TextSizeHelper.large());
        bleScanDescription.setTextColor(ColorHelper.foregroundLowContrast());
        bleScanDescription.setTextSize(TextSizeHelper.normal());
    }

    /**
     * Wires the screen up once per view. In demo mode it only shows a dialog and returns, which
     * leaves badgeService null, so isStateOk stays false and every tile action does nothing.
     */
    private void setListeners() {
        if (Session.getDemoMode()) {
            openMessageDialog(string(R.string.text_mobile_badge_in_demo_mode));
            return;
        }

        // A negative stored value replaces the default threshold of -47. Stored values of zero or
        // above fall back to -47.
        rssi = (Session.getAndroidRssi() < 0) ? Session.getAndroidRssi() : -47;

        // The info button opens the tutorial only when that feature is active.
        if (SessionHelper.isFeatureActive(FeatureType.MOBILE_BADGE_TUTORIAL)) {
            setActionButton(R.drawable.ic_info, () -> navigationManager.openBadgeTutorialDialog());
        }

        // The service is created before setViewsForBadgeState so the tile listeners set there act
        // on a live service.
        setBadgeServiceListeners();
        setViewsForBadgeState();
        setFlipSwipeListener();

        // Returning false does not consume the long press, so a click can still fire afterwards.
        gallagherLayout.setOnLongClickListener(v -> {
            onGallagherLongClick();
            return false;
        });

        addPhotoButton.setOnClickListener(v -> onAddPhotoClick());

        secretButton.setOnClickListener(v-> onSecretButtonClick());
        secretButton.setOnLongClickListener(v-> {
            onSecretButtonLongClick();
            return false;
        });

        // The reader list screen sends its result to the activity's fragment manager under this
        // key. The listener unwraps the ReaderWithVisualState and requests access through that
        // reader.
        requireActivity().getSupportFragmentManager().setFragmentResultListener(
                RequestKeyType.BADGE_READER.getValue(),
                getViewLifecycleOwner(),
                (requestKey, bundle) -> onReaderClicked(
                        ((ReaderWithVisualState)bundle.getParcelable(
                                ParcelableKeyType.BADGE_READER_WITH_ATTRIBUTES.getValue())).reader
                )
        );

        // The reader-actions dialog returns a reader and an action. onReaderActionClicked drops
        // the result if either is null.
        requireActivity().getSupportFragmentManager().setFragmentResultListener(
                RequestKeyType.READER_ACTIONS.getValue(),
                getViewLifecycleOwner(),
                (requestKey, bundle) -> onReaderActionClicked(
                        bundle.getParcelable(ParcelableKeyType.GALLAGHER_READER.getValue()),
                        bundle.getParcelable(ParcelableKeyType.GALLAGHER_READER_ACTION.getValue())
                )
        );
    }

    /**
     * Applies badge access to the tiles: with access on, all three tiles are visible and enabled;
     * with access off, they are hidden and disabled and the disabled text shows.
     */
    private void setViewsForBadgeState() {
        setAllButtonsVisibility();

        // The two strings and two colors go to spanBuilder in matching order: a low-contrast
        // colored first part whose wording depends on access, then the primary-colored
        // profile-settings part.
        ArrayList<String> text = new ArrayList<>();
        ArrayList<Integer> textColors = new ArrayList<>();
        textColors.add(ColorHelper.foregroundLowContrast());
        textColors.add(ColorHelper.primary());

        if (Session.getBadgeAccess()) {
            disabledText.setVisibility(View.INVISIBLE);
            gallagherLayout.setVisibility(View.VISIBLE);
            saltoLayout.setVisibility(View.VISIBLE);
            bleScanLayout.setVisibility(View.VISIBLE);

            gallagherLayout.setEnabled(true);
            saltoLayout.setEnabled(true);
            bleScanLayout.setEnabled(true);

            readerNameText.setText(R.string.text_mobile_badge_access_on);
            text.add(string(R.string.text_mobile_badge_can_be_disabled));
        }
        else {
            disabledText.setVisibility(View.VISIBLE);
            gallagherLayout.setVisibility(View.INVISIBLE);
            saltoLayout.setVisibility(View.INVISIBLE);
            bleScanLayout.setVisibility(View.INVISIBLE);

            gallagherLayout.setEnabled(false);
            saltoLayout.setEnabled(false);
            bleScanLayout.setEnabled(false);

            readerNameText.setText(R.string.text_mobile_badge_access_off);
            text.add(string(R.string.text_mobile_badge_can_be_enabled));
        }

        text.add(string(R.string.text_mobile_badge_profile_settings));
        settingsLinkText.setText(StringHelper.spanBuilder(text, textColors), TextView.BufferType.SPANNABLE);
    }

    private void setBadgeServiceListeners() {
        // Forwards the service's toasts and dialogs to this fragment's own helpers.
        GallagherBadgeService.MessageListener messageCallback = new GallagherBadgeService.MessageListener() {
            @Override
            public void toast(String message, int length, MessageType type) {
                openToast(message, length, type);
            }

            @Override
            public void message(String title, String body, int icon) {
                openMessageDialog(title, body, icon);
            }
        };

        // Updates the reader tile as the service reports reader changes, and handles the salto key
        // events and location permission requests.
        GallagherBadgeService.ReaderListener readerCallback = new GallagherBadgeService.ReaderListener() {
            @Override
            public void onReaderChanged(ReaderAttributes attributes, ReaderWithVisualState selectedReader) {
                readerNameText.setText(attributes.getName());

                // Shows the actions link wired to the newly selected reader, unless forceActions
                // has taken over the link.
                if (!forceActions) {
                    actionsText.setVisibility(View.VISIBLE);
                    actionsText.setOnClickListener(v -> onActionsTextClick(selectedReader));
                }
            }

            // Resets the reader label to its access-on text and restores every tile's stroke and
            // listener.
            @Override
            public void onReaderUnavailable() {
                readerNameText.setText(R.string.text_mobile_badge_access_on);
                setAllButtonsVisibility();
            }

            // Hides the actions link and removes its listener when the selection stays the same,
            // unless forceActions is set.
            @Override
            public void onReaderUnchanged(ReaderWithVisualState selectedReader) {
                if (!forceActions) {
                    actionsText.setVisibility(View.GONE);
                    actionsText.setOnClickListener(null);
                }
            }

            @Override
            public void onShowReaderActions(ArrayList<ReaderAction> actions, Reader reader) {
                navigationManager.openReaderActionsDialog(actions, reader);
            }

            // Both the key update and the timeout restore the salto tile that onSaltoClick
            // highlighted and locked.
            @Override
            public void onSaltoKeysUpdated() {
                setSaltoVisibility();
            }

            @Override
            public void onSaltoTimeout() {
                setSaltoVisibility();
            }

            // Uses PERMISSION_REQUEST_FINE_LOCATION (2) as the request code.
            @Override
            public void checkPermission() {
                 DeviceHelper.checkPermission(context, getActivity(), Manifest.permission.ACCESS_FINE_LOCATION, PERMISSION_REQUEST_FINE_LOCATION);
            }
        };

        // Reacts to second-factor prompts and to the results of badge requests and removals.
        GallagherBadgeService.BadgeListener badgeCallback = new GallagherBadgeService.BadgeListener() {
            @Override
            public void onAuthTypeRequested(SecondFactorAuthenticationTypeSelector authTypeSelector) {
                closeDialogs();
                // The dialog can't be cancelled, so the selector always receives one of three
                // answers: fingerprint, PIN, or a refusal with select(false, null).
                new AlertDialog.Builder(requireActivity())
                        .setMessage(string(R.string.text_mobile_badge_select_auth_method))
                        .setCancelable(false)
                        .setPositiveButton(string(R.string.button_mobile_badge_fingerprint), (dialog, id) -> authTypeSelector.select(true, SecondFactorAuthenticationType.FINGERPRINT))
                        .setNegativeButton(string(R.string.button_mobile_badge_passcode), (dialog, id) -> authTypeSelector.select(true, SecondFactorAuthenticationType.PIN))
                        .setNeutralButton(string(R.string.button_mobile_badge_cancel), (dialog, id) -> authTypeSelector.select(false, null))
                        .show();
            }

            @Override
            public void onCredentialsSet() {
            }

            // Brings the front into view after a badge is granted, then re-applies the access-on
            // tile state.
            @Override
            public void onRequestBadgeSuccess() {
                if (!showingFront) {
                    flipBadgeViewRight();
                }
                setViewsForBadgeState();
            }

            @Override
            public void onRequestBadgeError(String error) {
                closeDialogs();
            }

            @Override
            public void onRequestBadgeComplete() {
                closeDialogs();
                if (isAutoBadgeTutorialAvailable()) {
                    navigationManager.openBadgeTutorialDialog();
                }
            }

            // Turns to the back after the badge is removed, then re-applies the access-off state.
            @Override
            public void onRemoveBadgeSuccess() {
                if (showingFront) {
                    flipBadgeViewLeft();
                }
                setViewsForBadgeState();
            }

            @Override
            public void onRemoveBadgeError(String error) {
                closeDialogs();
            }

            @Override
            public void onRemoveBadgeComplete() {
                closeDialogs();
                if (isAutoBadgeTutorialAvailable()) {
                    navigationManager.openBadgeTutorialDialog();
                }
            }
        };

        // The three listeners are passed in when the service is built, so they are in place before
        // onResume or any tile click uses the service.
        badgeService = new GallagherBadgeService(messageCallback, readerCallback, badgeCallback);
    }

    /**
     * Sets up the card flip and routes swipes, taps and double taps on the card.
     */
    private void setFlipSwipeListener() {
        // A camera distance of 8000 times density keeps the 3D perspective mild during the flip.
        // At density 2.0 it becomes 16000.
        cardLayoutFront.setCameraDistance(8000 * scale);
        cardLayoutBack.setCameraDistance(8000 * scale);

        // Swiping right and left pick the two flip animation directions. Each swipe still toggles
        // showingFront.
        cardLayout.setOnTouchListener(new SwipeListener(getActivity()) {
            public void onSwipeRight() {
                flipBadgeViewRight();
            }

            public void onSwipeLeft() {
                flipBadgeViewLeft();
            }

            public void onClick() {
                if (addPhotoButton.getVisibility() == View.VISIBLE) {
                    onAddPhotoClick();
                }
            }

            // Registration details open only from the front side.
            public void onDoubleClick() {
                if (!showingFront) return;
                onProfileDoubleClick();
            }

            public void onLongClick() {}
        });
    }

    /**
     * Asks for the connect and scan permissions on Android 12 and later and returns true only when
     * both are already granted. Below Android 12 it returns false without asking. The callers
     * shown ignore the result.
     */
    private boolean checkBluetoothPermissions() {
        // Check permissions for Android 12.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] permissions = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
            if (getContext() == null) {
                return false;
            }

            // Request code 1 is used here, the same code as PERMISSION_REQUEST_ENABLE_BT.
            if (!DeviceHelper.hasPermissions(requireContext(), permissions)) {
                ActivityCompat.requestPermissions(requireActivity(), permissions, 1);
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * True only when the service exists and reports both Bluetooth state and its own state as
     * ready. Every tile action and the request dialog check this first.
     */
    private boolean isStateOk() {
        if (badgeService == null)
            return false;

        return badgeService.isBluetoothStateOk() && badgeService.isGallagherStateOk();
    }

    /**
     * Offers to request a mobile badge. Only "proceed" sends the request. Cancelling or pressing
     * back closes the dialog and may start the first-visit tutorial.
     */
    private void createBadgeMessageDialog() {
        if (!isStateOk()) return;

        ConfirmationItem confirmation = new ConfirmationItem();
        confirmation.title = string(R.string.subtitle_mobile_badge_access);
        confirmation.buttonText1 = string(R.string.button_mobile_badge_nevermind);
        confirmation.buttonText2 = string(R.string.button_mobile_badge_proceed);
        confirmation.celebrate = false;
        confirmation.description = string(R.string.text_mobile_badge_request);

        navigationManager.openMessageDialog(confirmation, new MessageConfirmationFragment.OnButtonClickListener() {
            @Override
            public void onButton1Clicked() {
                closeDialogs();
                if (isAutoBadgeTutorialAvailable()) {
                    navigationManager.openBadgeTutorialDialog();
                }
            }

            @Override
            public void onButton2Clicked() {
                closeDialogs();
                requestMobileBadge();
            }

            @Override
            public void onBackPressed() {
                closeDialogs();
                if (isAutoBadgeTutorialAvailable()) {
                    navigationManager.openBadgeTutorialDialog();
                }
            }
        });
    }

    /**
     * Resets the settings link and all three tiles from current session state. This undoes the
     * highlight strokes and the listener removals made by the tile click handlers.
     */
    private void setAllButtonsVisibility() {
        setSettingsLabelVisibility();
        setGallagherVisibility();
        setSaltoVisibility();
        setBleScanVisibility();
    }

    /**
     * On the login path the link is hidden and its listener is cleared, so it can't be tapped.
     */
    private void setSettingsLabelVisibility() {
        settingsLinkText.setVisibility(!fromLogin ? View.VISIBLE : View.INVISIBLE);
        settingsLinkText.setOnClickListener(!fromLogin ? v -> navigationManager.openFragment(FragmentType.SETTINGS) : null);
    }

    /**
     * Each set*Visibility method restores a transparent stroke and, with access off, dims the tile
     * to half alpha and removes its click listener. The salto and BLE variants below follow the
     * same rule.
     */
    private void setGallagherVisibility() {
        ViewHelper.setStroke(gallagherLayout, Color.TRANSPARENT, 3);
        gallagherLayout.setAlpha(Session.getBadgeAccess() ? 1.0f : 0.5f);
        gallagherLayout.setOnClickListener(Session.getBadgeAccess() ? v -> onGallagherClick() : null);
    }

    private void setSaltoVisibility() {
        ViewHelper.setStroke(saltoLayout, Color.TRANSPARENT, 3);
        saltoLayout.setAlpha(Session.getBadgeAccess() ? 1.0f : 0.5f);
        saltoLayout.setOnClickListener(Session.getBadgeAccess() ? v -> onSaltoClick() : null);
    }

    private void setBleScanVisibility() {
        ViewHelper.setStroke(bleScanLayout, Color.TRANSPARENT, 3);
        bleScanLayout.setAlpha(Session.getBadgeAccess() ? 1.0f : 0.5f);
        bleScanLayout.setOnClickListener(Session.getBadgeAccess() ? v -> onBleScanClick() : null);
    }

    /**
     * Shows the add-photo button only when no photo exists and the screen was not reached from
     * login. In that case it also makes sure the front side is showing.
     */
    private void setAddPhotoVisibility() {
        if ((!photoExists && !fromLogin)) {
            addPhotoButton.setVisibility(View.VISIBLE);
            if (!showingFront) {
                flipBadgeViewRight();
            }
        }
        else {
            addPhotoButton.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a BLE scan when the device supports BLE and the adapter is on. In every other case it
     * resets the BLE tile, and when the adapter is missing or off it also asks the user to turn it
     * on.
     */
    private void setupBluetooth() {
        // Permission prompts may appear here, but setup continues whatever the result.
        checkBluetoothPermissions();

        if (!requireActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            setBleScanVisibility();
            return;
        }
        if (btManager == null) {
            btManager = (BluetoothManager) requireActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        }

        btAdapter = btManager.getAdapter();

        // A SecurityException from the enable request is caught and turned into a settings hint
        // dialog.
        if (btAdapter == null || !btAdapter.isEnabled()) {
            setBleScanVisibility();
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

            try {
                startActivityForResult(enableBtIntent, RequestCodeType.ENABLE_BLUETOOTH.getValue());
            } catch (SecurityException e) {
                openMessageDialog("Check Bluetooth Permissions", "Open your device's settings and allow Bluetooth and nearby connections to use your Mobile Badge.");
            }
        }
        else {
            // The scanner and the low-latency settings are created once and reused on later scans.
            if (bleScanner == null) {
                bleScanner = btAdapter.getBluetoothLeScanner();
            }
            if (scanSettings == null) {
                scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
            }
            // The scan stops itself after SCAN_PERIOD, or sooner when a reader is connected.
            scanBleDevice(true);
        }
    }

    /**
     * Shows facility name, facility ID, registration date and salto key count for the first
     * credential only. Without access or credentials it shows a toast instead.
     */
    private void onProfileDoubleClick() {
        if (!Session.getBadgeAccess()) {
            openToast(string(R.string.text_mobile_badge_enable_badge), 0, MessageType.INFORMATION);
            return;
        }
        if (badgeService.getCredentials().isEmpty()) {
            openToast(string(R.string.error_mobile_badge_credentials_not_found), -1, MessageType.ERROR);
            return;
        }
        // The details are built as list items. Each line ends in a newline, and the item click
        // handler does nothing.
        MobileCredential credential = badgeService.getCredentials().get(0);
        String[]  details = new String[]{
                String.format("%s: %s\n", string(R.string.text_mobile_badge_facility_name), credential.getFacilityName()),
                String.format("%s: %s\n", string(R.string.text_mobile_badge_facility_id), credential.getFacilityId()),
                String.format("%s: %s\n", string(R.string.text_mobile_badge_registered_date), credential.getRegisteredDate()),
                String.format("%s: %s\n", string(R.string.text_mobile_badge_salto_count), badgeService.getSaltoKeys().size())
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(getString(R.string.subtitle_mobile_badge_registration_info));
        builder.setItems(details, (dialog, which) -> {
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Opens the reader list with the service's readers as the only parameter. The pick comes back
     * through the BADGE_READER result listener.
     */
    private void onGallagherClick() {
        if (!isStateOk()) return;

        if (badgeService.getReaders().isEmpty()) {
            openToast(getString(R.string.error_mobile_badge_no_readers_found), -1, MessageType.ERROR);
            return;
        }

        // flipBadgeViewRight toggles, so the card turns to whichever side is not showing. onPause
        // later restores the side that matches access.
        flipBadgeViewRight();

        List<Object> params = new ArrayList<>();
        params.add(badgeService.getReaders());
        navigationManager.openFragment(FragmentType.BADGE_READER_LIST, params);
    }

    /**
     * Keeps the actions link visible or hidden no matter what the reader callbacks report, until
     * the next long press.
     */
    private void onGallagherLongClick() {
        forceActions = !forceActions;
        actionsText.setVisibility(forceActions ? View.VISIBLE : View.GONE);
    }

    private void onReaderClicked(Reader reader) {
        badgeService.requestAccess(reader);
    }

    /**
     * Results missing either the reader or the action are ignored.
     */
    private void onReaderActionClicked(Reader reader, ReaderAction readerAction) {
        if (reader != null && readerAction != null) {
            badgeService.requestReaderActions(reader, readerAction);
        }
    }

    /**
     * Asks the service for the selected reader's actions. It reports no readers when the list is
     * empty or no reader was passed.
     */
    private void onActionsTextClick(ReaderWithVisualState selectedReader) {
        if (!isStateOk()) return;
        if (badgeService.getReaders().isEmpty() || selectedReader == null) {
            openToast(getString(R.string.error_mobile_badge_no_readers_found), -1, MessageType.ERROR);
        }
        else {
            badgeService.showReaderActions(selectedReader.reader);
        }
    }
    
    /**
     * Opens the door for the first salto key with the value 2000. With no keys it shows an error
     * and re-syncs instead.
     */
    private void onSaltoClick() {
        if (!isStateOk()) return;
        
        checkBluetoothPermissions();

        if (badgeService.getSaltoKeys().isEmpty()) {
            openToast(getString(R.string.error_mobile_badge_no_salto_keys_found), -1, MessageType.ERROR);
            badgeService.syncCredentials();
        }
        else {
            // The primary stroke marks the tile as busy, and removing the listener blocks repeat
            // taps until the key update or timeout callback restores it.
            ViewHelper.setStroke(saltoLayout, ColorHelper.primary(), 3);
            saltoLayout.setOnClickListener(null);
            badgeService.openSaltoDoor(badgeService.getSaltoKeys().get(0), 2000);
        }
    }

    /**
     * Starts the BLE flow only once a badge number is known. The tile is highlighted and locked
     * until setBleScanVisibility runs at the end of the scan or write.
     */
    private void onBleScanClick() {
        if (!isStateOk()) return;
        
        if (!StringHelper.hasValue(badgeNumber)) {
            openToast(getString(R.string.error_mobile_badge_number_invalid), -1, MessageType.ERROR);
        }
        else {
            ViewHelper.setStroke(bleScanLayout, ColorHelper.primary(), 3);
            bleScanLayout.setOnClickListener(null);
            setupBluetooth();
        }
    }

    /**
     * Opens the badge photo browser. Region "CN" returns at once. Otherwise the pickup locations
     * are loaded once per session before the existing photo is looked at.
     */
    private void onAddPhotoClick() {
        if (Session.getEmployeeDetail().regionCode.equals("CN")) {
            return;
        }

        flipBadgeViewRight();
        openLoadingDialog();

        // The list of locations is cached in the session, so later taps skip the network call.
        if (Session.getLocationsAndRegionsForBadgePickup() == null) {
            viewModel.getAllLocationCodesForRegionOrCountry(Session.getEmployeeDetail().regionCode, Session.getEmployeeDetail().countryCode)
                    .observe(getViewLifecycleOwner(), this::onGetAllLocationsAndRegionsSuccess);
        } else {
            handleExistingPhoto();
        }
    }

    /**
     * Caches the returned list, even when it is null or empty, and moves on to the photo step.
     */
    private void onGetAllLocationsAndRegionsSuccess(List<LocationsAndRegions> hrosResponse) {
        Log.d("Locations", String.valueOf(hrosResponse));
        Session.setLocationsAndRegionsForBadgePickup(hrosResponse);
        handleExistingPhoto();
    }

    /**
     * When a photo exists, the current badge photo is fetched first. Otherwise the browser opens
     * with an empty photo.
     */
    private void handleExistingPhoto() {
        if (photoExists) {
            viewModel.getEmployeeBadgePhoto().observe(getViewLifecycleOwner(), this::onGetEmployeeBadgePhotoSuccess);
        } else {
            employeeGallagherBadgePhoto = "";
            closeDialogs();
            openBadgingPhotoBrowserFragment();
        }
    }

    /**
     * A null response shows a retry toast and falls back to an empty photo, so the browser opens
     * either way.
     */
    private void onGetEmployeeBadgePhotoSuccess(EmployeeGallagherBadgePhoto employeeBadgePhoto) {
        Log.d("EmployeePhotoExists", String.valueOf(employeeBadgePhoto));
        if (employeeBadgePhoto != null) {
            employeeGallagherBadgePhoto = employeeBadgePhoto.image;
        } else {
            openToast(getString(R.string.text_mobile_badge_try_again_later), 0, MessageType.ERROR);
            employeeGallagherBadgePhoto = "";
        }
        closeDialogs();
        openBadgingPhotoBrowserFragment();
    }

    /**
     * Permissions are requested without waiting for the answer, and the browser opens right away.
     */
    private void openBadgingPhotoBrowserFragment() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (!DeviceHelper.hasPermissions(requireContext(), permissions)) {
            ActivityCompat.requestPermissions(requireActivity(), permissions, 1);
        }
        // The parameters are, in order: the bundled page to load, the title, and photoExists as
        // "true" or "false".
        ArrayList<Object> params = new ArrayList<>();
        params.add("file:///android_asset/public/index.html");
        params.add(requireContext().getString(R.string.text_mobile_badge_take_badge_photo));
        params.add(String.valueOf(photoExists));
        // The photo travels to the browser through the session and is cleared again in onDestroy.
        Session.setEncodedGallagherBadgePhoto(employeeGallagherBadgePhoto);

        navigationManager.openFragment(FragmentType.BADGE_PHOTO_BROWSER, params);
    }

    /**
     * Loads the employee shown on the card. Without a session employee it does nothing. On the
     * login path it reuses the session copy and skips the network call and the loading dialog.
     */
    private void getEmployeeDetail() {
        if (Session.getEmployeeDetail() == null) {
            return;
        }

        if (fromLogin) {
            onEmployeeDetailSuccess(Session.getEmployeeDetail());
            return;
        }

        openLoadingDialog();
        viewModel.getEmployeeDetailsById(Session.getEmployeeDetail().employeeId).observe(getViewLifecycleOwner(), this::onEmployeeDetailSuccess);
    }

    /**
     * Fills the card, loads the photo, styles the card by employee type and then chooses the side
     * and prompt from badge access. A null employee leaves the screen unchanged.
     */
    private void onEmployeeDetailSuccess(EmployeeDetail employee) {
        if (employee != null) {
            Bitmap bmp;
            // First and last name go on separate lines.
            displayNameText.setText(String.format(Locale.US, "%s\n%s", employee.firstName, employee.lastName));
            // A null badge ID leaves badgeNumber as it was, which is empty on first load, so the
            // BLE tile stays unusable.
            if (employee.badgeId != null) {
                badgeNumber = employee.badgeId;
                badgeIdText.setText(String.format(Locale.US, "%s: %s", string(R.string.text_mobile_badge_badge_id), badgeNumber));
                setBleScanVisibility();
            }

            Picasso iPicasso = viewModel.getPicassoSetup(context);
            // The login path reads the photo file saved by an earlier normal visit. The add-photo
            // button is not updated on this path.
            if (fromLogin) {
                bmp = ImageHelper.loadFromStorage(getContext(), BADGE_PHOTO_FILE_NAME, true);
                if (bmp != null) {
                    profileImage.setImageBitmap(bmp);
                }
                photoExists = bmp != null;
            } else {
                String photoUrl = ConfigHelper.stageCheck("https://hr-api.example/") + "employeeprocess/GetEmployeeImgMedSize/"
                        + employee.employeeId;

                //save to device
                iPicasso
                        .load(photoUrl)
                        .into(ImageHelper.getTarget(context, BADGE_PHOTO_FILE_NAME, true));

                // The same URL is loaded a second time straight into the view. Its callback
                // records whether a photo exists and updates the add-photo button.
                iPicasso
                        .load(photoUrl)
                        .into(profileImage, new Callback() {
                            @Override
                            public void onSuccess() {
                                photoExists = true;
                                setAddPhotoVisibility();
                            }

                            @Override
                            public void onError(Exception e) {
                                photoExists = false;
                                setAddPhotoVisibility();
                            }
                        });
            }

            // employeeTypeId must exactly match the name of an EmployeeType constant, because
            // valueOf throws for any other string. Null falls back to OTHER.
            EmployeeType employeeType = EmployeeType.OTHER;
            if (employee.employeeTypeId != null){
                employeeType = EmployeeType.valueOf(employee.employeeTypeId);
            }

            // Only the top corners are rounded, with radius corner_radius_15.
            int radius = (int) getResources().getDimension(R.dimen.corner_radius_15);
            ShapeAppearanceModel shape = new ShapeAppearanceModel()
                    .toBuilder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, radius)
                    .setTopRightCorner(CornerFamily.ROUNDED, radius)
                    .build();
            profileImage.setShapeAppearanceModel(shape);

            // Each type sets its label, logo tint, disabled-text color and back background. Only
            // contractors and interns show the color bar.
            switch (employeeType) {
                case REGULAR:
                    employeeTypeText.setText(R.string.text_employee);
                    teslaLogoImage.setImageTintList(ContextCompat.getColorStateList(requireContext(), R.color.brand_cool_grey_10));
                    disabledText.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_foreground_low_contrast));
                    cardLayoutBack.setBackgroundResource(R.drawable.shape_white_15r);
                    employeeColorBar.setVisibility(View.GONE);
                    break;
                case CONTINGENT_WORKER:
                    employeeTypeText.setText(R.string.text_contractor);
                    teslaLogoImage.setImageTintList(ContextCompat.getColorStateList(requireContext(), R.color.white));
                    disabledText.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_foreground_on_primary));
                    cardLayoutBack.setBackgroundResource(R.drawable.shape_brand_red_15r);
                    employeeColorBar.setBackgroundColor(requireContext().getColor(R.color.brand_red));
                    employeeColorBar.setVisibility(View.VISIBLE);
                    break;
                case INTERN:
                    employeeTypeText.setText(R.string.text_limited_access);
                    teslaLogoImage.setImageTintList(ContextCompat.getColorStateList(requireContext(), R.color.white));
                    disabledText.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_foreground_on_primary));
                    cardLayoutBack.setBackgroundResource(R.drawable.shape_brand_cool_grey_10_15r);
                    employeeColorBar.setBackgroundColor(requireContext().getColor(R.color.brand_cool_grey_10));
                    employeeColorBar.setVisibility(View.VISIBLE);
                    break;
                case OTHER:
                default:
                    employeeTypeText.setText("");
                    teslaLogoImage.setImageTintList(ContextCompat.getColorStateList(requireContext(), R.color.brand_cool_grey_10));
                    disabledText.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_foreground_low_contrast));
                    cardLayoutBack.setBackgroundResource(R.drawable.shape_white_15r);
                    employeeColorBar.setVisibility(View.GONE);
                    break;

            }
            // Closes the loading dialog opened by getEmployeeDetail.
            closeDialogs();

            // With access on, the front is brought forward, or the back is hidden when the front
            // already shows. With access off, the back is brought forward and the request dialog
            // is offered.
            if (Session.getBadgeAccess()) {
                if (!showingFront) {
                    flipBadgeViewRight();
                }
                else {
                    // Zero alpha hides the back face when no flip animation runs to hide it.
                    cardLayoutBack.setAlpha(0.0f);
                }
                if (isAutoBadgeTutorialAvailable()) {
                    navigationManager.openBadgeTutorialDialog();
                }
            }
            else {
                if (showingFront) {
                    flipBadgeViewLeft();
                }
                createBadgeMessageDialog();
            }

            setViewsForBadgeState();
        }
    }

    /**
     * Asks for a badge for the session employee and registers the returned credential with the
     * service. The service callbacks close the loading dialog.
     */
    private void requestMobileBadge() {
        if (Session.getEmployeeDetail() == null || Session.getEmployeeDetail().employeeId == null) {
            openMessageDialog(getString(R.string.subtitle_mobile_badge_error_request_badge_title), string(R.string.error_mobile_badge_error_request_badge_desc));
            return;
        }

        openLoadingDialog();
        // Observes with the fragment itself as lifecycle owner, not the view's.
        viewModel.requestMobileBadgeById(Session.getEmployeeDetail().employeeId).observe(this,
                mobileCredential -> badgeService.registerCredentials(mobileCredential));
    }

    /**
     * Handles BLE scan results. Only devices whose name contains the configured reader name and
     * whose signal is stronger than rssi lead to a connection.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            String deviceName = result.getDevice().getName();
            if (deviceName != null && deviceName.contains(getString(R.string.uuid_rfideas_name))) {
                if (result.getRssi() > rssi) {
                    // Clears the previous handle so connectToDevice opens a fresh connection. The
                    // old handle is closed first when the permission allows it.
                    if (gatt != null && ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                        gatt.close();
                    }
                    gatt = null;
                    connectToDevice(result.getDevice());
                }
            }
        }

        // Batched results are only logged and never lead to a connection.
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                Log.i("onBatchScanResults", "ScanResult result: " + result.toString());
            }
        }

        // Resets the BLE tile after VISIBILITY_RESET_PERIOD on the main thread.
        @Override
        public void onScanFailed(int errorCode) {
            Log.e("onScanFailed", "Scan Failed: Error Code: " + errorCode);
            new Handler(Looper.getMainLooper()).postDelayed(MobileBadgeFragment.this::setBleScanVisibility, VISIBILITY_RESET_PERIOD);
        }
    };

    /**
     * Starts or stops the scan. Without a scanner it only resets the tile. Any exception from the
     * scanner is logged rather than thrown.
     */
    private void scanBleDevice(final boolean enable) {
        try {
            if (bleScanner == null) {
                setBleScanVisibility();
                return;
            }

            // The stop is scheduled before starting, so every scan ends after SCAN_PERIOD even
            // when no reader is found.
            if (enable) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    bleScanner.stopScan(scanCallback);
                    setBleScanVisibility();
                }, SCAN_PERIOD);
                // An empty filter list means every advertising device is reported, and
                // scanCallback does the name and signal filtering.
                bleScanner.startScan(new ArrayList<>(), scanSettings, scanCallback);
            }
            else {
                bleScanner.stopScan(scanCallback);
                setBleScanVisibility();
            }
        } catch (Exception e) {
            ConfigHelper.logException(e, "MobileBadgeFragment:scanBleDevice", "BLE Start or Stop Scan failure");
        }
    }

    /**
     * Runs the GATT exchange: connect, discover services, write the badge bytes, then reset the
     * tile.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            switch (newState) {
                // Services are only discovered once the link is up. A disconnect is logged and
                // nothing else happens.
                case BluetoothProfile.STATE_CONNECTED:
                    Log.i("gattCallback", "STATE_CONNECTED");
                    gatt.discoverServices();
                    break;
                case BluetoothProfile.STATE_DISCONNECTED:
                    Log.e("gattCallback", "STATE_DISCONNECTED");
                    break;
                default:
                    Log.e("gattCallback", "STATE_OTHER");
            }
        }

        // Writes to every characteristic whose UUID matches, in every service. The write is
        // skipped when badgeNumber is not numeric.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                List<BluetoothGattService> gattServices = gatt.getServices();
                for (BluetoothGattService gattService : gattServices) {
                    List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                    for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                        if (gattCharacteristic.getUuid().equals(btWriteCharacteristic) && StringHelper.isNumeric(badgeNumber)) {
                            gattCharacteristic.setValue(getBadgeByteArray());
                            gattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                            gatt.writeCharacteristic(gattCharacteristic);
                        }
                    }
                }
            }
            else {
                // Discovery failure resets the tile after the delay, posted to the main looper
                // because GATT callbacks do not run on the UI thread.
                new Handler(Looper.getMainLooper()).postDelayed(MobileBadgeFragment.this::setBleScanVisibility, VISIBILITY_RESET_PERIOD);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Any write result, success or not, resets the tile after VISIBILITY_RESET_PERIOD.
            new Handler(Looper.getMainLooper()).postDelayed(MobileBadgeFragment.this::setBleScanVisibility, VISIBILITY_RESET_PERIOD);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.i("onCharacteristicRead", "characteristic write type: " + characteristic.getWriteType());
        }
    };

    /**
     * Packs badgeNumber into a 20-byte payload. Byte 0 holds the digit count times four, and each
     * following byte holds two digits read as hex. For "12345": padded to "012345", byte 0 is 24,
     * then 0x01, 0x23, 0x45, and the rest are zero.
     */
    private byte[] getBadgeByteArray() {
        byte[] badgeArray = new byte[20];
        String badgeIdString = badgeNumber;

        // An odd digit count gets a leading zero so the digits split evenly into pairs.
        if (badgeIdString.length() % 2 != 0) {
            badgeIdString = "0" + badgeIdString;
        }

        // The product is turned into a hex string and parsed back in base 16, which gives the same
        // value as a byte. For 6 digits that is 24.
        byte masterByte = Byte.parseByte(Integer.toHexString(badgeIdString.length() * 4), 16);
        badgeArray[0] = masterByte;

        int i = 0;
        int j = 1;
        // i steps over digit pairs and j over output bytes starting at 1, so pair n lands in byte
        // n+1.
        while (i < badgeIdString.length()) {
            if (i < badgeIdString.length() - 1) {
                badgeArray[j] = (byte) Integer.parseInt(badgeIdString.substring(i, i + 2), 16);
            }
            i+=2;
            j++;
        }
        return badgeArray;
    }

    /**
     * Opens a GATT connection only when no handle is held, then stops the scan. Stopping also
     * resets the BLE tile at once.
     */
    private void connectToDevice(BluetoothDevice device) {
        Log.i("connectToDevice", "Connecting to device: " + device.getName());
        if (gatt == null) {
            gatt = device.connectGatt(getActivity(), false, gattCallback);
        }
        scanBleDevice(false);
    }

    /**
     * Toggles the card with the left animator pair: the side showing animates out and the other
     * side animates in.
     */
    private void flipBadgeViewRight() {
        if (showingFront) {
            showingFront = false;
            animLeftOut.setTarget(cardLayoutFront);
            animLeftIn.setTarget(cardLayoutBack);
            animLeftOut.start();
            animLeftIn.start();
            flipCount++;
        }
        else {
            showingFront = true;
            animLeftOut.setTarget(cardLayoutBack);
            animLeftIn.setTarget(cardLayoutFront);
            animLeftOut.start();
            animLeftIn.start();
        }
    }

    /**
     * Mirror of flipBadgeViewRight using the right animator pair. Each swipe direction uses its
     * own animation.
     */
    private void flipBadgeViewLeft() {
        if (showingFront) {
            showingFront = false;
            animRightOut.setTarget(cardLayoutFront);
            animRightIn.setTarget(cardLayoutBack);
            animRightOut.start();
            animRightIn.start();
            flipCount++;
        }
        else {
            showingFront = true;
            animRightOut.setTarget(cardLayoutBack);
            animRightIn.setTarget(cardLayoutFront);
            animRightOut.start();
            animRightIn.start();
        }
    }

    /**
     * Every fourth tap shows a toast and resets the counter. Taps do nothing on the login path.
     */
    private void onSecretButtonClick() {
        if (fromLogin) {
            return;
        }

        secretTapCount++;
        if (secretTapCount >= 4) {
            secretTapCount = 0;
            openToast("Who's there?", -1, MessageType.INFORMATION);
        }
    }

    /**
     * Makes sure the front side is showing, then toggles the add-photo button between visible and
     * gone.
     */
    private void onSecretButtonLongClick() {
        if (fromLogin) {
            return;
        }

        if (!showingFront) {
            flipBadgeViewRight();
        }
        // This toggle ignores photoExists and will show the button even when a photo is already on
        // file.
        if (addPhotoButton.getVisibility() == View.GONE) {
            addPhotoButton.setVisibility(View.VISIBLE);
        } else {
            addPhotoButton.setVisibility(View.GONE);
        }
    }

    private void onTestButtonClick() {
        openToast("Ya ha ha! You found me!", -2, MessageType.SUCCESS);
    }

    /**
     * True only on the first visit to the tutorial feature and only while that feature is active.
     */
    private boolean isAutoBadgeTutorialAvailable(){
        return SessionHelper.getFirstVisit(FeatureType.MOBILE_BADGE_TUTORIAL) && SessionHelper.isFeatureActive(FeatureType.MOBILE_BADGE_TUTORIAL);
    }
}
