/*
 * Lists profile features in a RecyclerView and routes taps to other screens. onCreateView hides
 * the bottom bar and posts setListeners, which builds the adapter, gives it ProfileViewModel's
 * feature list and maps each tapped FeatureType to a navigation call. Three of the features open
 * the browser fragment with a two-item parameter list, a URL first and then a title. Back
 * navigation restores the home toolbar.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.ProfileRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.viewmodel.ProfileViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProfileFragment extends BaseLogFragment {

    private ProfileViewModel viewModel;
    private RecyclerView recycler;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        viewModel = getViewModel(ProfileViewModel.class);
        setupFragment(R.string.title_profile, true);
        showBottomNavBar(false);
        setViews(view);
        view.post(this::setListeners);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // The home toolbar comes back before the base class handles back, whatever that call
        // returns.
        showHomeToolbar(true);
        return super.onBackPressed();
    }

    private void setViews(View root) {
        recycler = root.findViewById(R.id.itemRecycler);
        root.setBackgroundColor(ColorHelper.backgroundPrimary());
    }

    private void setListeners() {
        ProfileRecyclerAdapter adapter = new ProfileRecyclerAdapter(new ProfileRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onFeatureClick(FeatureType type, int position) {
                if (type == FeatureType.VEHICLE_REGISTRATION) {
                    onVehicleInfoClicked();
                } else if (type == FeatureType.PAY_SLIP) {
                    onPaySlipClicked();
                } else if (type == FeatureType.TOTAL_REWARDS) {
                    onTotalRewardsClicked();
                } else if (type == FeatureType.TEAMWEAR) {
                    onTeamwearClicked();
                }
            }
            @Override
            public void onSwitchToggled(FeatureType type, int position, boolean toggled) {

            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        // Data is set after the adapter is attached, inside the posted runnable, so rows appear
        // only once the view has been attached.
        adapter.updateData(viewModel.getProfileFeatureList());
    }

    public void onVehicleInfoClicked() {
        navigationManager.openFragment(FragmentType.VEHICLE_REGISTRATION);
    }

    public void onPaySlipClicked() {
        // Order matters: the browser fragment takes the URL at index 0 and the title at index 1.
        List<Object> params = new ArrayList<>();
        params.add(string(R.string.url_ultipro));
        params.add(string(R.string.title_pay_slip));
        navigationManager.openFragment(FragmentType.BROWSER, params);
    }

    public void onTotalRewardsClicked() {
        List<Object> params = new ArrayList<>();
        // The URL joins a fixed base, a path from resources and a query with appType=mobile and a
        // theme taken from Session.getCustomTheme(). The page therefore follows the app's theme at
        // the moment of the tap.
        params.add(String.format(Locale.US, "%s%s?appType=mobile&theme=%s", "https://inside.example", string(R.string.url_partial_total_rewards_statement), Session.getCustomTheme()));
        params.add(string(R.string.title_total_rewards_statement));
        navigationManager.openFragment(FragmentType.BROWSER, params);
    }

    public void onTeamwearClicked() {
        List<Object> params = new ArrayList<>();
        params.add(string(R.string.url_teamwear));
        params.add(string(R.string.title_teamwear));
        navigationManager.openFragment(FragmentType.BROWSER, params);
    }
}
