/*
 * Lists total hours per pay code, one row per TotalPayCodeHours showing its hours and code name.
 * updateData diffs the new list against the current one before replacing it.
 */
package com.ixvivik.insidetesla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.model.timecard.TotalPayCodeHours;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TrackPayCodeRecyclerAdapter extends RecyclerView.Adapter<TrackPayCodeRecyclerAdapter.ViewHolder> {
    /**
     * Empty until the first updateData, so the list shows no rows before then.
     */
    private List<TotalPayCodeHours> itemList = Collections.emptyList();

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView payCodeHoursText;
        private final TextView payCodeTypeText;

        ViewHolder(View itemView) {
            super(itemView);
            payCodeHoursText = itemView.findViewById(R.id.payCodeHoursText);
            payCodeTypeText = itemView.findViewById(R.id.payCodeTypeText);
        }

        void bind(final TotalPayCodeHours item) {
            // Locale.US keeps a dot as the decimal separator whatever the device locale is; for
            // example, 7.5 is shown as 7.50 Hrs.
            payCodeHoursText.setText(String.format(Locale.US, "%.2f Hrs", item.totalHours));
            payCodeTypeText.setText(item.totalPayCode);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_timecard_pay_code_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.bind(itemList.get(position));
    }

    /**
     * The diff is computed first, then the list is swapped, then the updates are dispatched, so
     * getItemCount reports the new size when RecyclerView applies them.
     */
    public void updateData(@NonNull List<TotalPayCodeHours> newItemList) {
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(itemList, newItemList));
        itemList = newItemList;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
