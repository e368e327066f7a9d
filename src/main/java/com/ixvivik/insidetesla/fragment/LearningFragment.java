package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ConfigHelper;

/**
 * The landing page for the Learning module.
 * Holds tabs that swap the child fragment shown in the content container.
 */
public class LearningFragment extends BaseLogFragment {
    private TabLayout viewTabLayout;
    private TabLayout.Tab dashboardTab;
    private TabLayout.Tab browseTab;
    private TabLayout.Tab historyTab;

    public static LearningFragment newInstance() {
        return new LearningFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learning, container, false);

        setupFragment(R.string.title_learning, false);
        setViews(view);
        setListeners();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onBackPressed() {
        // If the bottom navigation isn't on its first item, back should return to it.
        // Otherwise, go back as usual.
        if (getBottomNavBar() != null && getBottomNavBar().getSelectedItemId() != getBottomNavBar().getMenu().getItem(0).getItemId()) {
            getBottomNavBar().setSelectedItemId(getBottomNavBar().getMenu().getItem(0).getItemId());
            return true;
        }

        return super.onBackPressed();
    }

    /**
     * On-demand method to set up all the views in one place (reads a bit cleaner).
     */
    public void setViews(View view) {
        viewTabLayout = view.findViewById(R.id.viewTabLayout);
        view.setBackgroundColor(ColorHelper.backgroundPrimary());
        viewTabLayout.setBackgroundColor(ColorHelper.backgroundPrimary());
        viewTabLayout.setSelectedTabIndicatorColor(ColorHelper.foregroundHighContrast());
        viewTabLayout.setTabTextColors(ColorHelper.foregroundLowContrast(), ColorHelper.foregroundHighContrast());
    }

    /**
     * On-demand method to set up all the listeners in one place (reads a bit cleaner).
     */
    public void setListeners() {
        // The tabs are added before the listener is attached and then selected explicitly, so the
        // first selection goes through determineTabClick and loads the dashboard.
        dashboardTab = viewTabLayout.newTab();
        dashboardTab.setText(R.string.subtitle_learning_dashboard);
        viewTabLayout.addTab(dashboardTab);

        browseTab = viewTabLayout.newTab();
        browseTab.setText(R.string.subtitle_learning_browse_content);
        viewTabLayout.addTab(browseTab);

        historyTab = viewTabLayout.newTab();
        historyTab.setText(R.string.subtitle_learning_history);
        viewTabLayout.addTab(historyTab);

        viewTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                determineTabClick(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Do nothing
            }

            // Reselecting a tab rebuilds its child fragment, which gives the user a way to refresh
            // the current tab.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                determineTabClick(tab);
            }
        });

        viewTabLayout.selectTab(dashboardTab);
    }

    /**
     * Used to select the history tab from the learning dashboard.
     */
    public void selectHistoryTab() {
        // If History is already selected, this counts as a reselect and still reloads the history
        // fragment.
        viewTabLayout.selectTab(historyTab);
    }

    /**
     * Calls the appropriate tab action.
     */
    private void determineTabClick(TabLayout.Tab tab) {
        // Tabs are compared by identity, so only the three tab objects created in setListeners are
        // matched. Failures in a fragment transaction are logged rather than crashing the app.
        try {
            if (tab == dashboardTab) {
                onDashboardTabClicked();
            }
            else if (tab == browseTab) {
                onBrowserTabClicked();
            }
            else if (tab == historyTab) {
                onHistoryTabClicked();
            }
        }
        catch (Exception e) {
            ConfigHelper.logException(e, "LearningFragment:determineTabClick", "Tab selection failure");
        }
    }

    /**
     * Shows the Dashboard fragment
     */
    private void onDashboardTabClicked() {
        LearningDashboardFragment learningDashboardFragment = LearningDashboardFragment.newInstance();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Each tab switch makes a new child fragment that replaces the old one, so no child state
        // carries over between tabs.
        ft.replace(R.id.learningContentLayout, learningDashboardFragment).commit();
    }

    /**
     * Shows the Browse Content fragment
     */
    private void onBrowserTabClicked() {
        LearningContentFragment learningContentFragment = LearningContentFragment.newInstance();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.learningContentLayout, learningContentFragment).commit();
    }

    /**
     * Shows the History fragment
     */
    private void onHistoryTabClicked() {
        LearningHistoryFragment learningHistoryFragment = LearningHistoryFragment.newInstance();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.learningContentLayout, learningHistoryFragment).commit();
    }
}
