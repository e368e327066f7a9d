/*
 * Shows one row per day of a week schedule, each row holding the day's title and a stack of event
 * tiles that are rebuilt on every bind from that day's assignments. updateData diffs the old and
 * new day lists through DiffCallbackHelper and sends the change notifications. onBindViewHolder
 * passes each day's SchedulingCollection and the shared listener to ViewHolder.bind. bind hides
 * unpublished assignments from non-managers, colors each tile by publish state and event type, and
 * wires tap and delete callbacks only onto the logged-in employee's own signups. bind reads
 * Session's employee detail several times per assignment, so that detail must be available
 * whenever rows are bound.
 */
package com.ixvivik.insidetesla.adapter;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.ui.SchedulingCollection;
import com.ixvivik.insidetesla.model.workSchedule.ScheduleAssignment;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class SchedulingWeekRecyclerAdapter extends RecyclerView.Adapter<SchedulingWeekRecyclerAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ScheduleAssignment item);
        void onDeleteClicked(ScheduleAssignment item);
    }

    // region Fields

    private OnItemClickListener listener;
    /**
     * Starts as an immutable empty list, so the adapter shows nothing and the first updateData
     * diffs against zero rows.
     */
    private List<SchedulingCollection> schedulingCollectionList;

    // endregion

    // region Constructor methods

    public SchedulingWeekRecyclerAdapter(OnItemClickListener listener) {
        this.listener = listener;
        this.schedulingCollectionList = Collections.emptyList();
    }

    // endregion

    // region Lifecycle methods

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.recycler_scheduling_day_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(schedulingCollectionList.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return schedulingCollectionList.size();
    }

    // endregion

    // region Public methods

    /**
     * Replaces the current data with the newly passed in data to ensure data consistency.
     * @param schedulingCollectionList - the new data to display.
     */
    public void updateData(List<SchedulingCollection> schedulingCollectionList) {
        // The diff must be computed while the field still holds the old list; replacing the field
        // first would compare the new list with itself and dispatch no changes.
        DiffUtil.DiffResult diffResult =
                DiffUtil.calculateDiff(new DiffCallbackHelper(this.schedulingCollectionList,
                        schedulingCollectionList));
        this.schedulingCollectionList = schedulingCollectionList;
        // Dispatching after the swap means any rebinds triggered by these notifications read the
        // new list through onBindViewHolder.
        diffResult.dispatchUpdatesTo(this);
    }

    // endregion

    // region Inner classes

    class ViewHolder extends RecyclerView.ViewHolder {
        // region UI References

        private TextView dayNameText;
        private LinearLayout eventLayout;

        // endregion

        // region Constructor methods

        ViewHolder(View view) {
            super(view);

            this.dayNameText = view.findViewById(R.id.dayNameText);
            this.eventLayout = view.findViewById(R.id.eventLayout);
        }

        // endregion

        // region Private methods

        /**
         * Binds a collection for the day and a list of assignments for that day to the ui and
         * handles tap events.
         * @param schedulingCollection - the day collection.
         * @param listener - the event handler.
         */
        void bind(final SchedulingCollection schedulingCollection, final OnItemClickListener listener) {
            // The weight sum is the count of all assignments before the unpublished filter below,
            // e.g. 3 assignments give a weight sum of 3.
            dayNameText.setText(schedulingCollection.dateTitle);
            eventLayout.setWeightSum(schedulingCollection.assignmentList.size());
            // A fresh LayoutTransition is set on each bind so the removals and additions below are
            // animated.
            eventLayout.setLayoutTransition(new LayoutTransition());
            // The holder is recycled across days, so tiles from the previously bound day must be
            // cleared or they would pile up under the new title.
            eventLayout.removeAllViews();

            // An empty day keeps its title and an empty event area.
            if (schedulingCollection.assignmentList.size() < 1) {
                return;
            }

            for (int i = 0; i < schedulingCollection.assignmentList.size(); i++) {
                final ScheduleAssignment item = schedulingCollection.assignmentList.get(i);

                if (!Session.getEmployeeDetail().isManager && !item.published) {
                    // Only managers are allowed to see unpublished calendar items
                    continue;
                }

                RelativeLayout layout =
                        (RelativeLayout) LayoutInflater.from(itemView.getContext()).inflate(
                                R.layout.view_scheduling_event, eventLayout, false);

                TextView name = layout.findViewById(R.id.eventName);
                ImageView deleteIcon = layout.findViewById(R.id.deleteIcon);

                // Both dates must match this pattern exactly, with no zone or fractional seconds;
                // DateTime.parse throws on anything else, and the result is in the device's
                // default zone.
                DateTimeFormatter parseFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
                DateTime startTime = DateTime.parse(item.startDate, parseFormat);
                DateTime endTime = DateTime.parse(item.endDate, parseFormat);
                // For title "Shift", start 09:00 and end 17:30 this gives "Shift" then "9:00 am -
                // 5:30 pm" on a second line.
                String nameString = String.format("%s\n%s - %s", item.title, startTime.toString("h:mm a").toLowerCase(),
                        endTime.toString("h:mm a").toLowerCase());

                name.setText(nameString);
                name.setPadding(30, 30, 5, 30);

                // The end time is compared with midnight today, so a signup that ended at 08:00
                // today is still editable while one that ended yesterday is not.
                if (item.eventTypeId == 2 // Signup
                        && item.employeeId.equals(Session.getEmployeeDetail().employeeId)
                        && endTime.isAfter(DateTime.now().withTimeAtStartOfDay())) {
                    // Only the logged in employee can modify their own signups
                    layout.setOnClickListener(v -> listener.onItemClick(item));
                    deleteIcon.setOnClickListener(v -> listener.onDeleteClicked(item));
                    deleteIcon.setVisibility(View.VISIBLE);
                } else {
                    // All other tiles get no tap handling and the delete icon is hidden.
                    layout.setOnClickListener(null);
                    deleteIcon.setOnClickListener(null);
                    deleteIcon.setVisibility(View.GONE);
                }

                // Recoloring only happens when the inflated background is a GradientDrawable; any
                // other background keeps its layout color.
                Drawable layoutBackground = layout.getBackground();

                if (layoutBackground instanceof GradientDrawable) {
                    // The unpublished check comes first, so a manager sees an unpublished item in
                    // salmon whatever its event type; only published items, or any item for
                    // non-managers, fall through to the type colors.
                    if (Session.getEmployeeDetail().isManager && !item.published) {
                        ((GradientDrawable) layoutBackground).setColor(
                                ContextCompat.getColor(itemView.getContext(), R.color.colorSalmon));
                    } else if (item.eventTypeId == 1) {
                        // Work Schedule
                        ((GradientDrawable) layoutBackground).setColor(
                                ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
                    } else if (item.eventTypeId == 2) {
                        // Signups
                        ((GradientDrawable) layoutBackground).setColor(
                                ContextCompat.getColor(itemView.getContext(), R.color.colorAccentDesaturated));
                    } else {
                        ((GradientDrawable) layoutBackground).setColor(
                                ContextCompat.getColor(itemView.getContext(), R.color.colorMainGray));
                    }
                }

                // Tiles are added in list order, so they appear in the order the assignments were
                // supplied.
                eventLayout.addView(layout);
            }
        }

        // endregion
    }

    // endregion
}
