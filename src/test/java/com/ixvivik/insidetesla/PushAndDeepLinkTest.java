/*
 * Tests push messages, device registration and deep links. open() starts the login activity, with
 * a VIEW intent when a link is given, signs in if no token is set, and returns the main shell.
 * push() builds a RemoteMessage as FCM delivers it and hands it to a freshly created
 * MessagingService. The last test drives DeepLinkService alone with a listener that appends what
 * it is asked to do to the opened list, which service() clears on each call.
 */
package com.ixvivik.insidetesla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.ixvivik.insidetesla.activity.LoginActivity;
import com.ixvivik.insidetesla.activity.MainActivity2;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.fragment.BrowserFragment;
import com.ixvivik.insidetesla.fragment.ContentDetailFragment;
import com.ixvivik.insidetesla.fragment.HolidayFragment;
import com.ixvivik.insidetesla.fragment.HomeFragment;
import com.ixvivik.insidetesla.fragment.InboxFragment;
import com.ixvivik.insidetesla.fragment.LearningFragment;
import com.ixvivik.insidetesla.fragment.ProfileFragment;
import com.ixvivik.insidetesla.fragment.SettingsFragment;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.employee.EmployeeDetail;
import com.ixvivik.insidetesla.service.DeepLinkService;
import com.ixvivik.insidetesla.service.MessagingService;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Push messages handed to MessagingService as FCM does, device registration from Home, deep links after sign-in, DeepLinkService's rules. */
@RunWith(RobolectricTestRunner.class)
public class PushAndDeepLinkTest extends ShellTestBase {
    /** The login screen as the host starts it (for a link: a VIEW intent); signs in on the sign-in page when no token is valid. */
    private MainActivity2 open(String link) throws InterruptedException {
        // A null link starts login with no intent at all.
        login(link == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Signs in only when there is no access token; otherwise the stored session goes straight
        // to the shell.
        if (Session.getAccessToken() == null || Session.getAccessToken().isEmpty()) signIn("jdoe@example.com");
        return shell();
    }

    /** A message as FCM hands it over: the notification block as gcm.n.* keys beside the data pairs. */
    private static void push(String title, String... data) {
        // gcm.n.title and gcm.n.body carry the notification block beside the flag gcm.n.e, the
        // keys FCM uses for a notification message.
        RemoteMessage.Builder message = new RemoteMessage.Builder("test@fcm.googleapis.com")
                .addData("gcm.n.e", "1").addData("gcm.n.title", title).addData("gcm.n.body", "Body");
        // Data is read as key/value pairs; an odd count would throw on the missing value.
        for (int i = 0; i < data.length; i += 2) message.addData(data[i], data[i + 1]);
        // A new service instance handles each message, so anything that must outlast one message
        // has to live elsewhere, such as Session.
        Robolectric.buildService(MessagingService.class).create().get().onMessageReceived(message.build());
        idle();
    }

    @Test
    public void pushShowsDialogBannerEmergencyOrDismisses() throws InterruptedException {
        MainActivity2 main = open(null);
        // One hour ahead (3,600,000 ms), as epoch milliseconds in a string.
        String later = String.valueOf(System.currentTimeMillis() + 3_600_000);

        // A push with no type shows the message dialog and sets no banner.
        push("Plain");
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("fragment_message") != null);
        assertNull(Session.getBannerNotification());

        // An info push with persist false still shows the banner; clicking it opens the HTML
        // content.
        push("Notice", "type", "info", "persist", "false", "expirationTime", later, "contentType", "html", "rawContent", "<p>x</p>");
        View banner = main.findViewById(R.id.bannerLayout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Notice", ((TextView) banner.findViewById(R.id.bannerText)).getText().toString());
        banner.performClick();
        idle();
        assertTrue(shown(main) instanceof ContentDetailFragment);

        // A persisted info banner followed by a dismiss push clears the Session banner and hides
        // the view.
        push("Gone", "type", "info", "persist", "true", "expirationTime", later);
        push("Gone", "type", "dismiss");
        assertNull(Session.getBannerNotification());
        assertEquals(View.GONE, banner.getVisibility());

        // Profile is opened first, so the emergency push must replace the screen that is showing.
        main.navigationManager.openFragment(FragmentType.PROFILE, new ArrayList<>());
        idle();
        push("Alert", "type", "emergency", "persist", "true", "expirationTime", later, "contentType", "html", "rawContent", "<p>x</p>");
        assertTrue(shown(main) instanceof ContentDetailFragment);
        // An emergency push carrying a url instead of raw content navigates to the linked settings
        // screen.
        push("Alert", "type", "emergency", "persist", "true", "expirationTime", later, "url", "com.ixvivik.inside://settings");
        assertTrue(shown(main) instanceof SettingsFragment);
    }

    @Test
    public void homeRegistersTheDeviceWithItsPushToken() throws InterruptedException {
        assertTrue(shown(open(null)) instanceof HomeFragment);
        // Polls up to 250 times at 20 ms, about five seconds, because registration answers off the
        // main thread.
        for (int i = 0; i < 250 && server.list("deviceRegistry").size() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        JsonObject entry = server.list("deviceRegistry").get(0).getAsJsonObject();
        // The token is sent as the Base64 of the push token's bytes.
        assertEquals(Base64.getEncoder().encodeToString(HostApp.PUSH_TOKEN.getBytes()), entry.get("deviceToken").getAsString());
        // The expected user name is the part of the sign-in email before the @.
        assertEquals("jdoe", entry.get("userName").getAsString());
        assertTrue(entry.get("isPushEnabled").getAsBoolean());
    }

    @Test
    public void deepLinksOpenTheirScreenAfterSignIn() throws InterruptedException {
        assertTrue(shown(open("com.ixvivik.inside://profile")) instanceof ProfileFragment);
        // Once the link has opened its screen, no pending link is left in Session.
        assertNull(Session.getPendingDeepLinkNavigationUri());
        Object[][] links = {
                {"com.ixvivik.ionstg://calendar", HolidayFragment.class},
                {"https://portal.corp.example/app/inbox", InboxFragment.class},
                {"com.ixvivik.inside://learning", LearningFragment.class},
                {"https://www.portal-stg.corp.example/settings", SettingsFragment.class},
                {"https://portal.corp.example/news/42", ContentDetailFragment.class},
                {"https://portal.corp.example/web/page", BrowserFragment.class},
        };
        for (Object[] link : links) {
            // Each link runs a fresh login; the failure message pairs the link with the fragment
            // actually shown.
            Fragment fragment = shown(open((String) link[0]));
            assertTrue(link[0] + " -> " + fragment, ((Class<?>) link[1]).isInstance(fragment));
        }
    }

    /**
     * Filled by the listener and read by the asserts; service() clears it.
     */
    private final List<Object> opened = new ArrayList<>();

    /** DeepLinkService with a listener that records what it opens; signed in or not. */
    private DeepLinkService service(boolean signedIn) {
        // Signed in means a token expiry one hour ahead in the ISO form shown; signed out means no
        // expiry at all.
        Session.setAccessTokenExpirationTime(signedIn ? DateTime.now().plusHours(1).toString("yyyy-MM-dd'T'HH:mm:ss.SSSZ") : null);
        opened.clear();
        DeepLinkService service = new DeepLinkService();
        service.setDeepLinkListener(new DeepLinkService.DeepLinkListener() {
            @Override
            public void onAuthNeeded() {
                opened.add("auth");
            }

            @Override
            public void openFragment(FragmentType fragmentType, ArrayList<Object> args) {
                opened.add(fragmentType);
                // Arguments follow the type, so [CONTENT_DETAIL, 42] reads as the type and then
                // the news id.
                opened.addAll(args);
            }
        });
        return service;
    }

    /**
     * Always signed in; returns a copy, so the next service() call clearing opened does not change
     * the result.
     */
    private List<Object> handle(String uri) {
        service(true).handleDeepLinkRequest(Uri.parse(uri));
        return new ArrayList<>(opened);
    }

    @Test
    public void deepLinkRules() {
        // An unknown host, a foreign scheme or a null uri is refused with false.
        assertFalse(service(true).handleDeepLinkRequest(Uri.parse("https://example.com/app/inbox")));
        assertFalse(service(true).handleDeepLinkRequest(Uri.parse("com.other.app://profile")));
        assertFalse(service(true).handleDeepLinkRequest(null));

        DeepLinkService signedOut = service(false);
        // Signed out, the link is still accepted, but it only asks for auth and stores the uri as
        // pending.
        assertTrue(signedOut.handleDeepLinkRequest(Uri.parse("com.ixvivik.inside://profile")));
        assertEquals(List.of("auth"), opened);
        assertEquals("com.ixvivik.inside://profile", Session.getPendingDeepLinkNavigationUri().toString());
        DeepLinkService signedIn = service(true);
        // Processing the pending link after sign-in opens Profile and clears the pending uri.
        signedIn.processPendingNavigationRequest();
        assertEquals(List.of(FragmentType.PROFILE), opened);
        assertNull(Session.getPendingDeepLinkNavigationUri());

        assertEquals(List.of(FragmentType.INBOX), handle("https://portal.corp.example/app/work/inbox"));
        assertEquals(List.of(FragmentType.NEWS), handle("https://portal.corp.example/news"));
        assertEquals(List.of(FragmentType.CONTENT_DETAIL, 42), handle("com.ixvivik.inside://news/42"));
        // "latest" maps to id 0.
        assertEquals(List.of(FragmentType.CONTENT_DETAIL, 0), handle("com.ixvivik.inside://news/latest"));
        // A bare /web link opens the browser with an empty url and title.
        assertEquals(List.of(FragmentType.BROWSER, "", ""), handle("https://portal.corp.example/web"));
        // With this home feature and a US employee set, /web/advent resolves to its own url and
        // title.
        Session.setHomeFeatureList("prize_countdown");
        EmployeeDetail me = new EmployeeDetail();
        me.countryCode = "US";
        Session.setEmployeeDetail(me);
        assertEquals(List.of(FragmentType.BROWSER, "https://portal.corp.example/advent", "Prize countdown"), handle("https://portal.corp.example/web/advent"));
        // Path matching is case-sensitive: "Profile" opens nothing.
        assertEquals(List.of(), handle("com.ixvivik.inside://Profile"));

        Session.setDisabledFeatureString("holiday");
        // With the holiday feature disabled, the calendar link opens nothing and stores nothing
        // pending.
        assertEquals(List.of(), handle("com.ixvivik.inside://calendar"));
        assertNull(Session.getPendingDeepLinkNavigationUri());
    }
}
