/*
 * Hosts the login flow. It injects the activity, sets up a toolbar without its default title, and
 * opens the login fragment into the activity layout through a NavigationManager. A URI carried by
 * the launching intent, or by any later intent, is stored in Session as a pending deep link.
 * Fragments call the public helpers to toggle the back arrow, set the custom toolbar title, and
 * fill or show the push banner through BaseActivity.
 */
package com.ixvivik.insidetesla.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.base.BaseActivity;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.helper.NavigationManager;
import com.ixvivik.insidetesla.model.configuration.Session;

import dagger.android.AndroidInjection;

/**
 * Hosts the login screen; an incoming deep-link URI is kept in Session until the user is signed in.
 */
public class LoginActivity extends BaseActivity {
    private ConstraintLayout bannerLayout;
    private TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // dagger.android requires injection before super.onCreate, so injected members are already
        // set when restored fragments attach.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        bannerLayout = findViewById(R.id.bannerLayout);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The built-in title is turned off because the toolbarTitle text view, filled by
            // setToolbarTitle, shows the title instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        keepDeepLink(getIntent());

        navigationManager = new NavigationManager();
        navigationManager.init(getSupportFragmentManager(), this, R.id.loginActivityLayout);
        // After a recreate such as a rotation, the fragment manager restores the existing
        // fragments, so opening LOGIN again would add a second copy.
        if (savedInstanceState == null) {
            navigationManager.openFragment(FragmentType.LOGIN, true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity instance is reused, the new intent arrives here and not in onCreate,
        // so its link has to be kept here as well.
        keepDeepLink(intent);
    }

    private void keepDeepLink(Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        // An intent without data leaves any earlier pending link in place rather than clearing it.
        if (uri != null) {
            Session.setPendingDeepLinkNavigationUri(uri);
        }
    }

    public void showBackButton(boolean isVisible) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(isVisible);
            getSupportActionBar().setHomeButtonEnabled(isVisible);
        }
    }

    public void setToolbarTitle(int resourceId) {
        toolbarTitle.setText(getResources().getString(resourceId));
    }

    public void setToolbarTitle(String title) {
        toolbarTitle.setText(title);
    }

    public void setBanner() {
        setBanner(bannerLayout);
    }

    public void showBanner(boolean shouldShow) {
        showBanner(shouldShow, bannerLayout);
    }
}
