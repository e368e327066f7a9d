package com.ixvivik.insidetesla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvivik.insidetesla.activity.LoginActivity;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.fragment.MenuFragment;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.reactnative.ReactNativeActivity;
import com.ixvivik.insidetesla.reactnative.ReactNativeLoader;
import com.microsoft.identity.client.SignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Issue 7: sign-in through the MSAL stand-in (success, empty, cancel), Menu sign-out, and the React Native screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInAndReactNativeTest {
    private LoginActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted(Class<? extends Activity> type) {
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null; intent = shadowOf(activity).getNextStartedActivity()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) return intent;
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    /** Taps Login, then answers the sign-in page: an account, or null to cancel. */
    private void signIn(String account) {
        activity.findViewById(R.id.loginButton).performClick();
        idle();
        Activity page = Robolectric.buildActivity(SignInActivity.class, nextStarted(SignInActivity.class)).setup().get();
        if (account == null) {
            page.findViewById(android.R.id.button2).performClick();
        } else {
            ((EditText) page.findViewById(android.R.id.edit)).setText(account);
            page.findViewById(android.R.id.button1).performClick();
        }
        assertTrue(page.isFinishing());
        idle();
    }

    @Test
    public void signInGivesAnExpiringToken() {
        signIn("jdoe@example.com");
        assertFalse(Session.getAccessToken().isEmpty());
        assertTrue(SessionHelper.isAccessTokenValid());
    }

    @Test
    public void emptyOrCancelledSignInGivesNoToken() {
        signIn("");
        assertFalse(SessionHelper.isAccessTokenValid());
        signIn(null);
        assertFalse(SessionHelper.isAccessTokenValid());
    }

    @Test
    public void menuSignOutReturnsToLogin() {
        signIn("jdoe@example.com");
        shadowOf(activity).clearNextStartedActivities();
        activity.navigationManager.openFragment(FragmentType.MENU, new ArrayList<>(), false, null, 0, false);
        idle();
        MenuFragment menu = (MenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.loginActivityLayout);
        menu.onSignOutClicked();
        idle();
        assertNotNull(nextStarted(LoginActivity.class));
        assertFalse(SessionHelper.isAccessTokenValid());
        // The signed-out account gives no silent token: the next sign-in asks for an account again.
        signIn("jdoe@example.com");
        assertTrue(SessionHelper.isAccessTokenValid());
    }

    @Test
    public void reactNativeAppShowsItsBundleAndClosesOnCompleteAppFlow() throws InterruptedException {
        List<String> messages = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("assignerEmployeeId", "42");
        new ReactNativeLoader().startReactNativeApp(activity, "shout-out", "ShoutOutApp", params, (name, payload) -> messages.add(name));
        ReactNativeActivity screen = Robolectric.buildActivity(ReactNativeActivity.class, nextStarted(ReactNativeActivity.class)).setup().get();
        String shown = ((TextView) screen.findViewById(android.R.id.text1)).getText().toString();
        assertTrue(shown, shown.contains("ShoutOutApp") && shown.contains("shout-out.bundle") && shown.contains("\"assignerEmployeeId\":\"42\""));
        ((EditText) screen.findViewById(android.R.id.edit)).setText("InsideTeslaNativeModule.sendMessage(\"CompleteAppFlow\", \"{}\")");
        screen.findViewById(android.R.id.button1).performClick();
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(screen.isFinishing());
        assertEquals(List.of("CompleteAppFlow"), messages);
    }
}
