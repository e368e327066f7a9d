/*
 * Shows the help screen as a vertical list of feature rows from MainTabViewModel and turns a
 * tapped row into navigation. onCreateView inflates the shared recycler layout and binds views in
 * setViews, then setListeners builds the adapter, attaches it and loads the help feature list.
 * setViews must run first because setListeners uses the recycler it looks up. A back press first
 * returns the bottom navigation to its first tab before falling back to the base handling.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.FeatureRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.viewmodel.MainTabViewModel;

import java.util.ArrayList;
import java.util.List;

public class HelpFragment extends BaseLogFragment {

	private RecyclerView recycler;
	private MainTabViewModel viewModel;

	//region CREATION

	public static HelpFragment newInstance() {
		return new HelpFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_recycler, container, false);
		viewModel = getViewModel(MainTabViewModel.class);
		setupFragment(R.string.title_help, false);
		showBottomNavBar(true);
		setViews(view);
		setListeners();
		return view;
	}

	@Override
	public boolean onBackPressed() {
		// If the bottom bar exists and any tab other than its first menu item is selected,
		// selecting the first tab consumes the back press. For example, back on the third tab
		// returns to the first tab instead of leaving; on the first tab, or with no bar, the base
		// class decides.
		if (getBottomNavBar() != null && getBottomNavBar().getSelectedItemId() != getBottomNavBar().getMenu().getItem(0).getItemId()) {
			getBottomNavBar().setSelectedItemId(getBottomNavBar().getMenu().getItem(0).getItemId());
			return true;
		}
		else {
			return super.onBackPressed();
		}
	}

	//endregion

	//region LISTENERS

	public void setViews(View view) {
		recycler = view.findViewById(R.id.itemRecycler);
		view.setBackgroundColor(ColorHelper.backgroundPrimary());
	}

	public void setListeners() {
		// Only feature clicks lead anywhere; the banner and tag callbacks are left empty.
		FeatureRecyclerAdapter adapter = new FeatureRecyclerAdapter(new FeatureRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onBannerClicked(FeatureType featureType) {}
			@Override
			public void onTagClicked() {}

			@Override
			public void onFeatureClicked(FeatureType feature) {
				List<Object> arguments = new ArrayList<>();
				// Both contact features open the same contacts screen and differ only in the
				// feature value passed as its single argument.
				if (feature == FeatureType.CONTACTS_LINKS) {
					arguments.add(FeatureType.CONTACTS_LINKS.getValue());
					navigationManager.openFragment(FragmentType.CONTACTS_AND_LINKS, arguments);
				} else if (feature == FeatureType.SAFETY_CONTACTS) {
					arguments.add(FeatureType.SAFETY_CONTACTS.getValue());
					navigationManager.openFragment(FragmentType.CONTACTS_AND_LINKS, arguments);
				} else if (feature == FeatureType.FEEDBACK) {
					navigationManager.openFragment(FragmentType.FEEDBACK);
				} else if (feature == FeatureType.EMPLOYEE_GUIDEBOOK) {
					// Browser screens take two arguments in this order: the URL, then the screen
					// title.
					arguments.add(urlCheckString(R.string.url_employee_guidebook));
					arguments.add(string(R.string.title_employee_guidebook));
					navigationManager.openFragment(FragmentType.BROWSER, arguments);
				} else if (feature == FeatureType.IT_STARTER_GUIDE) {
					arguments.add(urlCheckString(R.string.url_it_starter_guide));
					arguments.add(string(R.string.title_it_starter_guide));
					navigationManager.openFragment(FragmentType.BROWSER, arguments);
				} else {
					// Any feature not matched above gets a coming-soon message instead of
					// navigation.
					openMessageDialog(string(R.string.text_coming_soon));
				}
			}

		});

		recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		recycler.setAdapter(adapter);

		// The feature list is loaded only after the layout manager and adapter are attached to the
		// recycler.
		adapter.updateData(viewModel.getHelpFeatureList());
	}

	//endregion

}
