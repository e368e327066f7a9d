/*
 * Shows a full-screen dialog for adding or editing a vehicle's country, state, year, make, model,
 * color and plate, backed by VehicleDetailViewModel. newInstance puts the details into the
 * arguments, and onCreate reads them back. onCreateView builds the views only when running as a
 * dialog, then posts setListeners so the LiveData observers attach to the view lifecycle. Each
 * dropdown pick writes to view-model LiveData and clears the fields after it; observers push
 * values back into the views and fetch the list for the next dropdown. The shared isUSA flag
 * decides whether make and model use dropdowns or free-text inputs, and isFormValid gates the save
 * button. Save and remove report through a fragment result on the activity and then dismiss.
 */
package com.ixvivik.insidetesla.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.lifecycle.ViewModelProvider;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.StringArrayAdapter;
import com.ixvivik.insidetesla.customViews.DropDownView;
import com.ixvivik.insidetesla.customViews.FooterView;
import com.ixvivik.insidetesla.customViews.HeaderView;
import com.ixvivik.insidetesla.customViews.InputView;
import com.ixvivik.insidetesla.enums.ButtonActionType;
import com.ixvivik.insidetesla.enums.ParcelableKeyType;
import com.ixvivik.insidetesla.enums.RequestKeyType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoDetails;
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoForm;
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoMetaDataType;
import com.ixvivik.insidetesla.viewmodel.VehicleDetailViewModel;

public class VehicleDetailFragment extends BaseDialogFragment {
    /**
     * Bundle key shared by newInstance and onCreate; both must use the same string or the details
     * arrive as null.
     */
    private static final String VEHICLE_INFO_DETAILS = "vehicleInfoDetails";

    private VehicleDetailViewModel viewModel;
    /**
     * Null details, or details with a null id, mean a new vehicle; the country-index observer and
     * saveVehicle both branch on this test.
     */
    private VehicleInfoDetails vehicleInfoDetails;

    private HeaderView headerView;
    private ScrollView scrollView;
    private DropDownView countryDropDown;
    private DropDownView stateDropDown;
    private DropDownView yearDropDown;
    private InputView yearInput;
    private DropDownView makeDropDown;
    private InputView makeInput;
    private DropDownView modelDropDown;
    private InputView modelInput;
    private DropDownView colorDropDown;
    private InputView plateInput;
    private FooterView footerView;

    /**
     * True when the chosen country code equals "us" in any case. clearMake, clearModel and the
     * make and model observers read it to show dropdowns (true) or free-text inputs (false); it is
     * false until a country is resolved.
     */
    private boolean isUSA;

    public static VehicleDetailFragment newInstance(VehicleInfoDetails vehicleInfoDetails) {
        VehicleDetailFragment fragment = new VehicleDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(VEHICLE_INFO_DETAILS, vehicleInfoDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the details stay null, so the screen behaves as a new-vehicle form.
        if (getArguments() != null) {
            vehicleInfoDetails = getArguments().getParcelable(VEHICLE_INFO_DETAILS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // When not shown as a dialog, no view is built and no view model or listeners are set up,
        // so the fields below stay null in that mode.
        if (getDialog() == null) {
            setShowsDialog(false);
        } else {
            if (getDialog().getWindow() != null) {
                // The window feature is requested before the view is inflated and attached,
                // because Android only accepts window features before the content is set.
                getDialog().getWindow().requestFeature(STYLE_NO_TITLE);
                //Makes the background transparent when overriding onCreateView()
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            View view = inflater.inflate(R.layout.fragment_vehicle_detail, container);
            setStyle(STYLE_NO_TITLE, R.style.MessageDialog);

            // Scoped to this fragment, so the form state survives configuration changes but is not
            // shared with the hosting activity.
            viewModel = new ViewModelProvider(this).get(VehicleDetailViewModel.class);
            setViews(view);
            // getViewLifecycleOwner throws until onCreateView has returned, so the observer setup
            // is posted to run after the view is attached instead of being called inline.
            view.post(this::setListeners);
            return view;
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The window is only available once the dialog exists, so the size is forced here rather
        // than in onCreateView.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            //Allows fragment dialog to take the full length/width of the screen
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(layoutParams);
        }
    }

//******************************************************//
//*************** Private Set Up Methods ***************//
//******************************************************//

    public void setViews(View view) {
        // Must run before setListeners, because the listeners and observers dereference every
        // field bound here.
        headerView = view.findViewById(R.id.headerView);
        scrollView = view.findViewById(R.id.scrollView);
        countryDropDown = view.findViewById(R.id.countryDropDown);
        stateDropDown = view.findViewById(R.id.stateDropDown);
        yearDropDown = view.findViewById(R.id.yearDropDown);
        yearInput = view.findViewById(R.id.yearInput);
        makeDropDown = view.findViewById(R.id.makeDropDown);
        makeInput = view.findViewById(R.id.makeInput);
        modelDropDown = view.findViewById(R.id.modelDropDown);
        modelInput = view.findViewById(R.id.modelInput);
        colorDropDown = view.findViewById(R.id.colorDropDown);
        plateInput = view.findViewById(R.id.plateInput);
        footerView = view.findViewById(R.id.footerView);

        //Set screen padding
        ViewHelper.setDpMargins(countryDropDown, 30, 30, 30, 20);
        // Only the first field gets a 30dp top margin; the rest use 0 top and 20 bottom, so every
        // gap between fields is 20dp.
        ViewHelper.setDpMargins(stateDropDown, 30, 0, 30, 20);
        ViewHelper.setDpMargins(yearDropDown, 30, 0, 30, 20);
        ViewHelper.setDpMargins(yearInput, 30, 0, 30, 20);
        ViewHelper.setDpMargins(makeDropDown, 30, 0, 30, 20);
        ViewHelper.setDpMargins(makeInput, 30, 0, 30, 20);
        ViewHelper.setDpMargins(modelDropDown, 30, 0, 30, 20);
        ViewHelper.setDpMargins(modelInput, 30, 0, 30, 20);
        ViewHelper.setDpMargins(colorDropDown, 30, 0, 30, 20);
        ViewHelper.setDpMargins(plateInput, 30, 0, 30, 20);

        //Set up screen color
        view.setBackgroundColor(ColorHelper.backgroundPrimary());

        //Set up header
        headerView.setButton(this::dismiss);

        //Set up footer
        scrollView.setPadding(0, 0, 0, footerView.getFooterHeight());
        // Bottom padding equal to the footer height lets the last field scroll clear of the
        // footer, and disabling clipping lets content draw into that padding; updateFooterButtons
        // reapplies the padding when the footer changes.
        scrollView.setClipToPadding(false);

        //Set up view hints
        if (getContext() != null) {
            // Placeholders are skipped if the fragment is detached, since the strings need a
            // Context.
            plateInput.setPlaceholder(StringHelper.getString(getContext(), R.string.text_personal_vehicle_detail_plate));
            countryDropDown.setPlaceholder(StringHelper.getString(getContext(), R.string.text_personal_vehicle_detail_country));
            stateDropDown.setPlaceholder(StringHelper.getString(getContext(), R.string.text_personal_vehicle_detail_state));
            yearDropDown.setPlaceholder(StringHelper.getString(getContext(), R.string.text_personal_vehicle_detail_year));
            yearInput.setPlaceholder(StringHelper.getString(getContext(), R.string.text_personal_vehicle_detail_input_year));
            makeDropDown.setPlaceholder(StringHelper.getString(getContext(), R.string.text_personal_vehicle_detail_make));
            makeInput.setPlaceholder(StringHelper.getString(getContext(), R.string.text_personal_vehicle_detail_input_make));
            modelDropDown.setPlaceholder(StringHelper.getString(getContext(), R.string.text_personal_vehicle_detail_model));
            modelInput.setPlaceholder(StringHelper.getString(getContext(), R.string.text_personal_vehicle_detail_input_model));
            colorDropDown.setPlaceholder(StringHelper.getString(getContext(), R.string.text_personal_vehicle_detail_color));
        }

        //Set up view requirements
        countryDropDown.setIsRequired(true);
        stateDropDown.setIsRequired(true);
        yearDropDown.setIsRequired(true);
        yearInput.setIsRequired(true);
        makeDropDown.setIsRequired(true);
        makeInput.setIsRequired(true);
        modelDropDown.setIsRequired(true);
        modelInput.setIsRequired(true);
        // Only color is optional. isFormValid checks the flags for country, state, color and
        // plate, while year, make and model are checked by which view is visible, so their flags
        // do not affect validation.
        colorDropDown.setIsRequired(false);
        plateInput.setIsRequired(true);

        //Starting view properties
        yearInput.setEnabled(false);
        makeDropDown.setEnabled(false);
        makeInput.setEnabled(false);
        modelDropDown.setEnabled(false);
        modelInput.setEnabled(false);
    }

    /**
     * Registers the dropdown callbacks, then the input listeners, then the observers. All
     * observers are bound to the view lifecycle, so they are removed when the view is destroyed.
     */
    public void setListeners() {
        countryDropDown.setListeners(this::onCountrySelected);
        stateDropDown.setListeners(this::onStateSelected);
        yearDropDown.setListeners(this::onYearSelected);
        makeDropDown.setListeners(this::onMakeSelected);
        modelDropDown.setListeners(this::onModelSelected);
        colorDropDown.setListeners(this::onColorSelected);

        yearInput.setInputViewListener(buildInputViewListener(VehicleInfoMetaDataType.INPUT_YEAR));
        makeInput.setInputViewListener(buildInputViewListener(VehicleInfoMetaDataType.INPUT_MAKE));
        modelInput.setInputViewListener(buildInputViewListener(VehicleInfoMetaDataType.INPUT_MODEL));
        plateInput.setInputViewListener(buildInputViewListener(VehicleInfoMetaDataType.PLATE));

        // Shows a numeric keyboard for the free-text year.
        yearInput.setInputType(InputType.TYPE_CLASS_NUMBER);

//******************************************************//
//***************** Dropdown view updates **************//
//******************************************************//

        viewModel.getCanRemoveVehicle().observe(getViewLifecycleOwner(), canRemoveVehicle -> {
            setupFooterButtons(canRemoveVehicle);
            updateFooterButtons();
        });

        // For a new vehicle, the emitted index is handled exactly as if the user had picked that
        // country. For an existing vehicle only isUSA is derived from the saved country code, and
        // only once the country list has loaded.
        viewModel.getMyCountryIndex().observe(getViewLifecycleOwner(), country -> {
            if (vehicleInfoDetails == null || vehicleInfoDetails.id == null) {
                onCountrySelected(country);
            } else {
                if (viewModel.getCountryList().getValue() != null) {
                    isUSA = (vehicleInfoDetails.country != null && vehicleInfoDetails.country.equalsIgnoreCase("us"));
                }
            }
        });

        viewModel.getCountryList().observe(getViewLifecycleOwner(), countryList -> {
            // The view model is filled from the passed details before the country adapter is
            // built, so the dropdown reflects those values as soon as it has items.
            viewModel.setData(vehicleInfoDetails);
            countryDropDown.setAdapter(new StringArrayAdapter(getContext(), R.layout.view_spinner_item_2, viewModel.generateAttributeStringList(countryList)));
        });

        // The on*Selected callbacks index straight into these same LiveData lists, so each
        // generated string list must keep the order and length of its source list.
        viewModel.getStateList().observe(getViewLifecycleOwner(), stateList -> stateDropDown.setAdapter(new StringArrayAdapter(getContext(), R.layout.view_spinner_item_2, viewModel.generateStateStringList(stateList))));
        // Year and color lists are already strings and are shown as is.
        viewModel.getYearList().observe(getViewLifecycleOwner(), yearList -> yearDropDown.setAdapter(new StringArrayAdapter(getContext(), R.layout.view_spinner_item_2, yearList)));
        viewModel.getMakeList().observe(getViewLifecycleOwner(), makeList -> makeDropDown.setAdapter(new StringArrayAdapter(getContext(), R.layout.view_spinner_item_2, viewModel.generateMetaDataStringList(makeList))));
        viewModel.getModelList().observe(getViewLifecycleOwner(), modelList -> modelDropDown.setAdapter(new StringArrayAdapter(getContext(), R.layout.view_spinner_item_2, viewModel.generateMetaDataStringList(modelList))));
        viewModel.getColorList().observe(getViewLifecycleOwner(), colorList -> colorDropDown.setAdapter(new StringArrayAdapter(getContext(), R.layout.view_spinner_item_2, colorList)));

        viewModel.getTitle().observe(getViewLifecycleOwner(), title -> headerView.setTitle(title));

        viewModel.getCountry().observe(getViewLifecycleOwner(), country -> {
            // Runs on every country change, including the one set in onCountrySelected, and starts
            // loading that country's states.
            countryDropDown.setMainText(country.text);
            updateFooterButtons();

            if (viewModel.getCountry().getValue() != null) {
                viewModel.getCountryStateList().observe(getViewLifecycleOwner(), stateList -> {
                    // The fetched states become both the dropdown source and input for
                    // setStateData.
                    viewModel.setStateList(stateList);
                    viewModel.setStateData(stateList);
                });
            }
        });

        // The display string is kept apart from the state object; clearState nulls both, so the
        // dropdown text empties.
        viewModel.getStateDisplay().observe(getViewLifecycleOwner(), s -> {
            stateDropDown.setMainText(s);
            updateFooterButtons();
        });

        viewModel.getYear().observe(getViewLifecycleOwner(), year -> {
            yearDropDown.setMainText(year);
            updateFooterButtons();

            // "Year not listed" is a sentinel entry that swaps in the free-text year input; any
            // other value hides and disables that input.
            if (StringHelper.hasValue(year) && year.equalsIgnoreCase("Year not listed")) {
                yearInput.setVisibility(View.VISIBLE);
                yearInput.setEnabled(true);
            } else {
                yearInput.setVisibility(View.GONE);
                yearInput.setEnabled(false);
                // A null or empty year, as written by clearYear, stops here so no make list is
                // requested.
                if (!StringHelper.hasValue(year)) {
                    return;
                }

                //Grab list data for next dropdowns
                viewModel.getMetadataList(VehicleInfoMetaDataType.MAKE, false).observe(getViewLifecycleOwner(), makeList -> {
                    viewModel.setMakeList(makeList);
                    makeDropDown.setEnabled(true);
                });
            }
        });

        // Fires on each committed typed year. A non-empty value fetches makes with true, replacing
        // the make list used by onMakeSelected.
        viewModel.getInputYear().observe(getViewLifecycleOwner(), inputYear -> {
            yearInput.setMainText(inputYear);
            if (!StringHelper.hasValue(inputYear)) {
                return;
            }
            //Grab list data for next dropdowns
            viewModel.getMetadataList(VehicleInfoMetaDataType.MAKE, true).observe(getViewLifecycleOwner(), makeList -> {
                viewModel.setMakeList(makeList);
                makeDropDown.setEnabled(true);
            });
        });

        viewModel.getMake().observe(getViewLifecycleOwner(), make -> {
            makeDropDown.setMainText(make);
            // The make dropdown is only usable in the US; elsewhere it is hidden and make comes
            // from free text.
            makeDropDown.setEnabled(isUSA);
            if (!isUSA) {
                makeDropDown.setVisibility(View.GONE);
            }
            updateFooterButtons();

            // The test reduces to a non-empty make other than "Make not listed". That case hides
            // the text input and fetches models. Null, empty or the sentinel shows the input; for
            // example, a make cleared to null outside the US leaves the input visible and enabled.
            if (StringHelper.hasValue(make) && (!StringHelper.hasValue(make) || !make.equalsIgnoreCase("Make not listed"))) {
                makeInput.setVisibility(View.GONE);
                makeInput.setEnabled(false);
                //Grab list data for next dropdowns
                viewModel.getMetadataList(VehicleInfoMetaDataType.MODEL, false).observe(getViewLifecycleOwner(), modelList -> {
                    viewModel.setModelList(modelList);
                    modelDropDown.setEnabled(true);
                });
            } else {
                makeInput.setVisibility(View.VISIBLE);
                makeInput.setEnabled(true);
            }
        });

        // The lambda parameter shadows the makeInput field, so the field is reached through this.
        viewModel.getInputMake().observe(getViewLifecycleOwner(), makeInput -> {
            this.makeInput.setMainText(makeInput);
            if (!StringHelper.hasValue(makeInput)) {
                return;
            }
            //Grab list data for next dropdowns
            viewModel.getMetadataList(VehicleInfoMetaDataType.MODEL, true).observe(getViewLifecycleOwner(), modelList -> {
                viewModel.setModelList(modelList);
                modelDropDown.setEnabled(true);
            });
        });

        viewModel.getModel().observe(getViewLifecycleOwner(), model -> {
            modelDropDown.setMainText(model);
            // Same US-only rule as the make dropdown.
            modelDropDown.setEnabled(isUSA);
            if (!isUSA) {
                modelDropDown.setVisibility(View.GONE);
            }
            updateFooterButtons();

            // A non-empty model other than "Model not listed" hides the text input. Null, empty or
            // the sentinel shows it. Model is the last step, so nothing further is fetched.
            if (StringHelper.hasValue(model) && (!StringHelper.hasValue(model) || !model.equalsIgnoreCase("Model not listed"))) {
                modelInput.setVisibility(View.GONE);
                modelInput.setEnabled(false);
            } else {
                modelInput.setVisibility(View.VISIBLE);
                modelInput.setEnabled(true);
            }
        });

        viewModel.getInputModel().observe(getViewLifecycleOwner(), inputModel -> {
            this.modelInput.setMainText(inputModel);
        });
        viewModel.getColor().observe(getViewLifecycleOwner(), color -> colorDropDown.setMainText(color));
        viewModel.getPlate().observe(getViewLifecycleOwner(), plate -> plateInput.setMainText(plate));
        // Each loaded vehicle info is copied into the response LiveData before vehicleInfoUpdated
        // is called, so that call sees the new value.
        viewModel.getVehicleInfo().observe(getViewLifecycleOwner(), vehicleInfo -> {
            viewModel.getVehicleInfoResponse().setValue(vehicleInfo);
            viewModel.vehicleInfoUpdated();
        });
    }

//******************************************************//
//******************** Update Views ********************//
//******************************************************//

    //Clear live data variables
    //******************************************************//

    private void clearAll() {
        // Resets everything below country, in cascade order; the country itself is kept because
        // the caller is about to replace it.
        clearState();
        clearYear();
        clearMake();
        clearModel();
    }

    private void clearState() {
        // Both the state object and its display text are cleared; clearing only the object would
        // leave stale text in the dropdown.
        viewModel.getState().setValue(null);
        viewModel.getStateDisplay().setValue(null);
    }

    private void clearYear() {
        // Setting null runs the year observer, which returns before fetching makes; the input is
        // also reset here directly.
        viewModel.getYear().setValue(null);

        yearInput.setEnabled(false);
        yearInput.setVisibility(View.GONE);
        yearInput.setMainText(null);
    }

    private void clearMake() {
        // setValue notifies an active make observer synchronously, and that observer changes these
        // views. The view changes below come after it, so they override it: outside the US the
        // text input is the only way to enter a make, and in the US the dropdown stays disabled
        // until a make list loads.
        viewModel.getMake().setValue(null);
        makeDropDown.setEnabled(false);
        makeInput.setEnabled(false);

        if (!isUSA) {
            makeDropDown.setVisibility(View.GONE);
            makeInput.setVisibility(View.VISIBLE);
            makeInput.setEnabled(true);
        } else {
            makeDropDown.setVisibility(View.VISIBLE);
            makeInput.setVisibility(View.GONE);
            makeInput.setEnabled(false);
        }

        makeInput.setMainText(null);
    }

    private void clearModel() {
        // Same ordering as clearMake: the model observer runs on setValue, then the view states
        // below replace what it set.
        viewModel.getModel().setValue(null);
        modelDropDown.setEnabled(false);

        if (!isUSA) {
            modelDropDown.setVisibility(View.GONE);
            modelInput.setVisibility(View.VISIBLE);
            modelInput.setEnabled(true);
        } else {
            modelDropDown.setVisibility(View.VISIBLE);
            modelInput.setVisibility(View.GONE);
            modelInput.setEnabled(false);
        }

        modelInput.setMainText(null);
    }

    //Dropdown listeners
    //******************************************************//

    private void onCountrySelected(int position) {
        // A negative position means nothing is selected and is ignored.
        if (position < 0) {
            return;
        }
        if (viewModel.getCountryList().getValue() != null) {
            // isUSA is computed before clearAll because clearMake and clearModel read it. For
            // example, the value "US" gives true, so make and model show their dropdowns,
            // disabled. The country is set last, which triggers the state loading in its observer.
            isUSA = viewModel.getCountryList().getValue().get(position).value.equalsIgnoreCase("us");
            clearAll();
            viewModel.getCountry().setValue(viewModel.getCountryList().getValue().get(position));
        }
    }

    private void onStateSelected(int position) {
        if (position < 0) {
            return;
        }
        if (viewModel.getStateList().getValue() != null) {
            // A new state resets year, make and model but keeps the country.
            clearYear();
            clearMake();
            clearModel();
            viewModel.getState().setValue(viewModel.getStateList().getValue().get(position));
            viewModel.getStateDisplay().setValue(viewModel.getStateList().getValue().get(position).stateName);
        }
    }

    private void onYearSelected(int position) {
        if (position < 0) {
            return;
        }
        if (viewModel.getYearList().getValue() != null) {
            // Make and model are cleared before the year is set, so the make list fetched by the
            // year observer starts from an empty selection.
            clearMake();
            clearModel();
            viewModel.getYear().setValue(viewModel.getYearList().getValue().get(position));
        }
    }

    private void onMakeSelected(int position) {
        if (position < 0) {
            return;
        }
        if (viewModel.getMakeList().getValue() != null) {
            clearModel();
            // Only the description string is stored, not the metadata object, and the stale model
            // is cleared first.
            viewModel.getMake().setValue(viewModel.getMakeList().getValue().get(position).metaDataDescription);
        }
    }

    private void onModelSelected(int position) {
        if (position < 0) {
            return;
        }
        if (viewModel.getModelList().getValue() != null) {
            // Model ends the cascade, so nothing is cleared.
            viewModel.getModel().setValue(viewModel.getModelList().getValue().get(position).metaDataDescription);
        }
    }

    private void onColorSelected(int position) {
        if (position < 0) {
            return;
        }
        if (viewModel.getColorList().getValue() != null) {
            // Color is independent of the cascade and clears nothing.
            viewModel.getColor().setValue(viewModel.getColorList().getValue().get(position));
        }
    }

//******************************************************//
//******************* Button Actions *******************//
//******************************************************//

    private void saveVehicle() {
        if (!isFormValid()) {
            footerView.updateButton(R.id.saveButton, false);
        } else {
            openLoading();
            viewModel.saveRegistrationInfo().observe(getViewLifecycleOwner(), result -> {
                // The result is reported as SAVE for a new vehicle (no details or no id), and
                // as EDIT for an existing one.
                if (vehicleInfoDetails == null || vehicleInfoDetails.id == null) {
                    applyButtonSelection(result, ButtonActionType.SAVE);
                } else {
                    applyButtonSelection(result, ButtonActionType.EDIT);
                }
            });
        }
    }

    /**
     * Asks for confirmation first. Back only closes the message, and confirm acts only when
     * details were passed in. A system back press does nothing.
     */
    private void removeVehicle() {
        ConfirmationItem confirmationItem = new ConfirmationItem();
        confirmationItem.title = StringHelper.getString(R.string.text_personal_vehicle_remove_vehicle);
        confirmationItem.buttonText1 = StringHelper.getString(R.string.button_back);
        confirmationItem.buttonText2 = StringHelper.getString(R.string.button_confirm);
        confirmationItem.buttonColor1 = ColorHelper.foregroundHighContrast();
        confirmationItem.buttonColor2 = ColorHelper.foregroundNegative();

        openMessageDialog(confirmationItem, new MessageConfirmationFragment.OnButtonClickListener() {
            @Override
            public void onButton1Clicked() {
                closeMessageDialog();
            }

            @Override
            public void onButton2Clicked() {
                if (vehicleInfoDetails != null) {
                    closeMessageDialog();
                    openLoading();
                    viewModel.removeVehicle().observe(getViewLifecycleOwner(), result -> {
                        applyButtonSelection(result, ButtonActionType.REMOVE);
                    });
                }
            }

            @Override
            public void onBackPressed() {
            }
        });
    }

    /**
     * Error dialog with a single OK button; the other callbacks do nothing.
     */
    private void errorMessage() {
        ConfirmationItem confirmationItem = new ConfirmationItem();
        confirmationItem.title = StringHelper.getString(R.string.error_personal_vehicle_error_updating);
        confirmationItem.description = StringHelper.getString(R.string.error_personal_vehicle_error_updating_desc);
        confirmationItem.buttonText1 = StringHelper.getString(R.string.button_ok);
        confirmationItem.buttonColor1 = ColorHelper.foregroundHighContrast();

        openMessageDialog(confirmationItem, new MessageConfirmationFragment.OnButtonClickListener() {
            @Override
            public void onButton1Clicked() {
                closeMessageDialog();
            }

            @Override
            public void onButton2Clicked() {

            }

            @Override
            public void onBackPressed() {

            }
        });
    }

    /**
     * Loading is closed first in every case. A null result shows the error and keeps this dialog
     * open for a retry. With no activity, the dialog closes without a result. Otherwise the action
     * code is posted on the activity's fragment manager under the vehicle-detail request key, and
     * a listener there must use that same key.
     */
    private void applyButtonSelection(VehicleInfoForm result, ButtonActionType type) {
        closeLoading();
        if (result == null) {
            errorMessage();
        } else if (getActivity() == null) {
            dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt(ParcelableKeyType.BUTTON_ACTION_TYPE.getValue(), type.getValue());

            getActivity().getSupportFragmentManager().setFragmentResult(RequestKeyType.VEHICLE_DETAIL.getValue(), bundle);
            dismiss();
        }
    }

//******************************************************//
//******************* Additional Methods ***************//
//******************************************************//

    private void setupFooterButtons(Boolean canRemoveVehicle) {
        // A null Boolean counts as false, giving the new-vehicle footer with a cancel action in
        // place of remove.
        if (canRemoveVehicle != null && canRemoveVehicle) {
            footerView.drawButtons(viewModel.generateEditFooterList(this::saveVehicle, this::removeVehicle));
        } else {
            footerView.drawButtons(viewModel.generateNewFooterList(this::saveVehicle, this::dismiss));
        }
    }

    //Update the footer based on available data
    //******************************************************//
    private void updateFooterButtons() {
        // Padding is reapplied because updating the button can change the footer height.
        footerView.updateButton(R.id.saveButton, isFormValid());
        scrollView.setPadding(0, 0, 0, footerView.getFooterHeight());
    }

    /**
     * Runs every check without stopping early so each error display updates, and returns false
     * when detached. It has side effects: the year range error is set only on the call where the
     * initial-year flag is true, and that flag is then reset to false. The plate flag is never
     * reset, so once it is set, the plate error is reapplied on each call while the plate stays
     * invalid.
     */
    private boolean isFormValid() {
        if (getContext() == null) {
            return false;
        }

        boolean isValid = true;
        //Country
        if (countryDropDown.isRequired() && !viewModel.isCountryValid()) {
            isValid = false;
        }
        //State
        if (stateDropDown.isRequired() && !viewModel.isStateValid()) {
            isValid = false;
        }
        // Year
        if (yearInput.getVisibility() == View.VISIBLE) {
            if (!viewModel.isInputYearValid()) {
                isValid = false;
                //Update initial click value to trigger error. If initial year invalid, don't show error
                if (Boolean.TRUE.equals(viewModel.getInitialYearClick().getValue())) {
                    viewModel.getInitialYearClick().setValue(false);
                    yearInput.setError(true,
                            StringHelper.getString(requireContext(), R.string.error_personal_vehicle_year_range),
                            ColorHelper.foregroundNegative()
                    );
                }
            } else {
                yearInput.setError(false);
            }
        } else {
            if (!viewModel.isYearValid()) {
                isValid = false;
            }
        }
        // Make
        if (makeInput.getVisibility() == View.VISIBLE) {
            if (!viewModel.isInputMakeValid()) {
                isValid = false;
            }
        } else {
            if (!viewModel.isMakeValid()) {
                isValid = false;
            }
        }
        // Model
        if (modelInput.getVisibility() == View.VISIBLE) {
            if (!viewModel.isInputModelValid()) {
                isValid = false;
            }
        } else {
            if (!viewModel.isModelValid()) {
                isValid = false;
            }
        }
        //Color
        if (colorDropDown.isRequired() && !viewModel.isColorValid()) {
            isValid = false;
        }
        //License plate
        if (plateInput.isRequired()) {
            if (!viewModel.isPlateValid()) {
                isValid = false;
                //Update initial click value to trigger error. If initial plate invalid, don't show error
                if (Boolean.TRUE.equals(viewModel.getInitialPlateClick().getValue())) {
                    plateInput.setError(true,
                            StringHelper.getString(requireContext(), R.string.error_personal_vehicle_plate_invalid),
                            ColorHelper.foregroundNegative()
                    );
                }
            } else {
                plateInput.setError(false);
            }
        }

        return isValid;
    }

//******************************************************//
//****************** InputViewListener *****************//
//******************************************************//

    private InputView.InputViewListener buildInputViewListener(VehicleInfoMetaDataType inputType) {
        // Builds one listener per text field; inputType picks which LiveData receives the text.
        // Gaining focus hides the footer, and losing focus commits the text, refreshes the footer
        // and shows it again. Text is committed only on focus loss or entry, because onTextChanged
        // does nothing. A type not handled by the switch only refreshes the footer.
        return new InputView.InputViewListener() {
            @Override
            public void onFocusChanged(boolean isFocused) {
                if (isFocused) {
                    footerView.hide();
                } else {
                    // Update fragment data based on focus change
                    switch (inputType) {
                        case INPUT_YEAR:
                            // Committing the year runs the input-year observer, which fetches
                            // makes again, so each focus loss on a non-empty year triggers a new
                            // fetch.
                            viewModel.getInputYear().setValue(yearInput.getText());
                            //Update initial click value to trigger error. If initial year invalid, don't show error
                            viewModel.getInitialYearClick().setValue(true);
                            break;
                        case INPUT_MAKE:
                            viewModel.getInputMake().setValue(makeInput.getText());
                            break;
                        case INPUT_MODEL:
                            viewModel.getInputModel().setValue(modelInput.getText());
                            break;
                        case PLATE:
                            viewModel.getPlate().setValue(plateInput.getText());
                            //Update initial click value to trigger error. If initial plate invalid, don't show error
                            viewModel.getInitialPlateClick().setValue(true);
                            break;
                    }
                    updateFooterButtons();
                    footerView.show();
                }
            }

            @Override
            public void onTextChanged(String text) {
            }

            @Override
            public void onTextEntered(String text) {
                //Update fragment data based on text entered
                switch (inputType) {
                    case INPUT_YEAR:
                        // Same commit as on focus loss, but the footer stays as it is because
                        // focus has not changed.
                        viewModel.getInputYear().setValue(text);
                        //Update initial click value to trigger error. If initial year invalid, don't show error
                        viewModel.getInitialYearClick().setValue(true);
                        break;
                    case INPUT_MAKE:
                        viewModel.getInputMake().setValue(text);
                        break;
                    case INPUT_MODEL:
                        viewModel.getInputModel().setValue(text);
                        break;
                    case PLATE:
                        viewModel.getPlate().setValue(text);
                        //Update initial click value to trigger error. If initial plate invalid, don't show error
                        viewModel.getInitialPlateClick().setValue(true);
                        break;
                }
                updateFooterButtons();
            }

            @Override
            public void onError(String message) {
            }
        };
    }
}
