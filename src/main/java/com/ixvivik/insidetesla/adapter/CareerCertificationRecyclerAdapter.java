/*
 * Shows one card per PowergridReport in a RecyclerView, filling four text views per row from the
 * report's workStation, level and certifiedDate. Callers pass in whole lists through updateData.
 * It diffs the new list against the previous one and dispatches only the changed positions.
 * getItemCount and onBindViewHolder both read the list that updateData swapped in.
 */
package com.ixvivik.insidetesla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.training.PowergridReport;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CareerCertificationRecyclerAdapter extends RecyclerView.Adapter<CareerCertificationRecyclerAdapter.ViewHolder> {

    /**
     * Starts as an empty immutable list, so getItemCount returns 0 before the first updateData;
     * the field is only ever replaced, never modified here.
     */
    private List<PowergridReport> itemList = Collections.emptyList();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_certification_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(itemList.get(position));
    }

    public void updateData(List<PowergridReport> itemList) {
        // The diff must be computed while this.itemList still holds the old rows, and the field
        // must be swapped before dispatchUpdatesTo, because the notify calls it makes lead to
        // binds that read itemList. The caller's list is stored as is, so changing it afterwards
        // bypasses the diff.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.itemList, itemList));
        this.itemList = itemList;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView certificationName;
        private TextView levelText;
        private TextView issueDateText;
        private TextView expirationDateText;

        ViewHolder(View itemView) {
            super(itemView);

            //Find the view by ID for all the properties in the holder
            this.certificationName = itemView.findViewById(R.id.certificationName);
            this.levelText = itemView.findViewById(R.id.levelText);
            this.issueDateText = itemView.findViewById(R.id.issueDateText);
            this.expirationDateText = itemView.findViewById(R.id.expirationDateText);
        }

        void bind(final PowergridReport item) {
            certificationName.setText(item.workStation);
            // Locale.US keeps the level digits in ASCII whatever the device locale, e.g. level 3
            // gives "lvl. 3".
            levelText.setText(String.format(Locale.US, "lvl. %d", item.level));

            // TODO: Determine how to retrieve Expiration Date
            issueDateText.setText(String.format(itemView.getContext().getString(R.string.text_career_certification_issued), StringHelper.toDateTimeString(itemView.getContext().getResources().getString(R.string.date_iso), itemView.getContext().getResources().getString(R.string.date_month_short_date_single_year_full), item.certifiedDate)));
            expirationDateText.setText(String.format(itemView.getContext().getString(R.string.text_career_certification_expires), "N/A"));
        }
    }
}
