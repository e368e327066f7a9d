/*
 * Runs the login screen: it signs the user in through MSAL, offers biometric re-entry and a mobile
 * badge shortcut, and then loads the data the app needs before it starts MainActivity2. On resume,
 * and whenever the MSAL client app is (re)assigned, a silent token request runs; its callbacks
 * store the authentication data and decide whether to show biometrics. A login, either
 * interactive, biometric or from a deep link, then enters one chain: app settings and the
 * application list are requested together, the settings are merged with the feature ability list,
 * gating dialogs may interrupt, and two employee lookups finish the chain. Dialog button callbacks
 * use the request code to resume or stop that chain. Drag gestures on the logo and the A/B images
 * feed one shared key-sequence index, which can unlock a secret-level button.
 */
package com.ixvivik.insidetesla.fragment;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.SilentAuthenticationCallback;
import com.microsoft.identity.client.exception.MsalException;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.activity.MainActivity2;
import com.ixvivik.insidetesla.base.BaseActivity;
import com.ixvivik.insidetesla.customViews.secretLevel.SnowView;
import com.ixvivik.insidetesla.enums.AppCodeType;
import com.ixvivik.insidetesla.enums.ApplicationKeyType;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.KeyPressType;
import com.ixvivik.insidetesla.enums.RequestCodeType;
import com.ixvivik.insidetesla.helper.AnimationHelper;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ConfigHelper;
import com.ixvivik.insidetesla.helper.DeviceHelper;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.VersionHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.configuration.AppInformation;
import com.ixvivik.insidetesla.model.configuration.MobileApplication;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.employee.EmployeeDetail;
import com.ixvivik.insidetesla.model.organization.FeatureAbility;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;
import com.ixvivik.insidetesla.service.MsalService;
import com.ixvivik.insidetesla.viewmodel.LoginViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Implements the message listener so that dialogs opened with LoginFragment.this send their button
 * clicks back here, where onMessageListenerButton1Clicked and onMessageListenerButton2Clicked tell
 * them apart by request code.
 */
public class LoginFragment extends BaseLogFragment implements MessageListenerFragment.OnMessageButtonSelectedListener {

    //region Initialization

    private View inflatedRoot;
    /**
     * These view references are assigned only in setViews, which runs from onCreateView. onResume,
     * onPause and the button helpers use several of them without null checks, so they depend on
     * that setup having run.
     */
    private LinearLayout scanBadgeLayout;
    private FrameLayout backgroundLayout;
    private ImageView phoneImage;
    private TextView scanBadgeText;
    private ImageView insideTeslaLogo;
    private TextView insideTeslaTitle;
    private LinearLayout secretButtonLayout;
    private ImageView buttonAImage;
    private ImageView buttonBImage;
    private RelativeLayout demoButtonLayout;
    private Button demoButton;
    private View shine;
    private Button loginButton;
    private Button biometricsButton;
    private Button mobileBadgeButton;

    /**
     * Stays null unless setViews created it, which happens only in December with the season
     * feature on; this is why onResume and onPause check it for null.
     */
    private SnowView snowView;

    private BiometricPrompt biometricPrompt;
    private BiometricPrompt.PromptInfo promptInfo;
    /**
     * Each biometric prompt callback sets this to true and onPause sets it back to false.
     * setupBiometrics returns early while it is true, so the automatic prompt appears at most once
     * per resume.
     */
    private boolean hasBiometricsBeenAsked = false;

    private LoginViewModel viewModel;
    private MsalService msalService;
    /**
     * Counts logo releases that were not key presses. checkCodeIndex sets it to -1 and the release
     * handler then adds one, so a directional gesture leaves it at 0 instead of counting toward
     * the demo button.
     */
    private int logoTapCount = 0;
    /**
     * Filled by getLocationInWindow on touch down; the logo origins below are read from it.
     */
    private final int[] logoLocation = new int[2];
    /**
     * The logo's window position at touch down, with the status bar height removed from Y,
     * combined with the finger delta while dragging.
     */
    private float logoXOrigin = 0;
    private float logoYOrigin = 0;
    /**
     * The raw screen position of the finger at touch down; the move and release handlers subtract
     * it to get the drag delta.
     */
    private float eventXOrigin = 0;
    private float eventYOrigin = 0;
    private TextView versionText;

    /**
     * Built in setListeners and started on the shine view each time showDemoButton(true) runs.
     */
    private Animation shineAnimation;

    /**
     * Created in setListeners; the three sound ids are loaded only when a context is present and
     * are played by checkCodeIndex and onSecretLevelClicked.
     */
    private SoundPool soundPool;
    private int coinSoundId;
    private int errorSoundId;
    private int achievementSoundId;

    /**
     * The expected key sequence, compared one entry at a time against secretLevelCodeIndex, which
     * counts how many consecutive keys have matched so far and falls back to 0 on any mismatch.
     */
    private KeyPressType[] secretLevelCode;
    private int secretLevelCodeIndex = 0;

    /**
     * Holds the app settings from onGetAppSettingsSuccess until onGetFeatureAbilityListSuccess
     * merges them with the feature list.
     */
    private AppInformation appInfo;

    /**
     * Used in the non-production version text through AppCodeType.valueOf, so the uppercased value
     * must match an AppCodeType constant name, or valueOf throws IllegalArgumentException.
     */
    private final String appCode = "prdas".toUpperCase();

    /**
     * These sensor fields are set only by setupSensor. onResume returns before the accelerometer
     * code when sensorManager is null.
     */
    private boolean accelerometerPresent;
    private SensorManager sensorManager;
    private Sensor accelerometerSensor;

    /**
     * Counts rejected biometric attempts. onLoginClicked resets it, and the third failure clears
     * the session.
     */
    private int bioMetricsTryCount;

    /**
     * Holds the handler that reposts the logo shake runnable; onResume replaces it on each call.
     */
    private Handler shakeHandler;

    private static final String LOG_TAG_LOGIN_FRAGMENT = "LoginFragment";

    /**
     * The fragment has no arguments, so the factory only constructs it.
     */
    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    /**
     * Creates view, initializes variables, and assigns callbacks.
     *
     * @param inflater           The inflater
     * @param container          The container
     * @param savedInstanceState The saved bundle
     * @return The inflated view
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        // Must be assigned before the MsalService below is created, because its listener callbacks
        // write to the view model's LiveData.
        viewModel = getViewModel(LoginViewModel.class);

        // Continue straight to the app settings if a deep link is pending and the token is still valid
        if ((Session.getPendingDeepLinkNavigationUri() != null) && SessionHelper.isAccessTokenValid()) {
            // With a pending deep link and a token that is still valid, the settings chain starts
            // immediately; the silent token path in onResume still runs afterwards.
            getAppSettings();
        }

        // Setup base variables
        setupFragment("", false);

        // Setup primary location analytics event logging
        if ((Session.getEmployeeDetail() != null)
                && StringHelper.hasValue(Session.getEmployeeDetail().primaryLocationDisplay)
                && StringHelper.hasValue(Session.getEmployeeDetail().primaryLocationCode)
                && SessionHelper.isFeatureActive(FeatureType.ANALYTICS_LOCATION)) {

            // The params Bundle is reused: the first event carries only the code, and the display
            // is added before the second event. For example, code "A1" with display "Main" logs
            // "primary_location_A1_Main" with {primary_location_code}, then "primary_location"
            // with both keys.
            Bundle params = new Bundle();
            params.putString("primary_location_code", Session.getEmployeeDetail().primaryLocationCode);

            String primaryLocationCodeAndDisplay = String.format(Locale.US,"primary_location_%s_%s", Session.getEmployeeDetail().primaryLocationCode, Session.getEmployeeDetail().primaryLocationDisplay);

            firebaseAnalytics.logEvent(primaryLocationCodeAndDisplay, params);

            params.putString("primary_location_display", Session.getEmployeeDetail().primaryLocationDisplay);

            firebaseAnalytics.logEvent("primary_location", params);

        }

        // Create the app client
        msalService = new MsalService(getActivity(), msalServiceListener);

        // Views and listeners are only wired when inflation returned a view; the rest of the
        // fragment assumes this happened.
        if (view != null) {
            // Set the view objects
            setViews(view);

            // Assign click/long tap events and listeners
            setListeners();
        }

        // This is the view that setViews stored as inflatedRoot, so onResume can restyle it.
        return view;
    }

    /**
     * Sets up the fragment on resume
     */
    @Override
    public void onResume() {
        // Set the specific styles depending on theme
        if (inflatedRoot != null) {
            // Colours and text sizes come from ColorHelper and TextSizeHelper on every resume, so
            // a theme change made elsewhere shows up when the user returns here.
            setViewStyles(inflatedRoot);
        }

        super.onResume();

        // Resume the snow animation if it is shown
        if (snowView != null) {
            // Restarts the snow animation that onPause paused.
            snowView.play();
        }

        // Try logging in with saved credentials (if possible)
        if (msalService != null) {
            // A silent sign-in is attempted on each resume; silentAuthCallback handles the outcome
            // and may show biometrics.
            msalService.acquireTokenSilently(silentAuthCallback);
        }

        showToolbar(false);

        // Returning to the login screen always clears both demo and dev mode, so neither carries
        // into the next login.
        Session.setDemoMode(false);
        Session.setDevMode(false);

        // Resets the key sequence and brings back the title that checkCodeIndex hides while the
        // A/B buttons are shown.
        secretLevelCodeIndex = 0;
        secretButtonLayout.setVisibility(View.GONE);
        insideTeslaTitle.setVisibility(View.VISIBLE);

        // The badge button and the floating hint appear only when badge access is granted and an
        // employee detail is already cached in the session.
        if (Session.getBadgeAccess() && (Session.getEmployeeDetail() != null)) {
            mobileBadgeButton.setVisibility(View.VISIBLE);
            scanBadgeLayout.setVisibility(View.VISIBLE);

            Animation floatAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.float_vertical);
            scanBadgeLayout.startAnimation(floatAnimation);
        } else {
            mobileBadgeButton.setVisibility(View.GONE);
            scanBadgeLayout.setVisibility(View.GONE);
            scanBadgeLayout.clearAnimation();
        }

        // Setup shake timer
        shakeHandler = new Handler();
        // Shakes the logo every 10 seconds. The runnable posts itself again only while the
        // fragment still has a context, so the loop ends once the fragment is detached.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (getContext() != null) {
                    insideTeslaLogo.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.shake_5p));
                    shakeHandler.postDelayed(this, 10000);
                }
            }
        };

        // The first shake comes 10 seconds after resume, not right away.
        shakeHandler.postDelayed(runnable, 10000);

        // Closes any dialog still open from before the fragment was paused.
        closeDialogs();

        // No sensor set up, nothing more to do
        if (sensorManager == null) {
            // Nothing below can run without a SensorManager, and only setupSensor creates one.
            return;
        }

        // Start accelerometer listener
        if (accelerometerPresent) {
            // SENSOR_DELAY_NORMAL is enough here, because the listener only checks which way the
            // device faces.
            sensorManager.registerListener(accelerometerListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        // Stop accelerometer listener after 10 seconds
        new android.os.Handler().postDelayed(
                () -> sensorManager.unregisterListener(accelerometerListener),
                10000); // Set the time stop in milliseconds (ms), 10000ms = 10 seconds
    }

    /**
     * Cleans up fragment on pause
     */
    @Override
    public void onPause() {
        // Stopping the animations here keeps the badge float and the logo shake from running while
        // the fragment is in the background.
        super.onPause();

        scanBadgeLayout.clearAnimation();
        insideTeslaLogo.clearAnimation();

        // Lets setupBiometrics prompt again on the next resume.
        hasBiometricsBeenAsked = false;

        if (snowView != null) {
            // Pauses the snow animation to match the play call in onResume.
            snowView.pause();
        }
    }

    /**
     * Cleans up fragment on destroy
     */
    @Override
    public void onDestroy() {
        // Unregisters the accelerometer listener in case the 10-second stop posted in onResume has
        // not run yet.
        super.onDestroy();

        // An accelerometer must be present and a SensorManager created, since otherwise nothing
        // was registered.
        if (accelerometerPresent && (sensorManager != null)) {
            sensorManager.unregisterListener(accelerometerListener);
        }
    }

    /**
     * Sets views
     *
     * @param view The inflated view
     */
    private void setViews(View view) {
        // inflatedRoot is kept so onResume can restyle the whole root view.
        this.inflatedRoot = view;
        this.backgroundLayout = view.findViewById(R.id.backgroundLayout);
        this.scanBadgeLayout = view.findViewById(R.id.scanBadgeLayout);
        this.phoneImage = view.findViewById(R.id.phoneImage);
        this.scanBadgeText = view.findViewById(R.id.scanBadgeText);
        this.insideTeslaLogo = view.findViewById(R.id.insideTeslaLogo);
        this.insideTeslaTitle = view.findViewById(R.id.insideTeslaTitle);
        this.secretButtonLayout = view.findViewById(R.id.secretButtonLayout);
        this.buttonAImage = view.findViewById(R.id.buttonAImage);
        this.buttonBImage = view.findViewById(R.id.buttonBImage);
        this.demoButtonLayout = view.findViewById(R.id.demoButtonLayout);
        this.demoButton = view.findViewById(R.id.demoButton);
        this.shine = view.findViewById(R.id.shine);
        this.loginButton = view.findViewById(R.id.loginButton);
        this.biometricsButton = view.findViewById(R.id.biometricsButton);
        this.mobileBadgeButton = view.findViewById(R.id.mobileBadgeButton);
        this.versionText = view.findViewById(R.id.versionText);

        Calendar calendar = Calendar.getInstance();
        Date currentDate = new Date();
        calendar.setTime(currentDate);

        // Set version text
        if (SessionHelper.isProd()) {
            // Production builds show the year, the built-in version and the build number. Other
            // builds also append the AppCodeType value in parentheses.
            versionText.setText(String.format(Locale.US, "© %d Tesla Inc. v%s.%s", calendar.get(Calendar.YEAR), "2024.2.1", 1170));
        } else {
            versionText.setText(String.format(Locale.US, "© %d Tesla Inc. v%s.%s (%s)", calendar.get(Calendar.YEAR), "2024.2.1", 1170, AppCodeType.valueOf(appCode).getValue()));
        }

        // Add snow over the screen if the feature is on and is December
        if (SessionHelper.isFeatureActive(FeatureType.SEASON_ANIMATIONS) && calendar.get(Calendar.MONTH) == 11) {
            // The SnowView is made in code and added on top of the existing background children,
            // filling the whole layout.
            snowView = new SnowView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            backgroundLayout.addView(snowView, layoutParams);

            snowView.play();
        }

        // Sets the hint shown under the phone image in the badge layout.
        scanBadgeText.setText(R.string.text_login_scan_phone);
    }

    /**
     * Sets view styles
     *
     * @param view The inflated view
     */
    private void setViewStyles(View view) {
        // Reads the theme colours once and applies them to every themed view below.
        int backgroundPrimaryColor = ColorHelper.backgroundPrimary();
        int foregroundHighContrast = ColorHelper.foregroundHighContrast();
        int foregroundLowContrast = ColorHelper.foregroundLowContrast();

        view.setBackgroundColor(backgroundPrimaryColor);
        backgroundLayout.setBackgroundColor(backgroundPrimaryColor);
        phoneImage.setColorFilter(foregroundHighContrast);
        scanBadgeText.setTextColor(foregroundHighContrast);
        scanBadgeText.setTextSize(TextSizeHelper.normal());
        insideTeslaLogo.setColorFilter(foregroundHighContrast);
        insideTeslaTitle.setTextColor(foregroundHighContrast);
        insideTeslaTitle.setTextSize(TextSizeHelper.xxLarge());
        versionText.setTextColor(foregroundLowContrast);
        versionText.setTextSize(TextSizeHelper.xSmall());

        // The primary actions use the solid style; biometrics and badge use the transparent one.
        ViewHelper.styleButton(demoButton, R.style.ButtonStyleBlueSolid);
        ViewHelper.styleButton(loginButton, R.style.ButtonStyleBlueSolid);
        ViewHelper.styleButton(biometricsButton, R.style.ButtonStyleWhiteTransparent);
        ViewHelper.styleButton(mobileBadgeButton, R.style.ButtonStyleWhiteTransparent);
    }

    /**
     * Sets listeners for click events and taps
     */
    private void setListeners() {
        // Bound to the view lifecycle, so the observer is removed with the view. Each change
        // enables or disables the login button and retries the silent sign-in.
        viewModel.isMsalClientAppAssigned().observe(getViewLifecycleOwner(), this::isClientAppAssignedChanged);

        // Moves the shine from its start by the display width plus the shine's width, over 500 ms,
        // so it crosses the demo button; fillAfter is false, so the shine returns to its start
        // when the animation ends.
        shineAnimation = new TranslateAnimation(0,
                (DeviceHelper.getDisplayMetrics().widthPixels + shine.getWidth()),
                0, 0);
        shineAnimation.setDuration(500);
        shineAnimation.setFillAfter(false);
        shineAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        shineAnimation.setRepeatMode(Animation.INFINITE);

        // Eleven keys; directions come from logo drags and A/B from the two image buttons. After
        // seven matches, the next press shows the A/B buttons, and the press made with the index
        // at 9 turns the demo button into the secret-level button.
        secretLevelCode = new KeyPressType[]{
                KeyPressType.UP, KeyPressType.UP, KeyPressType.DOWN, KeyPressType.DOWN,
                KeyPressType.LEFT, KeyPressType.RIGHT, KeyPressType.LEFT, KeyPressType.RIGHT,
                KeyPressType.B, KeyPressType.A, KeyPressType.ENTER};

        // Uses sonification attributes because these are short interface sounds, not media.
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        // Up to three sounds can play at once, which covers quick repeated coin sounds.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(3)
                .setAudioAttributes(audioAttributes)
                .build();

        if (getContext() != null) {
            // Each load returns an id at once while decoding continues in the background;
            // checkCodeIndex plays these ids later.
            coinSoundId = soundPool.load(requireContext(), R.raw.coin_1, 1);
            errorSoundId = soundPool.load(requireContext(), R.raw.error_1, 1);
            achievementSoundId = soundPool.load(requireContext(), R.raw.achievement_1, 1);
        }

        // API - set biometrics
        biometricPrompt = new BiometricPrompt(
                requireActivity(),
                ContextCompat.getMainExecutor(requireContext()),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);

                        // Each outcome removes the dimmed foreground that the biometrics button
                        // set before calling authenticate.
                        AnimationHelper.setContainerForegroundAlpha(getActivity(), 0.0f, false);

                        // Marking the prompt as asked stops setupBiometrics from showing it again
                        // automatically before the next pause.
                        hasBiometricsBeenAsked = true;
                    }

                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);

                        AnimationHelper.setContainerForegroundAlpha(getActivity(), 0.0f, false);

                        hasBiometricsBeenAsked = true;

                        // Continues the login through the shared success path, which fingerprint
                        // callbacks also use.
                        onBiometricsSuccess();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();

                        AnimationHelper.setContainerForegroundAlpha(getActivity(), 0.0f, false);

                        hasBiometricsBeenAsked = true;

                        // BiometricPrompt reports each rejected attempt here while the prompt
                        // stays open, so every rejection adds to bioMetricsTryCount.
                        onBiometricsFailure();
                    }
                });

        // The login button starts enabled; the client-assigned observer changes it later.
        setLoginButtonEnabled(true);
        // Sets up the biometrics button and a possible automatic prompt from the current session
        // state.
        setupBiometrics();
        setMobileBadgeButtonEnabled(true);

        // The demo button's handler is swapped between demo and secret level by checkCodeIndex.
        demoButton.setOnClickListener(view -> onDemoClicked());

        // The logo handles drag gestures, the long-hold dev test and tap counting, all in
        // logoTouchListener.
        insideTeslaLogo.setOnTouchListener(logoTouchListener);

        // The A and B images feed the same sequence check as the logo drags.
        buttonAImage.setOnClickListener(view -> checkCodeIndex(KeyPressType.A));

        buttonBImage.setOnClickListener(view -> checkCodeIndex(KeyPressType.B));
    }

    //endregion Initialization

    //region Login Phase

    /**
     * Sets up biometrics
     */
    private void setupBiometrics() {
        try {
            // Returns early once a prompt was shown during this resume, or while a banner
            // notification is in the session.
            if (hasBiometricsBeenAsked || (Session.getBannerNotification() != null)) return;

            // Biometrics are offered only when the session flag is 1, the stored token is still
            // valid and checkBiometricsAvailability(false) returns 1; otherwise the button is
            // hidden.
            boolean shouldEnableBiometrics = (Session.isFingerprintEnabled() == 1)
                            && SessionHelper.isAccessTokenValid()
                            && (checkBiometricsAvailability(false) == 1);

            if (shouldEnableBiometrics) {
                // Must run before the automatic prompt, because this call builds promptInfo; on
                // API levels below Q promptInfo stays null and the automatic prompt is skipped.
                this.setBiometricsButtonEnabled(true);

                if (Session.isAutoBiometricsEnabled() && (biometricPrompt != null) &&  (promptInfo != null)) {
                    // Posted to the main looper, so the prompt opens after the current setup
                    // finishes.
                    new Handler(Looper.getMainLooper()).post(() -> biometricPrompt.authenticate(promptInfo));
                }
            } else {
                setBiometricsButtonEnabled(false);
            }
        } catch (Exception ex) {
            // Any failure while setting up biometrics is logged, and the login screen stays usable
            // without it.
            ConfigHelper.logException(ex, LOG_TAG_LOGIN_FRAGMENT + ":setupBiometrics", "Biometric prompt failure");
        }
    }

    /**
     * Occurs when fingerprint verification succeeds
     */
    public void onFingerprintSuccess() {
        // Public entry used from outside this fragment; it uses the same path as BiometricPrompt
        // success.
        onBiometricsSuccess();
    }

    /**
     * Occurs when fingerprint verification fails
     */
    public void onFingerprintFailure() {
        // Public entry for fingerprint failures, counted like biometric failures.
        onBiometricsFailure();
    }

    /**
     * Occurs when biometrics verification succeeds
     */
    public void onBiometricsSuccess() {
        // Clears any open dialog before the login continues.
        closeDialogs();

        // Continue after a short delay
        try {
            // After 400 ms, a valid token goes straight into the settings chain. Otherwise a
            // silent token request is made, and biometricsSilentCallback continues or ends the
            // login.
            new Handler().postDelayed(() -> {
                if (SessionHelper.isAccessTokenValid()) {
                    getAppSettings();
                } else {
                    msalService.acquireTokenSilently(biometricsSilentCallback);
                }
            }, 400);
        } catch (Exception ex) {
            ConfigHelper.logException(ex, LOG_TAG_LOGIN_FRAGMENT + ":onBiometricsSuccess", "Post delayed MSAL Silent Token failure");
        }
    }

    /**
     * Occurs when biometrics verification fails
     */
    private void onBiometricsFailure() {
        closeDialogs();

        try {
            // Example: the first and second failures show the try-again message; the third cancels
            // the fingerprint dialog, shows the sign-in message and clears the session. The
            // counter is not reset here, so every later failure also takes the third branch until
            // onLoginClicked resets it.
            bioMetricsTryCount++;

            if (bioMetricsTryCount < 3) {
                openMessageDialog(string(R.string.error_login_reading_biometrics_try_again));
            } else {
                ((BaseActivity)requireActivity()).cancelFingerprint();

                openMessageDialog(string(R.string.error_login_auth_cred_sign_in));

                SessionHelper.clearSession();
            }
        } catch (Exception ex) {
            ConfigHelper.logException(ex, LOG_TAG_LOGIN_FRAGMENT + ":onBiometricsFailure", "Cancel fingerprint failure");
        }
    }

    /**
     * Picks the first accelerometer the device reports and records whether one exists; onResume
     * reads both fields.
     */
    private void setupSensor() {
        // Returns without creating a SensorManager when the fragment is not attached.
        if (getActivity() == null) {
            return;
        }

        // Get an instance of the SensorManager
        sensorManager = (SensorManager) requireActivity().getSystemService(android.content.Context.SENSOR_SERVICE);

        // Get the list of sensors
        List<Sensor> deviceSensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);

        // Check if the device has accelerometer
        if (deviceSensors.size() > 0) {
            // Set flag that accelerometer is present
            accelerometerPresent = true;

            // Save the sensor reference in globally accessible variable
            accelerometerSensor = deviceSensors.get(0);
        } else {
            // Set flag that missing accelerometer
            accelerometerPresent = false;
        }
    }

    /**
     * Occurs when user clicks Login button
     */
    private void onLoginClicked() {
        // A fresh interactive sign-in resets the count of biometric failures.
        bioMetricsTryCount = 0;

        // The outcome arrives in msalServiceListener, through onSignInSuccess or onSignInError.
        msalService.signInAgain();
    }

    /**
     * Occurs when user clicks Mobile Badge button
     */
    private void onMobileBadgeClicked() {
        // Closes dialogs, then opens the badge fragment with a single true parameter.
        closeDialogs();

        List<Object> params = new ArrayList<>();
        params.add(true);

        navigationManager.openFragment(FragmentType.MOBILE_BADGE, params);
    }

    /**
     * Gets app info, list of apps and employee details
     */
    private void getAppSettings() {
        // Show loading dialog
        openLoadingDialog();

        // Get application config
        Objects.requireNonNull(viewModel.getMobileAppSettings()).observe(this, this::onGetAppSettingsSuccess);

        // Get apps
        getApplicationList();
    }

    /**
     * Gets the list of mobile applications
     */
    private void getApplicationList() {
        // Runs at the same time as the settings request, with no order between the two; its result
        // only updates the session's application data.
        Objects.requireNonNull(viewModel.getApplicationList()).observe(this, this::onGetApplicationListSuccess);
    }

    /**
     * Gets the list of feature ability
     */
    private void getFeatureAbilityList() {
        // Requested only after the app settings arrive, because the merge step needs both.
        Objects.requireNonNull(viewModel.getFeatureAbilityList()).observe(this, this::onGetFeatureAbilityListSuccess);
    }

    /**
     * HROS App Info get app settings success
     *
     * @param appSettings The application info
     */
    private void onGetAppSettingsSuccess(AppInformation appSettings) {
        // A null result means the request failed; the connection error is shown and the chain
        // stops here.
        if (appSettings == null) {
            openMessageDialog(string(R.string.error_issue_connection), string(R.string.error_check_network));
            return;
        }

        // Set base data
        appInfo = appSettings;

        // Get application feature list
        getFeatureAbilityList();
    }

    /**
     * HROS Applications get app settings success
     *
     * @param appList The list of mobile applications
     */
    private void onGetApplicationListSuccess(List<MobileApplication> appList) {
        // A null list shows the connection error. Unlike the settings path, this does not stop the
        // rest of the login chain.
        if (appList == null) {
            openMessageDialog(string(R.string.error_issue_connection), string(R.string.error_check_network));
        } else {
            // Example: entries for android and iOS give a list holding only the android entry. The
            // platform check ignores case, and if several entries match the application key, the
            // last one stays selected.
            List<MobileApplication> mobileAppList = new ArrayList<>();
            for (MobileApplication app : appList) {
                // Set Inside Tesla as the selected application
                if (ApplicationKeyType.fromString(app.applicationKey) == ApplicationKeyType.INSIDE_TESLA) {
                    Session.setSelectedApplication(app);
                }

                // Filter out iOS apps
                if (!app.platform.equalsIgnoreCase("ios")) {
                    mobileAppList.add(app);
                }
            }

            // Set application list
            Session.setMobileApplicationList(mobileAppList);
        }
    }

    /**
     * Feature list get app settings success
     *
     * @param featureList The Feature ability list
     */
    private void onGetFeatureAbilityListSuccess(List<FeatureAbility> featureList) {
        // On success the settings kept in appInfo are merged with the feature list by the view
        // model, and the merged result goes on to the gating step.
        if (featureList == null) {
            openMessageDialog(string(R.string.error_issue_connection), string(R.string.error_check_network));
        } else {
            // Set data base based on feature list
            AppInformation appInfo = viewModel.generateAppInformation(this.appInfo, featureList);

            onGetAppInformationSuccess(appInfo);
        }
    }

    /**
     * Applies the session data, then decides in order: demo mode skips every check; block access
     * may stop the login; a newer API version asks for an update; a global message is shown;
     * otherwise the employee lookup starts.
     */
    private void onGetAppInformationSuccess(AppInformation appInfo) {
        if (appInfo == null) {
            openMessageDialog(string(R.string.error_issue_connection), string(R.string.error_check_network));
        } else {
            // Set data base based on app info
            SessionHelper.setDataFromAppInfo(appInfo);

            // Demo mode goes straight to the employee lookup and skips the block, update and
            // message dialogs.
            if (Session.getDemoMode()) {
                getEmployeeDetail();
                return;
            }

            // Access is blocked when no block version is set, or when VersionHelper.compare of the
            // built-in version against the block version is zero or below. When the built-in
            // version compares higher, the block is ignored and the update check runs.
            if (Session.getBlockAccess()) {
                // Show block access message dialog
                closeDialogs();

                ConfirmationItem item = new ConfirmationItem();
                item.title = string(R.string.text_login_tightening_some_bolts);
                item.description = string(R.string.error_login_under_maintenance);
                item.buttonText2 = string(R.string.button_close);
                item.celebrate = false;

                if (Session.getBlockAccessVersion().isEmpty() || (VersionHelper.compare("2024.2.1", Session.getBlockAccessVersion()) <= 0)) {
                    openMessageDialog(LoginFragment.this, RequestCodeType.BLOCK_ACCESS.getValue(), item);
                    return;
                }
            }

            // An update is required when the built-in version compares lower than the version the
            // API reports.
            if (VersionHelper.compare("2024.2.1", Session.getAppVersionFromApi()) < 0) {
                // Show force upgrade message dialog
                closeDialogs();

                ConfirmationItem item = new ConfirmationItem();
                item.title = string(R.string.title_force_upgrade);
                item.description = string(R.string.text_force_update_description);

                // A Skip button (button 1) appears only when the session allows skipping; it
                // continues to the employee lookup, while Update (button 2) opens the store.
                if (Session.getAllowUpdateSkip()) {
                    item.buttonText1 = "Skip";
                }

                item.buttonText2 = "Update";
                item.celebrate = false;

                openMessageDialog(LoginFragment.this, RequestCodeType.FORCE_UPDATE.getValue(), item);
            } else if ((appInfo.globalMessageTitle == null) && (appInfo.globalMessageDesc == null)) {
                // If no message exists then continue
                getEmployeeDetail();
            } else {
                // Show global message dialog
                closeDialogs();

                ConfirmationItem item = new ConfirmationItem();
                // A message with a description but no title gets the title "Alert".
                item.title = (appInfo.globalMessageTitle == null) ? "Alert" : appInfo.globalMessageTitle;
                item.description = appInfo.globalMessageDesc;
                item.buttonText2 = "Continue";
                item.celebrate = false;

                openMessageDialog(LoginFragment.this, RequestCodeType.GLOBAL_MESSAGE.getValue(), item);
            }
        }
    }

    /**
     * Gets employee details
     */
    private void getEmployeeDetail() {
        // Show loading dialog
        openLoadingDialog();

        // Get employee info by user name
        Objects.requireNonNull(viewModel.getEmployeeDetail()).observe(this, this::getEmployeeDetailById);
    }

    /**
     * First lookup: the employee detail by user name supplies the employee id. A null result shows
     * the login problem message and stops the chain.
     */
    private void getEmployeeDetailById(EmployeeDetail employeeDetailByUsername) {
        if (employeeDetailByUsername == null) {
            openMessageDialog(R.string.error_login_problem_logging_you_in);
            return;
        }

        // Get employee info by employee id
        Objects.requireNonNull(viewModel.getEmployeeDetail(employeeDetailByUsername.employeeId)).observe(this, employeeDetailById -> onEmployeeDetailSuccess(employeeDetailByUsername, employeeDetailById));
    }

    /**
     * Employee detail success
     *
     * @param employeeDetailByUsername The Employee Detail
     */
    private void onEmployeeDetailSuccess(EmployeeDetail employeeDetailByUsername, EmployeeDetail employeeDetailById) {
        // Cancel loading dialog
        closeDialogs();

        // Cancels the fingerprint system dialog
        ((BaseActivity)requireActivity()).cancelFingerprint();

        // Check for employee detail with values.  If not, then error.
        if ((employeeDetailById == null) || !StringHelper.hasValue(employeeDetailById.userName) || !StringHelper.hasValue(employeeDetailById.email)) {
            openMessageDialog(R.string.error_login_problem_logging_you_in);
            return;
        }

        // Both lookups are merged by the view model, after the id lookup has proved it has a user
        // name and an email.
        viewModel.setCombinedEmployeeDetail(employeeDetailByUsername, employeeDetailById);

        // Log Inside Tesla opening
        viewModel.logData("login_IST", "view");

        // Turns automatic biometrics off in the session when its feature flag is not active.
        if (!SessionHelper.isFeatureActive(FeatureType.AUTO_BIOMETRICS)) {
            Session.setAutoBiometricsEnabled(false);
        }

        // The main activity starts on top; this fragment is not removed here, so onResume runs
        // again on return.
        startActivity(new Intent(getActivity(), MainActivity2.class));
    }

    /**
     * Shows or hides the demo button
     *
     * @param show Show flag
     */
    private void showDemoButton(boolean show) {
        // Showing the layout also starts the shine sweep; hiding it doesn't stop the animation.
        if (show) {
            demoButtonLayout.setVisibility(View.VISIBLE);
            shine.startAnimation(shineAnimation);
        } else {
            demoButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Touch down records the origins and grows the logo to 1.5x over 3 seconds. Move drags the
     * logo with the finger. Up turns the drag into a key press or a tap and animates the logo
     * back. Returning true takes every event in the gesture.
     */
    private final View.OnTouchListener logoTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    insideTeslaLogo.getLocationInWindow(logoLocation);
                    logoXOrigin = logoLocation[0];
                    logoYOrigin = logoLocation[1] - DeviceHelper.getStatusBarHeight(requireContext());

                    eventXOrigin = event.getRawX();
                    eventYOrigin = event.getRawY();

                    // The listener stays on the view's animator, so it also fires when the release
                    // animation ends. The scale check makes only a hold for the full 3 seconds
                    // open the dev test.
                    view.animate().scaleX(1.5f).scaleY(1.5f).setDuration(3000).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(@NonNull Animator animation) {
                            if (view.getScaleX() == 1.5f) {
                                onTestButtonClicked();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).start();
                    break;
                // Places the logo at its start position plus the finger's movement since touch
                // down.
                case MotionEvent.ACTION_MOVE:
                    float eventXPosition = event.getRawX() - eventXOrigin;
                    float eventYPosition = event.getRawY() - eventYOrigin;

                    view.setX(logoXOrigin + eventXPosition);
                    view.setY(logoYOrigin + eventYPosition);
                    break;
                case MotionEvent.ACTION_UP:
                    // The longer axis of the drag picks horizontal or vertical. The finger must
                    // also end more than 40 dp beyond that side of the logo; otherwise no key is
                    // sent. Example: a 200 px drag right with 30 px vertical ends well past the
                    // right edge and sends RIGHT.
                    eventXPosition = event.getRawX() - eventXOrigin;
                    eventYPosition = event.getRawY() - eventYOrigin;

                    if (Math.abs(eventXPosition) > Math.abs(eventYPosition)) {
                        if (event.getRawX() < (logoXOrigin - DeviceHelper.dpToInt(40))) {
                            // Left tap
                            checkCodeIndex(KeyPressType.LEFT);
                        } else if (event.getRawX() >= (logoXOrigin + view.getWidth() + DeviceHelper.dpToInt(40))) {
                            // Right tap
                            checkCodeIndex(KeyPressType.RIGHT);
                        }
                    } else {
                        if (event.getRawY() < (logoYOrigin - DeviceHelper.dpToInt(40))) {
                            // Top tap
                            checkCodeIndex(KeyPressType.UP);
                        } else if (event.getRawY() >= (logoYOrigin + view.getHeight() + DeviceHelper.dpToInt(40))) {
                            // Bottom tap
                            checkCodeIndex(KeyPressType.DOWN);
                        }
                    }

                    // Example: four plain taps in a row show the demo button and reset the count.
                    // Any other count hides it, and after a key press the count is back at 0.
                    logoTapCount++;
                    if (logoTapCount == 4) {
                        logoTapCount = 0;
                        showDemoButton(true);
                    } else {
                        showDemoButton(false);
                    }

                    // Moves and scales the logo back to its layout position and normal size after
                    // each release.
                    view.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(300).start();
                    break;
            }
            return true;
        }
    };

    /**
     * Validates Secret Level key presses
     *
     * @param keyPressType The key press type (direction or button key)
     */
    private void checkCodeIndex(KeyPressType keyPressType) {
        // Makes the surrounding release count 0, so key presses never add up to the demo-button
        // tap count.
        logoTapCount = -1;

        // Visibility depends on the index before this press. With 7 or 8 matched, the A/B buttons
        // replace the title.
        if ((secretLevelCodeIndex == 7) || (secretLevelCodeIndex == 8)) {
            secretButtonLayout.setVisibility(View.VISIBLE);
            insideTeslaTitle.setVisibility(View.INVISIBLE);
        } else {
            secretButtonLayout.setVisibility(View.GONE);
            insideTeslaTitle.setVisibility(View.VISIBLE);
        }

        // With 9 matched, this press shows the demo button relabelled as secret level. Any other
        // index puts back the demo label and handler.
        if (secretLevelCodeIndex == 9) {
            demoButton.setText(R.string.title_secret_level);
            demoButton.setOnClickListener(view -> onSecretLevelClicked());

            showDemoButton(true);
        } else {
            demoButton.setText(R.string.title_demo_mode);
            demoButton.setOnClickListener(view -> onDemoClicked());
        }

        // A match moves forward one step and plays the coin sound. A miss resets to the start and
        // plays the error sound.
        if (secretLevelCode[secretLevelCodeIndex] == keyPressType) {
            this.secretLevelCodeIndex ++;

            soundPool.play(coinSoundId, 1, 1, 0, 0, 1);
        } else {
            this.secretLevelCodeIndex = 0;

            soundPool.play(errorSoundId, 1, 1, 0, 0, 1);
        }
    }

    //endregion Login Phase

    //region Secret Level Methods

    /**
     * Occurs when user clicks Demo button
     */
    private void onDemoClicked() {
        // In dev mode the view model's base URL injection runs and the login button is clicked
        // through code. Otherwise demo mode is set and the settings chain starts, which then skips
        // the gating dialogs.
        closeDialogs();

        if (Session.getDevMode()) {
            viewModel.injectHrosApiBaseUrl();

            loginButton.performClick();
        } else {
            Session.setDemoMode(true);
            getAppSettings();
        }
    }

    /**
     * Occurs when user clicks Secret Level button
     */
    private void onSecretLevelClicked() {
        // Plays the achievement sound only while attached, then opens the secret level or a
        // coming-soon message, depending on the feature flag.
        if (getContext() != null) {
            soundPool.play(achievementSoundId, 1, 1, 0, 0, 1);
        }

        if (SessionHelper.isFeatureActive(FeatureType.SECRET_LEVEL)) {
            navigationManager.openFragment(FragmentType.SECRET_LEVEL);
        } else {
            openMessageDialog(string(R.string.text_secret_level_coming_soon_title), string(R.string.text_secret_level_coming_soon_desc));
        }
    }

    /**
     * Occurs when user clicks Dev Test button
     */
    private void onTestButtonClicked() {
        // Only reached by holding the logo for 3 seconds. Dev-accessible users open the secret
        // level; others get a hint dialog.
        if (SessionHelper.isDevAccessible()) {
            navigationManager.openFragment(FragmentType.SECRET_LEVEL);
        } else {
            openMessageDialog(string(R.string.text_secret_level_secret_to_everybody), string(R.string.text_secret_level_hint), R.drawable.ic_info_blue);
        }
    }

    //endregion Secret Level Methods

    //region Message Methods

    /**
     * Occurs when user clicks button 1 (left button) on the message dialog
     *
     * @param requestCode The request code which gives data to know what dialog it was
     */
    @Override
    public void onMessageListenerButton1Clicked(int requestCode) {
        // Button 1 on the update dialog is Skip, so the login goes on to the employee lookup. On
        // the message dialog it only closes; on the biometrics dialog it turns the session flag
        // off.
        if (requestCode == RequestCodeType.FORCE_UPDATE.getValue()) {
            // If not forcing update, continue to get employee details
            closeDialogs();
            getEmployeeDetail();
        } else if (requestCode == RequestCodeType.GLOBAL_MESSAGE.getValue()) {
            // If message exist close the dialog
            closeDialogs();
        } else if (requestCode == RequestCodeType.BIOMETRICS.getValue()) {
            // Save to the session that Biometrics should be off
            Session.setIsFingerprintEnabled(0);
            closeDialogs();
        }
    }

    /**
     * Occurs when user clicks button 2 (right button) on the message dialog
     *
     * @param requestCode The request code which gives data to know what dialog it was
     */
    @Override
    public void onMessageListenerButton2Clicked(int requestCode) {
        // Update first tries the store's market URI. If no app handles it,
        // ActivityNotFoundException falls back to the store's web page.
        if (requestCode == RequestCodeType.FORCE_UPDATE.getValue()) {
            // If force update automatically route to update page
            String appPackageName = context.getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException ex) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        } else if (requestCode == RequestCodeType.GLOBAL_MESSAGE.getValue()) {
            // If message exist continue
            getEmployeeDetail();
        } else if (requestCode == RequestCodeType.BLOCK_ACCESS.getValue()) {
            // If access blocked then close dialog box
            closeDialogs();
        } else if (requestCode == RequestCodeType.BIOMETRICS.getValue()) {
            // Save to the session that Biometrics should be on
            Session.setIsFingerprintEnabled(1);
        }
    }

    //endregion Message Methods

    //region OnChanged Methods

    /**
     * Occurs when an observable MSAL client app status changes
     *
     * @param isAssigned The assigned flag
     */
    private void isClientAppAssignedChanged(boolean isAssigned) {
        // Each MsalService creation result lands here through the LiveData. A failure disables the
        // login button, and disabling it recreates the service, which then reports again.
        setLoginButtonEnabled(isAssigned);

        // Try silent login
        msalService.acquireTokenSilently(silentAuthCallback);
    }

    //endregion OnChanged Methods

    //region Button Methods

    /**
     * Sets the login button enabled
     *
     * @param isEnabled Enabled state
     */
    private void setLoginButtonEnabled(boolean isEnabled) {
        // Enabled state, clickability, alpha and the click handler are all set together, so a
        // disabled button looks dimmed and ignores clicks.
        loginButton.setEnabled(isEnabled);
        loginButton.setClickable(isEnabled);

        if (isEnabled) {
            loginButton.setAlpha(1.0f);
            loginButton.setOnClickListener(view -> onLoginClicked());
        } else {
            loginButton.setAlpha(0.5f);
            loginButton.setOnClickListener(null);

            // Reset the app client
            msalService = new MsalService(getActivity(), msalServiceListener);
        }
    }

    /**
     * Sets the biometrics button enabled
     *
     * @param isEnabled Enabled state
     */
    private void setBiometricsButtonEnabled(boolean isEnabled) {
        if (isEnabled) {
            biometricsButton.setVisibility(View.VISIBLE);

            // On API levels Q and R the prompt allows weak biometrics or the device credential.
            // Above R it requires strong biometrics or the device credential. Below Q the button
            // stays hidden and promptInfo is not built.
            if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.R)) {
                promptInfo = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle(string(R.string.title_inside_tesla))
                        .setSubtitle(string(R.string.text_login_using_biometric_credential))
                        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                        .build();

                biometricsButton.setOnClickListener(view -> {
                    // The container is dimmed while the prompt is open; each prompt callback
                    // removes the dimming.
                    AnimationHelper.setContainerForegroundAlpha(getActivity(), 0.8f, true);
                    biometricPrompt.authenticate(promptInfo);
                });
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                promptInfo = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle(string(R.string.title_inside_tesla))
                        .setSubtitle(string(R.string.text_login_using_biometric_credential))
                        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                        .build();

                biometricsButton.setOnClickListener(view -> {
                    AnimationHelper.setContainerForegroundAlpha(getActivity(), 0.8f, true);
                    biometricPrompt.authenticate(promptInfo);
                });
            } else {
                biometricsButton.setVisibility(View.GONE);
            }
        } else {
            biometricsButton.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the mobile badge button enabled
     * @param isEnabled Enabled state
     */
    private void setMobileBadgeButtonEnabled(boolean isEnabled) {
        // Mirrors setLoginButtonEnabled, but without resetting any service.
        mobileBadgeButton.setEnabled(isEnabled);
        mobileBadgeButton.setClickable(isEnabled);

        if (isEnabled) {
            mobileBadgeButton.setAlpha(1.0f);
            mobileBadgeButton.setOnClickListener(view -> onMobileBadgeClicked());
        } else {
            mobileBadgeButton.setAlpha(0.5f);
            mobileBadgeButton.setOnClickListener(null);
        }
    }

    //endregion Button Methods

    //region Listeners

    /**
     * Listener to get the MSAL Client App status
     */
    private final MsalService.MsalServiceListener msalServiceListener = new MsalService.MsalServiceListener() {
        // Creation success or failure of the MSAL client app goes into the view model's LiveData,
        // which isClientAppAssignedChanged observes.
        @Override
        public void onApplicationCreated(ISingleAccountPublicClientApplication clientApp) {
            viewModel.isMsalClientAppAssigned().setValue(true);
        }

        @Override
        public void onCreateError(MsalException exception) {
            viewModel.isMsalClientAppAssigned().setValue(false);
        }

        @Override
        public void onAccountError(MsalException exception) {
            openErrorToast(exception);
        }

        @Override
        public void onAccountLoaded(IAccount account) {

        }

        @Override
        public void onAccountChanged(IAccount oldAccount, IAccount newAccount) {

        }

        /**
         * Occurs when MSAL interactive sign in from app is a success
         */
        @Override
        public void onSignInSuccess(IAuthenticationResult authenticationResult) {
            // A successful interactive sign-in stores the tokens and starts the settings chain
            // directly, without biometrics.
            viewModel.setAuthenticationData(authenticationResult);

            // Continue with next steps in login process by getting the users data
            getAppSettings();
        }

        /**
         * Occurs when MSAL interactive sign in from app is a failure
         *
         * @param exception The MSAL Exception thrown
         */
        @Override
        public void onSignInError(MsalException exception) {
            // No account signed in yet, so sign in
            if (exception.getErrorCode().equalsIgnoreCase("no_current_account")) {
                // The no_current_account error code means nobody has signed in yet, so a fresh
                // interactive sign-in starts instead of an error toast.
                msalService.signIn();

                return;
            }

            openErrorToast(exception);
        }

        @Override
        public void onSignInCancel() {

        }

        /**
         * Occurs when MSAL silent authentication is a success
         *
         * @param authenticationResult The authentication result
         */
        @Override
        public void onSilentTokenSuccess(IAuthenticationResult authenticationResult) {

        }

        /**
         * Occurs when MSAL silent authentication is a failure
         *
         * @param exception The MSAL Exception thrown
         */
        @Override
        public void onSilentTokenError(MsalException exception) {
            // After a failed silent request the stored token is cleared, and biometrics are
            // checked again against the new session state.
            SessionHelper.clearAccessToken();
            setupBiometrics();
        }

        @Override
        public void onSignOutSuccess() {

        }

        @Override
        public void onSignOutError(MsalException exception) {
            openErrorToast(exception);
        }
    };

    /**
     * Listener to get the MSAL token authentication status from silent login
     */
    private final SilentAuthenticationCallback silentAuthCallback = new SilentAuthenticationCallback() {
        // Ignored while an interactive sign-in is running. Otherwise it stores the result and only
        // sets up biometrics, so the user still confirms before the settings chain starts.
        @Override
        public void onSuccess(IAuthenticationResult authenticationResult) {
            // Ignore the result while an interactive sign in is in progress
            if ((msalService != null) && !msalService.isInteractiveInProgress()) {
                viewModel.setAuthenticationData(authenticationResult);

                setupBiometrics();
            }
        }

        @Override
        public void onError(MsalException exception) {
            if ((msalService != null) && !msalService.isInteractiveInProgress()) {
                // A no_current_account error is expected before the first sign-in, so it gets no
                // toast.
                if (!exception.getErrorCode().equalsIgnoreCase("no_current_account")) {
                    openErrorToast(exception);
                }
            }
        }
    };

    /**
     * Listener to get the MSAL token authentication status from silent login after biometrics
     */
    private final SilentAuthenticationCallback biometricsSilentCallback = new SilentAuthenticationCallback() {
        // Used after biometrics succeed with an expired token. Success stores the new tokens and
        // continues straight into the settings chain.
        @Override
        public void onSuccess(IAuthenticationResult authenticationResult) {
            // Ignore the result while an interactive sign in is in progress
            if ((msalService != null) && !msalService.isInteractiveInProgress()) {
                viewModel.setAuthenticationData(authenticationResult);

                getAppSettings();
            }
        }

        @Override
        public void onError(MsalException exception) {
            // A failed refresh after biometrics cancels the fingerprint dialog, reports an expired
            // session and clears the token, so the user must use the login button.
            if ((msalService != null) && !msalService.isInteractiveInProgress()) {
                // Stops the biometric prompt
                ((BaseActivity)requireActivity()).cancelFingerprint();

                openMessageDialog(string(R.string.error_login_session_expired));

                SessionHelper.clearAccessToken();
            }
        }
    };

    // Accelerometer listener
    private final SensorEventListener accelerometerListener = new SensorEventListener() {
        // A Z reading of zero or more is logged as face up. A negative reading, with the screen
        // facing down, unregisters the listener at once, before the 10-second stop set in
        // onResume.
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Check for Z value of the accelerometer sensor of the device
            if (event.values[2] >= 0) {
                Log.i("SensorEventListener", "Face Up");

            } else {
                Log.i("SensorEventListener", "Face Down");

                // Stop the sensor now
                if (accelerometerPresent) {
                    sensorManager.unregisterListener(accelerometerListener);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    //endregion Listeners
}
