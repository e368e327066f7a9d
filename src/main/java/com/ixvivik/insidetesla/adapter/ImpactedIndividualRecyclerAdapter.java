/*
 * Lists the impacted individuals for an incident. Each row has a name and email, a job title or
 * contact line, an involvement spinner, an injury spinner, a driver's licence field and a
 * point-of-contact search. bind reads the row by index from the shared list and writes spinner and
 * licence edits straight back into that ImpactedIndividual. It reports each edit, removal and
 * submitted search to the listener along with the bind-time position. The selection in the
 * involvement spinner decides which of the other fields are visible, and updateData swaps the list
 * after a DiffUtil comparison.
 */
package com.ixvivik.insidetesla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.IncidentAssetInjuredType;
import com.ixvivik.insidetesla.enums.IncidentIndividualType;
import com.ixvivik.insidetesla.enums.IncidentInvolvementType;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.incident.ImpactedIndividual;
import com.ixvivik.insidetesla.model.incident.Involvement;

import java.util.List;

public class ImpactedIndividualRecyclerAdapter extends RecyclerView.Adapter<ImpactedIndividualRecyclerAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onSearchClicked(String title, int position, ImpactedIndividual impactedIndividual);
        void onInvolvementTypeChanged(int position, ImpactedIndividual impactedIndividual);
        void onDriversLicenseTextChanged(int position, ImpactedIndividual impactedIndividual);
        void onRemoveClicked(int position, String employeeId);
    }

    private List<ImpactedIndividual> impactedIndividualList;
    /**
     * Choices shown by every row's involvement spinner; the same list is wrapped in a fresh
     * InvolvementSpinnerAdapter on each bind.
     */
    private List<Involvement> involvementList;
    private OnItemClickListener listener;

    public ImpactedIndividualRecyclerAdapter(List<ImpactedIndividual> impactedIndividualList, List<Involvement> involvementList, OnItemClickListener listener){
        this.impactedIndividualList = impactedIndividualList;
        this.involvementList = involvementList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_impacted_individual_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the index is passed on; bind looks the item up itself in impactedIndividualList.
        int index = position;
        holder.bind(index, listener);
    }

    /**
     * The diff is computed against the old list before the field is replaced, so the notifications
     * dispatched afterwards match the list that bind will read.
     */
    public void updateData(List<ImpactedIndividual> data) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new DiffCallbackHelper(impactedIndividualList, data));
        impactedIndividualList = data;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return impactedIndividualList.size();
    }

    /**
     * Inner (non-static) class, so bind and getSpinnerIndex can read the adapter's
     * impactedIndividualList and involvementList.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameEmailText;
        private ImageView removeIcon;
        private TextView jobTitleText;
        private Spinner involvementSpinner;
        private Spinner injurySpinner;
        private EditText driversLicenseEditText;
        private SearchView pointOfContactSearch;

        ViewHolder(View itemView) {
            super(itemView);
            nameEmailText = itemView.findViewById(R.id.nameEmailText);
            removeIcon = itemView.findViewById(R.id.removeIcon);
            jobTitleText = itemView.findViewById(R.id.jobTitleText);
            involvementSpinner = itemView.findViewById(R.id.involvementSpinner);
            injurySpinner = itemView.findViewById(R.id.injurySpinner);
            driversLicenseEditText = itemView.findViewById(R.id.driversLicenseEditText);
            pointOfContactSearch = itemView.findViewById(R.id.pointOfContactSearch);
        }

        /**
         * Every callback set up here captures the position given at bind time, not the holder's
         * live adapter position. Rows that are rebound after a change get listeners carrying the
         * new value.
         */
        void bind(final int position, final ImpactedIndividualRecyclerAdapter.OnItemClickListener listener) {

            ImpactedIndividual item = impactedIndividualList.get(position);

            nameEmailText.setText(String.format("%s %s (%s)",item.firstName, item.lastName, item.email));
            jobTitleText.setText(item.businessTitle);

            removeIcon.setOnClickListener(v -> {
                listener.onRemoveClicked(position, item.employeeId);
            });

            InvolvementSpinnerAdapter involvementAdapter = new InvolvementSpinnerAdapter(itemView.getContext(), R.layout.view_spinner_item_1, involvementList);
            involvementSpinner.setAdapter(involvementAdapter);

            // For a non-TESLA individual type with a point of contact set, the job title line is
            // replaced with the contact's display name. Both sides are lowercased before
            // comparing, so case does not matter.
            if(StringHelper.hasValue(item.individualType)){
                if(!item.individualType.toLowerCase().equals(IncidentIndividualType.TESLA.getValue().toLowerCase()) && StringHelper.hasValue(item.teslaPointOfContact)){
                    jobTitleText.setText(String.format("Contact: %s", item.teslaPointOfContactDisplay));
                }
            }

            // Runs before setSelection below, so the selected item here comes from the freshly set
            // adapter and not yet from the stored involvementType. This block only ever makes the
            // search visible; the selection listener also handles hiding it.
            if(StringHelper.hasValue(item.individualType)){
                if(!item.individualType.toLowerCase().equals(IncidentIndividualType.TESLA.getValue().toLowerCase())){
                    Involvement selectedInvolvement = (Involvement)involvementSpinner.getSelectedItem();
                    if(selectedInvolvement.code.equalsIgnoreCase(IncidentInvolvementType.AFFECTED.getValue())){
                        pointOfContactSearch.setVisibility(View.VISIBLE);
                    }

                }
            }

            // Writes the chosen code into item.involvementType before notifying the listener, so
            // the listener sees the updated item. It is registered before setSelection below, so
            // the selection made there runs through the same visibility logic.
            involvementSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                    Involvement selectedInvolvement = (Involvement)involvementSpinner.getSelectedItem();
                    item.involvementType = selectedInvolvement.code;
                    listener.onInvolvementTypeChanged(position, item);

                    // TESLA individuals never get the search box, and their job title visibility
                    // is left untouched. For others, AFFECTED shows and expands the search along
                    // with the job title line, and any other code hides both.
                    if(StringHelper.hasValue(item.individualType) && item.individualType.toLowerCase().equals(IncidentIndividualType.TESLA.getValue().toLowerCase())){
                        pointOfContactSearch.setVisibility(View.GONE);
                    } else if (selectedInvolvement.code.equalsIgnoreCase(IncidentInvolvementType.AFFECTED.getValue())) {
                        pointOfContactSearch.setVisibility(View.VISIBLE);
                        jobTitleText.setVisibility(View.VISIBLE);
                        pointOfContactSearch.setIconified(false);
                    } else {
                        pointOfContactSearch.setVisibility(View.GONE);
                        jobTitleText.setVisibility(View.GONE);
                    }

                    // DRIVER shows the injury spinner, filled with every IncidentAssetInjuredType
                    // value, plus the licence field. OCCUPANT shows only the injury spinner, and
                    // any other code hides both. The injury adapter is rebuilt on each such
                    // selection.
                    if(selectedInvolvement.code.equalsIgnoreCase(IncidentInvolvementType.DRIVER.getValue())){
                        ArrayAdapter<IncidentAssetInjuredType> genericArrayAdapter = new ArrayAdapter<>(itemView.getContext(),
                                R.layout.view_spinner_item_1, IncidentAssetInjuredType.values());
                        injurySpinner.setAdapter(genericArrayAdapter);
                        injurySpinner.setVisibility(View.VISIBLE);
                        driversLicenseEditText.setVisibility(View.VISIBLE);
                    }else if(selectedInvolvement.code.equalsIgnoreCase(IncidentInvolvementType.OCCUPANT.getValue())){
                        ArrayAdapter<IncidentAssetInjuredType> genericArrayAdapter = new ArrayAdapter<>(itemView.getContext(),
                                R.layout.view_spinner_item_1, IncidentAssetInjuredType.values());
                        injurySpinner.setAdapter(genericArrayAdapter);
                        injurySpinner.setVisibility(View.VISIBLE);
                        driversLicenseEditText.setVisibility(View.GONE);
                    }else{
                        injurySpinner.setVisibility(View.GONE);
                        driversLicenseEditText.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) { }
            });

            // Restores the stored involvement code; an unknown or empty code selects index 0.
            involvementSpinner.setSelection(getSpinnerIndex(involvementSpinner, item.involvementType));

            // The licence number is copied into the item and reported only when the field loses
            // focus, not on each keystroke.
            driversLicenseEditText.setOnFocusChangeListener((view, hasFocus) -> {
                if(!hasFocus){
                    item.driversLicense = driversLicenseEditText.getText().toString();
                    listener.onDriversLicenseTextChanged(position, item);
                }
            });


            // A tap anywhere on the search view expands it for typing.
            pointOfContactSearch.setOnClickListener(v -> {
                pointOfContactSearch.setIconified(false);
            });

            // Only a submitted query reaches the listener, together with the row position and
            // item. Returning true on change consumes typing without acting on it.
            pointOfContactSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    listener.onSearchClicked(s, position, item);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    return true;
                }
            });
        }

        /**
         * Matches involvement codes against myString ignoring case and returns the first matching
         * index. It returns 0 when nothing matches, when an item at some index is null, or when
         * any exception is thrown during the scan. Example: codes A, B, C with myString "b" give
         * 1, and myString "z" gives 0.
         */
        private int getSpinnerIndex(Spinner spinner, String myString){
            try {
                for (int i=0;i<spinner.getCount();i++){
                    Involvement involvement = (Involvement)spinner.getItemAtPosition(i);
                    if (involvement == null) return 0;
                    if (involvement.code.equalsIgnoreCase(myString)){
                        return i;
                    }
                }
            }catch(Exception e){ }
            return 0;
        }
    }
}
