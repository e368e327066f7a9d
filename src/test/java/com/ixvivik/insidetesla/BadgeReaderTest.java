/*
 * Drives the app's badge service through one whole door-reader flow: sign in, register a mobile
 * badge through the view model, list readers, request access by tapping the first row, run a
 * reader action from the actions dialog, then see the same door deny access. Listener callbacks
 * record strings in events, and await polls until an expected string shows up; events is cleared
 * before each step so an earlier message cannot satisfy a later wait. Fragment result listeners
 * connect the reader list and the actions dialog to the service. Helpers lay a RecyclerView out at
 * a fixed size so its rows exist, then read each row's text or click a row.
 */
package com.ixvivik.insidetesla;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvivik.insidetesla.enums.MessageType;
import com.ixvivik.insidetesla.model.mobileauth.ReaderWithVisualState;
import com.ixvivik.insidetesla.service.GallagherBadgeService;
import com.ixvivik.insidetesla.viewmodel.MobileBadgeViewModel;
import com.mellarel.badgecloud.BadgeCloudServer;
import com.mellarel.doorreader.DoorReader;
import com.mellarel.security.mobileaccess.Reader;
import com.mellarel.security.mobileaccess.ReaderAction;
import com.mellarel.security.mobileaccess.ReaderAttributes;
import com.mellarel.security.mobileaccess.SecondFactorAuthenticationType;
import com.mellarel.security.mobileaccess.SecondFactorAuthenticationTypeSelector;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.ixvivik.insidetesla.activity.LoginActivity;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.ParcelableKeyType;
import com.ixvivik.insidetesla.enums.RequestKeyType;
import com.ixvivik.insidetesla.fragment.BadgeReaderListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;


/** Badge door readers through the app's own classes against the backend, badge cloud and door reader stand-ins (one flow: the SDK registers one badge per run). */
@RunWith(RobolectricTestRunner.class)
public class BadgeReaderTest extends ShellTestBase {
    /**
     * Log of callback strings such as "toast:…", "message:…" and "requestComplete" that the waits
     * check.
     */
    private final List<String> events = new ArrayList<>();

    private void await(BooleanSupplier done) {
        // Delegates the polling to BadgeTest.awaitAsUser, passing the event log.
        BadgeTest.awaitAsUser(done, events);
    }

    @Test
    public void readers_listedAccessShownAndActionRuns() throws Exception {
        // The signed-in state is set up before the activity is built.
        BadgeTest.signedIn();
        // Bluetooth is enabled and the scan and connect permissions granted in the Robolectric
        // environment before the activity and service are created.
        RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter().enable();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Door reader with ids 11 and 1, named Main entrance, offering the actions Arm and Disarm,
        // pointed at the badge cloud server.
        new DoorReader(BadgeCloudServer.start().baseUrl(), 11, 1, "Main entrance", "Arm", "Disarm").start();
        // Only the callbacks the test asserts on record events; the others are left empty.
        GallagherBadgeService service = new GallagherBadgeService(new GallagherBadgeService.MessageListener() {
            @Override public void toast(String message, int duration, MessageType type) { events.add("toast:" + message); }
            @Override public void message(String title, String message, int icon) { events.add("message:" + title); }
        }, new GallagherBadgeService.ReaderListener() {
            @Override public void onReaderUnavailable() { }
            @Override public void onReaderChanged(ReaderAttributes attributes, ReaderWithVisualState reader) { }
            @Override public void onReaderUnchanged(ReaderWithVisualState reader) { }
            @Override public void checkPermission() { }
            // Forwards the actions to the navigation manager, which opens the dialog later found
            // under the tag fragment_reader_actions.
            @Override public void onShowReaderActions(ArrayList<ReaderAction> actions, Reader reader) { activity.navigationManager.openReaderActionsDialog(actions, reader); }
            @Override public void onSaltoKeysUpdated() { }
            @Override public void onSaltoTimeout() { }
        }, new GallagherBadgeService.BadgeListener() {
            @Override public void onRequestBadgeSuccess() { }
            @Override public void onRequestBadgeError(String error) { events.add("requestError:" + error); }
            @Override public void onRequestBadgeComplete() { events.add("requestComplete"); }
            @Override public void onRemoveBadgeSuccess() { }
            @Override public void onRemoveBadgeError(String error) { }
            @Override public void onRemoveBadgeComplete() { }
            // The second-factor choice is answered immediately with PIN so registration needs no
            // user input.
            @Override public void onAuthTypeRequested(SecondFactorAuthenticationTypeSelector selector) { selector.select(true, SecondFactorAuthenticationType.PIN); }
            @Override public void onCredentialsSet() { }
        });
        // the badge screen's wiring: a reader picked in the list requests access, an action picked in the dialog runs
        FragmentManager fragments = activity.getSupportFragmentManager();
        // A reader picked in the list arrives as a parcelable ReaderWithVisualState, and its
        // reader is passed to requestAccess.
        fragments.setFragmentResultListener(RequestKeyType.BADGE_READER.getValue(), activity, (key, bundle) -> service.requestAccess(
                ((ReaderWithVisualState) bundle.getParcelable(ParcelableKeyType.BADGE_READER_WITH_ATTRIBUTES.getValue())).reader));
        // The actions dialog returns both the reader and the chosen action, which go to
        // requestReaderActions together.
        fragments.setFragmentResultListener(RequestKeyType.READER_ACTIONS.getValue(), activity, (key, bundle) -> service.requestReaderActions(
                bundle.getParcelable(ParcelableKeyType.GALLAGHER_READER.getValue()), bundle.getParcelable(ParcelableKeyType.GALLAGHER_READER_ACTION.getValue())));
        // The badge request for 100001 is observed forever, and each result is handed to
        // registerCredentials.
        new MobileBadgeViewModel().requestMobileBadgeById("100001").observeForever(service::registerCredentials);
        // Waits until registration has completed and at least one reader has been found.
        await(() -> events.contains("requestComplete") && !service.getReaders().isEmpty());

        // Opens the reader list with the service's readers as its argument.
        activity.navigationManager.openFragment(FragmentType.BADGE_READER_LIST, new ArrayList<>(Arrays.asList(service.getReaders())), false, null, 0, false);
        // Idling the main looper commits the fragment transaction so the list can be found.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment list = fragments.findFragmentById(R.id.loginActivityLayout);
        assertTrue(list instanceof BadgeReaderListFragment);
        assertTrue(rowTexts(list).get(0).contains("Main entrance"));
        // Cleared so that only messages caused by the tap count.
        events.clear();
        tap(list, 0);
        // The tap posts the BADGE_READER result, which requests access; the granted message is
        // awaited.
        await(() -> events.contains("message:" + activity.getString(R.string.text_mobile_badge_granted)));

        // showReaderActions ends in onShowReaderActions, which opens the dialog.
        service.showReaderActions(service.getReaders().get(0).reader);
        await(() -> fragments.findFragmentByTag("fragment_reader_actions") != null);
        Fragment actions = fragments.findFragmentByTag("fragment_reader_actions");
        // The dialog's rows appear in order, Arm first and Disarm second.
        assertTrue(rowTexts(actions).get(0).contains("Arm") && rowTexts(actions).get(1).contains("Disarm"));
        tap(actions, 0);
        // Tapping Arm runs the action, and the action-granted toast is awaited.
        await(() -> events.contains("toast:" + activity.getString(R.string.text_mobile_badge_action_granted)));

        // the same door, asking a cloud that has no keys of this badge, denies it
        new DoorReader(System.getProperty("insidetesla.api"), 11, 1, "Main entrance").start();
        events.clear();
        // Same reader again; the second door reader on the same ids asks the backend URL, which
        // answers with a denial.
        service.requestAccess(service.getReaders().get(0).reader);
        await(() -> events.contains("message:" + activity.getString(R.string.text_mobile_badge_denied)));
    }

    /**
     * Measures and lays out at exactly 1080 by 1920 pixels so the RecyclerView creates its row
     * views; only rows that fit that height exist as children.
     */
    private static RecyclerView laidOut(Fragment fragment) {
        RecyclerView list = fragment.requireView().findViewById(R.id.itemRecycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The texts of each row. */
    private static List<String> rowTexts(Fragment fragment) {
        RecyclerView list = laidOut(fragment);
        List<String> texts = new ArrayList<>();
        // One entry per laid-out child row.
        for (int i = 0; i < list.getChildCount(); i++) texts.add(text(list.getChildAt(i)));
        return texts;
    }

    private static String text(View v) {
        // Collects text depth-first: a TextView adds its text and a space, then every child of a
        // ViewGroup is visited, so a row holding TextViews "A" and "B" yields "A B ".
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + " " : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private static void tap(Fragment fragment, int row) {
        // Lays the list out again before clicking, so the index refers to the laid-out child at
        // that position.
        laidOut(fragment).getChildAt(row).performClick();
    }
}
