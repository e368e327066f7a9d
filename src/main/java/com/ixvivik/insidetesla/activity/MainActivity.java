/*
 * Runs the main screen: onCreate binds the views, starts App Center analytics, fades the logo and
 * profile row as the app bar collapses, and opens the HOME_3_BUTTON fragment in the
 * mainActivityLayout container through a NavigationManager. The public methods let other code
 * change the shared toolbar, the floating button and the navigation panel. They all use fields
 * bound in onCreate, so they must not be called before it has run. onResume checks the session on
 * each return to the foreground and sends the user to LoginActivity when the access token is no
 * longer valid.
 */
package com.ixvivik.insidetesla.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.push.Push;
import com.squareup.picasso.Picasso;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.base.BaseActivity;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.extension.FixAppBarLayoutBehavior;
import com.ixvivik.insidetesla.helper.NavigationManager;
import com.ixvivik.insidetesla.helper.SessionHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Callable;

public class MainActivity extends BaseActivity {
    /**
     * Created and initialised in onCreate. onResume also uses it, which works because Android
     * always calls onCreate before onResume.
     */
    public NavigationManager navigationManager;
    /*
     * Activity Properties
     */
    private boolean isFabOpen = false;
    /**
     * Run by the floating button's click listener. It stays null until setupFab is called, and
     * while it is null a click does nothing.
     */
    private Callable<Void> fabAction;
    private int fabIconResId = R.drawable.ic_plus;
    /*
     * Activity View
     */
    private RelativeLayout logoProfileLayout;
    private AppBarLayout appBarLayout;
    private LinearLayout fabNavigationLayout;
    private FloatingActionButton fab;
    private TextView toolbarTitle;
    private ImageView toolbarAppList;
    private CircleImageView toolbarProfileIcon;
    private ImageView appBackgroundImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Init Analytics
        AppCenter.start(getApplication(), "<APP_CENTER_SECRET>",
                Analytics.class, Crashes.class, Push.class);

        // Init toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Get the UI elements
        this.logoProfileLayout = findViewById(R.id.logoProfileLayout);
        this.appBarLayout = findViewById(R.id.app_bar);
        this.fab = findViewById(R.id.fab);
        this.fabNavigationLayout = findViewById(R.id.fabNavigationLayout);
        ImageView toolbarLogoIcon = findViewById(R.id.toolbar_logo);
        this.toolbarProfileIcon = findViewById(R.id.toolbarProfileIcon);
        this.appBackgroundImage = findViewById(R.id.appBackgroundImage);
        this.toolbarTitle = findViewById(R.id.toolbarTitle);

        // Set collapsing toolbar
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset runs from 0 (fully expanded) down to minus the total scroll range
            // (fully collapsed). For example, with a range of 200 and an offset of -50, alpha = 1
            // - 50/200 = 0.75, so the logo row fades out linearly as the bar collapses.
            float alpha = 1.0f - Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange());
            logoProfileLayout.setAlpha(alpha);
        });
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // Replaces the app bar's default CoordinatorLayout behavior with FixAppBarLayoutBehavior.
        // This must be set on the existing layout params so the coordinator picks it up.
        layoutParams.setBehavior(new FixAppBarLayoutBehavior());

        // Init Navigation Manager
        navigationManager = new NavigationManager();
        // init has to come before openFragment, because it gives the manager the fragment manager,
        // the host activity and the container id that fragments are placed into.
        navigationManager.init(getSupportFragmentManager(), this, R.id.mainActivityLayout);
        navigationManager.openFragment(FragmentType.HOME_3_BUTTON, true);

        // Fab floating button handling
        this.fab.setOnClickListener(view -> {
            // Any exception thrown by the action is caught and discarded, so a failing action
            // leaves the activity running and the click has no visible effect.
            try {
                if (this.fabAction != null)
                    this.fabAction.call();
            } catch (Exception ignored) {
            }
        });

        // Tapping the logo returns to the home screen: first every fragment is popped off the
        // manager's stack, then HOME_3_BUTTON is opened fresh.
        toolbarLogoIcon.setOnClickListener(view -> {
            navigationManager.popEveryFragment();
            navigationManager.openFragment(FragmentType.HOME_3_BUTTON, true);
        });
        toolbarProfileIcon.setOnClickListener(view -> onProfileIconClicked());
        // A background is picked once at creation, and a long press on the profile icon picks a
        // new one.
        this.setBackgroundImage();
        this.toolbarProfileIcon.setOnLongClickListener(view -> {
            this.setBackgroundImage();
            // Returning true consumes the long press, so the plain click listener that opens
            // ProfileActivity does not also fire.
            return true;
        });

        // Remove the textview label from toolbar
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Check if access token is valid
        if (!SessionHelper.isAccessTokenValid()) {
            Intent loginActivityIntent = new Intent(this, LoginActivity.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, an existing LoginActivity in the task is reused and
            // the activities above it are cleared. Popping every fragment afterwards means no
            // screen from the old session is left in this activity's container.
            loginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(loginActivityIntent);
            this.navigationManager.popEveryFragment();
        }
    }

    /**
     * Expands and collapses toolbar.
     *
     * @param expand
     * @param animate
     */
    public void setCollapsingToolbar(boolean expand, boolean animate) {
        appBarLayout.setExpanded(expand, animate);
    }

    /**
     * Sets toolbar title.
     *
     * @param titleResourceId
     */
    public void setToolbarTitle(int titleResourceId) {
        // getString throws Resources.NotFoundException if the id is not a string resource.
        String title = getResources().getString(titleResourceId);
        this.toolbarTitle.setText(title);
    }

    /**
     * Sets toolbar title.
     *
     * @param title
     */
    public void setToolbarTitle(String title) {
        this.toolbarTitle.setText(title);
    }

    public void setupFab(Callable<Void> action, int drawerIconId) {
        this.fabAction = action;
        // The icon is stored and shown straight away. The new action replaces any earlier one, so
        // only the most recent setupFab call has an effect on clicks.
        this.fabIconResId = drawerIconId;
        this.fab.setImageResource(drawerIconId);
    }

    public void showFab(boolean visible) {
        // Showing sets VISIBLE before fading alpha to 1 over 200 ms, so the fade can be seen.
        // Hiding fades first and only sets GONE once the fade ends, so the button stops taking up
        // space and clicks only after it has disappeared. setListener replaces the animator's
        // earlier listener, so calling showFab(true) during a hide fade drops the pending GONE
        // step.
        if (visible) {
            this.fab.setVisibility(View.VISIBLE);
            this.fab.animate().alpha(1.0f).setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            fab.clearAnimation();
                        }
                    });
        } else {
            fab.animate().alpha(0f).setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            fab.clearAnimation();
                            fab.setVisibility(View.GONE);
                        }
                    });
        }
    }

    public void onFabOpen() {
        // Slides the navigation panel back to its laid-out position (translationY 0) over 500 ms.
        // onFabClose does the reverse.
        fabNavigationLayout.animate().translationY(0)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        appBackgroundImage.clearAnimation();
                    }
                });
    }

    public void onFabClose() {
        // Moves the panel down by its own height, which pushes it just past its bottom edge.
        // getHeight is 0 until the view has been laid out, so before layout the panel does not
        // move.
        fabNavigationLayout.animate().translationY(fabNavigationLayout.getHeight())
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        appBackgroundImage.clearAnimation();
                    }
                });
    }

    /**
     * Enables or disables back arrow button in toolbar.
     *
     * @param show
     */
    @SuppressWarnings("SameParameterValue")
    public void showBackButton(boolean show) {
        // getSupportActionBar is non-null only because onCreate set the toolbar as the support
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(show);
    }

    private void onProfileIconClicked() {
        Intent intent = new Intent(this, ProfileActivity.class);
        startActivity(intent);
    }

    private void setBackgroundImage() {
        // Picks 1 to 8 inclusive, and each value maps to one background drawable. The initial
        // bg_m3 assignment only applies if no case matches, which cannot happen with this range.
        int bgNumber = getRandomNumberInRange(1, 8);
        int bgResourceId = R.drawable.bg_m3;
        switch (bgNumber) {
            case 1:
                bgResourceId = R.drawable.bg_giga;
                break;
            case 2:
                bgResourceId = R.drawable.bg_m3;
                break;
            case 3:
                bgResourceId = R.drawable.bg_ms;
                break;
            case 4:
                bgResourceId = R.drawable.bg_mx;
                break;
            case 5:
                bgResourceId = R.drawable.bg_charger;
                break;
            case 6:
                bgResourceId = R.drawable.bg_roadster;
                break;
            case 7:
                bgResourceId = R.drawable.bg_semi;
                break;
            case 8:
                bgResourceId = R.drawable.bg_solar;
                break;
        }
        // Picasso loads and sets the drawable asynchronously, so the old background stays visible
        // until the load completes.
        Picasso.get().load(bgResourceId).into(this.appBackgroundImage);
    }

    private static int getRandomNumberInRange(int min, int max) {
        // parameter validation
        if (min >= max)
            throw new IllegalArgumentException("max must be greater than min");

        Random r = new Random();
        // nextInt(n) returns 0 to n-1, so both ends of the range are included. For example, with
        // min 1 and max 8, nextInt(8) gives 0–7, and adding 1 gives 1–8.
        return r.nextInt((max - min) + 1) + min;
    }

    public void showProfileIcon(boolean visible) {
        // GONE rather than INVISIBLE also frees the icon's space in the toolbar layout.
        if (visible)
            this.toolbarProfileIcon.setVisibility(View.VISIBLE);
        else
            this.toolbarProfileIcon.setVisibility(View.GONE);
    }
}
