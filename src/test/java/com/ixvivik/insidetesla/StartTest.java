/*
 * Checks that the splash screen, after its delay, starts LoginActivity with CLEAR_TOP and finishes
 * itself. It then checks that a login screen built from that intent shows LoginFragment with a
 * visible login button. It needs no backend, so it does not extend ShellTestBase.
 */
package com.ixvivik.insidetesla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.ixvivik.insidetesla.activity.LoginActivity;
import com.ixvivik.insidetesla.activity.SplashActivity;
import com.ixvivik.insidetesla.fragment.LoginFragment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensLoginScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the paused main looper four seconds ahead so the splash's delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Tests the CLEAR_TOP bit in the intent's flags.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(splash.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Runs the looper so the login fragment's transaction commits before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = login.getSupportFragmentManager().findFragmentById(R.id.loginActivityLayout);
        assertTrue(shown instanceof LoginFragment);
        View button = shown.requireView().findViewById(R.id.loginButton);
        assertNotNull(button);
        assertEquals(View.VISIBLE, button.getVisibility());
    }
}
