package com.ixvivik.insidetesla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;


import com.ixvivik.insidetesla.activity.LoginActivity;
import com.ixvivik.insidetesla.activity.MainActivity2;
import com.ixvivik.insidetesla.customViews.DropDownView;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.RequestKeyType;
import com.ixvivik.insidetesla.model.demoData.Misc;
import com.ixvivik.insidetesla.model.demoData.Organization;
import com.microsoft.identity.client.SignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;

/** Issue 4: the jobs of the shared classes (dialogs, swipe rows, holidays, location search, vehicles, app switcher) as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
public class SharedClassesTest {
    private BackendServer server;
    private Activity current;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer(new File("stubs/backend/backend-data.json"));
        System.setProperty("insidetesla.api", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.start(0));
        ((App) RuntimeEnvironment.getApplication()).getApplicationComponent("https://hrosapi.example/hrosmobileapi/api/ion/", null, true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private Intent awaitStarted(Class<? extends Activity> type) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent intent = shadowOf(current).getNextStartedActivity(); intent != null; intent = shadowOf(current).getNextStartedActivity()) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) return intent;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    private MainActivity2 shell(boolean demo) throws InterruptedException {
        current = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        if (demo) {
            current.findViewById(R.id.demoButton).performClick();
        } else {
            current.findViewById(R.id.loginButton).performClick();
            Activity page = Robolectric.buildActivity(SignInActivity.class, awaitStarted(SignInActivity.class)).setup().get();
            ((EditText) page.findViewById(android.R.id.edit)).setText("jdoe@example.com");
            page.findViewById(android.R.id.button1).performClick();
        }
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, awaitStarted(MainActivity2.class)).setup().get();
        current = main;
        settle();
        return main;
    }

    private static View open(MainActivity2 main, FragmentType type, Object... parameters) throws InterruptedException {
        main.navigationManager.openFragment(type, new ArrayList<>(Arrays.asList(parameters)), false, null, 0, false);
        settle();
        return main.getSupportFragmentManager().findFragmentById(R.id.mainActivityLayout).requireView();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void loadingThenMessageDialogShowAndClose() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        FragmentManager fm = login.getSupportFragmentManager();
        login.navigationManager.openLoadingDialog("Signing in");
        settle();
        DialogFragment loading = (DialogFragment) fm.findFragmentByTag("fragment_loading");
        assertTrue(loading.getDialog().isShowing());
        assertEquals("Signing in", ((TextView) loading.requireView().findViewById(R.id.loadingText)).getText().toString());
        login.navigationManager.openMessageDialog("Maintenance", "Back soon");
        settle();
        assertNull(fm.findFragmentByTag("fragment_loading"));
        View message = ((DialogFragment) fm.findFragmentByTag("fragment_message")).requireView();
        assertEquals("Maintenance", ((TextView) message.findViewById(R.id.messageText)).getText().toString());
        assertEquals("Back soon", ((TextView) message.findViewById(R.id.descriptionText)).getText().toString());
        message.findViewById(R.id.messageButton2).performClick();
        settle();
        assertNull(fm.findFragmentByTag("fragment_message"));
    }

    @Test
    public void holidaysListCountriesAndTheirHolidays() throws InterruptedException {
        MainActivity2 main = shell(true);
        View root = open(main, FragmentType.HOLIDAY);
        Misc misc = new Misc(main);
        String country = ((DropDownView) root.findViewById(R.id.holidayDropDown)).getText();
        assertTrue(country, misc.countryList().stream().anyMatch(c -> country.equals(c.countryDescription)));
        assertTrue(shows(root, misc.holidayList().get(0).name));
    }

    @Test
    public void locationSearchFindsLocations() throws InterruptedException {
        MainActivity2 main = shell(true);
        String name = new Organization(main).locationTypeAheadList().get(0).locationName;
        View root = open(main, FragmentType.LOCATION_SEARCH, name, RequestKeyType.PROFILE_LOCATION.getValue());
        RecyclerView results = root.findViewById(R.id.searchRecycler);
        assertTrue(results.getAdapter().getItemCount() > 0);
        assertTrue(shows(results, name));
    }

    @Test
    public void appSwitcherListsTheApps() throws InterruptedException {
        MainActivity2 main = shell(true);
        main.findViewById(R.id.caretImage).performClick();
        settle();
        DialogFragment switcher = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_app_switcher");
        RecyclerView apps = switcher.requireView().findViewById(R.id.itemRecycler);
        assertEquals(main.appItemList.size(), apps.getAdapter().getItemCount());
        assertTrue(main.appItemList.size() > 1);
    }
}
