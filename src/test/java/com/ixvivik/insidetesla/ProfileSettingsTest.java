/*
 * Drives the workplace, profile, settings, release-notes and test-zone screens of MainActivity2 by
 * tapping the views that show given texts, and checks which fragment opens and what the session
 * holds afterwards. The shell, back, settle, shown, find and pickOption helpers come from
 * ShellTestBase. tap and row search the shown fragment's list position by position, scrolling each
 * into view so its holder is bound. pick, switchOf, toasted and menu build on them. Most tests
 * open either the signed-in shell or the demo shell and then follow the app's own navigation.
 */
package com.ixvivik.insidetesla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixvivik.insidetesla.activity.MainActivity2;
import com.ixvivik.insidetesla.customViews.DropDownView;
import com.ixvivik.insidetesla.fragment.BrowserFragment;
import com.ixvivik.insidetesla.fragment.CoffeeEditorFragment;
import com.ixvivik.insidetesla.fragment.CulinaryDetailFragment;
import com.ixvivik.insidetesla.fragment.ItAnswersBarQueueFragment;
import com.ixvivik.insidetesla.fragment.LocationSearchFragment;
import com.ixvivik.insidetesla.fragment.MapFragment;
import com.ixvivik.insidetesla.fragment.ParkingTierFragment;
import com.ixvivik.insidetesla.fragment.ProfileFragment;
import com.ixvivik.insidetesla.fragment.ReleaseNotesFragment;
import com.ixvivik.insidetesla.fragment.SettingsFragment;
import com.ixvivik.insidetesla.fragment.TestFeedFragment;
import com.ixvivik.insidetesla.fragment.TestZoneFragment;
import com.ixvivik.insidetesla.fragment.TransportationFragment;
import com.ixvivik.insidetesla.fragment.VehicleDetailFragment;
import com.ixvivik.insidetesla.fragment.VehicleRegistrationFragment;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.demoData.Misc;
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoForm;
import com.ixvivik.insidetesla.reactnative.ReactNativeActivity;
import com.ixvivik.insidetesla.viewmodel.VehicleDetailViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

/** Transportation, cafés, IT Answers Bar, profile, settings, release notes and test zone, opened from the shell the way the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest extends ShellTestBase {
    /** Taps the row (or the view inside it) that shows this text, scrolling the list to it first. */
    private static Fragment tap(MainActivity2 main, String text) throws InterruptedException {
        // The row text may sit in a child view, so the climb goes up to the nearest ancestor with
        // a click listener, stopping at the root if none has one.
        View view = row(main, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle();
        // Returns whatever fragment is shown after the click has settled, so callers assert its
        // type.
        return shown(main);
    }

    /** The row of the shown list (scrolled to) that holds this text. */
    private static View row(MainActivity2 main, String text) throws InterruptedException {
        // Only the shown fragment's list is searched: itemRecycler first, else searchRecycler.
        View root = shown(main).requireView();
        RecyclerView recycler = root.findViewById(R.id.itemRecycler);
        if (recycler == null) recycler = root.findViewById(R.id.searchRecycler);
        // Each position is scrolled to and laid out before its holder is asked for, since holders
        // exist only for bound positions; the first match wins.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            recycler.scrollToPosition(i);
            settle();
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(i);
            View view = holder == null ? null : find(holder.itemView, text);
            if (view != null) return view;
        }
        // Every position was checked and none held the text.
        throw new AssertionError("no row " + text);
    }

    /** Scrolls the form up to the drop-down as a finger would, taps it, and taps its option that shows this text. */
    private static void pick(View form, int dropDown, String option) throws InterruptedException {
        // A disabled drop-down fails here, before any option is looked for.
        assertTrue(form.findViewById(dropDown).isEnabled());
        ((ScrollView) form.findViewById(R.id.scrollView)).scrollTo(0, form.findViewById(dropDown).getTop());
        settle();
        pickOption(form.findViewById(dropDown), option);
    }

    private static SwitchMaterial switchOf(MainActivity2 main, String title) throws InterruptedException {
        // The switch sits beside the title, so it is found from the row's parent.
        return ((View) row(main, title).getParent()).findViewById(R.id.optionSwitch);
    }

    /** Whether the app shows this text as a toast (a snackbar) within three seconds. */
    private static boolean toasted(Activity activity, String text) throws InterruptedException {
        // 30 passes of 100 ms looper time each, three seconds in all, with a 20 ms real sleep
        // between them for background work.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The whole decor view is searched, because the snackbar is added outside the
            // fragment's view.
            if (find(activity.getWindow().getDecorView(), text) != null) return true;
            Thread.sleep(20);
        }
        return false;
    }

    private static Fragment menu(MainActivity2 main, String entry) throws InterruptedException {
        // The menu opens from the shell's menu image; the entry is then tapped in the list it
        // shows.
        main.findViewById(R.id.menuImage).performClick();
        settle();
        return tap(main, entry);
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void transportationOpensParkingTierAndVehicleRegistration() throws InterruptedException {
        MainActivity2 main = signedInShell();
        tab(main, R.id.navigation_workplace);
        assertTrue(tap(main, string(R.string.title_transportation)) instanceof TransportationFragment);
        Fragment tier = tap(main, "Parking tier");
        assertTrue(tier instanceof ParkingTierFragment);
        assertNotNull(find(tier.requireView(), "Lot B, reserved mornings"));
        back(main);
        assertTrue(tap(main, string(R.string.text_personal_vehicle_register_your_vehicle)) instanceof VehicleRegistrationFragment);
    }

    /** The vehicle dialog that is open. */
    private static VehicleDetailFragment vehicleDetail(MainActivity2 main) {
        // Picks the first VehicleDetailFragment among the added fragments; none open fails with
        // NoSuchElementException.
        return (VehicleDetailFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VehicleDetailFragment).findFirst().get();
    }

    /** Adds a vehicle through the registration screen's dialog: its country comes filled in, the rest is typed and picked, and Save closes it with "added". */
    private static void addVehicle(MainActivity2 main, Fragment registration, String plateNumber, String state, String year, String make, String model, String color) throws InterruptedException {
        registration.requireView().findViewById(R.id.addVehicleButton).performClick();
        settle();
        VehicleDetailFragment detail = vehicleDetail(main);
        View form = detail.requireView();
        // The country drop-down shows United States before anything is picked.
        assertEquals("United States", ((DropDownView) form.findViewById(R.id.countryDropDown)).getText());
        EditText plate = form.findViewById(R.id.plateInput).findViewById(R.id.mainEditText);
        plate.setText(plateNumber);
        // The done action is sent as the keyboard would after the plate is typed.
        plate.onEditorAction(EditorInfo.IME_ACTION_DONE);
        pick(form, R.id.stateDropDown, state);
        pick(form, R.id.yearDropDown, year);
        pick(form, R.id.makeDropDown, make);
        pick(form, R.id.modelDropDown, model);
        // Colour is optional; null leaves the colour drop-down untouched.
        if (color != null) pick(form, R.id.colorDropDown, color);
        form.findViewById(R.id.saveButton).performClick();
        assertTrue(toasted(main, string(R.string.text_personal_vehicle_vehicle_added)));
        // After the added toast the dialog must no longer be attached.
        assertFalse(detail.isAdded());
    }

    @Test
    public void vehicleRegistrationSavesAndShowsTheVehicle() throws InterruptedException {
        MainActivity2 main = signedInShell();
        tab(main, R.id.navigation_workplace);
        tap(main, string(R.string.title_transportation));
        Fragment registration = tap(main, string(R.string.text_personal_vehicle_register_your_vehicle));
        // Before any vehicle is added the registration screen shows its empty-list text.
        assertNotNull(find(registration.requireView(), string(R.string.text_personal_vehicle_reg_empty)));
        addVehicle(main, registration, "7ABC123", "California", "2024", "Example Motors", "Crossover", null);
        assertNotNull(row(main, "7ABC123"));
        // The second vehicle's form gets its countries from the saved form the backend answers with.
        addVehicle(main, registration, "TX4455", "Texas", "2020", "Ford", "Mustang", "Black");
        assertNotNull(row(main, "7ABC123"));
        // Edit and remove find a vehicle by its name, so the two must be named apart.
        View second = row(main, "TX4455");
        while (second.findViewById(R.id.editText) == null) second = (View) second.getParent();
        second.findViewById(R.id.editText).performClick();
        settle();
        touch(vehicleDetail(main).requireView().findViewById(R.id.removeButton));
        // The removal confirmation is the dialog added under the tag fragment_message.
        DialogFragment confirm = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_message");
        find(confirm.requireView(), string(R.string.button_confirm)).performClick();
        settle();
        assertNotNull(row(main, "7ABC123"));
        // The removed plate is gone from the screen while the first vehicle's row remains.
        assertNull(find(registration.requireView(), "TX4455"));
    }

    @Test
    public void vehicleFormWithoutGroupsListsNoVehicleAndNoCountry() {
        VehicleDetailViewModel viewModel = new VehicleDetailViewModel();
        VehicleInfoForm form = new VehicleInfoForm();
        // An empty group list is the only input; the view model is then told the form changed.
        form.groups = new ArrayList<>();
        viewModel.getVehicleInfoResponse().setValue(form);
        viewModel.vehicleInfoUpdated();
        assertTrue(viewModel.getRegisteredVehicleList().getValue().isEmpty());
        assertTrue(viewModel.getCountryList().getValue().isEmpty());
        // With no groups there is nothing to save, and the returned LiveData holds no value.
        assertNull(viewModel.saveRegistrationInfo().getValue());
    }

    @Test
    public void cafesPickALocationThenOpenItsMenuPage() throws InterruptedException {
        MainActivity2 main = signedInShell();
        tab(main, R.id.navigation_workplace);
        assertTrue(tap(main, string(R.string.title_cafes)) instanceof LocationSearchFragment);
        Fragment menu = tap(main, "Fremont Plant");
        assertTrue(menu instanceof CulinaryDetailFragment);
        assertNotNull(find(menu.requireView(), "Plant Canteen"));
        Fragment page = tap(main, "Cafeteria menu");
        assertTrue(page instanceof BrowserFragment);
        // The café page loads the location's menu address in the browser fragment's WebView.
        assertEquals("https://menu.example/fre01", shadowOf((WebView) page.requireView().findViewById(R.id.browserWebView)).getLastLoadedUrl());
    }

    @Test
    public void itAnswersBarBannerShowsQueueStatusAndExitsTheQueue() throws InterruptedException {
        MainActivity2 main = signedInShell();
        // The banner's row text is the start and end strings joined by two spaces.
        Fragment queue = tap(main, string(R.string.text_it_answers_bar_banner_start) + "  " + string(R.string.text_it_answers_bar_banner_end));
        assertTrue(queue instanceof ItAnswersBarQueueFragment);
        // Palo Alto has three entries with waits of 6, 4 and 2 minutes.
        assertEquals("4 mins", ((TextView) queue.requireView().findViewById(R.id.waitTimeText)).getText().toString());
        // Jordan Doe waits second among the waiting entries.
        assertEquals("2", ((TextView) queue.requireView().findViewById(R.id.placeText)).getText().toString());
        queue.requireView().findViewById(R.id.exitQueueButton).performClick();
        settle();
        DialogFragment confirm = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_message");
        // Leaving the queue needs the confirmation dialog's Leave button; afterwards the queue
        // fragment is no longer shown.
        find(confirm.requireView(), string(R.string.button_leave)).performClick();
        settle();
        assertFalse(shown(main) instanceof ItAnswersBarQueueFragment);
    }

    @Test
    public void profileListsItsLinksAndOpensThem() throws InterruptedException {
        // The demo shell is used, and the profile entry in the menu is the signed-in employee's
        // display name.
        MainActivity2 main = demoShell();
        Fragment profile = menu(main, Session.getEmployeeDetail().displayName);
        assertTrue(profile instanceof ProfileFragment);
        assertTrue(tap(main, string(R.string.title_personal_vehicle_info)) instanceof VehicleRegistrationFragment);
        back(main);
        // Each of the three links opens a BrowserFragment, and back returns to the profile list
        // before the next one is tapped.
        for (int title : new int[]{R.string.title_pay_slip, R.string.title_total_rewards_statement, R.string.title_teamwear}) {
            assertTrue(tap(main, string(title)) instanceof BrowserFragment);
            back(main);
        }
    }

    @Test
    public void settingsSwitchesChangeTheSession() throws InterruptedException {
        MainActivity2 main = signedInShell();
        assertTrue(menu(main, "Settings") instanceof SettingsFragment);
        // The primary location row opens location search; back returns to settings before the
        // switches.
        assertTrue(tap(main, Session.getEmployeeDetail().primaryLocationDisplay) instanceof LocationSearchFragment);
        back(main);
        switchOf(main, string(R.string.subtitle_profile_biometric_login)).setChecked(false);
        // Each switch writes the session as soon as it is set, with no settle needed before the
        // check; fingerprint login is kept as an int, 0 when off.
        assertEquals(0, Session.isFingerprintEnabled());
        settle();
        switchOf(main, string(R.string.subtitle_profile_auto_biometrics)).setChecked(true);
        assertTrue(Session.isAutoBiometricsEnabled());
        switchOf(main, string(R.string.subtitle_profile_push_notifications)).setChecked(false);
        assertFalse(Session.isNotificationsEnabled());
        switchOf(main, string(R.string.subtitle_jumbo_vision)).setChecked(true);
        assertEquals(1, Session.getJumboVision());
    }

    @Test
    public void themeSwitchRestartsTheShellInTheOtherTheme() throws InterruptedException {
        MainActivity2 main = signedInShell();
        int theme = Session.getCustomTheme();
        int background = ColorHelper.backgroundPrimary();
        menu(main, "Settings");
        // Whatever the current theme, the proceed button then stores 1 - theme, so 0 becomes 1 and
        // 1 becomes 0.
        switchOf(main, string(R.string.subtitle_profile_dark_mode)).setChecked(theme == 1);
        settle();
        DialogFragment confirm = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_message");
        find(confirm.requireView(), string(R.string.button_proceed)).performClick();
        settle();
        assertEquals(1 - theme, Session.getCustomTheme());
        // Proceeding finishes the shell; a fresh MainActivity2 is built to see the new theme.
        assertTrue(main.isFinishing());
        // The shell the login screen starts next is drawn in the other theme.
        MainActivity2 restarted = Robolectric.buildActivity(MainActivity2.class).setup().get();
        assertNotEquals(background, ColorHelper.backgroundPrimary());
        // The new shell's container is painted with the theme's primary background, which differs
        // from the colour read before the switch.
        assertEquals(ColorHelper.backgroundPrimary(), ((ColorDrawable) restarted.findViewById(R.id.container).getBackground()).getColor());
    }

    @Test
    public void releaseNotesListTheNotes() throws InterruptedException {
        MainActivity2 main = demoShell();
        Fragment notes = menu(main, "Release notes");
        assertTrue(notes instanceof ReleaseNotesFragment);
        RecyclerView recycler = notes.requireView().findViewById(R.id.itemRecycler);
        // The list shows one item per release note that Misc supplies, with nothing added or
        // dropped.
        assertEquals(new Misc(main).releaseNotesList().size(), recycler.getAdapter().getItemCount());
    }

    @Test
    public void qaAccessFollowsTheEmployeeIdList() throws InterruptedException {
        demoShell();
        // QA access is off until the employee's own id is put in the QA list; it then turns on
        // without giving dev access.
        assertFalse(SessionHelper.isQaAccessible());
        Session.setQaAccessList(Session.getEmployeeDetail().employeeId);
        assertTrue(SessionHelper.isQaAccessible());
        assertFalse(SessionHelper.isDevAccessible());
    }

    @Test
    public void testZoneControlsDoTheirJobs() throws InterruptedException {
        MainActivity2 main = signedInShell();
        View zone = menu(main, "Test zone").requireView();
        assertTrue(shown(main) instanceof TestZoneFragment);
        zone.findViewById(R.id.includeCaretLayout1).performClick();
        settle();
        assertTrue(toasted(main, "Toast test success"));
        LottieAnimationView lottie = zone.findViewById(R.id.animationView);
        zone.findViewById(R.id.includeButtonLayout8).performClick();
        // Button 8 hides the Lottie animation as soon as it is clicked, with no settle between.
        assertEquals(View.GONE, lottie.getVisibility());
        boolean swiper = Session.getAppSwiperEnabled();
        ((SwitchMaterial) zone.findViewById(R.id.includeSwitchLayout1).findViewById(R.id.optionSwitch)).toggle();
        assertEquals(!swiper, Session.getAppSwiperEnabled());
        // With notifications off no token is fetched, and the test zone says so.
        Session.setIsNotificationsEnabled(false);
        zone.findViewById(R.id.includeButtonLayout6).performClick();
        settle();
        assertTrue(toasted(main, "Unable to fetch the Firebase token"));
        zone.findViewById(R.id.includeButtonLayout7).performClick();
        // Button 7 sends the user to the system's notification settings for the app.
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // The loading button's dialog closes on the back key.
        zone.findViewById(R.id.includeButtonLayout4).performClick();
        settle();
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_loading")).requireDialog().onBackPressed();
        settle();
        // Pressing back on the loading dialog removes the fragment tagged fragment_loading.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("fragment_loading"));
        // Buttons 5, 10 and 2 each open one of three screens; any of them passes, and back returns
        // to the test zone before the next click.
        for (int[] button : new int[][]{{R.id.includeButtonLayout5}, {R.id.includeButtonLayout10}, {R.id.includeButtonLayout2}}) {
            zone.findViewById(button[0]).performClick();
            settle();
            Fragment opened = shown(main);
            assertTrue(opened instanceof TestFeedFragment || opened instanceof MapFragment || opened instanceof CoffeeEditorFragment);
            back(main);
        }
        zone.findViewById(R.id.includeButtonLayout9).performClick();
        // Button 9 starts ReactNativeActivity, which awaitStarted must see.
        assertNotNull(awaitStarted(ReactNativeActivity.class));
    }
}
