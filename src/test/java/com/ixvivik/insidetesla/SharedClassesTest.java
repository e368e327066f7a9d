/*
 * Drives the app's shared screens inside a demo or signed-in shell built by ShellTestBase, then
 * checks what they show. Each test reaches its screen by a tap or through the navigation manager.
 * After every step it calls settle(), so the main looper runs and answers from the BackendServer
 * started in setUp can arrive. It then reads views by id, or by their text through find(). The
 * holiday and location tests compare the screen with the app's own data classes, Misc and
 * Organization, so no expected string is written into the test.
 */
package com.ixvivik.insidetesla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.activity.LoginActivity;
import com.ixvivik.insidetesla.activity.MainActivity2;
import com.ixvivik.insidetesla.customViews.DropDownView;
import com.ixvivik.insidetesla.customViews.SwipeRevealLayout;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.RequestKeyType;
import com.ixvivik.insidetesla.model.demoData.Misc;
import com.ixvivik.insidetesla.model.demoData.Organization;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The jobs of the shared classes (dialogs, swipe rows, holidays, location search, vehicles, app switcher) as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
public class SharedClassesTest extends ShellTestBase {
    /**
     * Returns the view of the fragment that now fills the main layout. settle() must run before
     * shown(), because the fragment transaction has to commit before its view exists;
     * requireView() would throw otherwise.
     */
    private static View open(MainActivity2 main, FragmentType type, Object... parameters) throws InterruptedException {
        // Arrays.asList gives a fixed-size list, so the parameters are copied into an ArrayList,
        // the same list type the other openFragment calls pass.
        main.navigationManager.openFragment(type, new ArrayList<>(Arrays.asList(parameters)), false, null, 0, false);
        settle();
        return shown(main).requireView();
    }

    @Test
    public void loadingThenMessageDialogShowAndClose() throws InterruptedException {
        // Built directly, not through ShellTestBase.login, so the base class's current activity is
        // left unset; this test never waits for a started activity.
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
        // The test expects opening the message dialog to dismiss the loading dialog, so after
        // settle its tag resolves to nothing.
        assertNull(fm.findFragmentByTag("fragment_loading"));
        View message = ((DialogFragment) fm.findFragmentByTag("fragment_message")).requireView();
        assertEquals("Maintenance", ((TextView) message.findViewById(R.id.messageText)).getText().toString());
        assertEquals("Back soon", ((TextView) message.findViewById(R.id.descriptionText)).getText().toString());
        // The second message button closes the dialog; the next check expects its tag to be gone.
        message.findViewById(R.id.messageButton2).performClick();
        settle();
        assertNull(fm.findFragmentByTag("fragment_message"));
    }

    /** A finger's drag across the shown part of a list row from x0 to x1, handed to the list as the window hands it. */
    private static void drag(RecyclerView list, View row, float x0, float x1) {
        // Takes the vertical middle of the part of the row the list shows, with the top clipped to
        // 0 and the bottom to the list height. For example, a row from -40 to 160 in a 600 px list
        // gives y = (0 + 160) / 2 = 80, so the touch lands on the row itself.
        float y = (Math.max(row.getTop(), 0) + Math.min(row.getBottom(), list.getHeight())) / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Gives one x per event: down at x0, a move a tenth of the way, a move to x1, then up at
        // x1. For x0 = 1075 and x1 = 5 this is 1075, 968, 5, 5.
        float[] xs = {x0, x0 + (x1 - x0) / 10, x1, x1};
        for (int i = 0; i < actions.length; i++) {
            // All four events share the down time t, so the list treats them as one gesture; they
            // are 20 ms apart.
            MotionEvent event = MotionEvent.obtain(t, t + 20 * i, actions[i], xs[i], y, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void inboxApprovalRowsSwipeOpenOneAtATime() throws InterruptedException {
        MainActivity2 main = signedInShell();
        RecyclerView list = approvals(main);
        // Scrolls down by one row height so the rows at adapter positions 1 and 2 are laid out;
        // findViewHolderForAdapterPosition gives null for rows that are not.
        list.scrollBy(0, list.getChildAt(0).getHeight());
        settle();
        SwipeRevealLayout first = (SwipeRevealLayout) list.findViewHolderForAdapterPosition(1).itemView;
        SwipeRevealLayout second = (SwipeRevealLayout) list.findViewHolderForAdapterPosition(2).itemView;
        for (SwipeRevealLayout row : new SwipeRevealLayout[]{first, second}) {
            // Drags from 5 px inside the right edge to 5 px from the left edge, a right-to-left
            // swipe across nearly the whole row.
            drag(list, row, row.getWidth() - 5, 5);
            settle();
            assertTrue(row.isOpened());
        }
        // Opening the second row must have closed the first.
        assertFalse(first.isOpened());
    }

    @Test
    public void holidaysListCountriesAndTheirHolidays() throws InterruptedException {
        MainActivity2 main = demoShell();
        View root = open(main, FragmentType.HOLIDAY);
        Misc misc = new Misc(main);
        // The drop-down's text is the country it shows first; the assert message prints it if no
        // countryDescription matches.
        String country = ((DropDownView) root.findViewById(R.id.holidayDropDown)).getText();
        assertTrue(country, misc.countryList().stream().anyMatch(c -> country.equals(c.countryDescription)));
        assertNotNull(find(root, misc.holidayList().get(0).name));
    }

    @Test
    public void locationSearchFindsLocations() throws InterruptedException {
        MainActivity2 main = demoShell();
        // The search term is the first location name from the app's own type-ahead data. It is
        // passed with the PROFILE_LOCATION request key value as the fragment's second parameter.
        String name = new Organization(main).locationTypeAheadList().get(0).locationName;
        View root = open(main, FragmentType.LOCATION_SEARCH, name, RequestKeyType.PROFILE_LOCATION.getValue());
        RecyclerView results = root.findViewById(R.id.searchRecycler);
        assertTrue(results.getAdapter().getItemCount() > 0);
        assertNotNull(find(results, name));
    }

    @Test
    public void appSwitcherListsTheApps() throws InterruptedException {
        MainActivity2 main = demoShell();
        main.findViewById(R.id.caretImage).performClick();
        settle();
        DialogFragment switcher = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_app_switcher");
        RecyclerView apps = switcher.requireView().findViewById(R.id.itemRecycler);
        // Expects one row per app item; the second check rules out a list of one passing by
        // chance.
        assertEquals(main.appItemList.size(), apps.getAdapter().getItemCount());
        assertTrue(main.appItemList.size() > 1);
    }
}
