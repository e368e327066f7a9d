/*
 * Builds an incident report form at run time by inflating section views into one vertical layout,
 * numbering each section title by the order in which it is added. An injury report gets three
 * sections; any other type also gets a vehicle damage section, and the automobile type also shows
 * weather and citation fields. Impacted individuals, the point-of-contact lookup and the chosen
 * locations are held in the view model, while text boxes, picked dates and yes/no flags are held
 * in fields of the fragment. Searches open other fragments with a request code. Their results come
 * back through onActivityResult and are written to the view model, and onResume shows them on
 * screen. On submit, every section is gathered into one IncidentForm and posted; the response
 * either shows an error at the top of the form or moves on to a confirmation screen.
 */
package com.ixvivik.insidetesla.fragment;

import android.animation.LayoutTransition;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.material.tabs.TabLayout;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.ImpactedIndividualRecyclerAdapter;
import com.ixvivik.insidetesla.adapter.IncidentAssetDamageRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.IncidentAssetVehicleType;
import com.ixvivik.insidetesla.enums.IncidentIndividualType;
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
import com.ixvivik.insidetesla.model.response.HrosResponse;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;
import com.ixvivik.insidetesla.viewmodel.IncidentFormViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

import static android.app.Activity.RESULT_OK;

/**
 * Implements both dialog listener interfaces so that the date and time dialogs built in
 * includeWhenWhere can report back to this same instance, which then decides which date field the
 * pick belongs to.
 */
public class IncidentFormFragment extends BaseLogFragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener{
    public static IncidentFormFragment newInstance(){
        IncidentFormFragment fragment = new IncidentFormFragment();

        return fragment;
    }

    /**
     * Stores the incident type string in the argument bundle, where onCreate reads it back, so the
     * value comes from the arguments rather than from a field set by the caller. onCreateView
     * compares the value with the INJURY value and includeWhatHappened compares it with the
     * AUTOMOBILE value.
     */
    public static IncidentFormFragment newInstance(String incidentType){
        IncidentFormFragment fragment = new IncidentFormFragment();
        Bundle args = new Bundle();
        args.putString(INCIDENT_TYPE, incidentType);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Bundle key shared by newInstance and onCreate; both must use the same key or the type is
     * lost.
     */
    private static final String INCIDENT_TYPE = "incidentType";
    private IncidentFormViewModel viewModel;
    private NestedScrollView incidentScroll;
    private LinearLayout incidentLayout;
    private TextView errorText;

    // WHO INVOLVED
    private SearchView colleagueSearch;
    private RelativeLayout involvedAddPerson;
    private EditText firstNameEditText;
    private EditText lastNameEditText;
    private EditText emailEditText;
    /**
     * Reset to false only by onRemoveImpactedIndividualClicked when the removed entry carries the
     * session user's employee id, which lets the user add themselves again.
     */
    private boolean amIAddedToImpactedIndividualList = false; // When user clicks "myself" button, populate data of user currently in session and set flag to TRUE so it doesn't recreate that individual
    private ImpactedIndividualRecyclerAdapter impactedIndividualRecyclerAdapter;

    // AUTOMOBILE DAMAGE
    private boolean ownedOrLeasedByTesla;
    private boolean towed;
    private Spinner vehicleTypeSpinner;
    private EditText yearMakeModelEditText;
    private EditText vinEditText;
    private EditText licensePlateEditText;
    private EditText damageToVehicleEditText;
    private EditText additionalInfoEditText;
    private IncidentAssetDamageRecyclerAdapter autoDamageRecyclerAdapter;

    // WHAT HAPPENED
    private EditText incidentDescriptionEditText;
    private LinearLayout affectedLayout;
    private TabLayout affectedPersonTabLayout;
    private EditText affectedPersonEditText;
    private EditText weatherDescriptionEditText; // automobile damage only
    /**
     * Starts false and is set only by the citation yes and no buttons, which also show or hide the
     * agency fields.
     */
    private boolean citationIssued; // automobile damage only
    private LinearLayout citationAgencyLayout; // automobile damage only
    private EditText citationEditText; // automobile damage only
    private EditText agencyEditText; // automobile damage only
    private EditText agentNameEditText; // automobile damage only
    private EditText agentNumberEditText; // automobile damage only

    // WHEN WHERE
    private DateTime incidentDate;
    /**
     * Null until picked; when it stays null, the reported date is filled with the submission time.
     */
    private DateTime reportedDate;
    /**
     * Holds only the year, month and day between the date dialog and the time dialog; the chosen
     * hour and minute are added in onTimeSet.
     */
    private DateTime pickedDate;
    private TextView incidentDateTimeText;
    private TextView reportedDateTimeText;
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
     * Assigned only in onSubmitClicked, and only when one of the three location buttons is
     * checked; otherwise it keeps whatever an earlier submit put there, which starts as null.
     */
    private IncidentLocation incidentLocation;
    /**
     * These two flags are always set as an opposite pair by the date label click listeners, and
     * they tell onTimeSet which date the shared dialogs are filling.
     */
    private boolean incidentDateSelected;
    private boolean reportedDateSelected;
    /**
     * A single date dialog and a single time dialog serve both the incident and the reported date
     * labels.
     */
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;

    private String incidentType;

    public IncidentFormFragment(){
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            incidentType = getArguments().getString(INCIDENT_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_incident_form, container, false);

        // Must be assigned before the sections are built, because includeWhoInvolved reads the
        // individual list and involvement options from it while building its adapter.
        viewModel = getViewModel(IncidentFormViewModel.class);
        setupFragment(R.string.title_incident_report, true);
        // setViews has to run before any include method, since each of them appends its view to
        // incidentLayout.
        setViews(view);

        // Any type other than the injury value takes the asset layout, including the automobile
        // type, whose extra fields are shown inside includeWhatHappened.
        if(incidentType.equals(IncidentType.INJURY.getValue())){
            setupInjury();
        }else{
            setupAsset();
        }

        return view;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months run from 0 to 11, and Joda months run from 1 to 12. For example,
        // picking March arrives as month 2 and is stored as month 3. The picked day is held here
        // and reaches its field only in onTimeSet.
        pickedDate = new DateTime(year, month + 1, dayOfMonth, 0, 0, 0, 0);
        // The date pick always leads into the time pick, so a date only reaches its field and
        // label after a time is also chosen. Cancelling the time dialog keeps the old value.
        timePickerDialog.show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // When neither flag is set, the chosen time is dropped and no field changes.
        if(incidentDateSelected){
            // This builds the DateTime from the date that onDateSet just stored, keeping year,
            // month and day and adding the chosen hour and minute. If onDateSet has not run first,
            // pickedDate is null and this line fails.
            incidentDate = new DateTime(pickedDate.getYear(), pickedDate.getMonthOfYear(), pickedDate.getDayOfMonth(), hourOfDay, minute, 0, 0);
            // In this Joda pattern, text in single quotes is printed as is, hh is the 12-hour
            // clock with two digits and aaa is the AM or PM marker, so an hour of 15 and a minute
            // of 7 show as 03:07 PM.
            incidentDateTimeText.setText(incidentDate.toString("EEE, MMM d, yyyy '  @  ' hh:mm aaa"));
        } else if (reportedDateSelected){
            reportedDate = new DateTime(pickedDate.getYear(), pickedDate.getMonthOfYear(), pickedDate.getDayOfMonth(), hourOfDay, minute, 0, 0);
            reportedDateTimeText.setText(reportedDate.toString("EEE, MMM d, yyyy '  @  ' hh:mm aaa"));
        }
    }

    public void setViews(View view){
        incidentScroll = view.findViewById(R.id.incidentScroll);
        incidentLayout = view.findViewById(R.id.incidentLayout);
        errorText = view.findViewById(R.id.errorText);

        // Animates the sections as they are added to incidentLayout and whenever one of them
        // changes visibility.
        incidentLayout.setLayoutTransition(new LayoutTransition());
    }

    /**
     * The number passed to each section becomes its title prefix, so the injury form runs from 1
     * to 3 and the submit button comes last without a number.
     */
    public void setupInjury(){
        includeWhoInvolved(1);
        includeWhatHappened(2);
        includeWhenWhere(3);
        includeSubmitButton();
    }

    /**
     * The damage section takes number 2, which moves what happened to 3 and when and where to 4.
     */
    public void setupAsset(){
        includeWhoInvolved(1);
        includeAccidentDamage(2);
        includeWhatHappened(3);
        includeWhenWhere(4);
        includeSubmitButton();
    }

    /**
     * Inflates the who-was-involved section with incidentLayout as parent so its layout parameters
     * are resolved, but leaves it unattached until the addView at the end. It also keeps the
     * search box, the add-person block and the name and email boxes in fields for the click
     * handlers.
     */
    public void includeWhoInvolved(int itemIndex){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_incident_who_involved, incidentLayout, false);

        TextView involvedTitle = view.findViewById(R.id.involvedTitle);
        colleagueSearch = view.findViewById(R.id.colleagueSearch);
        involvedAddPerson = view.findViewById(R.id.involvedAddPerson);
        RecyclerView impactedIndividualRecycler = view.findViewById(R.id.impactedIndividualRecycler);
        RadioButton involvedButton1 = view.findViewById(R.id.selectButton1);
        RadioButton involvedButton2 = view.findViewById(R.id.selectButton2);
        RadioButton involvedButton3 = view.findViewById(R.id.selectButton3);
        firstNameEditText = view.findViewById(R.id.firstNameEditText);
        lastNameEditText = view.findViewById(R.id.lastNameEditText);
        emailEditText = view.findViewById(R.id.emailEditText);
        Button addPersonButton = view.findViewById(R.id.addButton);

        // Puts the section number in front of the title from the layout; with itemIndex 1 and a
        // title of X, the text becomes "1. X".
        involvedTitle.setText(String.format("%s. %s", itemIndex, involvedTitle.getText().toString()));
        involvedButton1.setText(R.string.button_incident_myself);
        involvedButton2.setText(R.string.button_incident_colleagues);
        involvedButton3.setText(R.string.button_incident_others);

        involvedButton1.setOnClickListener(clicked -> onInvolvedMyselfClicked());
        involvedButton2.setOnClickListener(clicked -> onInvolvedColleagueClicked());
        involvedButton3.setOnClickListener(clicked -> onInvolvedOthersClicked());
        addPersonButton.setOnClickListener(clicked -> onAddInvolvedOtherClicked());
        // A tap anywhere on the collapsed search view expands it so the user can type at once.
        colleagueSearch.setOnClickListener(clicked -> colleagueSearch.setIconified(false));
        colleagueSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true marks the submit as handled, so the search view does no default
                // search of its own and only the employee search fragment is opened.
                onColleagueSearchClicked(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing itself triggers nothing; a search starts only when the query is
                // submitted.
                return true;
            }
        });
        // The adapter is built from the view model's individual list and the involvement options
        // for this incident type. Row events go back into the fragment's handlers, which write the
        // edited individual back through the view model by row position, and the add and remove
        // helpers notify this adapter after changing the list.
        impactedIndividualRecyclerAdapter = new ImpactedIndividualRecyclerAdapter(viewModel.getImpactedIndividualList(), viewModel.getInvolvementList(incidentType), new ImpactedIndividualRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onRemoveClicked(int position, String employeeId) {
                onRemoveImpactedIndividualClicked(position, employeeId);
            }

            @Override
            public void onInvolvementTypeChanged(int position, ImpactedIndividual item) {
                onInvolvementTypeClicked(position, item);
            }

            @Override
            public void onDriversLicenseTextChanged(int position, ImpactedIndividual item) {
                onDriversLicenseUnfocused(position, item);
            }

            @Override
            public void onSearchClicked(String searchTerm, int position, ImpactedIndividual item) {
                onPointOfContactSearchClicked(searchTerm, position, item);
            }
        });
        impactedIndividualRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turning off nested scrolling lets the list scroll together with the outer
        // NestedScrollView rather than inside it.
        impactedIndividualRecycler.setNestedScrollingEnabled(false);
        impactedIndividualRecycler.setAdapter(impactedIndividualRecyclerAdapter);

        incidentLayout.addView(view);
    }

    /**
     * Builds the vehicle damage section: two yes or no groups, a vehicle type spinner and the
     * vehicle text boxes. Their values are read only when the form is submitted.
     */
    public void includeAccidentDamage(int itemIndex){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_incident_auto_damage, incidentLayout, false);

        TextView titleText = view.findViewById(R.id.damageTitle);
        RadioGroup select2ButtonGroup1 = view.findViewById(R.id.viewOwnedByTeslaSelect2Basic);
        // Both yes or no groups contain buttons with the same selectButton1 and selectButton2 ids,
        // so each button is looked up inside its own group; a lookup on the whole section view
        // would give the first match for both groups.
        RadioButton buttonYes1 = select2ButtonGroup1.findViewById(R.id.selectButton1);
        RadioButton buttonNo1 = select2ButtonGroup1.findViewById(R.id.selectButton2);
        RadioGroup select2ButtonGroup2 = view.findViewById(R.id.viewTowedSelect2Basic);
        RadioButton buttonYes2 = select2ButtonGroup2.findViewById(R.id.selectButton1);
        RadioButton buttonNo2 = select2ButtonGroup2.findViewById(R.id.selectButton2);
        vehicleTypeSpinner = view.findViewById(R.id.vehicleTypeSpinner);
        yearMakeModelEditText = view.findViewById(R.id.yearMakeModelEditText);
        vinEditText = view.findViewById(R.id.vinEditText);
        licensePlateEditText = view.findViewById(R.id.licensePlateEditText);
        damageToVehicleEditText = view.findViewById(R.id.damageToVehicleEditText);
        additionalInfoEditText = view.findViewById(R.id.additionalInfoEditText);
        Button addAssetButton = view.findViewById(R.id.addAssetButton);
        RecyclerView assetDamageRecycler = view.findViewById(R.id.assetDamageRecycler);

        titleText.setText(String.format("%s. %s", itemIndex, titleText.getText().toString()));
        buttonYes1.setText(R.string.button_yes);
        buttonNo1.setText(R.string.button_no);

        buttonYes1.setOnClickListener(clicked -> ownedOrLeasedByTesla = true);
        buttonNo1.setOnClickListener(clicked -> ownedOrLeasedByTesla = false);
        buttonYes2.setText(R.string.button_yes);
        buttonNo2.setText(R.string.button_no);
        buttonYes2.setOnClickListener(clicked -> towed = true);
        buttonNo2.setOnClickListener(clicked -> towed = false);
        // ArrayAdapter shows each enum constant through its toString, and onSubmitClicked sends
        // that same text from getSelectedItem as the vehicle type.
        vehicleTypeSpinner.setAdapter(new ArrayAdapter<IncidentAssetVehicleType>(getContext(), R.layout.view_spinner_item_1, IncidentAssetVehicleType.values()));
        assetDamageRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        assetDamageRecycler.setNestedScrollingEnabled(false);
        assetDamageRecycler.setAdapter(autoDamageRecyclerAdapter);

        incidentLayout.addView(view);
    }

    /**
     * Builds the what-happened section: the incident description, one tab per impacted individual
     * with a text box for that person, and the weather and citation fields used by the automobile
     * type.
     */
    public void includeWhatHappened(int itemIndex){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_incident_what_happened, incidentLayout, false);

        TextView whatHappenedTitle = view.findViewById(R.id.whatHappenedTitle);
        incidentDescriptionEditText = view.findViewById(R.id.incidentDescriptionEditText);
        affectedLayout = view.findViewById(R.id.affectedLayout);
        affectedPersonTabLayout = view.findViewById(R.id.affectedPersonTabLayout);
        affectedPersonEditText = view.findViewById(R.id.affectedPersonEditText);
        LinearLayout assetCollectionLayout = view.findViewById(R.id.assetCollectionLayout);
        weatherDescriptionEditText = view.findViewById(R.id.weatherDescriptionEditText);
        RadioGroup select2ButtonGroup = view.findViewById(R.id.citationSelect2Basic);
        RadioButton buttonYes = select2ButtonGroup.findViewById(R.id.selectButton1);
        RadioButton buttonNo = select2ButtonGroup.findViewById(R.id.selectButton2);
        citationAgencyLayout = view.findViewById(R.id.citationAgencyLayout);
        citationEditText = view.findViewById(R.id.citationEditText);
        agencyEditText = view.findViewById(R.id.agencyEditText);
        agentNameEditText = view.findViewById(R.id.agentNameEditText);
        agentNumberEditText = view.findViewById(R.id.agentNumberEditText);

        whatHappenedTitle.setText(String.format("%s. %s", itemIndex, whatHappenedTitle.getText().toString()));

        // Only the automobile type shows the weather and citation block and wires its buttons; for
        // other types the block stays hidden and its flags keep their defaults.
        if(incidentType.equals(IncidentType.AUTOMOBILE.getValue())){
            assetCollectionLayout.setVisibility(View.VISIBLE);
            buttonYes.setText(R.string.button_yes);
            buttonNo.setText(R.string.button_no);

            // Yes shows the citation and agency fields and no hides them again, so the visible
            // fields always match citationIssued.
            buttonYes.setOnClickListener(clicked -> {citationIssued = true; citationAgencyLayout.setVisibility(View.VISIBLE);});
            buttonNo.setOnClickListener(clicked -> {citationIssued = false; citationAgencyLayout.setVisibility(View.GONE);});
        }else{
            assetCollectionLayout.setVisibility(View.GONE);
        }

        // The tab position is used directly as the index into the view model's individual list.
        // TabLayout reports the old tab as unselected before the new one is selected, so the
        // outgoing person's text is saved before the incoming person's text replaces it in the
        // shared text box.
        affectedPersonTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewModel.setSelectedAffectedTabIndex(tab.getPosition());

                // Any exception, such as a tab position beyond the end of the list, is ignored,
                // and the text box then keeps its current content.
                try {
                    ImpactedIndividual item = viewModel.getImpactedIndividualList().get(tab.getPosition());
                    // The box is cleared when the person has no description, so the previous
                    // person's text is not carried over onto this tab.
                    if(StringHelper.hasValue(item.description)){
                        affectedPersonEditText.setText(item.description);
                    }else{
                        affectedPersonEditText.setText("");
                    }
                } catch (Exception ex){
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try{
                    ImpactedIndividual item = viewModel.getImpactedIndividualList().get(tab.getPosition());
                    // Saves the shared text box into the person whose tab is being left, then
                    // writes that person back to the view model at the same position.
                    item.description = affectedPersonEditText.getText().toString();
                    viewModel.updateImpactedIndividual(tab.getPosition(), item);
                }catch (Exception ex){
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Losing focus also saves the text. onSubmitClicked clears focus first, so text typed just
        // before submitting is saved into the list before the form reads it.
        affectedPersonEditText.setOnFocusChangeListener((focused, hasFocus) -> { if(!hasFocus) saveAffectedDescriptionForSelectedTab(); });

        incidentLayout.addView(view);
    }

    /**
     * Builds the when-and-where section: the two date labels that open the pickers, three location
     * type buttons, the location search box and the free address fields with the country picker.
     */
    public void includeWhenWhere(int itemIndex){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_incident_when_where, incidentLayout, false);

        TextView whenWhereTitle = view.findViewById(R.id.whenWhereTitle);
        incidentDateTimeText = view.findViewById(R.id.incidentDateTimeText);
        reportedDateTimeText = view.findViewById(R.id.reportedDateTimeText);
        incidentLocationSearch = view.findViewById(R.id.incidentLocationSearch);
        incidentLocationAddress = view.findViewById(R.id.incidentLocationAddress);
        incidentLocationSelectedText = view.findViewById(R.id.incidentLocationSelectedText);
        // These lookups run on this section's own view, so they reach its three location buttons
        // and not the ones with the same ids in the who-involved section.
        locationTeslaButton = view.findViewById(R.id.selectButton1);
        locationSolarworksButton = view.findViewById(R.id.selectButton2);
        locationOtherButton = view.findViewById(R.id.selectButton3);
        addressEditText1 = view.findViewById(R.id.addressEditText1);
        addressEditText2 = view.findViewById(R.id.addressEditText2);
        intersectionEditText = view.findViewById(R.id.intersectionEditText);
        cityEditText = view.findViewById(R.id.cityEditText);
        postalCodeEditText = view.findViewById(R.id.postalCodeEditText);
        stateEditText = view.findViewById(R.id.stateEditText);
        countryText = view.findViewById(R.id.countryText);

        whenWhereTitle.setText(String.format("%s. %s", itemIndex, whenWhereTitle.getText().toString()));
        // When the section is built, an incident date that was already picked is shown again;
        // otherwise the label shows a prompt.
        if(incidentDate != null){
            incidentDateTimeText.setText(incidentDate.toString("EEE, MMM d, yyyy '  @  ' hh:mm aaa"));
        }else{
            incidentDateTimeText.setText(R.string.text_incident_select_date_time);
        }
        if(reportedDate != null){
            reportedDateTimeText.setText(reportedDate.toString("EEE, MMM d, yyyy '  @  ' hh:mm aaa"));
        }else{
            // When no reported date has been chosen, the label shows the time at which the section
            // was built. Submit does not read this label and uses its own submission time instead.
            reportedDateTimeText.setText(new DateTime().toString("EEE, MMM d, yyyy '  @  ' hh:mm aaa"));
        }

        locationTeslaButton.setText(R.string.button_incident_tesla);
        locationSolarworksButton.setText(R.string.button_incident_solarworks);
        locationOtherButton.setText(R.string.button_incident_other);

        datePickerDialog = new DatePickerDialog(Objects.requireNonNull(getContext()), this, DateTime.now().getYear(), DateTime.now().getMonthOfYear(), DateTime.now().getDayOfMonth());
        // Blocks any future day. The limit is the moment the dialog is created, not the moment it
        // is opened.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        // The time dialog opens at 00:00 in 12-hour mode, because the last argument turns off the
        // 24-hour view.
        timePickerDialog = new TimePickerDialog(getContext(), this, 0, 0, false);
        // Sets which date is being edited before the dialog opens; onTimeSet reads these flags
        // once both picks are done.
        incidentDateTimeText.setOnClickListener(clicked -> {
            incidentDateSelected = true;
            reportedDateSelected = false;
            datePickerDialog.show();
        });
        reportedDateTimeText.setOnClickListener(clicked -> {
            incidentDateSelected = false;
            reportedDateSelected = true;
            datePickerDialog.show();
        });

        locationTeslaButton.setOnClickListener(clicked -> onLocationTeslaClicked());
        locationSolarworksButton.setOnClickListener(clicked -> onLocationSolarworksClicked());
        locationOtherButton.setOnClickListener(clicked -> onLocationOtherClicked());
        countryText.setOnClickListener(clicked -> onLocationCountryClicked());
        incidentLocationSearch.setOnClickListener(clicked -> incidentLocationSearch.setIconified(false));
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

        incidentLayout.addView(view);
    }

    /**
     * Appended after every section so the submit button is always the last view in the form.
     */
    public void includeSubmitButton(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.recycler_1_button_item, incidentLayout, false);

        Button submitButton = view.findViewById(R.id.button1);
        submitButton.setOnClickListener(clicked -> onSubmitClicked());

        incidentLayout.addView(view);
    }

    /**
     * Dispatches search results by request code, and each branch runs only when the result is
     * RESULT_OK; a cancel or an unknown code changes nothing. Colleague and contact results are
     * applied at once, while location and country results are only stored in the view model and
     * shown by onResume.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // User clicks search bar in "Who was involved" and searches for colleagues
        if(requestCode == RequestCodeType.INCIDENT_COLLEAGUE_EMPLOYEE_BASIC.getValue() && resultCode == RESULT_OK){
            onColleagueSearchReturned(data.getParcelableExtra("employeeBasic"));
        }
        // User clicks search bar for Point of Contact selection and selects employee
        else if(requestCode == RequestCodeType.INCIDENT_POINT_OF_CONTACT_EMPLOYEE_BASIC.getValue() && resultCode == RESULT_OK){
            onPointOfContactSearchReturned(data.getParcelableExtra("employeeBasic"));
        }
        // User clicks search bar for Tesla location and selects Tesla location
        else if(requestCode == RequestCodeType.INCIDENT_LOCATION_LOCATION_DETAIL.getValue() && resultCode == RESULT_OK){
            onLocationTeslaSearchReturned(data.getParcelableExtra("locationDetail"));
        }
        // User clicks search bar for Solarworks location and selects Solarworks location
        else if(requestCode == RequestCodeType.INCIDENT_LOCATION_JOB_ITEM.getValue() && resultCode == RESULT_OK){
            onLocationSolarworksSearchReturned(data.getParcelableExtra("jobItem"));
        }
        // User clicks search for Country and selects Country
        else if(requestCode == RequestCodeType.INCIDENT_COUNTRY.getValue() && resultCode == RESULT_OK){
            onLocationCountrySearchReturned(data.getParcelableExtra("country"));
        }
    }

    /**
     * Brings the screen back in line with the view model after returning from a search: it
     * rebuilds the person tabs, closes the keyboard and fills the location label, the address
     * block and the country text.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The save has to come before the refresh, because the refresh removes every tab and the
        // text typed for the selected person would otherwise be lost. After the rebuild, TabLayout
        // selects the first tab added, which loads that person's text.
        saveAffectedDescriptionForSelectedTab();
        refreshAffectedDescriptionTabList();
        closeKeyboard();
        if(viewModel.getLocationTesla() != null){
            incidentLocationSearch.setVisibility(View.VISIBLE);
            // Each branch writes the same label, so when both location results are held, the
            // second one written wins and the address block is hidden.
            incidentLocationSelectedText.setText(String.format("Selected Location: %s", viewModel.getLocationTesla().locationName));
        }
        if(viewModel.getLocationSolarworks() != null){
            incidentLocationSearch.setVisibility(View.VISIBLE);
            incidentLocationAddress.setVisibility(View.GONE);
            incidentLocationSelectedText.setText(String.format("Selected Location: %s", viewModel.getLocationSolarworks().id));
        }
        if(viewModel.getLocationCountry() != null){
            incidentLocationAddress.setVisibility(View.VISIBLE);
            countryText.setText(viewModel.getLocationCountry().description);
        }
        // The label is shown only when one of the branches above has filled it.
        if(StringHelper.hasValue(incidentLocationSelectedText.getText().toString())){
            incidentLocationSelectedText.setVisibility(View.VISIBLE);
        }else{
            incidentLocationSelectedText.setVisibility(View.GONE);
        }
    }

    public void notifyImpactedIndividualInserted(int position){
        impactedIndividualRecyclerAdapter.notifyItemInserted(position);
    }

    public void notifyImpactedIndividualRemoved(int position){
        impactedIndividualRecyclerAdapter.notifyItemRemoved(position);
    }

    /**
     * The second argument is passed to notifyItemRangeChanged as the item count; the helpers below
     * pass the full list size.
     */
    public void notifyImpactedIndividualRangeChanged(int position, int rangeMax){
        impactedIndividualRecyclerAdapter.notifyItemRangeChanged(position, rangeMax);
    }

    public void notifyImpactedIndividualChanged(int position){
        impactedIndividualRecyclerAdapter.notifyItemChanged(position);
    }

    public void notifyAutomobileInserted(int position){
        autoDamageRecyclerAdapter.notifyItemInserted(position);
    }

    public void notifyAutomobileRemoved(int position){
        autoDamageRecyclerAdapter.notifyItemRemoved(position);
    }

    public void notifyAutomobileRangeChanged(int position, int rangeMax){
        autoDamageRecyclerAdapter.notifyItemRangeChanged(position, rangeMax);
    }

    public void notifyAutomobileChanged(int position){
        autoDamageRecyclerAdapter.notifyItemChanged(position);
    }

    /**
     * An empty or missing message does nothing, so an earlier error stays as it was. The scroll is
     * posted so that it runs after the message has been laid out; fling(0) stops any scroll
     * already in motion, and the form then moves smoothly to the top.
     */
    public void showValidationMessage(String message){
        if(StringHelper.hasValue(message)){
            errorText.setText(message);
            errorText.setVisibility(View.VISIBLE);
            incidentScroll.post(() -> {
                incidentScroll.fling(0);
                incidentScroll.smoothScrollTo(0, 0);
            });
        }
    }

    // WHO INVOLVED
    public void onInvolvedMyselfClicked(){
        clearSearchViews();
        colleagueSearch.setVisibility(View.GONE);
        involvedAddPerson.setVisibility(View.GONE);

        if(amIAddedToImpactedIndividualList){
            return;
        }
        ImpactedIndividual impactedIndividual = new ImpactedIndividual();
        impactedIndividual.firstName = Session.getEmployeeDetail().firstName;
        impactedIndividual.lastName = Session.getEmployeeDetail().lastName;
        impactedIndividual.email = Session.getEmployeeDetail().email;
        impactedIndividual.employeeId = Session.getEmployeeDetail().employeeId;
        impactedIndividual.businessTitle = Session.getEmployeeDetail().jobTitle;
        impactedIndividual.individualType = IncidentIndividualType.TESLA.getValue();
        impactedIndividual.companyName = "Tesla";
        impactedIndividual.createdBy = Session.getEmployeeDetail().username;
        String validationMessage = viewModel.validateIndividual(impactedIndividual);
        if(StringHelper.hasValue(validationMessage)) {
            showValidationMessage(validationMessage);
            return;
        }
        addImpactedIndividual(impactedIndividual);
        amIAddedToImpactedIndividualList = true;
    }

    /**
     * Shows only the colleague search and expands it so the keyboard can open straight away.
     */
    public void onInvolvedColleagueClicked(){
        clearSearchViews();
        colleagueSearch.setVisibility(View.VISIBLE);
        involvedAddPerson.setVisibility(View.GONE);
        colleagueSearch.setIconified(false);
    }

    public void onInvolvedOthersClicked(){
        clearSearchViews();
        colleagueSearch.setVisibility(View.GONE);
        involvedAddPerson.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing focus ends typing in the search box. An empty query opens nothing, and a non-empty
     * one opens the employee search, whose pick returns through onActivityResult under the
     * colleague request code.
     */
    public void onColleagueSearchClicked(String query){
        colleagueSearch.clearFocus();
        if (query.isEmpty()){
            return;
        }
        List<Object> parameters = new ArrayList<>();
        parameters.add(query);
        parameters.add(true);
        navigationManager.openFragment(FragmentType.EMPLOYEE_SEARCH, parameters, this, RequestCodeType.INCIDENT_COLLEAGUE_EMPLOYEE_BASIC.getValue());
    }

    /**
     * Builds an individual from the chosen employee and runs it through the same validation as the
     * other ways of adding someone. It does not look at amIAddedToImpactedIndividualList.
     */
    public void onColleagueSearchReturned(EmployeeBasic employeeBasic){
        ImpactedIndividual impactedIndividual = new ImpactedIndividual();
        impactedIndividual.firstName = employeeBasic.firstName;
        impactedIndividual.lastName = employeeBasic.lastName;
        impactedIndividual.email = employeeBasic.email;
        impactedIndividual.employeeId = employeeBasic.employeeId;
        impactedIndividual.businessTitle = employeeBasic.businessTitle;
        impactedIndividual.individualType = IncidentIndividualType.TESLA.getValue();
        impactedIndividual.companyName = "Tesla";
        impactedIndividual.createdBy = Session.getEmployeeDetail().username;
        String validationMessage = viewModel.validateIndividual(impactedIndividual);
        if(StringHelper.hasValue(validationMessage)) {
            showValidationMessage(validationMessage);
            return;
        }

        addImpactedIndividual(impactedIndividual);
    }

    /**
     * Reads the three boxes into an outside individual with no employee id. The boxes are cleared
     * only after validation passes, so after a rejected entry the user can correct the text rather
     * than type it again.
     */
    public void onAddInvolvedOtherClicked(){
        ImpactedIndividual impactedIndividual = new ImpactedIndividual();
        impactedIndividual.firstName = firstNameEditText.getText().toString();
        impactedIndividual.lastName = lastNameEditText.getText().toString();
        impactedIndividual.email = emailEditText.getText().toString();
        impactedIndividual.individualType = IncidentIndividualType.NON_TESLA.getValue();
        impactedIndividual.companyName = "";
        impactedIndividual.createdBy = Session.getEmployeeDetail().username;
        String validationMessage = viewModel.validateIndividual(impactedIndividual);
        if(StringHelper.hasValue(validationMessage)) {
            showValidationMessage(validationMessage);
            return;
        }
        firstNameEditText.setText("");
        lastNameEditText.setText("");
        emailEditText.setText("");
        closeKeyboard();
        addImpactedIndividual(impactedIndividual);
    }

    /**
     * Both ids must have a value and match before the flag is reset. An outside person has no
     * employee id, so removing one never resets it.
     */
    public void onRemoveImpactedIndividualClicked(int position, String employeeId){
        // If empIds match and not empty, user removed themselves from impacted individual list
        if(StringHelper.hasValue(Session.getEmployeeDetail().employeeId) && StringHelper.hasValue(employeeId) && employeeId.equals(Session.getEmployeeDetail().employeeId)){
            amIAddedToImpactedIndividualList = false;
        }
        removeImpactedIndividual(position);
    }

    /**
     * Writes the row's edited individual back to the view model at the same position;
     * onDriversLicenseUnfocused below does the same for the license field.
     */
    public void onInvolvementTypeClicked(int position, ImpactedIndividual impactedIndividual){
        viewModel.updateImpactedIndividual(position, impactedIndividual);
    }

    public void onDriversLicenseUnfocused(int position, ImpactedIndividual impactedIndividual){
        viewModel.updateImpactedIndividual(position, impactedIndividual);
    }

    /**
     * The result comes back later through onActivityResult, which carries no row position, so the
     * person and row index are kept in the view model until onPointOfContactSearchReturned uses
     * them.
     */
    public void onPointOfContactSearchClicked(String searchTerm, int index, ImpactedIndividual impactedIndividual){
        viewModel.setPointOfContactIndividual(impactedIndividual);
        viewModel.setPointOfContactIndex(index);
        List<Object> parameters = new ArrayList<>();
        parameters.add(searchTerm);
        parameters.add(true);
        navigationManager.openFragment(FragmentType.EMPLOYEE_SEARCH, parameters, this, RequestCodeType.INCIDENT_POINT_OF_CONTACT_EMPLOYEE_BASIC.getValue());
    }

    /**
     * Puts the chosen employee's id and display text on the stored person and writes it back at
     * the stored row index.
     */
    public void onPointOfContactSearchReturned(EmployeeBasic employeeBasic){
        ImpactedIndividual impactedIndividual = viewModel.getPointOfContactIndividual();
        impactedIndividual.teslaPointOfContact = employeeBasic.employeeId;
        // Use the contact's email if available, otherwise the display name
        if(StringHelper.hasValue(employeeBasic.email)){
            impactedIndividual.teslaPointOfContactDisplay = employeeBasic.email;
        }else{
            impactedIndividual.teslaPointOfContactDisplay = employeeBasic.displayName;
        }
        viewModel.updateImpactedIndividual(viewModel.getPointOfContactIndex(), impactedIndividual);
    }

    // WHAT HAPPENED
    public void refreshAffectedDescriptionTabList(){
        affectedPersonTabLayout.removeAllTabs();
        List<ImpactedIndividual> impactedIndividuals = viewModel.getImpactedIndividualList();
        if(impactedIndividuals.size() < 1){
            affectedLayout.setVisibility(View.GONE);
        }else{
            affectedLayout.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < impactedIndividuals.size(); i++){
            TabLayout.Tab tab = affectedPersonTabLayout.newTab();
            tab.setText(impactedIndividuals.get(i).firstName);
            affectedPersonTabLayout.addTab(tab);
        }
    }

    // WHEN WHERE
    public void onLocationTeslaClicked(){
        clearSearchViews();
        incidentLocationSearch.setVisibility(View.VISIBLE);
        incidentLocationAddress.setVisibility(View.GONE);
        incidentLocationSearch.setIconified(false);
    }

    public void onLocationSolarworksClicked(){
        clearSearchViews();
        incidentLocationSearch.setVisibility(View.VISIBLE);
        incidentLocationAddress.setVisibility(View.GONE);
        incidentLocationSearch.setIconified(false);
    }

    /**
     * Other hides the search and shows the free address fields, which onSubmitClicked reads into a
     * new IncidentLocation.
     */
    public void onLocationOtherClicked(){
        clearSearchViews();
        incidentLocationSearch.setVisibility(View.GONE);
        incidentLocationAddress.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the location search with an empty parameter list under the country request code; the
     * pick returns through onActivityResult and is shown by onResume.
     */
    public void onLocationCountryClicked(){
        navigationManager.openFragment(FragmentType.LOCATION_SEARCH, new ArrayList<>(), this, RequestCodeType.INCIDENT_COUNTRY.getValue());
    }

    /**
     * An empty query opens nothing. The search opens only when one of the first two location
     * buttons is checked, and each of them uses its own request code so onActivityResult can tell
     * the results apart.
     */
    public void onLocationSearchClicked(String query){
        incidentLocationSearch.clearFocus();
        if (query.isEmpty()){
            return;
        }
        if(locationTeslaButton.isChecked()){
            navigationManager.openFragment(FragmentType.LOCATION_SEARCH, query, this, RequestCodeType.INCIDENT_LOCATION_LOCATION_DETAIL.getValue());
        } else if (locationSolarworksButton.isChecked()){
            navigationManager.openFragment(FragmentType.LOCATION_SEARCH, query, this, RequestCodeType.INCIDENT_LOCATION_JOB_ITEM.getValue());
        }
    }

    /**
     * Saves the selected person's text before the list and tabs change. A null position from the
     * view model is treated as 0 when notifying the adapter, and the tabs are then rebuilt to
     * match the new list.
     */
    private void addImpactedIndividual(ImpactedIndividual impactedIndividual){
        saveAffectedDescriptionForSelectedTab();
        Integer position = viewModel.addImpactedIndividual(impactedIndividual);
        if (position == null) {
            position = 0;
        }
        notifyImpactedIndividualInserted(position);
        notifyImpactedIndividualRangeChanged(position, viewModel.getImpactedIndividualList().size());
        refreshAffectedDescriptionTabList();
    }

    /**
     * Follows the same steps as addImpactedIndividual: save the text, change the list through the
     * view model, notify the adapter, rebuild the tabs.
     */
    private void removeImpactedIndividual(int position){
        saveAffectedDescriptionForSelectedTab();
        viewModel.removeImpactedIndividual(position);
        notifyImpactedIndividualRemoved(position);
        notifyImpactedIndividualRangeChanged(position, viewModel.getImpactedIndividualList().size());
        refreshAffectedDescriptionTabList();
    }

    /**
     * These three only store the pick; onResume puts it on screen.
     */
    private void onLocationTeslaSearchReturned(LocationDetail locationDetail){
        viewModel.setLocationTesla(locationDetail);
    }

    private void onLocationSolarworksSearchReturned(JobItem jobItem){
        viewModel.setLocationSolarworks(jobItem);
    }

    private void onLocationCountrySearchReturned(Country country){
        viewModel.setLocationCountry(country);
    }

    /**
     * getSelectedTabPosition gives -1 when no tab is selected, for example when there are no
     * individuals, and then nothing is saved.
     */
    private void saveAffectedDescriptionForSelectedTab(){
        int selectedIndex = affectedPersonTabLayout.getSelectedTabPosition();
        if(selectedIndex < 0){
            return;
        }
        ImpactedIndividual selectedIndividual = viewModel.getImpactedIndividualList().get(selectedIndex);
        selectedIndividual.description = affectedPersonEditText.getText().toString();
        viewModel.updateImpactedIndividual(selectedIndex, selectedIndividual);
    }

    /**
     * Clears both search boxes whichever section is being switched. The false argument sets the
     * text without submitting it as a search.
     */
    private void clearSearchViews(){
        colleagueSearch.setQuery("", false);
        incidentLocationSearch.setQuery("", false);
    }

    /**
     * Clearing the focused view first fires the focus listener on the person text box, which saves
     * its text into the list before the list is read below.
     */
    public void onSubmitClicked(){
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }

        // The first two location types take the location built by the view model. Other builds one
        // from the trimmed address boxes, and the country code is added only when a country was
        // picked. With no button checked, the earlier value of incidentLocation is used.
        if (locationTeslaButton.isChecked() || locationSolarworksButton.isChecked()){
            incidentLocation = viewModel.getIncidentLocation();
        } else if (locationOtherButton.isChecked()){
            incidentLocation = new IncidentLocation();
            incidentLocation.locationType = IncidentLocationType.OTHER.getValue();
            incidentLocation.address1 = addressEditText1.getText().toString().trim();
            incidentLocation.address2 = addressEditText2.getText().toString().trim();
            incidentLocation.intersection = intersectionEditText.getText().toString().trim();
            incidentLocation.city = cityEditText.getText().toString().trim();
            incidentLocation.postalCode = postalCodeEditText.getText().toString().trim();
            incidentLocation.createdBy = Session.getEmployeeDetail().username.trim();
            incidentLocation.state = stateEditText.getText().toString().trim();
            if (viewModel.getLocationCountry() != null) {
                incidentLocation.countryCode = viewModel.getLocationCountry().countryCode;
            }
        }

        // A single timestamp serves both as the fallback reported date and as the submission date,
        // so the two are equal when no reported date was picked.
        DateTime now = new DateTime();
        IncidentForm incidentForm = new IncidentForm();
        incidentForm.createdBy = Session.getEmployeeDetail().username.trim();
        incidentForm.description = incidentDescriptionEditText.getText().toString().trim();
        incidentForm.impactedIndividualList = viewModel.getImpactedIndividualList();
        // Dates are sent as ISO strings; an incident date that was never picked is sent as null.
        if (incidentDate != null){
            incidentForm.incidentDate = incidentDate.toDateTimeISO().toString();
        } else {
            incidentForm.incidentDate = null;
        }
        if (reportedDate != null){
            incidentForm.reportedDate = reportedDate.toDateTimeISO().toString();
        } else {
            incidentForm.reportedDate = now.toDateTimeISO().toString();
        }
        incidentForm.incidentLocation = incidentLocation;
        incidentForm.incidentType = incidentType;
        incidentForm.isActive = true;
        incidentForm.reporterUsername = Session.getEmployeeDetail().username.trim();
        incidentForm.sourceSystem = getResources().getString(R.string.text_source_system);
        incidentForm.status = "New";
        incidentForm.submissionDate = now.toDateTimeISO().toString();
        // The vehicle section is there for every type but injury, and the weather and citation
        // fields for automobile incidents only.
        if (vehicleTypeSpinner != null) {
            DamagedAutomobile damagedAutomobile = new DamagedAutomobile();
            damagedAutomobile.vehicleType = vehicleTypeSpinner.getSelectedItem().toString();
            damagedAutomobile.yearMakeModel = yearMakeModelEditText.getText().toString().trim();
            damagedAutomobile.vin = vinEditText.getText().toString().trim();
            damagedAutomobile.licensePlate = licensePlateEditText.getText().toString().trim();
            damagedAutomobile.teslaOwnedOrLeased = ownedOrLeasedByTesla;
            damagedAutomobile.vehicleTowed = towed;
            damagedAutomobile.damageDetail = damageToVehicleEditText.getText().toString().trim();
            damagedAutomobile.additionalInfo = additionalInfoEditText.getText().toString().trim();
            incidentForm.damagedAutomobileList = new ArrayList<>();
            incidentForm.damagedAutomobileList.add(damagedAutomobile);
        }
        if (incidentType.equals(IncidentType.AUTOMOBILE.getValue())) {
            AccidentDetail accidentDetail = new AccidentDetail();
            accidentDetail.weatherConditions = weatherDescriptionEditText.getText().toString().trim();
            accidentDetail.citationIssued = citationIssued;
            accidentDetail.citationNumber = citationEditText.getText().toString().trim();
            accidentDetail.agencyName = agencyEditText.getText().toString().trim();
            accidentDetail.agentName = agentNameEditText.getText().toString().trim();
            accidentDetail.agentReportNumber = agentNumberEditText.getText().toString().trim();
            incidentForm.accidentDetail = accidentDetail;
        }
        // The loading dialog opened here is closed in onPostFormSuccess, before its result is
        // checked.
        openLoadingDialog();
        viewModel.postIncidentInjuryForm(incidentForm).observe(this, response -> onPostFormSuccess(response));
    }

    /**
     * A null or unsuccessful response shows a fixed retry message. A successful response that
     * still carries a message shows that message and stays on the form. Only a successful response
     * with no message goes on to the confirmation screen.
     */
    private void onPostFormSuccess(HrosResponse response){
        closeDialogs();
        if(response == null || !response.success){
            showValidationMessage("There seems to be a problem submitting your report. Please try again later.");
        }else if (StringHelper.hasValue(response.message)){
            showValidationMessage(response.message);
        }
        else{
            navigateToConfirmation(viewModel.createConfirmationItem());
        }
    }

    /**
     * Navigates back from this form first, then opens the confirmation screen with the item that
     * the view model builds.
     */
    public void navigateToConfirmation(ConfirmationItem confirmationItem){
        navigationManager.navigateBack(getActivity());
        navigationManager.openFragment(FragmentType.CONFIRMATION, confirmationItem);
    }

    @Override
    public boolean onBackPressed(){

        return false;
    }
}
