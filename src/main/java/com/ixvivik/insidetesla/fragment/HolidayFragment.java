/*
 * Lets the user pick a country from a drop-down and lists that country's holidays. onCreateView
 * binds views at once but defers setListeners with view.post, so the adapter and observers are set
 * up after the view is queued. Results of the view model's request LiveData are copied into its
 * country and holiday lists, and observers of those lists fill the drop-down adapter and the
 * recycler. Choosing a country stores its index in the view model and issues a new holiday request
 * whose result feeds the same holiday list. A loading flag from the view model shows or closes the
 * loading dialog.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.CountryArrayAdapter;
import com.ixvivik.insidetesla.adapter.HolidayRecyclerAdapter;
import com.ixvivik.insidetesla.customViews.DropDownView;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.viewmodel.HolidayViewModel;

import java.util.ArrayList;

public class HolidayFragment extends BaseLogFragment {

	private DropDownView holidayDropDown;
	private RecyclerView holidayRecycler;
	private HolidayRecyclerAdapter holidayRecyclerAdapter;

	private HolidayViewModel viewModel;

	//region CREATION

	public static HolidayFragment newInstance() {
		return new HolidayFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_holiday, container, false);
		viewModel = getViewModel(HolidayViewModel.class);
		setupFragment(R.string.title_holidays, true);
		setViews(view);
		view.post(this::setListeners);
		return view;
	}

	//endregion

	//region LISTENERS

	public void setViews(View view) {
		holidayDropDown = view.findViewById(R.id.holidayDropDown);
		holidayRecycler = view.findViewById(R.id.itemRecycler);
		view.setBackgroundColor(ColorHelper.backgroundPrimary());

		ViewHelper.setDpMargins(holidayDropDown, 30, 15, 30, 15);

		// The placeholder is set only while the fragment has a context, since the string lookup
		// needs one.
		if (getContext() != null) {
			holidayDropDown.setPlaceholder(StringHelper.getString(getContext(), R.string.hint_location_region));
		}

	}

	public void setListeners() {

		//drop down
		holidayDropDown.setListeners(this::onCountrySelected);

		holidayRecyclerAdapter = new HolidayRecyclerAdapter();
		holidayRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		holidayRecycler.setAdapter(holidayRecyclerAdapter);

		// Request results are copied into the view model's own lists, so the list observers below
		// handle both the first load and later country changes through one path.
		viewModel.getCountriesWithHolidays().observe(getViewLifecycleOwner(), countryList -> viewModel.getCountryList().setValue(countryList));
		viewModel.postHolidayRequest().observe(getViewLifecycleOwner(), holidayList -> viewModel.getHolidayList().setValue(holidayList));

		viewModel.getCountryList().observe(getViewLifecycleOwner(), countries -> {
			// A null country list is ignored, leaving the current drop-down adapter in place.
			if (countries == null) {
				return;
			}

			CountryArrayAdapter adapter = new CountryArrayAdapter(getContext(), R.layout.view_spinner_item_2, countries);
			holidayDropDown.setAdapter(adapter);
		});

		viewModel.getHolidayList().observe(getViewLifecycleOwner(), holidays -> {
			if (holidays == null) {
				return;
			}

			// Holidays pass through getHolidayListRefactored before display, so the adapter
			// receives the view model's transformed list, not the raw response.
			holidayRecyclerAdapter.updateData(viewModel.getHolidayListRefactored(holidays));
		});

		viewModel.getSpinnerString().observe(getViewLifecycleOwner(), message -> holidayDropDown.setMainText(message));
		// True opens the loading dialog; false closes all dialogs, not only the loading one.
		viewModel.isLoading().observe(getViewLifecycleOwner(), isLoading -> {
			if (isLoading) openLoadingDialog();
			else closeDialogs();
		});
	}

	/**
	 * The selected index is stored before the request so the new request is built for that
	 * country.
	 */
	private void onCountrySelected(int index) {
		viewModel.setSelectedCountry(index);
		viewModel.postHolidayRequest().observe(getViewLifecycleOwner(), holidays -> {
			// A null result replaces the list with an empty one, so the previous country's
			// holidays don't stay on screen, and tells the user none are available.
			if (holidays == null) {
				viewModel.getHolidayList().setValue(new ArrayList<>());
				openMessageDialog("Holidays are currently unavailable for this country.");
				return;
			}
			viewModel.getHolidayList().setValue(holidays);
		});
	}

	//endregion
}
