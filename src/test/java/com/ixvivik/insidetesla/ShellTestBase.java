package com.ixvivik.insidetesla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.ixvivik.insidetesla.activity.LoginActivity;
import com.ixvivik.insidetesla.activity.MainActivity2;
import com.microsoft.identity.client.SignInActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.time.Duration;

import backend.BackendServer;

/** What the shell tests share: the backend stand-in, the looper, and the way into the shell (demo or signed in). */
public abstract class ShellTestBase {
    BackendServer server;
    private Activity current;

    @Before
    public void setUp() throws Exception {
        // The relative path resolves against the JVM's working directory.
        server = new BackendServer(new File("stubs/backend/backend-data.json"));
        // start(0) binds any free port and returns it, and the API address is the loopback address
        // with that port.
        System.setProperty("insidetesla.api", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.start(0));
        ((App) RuntimeEnvironment.getApplication()).getApplicationComponent("https://hrosapi.example/hrosmobileapi/api/ion/", null, true);
    }

    @After
    public void tearDown() {
        // Stopped after every test, so each setUp starts a server loaded fresh from the file.
        server.stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper and lets background answers arrive. */
    static void settle() throws InterruptedException {
        // 20 rounds give 2 s of fake time and at least 200 ms of real time. Replies that
        // background threads post in one round run in the next.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /**
     * Up to 300 rounds: 30 s of fake time and at least 6 s of real time. Every started intent is
     * drained and those of other types are dropped, so they cannot be awaited afterwards.
     */
    Intent awaitStarted(Class<? extends Activity> type) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent intent = shadowOf(current).getNextStartedActivity(); intent != null; intent = shadowOf(current).getNextStartedActivity()) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) return intent;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    /** The login screen as the host starts it (intent null: from the launcher); awaitStarted then looks at what it starts. */
    LoginActivity login(Intent intent) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // current is the activity whose started intents awaitStarted reads.
        current = login;
        settle();
        return login;
    }

    /** Taps Login, then answers the sign-in stand-in's page: an account, or null to cancel. */
    void signIn(String account) throws InterruptedException {
        current.findViewById(R.id.loginButton).performClick();
        // The page is built from the intent the login screen started, so it gets that intent's
        // extras.
        Activity page = Robolectric.buildActivity(SignInActivity.class, awaitStarted(SignInActivity.class)).setup().get();
        if (account == null) {
            // button2 cancels. button1 submits the typed account, which may be empty.
            page.findViewById(android.R.id.button2).performClick();
        } else {
            ((EditText) page.findViewById(android.R.id.edit)).setText(account);
            page.findViewById(android.R.id.button1).performClick();
        }
        // Either answer must finish the page.
        assertTrue(page.isFinishing());
        idle();
    }

    /** Demo: the login screen's Demo button (shown after four logo taps), then the shell it starts. */
    MainActivity2 demoShell() throws InterruptedException {
        // performClick runs the click listener even while the button is hidden, so no logo taps
        // are needed.
        login(null).findViewById(R.id.demoButton).performClick();
        return shell();
    }

    /** Signed in: Login, the sign-in stand-in's page, the backend stand-in, then the shell. */
    MainActivity2 signedInShell() throws InterruptedException {
        login(null);
        signIn("jdoe@example.com");
        return shell();
    }

    /** The main shell the current activity started, once started. */
    MainActivity2 shell() throws InterruptedException {
        // current moves to the shell, so later waits read what the shell starts.
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, awaitStarted(MainActivity2.class)).setup().get();
        current = main;
        settle();
        return main;
    }

    static Fragment shown(MainActivity2 main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainActivityLayout);
    }

    static Fragment tab(MainActivity2 main, int itemId) throws InterruptedException {
        main.bottomNav.setSelectedItemId(itemId);
        settle();
        return shown(main);
    }

    /** The inbox (toolbar) on its approvals tab: the approval rows. */
    static RecyclerView approvals(MainActivity2 main) throws InterruptedException {
        main.findViewById(R.id.inboxImage).performClick();
        settle();
        TabLayout tabs = shown(main).requireView().findViewById(R.id.inboxTabLayout);
        // Two tabs are asserted so that index 1, the approvals tab, exists.
        assertEquals(2, tabs.getTabCount());
        tabs.selectTab(tabs.getTabAt(1));
        settle();
        return inboxRows(main);
    }

    /** The rows of the inbox tab that shows now. */
    static RecyclerView inboxRows(MainActivity2 main) {
        // The tab's content is a child fragment of the inbox, inside frameLayout.
        return shown(main).getChildFragmentManager().findFragmentById(R.id.frameLayout).requireView().findViewById(R.id.itemRecycler);
    }

    static Fragment back(MainActivity2 main) throws InterruptedException {
        main.onBackPressed();
        settle();
        return shown(main);
    }

    /** A finger's tap at the middle of the view, handed to its window as the window hands it: it reaches the view only where the view shows. */
    static void touch(View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A 200 x 60 view at (40,100) in the window is tapped at (140,130).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Sent to the root view, so whatever covers that point receives it. The up follows 50 ms
        // after the down.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The list of the pop-up that shows now. */
    static ListView shownPopupList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        return (ListView) popup.getContentView();
    }

    /** Taps the drop-down's field and, in the list it opens, the option that shows this text. */
    static void pickOption(View dropDown, String option) throws InterruptedException {
        touch(dropDown.findViewById(R.id.backgroundLayout));
        ListView list = shownPopupList();
        int position = 0;
        while (!option.equals(list.getItemAtPosition(position))) position++;
        // A null view: the list's item-click listener gets only the position and id.
        list.performItemClick(null, position, position);
        settle();
    }

    /** The text view under view that shows this text, or null. */
    static View find(View view, String text) {
        // Depth-first, and the first match in child order wins. contentEquals compares characters,
        // so styled text also matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
