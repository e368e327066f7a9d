/*
 * Collects an injury incident report and submits it. The screen gathers who was involved, a
 * description for each person, when it happened and where. Lists and choices that must survive
 * trips to search screens live in IncidentInjuryViewModel: the impacted individuals, the chosen
 * locations and the pending point-of-contact row. Search results come back through
 * onActivityResult, keyed by request code, and onResume redraws the location state from the view
 * model. Every add or remove first saves the selected person's description, then updates the view
 * model, notifies the recycler adapter and rebuilds the description tabs. Submit assembles an
 * IncidentForm, observes the post result and then shows either a message or the confirmation
 * screen.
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.ImpactedIndividualRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.IncidentIndividualType;
import com.ixvivik.insidetesla.enums.IncidentInvolvementType;
import com.ixvivik.insidetesla.enums.IncidentLocationType;
import com.ixvivik.insidetesla.enums.IncidentType;
import com.ixvivik.insidetesla.enums.RequestCodeType;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.employee.EmployeeBasic;
import com.ixvivik.insidetesla.model.incident.ImpactedIndividual;
import com.ixvivik.insidetesla.model.incident.IncidentForm;
import com.ixvivik.insidetesla.model.incident.IncidentLocation;
import com.ixvivik.insidetesla.model.organization.Country;
import com.ixvivik.insidetesla.model.organization.JobItem;
import com.ixvivik.insidetesla.model.organization.LocationDetail;
import com.ixvivik.insidetesla.model.organization.State;
import com.ixvivik.insidetesla.model.response.HrosResponse;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;
import com.ixvivik.insidetesla.viewmodel.IncidentInjuryViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Acts as the listener for both picker dialogs, so picking a date calls back here and chains
 * straight into the time picker.
 */
public class IncidentInjuryFragment extends BaseLogFragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener
{
    /**
     * Assigned in onCreateView before setListeners runs, because setListeners builds the adapter
     * from the view model's impacted-individual list.
     */
    private IncidentInjuryViewModel viewModel;
    /**
     * The full date and time of the incident. It stays null until both dialogs have been
     * completed, and it is sent as an ISO string on submit.
     */
    private DateTime incidentDate;
    /**
     * Holds the date-only result, at midnight, between onDateSet and onTimeSet.
     */
    private DateTime pickedDate;
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    /**
     * Built on submit, either from the view model or from the address fields. If no location
     * button is checked, it keeps whatever value it had before, which is null at first.
     */
    private IncidentLocation incidentLocation;

    /**
     * Stops the Myself button from adding the signed-in employee twice. Only removing a row whose
     * employeeId matches the session employee clears it.
     */
    private boolean amIAddedToImpactedIndividualList = false;

    // Views
    private TextView errorText;
    private NestedScrollView incidentScroll;

    // Incident Individual Views
    private RadioButton involvedMyselfButton;
    private RadioButton involvedColleaguesButton;
    private RadioButton involvedOthersButton;
    private SearchView colleagueSearch;
    private RelativeLayout involvedAddPerson;
    private RecyclerView impactedIndividualRecycler;
    private ImpactedIndividualRecyclerAdapter impactedIndividualRecyclerAdapter;

    // Involved Others Views
    private EditText firstNameEditText;
    private EditText lastNameEditText;
    private EditText emailEditText;
    private Button addButton;

    // What Happened Views
    private EditText incidentDescriptionEditText;
    private TextView affectsTitle;
    private TextView affectedPersonInfoText;
    private TabLayout affectedPersonTabLayout;
    private EditText affectedPersonEditText;

    // When Where Views
    private TextView incidentDateTimeText;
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
    private TextView countryText;
    private EditText postalCodeEditText;
    private EditText stateEditText;

    // Submit Button
    private Button submitButton;







    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public IncidentInjuryFragment() {}

    /**
     * Takes no arguments, so no Bundle is attached.
     */
    public static IncidentInjuryFragment newInstance() { return new IncidentInjuryFragment(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Passes false for attachToRoot because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_incident_injury, container, false);
        viewModel = getViewModel(IncidentInjuryViewModel.class);
        setupFragment(R.string.title_incident_report, true);

        // Must run before setListeners, which dereferences every view found here.
        setViews(view);
        setListeners();

        return view;
    }

    @Override
    public boolean onBackPressed()
    {
        // Returns false for every press, so this fragment never consumes back itself.
        return false;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
    {
        // DatePicker months are zero-based and Joda months start at 1, so a picked month of 0
        // becomes January (1). The time is left at midnight and replaced once the time dialog
        // reports back.
        pickedDate = new DateTime(year, month + 1, dayOfMonth, 0, 0, 0, 0);
        // Chains the second dialog, so a date alone never sets incidentDate.
        timePickerDialog.show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute)
    {
        // Rebuilds the date with the picked hour and minute, because Joda DateTime is immutable.
        // This relies on onDateSet having run first; pickedDate is null until a date has been
        // picked.
        incidentDate = new DateTime(pickedDate.getYear(), pickedDate.getMonthOfYear(), pickedDate.getDayOfMonth(), hourOfDay, minute, 0, 0);
        // In this pattern the quoted part is literal spacing around '@', hh is the 12-hour hour
        // with a leading zero, and aaa is the AM/PM marker.
        incidentDateTimeText.setText(incidentDate.toString("EEE, MMM d, yyyy '  @  ' hh:mm aaa"));
    }

    /**
     * Looks up each view inside its own section layout instead of from the root.
     */
    public void setViews(View view)
    {
        incidentScroll = view.findViewById(R.id.incidentScroll);
        errorText = view.findViewById(R.id.errorText);

        // Incident Involved Views
        LinearLayout incidentInvolved = view.findViewById(R.id.incidentInvolvedLayout);
        // Both three-button radio groups reuse the ids selectButton1 to selectButton3, so each
        // button must be found inside its own group. Looking them up from the root would return
        // the first match for both groups.
        RadioGroup incidentInvolvedSelectGroup = incidentInvolved.findViewById(R.id.involvedSelect3Basic);

        colleagueSearch = incidentInvolved.findViewById(R.id.colleagueSearch);

        involvedAddPerson = incidentInvolved.findViewById(R.id.involvedAddPerson);

        impactedIndividualRecycler = incidentInvolved.findViewById(R.id.impactedIndividualRecycler);

        involvedMyselfButton = incidentInvolvedSelectGroup.findViewById(R.id.selectButton1);
        involvedColleaguesButton = incidentInvolvedSelectGroup.findViewById(R.id.selectButton2);
        involvedOthersButton = incidentInvolvedSelectGroup.findViewById(R.id.selectButton3);

        // Involved Others Views
        firstNameEditText = involvedAddPerson.findViewById(R.id.firstNameEditText);
        lastNameEditText = involvedAddPerson.findViewById(R.id.lastNameEditText);
        emailEditText = involvedAddPerson.findViewById(R.id.emailEditText);
        addButton = involvedAddPerson.findViewById(R.id.addButton);

        // What Happened Views
        LinearLayout whatHappened = view.findViewById(R.id.whatHappenedLayout);

        incidentDescriptionEditText = whatHappened.findViewById(R.id.incidentDescriptionEditText);
        affectsTitle = whatHappened.findViewById(R.id.affectsTitle);
        affectedPersonInfoText = whatHappened.findViewById(R.id.affectedPersonInfoText);
        affectedPersonTabLayout = whatHappened.findViewById(R.id.affectedPersonTabLayout);
        affectedPersonEditText = whatHappened.findViewById(R.id.affectedPersonEditText);

        // When Where Views
        LinearLayout whenWhere = view.findViewById(R.id.whenWhereLayout);

        incidentDateTimeText = whenWhere.findViewById(R.id.incidentDateTimeText);

        incidentLocationSearch = whenWhere.findViewById(R.id.incidentLocationSearch);

        incidentLocationAddress = whenWhere.findViewById(R.id.incidentLocationAddress);
        incidentLocationSelectedText = whenWhere.findViewById(R.id.incidentLocationSelectedText);

        RadioGroup incidentLocationSelectGroup = whenWhere.findViewById(R.id.incidentLocationSelect3Basic);

        // These ids repeat the ones in the involvement group, which is why the lookup is scoped to
        // incidentLocationSelectGroup.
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

        // Submit Button
        submitButton = view.findViewById(R.id.submitButton);
    }

    /**
     * Also sets the button labels and the initial date text. It needs setViews to have run and
     * viewModel to be assigned.
     */
    public void setListeners()
    {
        involvedMyselfButton.setText(R.string.button_incident_myself);
        involvedColleaguesButton.setText(R.string.button_incident_colleagues);
        involvedOthersButton.setText(R.string.button_incident_others);

        // incidentDate is a field, so if the view is rebuilt on this same instance the earlier
        // choice reappears. Otherwise the prompt string is shown.
        if(incidentDate != null)
        { incidentDateTimeText.setText(incidentDate.toString("EEE, MMM d, yyyy '  @  ' hh:mm aaa"));
        } else { incidentDateTimeText.setText(R.string.text_incident_select_date_time); }

        locationTeslaButton.setText(R.string.button_incident_tesla);
        locationSolarworksButton.setText(R.string.button_incident_solarworks);
        locationOtherButton.setText(R.string.button_incident_other);

        involvedMyselfButton.setOnClickListener(view -> onInvolvedMyselfClicked());
        involvedColleaguesButton.setOnClickListener(view -> onInvolvedColleagueClicked());
        involvedOthersButton.setOnClickListener(view -> onInvolvedOthersClicked());

        addButton.setOnClickListener(view -> onAddInvolvedOtherClicked());

        // Tapping the collapsed search view expands it for typing.
        colleagueSearch.setOnClickListener(view -> colleagueSearch.setIconified(false));
        colleagueSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            // Only a submitted query starts a search. Returning true from the change handler means
            // typing alone does nothing.
            @Override public boolean onQueryTextSubmit(String query) { onColleagueSearchClicked(query); return true; }
            @Override public boolean onQueryTextChange(String newText) { return true; }
        });

        // The adapter is given the view model's list, and changes to it are signalled through the
        // notifyImpactedIndividual methods below.
        impactedIndividualRecyclerAdapter = new ImpactedIndividualRecyclerAdapter(viewModel.getImpactedIndividualList(), null, new ImpactedIndividualRecyclerAdapter.OnItemClickListener()
        {
            @Override
            public void onRemoveClicked(int position, String employeeId)
            {
                onRemoveImpactedIndividualClicked(position, employeeId);
            }

            @Override
            public void onInvolvementTypeChanged(int position, ImpactedIndividual model)
            {
                // The model stores the involvement type as a string, so it is turned into the enum
                // here and stored back as its value in onInvolvementTypeClicked.
                IncidentInvolvementType involvementType = IncidentInvolvementType.fromString(model.involvementType);
                onInvolvementTypeClicked(position, model, involvementType);
            }

            @Override
            public void onSearchClicked(String searchTerm, int position, ImpactedIndividual model)
            {
                onPointOfContactSearchClicked(searchTerm, position, model);
            }

            @Override
            public void onDriversLicenseTextChanged(int position, ImpactedIndividual model) { }
        });

        // Nested scrolling is disabled so the list scrolls together with the outer
        // NestedScrollView instead of on its own.
        impactedIndividualRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        impactedIndividualRecycler.setNestedScrollingEnabled(false);
        impactedIndividualRecycler.setAdapter(impactedIndividualRecyclerAdapter);

        affectedPersonTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // A tab's position doubles as an index into the impacted-individual list, because
                // refreshAffectedDescriptionTabList adds one tab per person in list order.
                viewModel.setSelectedAffectedTabIndex(tab.getPosition());

                try
                {
                    // One EditText serves all tabs, so the newly selected person's saved
                    // description is loaded into it, or it is cleared when there is none.
                    ImpactedIndividual individual = viewModel.getImpactedIndividualList().get(tab.getPosition());

                    if(StringHelper.hasValue(individual.description)) { affectedPersonEditText.setText(individual.description); }
                    else { affectedPersonEditText.setText(""); }
                }
                catch(Exception exception) { /* Do nothing ... There may be an exception if trying to get an index of a position that is out of range */ }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
                try
                {
                    // TabLayout reports the old tab as unselected before it reports the new one as
                    // selected. The EditText therefore still holds the departing person's text
                    // here and is saved before onTabSelected overwrites it.
                    ImpactedIndividual individual = viewModel.getImpactedIndividualList().get(tab.getPosition());
                    individual.description = affectedPersonEditText.getText().toString();

                    viewModel.updateImpactedIndividual(tab.getPosition(), individual);
                }
                catch(Exception exception) { /* Do nothing ... There may be an exception if trying to get an index of a position that is out of range */ }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });

        // Saves when focus leaves, so text typed before tapping elsewhere reaches the model.
        // onSubmitClicked relies on this by clearing focus first.
        affectedPersonEditText.setOnFocusChangeListener((view, hasFocus) ->
        {
            if(!hasFocus)
            { saveAffectedDescriptionForSelectedTab(); }
        });

        // DatePickerDialog expects a zero-based month
        datePickerDialog = new DatePickerDialog(Objects.requireNonNull(getContext()), this, DateTime.now().getYear(), DateTime.now().getMonthOfYear() - 1, DateTime.now().getDayOfMonth());
        // Caps the picker at the current moment so no future date can be chosen. The picker opens
        // on today.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());

        // Starts at 00:00 in 12-hour mode, and the same dialog is reused for every pick.
        timePickerDialog = new TimePickerDialog(getContext(), this, 0, 0, false);

        // Tapping the date text starts the date-then-time chain.
        incidentDateTimeText.setOnClickListener(view -> datePickerDialog.show());

        locationTeslaButton.setOnClickListener(view -> onLocationTeslaClicked());
        locationSolarworksButton.setOnClickListener(view -> onLocationSolarworksClicked());
        locationOtherButton.setOnClickListener(view -> onLocationOtherClicked());

        // Opens the location search with an empty parameter list and the country request code. The
        // result arrives in onActivityResult.
        countryText.setOnClickListener(view -> onLocationCountryClicked());

        incidentLocationSearch.setOnClickListener(view -> incidentLocationSearch.setIconified(false));
        incidentLocationSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override public boolean onQueryTextSubmit(String query) { onLocationSearchClicked(query); return true; }
            @Override public boolean onQueryTextChange(String newText) { return true; }
        });

        submitButton.setOnClickListener(view -> onSubmitClicked());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Each branch requires RESULT_OK, so cancelled searches change nothing. The request code
        // decides which extra key and which type are read. Location, state and country results are
        // only stored in the view model, and onResume draws them.
        if(requestCode == RequestCodeType.INCIDENT_COLLEAGUE_EMPLOYEE_BASIC.getValue() && resultCode == Activity.RESULT_OK)
        { onColleagueSearchReturned((EmployeeBasic) data.getParcelableExtra("employeeBasic")); }

        else if(requestCode == RequestCodeType.INCIDENT_POINT_OF_CONTACT_EMPLOYEE_BASIC.getValue() && resultCode == Activity.RESULT_OK)
        { onPointOfContactSearchReturned((EmployeeBasic) data.getParcelableExtra("employeeBasic")); }

        else if(requestCode == RequestCodeType.INCIDENT_LOCATION_LOCATION_DETAIL.getValue() && resultCode == Activity.RESULT_OK)
        { onLocationTeslaSearchReturned((LocationDetail) data.getParcelableExtra("locationDetail")); }

        else if(requestCode == RequestCodeType.INCIDENT_LOCATION_JOB_ITEM.getValue() && resultCode == Activity.RESULT_OK)
        { onLocationSolarworksSearchReturned((JobItem) data.getParcelableExtra("jobItem")); }

        else if(requestCode == RequestCodeType.INCIDENT_STATE.getValue() && resultCode == Activity.RESULT_OK)
        { onLocationStateSearchReturned((State) data.getParcelableExtra("state")); }

        else if(requestCode == RequestCodeType.INCIDENT_COUNTRY.getValue() && resultCode == Activity.RESULT_OK)
        { onLocationCountrySearchReturned((Country) data.getParcelableExtra("country")); }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Saves the current text, then rebuilds the tabs, because a returning search may have
        // changed the list. Rebuilding removes every tab, so saving has to come first. The first
        // tab added becomes selected, which loads that person's description.
        saveAffectedDescriptionForSelectedTab();
        refreshAffectedDescriptionTabList();
        closeKeyboard();

        // The Tesla and Solarworks checks both run. If both are set, the Solarworks text is
        // written last and is the one that shows.
        if(viewModel.getLocationTesla() != null)
        {
            incidentLocationSearch.setVisibility(View.VISIBLE);
            incidentLocationSelectedText.setText(String.format("Selected Location: %s", viewModel.getLocationTesla().locationName));
        }

        if(viewModel.getLocationSolarworks() != null)
        {
            incidentLocationSearch.setVisibility(View.VISIBLE);
            incidentLocationAddress.setVisibility(View.GONE);
            incidentLocationSelectedText.setText(String.format("Selected Location: %s", viewModel.getLocationSolarworks().id));
        }

        // A chosen country implies the manual address path, so the address form is shown and the
        // country's description is displayed.
        if(viewModel.getLocationCountry() != null)
        {
            incidentLocationAddress.setVisibility(View.VISIBLE);
            countryText.setText(viewModel.getLocationCountry().description);
        }

        // Hides the label when no location name has been written into it.
        if(StringHelper.hasValue(incidentLocationSelectedText.getText().toString()))
        { incidentLocationSelectedText.setVisibility(View.VISIBLE); }
        else { incidentLocationSelectedText.setVisibility(View.GONE); }
    }

    /**
     * These four methods pass change notifications straight to the recycler adapter, using
     * positions in the view model's list.
     */
    public void notifyImpactedIndividualInserted(int position)
    { impactedIndividualRecyclerAdapter.notifyItemInserted(position); }

    public void notifyImpactedIndividualRemoved(int position)
    { impactedIndividualRecyclerAdapter.notifyItemRemoved(position); }

    public void notifyImpactedIndividualRangeChanged(int position, int itemCount)
    { impactedIndividualRecyclerAdapter.notifyItemRangeChanged(position, itemCount); }

    public void notifyImpactedIndividualChanged(int position)
    { impactedIndividualRecyclerAdapter.notifyItemChanged(position); }

    public void navigateToConfirmation(ConfirmationItem confirmationItem)
    {
        // Goes back first and then opens the confirmation fragment with the given item.
        navigationManager.navigateBack(getActivity());
        navigationManager.openFragment(FragmentType.CONFIRMATION, confirmationItem);
    }

    /**
     * A null or empty message does nothing, so an error that is already showing stays visible.
     */
    public void showValidationMessage(String message)
    {
        if(StringHelper.hasValue(message))
        {
            errorText.setText(message);
            errorText.setVisibility(View.VISIBLE);

            // Posted so it runs after the new error text is laid out. fling(0) halts any scroll in
            // progress before smoothScrollTo moves to the top.
            incidentScroll.post(() ->
            {
                incidentScroll.fling(0);
                incidentScroll.smoothScrollTo(0,0);
            });
        }
    }

    // Button accessor methods
    public void onInvolvedMyselfClicked()
    {
        // Myself hides both entry panels and adds the session employee at most once.
        clearSearchViews();
        colleagueSearch.setVisibility(View.GONE);
        involvedAddPerson.setVisibility(View.GONE);

        if(amIAddedToImpactedIndividualList) { return; } // return if 'myself' Employee Detail is already in the list

        ImpactedIndividual impactedIndividual = new ImpactedIndividual();
        impactedIndividual.firstName = Session.getEmployeeDetail().firstName;
        impactedIndividual.lastName = Session.getEmployeeDetail().lastName;
        impactedIndividual.email = Session.getEmployeeDetail().email;
        impactedIndividual.employeeId = Session.getEmployeeDetail().employeeId;
        impactedIndividual.businessTitle = Session.getEmployeeDetail().jobTitle;
        impactedIndividual.individualType = IncidentIndividualType.TESLA.getValue();
        impactedIndividual.companyName = "Tesla";
        impactedIndividual.createdBy = Session.getEmployeeDetail().username;

        String message = viewModel.validateIndividual(impactedIndividual);
        // A non-empty validation message is shown and nothing is added. The flag below is set only
        // after a successful add, so a rejected attempt can be retried.
        if(StringHelper.hasValue(message)) { showValidationMessage(message); return; }

        addImpactedIndividual(impactedIndividual);
        amIAddedToImpactedIndividualList = true;
    }

    public void onInvolvedColleagueClicked()
    {
        // Clears any leftover query and expands the colleague search so the user can type straight
        // away.
        clearSearchViews();
        colleagueSearch.setVisibility(View.VISIBLE);
        involvedAddPerson.setVisibility(View.GONE);

        colleagueSearch.setIconified(false);
    }

    public void onInvolvedOthersClicked()
    {
        // Shows the manual name and email form and hides the colleague search.
        clearSearchViews();
        colleagueSearch.setVisibility(View.GONE);
        involvedAddPerson.setVisibility(View.VISIBLE);
    }

    public void onColleagueSearchClicked(String searchTerm)
    {
        // Drops focus from the search box before leaving. An empty term starts no search.
        colleagueSearch.clearFocus();

        if(!searchTerm.isEmpty())
        {
            // The parameters are the search term followed by a true flag. The chosen employee
            // comes back under the colleague request code.
            List<Object> params = new ArrayList<>();
            params.add(searchTerm);
            params.add(true);
            navigationManager.openFragment(FragmentType.EMPLOYEE_SEARCH, params, this, RequestCodeType.INCIDENT_COLLEAGUE_EMPLOYEE_BASIC.getValue());
        }
    }

    public void onColleagueSearchReturned(EmployeeBasic employeeBasic)
    {
        // Builds the row from the search result in the same way as the Myself entry. It does not
        // touch amIAddedToImpactedIndividualList.
        ImpactedIndividual impactedIndividual = new ImpactedIndividual();
        impactedIndividual.firstName = employeeBasic.firstName;
        impactedIndividual.lastName = employeeBasic.lastName;
        impactedIndividual.email = employeeBasic.email;
        impactedIndividual.employeeId = employeeBasic.employeeId;
        impactedIndividual.businessTitle = employeeBasic.businessTitle;
        impactedIndividual.individualType = IncidentIndividualType.TESLA.getValue();
        impactedIndividual.companyName = "Tesla";
        impactedIndividual.createdBy = Session.getEmployeeDetail().username;

        String message = viewModel.validateIndividual(impactedIndividual);
        if(StringHelper.hasValue(message)) { showValidationMessage(message); return; }

        addImpactedIndividual(impactedIndividual);
    }

    public void onAddInvolvedOtherClicked()
    {
        // A manual entry has no employeeId and an empty company name, and it carries the NON_TESLA
        // type value.
        ImpactedIndividual impactedIndividual = new ImpactedIndividual();
        impactedIndividual.firstName = firstNameEditText.getText().toString();
        impactedIndividual.lastName = lastNameEditText.getText().toString();
        impactedIndividual.email = emailEditText.getText().toString();
        impactedIndividual.individualType = IncidentIndividualType.NON_TESLA.getValue();
        impactedIndividual.companyName = "";
        impactedIndividual.createdBy = Session.getEmployeeDetail().username;

        String message = viewModel.validateIndividual(impactedIndividual);
        if(StringHelper.hasValue(message)) { showValidationMessage(message); return; }

        // The inputs are cleared only after validation passes, so a rejected entry stays editable.
        firstNameEditText.setText("");
        lastNameEditText.setText("");
        emailEditText.setText("");
        closeKeyboard();

        addImpactedIndividual(impactedIndividual);
    }

    public void onRemoveImpactedIndividualClicked(int position, String employeeId)
    {
        // The flag is reset only when both ids are present and equal. Manual entries carry no
        // employeeId, so removing one never resets it.
        if(StringHelper.hasValue(Session.getEmployeeDetail().employeeId) && StringHelper.hasValue(employeeId))
        {
            if(employeeId.equals(Session.getEmployeeDetail().employeeId))
            { amIAddedToImpactedIndividualList = false; }
        }

        removeImpactedIndividual(position);
    }

    public void onInvolvementTypeClicked(int position, ImpactedIndividual impactedIndividual, IncidentInvolvementType involvementType)
    {
        // Writes the new type onto the row model and pushes it back into the view model at the
        // same position.
        impactedIndividual.involvementType = involvementType.getValue();
        viewModel.updateImpactedIndividual(position, impactedIndividual);
    }

    public void onPointOfContactSearchClicked(String searchTerm, int position, ImpactedIndividual impactedIndividual)
    {
        // The search result comes back through onActivityResult with no row information, so the
        // row and its index are remembered here.
        viewModel.setPointOfContactIndividual(impactedIndividual);
        viewModel.setPointOfContactIndex(position);

        List<Object> params = new ArrayList<>();
        params.add(searchTerm);
        params.add(true);
        navigationManager.openFragment(FragmentType.EMPLOYEE_SEARCH, params, this, RequestCodeType.INCIDENT_POINT_OF_CONTACT_EMPLOYEE_BASIC.getValue());
    }

    public void onPointOfContactSearchReturned(EmployeeBasic employeeBasic)
    {
        ImpactedIndividual individual = viewModel.getPointOfContactIndividual();
        individual.teslaPointOfContact = employeeBasic.employeeId;

        // The display field depends on the impacted person, not on the contact. If the row has an
        // email, the contact's email is shown; otherwise the contact's display name is shown.
        if(StringHelper.hasValue(individual.email)) { individual.teslaPointOfContactDisplay = employeeBasic.email; }
        else { individual.teslaPointOfContactDisplay = employeeBasic.displayName; }

        // Writes the row back at the index stored when the search began.
        viewModel.updateImpactedIndividual(viewModel.getPointOfContactIndex(), individual);
    }

    public void refreshAffectedDescriptionTabList()
    {
        // All tabs are removed first so the tab count always equals the list size. Each new tab is
        // labelled with the person's first name.
        affectedPersonTabLayout.removeAllTabs();
        List<ImpactedIndividual> impactedIndividualList = viewModel.getImpactedIndividualList();

        // With nobody listed, the whole description section is hidden. Otherwise it is shown.
        if(impactedIndividualList.size() < 1)
        {
            affectsTitle.setVisibility(View.GONE);
            affectedPersonInfoText.setVisibility(View.GONE);
            affectedPersonTabLayout.setVisibility(View.GONE);
            affectedPersonEditText.setVisibility(View.GONE);
        }
        else
        {
            affectsTitle.setVisibility(View.VISIBLE);
            affectedPersonInfoText.setVisibility(View.VISIBLE);
            affectedPersonTabLayout.setVisibility(View.VISIBLE);
            affectedPersonEditText.setVisibility(View.VISIBLE);
        }

        // Tabs are added in list order, and the tab listeners depend on that order to map
        // positions to people.
        for(int i = 0; i < impactedIndividualList.size(); ++i)
        {
            ImpactedIndividual individual = impactedIndividualList.get(i);
            TabLayout.Tab tab = affectedPersonTabLayout.newTab();
            tab.setText(individual.firstName);

            affectedPersonTabLayout.addTab(tab);
        }
    }

    public void onLocationTeslaClicked()
    {
        // Tesla and Solarworks give the same UI. Which search actually runs is decided later in
        // onLocationSearchClicked, by which button is checked.
        clearSearchViews();
        incidentLocationSearch.setVisibility(View.VISIBLE);
        incidentLocationAddress.setVisibility(View.GONE);

        incidentLocationSearch.setIconified(false);
    }

    public void onLocationSolarworksClicked()
    {
        // Identical to the Tesla case. The request code is chosen later, from the checked button.
        clearSearchViews();
        incidentLocationSearch.setVisibility(View.VISIBLE);
        incidentLocationAddress.setVisibility(View.GONE);

        incidentLocationSearch.setIconified(false);
    }

    public void onLocationOtherClicked()
    {
        // The Other choice swaps the search box for the manual address form.
        clearSearchViews();
        incidentLocationSearch.setVisibility(View.GONE);
        incidentLocationAddress.setVisibility(View.VISIBLE);
    }

    public void onLocationStateClicked()
    { navigationManager.openFragment(FragmentType.LOCATION_SEARCH, new ArrayList(), this, RequestCodeType.INCIDENT_STATE.getValue()); }

    public void onLocationCountryClicked()
    { navigationManager.openFragment(FragmentType.LOCATION_SEARCH, new ArrayList(), this, RequestCodeType.INCIDENT_COUNTRY.getValue()); }

    public void onLocationSearchClicked(String searchTerm)
    {
        // The term is passed as a plain String, unlike the list used for employee search. If
        // neither search button is checked, or the term is empty, nothing opens.
        incidentLocationSearch.clearFocus();

        if(!searchTerm.isEmpty())
        {
            if(locationTeslaButton.isChecked())
            { navigationManager.openFragment(FragmentType.LOCATION_SEARCH, searchTerm, this, RequestCodeType.INCIDENT_LOCATION_LOCATION_DETAIL.getValue()); }
            else if(locationSolarworksButton.isChecked())
            { navigationManager.openFragment(FragmentType.LOCATION_SEARCH, searchTerm, this, RequestCodeType.INCIDENT_LOCATION_JOB_ITEM.getValue()); }
        }
    }



    // Private methods
    private void addImpactedIndividual(ImpactedIndividual impactedIndividual)
    {
        // Saves first, so typed text stays with the right person before positions shift. A null
        // position falls back to 0.
        saveAffectedDescriptionForSelectedTab();
        Integer position = viewModel.addImpactedIndividual(impactedIndividual);
        if(position == null) { position = 0; }

        notifyImpactedIndividualInserted(position);
        // Rebinds rows from the insert point onward so the position-based adapter callbacks use
        // current indexes. For example, an insert at 2 with 3 items gives insert(2) and then
        // rangeChanged(2, 3).
        notifyImpactedIndividualRangeChanged(position, viewModel.getImpactedIndividualList().size());

        refreshAffectedDescriptionTabList();
    }

    private void removeImpactedIndividual(int position)
    {
        // Saves before removing for the same reason as adding, then notifies the adapter and
        // rebuilds the tabs.
        saveAffectedDescriptionForSelectedTab();
        viewModel.removeImpactedIndividual(position);

        notifyImpactedIndividualRemoved(position);
        notifyImpactedIndividualRangeChanged(position, viewModel.getImpactedIndividualList().size());

        refreshAffectedDescriptionTabList();
    }

    /**
     * The returned location, state and country are only stored in the view model. onResume
     * reflects them on screen.
     */
    private void onLocationTeslaSearchReturned(LocationDetail locationDetail)
    { viewModel.setLocationTesla(locationDetail); }

    private void onLocationSolarworksSearchReturned(JobItem jobItem)
    { viewModel.setLocationSolarworks(jobItem); }

    private void onLocationStateSearchReturned(State state)
    { viewModel.setLocationState(state); }

    private void onLocationCountrySearchReturned(Country country)
    { viewModel.setLocationCountry(country); }

    private void saveAffectedDescriptionForSelectedTab()
    {
        // The position is -1 when no tab is selected, for example when the list is empty, and then
        // there is nothing to save.
        int position = affectedPersonTabLayout.getSelectedTabPosition();

        if(position < 0) { return; }

        ImpactedIndividual individual = viewModel.getImpactedIndividualList().get(position);
        // Copies the shared EditText text into the person at the selected tab and writes that
        // person back into the view model.
        individual.description = affectedPersonEditText.getText().toString();

        viewModel.updateImpactedIndividual(position, individual);
    }

    private void clearSearchViews()
    {
        // Passing false clears the text without submitting an empty query.
        colleagueSearch.setQuery("", false);
        incidentLocationSearch.setQuery("", false);
    }

    public void onSubmitClicked()
    {
        // Clearing focus fires the description field's focus listener, which saves the current
        // person's text before the list goes into the form.
        View view = getCurrentFocus();
        if(view != null) { view.clearFocus(); }

        // Tesla and Solarworks take their location from the view model. Other builds one from the
        // trimmed address fields.
        if(locationTeslaButton.isChecked() || locationSolarworksButton.isChecked()) { incidentLocation = viewModel.getIncidentLocation(); }
        else if(locationOtherButton.isChecked())
        {
            incidentLocation = new IncidentLocation();
            incidentLocation.locationType = IncidentLocationType.OTHER.getValue();
            incidentLocation.address1 = addressEditText1.getText().toString().trim();
            incidentLocation.address2 = addressEditText2.getText().toString().trim();
            incidentLocation.intersection = intersectionEditText.getText().toString().trim();
            incidentLocation.city = cityEditText.getText().toString().trim();
            incidentLocation.postalCode = postalCodeEditText.getText().toString().trim();
            incidentLocation.createdBy = Session.getEmployeeDetail().username.trim();
            incidentLocation.state = stateEditText.getText().toString().trim();

            // The country code is set only if a country was picked.
            if(viewModel.getLocationCountry() != null) { incidentLocation.countryCode = viewModel.getLocationCountry().countryCode; }
        }

        // The submission time is taken at the moment the form is built.
        DateTime now = new DateTime();

        IncidentForm incidentForm = new IncidentForm();
        incidentForm.createdBy = Session.getEmployeeDetail().username.trim();
        incidentForm.description = incidentDescriptionEditText.getText().toString().trim();
        // The form gets the same list the adapter and tabs use, with descriptions already saved.
        incidentForm.impactedIndividualList = viewModel.getImpactedIndividualList();

        // toDateTimeISO switches to the ISO chronology, so toString gives an ISO-8601 timestamp
        // with its offset. Without a picked date, the field is left null.
        if(incidentDate != null) { incidentForm.incidentDate = incidentDate.toDateTimeISO().toString(); }
        else { incidentForm.incidentDate = null; }

        incidentForm.incidentLocation = incidentLocation;
        incidentForm.incidentType = IncidentType.INJURY.getValue();
        incidentForm.isActive = true;
        incidentForm.reporterUsername = Session.getEmployeeDetail().username.trim();
        incidentForm.sourceSystem = getResources().getString(R.string.text_source_system);
        incidentForm.status = "New";
        incidentForm.submissionDate = now.toDateTimeISO().toString();

        // This loading dialog is closed in onPostFormSuccess, whatever the outcome.
        openLoadingDialog("Supercharging");
        // Observes the returned result with this fragment as the lifecycle owner, then handles it
        // in onPostFormSuccess.
        viewModel.postIncidentInjuryForm(incidentForm).observe(this, this::onPostFormSuccess);
    }

    private void onPostFormSuccess(HrosResponse response)
    {
        closeDialogs();

        // A successful response with a message shows that message and stays on this screen.
        // Success with no message goes to confirmation. A null or failed response shows a generic
        // error.
        if(response != null && response.success)
        {
            if(StringHelper.hasValue(response.message))
            { showValidationMessage(response.message); }
            else { navigateToConfirmation(viewModel.createConfirmationItem()); }
        }
        else
        { showValidationMessage("There seems to be a problem submitting your report. Please try again later."); }
    }



}
