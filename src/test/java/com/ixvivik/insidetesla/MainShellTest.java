/*
 * Robolectric tests that drive the main activity's shell after demo or backend sign-in, then
 * assert which fragment ends up shown and what the backend stub recorded. They switch bottom-nav
 * tabs, tap list rows, open toolbar items, inbox dialogs and the app switcher. Static helpers find
 * rows in a RecyclerView by scrolling each adapter position into view, because only laid-out view
 * holders can be searched or clicked. The signed-in tab test runs several learning helpers in
 * order on one activity, and each relies on the screen the previous one left. Session is static
 * state shared with the code under test, and some tests set its feature and demo flags directly.
 */
package com.ixvivik.insidetesla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.ixvivik.insidetesla.activity.MainActivity2;
import com.ixvivik.insidetesla.enums.ApplicationKeyType;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.LearningItemType;
import com.ixvivik.insidetesla.fragment.BrowserFragment;
import com.ixvivik.insidetesla.fragment.ComingSoonFragment;
import com.ixvivik.insidetesla.fragment.ContactsAndLinksFragment;
import com.ixvivik.insidetesla.fragment.CulinaryDetailFragment;
import com.ixvivik.insidetesla.fragment.EmployeeSearchFragment;
import com.ixvivik.insidetesla.fragment.FeedbackFragment;
import com.ixvivik.insidetesla.fragment.HolidayFragment;
import com.ixvivik.insidetesla.fragment.MobileBadgeFragment;
import com.ixvivik.insidetesla.fragment.HelpFragment;
import com.ixvivik.insidetesla.fragment.HomeFragment;
import com.ixvivik.insidetesla.fragment.InboxFragment;
import com.ixvivik.insidetesla.fragment.LearningCourseFragment;
import com.ixvivik.insidetesla.fragment.LearningFragment;
import com.ixvivik.insidetesla.fragment.MenuFragment;
import com.ixvivik.insidetesla.fragment.SuperHomeFragment;
import com.ixvivik.insidetesla.fragment.WorkplaceFragment;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.learning.Topic;
import com.ixvivik.insidetesla.viewmodel.LearningViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The main shell (bottom nav, toolbar menu, inbox, app switcher) after demo or backend sign-in, and the tab rules. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest extends ShellTestBase {
    /**
     * Counts the adapter's items rather than the bound children, so rows scrolled off screen count
     * too; throws if the fragment has no view or the list has no adapter.
     */
    private static int rows(Fragment fragment) {
        RecyclerView recycler = fragment.requireView().findViewById(R.id.itemRecycler);
        return recycler.getAdapter().getItemCount();
    }

    /** Taps the list row that shows this text, scrolling to it first, and returns the screen it opens. */
    private static Fragment tapRow(MainActivity2 main, String text) throws InterruptedException {
        // Reads the shown screen at call time, so it searches whichever tab or page is active.
        RecyclerView recycler = shown(main).requireView().findViewById(R.id.itemRecycler);
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            // Scrolls first because findViewHolderForAdapterPosition returns null for a position
            // that is not laid out, and settle lets that layout happen.
            recycler.scrollToPosition(i);
            settle();
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(i);
            // A position that is still not laid out is skipped, not treated as a failure.
            if (holder != null && find(holder.itemView, text) != null) {
                holder.itemView.performClick();
                settle();
                return shown(main);
            }
        }
        // Reaching the end of the list without a match fails the test and names the text.
        throw new AssertionError("no row " + text);
    }

    /**
     * Starts on Home, visits Learning, Workplace and Help in turn, and ends on Home again, so
     * callers get the activity back on Home.
     */
    private void walkTabs(MainActivity2 main) throws InterruptedException {
        assertTrue(shown(main) instanceof HomeFragment);
        assertTrue(rows(shown(main)) > 0);
        Fragment learning = tab(main, R.id.navigation_career);
        assertTrue(learning instanceof LearningFragment);
        // Learning has three tabs and a child fragment in learningContentLayout; the learning
        // helpers below read that child's list.
        assertEquals(3, ((TabLayout) learning.requireView().findViewById(R.id.viewTabLayout)).getTabCount());
        assertNotNull(learning.getChildFragmentManager().findFragmentById(R.id.learningContentLayout));
        Fragment workplace = tab(main, R.id.navigation_workplace);
        assertTrue(workplace instanceof WorkplaceFragment);
        assertTrue(rows(workplace) > 0);
        Fragment help = tab(main, R.id.navigation_help);
        assertTrue(help instanceof HelpFragment);
        assertTrue(rows(help) > 0);
        // Returning to Home checks that tab switching works in both directions.
        assertTrue(tab(main, R.id.navigation_home) instanceof HomeFragment);
    }

    @Test
    public void demoShellOpensEachTab() throws InterruptedException {
        walkTabs(demoShell());
        // Checked after the walk, so the demo flag must survive tab changes.
        assertTrue(Session.getDemoMode());
    }

    /** The list of the learning tab's shown page (dashboard or browse). */
    private static RecyclerView learningList(MainActivity2 main) {
        // Looked up fresh on each call because switching the learning page or coming back from a
        // course can replace the child fragment, and a kept reference would point at a detached
        // list.
        return shown(main).getChildFragmentManager().findFragmentById(R.id.learningContentLayout).requireView().findViewById(R.id.itemRecycler);
    }

    /** The learning list's view showing this text, scrolling down the list until one does; null if none. */
    private static View learningRow(MainActivity2 main, String text) throws InterruptedException {
        View row = null;
        // Stops at the first match or after the last position, scrolling one position further each
        // pass; for example, a row at position 5 is found on the sixth pass.
        for (int i = 0; row == null && i < learningList(main).getAdapter().getItemCount(); i++) {
            learningList(main).scrollToPosition(i);
            settle();
            row = find(learningList(main), text);
        }
        // Null when no laid-out row ever showed the text.
        return row;
    }

    /** Each course row of the learning dashboard opens the course screen with the course's title. */
    private static void openEachDashboardCourse(MainActivity2 main) throws InterruptedException {
        // Selecting the learning tab first matters because walkTabs leaves the activity on Home.
        tab(main, R.id.navigation_career);
        int courses = 0;
        for (int i = 0; i < learningList(main).getAdapter().getItemCount(); i++) {
            // Re-fetched each pass because opening a course and going back can rebuild the
            // dashboard list.
            RecyclerView list = learningList(main);
            int type = list.getAdapter().getItemViewType(i);
            // Only the two course view types are opened; every other row type is skipped, so the
            // count below counts courses only.
            if (type != LearningItemType.LEARNING_CONTENT.getValue() && type != LearningItemType.LEARNING_CONTENT_LITE.getValue()) continue;
            list.scrollToPosition(i);
            settle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // The two course layouts keep the title in different views: full rows in
            // descriptionText, lite rows in courseTitle.
            String title = ((TextView) row.findViewById(type == LearningItemType.LEARNING_CONTENT.getValue() ? R.id.descriptionText : R.id.courseTitle)).getText().toString();
            row.performClick();
            settle();
            Fragment course = shown(main);
            assertTrue(course instanceof LearningCourseFragment);
            assertEquals(title, ((TextView) course.requireView().findViewById(R.id.fullTitle)).getText().toString());
            // Going back returns to the dashboard, so the next position is read from the same
            // list.
            back(main);
            courses++;
        }
        // Fails if the dashboard had no course row of either type.
        assertTrue(courses > 0);
    }

    /** Browse, "add topic": the topics dialog adds two topics through its drop-down and removes one, the backend keeps the change and the list shows the kept topics' courses. */
    private static void addTwoTopicsAndRemoveOne(MainActivity2 main) throws InterruptedException {
        TabLayout tabs = tab(main, R.id.navigation_career).requireView().findViewById(R.id.viewTabLayout);
        // Tab index 1 is the browse page; index 0 is the dashboard the previous helper used.
        tabs.selectTab(tabs.getTabAt(1));
        settle();
        RecyclerView browse = learningList(main);
        for (int i = 0; i < browse.getAdapter().getItemCount(); i++) {
            if (browse.getAdapter().getItemViewType(i) == LearningItemType.ADD_TOPIC_VIEW.getValue()) {
                browse.scrollToPosition(i);
                settle();
                // Only the first add-topic row is touched, and the break stops the loop there; if
                // no such row exists, the dialog lookup below throws.
                touch(browse.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.addTopicLayout));
                break;
            }
        }
        View dialog = main.getSupportFragmentManager().findFragmentByTag("fragment_add_topics").requireView();
        RecyclerView topics = dialog.findViewById(R.id.topicRecycler);
        for (String topic : new String[]{"Leadership", "Software"}) {
            // For each topic, choose it in the drop-down and then touch the Add Topic row in the
            // topic list; the assert fails if that row is missing.
            pickOption(dialog.findViewById(R.id.topicDropDown), topic);
            View add = find(topics, "Add Topic");
            assertNotNull(add);
            touch(add);
        }
        // The close icon is found in the same parent as the Leadership label, so that topic is the
        // one removed, leaving Software beside the learner's existing Safety.
        touch(((View) find(topics, "Leadership").getParent()).findViewById(R.id.closeImage));
        touch(dialog.findViewById(R.id.closeButton));
        // Closing must remove the dialog fragment, not just hide it.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("fragment_add_topics"));
        List<String> kept = new ArrayList<>();
        // Reads the learner's stored topics through the repository with blockingGet, so this
        // checks the backend's copy rather than the screen.
        for (Topic t : new LearningViewModel().getRepositoryService().getCurrentLearner().blockingGet().responseObject.topics) kept.add(t.topic);
        assertEquals(List.of("Safety", "Software"), kept);
        // Closing the dialog fetches every kept topic again, so the added topic shows its course.
        assertNotNull(learningRow(main, "Code Review Practice"));
    }

    /** Browse, an instructor-led course: Enroll, then Pick a session lists its sessions and enrolls in the one picked. */
    private static void enrollInASession(MainActivity2 main) throws InterruptedException {
        // Relies on the previous helper leaving the browse page shown, where this course's row is
        // searched for.
        touch(learningRow(main, "Forklift Operation"));
        touch(find(shown(main).requireView(), "Enroll"));
        touch(find(shown(main).requireView(), "Pick a session"));
        View dialog = main.getSupportFragmentManager().findFragmentByTag("fragment_pick_session").requireView();
        ((RecyclerView) dialog.findViewById(R.id.courseEventRecycler)).findViewHolderForAdapterPosition(0).itemView.performClick();
        touch(dialog.findViewById(R.id.enrollButton));
        // Settles up to 20 times until the confirmation text appears, because enrolment answers
        // asynchronously; if it never shows, the asserts below fail.
        for (int i = 0; i < 20 && find(dialog, "Training Bay 2") == null; i++) settle();
        assertTrue(dialog.findViewById(R.id.sessionConfirmationScroll).isShown());
        assertNotNull(find(dialog.findViewById(R.id.sessionConfirmationLayout), "Training Bay 2"));
    }

    @Test
    public void signedInShellOpensEachTab() throws InterruptedException {
        // The helpers below must run in this order: each one starts from the screen the one before
        // it left.
        MainActivity2 main = signedInShell();
        assertEquals("jdoe@example.com", Session.getEmployeeDetail().email);
        // The selected application's key string must resolve to the INSIDE_TESLA key.
        assertEquals(ApplicationKeyType.INSIDE_TESLA, ApplicationKeyType.fromString(Session.getSelectedApplication().applicationKey));
        walkTabs(main);
        openEachDashboardCourse(main);
        addTwoTopicsAndRemoveOne(main);
        enrollInASession(main);
    }

    @Test
    public void homeShortcutsOpenDailyMenuHolidaysAndBadge() throws InterruptedException {
        MainActivity2 main = demoShell();
        // The daily menu opens the café's menu page in the browser, over the café's schedule.
        assertTrue(tapRow(main, "Todays menu") instanceof BrowserFragment);
        // Going back from the browser must land on the café screen it opened over.
        assertTrue(back(main) instanceof CulinaryDetailFragment);
        back(main);
        assertTrue(tapRow(main, "Holidays") instanceof HolidayFragment);
        back(main);
        Fragment badge = tapRow(main, "My badge");
        // Either outcome passes: the badge screen, or a dialog tagged fragment_message.
        assertTrue(badge instanceof MobileBadgeFragment || main.getSupportFragmentManager().findFragmentByTag("fragment_message") != null);
    }

    /** My badge (signed in, opened as its Home row opens it) shows its title in the toolbar, and the toolbar's info button, tapped where it shows, opens the badge tutorial. */
    @Test
    public void badgeScreenShowsItsTitleAndTutorialButton() throws InterruptedException {
        MainActivity2 main = signedInShell();
        // Opens the badge through the navigation manager directly instead of tapping the Home row.
        main.navigationManager.openFragment(FragmentType.MOBILE_BADGE);
        settle();
        assertTrue(shown(main) instanceof MobileBadgeFragment);
        TextView title = main.findViewById(R.id.toolbarTitle);
        assertTrue(title.isShown());
        assertEquals(main.getString(R.string.title_my_badge), title.getText().toString());
        View info = main.findViewById(R.id.actionImage);
        assertTrue(info.isShown());
        // The tutorial dialog is checked by its tag once the info button is touched.
        touch(info);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("fragment_badge_tutorial"));
    }

    @Test
    public void workplaceRowsOpenEmployeeSearchAndBrowserPages() throws InterruptedException {
        MainActivity2 main = signedInShell();
        // Workplace rows are tested on the signed-in shell rather than the demo one.
        tab(main, R.id.navigation_workplace);
        assertTrue(tapRow(main, "Employee search") instanceof EmployeeSearchFragment);
        back(main);
        assertTrue(tapRow(main, "Internal jobs") instanceof BrowserFragment);
    }

    @Test
    public void helpRowsOpenContactsSafetyContactsGuidesAndFeedback() throws InterruptedException {
        MainActivity2 main = demoShell();
        tab(main, R.id.navigation_help);
        assertTrue(tapRow(main, "Contacts and links") instanceof ContactsAndLinksFragment);
        back(main);
        // Both contacts rows open the same fragment class; only the screen type is asserted here.
        assertTrue(tapRow(main, "Safety contacts") instanceof ContactsAndLinksFragment);
        back(main);
        assertTrue(tapRow(main, "Employee guidebook") instanceof BrowserFragment);
        back(main);
        assertTrue(tapRow(main, "Send feedback") instanceof FeedbackFragment);
    }

    @Test
    public void menuAndInboxOpenFromTheToolbar() throws InterruptedException {
        MainActivity2 main = demoShell();
        // Toolbar buttons are clicked directly rather than found by text.
        main.findViewById(R.id.menuImage).performClick();
        settle();
        assertTrue(shown(main) instanceof MenuFragment);
        // The menu must list at least three rows.
        assertTrue(rows(shown(main)) >= 3);
        // Back from the menu returns to the shell, where the inbox button can be clicked.
        main.onBackPressed();
        settle();
        main.findViewById(R.id.inboxImage).performClick();
        settle();
        assertTrue(shown(main) instanceof InboxFragment);
    }

    @Test
    public void inboxApprovalsTabFiltersAndApprovesATask() throws InterruptedException {
        MainActivity2 main = signedInShell();
        RecyclerView list = approvals(main);
        // One sort/filter row plus six seeded approvals.
        assertEquals(1 + 6, list.getAdapter().getItemCount());
        // The sort/filter row and six approvals. From the first row's detail, Approve, then Deny with a reason: back on the
        // approvals tab, each row goes and the backend actions its task.
        touch(find(list, "Time off: Maria Lopez"));
        // Approving from the detail screen goes back to the approvals tab, so the next row is
        // looked up in the list fetched again through inboxRows.
        touch(find(shown(main).requireView(), "Approve"));
        touch(find(inboxRows(main), "Access: Lena Weber"));
        touch(find(shown(main).requireView(), "Deny"));
        // Deny opens a dialog, found by its tag, that asks for a reason before Confirm.
        View deny = main.getSupportFragmentManager().findFragmentByTag("fragment_approval_deny").requireView();
        ((TextView) deny.findViewById(R.id.messageEditText)).setText("Not needed any more");
        touch(find(deny, "Confirm"));
        // Fetched again because returning from the detail screens can rebuild the list.
        list = inboxRows(main);
        // Two of the six approvals are gone: 1 + 4.
        assertEquals(1 + 4, list.getAdapter().getItemCount());
        // A loading dialog closed as soon as it opened (an answer before the looper ran the add) does not stay.
        main.navigationManager.openLoadingDialog();
        main.navigationManager.closeLoadingDialog();
        settle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("fragment_loading"));
        // The backend's task list confirms both actions: index 0 was approved, and index 4 was
        // denied with the typed note.
        JsonArray tasks = server.list("inboxTasks");
        assertEquals("Approved", tasks.get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("Denied", tasks.get(4).getAsJsonObject().get("status").getAsString());
        assertEquals("Not needed any more", tasks.get(4).getAsJsonObject().get("notes").getAsString());
        // The filter dialog with Expense ticked leaves the two Expense ones.
        touch(shown(main).requireView().findViewById(R.id.filterImage));
        View filter = main.getSupportFragmentManager().findFragmentByTag("fragment_approval_filter").requireView();
        // The checkbox sits in the same parent as the Expense label.
        touch(((View) find(filter, "Expense").getParent()).findViewById(R.id.checkBox));
        touch(find(filter, "Apply filters"));
        int before = list.getAdapter().getItemCount();
        // The filter row plus the two Expense tasks: 1 + 2.
        assertEquals(1 + 2, before);
        // Position 1 is the first task, just below the filter row at position 0.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        View approve = row.itemView.findViewById(R.id.approveLayout);
        // One timestamp serves as both down time and event time for every event below.
        long t = android.os.SystemClock.uptimeMillis();
        // A gesture the list takes over (it cancels the approve area's touch) approves nothing.
        approve.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        approve.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        settle();
        assertEquals(before, list.getAdapter().getItemCount());
        // A full down then up on the approve area approves that task and removes exactly one row.
        approve.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        approve.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
        assertEquals(before - 1, list.getAdapter().getItemCount());
        // The all-tasks tab's rows show their titles.
        TabLayout tabs = shown(main).requireView().findViewById(R.id.inboxTabLayout);
        // Tab 0 is the all-tasks tab.
        tabs.selectTab(tabs.getTabAt(0));
        settle();
        RecyclerView all = inboxRows(main);
        int titled = 0;
        for (int i = 0; i < all.getAdapter().getItemCount(); i++) {
            all.scrollToPosition(i);
            settle();
            TextView title = all.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.taskTitle);
            // Rows without a taskTitle view, such as the filter row, are skipped rather than
            // failing.
            if (title == null) continue;
            assertFalse(title.getText().toString().isEmpty());
            titled++;
        }
        // At least one row must have had a non-empty title.
        assertTrue(titled > 0);
    }

    @Test
    public void appSwitcherOpensSuperHomeAndComesBack() throws InterruptedException {
        MainActivity2 main = demoShell();
        // Both stay -1 if the app list has no entry with that key; a later match overwrites an
        // earlier one.
        int superApp = -1, inside = -1;
        for (int i = 0; i < main.appItemList.size(); i++) {
            ApplicationKeyType key = main.appItemList.get(i).applicationKeyType;
            if (key == ApplicationKeyType.SUPER_APP) superApp = i;
            if (key == ApplicationKeyType.INSIDE_TESLA) inside = i;
        }
        // The switcher's caret must be visible before it is clicked.
        assertEquals(View.VISIBLE, main.findViewById(R.id.caretImage).getVisibility());
        main.findViewById(R.id.caretImage).performClick();
        // The app is chosen by calling navigateToApp with the recorded index, not by tapping an
        // entry in a list.
        main.navigateToApp(superApp);
        settle();
        assertTrue(shown(main) instanceof SuperHomeFragment);
        main.navigateToApp(inside);
        settle();
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void tabWhoseFeatureOrPermissionIsOffFallsBackToComingSoon() throws InterruptedException {
        MainActivity2 main = demoShell();
        // Disabling the workplace feature in Session makes the permission check map WORKPLACE to
        // COMING_SOON, and the tab then shows the coming-soon screen.
        Session.setDisabledFeatureString(FeatureType.WORKPLACE.getValue());
        assertEquals(FragmentType.COMING_SOON, main.checkPermissionsForFragmentType(FragmentType.WORKPLACE));
        assertTrue(tab(main, R.id.navigation_workplace) instanceof ComingSoonFragment);
        // Home and Learning keep their own types while demo mode is on.
        assertEquals(FragmentType.HOME, main.checkPermissionsForFragmentType(FragmentType.HOME));
        assertEquals(FragmentType.LEARNING, main.checkPermissionsForFragmentType(FragmentType.LEARNING));
        // Outside demo mode, Learning also needs the learner permission.
        Session.setDemoMode(false);
        // With demo mode off and an empty permission list, both LEARNING and TRACK fall back to
        // COMING_SOON.
        Session.getEmployeeDetail().permissionList = new java.util.ArrayList<>();
        assertEquals(FragmentType.COMING_SOON, main.checkPermissionsForFragmentType(FragmentType.LEARNING));
        assertEquals(FragmentType.COMING_SOON, main.checkPermissionsForFragmentType(FragmentType.TRACK));
    }

    /** News list (demo): opens with its search and sort rows and the CMS items; tapping "Newest on top" offers the two sorts, and the row shows the one picked. */
    @Test
    public void newsListShowsItems() throws Exception {
        MainActivity2 main = demoShell();
        // News is opened directly through the navigation manager.
        main.navigationManager.openFragment(FragmentType.NEWS);
        settle();
        assertTrue(shown(main) instanceof com.ixvivik.insidetesla.fragment.NewsFragment);
        // More than two rows means the search and sort rows plus at least one item.
        assertTrue(rows(shown(main)) > 2);
        RecyclerView recycler = shown(main).requireView().findViewById(R.id.itemRecycler);
        touch(find(recycler, "Newest on top"));
        ListView sorts = shownPopupList();
        assertEquals(2, sorts.getAdapter().getCount());
        // Position 1 is the second of the two sorts; afterwards the sort row must read "Oldest on
        // top".
        sorts.performItemClick(null, 1, 1);
        settle();
        assertNotNull(find(recycler, "Oldest on top"));
    }
}
