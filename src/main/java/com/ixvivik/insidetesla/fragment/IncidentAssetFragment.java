/*
 * Runs an incident report form for damaged assets and accidents: it binds views from nested
 * section layouts, wires click, search and spinner listeners, and on submit collects every section
 * into one IncidentForm that the view model posts. The incident time is picked in two steps, a
 * date dialog and then a time dialog, with pickedDate carrying the day between them. Location,
 * employee, point-of-contact and country choices open another fragment through navigationManager
 * with a request code. The result comes back through onActivityResult, which stores it in the view
 * model, and onResume later redraws the location section from that stored state. Impacted
 * individuals live in a list owned by the view model and shared with the individual recycler
 * adapter, so each change to that list needs the matching notify call. onPostFormSuccess closes
 * the loading dialog and chooses between showing a message and creating the confirmation item.
 */
package com.ixvivik.insidetesla.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.IncidentAssetDamageRecyclerAdapter;
import com.ixvivik.insidetesla.adapter.IncidentAssetIndividualRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.IncidentAssetAccidentType;
import com.ixvivik.insidetesla.enums.IncidentAssetIndividualType;
import com.ixvivik.insidetesla.enums.IncidentAssetInjuredType;
import com.ixvivik.insidetesla.enums.IncidentAssetType;
import com.ixvivik.insidetesla.enums.IncidentAssetVehicleType;
import com.ixvivik.insidetesla.enums.IncidentIndividualType;
import com.ixvivik.insidetesla.enums.IncidentInvolvementType;
import com.ixvivik.insidetesla.enums.IncidentLocationType;
import com.ixvivik.insidetesla.enums.IncidentType;
import com.ixvivik.insidetesla.enums.RequestCodeType;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.employee.EmployeeBasic;
import com.ixvivik.insidetesla.model.incident.AccidentDetail;
import com.ixvivik.insidetesla.model.incident.DamagedAutomobile;
import com.ixvivik.insidetesla.model.incident.ImpactedIndividual;
import com.ixvivik.insidetesla.model.incident.IncidentForm;
import com.ixvivik.insidetesla.model.incident.IncidentLocation;
import com.ixvivik.insidetesla.model.organization.Country;
import com.ixvivik.insidetesla.model.organization.JobItem;
import com.ixvivik.insidetesla.model.organization.LocationDetail;
import com.ixvivik.insidetesla.model.organization.State;
import com.ixvivik.insidetesla.model.response.HrosResponse;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;
import com.ixvivik.insidetesla.viewmodel.IncidentAssetViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Implements both picker callbacks itself, so the dialogs built in setListeners report back to
 * onDateSet and onTimeSet on this same instance.
 */
public class IncidentAssetFragment
        extends BaseLogFragment
        implements
        DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {
    
    /**
     * Needs no arguments, because the fragment reads nothing from a Bundle. All of its form state
     * is built in onCreateView or held in the view model.
     */
    public static IncidentAssetFragment newInstance() {
        return new IncidentAssetFragment();
    }
    
    /**
     * Holds the state that has to outlive a round trip to a search fragment: the stored locations
     * and country, the impacted individual list and the saved point-of-contact individual and
     * index. It is assigned in onCreateView before any listener can reach it.
     */
    private IncidentAssetViewModel viewModel;
    
    private RecyclerView assetDamageRecycler;
    private IncidentAssetDamageRecyclerAdapter assetDamageRecyclerAdapter;
    private Button addAssetButton;
    private Spinner assetTypeSpinner;
    private RadioButton ownedByTeslaYesButton;
    private RadioButton ownedByTeslaNoButton;
    private Spinner vehicleTypeSpinner;
    private EditText yearMakeModelEditText;
    private EditText vinEditText;
    private EditText licensePlateEditText;
    private EditText damageToVehicleEditText;
    private EditText additionalInfoEditText;
    
    private NestedScrollView incidentScroll;
    private TextView errorText;
    
    private TextView incidentDateTimeText;
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    /**
     * Stays null until the user picks a date. onDateSet holds the chosen day in pickedDate and
     * onTimeSet then sets this from it with the hour and minute. Submitting while it is still null
     * sends a null incidentDate.
     */
    private DateTime incidentDate;
    /**
     * Midnight of the day chosen in the date dialog. onTimeSet reads only its year, month and day
     * from it.
     */
    private DateTime pickedDate;
    
    private SearchView incidentLocationSearch;
    private LinearLayout incidentLocationAddress;
    private TextView incidentLocationSelectedText;
    private RadioButton locationTeslaButton;
    private RadioButton locationSolarworksButton;
    private RadioButton locationOtherButton;
    private EditText addressEditText1;
    private EditText addressEditText2;
    private EditText intersectionEditText;
    private EditText cityEditText;
    private EditText postalCodeEditText;
    private EditText stateEditText;
    private TextView countryText;
    /**
     * Set again on each submit from whichever location button is checked. If none is checked, it
     * keeps the value from the previous submit, which starts as null.
     */
    private IncidentLocation incidentLocation;
    
    private Spinner accidentTypeSpinner;
    private EditText accidentDescriptionEditText;
    private EditText weatherDescriptionEditText;
    private RadioButton citationYesButton;
    private RadioButton citationNoButton;
    private EditText citationEditText;
    private EditText agencyEditText;
    private EditText agencyNameEditText;
    private EditText agencyNumberEditText;
    
    private RecyclerView assetIndividualRecycler;
    private IncidentAssetIndividualRecyclerAdapter assetIndividualRecyclerAdapter;
    private Spinner individualTypeSpinner;
    private RadioButton affectedButton;
    private RadioButton witnessButton;
    private LinearLayout involvedDetailsLayout;
    private RelativeLayout viewAssetAddTeslaWorker;
    private TextView teslaSearchEmployeeText;
    private EditText teslaPhoneEditText;
    private EditText teslaManagerEditText;
    private EditText teslaLicenseEditText;
    private RelativeLayout viewAssetAddOther;
    private EditText otherFirstNameEditText;
    private EditText otherLastNameEditText;
    private EditText otherEmailEditText;
    private EditText otherPhoneEditText;
    private SearchView pointOfContactSearch;
    private EditText otherLicenseEditText;
    private EditText statementEditText;
    private Button addIndividualButton;
    private Spinner injuredTypeSpinner;
    
    private Button submitButton;
    
    private boolean amIAddedToImpactedIndividualList = false;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: setViews must run before setListeners so the listeners find their
        // views, and the view model must already exist because setListeners hands its list to the
        // individual adapter.
        View root = inflater.inflate(R.layout.fragment_incident_asset, container, false);
        viewModel = getViewModel(IncidentAssetViewModel.class);
        setupFragment(R.string.title_incident_report, true);
        setViews(root);
        setListeners();
        
        return root;
    }
    
    /**
     * Each section looks up its children inside its own container, because ids such as
     * selectButton1, selectButton2, phoneEditText and licenseEditText repeat across included
     * layouts. A lookup from root would return the first match in the whole tree rather than the
     * one in the intended section.
     */
    public void setViews(View root) {
        incidentScroll = root.findViewById(R.id.incidentScroll);
        errorText = root.findViewById(R.id.errorText);
        
        LinearLayout whenWhereLayout = root.findViewById(R.id.whenWhereLayout);
        incidentDateTimeText = whenWhereLayout.findViewById(R.id.incidentDateTimeText);
        incidentLocationSearch = whenWhereLayout.findViewById(R.id.incidentLocationSearch);
        incidentLocationAddress = whenWhereLayout.findViewById(R.id.incidentLocationAddress);
        incidentLocationSelectedText = whenWhereLayout.findViewById(R.id.incidentLocationSelectedText);
        // The three location radio buttons use generic ids and get their labels later, in
        // setListeners.
        RadioGroup incidentLocationSelectGroup = whenWhereLayout.findViewById(R.id.incidentLocationSelect3Basic);
        locationTeslaButton = incidentLocationSelectGroup.findViewById(R.id.selectButton1);
        locationSolarworksButton = incidentLocationSelectGroup.findViewById(R.id.selectButton2);
        locationOtherButton = incidentLocationSelectGroup.findViewById(R.id.selectButton3);
        addressEditText1 = incidentLocationAddress.findViewById(R.id.addressEditText1);
        addressEditText2 = incidentLocationAddress.findViewById(R.id.addressEditText2);
        intersectionEditText = incidentLocationAddress.findViewById(R.id.intersectionEditText);
        cityEditText = incidentLocationAddress.findViewById(R.id.cityEditText);
        postalCodeEditText = incidentLocationAddress.findViewById(R.id.postalCodeEditText);
        stateEditText = incidentLocationAddress.findViewById(R.id.stateEditText);
        countryText = incidentLocationAddress.findViewById(R.id.countryText);
        
        LinearLayout whatHappenedLayout = root.findViewById(R.id.whatHappenedLayout);
        accidentTypeSpinner = whatHappenedLayout.findViewById(R.id.accidentTypeSpinner);
        accidentDescriptionEditText = whatHappenedLayout.findViewById(R.id.accidentDescriptionEditText);
        weatherDescriptionEditText = whatHappenedLayout.findViewById(R.id.weatherDescriptionEditText);
        // Looked up from whatHappenedLayout, so these are the first selectButton1 and
        // selectButton2 inside that section, used for the citation yes and no choice.
        citationYesButton = whatHappenedLayout.findViewById(R.id.selectButton1);
        citationNoButton = whatHappenedLayout.findViewById(R.id.selectButton2);
        citationEditText = whatHappenedLayout.findViewById(R.id.citationEditText);
        agencyEditText = whatHappenedLayout.findViewById(R.id.agencyEditText);
        agencyNameEditText = whatHappenedLayout.findViewById(R.id.agentNameEditText);
        agencyNumberEditText = whatHappenedLayout.findViewById(R.id.agentNumberEditText);
        
        LinearLayout involvedLayout = root.findViewById(R.id.involvedLayout);
        individualTypeSpinner = involvedLayout.findViewById(R.id.individualTypeSpinner);
        affectedButton = involvedLayout.findViewById(R.id.selectButton1);
        witnessButton = involvedLayout.findViewById(R.id.selectButton2);
        involvedDetailsLayout = involvedLayout.findViewById(R.id.involvedDetailsLayout);
        injuredTypeSpinner = involvedLayout.findViewById(R.id.injuredTypeSpinner);
        viewAssetAddTeslaWorker = involvedLayout.findViewById(R.id.viewAssetAddTeslaWorker);
        // The worker sub-form and the other-person sub-form both contain phoneEditText and
        // licenseEditText, so each field is found from its own sub-form container.
        teslaSearchEmployeeText = viewAssetAddTeslaWorker.findViewById(R.id.searchEmployeeText);
        teslaPhoneEditText = viewAssetAddTeslaWorker.findViewById(R.id.phoneEditText);
        teslaManagerEditText = viewAssetAddTeslaWorker.findViewById(R.id.managerEditText);
        teslaLicenseEditText = viewAssetAddTeslaWorker.findViewById(R.id.licenseEditText);
        viewAssetAddOther = involvedLayout.findViewById(R.id.viewAssetAddOther);
        otherFirstNameEditText = viewAssetAddOther.findViewById(R.id.firstNameEditText);
        otherLastNameEditText = viewAssetAddOther.findViewById(R.id.lastNameEditText);
        otherEmailEditText = viewAssetAddOther.findViewById(R.id.emailEditText);
        otherPhoneEditText = viewAssetAddOther.findViewById(R.id.phoneEditText);
        pointOfContactSearch = viewAssetAddOther.findViewById(R.id.pointOfContactSearch);
        otherLicenseEditText = viewAssetAddOther.findViewById(R.id.licenseEditText);
        statementEditText = involvedLayout.findViewById(R.id.statementEditText);
        addIndividualButton = involvedLayout.findViewById(R.id.addIndividualButton);
        assetIndividualRecycler = involvedLayout.findViewById(R.id.assetIndividualRecycler);
        
        LinearLayout assetDamageLayout = root.findViewById(R.id.assetDamageLayout);
        assetTypeSpinner = assetDamageLayout.findViewById(R.id.assetTypeSpinner);
        // The asset section has its own pair of generic select buttons, here used for the owned
        // yes and no choice.
        ownedByTeslaYesButton = assetDamageLayout.findViewById(R.id.selectButton1);
        ownedByTeslaNoButton = assetDamageLayout.findViewById(R.id.selectButton2);
        vehicleTypeSpinner = assetDamageLayout.findViewById(R.id.vehicleTypeSpinner);
        yearMakeModelEditText = assetDamageLayout.findViewById(R.id.yearMakeModelEditText);
        vinEditText = assetDamageLayout.findViewById(R.id.vinEditText);
        licensePlateEditText = assetDamageLayout.findViewById(R.id.licensePlateEditText);
        damageToVehicleEditText = assetDamageLayout.findViewById(R.id.damageToVehicleEditText);
        additionalInfoEditText = assetDamageLayout.findViewById(R.id.additionalInfoEditText);
        addAssetButton = assetDamageLayout.findViewById(R.id.addAssetButton);
        assetDamageRecycler = assetDamageLayout.findViewById(R.id.assetDamageRecycler);
        
        submitButton = root.findViewById(R.id.submitButton);
    }
    
    /**
     * Besides listeners, this fills button labels, creates both dialogs and sets every spinner
     * adapter. It must run once per view creation, after setViews.
     */
    public void setListeners() {
        // incidentDate is a field, so after the view is recreated the text shows the earlier
        // choice. The pattern gives the short day name, the short month, the day and the year,
        // then the literal spaced @, then 12-hour hours and minutes with the AM or PM marker.
        if (incidentDate != null) {
            incidentDateTimeText.setText(incidentDate.toString("EEE, MMM d, yyyy '  @  ' hh:mm aaa"));
        }
        else {
            incidentDateTimeText.setText(R.string.text_incident_select_date_time);
        }
        
        locationTeslaButton.setText(R.string.button_incident_tesla);
        locationSolarworksButton.setText(R.string.button_incident_solarworks);
        locationOtherButton.setText(R.string.button_incident_other);
        
        // DatePickerDialog expects a zero-based month
        datePickerDialog = new DatePickerDialog(
                Objects.requireNonNull(getContext()),
                this,
                DateTime.now().getYear(),
                DateTime.now().getMonthOfYear() - 1,
                DateTime.now().getDayOfMonth());
        // Caps the selectable date at the current moment, so an incident cannot be dated in the
        // future.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        // Starts at 00:00 in 12-hour mode and is shown only from onDateSet, after a day has been
        // chosen.
        timePickerDialog = new TimePickerDialog(getContext(), this, 0, 0, false);
        // Tapping the date text starts the two-step pick, date first and time second.
        incidentDateTimeText.setOnClickListener(v -> datePickerDialog.show());
        
        locationTeslaButton.setOnClickListener(v -> onLocationTeslaClicked());
        locationSolarworksButton.setOnClickListener(v -> onLocationSolarworksClicked());
        locationOtherButton.setOnClickListener(v -> onLocationOtherClicked());
        countryText.setOnClickListener(v -> onLocationCountryClicked());
        // Expands the search box on click, so the field takes typing straight away.
        incidentLocationSearch.setOnClickListener(v -> incidentLocationSearch.setIconified(false));
        // Only a submitted query starts a location search. Typing alone does nothing, and
        // returning true marks both events as handled.
        incidentLocationSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                onLocationSearchClicked(query);
                return true;
            }
            
            @Override
            public boolean onQueryTextChange(String newText) {
                return true;
            }
        });
        
        accidentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The spinner items are the enum constants themselves, and submit stores their toString()
        // as the accident type.
        accidentTypeSpinner.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, IncidentAssetAccidentType.values()));
        citationYesButton.setText(R.string.button_yes);
        citationNoButton.setText(R.string.button_no);
        citationYesButton.setOnClickListener(v -> onCitationYesClicked());
        citationNoButton.setOnClickListener(v -> onCitationNoClicked());
        
        teslaSearchEmployeeText.setOnClickListener(v -> onSearchEmployeeClicked());
        // Shows the entry sub-form that matches the chosen individual type.
        individualTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads the selected enum constant and uses its value string, not the position.
                String individualType = ((IncidentAssetIndividualType) individualTypeSpinner.getSelectedItem()).getValue();
                onIndividualTypeSpinnerChanged(individualType);
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // A Spinner reports its initial selection once it lays out, so after this adapter is set
        // the visible sub-form matches the first enum constant.
        individualTypeSpinner.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, IncidentAssetIndividualType.values()));
        affectedButton.setText(R.string.button_incident_affected);
        witnessButton.setText(R.string.button_incident_witness);
        
        injuredTypeSpinner.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, IncidentAssetInjuredType.values()));
        addIndividualButton.setOnClickListener(v -> onAddIndividualClicked());
        
        assetIndividualRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        assetIndividualRecycler.setNestedScrollingEnabled(false);
        // The adapter is given the view model's list itself, so the notify methods further down
        // refresh the rows by position. The damage adapter has no list in the view model and stays
        // unassigned.
        assetIndividualRecyclerAdapter = new IncidentAssetIndividualRecyclerAdapter(viewModel.getImpactedIndividualList(), new IncidentAssetIndividualRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onRemoveClicked(int position) {
                // removeImpactedIndividual gives back the position that was removed, and that
                // position goes straight to notifyItemRemoved so the adapter drops the same row.
                notifyIndividualRemoved(viewModel.removeImpactedIndividual(position));
            }

            @Override
            public void onEditClicked(int position) {
            }
        });
        assetIndividualRecycler.setAdapter(assetIndividualRecyclerAdapter);
        
        // The asset type and vehicle type spinners also list their enum constants. Submit reads
        // only the vehicle type.
        assetTypeSpinner.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, IncidentAssetType.values()));
        ownedByTeslaYesButton.setText(R.string.button_yes);
        ownedByTeslaNoButton.setText(R.string.button_no);
        vehicleTypeSpinner.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, IncidentAssetVehicleType.values()));
        assetDamageRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        assetDamageRecycler.setNestedScrollingEnabled(false);
        assetDamageRecycler.setAdapter(assetDamageRecyclerAdapter);
        
        submitButton.setOnClickListener(v -> onSubmitClicked());
    }
    
    /**
     * Compares the value with each enum value case-insensitively. A type that matches none of the
     * three leaves both sub-forms as they were.
     */
    public void onIndividualTypeSpinnerChanged(String individualType) {
        if (individualType.toLowerCase().equals(IncidentAssetIndividualType.TESLA_WORKER.getValue().toLowerCase())) {
            viewAssetAddTeslaWorker.setVisibility(View.VISIBLE);
            viewAssetAddOther.setVisibility(View.GONE);
        }
        else if (individualType.toLowerCase().equals(IncidentAssetIndividualType.CONTRACTOR_VENDOR_PARTNER.getValue().toLowerCase())
                || individualType.toLowerCase().equals(IncidentAssetIndividualType.VISITOR_CUSTOMER_3RD_PARTY.getValue().toLowerCase())) {
            viewAssetAddTeslaWorker.setVisibility(View.GONE);
            viewAssetAddOther.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public boolean onBackPressed() {
        return false;
    }
    
    /**
     * Routes each returned search result by its request code. Only RESULT_OK is handled, so a
     * cancelled search leaves the state unchanged. Each branch reads one Parcelable extra by its
     * key and passes it to a handler that stores it in the view model.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCodeType.INCIDENT_COLLEAGUE_EMPLOYEE_BASIC.getValue()
                && resultCode == Activity.RESULT_OK) {
            EmployeeBasic colleague = data.getParcelableExtra("employeeBasic");
            onColleagueSearchReturned(colleague);
        }
        else if (requestCode == RequestCodeType.INCIDENT_POINT_OF_CONTACT_EMPLOYEE_BASIC.getValue()
                && resultCode == Activity.RESULT_OK) {
            EmployeeBasic pointOfContact = data.getParcelableExtra("employeeBasic");
            onPointOfContactSearchReturned(pointOfContact);
        }
        else if (requestCode == RequestCodeType.INCIDENT_LOCATION_LOCATION_DETAIL.getValue()
                && resultCode == Activity.RESULT_OK) {
            LocationDetail locationDetail = data.getParcelableExtra("locationDetail");
            onLocationTeslaSearchReturned(locationDetail);
        }
        else if (requestCode == RequestCodeType.INCIDENT_LOCATION_JOB_ITEM.getValue()
                && resultCode == Activity.RESULT_OK) {
            JobItem jobItem = data.getParcelableExtra("jobItem");
            onLocationSolarworksSearchReturned(jobItem);
        }
        else if (requestCode == RequestCodeType.INCIDENT_STATE.getValue()
                && resultCode == Activity.RESULT_OK) {
            State locationState = data.getParcelableExtra("state");
            onLocationStateSearchReturned(locationState);
        }
        else if (requestCode == RequestCodeType.INCIDENT_COUNTRY.getValue()
                && resultCode == Activity.RESULT_OK) {
            Country locationCountry = data.getParcelableExtra("country");
            onLocationCountrySearchReturned(locationCountry);
        }
    }
    
    @Override
    public void onResume() {
        // Runs again when this fragment returns from a search, so it redraws the location section
        // from the view model instead of from the result callbacks.
        super.onResume();
        closeKeyboard();
        
        // These checks do not exclude each other. If both a location detail and a job item are
        // stored, the job item text is written last and wins. A stored country reopens the address
        // block and fills the country text.
        if (viewModel.getLocationTesla() != null) {
            incidentLocationSearch.setVisibility(View.VISIBLE);
            incidentLocationSelectedText.setText(String.format("Selected Location: %s", viewModel.getLocationTesla().locationName));
        }
        if (viewModel.getLocationSolarworks() != null) {
            incidentLocationSearch.setVisibility(View.VISIBLE);
            incidentLocationAddress.setVisibility(View.GONE);
            incidentLocationSelectedText.setText(String.format("Selected Location: %s", viewModel.getLocationSolarworks().id));
        }
        if (viewModel.getLocationCountry() != null) {
            incidentLocationAddress.setVisibility(View.VISIBLE);
            countryText.setText(viewModel.getLocationCountry().description);
        }
        
        // The selected-location line shows only when one of the blocks above has written text into
        // it. Otherwise it keeps hiding, including any text left over from before.
        if (StringHelper.hasValue(incidentLocationSelectedText.getText().toString())) {
            incidentLocationSelectedText.setVisibility(View.VISIBLE);
        }
        else {
            incidentLocationSelectedText.setVisibility(View.GONE);
        }
    }
    
    public void onPointOfContactClicked() {
    }
    
    /**
     * Each notify method only forwards a position to its adapter. The caller must change the
     * backing list first, so the adapter's item count matches the change it is told about.
     */
    public void notifyIndividualInserted(int index) {
        assetIndividualRecyclerAdapter.notifyItemInserted(index);
    }
    
    public void notifyIndividualRemoved(int index) {
        assetIndividualRecyclerAdapter.notifyItemRemoved(index);
    }
    
    public void notifyIndividualRangeChanged(int position, int itemCount) {
        assetIndividualRecyclerAdapter.notifyItemRangeChanged(position, itemCount);
    }
    
    public void notifyIndividualChanged(int index) {
        assetIndividualRecyclerAdapter.notifyItemChanged(index);
    }
    
    /**
     * Forwards to the damage adapter in the same way the individual methods do for theirs.
     */
    public void notifyAssetInserted(int index) {
        assetDamageRecyclerAdapter.notifyItemInserted(index);
    }
    
    public void notifyAssetRemoved(int index) {
        assetDamageRecyclerAdapter.notifyItemRemoved(index);
    }
    
    public void notifyAssetRangeChanged(int position, int itemCount) {
        assetDamageRecyclerAdapter.notifyItemRangeChanged(position, itemCount);
    }
    
    public void notifyAssetChanged(int index) {
        assetDamageRecyclerAdapter.notifyItemChanged(index);
    }
    
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months start at 0 and Joda months start at 1. For example, a picked month of
        // 2 becomes March. The day is held until onTimeSet fills in the time.
        pickedDate = new DateTime(year, month + 1, dayOfMonth, 0, 0, 0, 0);
        timePickerDialog.show();
    }
    
    public void onSearchEmployeeClicked() {
    }
    
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Combines the held day with the chosen hour and minute, with seconds and milliseconds set
        // to zero, in the default time zone. For example, a held day of the 5th plus 14:30 gives
        // 14:30:00.000 on the 5th.
        incidentDate = new DateTime(
                pickedDate.getYear(), pickedDate.getMonthOfYear(), pickedDate.getDayOfMonth(), hourOfDay, minute, 0, 0);
        // Uses the same pattern as the initial text in setListeners, so the two always show the
        // date in one format.
        incidentDateTimeText.setText(incidentDate.toString("EEE, MMM d, yyyy '  @  ' hh:mm aaa"));
    }
    
    /**
     * Both search-based location options show the search box and hide the address block. Which
     * search runs is decided later, from the checked button, in onLocationSearchClicked.
     */
    public void onLocationTeslaClicked() {
        clearSearchViews();
        incidentLocationSearch.setVisibility(View.VISIBLE);
        incidentLocationAddress.setVisibility(View.GONE);
        // Expands the search box so the user can type the query at once.
        incidentLocationSearch.setIconified(false);
    }
    
    public void onLocationSolarworksClicked() {
        clearSearchViews();
        incidentLocationSearch.setVisibility(View.VISIBLE);
        incidentLocationAddress.setVisibility(View.GONE);
        incidentLocationSearch.setIconified(false);
    }
    
    /**
     * Hides the search box and shows the manual address fields, which onSubmitClicked reads when
     * this button is checked.
     */
    public void onLocationOtherClicked() {
        clearSearchViews();
        incidentLocationSearch.setVisibility(View.GONE);
        incidentLocationAddress.setVisibility(View.VISIBLE);
    }
    
    public void onLocationCountryClicked() {
        // Sends an empty list as the argument. The chosen country comes back under the
        // INCIDENT_COUNTRY request code.
        navigationManager.openFragment(
                FragmentType.LOCATION_SEARCH, new ArrayList(), this, RequestCodeType.INCIDENT_COUNTRY.getValue());
    }
    
    /**
     * Clears focus so the keyboard closes before navigating. An empty query is ignored. The same
     * search fragment opens with a different request code for each of the first two location
     * buttons, and if neither is checked nothing opens.
     */
    public void onLocationSearchClicked(String searchTerm) {
        incidentLocationSearch.clearFocus();
        if (searchTerm.isEmpty()) {
            return;
        }
        
        if (locationTeslaButton.isChecked()) {
            navigationManager.openFragment(FragmentType.LOCATION_SEARCH, searchTerm, this, RequestCodeType.INCIDENT_LOCATION_LOCATION_DETAIL.getValue());
        }
        else if (locationSolarworksButton.isChecked()) {
            navigationManager.openFragment(FragmentType.LOCATION_SEARCH, searchTerm, this, RequestCodeType.INCIDENT_LOCATION_JOB_ITEM.getValue());
        }
    }
    
    /**
     * Each of these returned-result handlers only stores the value. The views update in onResume
     * when this fragment is shown again.
     */
    private void onLocationTeslaSearchReturned(LocationDetail locationDetail) {
        viewModel.setLocationTesla(locationDetail);
    }
    
    private void onLocationSolarworksSearchReturned(JobItem jobItem) {
        viewModel.setLocationSolarworks(jobItem);
    }
    
    private void onLocationStateSearchReturned(State locationState) {
        viewModel.setLocationState(locationState);
    }
    
    private void onLocationCountrySearchReturned(Country locationCountry) {
        viewModel.setLocationCountry(locationCountry);
    }
    
    /**
     * Showing or hiding the citation field does not clear it, so any number typed stays and is
     * still read on submit.
     */
    public void onCitationYesClicked() {
        clearSearchViews();
        citationEditText.setVisibility(View.VISIBLE);
    }
    
    public void onCitationNoClicked() {
        clearSearchViews();
        citationEditText.setVisibility(View.GONE);
    }
    
    /**
     * Builds a new individual and sets its involvement type from the affected and witness buttons.
     * When neither applies, the type stays unset.
     */
    public void onAddIndividualClicked() {
        clearSearchViews();
        
        ImpactedIndividual individual = new ImpactedIndividual();
        if (affectedButton.isSelected()) {
            individual.involvementType = IncidentInvolvementType.AFFECTED.getValue();
        }
        else if (witnessButton.isSelected()) {
            individual.involvementType = IncidentInvolvementType.WITNESS.getValue();
        }
    }
    
    public void onAddAssetClicked() {
        clearSearchViews();
    }
    
    public void navigateToConfirmation(ConfirmationItem confirmationItem) {
        navigationManager.navigateBack(getActivity());
        navigationManager.openFragment(FragmentType.CONFIRMATION, confirmationItem);
    }
    
    /**
     * A blank message is ignored. The scroll is posted so it runs after the error text is laid
     * out. fling(0) stops any fling in progress, then the view scrolls back to the top.
     */
    public void showValidationMessage(String validationMessage) {
        if (StringHelper.hasValue(validationMessage)) {
            errorText.setText(validationMessage);
            errorText.setVisibility(View.VISIBLE);
            incidentScroll.post(() -> {
                incidentScroll.fling(0);
                incidentScroll.smoothScrollTo(0, 0);
            });
        }
    }
    
    /**
     * An empty term is ignored. The term and the value true are passed together to the employee
     * search, and the chosen employee comes back under INCIDENT_COLLEAGUE_EMPLOYEE_BASIC.
     */
    public void onEmployeeSearched(String searchTerm) {
        if (searchTerm.isEmpty()) {
            return;
        }
        
        List<Object> parameters = new ArrayList<>();
        parameters.add(searchTerm);
        parameters.add(true);
        navigationManager.openFragment(FragmentType.EMPLOYEE_SEARCH, parameters, this, RequestCodeType.INCIDENT_COLLEAGUE_EMPLOYEE_BASIC.getValue());
    }
    
    public void onColleagueSearchReturned(EmployeeBasic colleague) {
        // Copies the picked employee into a new individual and marks it with the internal
        // individual type, a fixed company name and the current user as creator.
        ImpactedIndividual individual = new ImpactedIndividual();
        individual.firstName = colleague.firstName;
        individual.lastName = colleague.lastName;
        individual.email = colleague.email;
        individual.employeeId = colleague.employeeId;
        individual.businessTitle = colleague.businessTitle;
        individual.individualType = IncidentIndividualType.TESLA.getValue();
        individual.companyName = "Tesla";
        individual.createdBy = Session.getEmployeeDetail().username;
        
        // Validation runs before adding. If it returns a message, the individual is dropped and
        // the message is shown instead.
        String validationMessage = viewModel.validateIndividual(individual);
        if (StringHelper.hasValue(validationMessage)) {
            showValidationMessage(validationMessage);
            return;
        }
        
        viewModel.addImpactedIndividual(individual);
    }
    
    /**
     * Changes the involvement type on the individual and writes it back at the same index in the
     * view model's list.
     */
    public void onInvolvementTypeClicked(int index, ImpactedIndividual individual, IncidentInvolvementType involvementType) {
        individual.involvementType = involvementType.getValue();
        viewModel.updateImpactedIndividual(index, individual);
    }
    
    public void onPointOfContactClicked(String searchTerm, int index, ImpactedIndividual individual) {
        // The individual and its index are saved in the view model before the search opens,
        // because the result arrives later in onActivityResult carrying only the employee.
        viewModel.setPointOfContactIndividual(individual);
        viewModel.setPointOfContactIndex(index);
        
        List<Object> parameters = new ArrayList<>();
        parameters.add(searchTerm);
        parameters.add(true);
        navigationManager.openFragment(FragmentType.EMPLOYEE_SEARCH, parameters, this, RequestCodeType.INCIDENT_POINT_OF_CONTACT_EMPLOYEE_BASIC.getValue());
    }
    
    public void onPointOfContactSearchReturned(EmployeeBasic pointOfContact) {
        ImpactedIndividual impactedIndividual = viewModel.getPointOfContactIndividual();
        // The contact is stored by employee id. What is shown depends on the individual's own
        // email: if it has one, the contact's email is shown, otherwise the contact's display
        // name.
        impactedIndividual.teslaPointOfContact = pointOfContact.employeeId;
        if (StringHelper.hasValue(impactedIndividual.email)) {
            impactedIndividual.teslaPointOfContactDisplay = pointOfContact.email;
        }
        else {
            impactedIndividual.teslaPointOfContactDisplay = pointOfContact.displayName;
        }
        // Writes the changed individual back at the index saved in onPointOfContactClicked.
        viewModel.updateImpactedIndividual(viewModel.getPointOfContactIndex(), impactedIndividual);
    }
    
    private void clearSearchViews() {
        // Passing false empties the query without submitting it, so clearing never starts a
        // search.
        incidentLocationSearch.setQuery("", false);
    }
    
    public void onRemoveIndividualClicked(int position) {
    }
    
    public void onRemoveAssetClicked(int position) {
    }
    
    public void onSubmitClicked() {
        // Clearing focus first ends any edit in progress before the fields are read.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) { currentFocus.clearFocus(); }
        
        // The first two options take the location the view model builds from what it has stored.
        // The third option builds one from the trimmed address fields and the current user.
        if (locationTeslaButton.isChecked() || locationSolarworksButton.isChecked()) {
            incidentLocation = viewModel.getIncidentLocation();
        }
        else if (locationOtherButton.isChecked()) {
            incidentLocation = new IncidentLocation();
            incidentLocation.locationType = IncidentLocationType.OTHER.getValue();
            incidentLocation.address1 = addressEditText1.getText().toString().trim();
            incidentLocation.address2 = addressEditText2.getText().toString().trim();
            incidentLocation.intersection = intersectionEditText.getText().toString().trim();
            incidentLocation.city = cityEditText.getText().toString().trim();
            incidentLocation.postalCode = postalCodeEditText.getText().toString().trim();
            incidentLocation.createdBy = Session.getEmployeeDetail().username.trim();
            incidentLocation.state = stateEditText.getText().toString().trim();
            
            // The country code is set only when a country was picked. Otherwise it keeps the
            // IncidentLocation default.
            if (viewModel.getLocationCountry() != null) {
                incidentLocation.countryCode = viewModel.getLocationCountry().countryCode;
            }
        }
        
        // The submission time is now, sent in ISO form, and is separate from the incident date the
        // user picked.
        DateTime submissionDate = new DateTime();
        IncidentForm incidentReport = new IncidentForm();
        incidentReport.createdBy = Session.getEmployeeDetail().username.trim();
        incidentReport.impactedIndividualList = viewModel.getImpactedIndividualList();
        // Sends the picked incident time in ISO form, or null when no time has been chosen.
        incidentReport.incidentDate = (incidentDate != null
                ? incidentDate.toDateTimeISO().toString()
                : null);
        incidentReport.incidentLocation = incidentLocation;
        incidentReport.incidentType = IncidentType.ASSET.getValue();
        incidentReport.isActive = true;
        incidentReport.reporterUsername = Session.getEmployeeDetail().username.trim();
        incidentReport.sourceSystem = getResources().getString(R.string.text_source_system);
        incidentReport.status = "New";
        incidentReport.submissionDate = submissionDate.toDateTimeISO().toString();
        // Exactly one damaged vehicle is sent, built from the asset fields. The owned flag is true
        // only when the Yes button is checked, so an unanswered question counts as false.
        DamagedAutomobile damagedAutomobile = new DamagedAutomobile();
        damagedAutomobile.vehicleType = vehicleTypeSpinner.getSelectedItem().toString();
        damagedAutomobile.yearMakeModel = yearMakeModelEditText.getText().toString().trim();
        damagedAutomobile.vin = vinEditText.getText().toString().trim();
        damagedAutomobile.licensePlate = licensePlateEditText.getText().toString().trim();
        damagedAutomobile.teslaOwnedOrLeased = ownedByTeslaYesButton.isChecked();
        damagedAutomobile.damageDetail = damageToVehicleEditText.getText().toString().trim();
        damagedAutomobile.additionalInfo = additionalInfoEditText.getText().toString().trim();
        incidentReport.damagedAutomobileList = new ArrayList<>();
        incidentReport.damagedAutomobileList.add(damagedAutomobile);
        AccidentDetail accidentDetail = new AccidentDetail();
        // The accident type is the selected enum constant's toString(). citationIssued is true
        // only when Yes is checked.
        accidentDetail.accidentType = accidentTypeSpinner.getSelectedItem().toString();
        accidentDetail.accidentDescription = accidentDescriptionEditText.getText().toString().trim();
        accidentDetail.weatherConditions = weatherDescriptionEditText.getText().toString().trim();
        accidentDetail.citationIssued = citationYesButton.isChecked();
        accidentDetail.citationNumber = citationEditText.getText().toString().trim();
        accidentDetail.agencyName = agencyEditText.getText().toString().trim();
        accidentDetail.agentName = agencyNameEditText.getText().toString().trim();
        accidentDetail.agentReportNumber = agencyNumberEditText.getText().toString().trim();
        incidentReport.accidentDetail = accidentDetail;
        
        // The loading dialog stays open until onPostFormSuccess closes it.
        openLoadingDialog("Supercharging");
        // The reply arrives through the returned observable, bound to this fragment's lifecycle,
        // and is handled in onPostFormSuccess.
        viewModel.postIncidentInjuryForm(incidentReport).observe(this, response -> onPostFormSuccess(response));
    }
    
    /**
     * A null response and a false success both count as failure and show the generic message. A
     * success that carries a message shows that message instead of confirming. Only a success with
     * no message moves on to createConfirmationItem.
     */
    private void onPostFormSuccess(HrosResponse response) {
        closeDialogs();
        
        if (response != null && response.success) {
            if (StringHelper.hasValue(response.message)) {
                showValidationMessage(response.message);
            }
            else {
                viewModel.createConfirmationItem();
            }
        }
        else {
            showValidationMessage("There seems to be a problem submitting your report. Please try again later.");
        }
    }
    
}
