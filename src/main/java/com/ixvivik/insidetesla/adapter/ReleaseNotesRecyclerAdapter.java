/*
 * Shows release notes as elevated cards, each with a version and build title, a relative release
 * time and a description. The adapter starts empty and is filled only through updateData, which
 * diffs the old and new lists with DiffCallbackHelper so that only changed rows are notified. Each
 * card is styled once when its holder is created. bind then fills the text and computes the
 * relative time by comparing the item's release timestamp with the current clock.
 */
package com.ixvivik.insidetesla.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.App;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DateTimeHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.configuration.ReleaseNotesItem;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReleaseNotesRecyclerAdapter extends RecyclerView.Adapter<ReleaseNotesRecyclerAdapter.ViewHolder> {
    /**
     * The list starts as an immutable empty list, so getItemCount returns 0 before the first
     * updateData call and no row is bound.
     */
    private List<ReleaseNotesItem> itemList = Collections.emptyList();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
            R.layout.recycler_release_notes_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(itemList.get(position));
    }

    public void updateData(List<ReleaseNotesItem> updatedItemList) {
        // The diff is computed while itemList still holds the old items, and the updates are
        // dispatched only after the swap, so rows rebound by the dispatch read the new list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(itemList, updatedItemList));
        itemList = updatedItemList;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final TextView subtitleText;
        private final TextView detailsText;

        ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.releaseNotesTitle);
            subtitleText = itemView.findViewById(R.id.releaseNotesSubtitle);
            detailsText = itemView.findViewById(R.id.releaseNotesDetails);

            // Set elevation
            itemView.setElevation(10f);

            // Apply background color
            ViewHelper.setBackground(itemView, ColorHelper.backgroundSecondary());

            // Set text colors and sizes
            titleText.setTextColor(ColorHelper.foregroundHighContrast());
            titleText.setTextSize(TextSizeHelper.large());
            subtitleText.setTextColor(ColorHelper.foregroundLowContrast());
            subtitleText.setTextSize(TextSizeHelper.small());
            detailsText.setTextColor(ColorHelper.foregroundHighContrast());
            detailsText.setTextSize(TextSizeHelper.normal());
        }

        public void bind(final ReleaseNotesItem item) {
            // The version string resource is a format string filled with the version first and the
            // build second, read through the application context.
            titleText.setText(String.format(App.getAppContext().getString(R.string.text_release_notes_version), item.version, item.build));
            subtitleText.setText(toRelativeReleaseTimeString(item.releaseDate));
            detailsText.setText(item.description);
        }

        /**
         * Converts a timestamp in the pattern yyyy-MM-dd'T'HH:mm:ss into a phrase relative to now.
         * The branches are tested in order, so the year test comes before the month test: 400 days
         * gives 1 year, 45 days gives 1 month, 20 days gives 2 weeks, and 36 hours gives
         * yesterday.
         */
        public String toRelativeReleaseTimeString(String dateTimeString) {
            Context context = itemView.getContext();
            Date date = DateTimeHelper.parse(dateTimeString, "yyyy-MM-dd'T'HH:mm:ss");
            // The interval is in milliseconds; a release date later than now makes it negative.
            long interval = (new Date()).getTime() - date.getTime();

            long hour = TimeUnit.MILLISECONDS.toHours(interval);
            long day = TimeUnit.MILLISECONDS.toDays(interval);

            String intervalString;
            // Anything under 24 hours, including a negative interval from a future date, reads as
            // today.
            if (hour < 24) {
                intervalString = context.getString(R.string.text_release_notes_date_today);
            } else if (hour < 48) {
                intervalString = String.format("%s %s", context.getString(R.string.text_release_notes_date_prefix), context.getString(R.string.text_release_notes_date_yesterday));
            } else if (day < 7) {
                // Only intervals of 2 to 6 whole days reach this branch, because hour is at least
                // 48 here.
                intervalString = String.format("%s %s %s %s", context.getString(R.string.text_release_notes_date_prefix), day, (day == 1 ? context.getString(R.string.text_release_notes_date_day) : context.getString(R.string.text_release_notes_date_days)), context.getString(R.string.text_release_notes_date_suffix));
            } else if (day > 365) {
                day = (day / 365);
                intervalString = String.format("%s %s %s %s", context.getString(R.string.text_release_notes_date_prefix), day, (day == 1 ? context.getString(R.string.text_release_notes_date_year) : context.getString(R.string.text_release_notes_date_years)), context.getString(R.string.text_release_notes_date_suffix));
            } else if (day > 30) {
                // Integer division truncates: 59 days gives 1 month, and 90 days gives 3.
                day = (day / 30);
                intervalString = String.format("%s %s %s %s", context.getString(R.string.text_release_notes_date_prefix), day, (day == 1 ? context.getString(R.string.text_release_notes_date_month) : context.getString(R.string.text_release_notes_date_months)), context.getString(R.string.text_release_notes_date_suffix));
            } else {
                // This branch covers the remaining 7 to 30 days: 7 gives 1 week, and 30 gives 30 /
                // 7 = 4 weeks.
                day = (day / 7);
                intervalString = String.format("%s %s %s %s", context.getString(R.string.text_release_notes_date_prefix), day, (day == 1 ? context.getString(R.string.text_release_notes_date_week) : context.getString(R.string.text_release_notes_date_weeks)), context.getString(R.string.text_release_notes_date_suffix));
            }

            return intervalString;
        }
    }
}
