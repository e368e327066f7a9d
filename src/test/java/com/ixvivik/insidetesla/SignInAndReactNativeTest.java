/*
 * Walks the sign-in flow and what follows it. ShellTestBase's login() and signIn() drive the login
 * screen and the sign-in page. The tests then read Session and SessionHelper, and wait for started
 * activities with awaitStarted(). Every test starts from the LoginActivity opened in openLogin.
 * resetClock puts Joda time back after tests that shift it to expire the token. Robolectric's
 * biometric shadows back the biometric-login tests, and the last test drives the React Native
 * loader's screen and its message callback.
 */
package com.ixvivik.insidetesla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.ixvivik.insidetesla.activity.LoginActivity;
import com.ixvivik.insidetesla.activity.MainActivity2;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.fragment.HomeFragment;
import com.ixvivik.insidetesla.fragment.MenuFragment;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.reactnative.ReactNativeActivity;
import com.ixvivik.insidetesla.reactnative.ReactNativeLoader;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Sign-in through the MSAL stand-in (success, empty, cancel) into the backend stand-in, Menu sign-out, biometric re-login, and the React Native screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInAndReactNativeTest extends ShellTestBase {
    /**
     * The login screen the test currently drives; a test that reopens login replaces it, so later
     * steps act on the new one.
     */
    private LoginActivity activity;

    @Before
    public void openLogin() throws InterruptedException {
        activity = login(null);
    }

    @After
    public void resetClock() {
        // Undoes any Joda clock offset, so a shifted clock from one test cannot leave the next
        // test's token expired.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void signInGivesAnExpiringTokenAndOpensTheMainShell() throws InterruptedException {
        signIn("jdoe@example.com");
        assertFalse(Session.getAccessToken().isEmpty());
        assertTrue(SessionHelper.isAccessTokenValid());
        assertNotNull(awaitStarted(MainActivity2.class));
        assertEquals("jdoe@example.com", Session.getEmployeeDetail().email);
        // Every employee in the backend's data signs in and reaches Home.
        for (JsonElement employee : server.list("employees")) {
            // Each employee in the data the BackendServer serves is signed in by their own email.
            String email = employee.getAsJsonObject().get("email").getAsString();
            // A new login screen for each employee, because signIn and awaitStarted both act on
            // the activity login() last stored.
            login(null);
            signIn(email);
            assertTrue(email, shown(shell()) instanceof HomeFragment);
            assertEquals(email, Session.getEmployeeDetail().email);
        }
    }

    @Test
    public void expiredTokenLogsOutOnResume() throws InterruptedException {
        signIn("jdoe@example.com");
        // MainActivity2 is built from the started intent and kept as a controller, so the test can
        // pause and resume it.
        ActivityController<MainActivity2> main = Robolectric.buildActivity(MainActivity2.class, awaitStarted(MainActivity2.class)).setup();
        idle();
        main.pause().resume();
        // With a fresh token, resuming starts nothing.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        // Shifts Joda's clock 61 minutes ahead, which the test expects to be past the token's
        // expiry, so the next resume must start LoginActivity.
        DateTimeUtils.setCurrentMillisOffset(Duration.ofMinutes(61).toMillis());
        main.pause().resume();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyOrCancelledSignInGivesNoToken() throws InterruptedException {
        // An empty account is typed and confirmed; the next call passes null, which presses the
        // cancel button instead.
        signIn("");
        assertFalse(SessionHelper.isAccessTokenValid());
        signIn(null);
        assertFalse(SessionHelper.isAccessTokenValid());
    }

    @Test
    public void menuSignOutReturnsToLogin() throws InterruptedException {
        signIn("jdoe@example.com");
        // Drops the intents the sign-in started, so the queue holds only what sign-out starts.
        shadowOf(activity).clearNextStartedActivities();
        activity.navigationManager.openFragment(FragmentType.MENU, new ArrayList<>(), false, null, 0, false);
        idle();
        MenuFragment menu = (MenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.loginActivityLayout);
        // Calls the sign-out handler directly instead of tapping a view.
        menu.onSignOutClicked();
        idle();
        Intent login = awaitStarted(LoginActivity.class);
        assertFalse(SessionHelper.isAccessTokenValid());
        // The login screen is rebuilt from the intent that sign-out started and becomes the
        // activity signIn acts on.
        activity = login(login);
        // The signed-out account gives no silent token: the next sign-in asks for an account again.
        signIn("jdoe@example.com");
        assertTrue(SessionHelper.isAccessTokenValid());
    }

    @Test
    public void biometricsEnabledInSettingsSignInAgainFromTheLoginScreen() throws InterruptedException {
        signIn("jdoe@example.com");
        awaitStarted(MainActivity2.class);
        // The shadow must report hardware that can authenticate with a strong biometric before the
        // Settings switch is turned on.
        ShadowBiometricManager biometricManager = Shadow.extract(activity.getSystemService(BiometricManager.class));
        biometricManager.setCanAuthenticate(true);
        biometricManager.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        tapSwitchInSettings(R.string.subtitle_profile_biometric_login);
        // isFingerprintEnabled returns an int, 1 once the switch is on.
        assertEquals(1, Session.isFingerprintEnabled());

        activity = login(null);
        View biometrics = activity.findViewById(R.id.biometricsButton);
        assertEquals(View.VISIBLE, biometrics.getVisibility());
        biometrics.performClick();
        idle();
        // Completes the prompt that the button opened, as if the biometric matched.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertNotNull(awaitStarted(MainActivity2.class));

        // Auto biometrics: the login screen opens the prompt by itself.
        tapSwitchInSettings(R.string.subtitle_profile_auto_biometrics);
        activity = login(null);
        // With auto biometrics on, a prompt must already be open right after the login screen is
        // built, without any tap.
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
    }

    /** Opens Settings and taps the switch of the row titled with the given string. */
    private void tapSwitchInSettings(int title) {
        activity.navigationManager.openFragment(FragmentType.SETTINGS, new ArrayList<>(), false, null, 0, false);
        idle();
        RecyclerView list = activity.findViewById(R.id.itemRecycler);
        // Only the rows the list has laid out are searched, so a row scrolled out of view ends in
        // the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Compares each row's header with the resource string, so the match follows the app's
            // current text.
            if (((TextView) row.findViewById(R.id.header)).getText().toString().equals(activity.getString(title))) {
                row.findViewById(R.id.optionSwitch).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no Settings row " + activity.getString(title));
    }

    @Test
    public void reactNativeAppShowsItsBundleAndClosesOnCompleteAppFlow() throws InterruptedException {
        List<String> messages = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("assignerEmployeeId", "42");
        // The callback records only each message's name. The params map is what the screen later
        // shows as JSON.
        new ReactNativeLoader().startReactNativeApp(activity, "shout-out-react-native-v0.2", "ShoutOutApp", params, (name, payload) -> messages.add(name));
        ReactNativeActivity screen = Robolectric.buildActivity(ReactNativeActivity.class, awaitStarted(ReactNativeActivity.class)).setup().get();
        // text1 must show the component name, the bundle-loaded line and the params as JSON.
        String shown = ((TextView) screen.findViewById(android.R.id.text1)).getText().toString();
        assertTrue(shown, shown.contains("ShoutOutApp") && shown.contains("shout-out-react-native-v0.2.bundle loaded") && shown.contains("\"assignerEmployeeId\":\"42\""));
        ((EditText) screen.findViewById(android.R.id.edit)).setText("InsideTeslaNativeModule.sendMessage(\"CompleteAppFlow\", \"{}\")");
        // button1 runs the call typed into the edit field, which sends CompleteAppFlow.
        screen.findViewById(android.R.id.button1).performClick();
        // Instead of expecting the screen to finish at once, gives it up to 100 rounds of a 20 ms
        // sleep and a looper run, about two seconds.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(screen.isFinishing());
        // Exactly one message must have arrived, and it must be CompleteAppFlow.
        assertEquals(List.of("CompleteAppFlow"), messages);
    }
}
