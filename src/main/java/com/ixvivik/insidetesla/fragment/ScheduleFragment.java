/*
 * Hosts the scheduling screen, with a tab layout holding a monthly tab and a day-to-day tab above
 * a footer. Each tab selection swaps the matching child fragment into scheduleContentLayout. The
 * footer is drawn before the first tab is selected, so its height can be passed to the child,
 * which pads its scrolling content by that amount. onResume sets an info action button that opens
 * the color key dialog. onDestroy removes that button and shows the bottom navigation bar again,
 * undoing what onCreateView and onResume changed.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.FooterView;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ConfigHelper;
import com.ixvivik.insidetesla.viewmodel.ScheduleViewModel;

public class ScheduleFragment extends BaseLogFragment {

    // View
    private TabLayout calendarTabLayout;

    // Footer
    private FooterView footerView;

    // Model
    private ScheduleViewModel viewModel;

    // Tabs
    private TabLayout.Tab monthlyTab, dayToDayTab;

    // Lifecycle --------------------------------------------

    public static ScheduleFragment newInstance() {
        return new ScheduleFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule, container, false);
        viewModel = getViewModel(ScheduleViewModel.class);
        // Sets the screen title to the scheduling string; the bottom navigation bar stays hidden
        // until onDestroy.
        setupFragment(R.string.title_scheduling, true);
        showBottomNavBar(false);
        setViews(view);
        setListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the info button comes back after another screen has changed the
        // action button.
        setActionButton(R.drawable.ic_info, () -> navigationManager.openTimecardKeyDialog(R.layout.fragment_schedule_key, string(R.string.text_track_color_coding)));
    }

    @Override
    public void onDestroy() {
        // Passing 0 and a null callback clears the action button that onResume set.
        setActionButton(0, null);
        showBottomNavBar(true);
        super.onDestroy();
    }

    public void setViews(View view) {
        // TabLayout
        calendarTabLayout = view.findViewById(R.id.calendarTabLayout);
        // Footer
        footerView = view.findViewById(R.id.footerView);
        // Set colors
        view.setBackgroundColor(ColorHelper.backgroundPrimary());
        // Unselected tab text uses the low-contrast foreground, and the selected tab text uses the
        // high-contrast one.
        calendarTabLayout.setTabTextColors(ColorHelper.foregroundLowContrast(), ColorHelper.foregroundHighContrast());
    }

    public void setListeners() {
        // Add tabs to tab layout
        monthlyTab = calendarTabLayout.newTab();
        // determineTabClick compares tabs by identity, so monthlyTab and dayToDayTab must keep the
        // exact Tab objects added here.
        monthlyTab.setText(string(R.string.text_track_monthly));
        calendarTabLayout.addTab(monthlyTab);
        dayToDayTab = calendarTabLayout.newTab();
        dayToDayTab.setText(string(R.string.text_track_day_to_day));
        // Both tabs are added before the selection listener is attached, so no content loads while
        // tabs are being added; the first load comes from selectTab at the end of this method.
        calendarTabLayout.addTab(dayToDayTab);
        // Tab selection listener
        calendarTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                determineTabClick(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection goes to the same handler, so tapping the current tab replaces its
                // child fragment with a new instance.
                determineTabClick(tab);
            }
        });
        // Draw footer
        footerView.drawButtons(viewModel.generateScheduleFooterList(new FooterView.FooterButtonListener() {
            @Override
            public void onClickListener() {
                // To Do
            }
        }));
        // Set default tab once the footer is drawn, so its height is known
        calendarTabLayout.selectTab(monthlyTab);
    }

    /**
     * Calls the event according to the tab clicked
     * @param tab the tab selected
     */
    private void determineTabClick(TabLayout.Tab tab) {
        // Any exception while building or committing the child fragment is logged under this tag
        // and swallowed, leaving the previous content in place; a tab that is neither field does
        // nothing.
        try {
            if (tab == monthlyTab) {
                onMonthlyTabClicked();
            }
            else if (tab == dayToDayTab) {
                onDayToDayTabClicked();
            }
        }
        catch (Exception ex) {
            ConfigHelper.logException(ex, "ScheduleFragment:determineTabClick", "Tab selection failure");
        }
    }

    /**
     * Change content to reflect monthly tab clicked
     */
    private void onMonthlyTabClicked() {
        // The footer height is read at click time, and replace removes whichever child fragment is
        // in the container.
        ScheduleMonthFragment fragment = ScheduleMonthFragment.newInstance(footerView.getFooterHeight());
        getChildFragmentManager().beginTransaction().replace(R.id.scheduleContentLayout, fragment).commit();
    }

    /**
     * Change content to reflect day-to-day tab clicked
     */
    private void onDayToDayTabClicked() {
        ScheduleDaysFragment fragment = ScheduleDaysFragment.newInstance(footerView.getFooterHeight());
        getChildFragmentManager().beginTransaction().replace(R.id.scheduleContentLayout, fragment).commit();
    }
}
