/*
 * Opens the badge screen's tutorial dialog and its badge photo portal through LoginActivity's
 * NavigationManager after a signed-in setup. The tutorial test pages through the ViewPager with
 * the Next button and checks the dialog closes and the first-visit flag clears. The portal test
 * stores the employee in Session, opens the WebView page, fires page-finished by hand and drives
 * its JavaScript interface, then checks the backend stored the request and returns the photo.
 * await polls with both looper time and real time, so replies from other threads and the UI work
 * they post both get to run.
 */
package com.ixvivik.insidetesla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvivik.insidetesla.activity.LoginActivity;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.fragment.BadgePhotoBrowserFragment;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.viewmodel.MobileBadgeViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;


/** The badge screen's tutorial and badge photo portal, opened through NavigationManager as MobileBadgeFragment opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BadgeScreensTest extends ShellTestBase {
    /**
     * A fresh activity per test, built after sign-in in openLoginScreen.
     */
    private LoginActivity activity;

    @Before
    public void openLoginScreen() {
        // The signed-in state must exist before the activity is built.
        BadgeTest.signedIn();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void await(BooleanSupplier done) {
        // Gives up with "timed out" after 20 seconds of wall-clock time.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Advances the main looper 20 ms and also sleeps 20 ms of real time, so work finishing
            // on other threads can post back and be run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** The tutorial opens as the badge screen's info button opens it, pages with Next through its three steps and closes on Done. */
    @Test
    public void tutorial_opensAndPages() {
        // Opens the tutorial the way the info button does; idling commits the dialog so it can be
        // found by tag.
        activity.navigationManager.openBadgeTutorialDialog();
        shadowOf(Looper.getMainLooper()).idle();
        View tutorial = activity.getSupportFragmentManager().findFragmentByTag("fragment_badge_tutorial").requireView();
        ViewPager pager = tutorial.findViewById(R.id.tutorialPager);
        TextView title = tutorial.findViewById(R.id.instructionTitle);
        // Three pages, one per tutorial step.
        assertEquals(3, pager.getAdapter().getCount());
        int[] titles = {R.string.text_app_tutorial_badge_step_1_title, R.string.text_app_tutorial_badge_step_2_title, R.string.text_app_tutorial_badge_step_3_title};
        // Each step checks the page index and title before pressing Next; the third press is the
        // one that closes the dialog.
        for (int step = 0; step < 3; step++) {
            assertEquals(step, pager.getCurrentItem());
            assertEquals(activity.getString(titles[step]), title.getText().toString());
            assertTrue(pager.getChildCount() > 0);
            tutorial.findViewById(R.id.nextButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_badge_tutorial"));
        // Finishing the tutorial clears its first-visit flag.
        assertFalse(SessionHelper.getFirstVisit(FeatureType.MOBILE_BADGE_TUTORIAL));
    }

    /** The badge photo portal opens with the badge screen's parameters; its page submits a photo through the app, the backend stores it and gives it back as the badge photo. */
    @Test
    public void photoPortal_uploadsThePhoto() {
        // The portal needs the employee in Session, so the lookup result is stored there and
        // awaited before opening it.
        new MobileBadgeViewModel().getEmployeeDetailsById("100001").observeForever(employee -> Session.setEmployeeDetail(employee));
        await(() -> Session.getEmployeeDetail() != null);
        // Arguments: the page URL, the title and the string "false".
        activity.navigationManager.openFragment(FragmentType.BADGE_PHOTO_BROWSER, new ArrayList<>(Arrays.asList("file:///android_asset/public/index.html", "Badge photo", "false")), false, null, 0, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment portal = activity.getSupportFragmentManager().findFragmentById(R.id.loginActivityLayout);
        assertTrue(portal instanceof BadgePhotoBrowserFragment);
        WebView web = portal.requireView().findViewById(R.id.browserWebView);
        assertEquals("file:///android_asset/public/index.html", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView loads no page, so page-finished is invoked by hand with the last
        // loaded URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // The page's bridge is registered under the name badgingJavaInterface.
        BadgePhotoBrowserFragment.WebViewJavaScriptInterface page = (BadgePhotoBrowserFragment.WebViewJavaScriptInterface) shadowOf(web).getJavascriptInterface("badgingJavaInterface");
        // No photo exists yet, so the bridge answers with the string "false".
        assertEquals("false", page.doesEmployeePhotoExist());
        // Submits the photo, pickup location PAL01 and a flag; a message fragment appears once the
        // request is done.
        page.submitBadgeRequest("aGVsbG8gcGhvdG8=", "PAL01", "true");
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("fragment_message") != null);
        // The backend recorded the request with the chosen pickup location.
        assertEquals("PAL01", server.list("badgePortalRequests").get(0).getAsJsonObject().get("badgePickupLocationCode").getAsString());
        Object[] photo = new Object[1];
        // A one-element array lets the lambda hand the photo back to the test.
        new MobileBadgeViewModel().getEmployeeBadgePhoto().observeForever(p -> photo[0] = p.image);
        await(() -> photo[0] != null);
        // The photo comes back exactly as submitted.
        assertEquals("aGVsbG8gcGhvdG8=", photo[0]);
    }
}
