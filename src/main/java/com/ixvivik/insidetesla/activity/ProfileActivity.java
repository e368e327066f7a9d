/*
 * Hosts the profile screen: onCreate tints the status bar, starts App Center analytics, installs
 * its own toolbar and opens the PROFILE fragment in the profileActivityLayout container through a
 * NavigationManager. The settings icon in the toolbar opens the SETTINGS fragment through the same
 * manager. The public methods let other code set the title, toggle the back arrow and show or hide
 * the settings icon. All of them use fields bound in onCreate.
 */
package com.ixvivik.insidetesla.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.jaeger.library.StatusBarUtil;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.push.Push;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.base.BaseActivity;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.helper.NavigationManager;

import java.util.Objects;

public class ProfileActivity extends BaseActivity {
    /**
     * Public and created in onCreate. onSettingsClicked relies on it being set.
     */
    public NavigationManager navigationManager;
    /*
     * Activity view
     */
    public TextView profileToolbarTitle;
    private ImageView settingsIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Change status bar color
        StatusBarUtil.setColor(this, ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));

        // Init Analytics
        AppCenter.start(getApplication(), "<APP_CENTER_SECRET>",
                Analytics.class, Crashes.class, Push.class);

        // Init toolbar
        Toolbar toolbar = findViewById(R.id.profileToolbar);
        // This has to happen before the getSupportActionBar calls below and in showBackButton;
        // without it those calls return null and requireNonNull throws.
        setSupportActionBar(toolbar);

        // Remove the textview label from toolbar
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        // Get UI elements
        this.profileToolbarTitle = findViewById(R.id.profileToolbarTitle);
        this.settingsIcon = findViewById(R.id.settingsIcon);

        // Init Navigation Manager
        this.navigationManager = new NavigationManager();
        navigationManager.init(getSupportFragmentManager(), this, R.id.profileActivityLayout);
        // Opens the profile fragment as the first screen of this activity, before any settings
        // navigation.
        navigationManager.openFragment(FragmentType.PROFILE, true);
        // The listener is attached after navigationManager exists, so a click can never reach a
        // null manager.
        this.settingsIcon.setOnClickListener(view -> onSettingsClicked());
    }

    /**
     * Sets toolbar title.
     *
     * @param titleResourceId
     */
    public void setToolbarTitle(int titleResourceId) {
        // getString throws Resources.NotFoundException if the id is not a string resource.
        String title = getResources().getString(titleResourceId);
        this.profileToolbarTitle.setText(title);
    }

    /**
     * Sets toolbar title.
     *
     * @param title
     */
    public void setToolbarTitle(String title) {
        this.profileToolbarTitle.setText(title);
    }

    /**
     * Enables or disables back arrow button in toolbar.
     *
     * @param show
     */
    @SuppressWarnings("SameParameterValue")
    public void showBackButton(boolean show) {
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(show);
    }

    public void showSettingsIcon(boolean visible) {
        if (visible)
            this.settingsIcon.setVisibility(View.VISIBLE);
        else
            this.settingsIcon.setVisibility(View.GONE);
    }

    private void onSettingsClicked() {
        // Uses the one-argument openFragment, unlike the two-argument calls in onCreate and
        // MainActivity.
        this.navigationManager.openFragment(FragmentType.SETTINGS);
    }
}
