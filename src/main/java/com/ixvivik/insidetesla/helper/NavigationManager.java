/*
 * Builds and shows the app's screens and pop-up dialogs on one FragmentManager, and launches
 * browser, email, dialer and store intents through one Activity. Callers pass init the manager,
 * the activity and a container view id, and must do so before navigating. Full screens go through
 * the FragmentType switch in openFragment: it builds a fragment from an untyped parameter list and
 * hands it to open, which replaces the container's content and records the change on the back
 * stack. Dialogs are added by tag only, with no container id. Most dialog openers first call
 * closeDialogs, so the shared loading, message and action-sheet tags are cleared before a new
 * dialog is added. Back-stack changes are forwarded to an optional NavigationListener.
 */
package com.ixvivik.insidetesla.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mellarel.security.mobileaccess.Reader;
import com.ixvivik.insidetesla.model.mobileauth.ReaderWithVisualState;
import com.mellarel.security.mobileaccess.ReaderAction;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.ApplicationKeyType;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.fragment.ActionSheetFragment;
import com.ixvivik.insidetesla.fragment.AddTopicsFragment;
import com.ixvivik.insidetesla.fragment.AppSwitcherFragment;
import com.ixvivik.insidetesla.fragment.ApprovalDenyFragment;
import com.ixvivik.insidetesla.fragment.ApprovalDetailFragment;
import com.ixvivik.insidetesla.fragment.ApprovalFilterFragment;
import com.ixvivik.insidetesla.fragment.BadgePhotoBrowserFragment;
import com.ixvivik.insidetesla.fragment.BadgeReaderListFragment;
import com.ixvivik.insidetesla.fragment.BadgeTutorialFragment;
import com.ixvivik.insidetesla.fragment.BrowserFragment;
import com.ixvivik.insidetesla.fragment.BulkActionFragment;
import com.ixvivik.insidetesla.fragment.CareerFragment;
import com.ixvivik.insidetesla.fragment.CoffeeEditorFragment;
import com.ixvivik.insidetesla.fragment.ComingSoonFragment;
import com.ixvivik.insidetesla.fragment.ContactsAndLinksFragment;
import com.ixvivik.insidetesla.fragment.ContentBuilderFragment;
import com.ixvivik.insidetesla.fragment.ContentDetailFragment;
import com.ixvivik.insidetesla.fragment.CulinaryDetailFragment;
import com.ixvivik.insidetesla.fragment.DatePickerFragment;
import com.ixvivik.insidetesla.fragment.EmployeeBadgeManualRegistrationFragment;
import com.ixvivik.insidetesla.fragment.EmployeeSearchDetailFragment;
import com.ixvivik.insidetesla.fragment.EmployeeSearchFragment;
import com.ixvivik.insidetesla.fragment.FeedbackFragment;
import com.ixvivik.insidetesla.fragment.FlappyAvianFragment;
import com.ixvivik.insidetesla.fragment.FullBrowserFragment;
import com.ixvivik.insidetesla.fragment.HelpFragment;
import com.ixvivik.insidetesla.fragment.HolidayFragment;
import com.ixvivik.insidetesla.fragment.HomeFragment;
import com.ixvivik.insidetesla.fragment.InboxFragment;
import com.ixvivik.insidetesla.fragment.InfoKeyFragment;
import com.ixvivik.insidetesla.fragment.ItAnswersBarQueueFragment;
import com.ixvivik.insidetesla.fragment.LearningBrowseTopicFragment;
import com.ixvivik.insidetesla.fragment.LearningCourseFragment;
import com.ixvivik.insidetesla.fragment.LearningFragment;
import com.ixvivik.insidetesla.fragment.LoadingFragment;
import com.ixvivik.insidetesla.fragment.LocationSearchFragment;
import com.ixvivik.insidetesla.fragment.LoginFragment;
import com.ixvivik.insidetesla.fragment.MapFragment;
import com.ixvivik.insidetesla.fragment.MediaPlayerFragment;
import com.ixvivik.insidetesla.fragment.MenuFragment;
import com.ixvivik.insidetesla.fragment.MessageConfirmationFragment;
import com.ixvivik.insidetesla.fragment.MessageFragment;
import com.ixvivik.insidetesla.fragment.MessageListenerFragment;
import com.ixvivik.insidetesla.fragment.MobileBadgeFragment;
import com.ixvivik.insidetesla.fragment.NewsFragment;
import com.ixvivik.insidetesla.fragment.ParkingTierFragment;
import com.ixvivik.insidetesla.fragment.PickSessionFragment;
import com.ixvivik.insidetesla.fragment.ProfileFragment;
import com.ixvivik.insidetesla.fragment.RapidFireTestFragment;
import com.ixvivik.insidetesla.fragment.ReactionTestFragment;
import com.ixvivik.insidetesla.fragment.ReaderActionsFragment;
import com.ixvivik.insidetesla.fragment.ReleaseNotesFragment;
import com.ixvivik.insidetesla.fragment.ScheduleDayDetailFragment;
import com.ixvivik.insidetesla.fragment.ScheduleFragment;
import com.ixvivik.insidetesla.fragment.SecretLevelFragment;
import com.ixvivik.insidetesla.fragment.SettingsFragment;
import com.ixvivik.insidetesla.fragment.SuperHomeFragment;
import com.ixvivik.insidetesla.fragment.TemplateDialogFragment;
import com.ixvivik.insidetesla.fragment.TeslaOneDownloadFragment;
import com.ixvivik.insidetesla.fragment.TestFeedFragment;
import com.ixvivik.insidetesla.fragment.TestZoneFragment;
import com.ixvivik.insidetesla.fragment.TimeOffDialogFragment;
import com.ixvivik.insidetesla.fragment.TimeOffFragment;
import com.ixvivik.insidetesla.fragment.TimecardDayDetailFragment;
import com.ixvivik.insidetesla.fragment.TimecardFilterFragment;
import com.ixvivik.insidetesla.fragment.TimecardFragment;
import com.ixvivik.insidetesla.fragment.TraceFragment;
import com.ixvivik.insidetesla.fragment.TrackFragment;
import com.ixvivik.insidetesla.fragment.TransportationFragment;
import com.ixvivik.insidetesla.fragment.VehicleDetailFragment;
import com.ixvivik.insidetesla.fragment.VehicleRegistrationFragment;
import com.ixvivik.insidetesla.fragment.WordieFragment;
import com.ixvivik.insidetesla.fragment.WorkplaceFragment;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.employee.EmployeeDetail;
import com.ixvivik.insidetesla.model.inbox.InboxFilterOptions;
import com.ixvivik.insidetesla.model.inbox.InboxNotification;
import com.ixvivik.insidetesla.model.learning.LearningContent;
import com.ixvivik.insidetesla.model.learning.Topic;
import com.ixvivik.insidetesla.model.mobileauth.EmployeeAddMobileBadge;
import com.ixvivik.insidetesla.model.timeOff.LeaveRequestDetail;
import com.ixvivik.insidetesla.model.timecard.TimecardResponse;
import com.ixvivik.insidetesla.model.ui.AppItem;
import com.ixvivik.insidetesla.model.ui.CalendarDate;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;
import com.ixvivik.insidetesla.model.ui.DatePickerSettings;
import com.ixvivik.insidetesla.model.ui.InboxApprovalsFilterItem;
import com.ixvivik.insidetesla.model.ui.PickerItem;
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoDetails;
import com.ixvivik.insidetesla.reactnative.ReactNativeLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no static state; each instance works only on the manager, activity and container id it was
 * given in init, so two instances never share a back stack unless they share a manager.
 */
public class NavigationManager {

    /**
     * Single logout callback for any class that implements it; nothing in this class calls it.
     */
    public interface CanLogout {
        void logout();
    }

    /**
     * Callback handed to AddTopicsFragment in openAddTopicsDialog; when it fires is up to that
     * fragment.
     */
    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Receives one call per back-stack change of the managed FragmentManager, through the listener
     * that init registers.
     */
    public interface NavigationListener {
        void onBackStackChanged();
    }

    /**
     * Built from the runtime class, so a subclass gets its own simple name rather than
     * "NavigationManager".
     */
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Set only by init. open and the dialog openers return quietly while it is null, but
     * popEveryFragment, navigateBack, closeDialog, isRootFragmentVisible and findFragment use it
     * without a check, so init must run first.
     */
    private FragmentManager fragmentManager;

    /**
     * May stay null; the back-stack callback checks for that before forwarding.
     */
    private NavigationListener navigationListener;

    /**
     * Used to start every intent this class builds. Only openExternalApp checks it for null.
     */
    private AppCompatActivity activity;

    /**
     * Container view id that open passes to add or replace; screens opened through openFragment
     * all occupy this one container.
     */
    private int layoutResourceId;

    /**
     * Must run before any navigation. The listener registered here reads navigationListener each
     * time the back stack changes, not once now, so setNavigationListener may be called before or
     * after init.
     */
    public void init(FragmentManager fragmentManager, AppCompatActivity activity, int layoutResourceId) {
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        this.layoutResourceId = layoutResourceId;

        this.fragmentManager.addOnBackStackChangedListener(() -> {
            if (this.navigationListener != null) {
                navigationListener.onBackStackChanged();
            }
        });
    }

    /**
     * Both branches push an entry named fragment.toString() onto the back stack, so Back undoes
     * the change. The replace branch removes whatever the container holds; the add branch stacks
     * the new fragment over it. When the manager is null the call does nothing and gives no error.
     */
    private void open (Fragment fragment, Boolean isDialog, Boolean withAnimations) {
        if (this.fragmentManager != null) {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            // The four animations are, in order, enter and exit for this transaction and enter and
            // exit used when it is popped, so Back slides the other way.
            if (withAnimations) {
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            }

            (isDialog ? transaction.add(layoutResourceId, fragment) :
                        transaction.replace(layoutResourceId, fragment))
                        .addToBackStack(fragment.toString())
                        .commit();
        }
    }

    /**
     * Passing a null name with POP_BACK_STACK_INCLUSIVE pops every entry. The pop is queued rather
     * than run at once, so a commit queued right after it is applied after the stack is empty.
     */
    public void popEveryFragment() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack((null), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * With zero or one back-stack entry, popping would leave the container empty or unchanged, so
     * the whole activity is finished instead; with two or more, only the top entry is popped.
     */
    public void navigateBack(Activity baseActivity){
        if(fragmentManager.getBackStackEntryCount() <= 1){
            baseActivity.finish();
        } else {
            fragmentManager.popBackStack();
        }
    }

/// Fragment

    public void openFragment(FragmentType fragmentName) {
        // Sends null as the parameter list. Only cases that never read the list, or that test it
        // for null first (COMING_SOON and MOBILE_BADGE), can be opened through this overload.
        openFragment(fragmentName, null,false, null, 0);
    }

    /**
     * A null parcelable gives an empty list rather than a list holding null, so size-checked cases
     * see zero items and open nothing.
     */
    public void openFragment(FragmentType fragmentName, Parcelable parcelable) {
        List<Object> parameterList = new ArrayList<>();
        if (parcelable != null) {
            parameterList.add(parcelable);
        }
        openFragment(fragmentName, parameterList,false, null, 0);
    }

    /**
     * Same null handling as the Parcelable overload: CONTACTS_AND_LINKS with a null text gets an
     * empty list and shows no screen.
     */
    public void openFragment(FragmentType fragmentName, String text) {
        List<Object> parameterList = new ArrayList<>();
        if (text != null) {
            parameterList.add(text);
        }
        openFragment(fragmentName, parameterList,false, null, 0);
    }

    /**
     * Also sends a null list, so the same limits as the one-argument overload apply; clearStack is
     * passed on unchanged.
     */
    public void openFragment(FragmentType fragmentName, boolean clearStack) {
        openFragment(fragmentName, null, clearStack, null, 0);

    }

    public void openFragment(FragmentType fragmentName, List<Object> parameterList) {
        openFragment(fragmentName, parameterList, false, null, 0);
    }

    /**
     * Null strings are skipped, not kept as placeholders, so later items move down. For example
     * BROWSER called with null and "x" gets a one-item list, fails its size-2 check and opens
     * nothing.
     */
    public void openFragment(FragmentType fragmentName, String string1, String string2) {
        List<Object> parameterList = new ArrayList<>();
        if(string1 != null){
            parameterList.add(string1);
        }
        if(string2 != null){
            parameterList.add(string2);
        }
        openFragment(fragmentName, parameterList, false, null, 0);
    }

    /**
     * Builds the list like the two-string overload but also passes a target and request code. The
     * target is only attached when requestCode is above zero.
     */
    public void openFragment(FragmentType fragmentName, String string1, String string2, Fragment targetFragment, int requestCode) {
        List<Object> parameterList = new ArrayList<>();
        if(string1 != null){
            parameterList.add(string1);
        }
        if(string2 != null){
            parameterList.add(string2);
        }
        openFragment(fragmentName, parameterList, false, targetFragment, requestCode);
    }

    /**
     * Turns slide animations on; the six-argument overload is the only one that can turn them off.
     */
    public void openFragment(FragmentType fragmentType, List<Object> parameterList, boolean clearStack, Fragment targetFragment, int requestCode) {
        openFragment(fragmentType, parameterList, clearStack, targetFragment, requestCode, true);
    }

    /**
     * Each parameterList item is cast to the type its case expects, so a mismatch throws
     * ClassCastException. The list's order and size decide which factory method runs. Cases that
     * start an intent or add a dialog themselves leave fragment null, which skips the target,
     * stack-clearing and open steps below.
     */
    public void openFragment(FragmentType fragmentType, List<Object> parameterList, boolean clearStack, Fragment targetFragment, int requestCode, boolean withAnimations) {
        // Never set to true in this method, so every screen opened here replaces the container's
        // content instead of being added over it.
        Boolean isDialog = false;
        Fragment fragment = null;
        switch (fragmentType) {
            case APPROVAL_DETAIL:
                // The outer check admits two or more items and the inner one requires exactly two,
                // so three or more items open nothing.
                if( parameterList.size() >= 2) {
                    if (parameterList.size() == 2) {
                        fragment = ApprovalDetailFragment.newInstance((Integer) parameterList.get(0), (InboxNotification) parameterList.get(1));
                    }
                }
                break;
            case BADGE_PHOTO_BROWSER:
                // Needs exactly three strings; any other count leaves fragment null.
                if (parameterList.size() >= 3) {
                    if (parameterList.size() == 3) {
                        fragment = BadgePhotoBrowserFragment.newInstance((String) parameterList.get(0), (String) parameterList.get(1), (String) parameterList.get(2));
                    }
                }
                break;
            case BADGE_READER_LIST:
                // Only item 0 is read; any extra items are ignored.
                if (parameterList.size() >= 1)
                    fragment = BadgeReaderListFragment.newInstance((ArrayList<ReaderWithVisualState>) parameterList.get(0));
                break;
            case BROWSER:
                if (parameterList.size() >= 2) {
                    if (parameterList.size() == 2) {
                        fragment = BrowserFragment.newInstance((String) parameterList.get(0), (String) parameterList.get(1));
                    }
                }
                break;
            // Starts an external view intent rather than a fragment, so clearStack and the target
            // are not applied.
            case BROWSER_NATIVE:
                if (parameterList.size() >= 1)
                    openBrowserIntent((String) parameterList.get(0));
                break;
            case CAREER:
                fragment = CareerFragment.newInstance();
                break;
            case COFFEE_EDITOR:
                fragment = CoffeeEditorFragment.newInstance();
                break;
            case COMING_SOON:
                // The only cases that test the list for null. COMING_SOON needs at least a String
                // and a Boolean; anything shorter, or null, falls back to the no-argument screen.
                if (parameterList != null && parameterList.size() >= 2) {
                    fragment = ComingSoonFragment.newInstance((String) parameterList.get(0), (Boolean) parameterList.get(1));
                } else {
                    fragment = ComingSoonFragment.newInstance();
                }
                break;
            case CONTACTS_AND_LINKS:
                if (parameterList.size() >= 1) {
                    fragment = ContactsAndLinksFragment.newInstance((String) parameterList.get(0));
                }
                break;
            case CONTENT_BUILDER:
                if (parameterList.size() >= 2){
                    fragment = ContentBuilderFragment.newInstance((String) parameterList.get(0), (ArrayList) parameterList.get(1));
                }
                break;
            case CONTENT_DETAIL:
                // An empty list is valid here and gives the no-argument screen; one or more items
                // use item 0 as an Integer.
                if (parameterList.size() < 1) {
                    fragment = ContentDetailFragment.newInstance();
                } else {
                    fragment = ContentDetailFragment.newInstance((Integer) parameterList.get(0));
                }
                break;
            case CULINARY_DETAIL:
                // Two items use the two-string factory. Exactly three add a Boolean flag. Four or
                // more fall back to the two-string factory and ignore the rest: a list of "a",
                // "b", true, "c" opens the same screen as "a", "b".
                if (parameterList.size() >= 2) {
                    if (parameterList.size() == 3) {
                        fragment = CulinaryDetailFragment.newInstance((String) parameterList.get(0), (String) parameterList.get(1), (Boolean) parameterList.get(2));
                    } else {
                        fragment = CulinaryDetailFragment.newInstance((String) parameterList.get(0), (String) parameterList.get(1));
                    }
                }
                break;
            // Like BROWSER_NATIVE, this starts an activity and leaves fragment null.
            case EMAIL:
                if (parameterList.size() >= 1)
                    openEmailIntent((String) parameterList.get(0));
                break;
            // Shows a dialog through its own opener, which closes the shared dialogs first; no
            // back-stack entry is pushed.
            case EMPLOYEE_BADGE_MANUAL:
                if (parameterList.size() >= 1) {
                    openEmployeeBadgeManualRegistrationDialog((EmployeeAddMobileBadge) parameterList.get(0));
                }
                break;
            case EMPLOYEE_SEARCH:
                fragment = EmployeeSearchFragment.newInstance();
                break;
            case EMPLOYEE_SEARCH_DETAIL:
                if (parameterList.size() >= 1) {
                    fragment = EmployeeSearchDetailFragment.newInstance((EmployeeDetail)parameterList.get(0));
                }
                break;
            case FEEDBACK:
                fragment = FeedbackFragment.newInstance();
                break;
            case FLAPPY_AVIAN:
                fragment = FlappyAvianFragment.newInstance();
                break;
            case FULL_BROWSER:
                if (parameterList.size() >= 1) {
                    fragment = FullBrowserFragment.newInstance((String) parameterList.get(0));
                }
                break;
            case HELP:
                fragment = HelpFragment.newInstance();
                break;
            case HOLIDAY:
                fragment = HolidayFragment.newInstance();
                break;
            case HOME:
                fragment = HomeFragment.newInstance();
                break;
            case INBOX:
                fragment = InboxFragment.newInstance();
                break;
            case IT_ANSWERS_BAR_QUEUE:
                fragment = ItAnswersBarQueueFragment.newInstance();
                break;
            case LEARNING:
                fragment = LearningFragment.newInstance();
                break;
            case LEARNING_COURSE:
                if (parameterList.size() >= 2)
                    fragment = LearningCourseFragment.newInstance((LearningContent) parameterList.get(0), (Boolean) parameterList.get(1));
                break;
            case LEARNING_BROWSE_TOPIC:
                if (parameterList.size() >= 1) {
                    fragment = LearningBrowseTopicFragment.newInstance((Topic)parameterList.get(0));
                }
                break;
            case LOCATION_SEARCH:
                // The third item is used only when the list has exactly three items and
                // StringHelper.hasValue accepts it; otherwise the two-string factory runs.
                if (parameterList.size() >= 2) {
                    if (parameterList.size() == 3 && StringHelper.hasValue((String) parameterList.get(2))) {
                        fragment = LocationSearchFragment.newInstance((String) parameterList.get(0), (String) parameterList.get(1), (String) parameterList.get(2));
                    } else {
                        fragment = LocationSearchFragment.newInstance((String) parameterList.get(0), (String) parameterList.get(1));
                    }
                }
                break;
            case LOGIN:
                fragment = LoginFragment.newInstance();
                break;
            case MAP:
                fragment = MapFragment.newInstance();
                break;
            case MEDIA_PLAYER:
                // An empty list sets fragment to null, so nothing is shown and nothing is pushed.
                if (parameterList.size() < 1) {
                    fragment = null;
                } else {
                    fragment = MediaPlayerFragment.newInstance((String) parameterList.get(0));
                }
                break;
            case MENU:
                fragment = MenuFragment.newInstance();
                break;
            case MOBILE_BADGE:
                // Only exactly one item selects the Boolean factory; null, empty or longer lists
                // use the no-argument one.
                if (parameterList != null && parameterList.size() == 1) {
                    fragment = MobileBadgeFragment.newInstance((Boolean) parameterList.get(0));
                } else {
                    fragment = MobileBadgeFragment.newInstance();
                }
                break;
            case NEWS:
                fragment = NewsFragment.newInstance();
                break;
            case PARKING_TIER:
                // Reads item 0 without a size check, so callers must pass a list with at least one
                // item.
                fragment = ParkingTierFragment.newInstance((ArrayList)parameterList.get(0));
                break;
            case PHONE:
                if (parameterList.size() >= 1)
                    openPhoneIntent((String) parameterList.get(0));
                break;
            case PROFILE:
                fragment = ProfileFragment.newInstance();
                break;
            case RAPID_FIRE_TEST:
                fragment = RapidFireTestFragment.newInstance();
                break;
            case REACT_NATIVE_HOST:
                // The fragment comes from ReactNativeLoader, built from the selected application
                // in Session; a null result is handled by the null check below.
                fragment= openReactNativeFragment();
                break;
            case REACTION_TEST:
                fragment = ReactionTestFragment.newInstance();
                break;
            case READER_ACTIONS:
                // Item 0 is the action list and item 1 the reader; the dialog opener is called
                // directly and no screen is pushed.
                if (parameterList.size() >= 2) {
                    openReaderActionsDialog((ArrayList<ReaderAction>) parameterList.get(0), (Reader) parameterList.get(1));
                }
                break;
            case SCHEDULE:
                fragment = ScheduleFragment.newInstance();
                break;
            case RELEASE_NOTES:
                fragment = ReleaseNotesFragment.newInstance();
                break;
            case SECRET_LEVEL:
                fragment = SecretLevelFragment.newInstance();
                break;
            case SETTINGS:
                fragment = SettingsFragment.newInstance();
                break;
            case SUPER_HOME:
                fragment = SuperHomeFragment.newInstance();
                break;
            case TESLA_ONE_DOWNLOAD:
                fragment = TeslaOneDownloadFragment.newInstance();
                break;
            case TEST_FEED:
                fragment = TestFeedFragment.newInstance();
                break;
            case TEST_ZONE:
                fragment = TestZoneFragment.newInstance();
                break;
            case TIMECARD:
                fragment = TimecardFragment.newInstance();
                break;
            case TIME_OFF:
                fragment = TimeOffFragment.newInstance();
                break;
            case TRACER:
                fragment = TraceFragment.newInstance();
                break;
            case TRACK:
                fragment = TrackFragment.newInstance();
                break;
            case TRANSPORTATION:
                fragment = TransportationFragment.newInstance();
                break;
            case VEHICLE_REGISTRATION:
                fragment = VehicleRegistrationFragment.newInstance();
                break;
            case WORDIE:
                fragment = WordieFragment.newInstance();
                break;
            case WORKPLACE:
                fragment = WorkplaceFragment.newInstance();
                break;
            // Any type without a case of its own, including dialog-only ones, lands on the generic
            // screen rather than opening nothing.
            default:
                fragment = ComingSoonFragment.newInstance();
                break;
        }

        // Reached with null by intent and dialog cases, by size checks that failed and by
        // MEDIA_PLAYER with an empty list; all of these skip the stack and open steps.
        if (fragment == null) {
            return;
        } else {
            // A target is only attached when requestCode is above zero, so a target passed with
            // code 0 is ignored.
            if (targetFragment != null && requestCode > 0) {
                fragment.setTargetFragment(targetFragment, requestCode);
            }

            // The pop is queued before open's commit, so it runs first and the new screen becomes
            // the only back-stack entry.
            if(clearStack){
                popEveryFragment();
            }
            open(fragment, isDialog, withAnimations);
        }
    }

    /**
     * Reads Session.getSelectedApplication() for the URL and module, so a selected application
     * must be set before REACT_NATIVE_HOST is opened.
     */
    private Fragment openReactNativeFragment(){
        ReactNativeLoader reactNativeLoader = new ReactNativeLoader();
        return reactNativeLoader.startReactNativeFragment(Session.getSelectedApplication().applicationUrl,
                                                            Session.getSelectedApplication().module,
                                                            generateInitialParams());
    }

    /**
     * Builds the initial props for the embedded screen. Only one application key adds values;
     * every other key gets an empty map.
     */
    private HashMap<String,String>generateInitialParams(){
        HashMap<String, String> initialProps = new HashMap<>();

        // ApplicationKeyType.fromString maps the stored key to the enum; props are filled only
        // when it yields SHOUT_OUT.
        if (ApplicationKeyType.fromString(Session.getSelectedApplication().applicationKey) == ApplicationKeyType.SHOUT_OUT) {
            // Without employee details or with the feature off, the map is returned empty rather
            // than partly filled.
            if (Session.getEmployeeDetail() == null) {
                return initialProps;
            }

            if (!SessionHelper.isFeatureActive(FeatureType.SHOUT_OUT)) {
                return initialProps;
            }

            initialProps.put("assignerEmployeeId", Session.getEmployeeDetail().employeeId);
            // Combines the name and email into one string: display name "D" and email "E" give "D
            // (E)".
            initialProps.put("assigneeDisplayNameEmail", Session.getEmployeeDetail().displayName + " (" + Session.getEmployeeDetail().email + ")");
        }

        return initialProps;
    }

/// Intent

    private void openBrowserIntent(String url) {
        // ACTION_VIEW with the URL leaves the choice of app to the system. When no app can handle
        // it, a warning is logged and nothing else happens.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Log.w("NavigationManager", "Attempted Browser activity but no handler found");
        }
    }

    /**
     * Prefixes the address with "mailto:" so the system picks an email handler; a missing handler
     * is only logged.
     */
    private void openEmailIntent(String toEmail) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_VIEW);
        emailIntent.setData(Uri.parse("mailto:" + toEmail));
        try {
            activity.startActivity(emailIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Log.w("NavigationManager", "Attempted Email activity but no handler found");
        }
    }

    private void openPhoneIntent(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));

        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Log.w("NavigationManager", "Attempted Phone activity but no handler found");
        }
    }

    /**
     * Tries three routes in turn: launch the installed app, open its store listing through a
     * market URI, and, after any exception, open the store web page.
     */
    public void openExternalApp(String packageName) {
        // Open App or PlayStore App
        if (activity == null) {
            return;
        }
        try {
            // Returns null when the package is not installed or has no launcher activity; that
            // null selects the store fallback below.
            Intent appIntent = activity.getPackageManager()
                    .getLaunchIntentForPackage(packageName);
            // NEW_TASK is added on both paths so the other app or the store opens in its own task.
            if (appIntent == null) {
                appIntent = new Intent(Intent.ACTION_VIEW)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.parse("market://details?id=" + packageName));
            } else {
                appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(appIntent);
        } catch (Exception e) {
            // Every exception lands here, including ActivityNotFoundException when no app handles
            // market URIs; this https store page is the last fallback.
            Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            activity.startActivity(appIntent);

            // Tags the report with this method's name before recording the exception, so it can be
            // told apart in the crash reports.
            FirebaseCrashlytics.getInstance().setCustomKey("NavigationManager", "openExternalApp");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

/// Dialog

    public void openMessageDialog(Context context, int itemId) {
        // The string resource becomes the title; no description is passed.
        openMessageDialog(context.getString(itemId), null);
    }

    public void openMessageDialog(String title) {
        openMessageDialog(title, null);
    }

    public void openMessageDialog(Context context, int titleId, int descriptionId) {
        openMessageDialog(context.getString(titleId), context.getString(descriptionId));
    }

    /**
     * Removes the loading, message and action-sheet dialogs before adding a new one under
     * "fragment_message", so only one message dialog is meant to exist at a time.
     */
    public void openMessageDialog(String title, String description) {
        closeDialogs();
        if (this.fragmentManager == null){
            return;
        }

        try {
            // commitAllowingStateLoss lets the add go ahead after the activity has saved its
            // state; such a dialog may be lost if that state is restored.
            this.fragmentManager.beginTransaction()
                    .add(MessageFragment.newInstance(title, description), "fragment_message")
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ise){
            ConfigHelper.logException(ise, "NavigationManager:openMessageDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    /**
     * Same flow as the two-string overload, with an image link handed to the message fragment.
     */
    public void openMessageDialog(String title, String description, String imageLink) {
        closeDialogs();
        if (this.fragmentManager == null){
            return;
        }

        try {
            this.fragmentManager.beginTransaction()
                    .add(MessageFragment.newInstance(title, description, imageLink), "fragment_message")
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ise){
            ConfigHelper.logException(ise, "NavigationManager:openMessageDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    /**
     * Same flow again, with the image given as a resource id instead of a link.
     */
    public void openMessageDialog(String title, String description, int imageResourceId) {
        closeDialogs();
        if (this.fragmentManager == null){
            return;
        }

        try {
            this.fragmentManager.beginTransaction()
                    .add(MessageFragment.newInstance(title, description, imageResourceId), "fragment_message")
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ise){
            ConfigHelper.logException(ise, "NavigationManager:openMessageDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    /**
     * Results go to targetFragment under requestCode through the fragment target mechanism.
     */
    public void openMessageDialog(Fragment targetFragment, int requestCode, ConfirmationItem confirmationItem){
        closeDialogs();

        if (this.fragmentManager == null) {
            return;
        }

        try {
            // When a fragment is found under the shared tag, it only has its target and code reset
            // and no second dialog is added.
            Fragment fragment = fragmentManager.findFragmentByTag("fragment_message");

            if (fragment != null){
                fragment.setTargetFragment(targetFragment, requestCode);
            } else {
                Fragment f = MessageListenerFragment.newInstance(requestCode, confirmationItem);
                f.setTargetFragment(targetFragment, requestCode);
                this.fragmentManager.beginTransaction()
                        .add(f, "fragment_message")
                        .commitAllowingStateLoss();
            }
        } catch (IllegalStateException ise){
            ConfigHelper.logException(ise, "NavigationManager:openMessageDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    /**
     * The button listener is set directly on the fragment instead of through a target fragment.
     */
    public void openMessageDialog(ConfirmationItem confirmationItem, MessageConfirmationFragment.OnButtonClickListener listener){
        closeDialogs();

        if (this.fragmentManager == null) {
            return;
        }

        try {
            // The cast assumes anything under "fragment_message" is a MessageConfirmationFragment;
            // another fragment type there would throw ClassCastException.
            MessageConfirmationFragment fragment = (MessageConfirmationFragment) fragmentManager.findFragmentByTag("fragment_message");

            // An existing dialog is left as it is and the new listener is dropped, so the first
            // caller's listener keeps receiving clicks.
            if (fragment != null){
                return;
            }

            fragment = MessageConfirmationFragment.newInstance(confirmationItem);
            fragment.setButtonListener(listener);
            this.fragmentManager.beginTransaction().add(fragment, "fragment_message")
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ise){
            ConfigHelper.logException(ise, "NavigationManager:openMessageDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    public void openLoadingDialog() {
        // The default message is the literal "Loading", not a string resource, so it is not
        // translated.
        openLoadingDialog("Loading");
    }

    public void openLoadingDialog(Context context, int resouceId) {
        openLoadingDialog(context.getString(resouceId));
    }

    /**
     * Closes only the message and action sheet, not an existing loading dialog, so the check below
     * can keep that one instead of stacking a second.
     */
    public void openLoadingDialog(String r_message) {
        closeMessageDialog();
        closeActionSheetDialog();

        // In demo mode no loading dialog is shown at all, though the message and action sheet
        // above are still closed.
        if (Session.getDemoMode()){
            return;
        }

        if (this.fragmentManager == null){
            return;
        }

        try {
            // One loading dialog at a time: when the tag is already present the new message is
            // dropped and the old dialog stays.
            Fragment fragment = this.fragmentManager.findFragmentByTag("fragment_loading");

            if (fragment != null)
                return;

            FragmentTransaction transaction = this.fragmentManager.beginTransaction()
                    .add(LoadingFragment.newInstance(r_message), "fragment_loading");

            // Added at once, so the lookups above and in closeDialog find it. While the manager is
            // executing it cannot add at once; the queued add then runs in that same pass.
            try {
                transaction.commitNowAllowingStateLoss();
            } catch (IllegalStateException busy) {
                transaction.commitAllowingStateLoss();
            }
        } catch (IllegalStateException ise){
            ConfigHelper.logException(ise, "NavigationManager:openLoadingDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    /**
     * Uses its own tag, "fragment_action_sheet". If a sheet is found there, only its target and
     * code are updated and the new picker list is not shown.
     */
    public void openActionSheetDialog(ArrayList<PickerItem> pickerItemList, Fragment targetFragment, int requestCode) {
        closeDialogs();

        if (this.fragmentManager == null){
            return;
        }

        try {
            Fragment fragment = this.fragmentManager.findFragmentByTag("fragment_action_sheet");

            // Both branches give the sheet the same targetFragment and requestCode, so results go
            // to the latest caller either way.
            if (fragment != null){
                fragment.setTargetFragment(targetFragment, requestCode);
            } else {
                Fragment f = ActionSheetFragment.newInstance(pickerItemList, requestCode);
                f.setTargetFragment(targetFragment, requestCode);

                this.fragmentManager.beginTransaction()
                        .add(f, "fragment_action_sheet")
                        .commitAllowingStateLoss();
            }
        } catch (IllegalStateException ise){
            ConfigHelper.logException(ise, "NavigationManager:openActionSheetDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    /**
     * This tag is not among the three closeDialogs removes, so this dialog stays when another
     * opener calls closeDialogs.
     */
    public void openReaderActionsDialog(ArrayList<ReaderAction> readerActionList, Reader reader) {
        closeDialogs();

        if (this.fragmentManager == null){
            return;
        }

        try {

            this.fragmentManager.beginTransaction()
                    .add(ReaderActionsFragment.newInstance(readerActionList, reader), "fragment_reader_actions")
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ise){
            ConfigHelper.logException(ise, "NavigationManager:openReaderActionsDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    /**
     * The close listener is handed to the fragment at creation; when it fires is decided there.
     */
    public void openAddTopicsDialog(ArrayList<Topic> topics, OnCloseListener onCloseListener) {
        closeDialogs();

        if (this.fragmentManager == null){
            return;
        }
        try {
            this.fragmentManager.beginTransaction()
                    .add(AddTopicsFragment.newInstance(topics, onCloseListener), "fragment_add_topics")
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ise){
            ConfigHelper.logException(ise, "NavigationManager:openAddTopicsDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    /**
     * Only the course id is passed; the session list is loaded by the fragment.
     */
    public void openPickSessionDialog(String courseId) {
        closeDialogs();

        if (this.fragmentManager == null){
            return;
        }

        try {
            this.fragmentManager.beginTransaction()
                    .add(PickSessionFragment.newInstance(courseId), "fragment_pick_session")
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ise){
            ConfigHelper.logException(ise, "NavigationManager:openPickSessionDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    /**
     * Also reached through openFragment's EMPLOYEE_BADGE_MANUAL case, which passes item 0 of the
     * list.
     */
    public void openEmployeeBadgeManualRegistrationDialog(EmployeeAddMobileBadge employeeAddMobileBadge) {
        closeDialogs();

        if (this.fragmentManager == null) {
            return;
        }

        try {
            this.fragmentManager.beginTransaction()
                    .add(EmployeeBadgeManualRegistrationFragment.newInstance(employeeAddMobileBadge), "fragment_employee_badge_manual_registration")
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ise){
            ConfigHelper.logException(ise, "NavigationManager:openEmployeeBadgeManualRegistrationDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    /**
     * All picker settings travel in one DatePickerSettings object; results are not routed through
     * a target here.
     */
    public void openDatePickerDialog(DatePickerSettings datePickerSettings) {
        closeDialogs();

        if (this.fragmentManager == null){
            return;
        }

        try {
            this.fragmentManager.beginTransaction()
                    .add(DatePickerFragment.newInstance(datePickerSettings), "fragment_date_picker")
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ise){
            ConfigHelper.logException(ise, "NavigationManager:openDatePickerDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    /**
     * Passes a FragmentType to the dialog fragment, so a screen type can be shown as an overlay
     * instead of through openFragment.
     */
    public void openTemplateDialog(FragmentType fragmentType){
        closeDialogs();

        if (this.fragmentManager == null){
            return;
        }

        try {
            this.fragmentManager.beginTransaction()
                    .add(TemplateDialogFragment.newInstance(fragmentType), "fragment_template_dialog")
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ise){
            ConfigHelper.logException(ise, "NavigationManager:openTemplateDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    /**
     * The key type is an int code and the label is shown text; both go to InfoKeyFragment
     * unchanged.
     */
    public void openTimecardKeyDialog(int timecardKeyType, String timecardKeyLabel) {
        closeDialogs();

        if (this.fragmentManager == null){
            return;
        }

        try {
            this.fragmentManager.beginTransaction()
                    .add(InfoKeyFragment.newInstance(timecardKeyType, timecardKeyLabel), "fragment_info_key")
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ise) {
            ConfigHelper.logException(ise, "NavigationManager:openTimecardKeyDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    /**
     * The count map and the selected ids are handed over as is; changes made in the dialog reach
     * callers only through those objects or the fragment itself.
     */
    public void openTimecardFilterDialog(HashMap<Integer, Integer> timecardFilterItemCountMap, ArrayList<Integer> selectedFilterItemIds) {
        closeDialogs();

        if (this.fragmentManager == null) {
            return;
        }

        try {
            this.fragmentManager.beginTransaction()
                    .add(TimecardFilterFragment.newInstance(timecardFilterItemCountMap, selectedFilterItemIds), "fragment_timecard_filter")
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ise) {
            ConfigHelper.logException(ise, "NavigationManager:openTimecardFilterDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    public void openTimecardDayDetailDialog(String selectedDate, TimecardResponse timecardResponse, String dayAbbreviation) {
        closeDialogs();

        if (this.fragmentManager == null) {
            return;
        }

        try {
            this.fragmentManager.beginTransaction()
                    .add(TimecardDayDetailFragment.newInstance(selectedDate, timecardResponse, dayAbbreviation), "fragment_timecard_day_detail")
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ise) {
            ConfigHelper.logException(ise, "NavigationManager:openTimecardDayDetailDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    public void openScheduleDayDetailDialog(String selectedDate, CalendarDate scheduleDay) {
        closeDialogs();

        if (this.fragmentManager == null) {
            return;
        }

        try {
            this.fragmentManager.beginTransaction()
                    .add(ScheduleDayDetailFragment.newInstance(selectedDate, scheduleDay), "fragment_schedule_day_detail")
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ise) {
            ConfigHelper.logException(ise, "NavigationManager:openScheduleDayDetailDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    public void openTimeOffDialog(LeaveRequestDetail leaveRequest) {
        closeDialogs();

        if (this.fragmentManager == null) {
            return;
        }

        try {
            this.fragmentManager.beginTransaction()
                    .add(TimeOffDialogFragment.newInstance(leaveRequest), "fragment_time_off_dialog")
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ise) {
            ConfigHelper.logException(ise, "NavigationManager:openTimeOffDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    public void openVehicleDetailDialog(VehicleInfoDetails vehicleInfoDetails) {
        closeDialogs();

        if (this.fragmentManager == null) {
            return;
        }

        try {
            this.fragmentManager.beginTransaction()
                    .add(VehicleDetailFragment.newInstance(vehicleInfoDetails), "fragment_vehicle_detail")
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ise) {
            ConfigHelper.logException(ise, "NavigationManager:openVehicleDetailDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    /**
     * The created fragment is kept in a local only so it can be added; no listener or target is
     * set on it.
     */
    public void openBulkActionDialog(String remainingTitle){
        closeDialogs();

        if (this.fragmentManager == null){
            return;
        }

        try {
            BulkActionFragment fragment = BulkActionFragment.newInstance(remainingTitle);
            this.fragmentManager.beginTransaction()
                    .add(fragment,"fragment_bulk_action")
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ise){
            ConfigHelper.logException(ise, "NavigationManager:openBulkActionDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    /**
     * The multiple flag is passed on with the item id; what it changes is decided by
     * ApprovalDenyFragment.
     */
    public void openApprovalDenyDialog(int itemId, boolean multiple) {
        closeDialogs();

        if (this.fragmentManager == null) {
            return;
        }

        try {
            this.fragmentManager.beginTransaction()
                    .add(ApprovalDenyFragment.newInstance(itemId, multiple), "fragment_approval_deny")
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ise) {
            ConfigHelper.logException(ise, "NavigationManager:openApprovalDenyDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    public void openAppSwitcherDialog(ArrayList<AppItem> appItemList){
        closeDialogs();

        if (this.fragmentManager == null){
            return;
        }

        try {
            this.fragmentManager.beginTransaction()
                    .add(AppSwitcherFragment.newInstance(appItemList), "fragment_app_switcher")
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ise){
            ConfigHelper.logException(ise, "NavigationManager:openAppSwitcherDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    public void openBadgeTutorialDialog(){
        closeDialogs();

        if (this.fragmentManager == null){
            return;
        }

        try {
            this.fragmentManager.beginTransaction()
                    .add(BadgeTutorialFragment.newInstance(), "fragment_badge_tutorial")
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ise){
            ConfigHelper.logException(ise, "NavigationManager:openBadgeTutorialDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    public void openApprovalFilterDialog(InboxApprovalsFilterItem inboxApprovalsFilterItem, InboxFilterOptions inboxFilterOptions){
        closeDialogs();

        if (this.fragmentManager == null){
            return;
        }

        try {
            this.fragmentManager.beginTransaction()
                    .add(ApprovalFilterFragment.newInstance(inboxApprovalsFilterItem, inboxFilterOptions), "fragment_approval_filter")
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ise){
            ConfigHelper.logException(ise, "NavigationManager:openApprovalFilterDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    public void openTeslaOneDownloadDialog() {
        closeDialogs();

        if (this.fragmentManager == null){
            return;
        }

        try {
            this.fragmentManager.beginTransaction()
                    .add(TeslaOneDownloadFragment.newInstance(), "fragment_tesla_one_download")
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ise){
            ConfigHelper.logException(ise, "NavigationManager:openTeslaOneDownloadDialog", "Fragment Manager transaction add dialog failure");
        }
    }

    /**
     * Clears only the three shared tags. Dialogs with other tags, such as date picker or timecard
     * filter, stay open when another dialog is opened. Each removal is committed separately and
     * applied asynchronously.
     */
    public void closeDialogs(){
        closeDialog("fragment_loading");
        closeDialog("fragment_message");
        closeDialog("fragment_action_sheet");
    }

    /**
     * Despite the parameter name, this takes a fragment tag string and looks it up with
     * findFragmentByTag.
     */
    public void closeDialog(String fragmentType){
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentType);

        // A missing tag is a no-op, so closing an already closed dialog is harmless.
        if(fragment != null){
            try {
                this.fragmentManager.beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();
            } catch (IllegalStateException ise) {
                ConfigHelper.logException(ise, "NavigationManager:closeDialog", "Fragment Manager transaction remove dialog failure");
            }
        }
    }

    /**
     * Same as closeDialog with the loading tag; openLoadingDialog's own lookup uses that tag too.
     */
    public void closeLoadingDialog(){
        closeDialog("fragment_loading");
    }

    public void closeMessageDialog(){
        closeDialog("fragment_message");
    }

    public void closeActionSheetDialog(){
        closeDialog("fragment_action_sheet");
    }

/// Helper Functions

    public boolean isRootFragmentVisible(){
        // True for zero or one back-stack entry, the same threshold navigateBack uses to finish
        // the activity instead of popping.
        return(fragmentManager.getBackStackEntryCount() <= 1);
    }

/// Getter Setter

    public NavigationListener getNavigationListener() {
        // Returns whatever was last set, or null.
        return navigationListener;
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding without removing the
     * FragmentManager listener added in init.
     */
    public void setNavigationListener(NavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    /**
     * Looks the fragment up by view or fragment id through findFragmentById; passing the container
     * id from init returns the screen it currently shows.
     */
    public Fragment findFragment(int fragmentResourceName) {
        return fragmentManager.findFragmentById(fragmentResourceName);
    }
}
