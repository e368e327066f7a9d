/*
 * Hosts the main screen: it themes the toolbar and bottom navigation, builds the app-switcher list
 * from the session, and routes every screen change through a NavigationManager. onCreate runs
 * setViews before setListeners, because setListeners needs the views found and the toolbar already
 * installed as the support action bar. setListeners creates the NavigationManager and the
 * broadcast manager that onResume later uses. While the activity is resumed, push-notification
 * broadcasts update the session banner and may open screens. appItemList is shared state:
 * updateMobileApplicationList rebuilds it, and the switcher dialog and navigateToApp index into it
 * by position.
 */
package com.ixvivik.insidetesla.activity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.jaeger.library.StatusBarUtil;
import com.ixvivik.insidetesla.App;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.base.BaseActivity;
import com.ixvivik.insidetesla.enums.ApplicationKeyType;
import com.ixvivik.insidetesla.enums.ApplicationType;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.PushInfoType;
import com.ixvivik.insidetesla.fragment.BaseFragment;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.NavigationManager;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.configuration.MobileApplication;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.ui.AppItem;
import com.ixvivik.insidetesla.reactnative.ReactNativeLoader;
import com.ixvivik.insidetesla.service.DeepLinkService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Implementing DefaultHardwareBackBtnHandler lets React Native hand back presses it does not
 * consume to invokeDefaultOnBackPressed.
 */
public class MainActivity2 extends BaseActivity implements DefaultHardwareBackBtnHandler {
    private ConstraintLayout bannerLayout;
    private TextView toolbarTitle;
    public LocalBroadcastManager broadcastManager;
    /**
     * Public and replaceable through overrideNavigationManager; the click handlers, deep-link
     * listener and receiver read this field when they fire, so a replacement affects all of them.
     */
    public NavigationManager navigationManager;
    private TextView appTitle;
    private ImageView appSelectImage;
    private ImageView menuImage;
    private ImageView actionImage;
    private TextView actionText;
    private ImageView inboxImage;
    private View inboxBadgeView;
    private ImageView notificationsImage;
    public BottomNavigationView bottomNav;

    /**
     * Index positions here are the positions passed to navigateToApp, so the list must not be
     * rebuilt between opening the switcher and handling its choice.
     */
    public ArrayList<AppItem> appItemList = new ArrayList<>();
    public interface ToolbarActionListener {
        void onClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // setListeners calls requireNonNull on the action bar, which only exists after setViews
        // has called setSupportActionBar.
        setViews();
        setListeners();

        // The listener forwards fragment requests to navigationManager; an auth request is
        // accepted and ignored.
        App.getDeepLinkService().setDeepLinkListener(new DeepLinkService.DeepLinkListener() {
            @Override
            public void openFragment(FragmentType fragmentType, ArrayList<Object> parameterList) {
                navigationManager.openFragment(fragmentType, parameterList);
            }

            @Override
            public void onAuthNeeded() {
            }
        });
        // The pending URI stored in the session is handled only now, after the listener above is
        // in place to receive it.
        App.getDeepLinkService().handleDeepLinkRequest(Session.getPendingDeepLinkNavigationUri());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The receiver is registered only while resumed; onPause unregisters it, so broadcasts
        // sent while paused are not handled here.
        broadcastManager.registerReceiver(receiver, new IntentFilter("intent_push_notification"));

        // With an invalid token outside demo mode, the first fragment in the manager's list is
        // asked to log out. An empty list or a non-BaseFragment entry means nothing happens.
        if (!SessionHelper.isAccessTokenValid() && !Session.getDemoMode()) {
            Fragment currentFragmentInMainActivity = null;
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            if (fragmentList.size() > 0) {
                currentFragmentInMainActivity = fragmentList.get(0);
            }

            if (currentFragmentInMainActivity instanceof BaseFragment) {
                ((BaseFragment) currentFragmentInMainActivity).logout();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        broadcastManager.unregisterReceiver(receiver);
    }

    public void setViews() {
        ConstraintLayout container = findViewById(R.id.container);
        Toolbar toolbar = findViewById(R.id.toolbar);

        bannerLayout = findViewById(R.id.bannerLayout);
        appTitle = findViewById(R.id.appTitle);
        appSelectImage = findViewById(R.id.caretImage);
        inboxImage = findViewById(R.id.inboxImage);
        inboxBadgeView = findViewById(R.id.inboxBadgeView);
        notificationsImage = findViewById(R.id.notificationsImage);
        actionImage = findViewById(R.id.actionImage);
        actionText = findViewById(R.id.actionText);
        menuImage = findViewById(R.id.menuImage);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        ConstraintLayout mainActivityLayout = findViewById(R.id.mainActivityLayout);
        bottomNav = findViewById(R.id.bottomNav);
        View navSeparator = findViewById(R.id.navSeparator);

        int colorPrimary = ColorHelper.primary();
        int colorPrimaryOne = ColorHelper.backgroundPrimary();
        int colorWhiteThree = ColorHelper.foregroundHighContrast();

        container.setBackgroundColor(colorPrimaryOne);
        //Reset Opacities
        container.getForeground().setAlpha(0);

        toolbar.setBackgroundColor(colorPrimaryOne);
        appTitle.setTextColor(colorWhiteThree);
        appTitle.setTextSize(TextSizeHelper.xLarge());
        toolbarTitle.setTextColor(colorWhiteThree);
        toolbarTitle.setTextSize(TextSizeHelper.large());

        mainActivityLayout.setBackgroundColor(colorPrimaryOne);
        bottomNav.setBackgroundColor(colorPrimaryOne);
        navSeparator.setBackgroundColor(ColorHelper.backgroundPrimaryTransparent());

        appSelectImage.setColorFilter(colorWhiteThree);
        actionImage.setColorFilter(colorWhiteThree);

        actionText.setTextColor(colorPrimary);
        actionText.setTextSize(TextSizeHelper.normal());
        inboxImage.setColorFilter(colorWhiteThree);
        notificationsImage.setColorFilter(colorWhiteThree);
        menuImage.setColorFilter(colorWhiteThree);

        // Theme 0 gets the dark badge shape and theme 1 the light one; any other value leaves the
        // badge background unchanged.
        if (Session.getCustomTheme() == 0) {
            inboxBadgeView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_dark_primary_4r_1s, null));
        } else if (Session.getCustomTheme() == 1) {
            inboxBadgeView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_light_primary_4r_1s, null));
        }

        // A negative attribute means that state is not set. ColorStateList uses the first row that
        // matches, so unchecked items get the low-contrast color and checked items the
        // high-contrast color.
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_checked}, // unchecked
                new int[] {android.R.attr.state_checked}  // checked
        };
        int[] colors = new int[] {
                ColorHelper.foregroundLowContrast(),
                ColorHelper.foregroundHighContrast()
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        bottomNav.setItemIconTintList(colorStateList);
        bottomNav.setItemTextColor(colorStateList);

        //Set Toolbar
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The caret is tinted with SRC_ATOP so only its opaque pixels take the foreground
            // color; a null drawable is passed on untinted.
            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_caret_left);
            if (upArrow != null) {
                upArrow.setColorFilter(ColorHelper.foregroundHighContrast(), PorterDuff.Mode.SRC_ATOP);
            }
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        //App Select only shows if the app switcher is active and the user has apps from the backend
        if (Session.getMobileApplicationList() != null) {
            // A null list and an empty list both hide the caret; a non-empty list shows it only
            // when APP_SWITCHER is active.
            appSelectImage.setVisibility(SessionHelper.isFeatureActive(FeatureType.APP_SWITCHER) && Session.getMobileApplicationList().size() > 0 ? View.VISIBLE: View.GONE);
        } else {
            appSelectImage.setVisibility(View.GONE);
        }

        if (SessionHelper.isFeatureActive(FeatureType.INBOX) || SessionHelper.isBetaAccessible()) {
            inboxImage.setVisibility(View.VISIBLE);
        } else {
            // The badge is hidden together with the icon so it cannot show without the inbox.
            inboxImage.setVisibility(View.GONE);
            inboxBadgeView.setVisibility(View.GONE);
        }

        // The notifications icon is always hidden, even though a click listener is attached later.
        notificationsImage.setVisibility(View.GONE);
    }

    public void setListeners() {
        StatusBarUtil.setColor(this, ColorHelper.backgroundPrimary());
        // This throws NullPointerException if no action bar was installed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        navigationManager = new NavigationManager();
        // Fragments opened through the manager are placed in mainActivityLayout.
        navigationManager.init(getSupportFragmentManager(), this, R.id.mainActivityLayout);

        broadcastManager = LocalBroadcastManager.getInstance(this);

        // Built before the switcher click handler is attached, so the first dialog has items.
        updateMobileApplicationList();

        bannerLayout.setOnClickListener(v -> navigationManager.openFragment(FragmentType.CONTENT_DETAIL, new ArrayList<>()));

        appSelectImage.setOnClickListener(v -> onAppSwitcherClicked());

        inboxImage.setOnClickListener(v -> onInboxClicked());

        notificationsImage.setOnClickListener(v -> onNotificationsClicked());

        menuImage.setOnClickListener(v -> onMenuClicked());

        setupBottomNav();

    }

    /**
     * Returns the requested type when its feature, and where needed its permission, allows it, and
     * COMING_SOON otherwise. HOME is always allowed, and TRACK is also allowed under QA access.
     * For example, LEARNING with the feature active but without P_LMS_LEARNER_VIEW falls through
     * to COMING_SOON. Types not listed in the switch also return COMING_SOON.
     */
    public FragmentType checkPermissionsForFragmentType(FragmentType fragmentType) {
        switch (fragmentType) {
            case HOME:
                return FragmentType.HOME;
            case TRACK:
                if ((SessionHelper.isFeatureActive(FeatureType.TRACK) && SessionHelper.hasPermission("P_TRACK_WEB_ACCESS")) || SessionHelper.isQaAccessible()) {
                    return FragmentType.TRACK;
                }
                break;
            case CAREER:
                if (SessionHelper.isFeatureActive(FeatureType.CAREER) && SessionHelper.hasPermission("TSLA_CAREERS")) {
                    return FragmentType.CAREER;
                }
                break;
            case LEARNING:
                if (SessionHelper.isFeatureActive(FeatureType.LEARNING) && SessionHelper.hasPermission("P_LMS_LEARNER_VIEW")) {
                    return  FragmentType.LEARNING;
                }
                break;
            case WORKPLACE:
                if (SessionHelper.isFeatureActive(FeatureType.WORKPLACE)) {
                    return FragmentType.WORKPLACE;
                }
                break;
            case HELP:
                if (SessionHelper.isFeatureActive(FeatureType.HELP)) {
                    return FragmentType.HELP;
                }
                break;
            default:
                return FragmentType.COMING_SOON;
        }
        return FragmentType.COMING_SOON;
    }

    /**
     * Both the up indicator and the home button follow the flag; without an action bar the call
     * does nothing.
     */
    public void showBackButton(boolean isVisible) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(isVisible);
            getSupportActionBar().setHomeButtonEnabled(isVisible);
        }
    }

    public void showBottomNavBar(boolean shouldShow) {
        if (bottomNav == null) {
            return;
        }
        bottomNav.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    public void setToolbarTitle(int resourceId) {
        toolbarTitle.setText(getResources().getString(resourceId));
    }

    public void setToolbarTitle(String title) {
        toolbarTitle.setText(title);
    }

    /**
     * An icon id of 0 clears the image, hides it and makes it non-clickable. The listener is
     * replaced on every call, and the click lambda calls actionListener, so a null listener fails
     * only when clicked.
     */
    public void setActionButton(int iconResourceId, ToolbarActionListener actionListener) {
        actionImage.setImageResource(iconResourceId);
        if (iconResourceId != 0) {
            actionImage.setVisibility(View.VISIBLE);
            actionImage.setClickable(true);
        } else {
            actionImage.setVisibility(View.GONE);
            actionImage.setClickable(false);
        }
        actionImage.setOnClickListener(v -> actionListener.onClick());
    }

    /**
     * Text that StringHelper.hasValue rejects clears and hides the action text. As with the icon,
     * the click listener is replaced on every call.
     */
    public void setActionButton(String actionText, ToolbarActionListener actionListener) {
        if (StringHelper.hasValue(actionText)) {
            this.actionText.setText(actionText);
            this.actionText.setVisibility(View.VISIBLE);
            this.actionText.setClickable(true);
        } else {
            this.actionText.setText(null);
            this.actionText.setVisibility(View.GONE);
            this.actionText.setClickable(false);
        }
        this.actionText.setOnClickListener(v -> actionListener.onClick());
    }

    public void showInboxBadge(boolean shouldShow, int inboxSize) {
        // Only the badge visibility changes; inboxSize does not reach the view.
        inboxBadgeView.setVisibility(shouldShow? View.VISIBLE : View.GONE);
        // TODO: set inbox unread message number using inboxSize;
    }

    public void setBanner() {
        // Delegates to the inherited overload, using this activity's banner layout.
        setBanner(bannerLayout);
    }

    public void showBanner(boolean shouldShow) {
        showBanner(shouldShow, bannerLayout);
    }

    public void overrideNavigationManager(NavigationManager navigationManager){
        this.navigationManager = navigationManager;
    }

    private void onAppSwitcherClicked() {
        navigationManager.openAppSwitcherDialog(appItemList);
        // The caret points up while the dialog is open; onCloseAppSwitcher and navigateToApp turn
        // it back to 0.
        appSelectImage.setRotation(180);
    }

    private void onNotificationsClicked() {
        //TODO: Open Notifications
    }

    private void onInboxClicked() {
        navigationManager.openFragment(FragmentType.INBOX);
    }

    private void onMenuClicked() {
        navigationManager.openFragment(FragmentType.MENU, false);
    }

    // ============================================================================================
    // Dialogs
    // ============================================================================================

    public void openMessage(String title, String message) {
        // The manager is null until setListeners runs, so earlier calls are dropped.
        if (navigationManager != null) {
            navigationManager.openMessageDialog(title, message);
        }
    }

    //On Hardware Back Press - default handling
    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls the superclass back handling directly, for presses React Native passes back.
        super.onBackPressed();
    }

    /**
     * Clears and rebuilds the list from the session, skipping iOS apps. Every key other than
     * SUPER_APP is indented. isSelected compares keys with the session's selected application, so
     * a selected application must be set whenever the list is non-empty. For example, the entries
     * [SUPER_APP android, an iOS app, a web app] give two items, and only the web one is indented.
     */
    public void updateMobileApplicationList() {
        appItemList.clear();
        if (Session.getMobileApplicationList() != null) {
            if (Session.getMobileApplicationList().size() >= 1) {
                for (MobileApplication mobileApplication: Session.getMobileApplicationList()) {
                    if (ApplicationType.fromString(mobileApplication.applicationType) == ApplicationType.IOS) {
                        continue;
                    }
                    AppItem appItem = new AppItem();
                    appItem.isIndented = !ApplicationKeyType.SUPER_APP.getValue().equalsIgnoreCase(mobileApplication.applicationKey);
                    appItem.applicationKeyType = ApplicationKeyType.fromString(mobileApplication.applicationKey);
                    appItem.application = mobileApplication;
                    appItem.isSelected = mobileApplication.applicationKey.equals(Session.getSelectedApplication().applicationKey);
                    appItemList.add(appItem);
                }
            }
        }
    }

    public void onCloseAppSwitcher() {
        appSelectImage.setRotation(0);
    }

    public void navigateToApp(int position) {
        appSelectImage.setRotation(0);
        // The caret is reset before this guard, so it returns even for a bad position. Valid
        // positions are 0 to size - 1; with 3 items, position 3 is rejected, as is an item without
        // an application.
        if (position < 0 || position > appItemList.size() - 1 || appItemList.get(position).application == null) {
            return;
        }
        MobileApplication selectedApplication = appItemList.get(position).application;
        // The session is updated before the rebuild so the new isSelected flags mark this
        // application.
        Session.setSelectedApplication(selectedApplication);
        appTitle.setText(selectedApplication.applicationName);
        updateMobileApplicationList();

        ApplicationType applicationType = ApplicationType.fromString(selectedApplication.applicationType);
        // A type that fromString cannot map, returned as null, is handled as a native Android app.
        if (applicationType == null) {
            applicationType = ApplicationType.ANDROID;
        }
        switch (applicationType) {
            // Web apps show the action bar and hide the bottom nav; the browser fragment opens
            // only when the app swiper is off.
            case WEB:
                if (getSupportActionBar() != null) {
                    getSupportActionBar().show();
                }
                showBottomNavBar(false);
                if (!Session.getAppSwiperEnabled()) {
                    openWebApp();
                }
                break;
            // React Native apps hide the action bar and run in a separate launch through
            // ReactNativeLoader.
            case REACT_NATIVE:
                if (getSupportActionBar() != null) {
                    getSupportActionBar().hide();
                }
                showBottomNavBar(false);
                openReactNativeActivity();
                break;
            case ANDROID:
                if (getSupportActionBar() != null) {
                    getSupportActionBar().show();
                }
                openNativeApp();
                break;
            default:
                break;
        }

    }

    private void loadInsideTeslaHome() {
        ArrayList<Object> fragmentParameterList = new ArrayList<>();
        // Opens HOME with an empty parameter list.
        navigationManager.openFragment(FragmentType.HOME, fragmentParameterList, true, null, 0, false);
    }

    /**
     * SUPER_APP hides the bottom nav and opens SUPER_HOME. INSIDE_TESLA shows the nav and selects
     * its first item, which runs the selection listener from setupBottomNav. Any other key changes
     * nothing.
     */
    private void openNativeApp() {
        ArrayList<Object> fragmentParameterList = new ArrayList<>();
        if (ApplicationKeyType.fromString(Session.getSelectedApplication().applicationKey) == ApplicationKeyType.SUPER_APP) {
            showBottomNavBar(false);
            navigationManager.openFragment(FragmentType.SUPER_HOME, fragmentParameterList, true, null, 0, false);
        } else if (ApplicationKeyType.fromString(Session.getSelectedApplication().applicationKey) == ApplicationKeyType.INSIDE_TESLA) {
            showBottomNavBar(true);
            if (bottomNav != null) {
                bottomNav.setSelectedItemId(bottomNav.getMenu().getItem(0).getItemId());
            }
        }
    }

    private void openWebApp() {
        List<Object> fragmentParameterList = new ArrayList<>();
        // The selected application's URL is the browser fragment's only parameter.
        fragmentParameterList.add(Session.getSelectedApplication().applicationUrl);
        navigationManager.openFragment(FragmentType.FULL_BROWSER, fragmentParameterList, false, null, 0, false);
    }

    private void openReactNativeFragment() {
        ArrayList<Object> fragmentParameterList = new ArrayList<>();
        navigationManager.openFragment(FragmentType.REACT_NATIVE_HOST, fragmentParameterList, false, null, 0, false);
    }

    private void openReactNativeActivity() {
        ReactNativeLoader reactNativeLoader = new ReactNativeLoader();
        // The selected app's URL and module are passed together with the parameters built below;
        // onReactNativeCompletion receives the result.
        reactNativeLoader.startReactNativeApp(this, Session.getSelectedApplication().applicationUrl, Session.getSelectedApplication().module, generateInitialParams(), this::onReactNativeCompletion);
    }

    private void onReactNativeCompletion(String response, String error) {

    }

    /**
     * Only SHOUT_OUT apps get parameters; every other key gets an empty map. For SHOUT_OUT, a
     * missing employee detail or an inactive feature also returns an empty map, and the caller
     * still starts the app with it.
     */
    private HashMap<String, String> generateInitialParams() {
        HashMap<String, String> initialParamMap = new HashMap<>();
        //Shout Out Specific Initial Param Generation
        if (ApplicationKeyType.fromString(Session.getSelectedApplication().applicationKey) == ApplicationKeyType.SHOUT_OUT) {
            if (Session.getEmployeeDetail() == null) {
                //Unable to generate initialParams get employee details first
                return initialParamMap;
            }

            if (!SessionHelper.isFeatureActive(FeatureType.SHOUT_OUT)) {
                // An inactive feature is reported in a dialog before returning.
                openMessage(StringHelper.getString(getBaseContext(), R.string.text_login_tightening_some_bolts), "Shout Outs are momentarily unavailable");
                return initialParamMap;
            }

            initialParamMap.put("assignerEmployeeId", Session.getEmployeeDetail().employeeId);
            // The value joins the display name and email as "name (email)".
            initialParamMap.put("assigneeDisplayNameEmail", Session.getEmployeeDetail().displayName + " (" + Session.getEmployeeDetail().email + ")" );
        }
        return initialParamMap;
    }


    private void setupBottomNav() {
        // Items 0 to 3 are relabelled by position, so the menu resource must hold at least four
        // items or getItem throws.
        bottomNav.getMenu().getItem(0).setIcon(R.drawable.ic_home);
        bottomNav.getMenu().getItem(0).setTitle(getString(R.string.title_home));
        bottomNav.getMenu().getItem(1).setIcon(R.drawable.ic_career);
        bottomNav.getMenu().getItem(1).setTitle(getString(R.string.title_learning));
        bottomNav.getMenu().getItem(2).setIcon(R.drawable.ic_workplace);
        bottomNav.getMenu().getItem(2).setTitle(getString(R.string.title_workplace));
        bottomNav.getMenu().getItem(3).setIcon(R.drawable.ic_help);
        bottomNav.getMenu().getItem(3).setTitle(getString(R.string.title_help));
        ViewHelper.tintAllIcons(bottomNav.getMenu(), ColorHelper.foregroundLowContrast());
        // Every selection starts as HOME. The career item is checked as LEARNING, and the
        // workplace and help items map to their own types. Any other id stays HOME. A single false
        // parameter is passed, and returning true marks the item selected even when COMING_SOON
        // opens.
        bottomNav.setOnItemSelectedListener(item -> {
            FragmentType fragmentType = checkPermissionsForFragmentType(FragmentType.HOME);
            if (item.getItemId() == R.id.navigation_career) {
                fragmentType = checkPermissionsForFragmentType(FragmentType.LEARNING);
            } else if (item.getItemId() == R.id.navigation_workplace) {
                fragmentType = checkPermissionsForFragmentType(FragmentType.WORKPLACE);
            } else if (item.getItemId() == R.id.navigation_help) {
                fragmentType = checkPermissionsForFragmentType(FragmentType.HELP);
            }
            List<Object> fragmentParameterList = new ArrayList<>();
            fragmentParameterList.add(false);
            navigationManager.openFragment(fragmentType, fragmentParameterList, true,  null, 0, true);

            return true;
        });
        if (!Session.getAppSwiperEnabled()) {
            // Selecting the first item runs the listener above, which opens the home screen at
            // startup when the app swiper is off.
            bottomNav.setSelectedItemId(bottomNav.getMenu().getItem(0).getItemId());
        }
    }

    // ============================================================================================
    // Push notifications
    // ============================================================================================

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                RemoteMessage message = intent.getParcelableExtra("remote_message");
                // A missing id defaults to 0, and the notification with that id is cancelled from
                // the tray.
                int notificationId = intent.getIntExtra("notification_id", 0);

                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancel(notificationId);

                Map<String, String> dataMap = message.getData();

                // A message with only notification text clears the banner, shows a dialog and
                // returns before the banner is redrawn.
                if (dataMap.isEmpty() && message.getNotification() != null) {
                    //Plain notification without data - show message dialog
                    Session.setBannerNotification(null);
                    openMessage(message.getNotification().getTitle(), message.getNotification().getBody());
                    return;
                }

                // DISMISS clears the banner. EMERGENCY stores it and opens its URL as a deep link,
                // or else opens the content detail. Any other type, including one fromString
                // cannot map, just stores the banner.
                PushInfoType type = PushInfoType.fromString(dataMap.get("type"));
                if (type == PushInfoType.DISMISS) {
                    //Dismiss
                    Session.setBannerNotification(null);
                } else if (type == PushInfoType.EMERGENCY) {
                    //Show emergency
                    SessionHelper.setBannerNotificationFromMessage(message);
                    // When the emergency push has a url, the deep-link service opens it.
                    if (StringHelper.hasValue(Session.getBannerNotification().url)) {
                        App.getDeepLinkService().handleDeepLinkRequest(Uri.parse(Session.getBannerNotification().url));
                    } else {
                        // expirationTime is compared with the current time in milliseconds; an
                        // expired emergency opens nothing, but its banner is still stored and
                        // drawn.
                        if (Session.getBannerNotification().expirationTime >= System.currentTimeMillis()) {
                            navigationManager.openFragment(FragmentType.CONTENT_DETAIL, new ArrayList<>());
                        }
                    }
                } else {
                    //Show notification in banner
                    SessionHelper.setBannerNotificationFromMessage(message);
                }
                // Every message that carries data redraws the banner from the session, including a
                // dismissal that cleared it.
                setBanner(bannerLayout);
            }
        }
    };
}
