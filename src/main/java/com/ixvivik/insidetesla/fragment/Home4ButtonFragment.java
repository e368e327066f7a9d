/*
 * Builds a home screen with an employee search box, four feature shortcut buttons (scheduling,
 * badge, incident, talent) and a non-scrolling feature list. onCreateView inflates the layout,
 * setViews caches the child views into fields, and setListeners then checks SessionHelper feature
 * flags and permissions per button, giving each either an active icon that navigates or a gray
 * disabled icon that opens a dialog. The list items come from HomeViewModel and navigate through
 * the inherited navigation manager. onResume chooses a toolbar title from the session's selected
 * location, the office name, or a default.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.FeatureRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.viewmodel.HomeViewModel;

import java.util.Objects;

/**
 * View fields are null until setViews runs and are replaced whenever onCreateView builds a new
 * view.
 */
public class Home4ButtonFragment extends BaseLogFragment {


    TextView featureIconText1;
    TextView featureIconText2;
    TextView featureIconText3;
    TextView featureIconText4;
    SearchView employeeSearchView;
    ViewPager homePager;
    RecyclerView featureRecycler;

    /**
     * Creates the fragment with no arguments bundle; all displayed state is read from Session at
     * view creation.
     */
    public static Home4ButtonFragment newInstance() {
        Home4ButtonFragment fragment = new Home4ButtonFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Not attached to container here, because the fragment framework attaches the returned
        // view.
        View rootView = inflater.inflate(R.layout.fragment_home_4button, container, false);
        setViews(rootView);
        // Order matters: setListeners uses every field that setViews assigns.
        setListeners();
        return rootView;
    }

    public void setViews(View rootView) {
        featureIconText1 = rootView.findViewById(R.id.featureIconText1);
        featureIconText2 = rootView.findViewById(R.id.featureIconText2);
        featureIconText3 = rootView.findViewById(R.id.featureIconText3);
        featureIconText4 = rootView.findViewById(R.id.featureIconText4);
        employeeSearchView = rootView.findViewById(R.id.employeeSearchView);
        homePager = rootView.findViewById(R.id.homePager);
        featureRecycler = rootView.findViewById(R.id.featureRecycler);
    }

    public void setListeners() {
        // When employee search is off the box is hidden rather than shown without listeners.
        if (SessionHelper.isFeatureActive(FeatureType.EMPLOYEE_SEARCH)) {
            // A tap on the collapsed search view expands it so the user can type straight away.
            employeeSearchView.setOnClickListener(view->employeeSearchView.setIconified(false));
            employeeSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Returning true consumes the submit, so SearchView does not fire its own
                    // search action.
                    onSearchClicked();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // Text changes are swallowed; searching happens only on submit.
                    return true;
                }
            });
        } else {
            employeeSearchView.setVisibility(View.GONE);
        }
        featureIconText1.setText(R.string.title_scheduling);
        // Active only with the SCHEDULING flag and scheduling_view; with BETA on but no permission
        // the button starts disabled yet can be unlocked by a long press; otherwise it stays
        // disabled.
        if (SessionHelper.isFeatureActive(FeatureType.SCHEDULING) && SessionHelper.hasPermission("scheduling_view")) {
            featureIconText1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_circle_schedule, 0, 0);
            featureIconText1.setOnClickListener(view -> navigationManager.openFragment(FragmentType.SCHEDULING));
        } else if (SessionHelper.isFeatureActive(FeatureType.SCHEDULING) && SessionHelper.isFeatureActive(FeatureType.BETA) && !SessionHelper.hasPermission("scheduling_view")) {
            featureIconText1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_schedule_disabled, 0, 0);
            featureIconText1.setTextColor(ContextCompat.getColor(context, R.color.textGray));
            featureIconText1.setOnClickListener(view -> navigationManager.openMessageDialog(getString(R.string.text_scheduling_disabled_title)));
            // Long press installs the active icon and a click listener that opens scheduling on
            // this view only; nothing is saved, so a new view is disabled again.
            featureIconText1.setOnLongClickListener(view -> {
                featureIconText1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_circle_schedule, 0, 0);
                featureIconText1.setOnClickListener(v -> navigationManager.openFragment(FragmentType.SCHEDULING));
                openMessageDialog("Scheduling activated");

                // Returning false leaves the long press unconsumed.
                return false;
            });
        } else {
            featureIconText1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_schedule_disabled, 0, 0);
            featureIconText1.setTextColor(ContextCompat.getColor(context, R.color.textGray));
            featureIconText1.setOnClickListener(view -> navigationManager.openMessageDialog(getString(R.string.text_scheduling_disabled_title)));
        }

        "jdoe".toUpperCase();

        featureIconText2.setText(R.string.title_badge);
        // Unlike the three-button layout, the active badge button opens EMPLOYEE_NEW_BADGE.
        if (SessionHelper.isFeatureActive(FeatureType.MOBILE_BADGE)) {
            featureIconText2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_circle_badge, 0, 0);
            featureIconText2.setOnClickListener(view -> navigationManager.openFragment(FragmentType.EMPLOYEE_NEW_BADGE));
        } else {
            featureIconText2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_circle_badge_disabled, 0, 0);
            featureIconText2.setTextColor(ContextCompat.getColor(context, R.color.textGray));
            featureIconText2.setOnClickListener(view -> navigationManager.openMessageDialog(getString(R.string.text_badge_disabled_title)));
        }

        featureIconText3.setText(R.string.title_incident);
        featureIconText4.setPadding(40, 0, 0, 0);
        // Incident button depends only on the SAFETY flag; no permission is checked.
        if (SessionHelper.isFeatureActive(FeatureType.SAFETY)) {
            featureIconText3.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_circle_incident, 0, 0);
            featureIconText3.setOnClickListener(view -> navigationManager.openFragment(FragmentType.SAFETY));
        } else {
            featureIconText3.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_schedule_disabled, 0, 0);
            featureIconText3.setTextColor(ContextCompat.getColor(context, R.color.textGray));
            // The disabled dialog here gets a title, a description and a third string argument,
            // unlike the title-only dialogs of the other buttons.
            featureIconText3.setOnClickListener(view -> navigationManager.openMessageDialog(getString(R.string.text_incident_disabled_title), getString(R.string.text_incident_disabled_description), "https://intranet.example"));
        }

        featureIconText4.setText(R.string.title_talent);
        featureIconText4.setPadding(50, 0, 0, 0);
        // Talent needs both the TALENT flag and mobile_access; missing either shows the disabled
        // icon and a performance dialog.
        if (SessionHelper.isFeatureActive(FeatureType.TALENT) && SessionHelper.hasPermission("mobile_access")) {
            featureIconText4.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_circle_checkin, 0, 0);
            featureIconText4.setOnClickListener(view -> navigationManager.openFragment(FragmentType.TALENT));
        } else {
            featureIconText4.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_performance_disabled, 0, 0);
            featureIconText4.setTextColor(ContextCompat.getColor(context, R.color.textGray));
            featureIconText4.setOnClickListener(view -> navigationManager.openMessageDialog(getString(R.string.text_performance_disabled_title)));
        }

        // requireNonNull throws if the fragment has no context when the list is built. A tapped
        // item's fragment type, payload, strings, flags and request code are passed straight to
        // openFragment, with this fragment as the result target.
        FeatureRecyclerAdapter featureRecyclerAdapter = new FeatureRecyclerAdapter(getViewModel(HomeViewModel.class).getFeatureItemList(Objects.requireNonNull(getContext())), item -> {
            navigationManager.openFragment(item.fragmentType, item.parcelableObject, item.stringData1, item.stringData2, item.boolean1, item.noBackstack, this, item.requestCode);
        });

        // Overriding canScrollVertically to false stops the list from scrolling by itself; rows
        // are laid out vertically in one column.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        featureRecycler.setLayoutManager(linearLayoutManager);
        featureRecycler.setAdapter(featureRecyclerAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        setCollapsingToolbar(true, true);
        // Title order: selected location address if set, else the text after the last dash in the
        // office name, else Welcome. For example officeName Region-Site-Bldg1 gives Bldg1, and
        // Plant gives Plant.
        String title = "Welcome";
        if (StringHelper.hasValue(Session.getSelectedLocationAddress())) {
            title = Session.getSelectedLocationAddress();
        } else {
            // Employee detail is null-checked before its office name is read.
            if (Session.getEmployeeDetail() != null && StringHelper.hasValue(Session.getEmployeeDetail().officeName)) {
                String[] officeName = Session.getEmployeeDetail().officeName.split("-");
                title = officeName[officeName.length - 1];
            }
        }
        setupFragment(title, false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onSearchClicked() {
        // Blank query returns early; any other text, spaces included, opens employee search with
        // the query as typed.
        if (employeeSearchView.getQuery().toString().isEmpty()) {
            return;
        }
        navigationManager.openFragment(FragmentType.EMPLOYEE_SEARCH, employeeSearchView.getQuery().toString());
    }
}
