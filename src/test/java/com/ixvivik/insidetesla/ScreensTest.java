/*
 * Robolectric tests that open single screens on a LoginActivity through its navigationManager,
 * idling the main looper after each step, and check their views. open() passes its parameters as
 * the screen's argument list and returns the view of whatever fragment sits in
 * loginActivityLayout. Other tests check a dialog's first-visit flag, a standalone full-screen
 * activity and the React Native package's module and payload.
 */
package com.ixvivik.insidetesla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.Gson;
import com.ixvivik.insidetesla.activity.FullScreenActivity;
import com.ixvivik.insidetesla.activity.LoginActivity;
import com.ixvivik.insidetesla.enums.ContentBuilderItemType;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.fragment.CoffeeEditorFragment;
import com.ixvivik.insidetesla.fragment.ContactsAndLinksFragment;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.demoData.Misc;
import com.ixvivik.insidetesla.model.ui.ContentBuilderItem;
import com.ixvivik.insidetesla.reactnative.InsideTeslaNativeModule;
import com.ixvivik.insidetesla.reactnative.InsideTeslaNativeModulePayload;
import com.ixvivik.insidetesla.reactnative.InsideTeslaNativePackage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each missing screen, opened through the app's NavigationManager the way its caller does. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private LoginActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume before any screen is opened.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        // Demo mode is set after startup, so screens opened later read demo data.
        Session.setDemoMode(true);
    }

    private static void idle() {
        // Runs all queued main-looper work so fragment transactions commit before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View open(FragmentType type, Object... parameters) {
        // The parameters become the screen's argument list in the order given.
        activity.navigationManager.openFragment(type, new ArrayList<>(Arrays.asList(parameters)), false, null, 0, false);
        idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.loginActivityLayout);
        // Fails if nothing is in the container after the transaction.
        assertNotNull(fragment);
        return fragment.requireView();
    }

    @Test
    public void contactsAndLinksListsContactsAndSafetyContacts() {
        // Misc supplies the demo contact lists that the screen's row counts must match.
        Misc misc = new Misc(activity);
        RecyclerView contacts = open(FragmentType.CONTACTS_AND_LINKS, FeatureType.CONTACTS_LINKS.getValue()).findViewById(R.id.itemRecycler);
        assertTrue(misc.pointOfContactList().size() > 0);
        assertEquals(misc.pointOfContactList().size(), contacts.getAdapter().getItemCount());
        // The same screen type with the safety feature value lists the safety contacts instead.
        RecyclerView safety = open(FragmentType.CONTACTS_AND_LINKS, FeatureType.SAFETY_CONTACTS.getValue()).findViewById(R.id.itemRecycler);
        assertEquals(misc.safetyContactList().size(), safety.getAdapter().getItemCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.loginActivityLayout) instanceof ContactsAndLinksFragment);
    }

    @Test
    public void contentBuilderShowsItsItems() {
        ArrayList<ContentBuilderItem> items = new ArrayList<>();
        // One BODY and one LINK item with the same content give two rows.
        for (ContentBuilderItemType type : new ContentBuilderItemType[]{ContentBuilderItemType.BODY, ContentBuilderItemType.LINK}) {
            ContentBuilderItem item = new ContentBuilderItem();
            item.builderType = type;
            item.content = "https://example.test/statement.pdf";
            item.description = "Statement";
            items.add(item);
        }
        RecyclerView recycler = open(FragmentType.CONTENT_BUILDER, "Total Rewards", items).findViewById(R.id.itemRecycler);
        assertEquals(2, recycler.getAdapter().getItemCount());
    }

    @Test
    public void fullBrowserLoadsTheWebApp() {
        WebView webView = open(FragmentType.FULL_BROWSER, "https://webapp.example.test/").findViewById(R.id.browserWebView);
        // The WebView's shadow records the last URL it was asked to load.
        assertEquals("https://webapp.example.test/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void mediaPlayerPlaysTheVideo() {
        String url = "https://media.example/cmsprocess/GetMedia/42";
        PlayerView playerView = open(FragmentType.MEDIA_PLAYER, url).findViewById(R.id.playerView);
        assertNotNull(playerView.getPlayer());
        // The player's current item must point at exactly the URL passed in.
        assertEquals(url, playerView.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void teslaOneDownloadPromptRemindsOrEndsFirstVisit() {
        activity.navigationManager.openTeslaOneDownloadDialog();
        idle();
        DialogFragment prompt = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_tesla_one_download");
        assertNotNull(prompt);
        // Remind me keeps the first-visit flag true; the close icon below sets it false and
        // removes the dialog.
        prompt.requireView().findViewById(R.id.remindMeButton).performClick();
        idle();
        assertTrue(SessionHelper.getFirstVisit(FeatureType.DOWNLOAD_TESLA_ONE_NOTIFICATION));
        // Reopened after the reminder, so the close icon is tested on a fresh dialog.
        activity.navigationManager.openTeslaOneDownloadDialog();
        idle();
        prompt = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_tesla_one_download");
        prompt.requireView().findViewById(R.id.closeImage).performClick();
        idle();
        assertFalse(SessionHelper.getFirstVisit(FeatureType.DOWNLOAD_TESLA_ONE_NOTIFICATION));
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("fragment_tesla_one_download"));
    }

    @Test
    public void coffeeEditorEditsTheDrink() {
        View root = open(FragmentType.COFFEE_EDITOR);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.loginActivityLayout) instanceof CoffeeEditorFragment);
        TextView title = root.findViewById(R.id.coffeeTitle);
        LinearLayout cup = root.findViewById(R.id.ingredientLayout);
        assertEquals("Latte", title.getText().toString());
        // Child counts follow the drink: Latte 1 + 3, Americano on page 2 gives 1 + 2, and page 1
        // of the third ingredient pager brings it back to 1 + 3.
        assertEquals(1 + 3, cup.getChildCount());
        ((ViewPager2) root.findViewById(R.id.coffeeMenuPager)).setCurrentItem(2, false);
        idle();
        assertEquals("Americano", title.getText().toString());
        assertEquals(1 + 2, cup.getChildCount());
        ((ViewPager2) root.findViewById(R.id.ingredientPager3)).setCurrentItem(1, false);
        idle();
        assertEquals(1 + 3, cup.getChildCount());
    }

    @Test
    public void fullScreenActivityLoadsTheCourseAndCloses() {
        // The course URL is passed under the browserUrl extra and must be loaded unchanged.
        Intent intent = new Intent(activity, FullScreenActivity.class).putExtra("browserUrl", "https://courses.example/login?next=/courses/c1/course/");
        FullScreenActivity screen = Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
        assertEquals("https://courses.example/login?next=/courses/c1/course/", shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
        screen.findViewById(R.id.closeImage).performClick();
        // The close icon finishes the activity.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void reactNativePackageRegistersTheModule() {
        List<NativeModule> modules = new InsideTeslaNativePackage().createNativeModules(new ReactApplicationContext(activity));
        // The package must create exactly one native module.
        assertEquals(1, modules.size());
        assertEquals("InsideTeslaNativeModule", ((InsideTeslaNativeModule) modules.get(0)).getName());
        // Gson fills the payload from the result and message keys, which the getters return.
        InsideTeslaNativeModulePayload payload = new Gson().fromJson("{\"result\":\"Success\",\"message\":\"Shout out sent\"}", InsideTeslaNativeModulePayload.class);
        assertEquals("Success", payload.getResult());
        assertEquals("Shout out sent", payload.getMessage());
    }
}
