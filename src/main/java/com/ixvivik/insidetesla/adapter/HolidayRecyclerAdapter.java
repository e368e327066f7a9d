/*
 * Shows a list of holidays in a RecyclerView, one row per Holiday. Each item's holidayItemType
 * value serves as its view type. onCreateViewHolder maps that value to a holiday row layout or to
 * a generic unknown-item holder, and onBindViewHolder reads the same value back from the holder to
 * decide how to fill it. The list starts empty and changes only through updateData, which diffs
 * the old data against the new so RecyclerView updates just the changed rows.
 */
package com.ixvivik.insidetesla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.HolidayItemType;
import com.ixvivik.insidetesla.extension.UnknownItemViewHolder;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.model.organization.Holiday;

import java.util.Collections;
import java.util.List;

public class HolidayRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list so getItemCount returns 0 and nothing is bound before the first
     * updateData call.
     */
    private List<Holiday> itemList = Collections.emptyList();

    @Override
    public int getItemViewType(int position) {
        // The view type is the integer value of the item's holidayItemType, so onCreateViewHolder
        // and onBindViewHolder must compare against these same enum values.
        return itemList.get(position).holidayItemType.getValue();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HolidayItemType.HOLIDAY_ITEM.getValue()) {
            return new ViewHolderHoliday(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_holiday_item, parent, false));
        }
        if (viewType == HolidayItemType.ADD_DATES_BUTTON.getValue()) {
            // Falls back to the unknown item view below.
        }
        // ViewType must be unknown at this point:
        return new UnknownItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_unknown_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == HolidayItemType.HOLIDAY_ITEM.getValue()) {
            ((ViewHolderHoliday) holder).bind(itemList.get(position));
            return;
        }
        // Rows of this type return here before the unknown-holder cast below, so their holder is
        // left as inflated.
        if (holder.getItemViewType() == HolidayItemType.ADD_DATES_BUTTON.getValue()) {
            // Nothing to bind.
            return;
        }
        // Unknown ViewType:
        ((UnknownItemViewHolder) holder).bind(null);
    }

    /**
     * The diff is computed while itemList still holds the old data. The new list is assigned
     * before dispatchUpdatesTo, so the notifications it triggers read sizes and items from the new
     * list.
     */
    public void updateData(List<Holiday> newData) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(itemList, newData));
        itemList = newData;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Styling is applied once in the constructor because holders are reused across positions; bind
     * only sets content and visibility.
     */
    static class ViewHolderHoliday extends RecyclerView.ViewHolder {
        private final TextView holidayDateText;
        private final TextView holidayNameText;
        private final TextView holidayNotesText;

        ViewHolderHoliday(View itemView) {
            super(itemView);

            holidayDateText = itemView.findViewById(R.id.holidayDateText);
            holidayNameText = itemView.findViewById(R.id.holidayNameText);
            holidayNotesText = itemView.findViewById(R.id.holidayNotesText);

            // Set color and text size for each element in itemView:
            holidayDateText.setTextColor(ColorHelper.foregroundHighContrast());
            holidayDateText.setTextSize(TextSizeHelper.normal());
            holidayNameText.setTextColor(ColorHelper.foreground());
            holidayNameText.setTextSize(TextSizeHelper.normal());
            holidayNotesText.setTextColor(ColorHelper.foregroundLowContrast());
            holidayNotesText.setTextSize(TextSizeHelper.small());
        }

        /**
         * Notes are hidden only when province is null; an empty string still leaves the notes view
         * visible with no text. Visibility is set in both branches because a recycled holder may
         * carry the state from a previous holiday.
         */
        void bind(final Holiday newHoliday) {
            // Set up holiday date:
            holidayDateText.setText(newHoliday.dateRange);

            // Set up the holiday name:
            holidayNameText.setText(newHoliday.name);

            // Set up the holiday notes, if it exists:
            if (newHoliday.province != null) {
                // ...visible:
                holidayNotesText.setVisibility(View.VISIBLE);
                // ...and the notes are available to set:
                holidayNotesText.setText(newHoliday.province);
            } else {
                // ...hide it if there isn't anything to display:
                holidayNotesText.setVisibility(View.GONE);
            }
        }
    }
}
