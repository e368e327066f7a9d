/*
 * Shows an inbox screen with up to two tabs, all tasks and approvals, each built only when its
 * session feature is active, and swaps the matching child fragment into the frame whenever a tab
 * is selected or reselected. onCreateView builds the tabs and attaches the tab listener before
 * picking a starting tab, so that first selection already loads a child. Child fragments report
 * badge text through the OnTagChangedListener callbacks; these write to view-model LiveData, whose
 * observers copy the text onto the tab badges. A tab's field and its badge field stay null when
 * its feature is off.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ConfigHelper;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.viewmodel.InboxViewModel;

public class InboxFragment extends BaseLogFragment implements InboxApprovalsFragment.OnTagChangedListener,
        InboxAllTasksFragment.OnTagChangedListener {

    private final String ALL_TASK = "All";
    private final String APPROVAL_TASK = "Approvals";

    private InboxViewModel viewModel;
    private TabLayout inboxTabLayout;
    private TabLayout.Tab allTasksTab;
    /**
     * Badge inside the all-tasks tab's custom view; null unless that tab was built and its custom
     * view inflated, which is why the observer checks it before writing.
     */
    private TextView allTasksTag;
    private TextView approvalTag;
    private TabLayout.Tab approvalsTab;


    public static InboxFragment newInstance() {
        return new InboxFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox, container, false);

        // The view model must be set before setListeners, because the observers there and the tag
        // callbacks below read it.
        viewModel = getViewModel(InboxViewModel.class);
        setupFragment(R.string.title_inbox, true);
        showBottomNavBar(false);
        setViews(view);
        setListeners();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Restores the home toolbar before the default back handling, whose result decides whether
        // the press was consumed.
        showHomeToolbar(true);
        return super.onBackPressed();
    }

    /*******************
     * VIEW SETUP
     *******************/

    // Called on view creation to find and assign all views for the scene
    private void setViews(View view) {
        inboxTabLayout = view.findViewById(R.id.inboxTabLayout);

        view.setBackgroundColor(ColorHelper.backgroundPrimary());
        inboxTabLayout.setBackgroundColor(ColorHelper.backgroundPrimary());
        inboxTabLayout.setSelectedTabIndicatorColor(ColorHelper.foregroundHighContrast());
        // Only the built-in tab text is coloured here; the custom title views get their colours
        // from determineTabClick and determineTabUnselected.
        inboxTabLayout.setTabTextColors(ColorHelper.foregroundLowContrast(), ColorHelper.foregroundHighContrast());
    }

    // Called on view creation to setup listeners and Observers
    private void setListeners() {
        // Tabs are built first because the starting selection below passes the allTasksTab and
        // approvalsTab fields to selectTab.
        buildAllTabs();

        inboxTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                determineTabUnselected(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A reselect is handled like a select, so tapping the current tab replaces its
                // child fragment again.
                determineTabClick(tab);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                determineTabClick(tab);
            }
        });


        // Runs after the tab listener is attached, so the initial selection triggers
        // determineTabClick and loads a child fragment; an approvals list still kept (back from
        // its detail) keeps its tab. With neither feature active no tab is selected and no child
        // fragment is shown.
        if(getChildFragmentManager().findFragmentByTag("fragment_inbox_approvals") != null) {
            inboxTabLayout.selectTab(approvalsTab);
        }
        else if(SessionHelper.isFeatureActive(FeatureType.ALL_TASK)) {
            inboxTabLayout.selectTab(allTasksTab);
        }
        else if(SessionHelper.isFeatureActive(FeatureType.APPROVAL)) {
            inboxTabLayout.selectTab(approvalsTab);
        }

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are attached again on the next onCreateView.
        viewModel.getAllTasksTag().observe(getViewLifecycleOwner(), s -> {
            if(allTasksTag != null) {
                allTasksTag.setText(s);
            }
        });
        viewModel.getApprovalsTag().observe(getViewLifecycleOwner(), s -> {
            if(approvalTag != null) {
                approvalTag.setText(s);
            }
        });
    }

    private void buildAllTabs() {

        boolean showAllTasksTab = false;
        boolean showApprovalsTab = false;

        if(SessionHelper.isFeatureActive(FeatureType.ALL_TASK)) {
            showAllTasksTab = true;
            buildAllTasksTab();
        }
        if(SessionHelper.isFeatureActive(FeatureType.APPROVAL)) {
            showApprovalsTab = true;
            buildApprovalsTab();
        }

        // The tab strip is shown only when both features are active; with one feature it is GONE,
        // yet that single tab still exists and the selection in setListeners still loads its
        // child.
        if(!showAllTasksTab || !showApprovalsTab) {
            inboxTabLayout.setVisibility(View.GONE);
        }
    }

    private void buildAllTasksTab() {
        // Each tab uses the same custom layout, which holds a title view and a badge view found by
        // id below.
        allTasksTab = inboxTabLayout.newTab();
        allTasksTab.setCustomView(R.layout.view_tab_tag);
        // When no custom view is present the badge field stays null and the tab is added without a
        // title.
        if(allTasksTab.getCustomView() != null) {
            TextView title = allTasksTab.getCustomView().findViewById(R.id.tabTitle);
            allTasksTag = allTasksTab.getCustomView().findViewById(R.id.tagText);
            allTasksTag.setTextColor(ColorHelper.foregroundHighContrast());
            allTasksTag.setTextSize(TextSizeHelper.small());
            ViewHelper.setBackground(allTasksTag, ColorHelper.backgroundTertiary());
            // setElevation takes pixels, so 10 means 10 px and not 10 dp.
            allTasksTag.setElevation(10);
            title.setText(string(R.string.subtitle_inbox_all_tasks));
        }
        inboxTabLayout.addTab(allTasksTab);
    }

    private void buildApprovalsTab() {
        approvalsTab = inboxTabLayout.newTab();
        approvalsTab.setCustomView(R.layout.view_tab_tag);
        if(approvalsTab.getCustomView() != null) {
            TextView title = approvalsTab.getCustomView().findViewById(R.id.tabTitle);
            approvalTag = approvalsTab.getCustomView().findViewById(R.id.tagText);
            approvalTag.setTextColor(ColorHelper.foregroundHighContrast());
            approvalTag.setTextSize(TextSizeHelper.small());
            ViewHelper.setBackground(approvalTag, ColorHelper.backgroundTertiary());
            approvalTag.setElevation(10);
            title.setText(string(R.string.subtitle_inbox_approvals));
        }
        inboxTabLayout.addTab(approvalsTab);
    }

    /**
     * Only the title colour changes here; the child fragment is not removed, since the next
     * selection replaces it.
     */
    private void determineTabUnselected(TabLayout.Tab tab) {
        try {
            if (tab.getCustomView() != null) {
                TextView title = tab.getCustomView().findViewById(R.id.tabTitle);
                title.setTextColor(ColorHelper.foregroundLowContrast());
            }
        }
        catch (Exception ex) {
            // Styling failures are logged rather than thrown, so a missing title view cannot crash
            // tab handling.
            ConfigHelper.logException(ex, "InboxFragment:determineTabUnselected", "Tab styling failure");
        }
    }

    private void determineTabClick(TabLayout.Tab tab) {
        try {
            if (tab.getCustomView() != null) {
                TextView title = tab.getCustomView().findViewById(R.id.tabTitle);
                title.setTextColor(ColorHelper.foregroundHighContrast());
            }

            // Tabs are matched by object identity with the stored fields; any other tab is only
            // recoloured.
            if (tab == allTasksTab) { onAllTasksTabClicked(); }
            else if (tab == approvalsTab) { onApprovalsTabClicked(); }
        }
        catch (Exception ex) {
            ConfigHelper.logException(ex, "InboxFragment:determineTabClick", "Tab selection failure");
        }
    }

    private void onAllTasksTabClicked() {
        // The lookup tag must match the tag passed to replace below, or a kept instance would
        // never be found and a new one would be made each time.
        InboxAllTasksFragment fragment = (InboxAllTasksFragment) getChildFragmentManager()
                .findFragmentByTag("fragment_recycler_refresh");
        if (fragment == null) { fragment = InboxAllTasksFragment.newInstance(); }

        // Reuse the existing child fragment when it is already attached
        getChildFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment,
                "fragment_recycler_refresh").commit();
    }

    private void onApprovalsTabClicked() {
        InboxApprovalsFragment fragment = (InboxApprovalsFragment) getChildFragmentManager()
                .findFragmentByTag("fragment_inbox_approvals");
        if (fragment == null) { fragment = InboxApprovalsFragment.newInstance(); }

        // Reuse the existing child fragment when it is already attached
        getChildFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment,
                "fragment_inbox_approvals").commit();
    }

    @Override
    public void setApprovalsTag(String tagString) {
        // LiveData.setValue must run on the main thread; the value reaches the approvals badge
        // through the observer in setListeners.
        viewModel.getApprovalsTag().setValue(tagString);
    }

    @Override
    public void setAllTasksTag(String tagString) {
        viewModel.getAllTasksTag().setValue(tagString);
    }

}
