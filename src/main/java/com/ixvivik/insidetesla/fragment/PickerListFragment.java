/*
 * Shows a picker list of employees or locations passed in through the arguments. The
 * PickerObjectType decides which list field is filled, which adapter is used and which title is
 * shown. newInstance stores the list and the type, onCreate reads the list into the field that
 * matches the type, and setListeners uses the same type to pick the setup method. For any other
 * type, no list is read and no adapter is attached.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.EmployeePickerRecyclerAdapter;
import com.ixvivik.insidetesla.adapter.LocationPickerRecyclerAdapter;
import com.ixvivik.insidetesla.enums.PickerObjectType;
import com.ixvivik.insidetesla.model.employee.EmployeeBasic;
import com.ixvivik.insidetesla.model.organization.Country;
import com.ixvivik.insidetesla.model.organization.LocationDetail;

import java.util.ArrayList;

/**
 * Fragment showing a picker list for the given object type
 */
public class PickerListFragment extends BaseLogFragment {

    /**
     * Argument keys written in newInstance and read back in onCreate.
     */
    private static final String OBJECT_TYPE = "objectType";
    private static final String PARCELABLE_LIST = "parcelableList";

    private RecyclerView pickerRecycler;

    /**
     * Only one of these lists is filled per instance, depending on objectType.
     */
    private ArrayList<EmployeeBasic> employeeBasicList;
    private ArrayList<LocationDetail> locationDetailList;
    private ArrayList<Country> countryList;
    private PickerObjectType objectType;

    public PickerListFragment() {
        // Required empty public constructor
    }

    /**
     * The list is stored without regard to its element type; objectType decides later which typed
     * field receives it.
     */
    public static PickerListFragment newInstance(ArrayList<Parcelable> parcelableList, PickerObjectType objectType) {
        PickerListFragment fragment = new PickerListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(PARCELABLE_LIST, parcelableList);
        args.putSerializable(OBJECT_TYPE, objectType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts as an empty list, and the argument list replaces it only for EMPLOYEE_BASIC.
        employeeBasicList = new ArrayList<>();
        if (getArguments() != null) {
            objectType = (PickerObjectType) getArguments().getSerializable(OBJECT_TYPE);
            // Returning here keeps a null type out of the switch below and leaves every list as
            // already set.
            if (objectType == null) return;

            switch (objectType) {
                case EMPLOYEE_BASIC:
                    employeeBasicList = getArguments().getParcelableArrayList(PARCELABLE_LIST);
                    break;
                case LOCATION_DETAIL:
                    locationDetailList = getArguments().getParcelableArrayList(PARCELABLE_LIST);
                    break;
                // Any other type reads nothing from the arguments.
                default:
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_picker_list, container, false);

        setViews(view);
        setListeners();
        return view;
    }

    public void setViews(View view) {
        pickerRecycler = view.findViewById(R.id.pickerRecycler);
    }

    public void setListeners() {
        pickerRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Uses the type read in onCreate; the default branch leaves the recycler with a layout
        // manager but no adapter.
        switch (objectType) {
            case EMPLOYEE_BASIC:
                setupEmployeeBasicPicker();
                break;
            case LOCATION_DETAIL:
                setupLocationDetailPicker();
                break;
            default:
                break;
        }
    }

    /**
     * Initialize EmployeeBasic picker list
     */
    private void setupEmployeeBasicPicker() {
        // Sets the title for this picker type and gives the adapter the list read from the
        // arguments.
        setupFragment(R.string.title_select_employee, true);
        EmployeePickerRecyclerAdapter employeePickerRecyclerAdapter = new EmployeePickerRecyclerAdapter(employeeBasicList, employeeBasic -> {
        });
        pickerRecycler.setAdapter(employeePickerRecyclerAdapter);
    }

    /**
     * Initialize LocationDetail picker list
     */
    private void setupLocationDetailPicker() {
        // Sets the location title and gives the adapter the location list from the arguments,
        // which stays null unless the type was LOCATION_DETAIL.
        setupFragment(R.string.title_select_location, true);
        LocationPickerRecyclerAdapter locationPickerRecyclerAdapter = new LocationPickerRecyclerAdapter(locationDetailList, locationDetail -> {
        });
        pickerRecycler.setAdapter(locationPickerRecyclerAdapter);
    }

}// end of PickerListFragment.java fragment class
