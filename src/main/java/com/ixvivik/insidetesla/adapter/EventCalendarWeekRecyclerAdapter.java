/*
 * Shows a week of scheduling as one row per day. Each SchedulingCollection supplies a day title
 * and a list of ScheduleAssignment entries, which bind turns into event views inside the row's
 * LinearLayout. updateData diffs the old and new day lists through DiffCallbackHelper and
 * dispatches the changes. onBindViewHolder hands the day and the adapter's single listener to the
 * holder, and the holder rebuilds the row's event views on every bind. Which events appear, how
 * they are colored and which respond to taps all depend on the employee returned by
 * Session.getEmployeeDetail().
 */
package com.ixvivik.insidetesla.adapter;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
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

public class EventCalendarWeekRecyclerAdapter extends RecyclerView.Adapter<EventCalendarWeekRecyclerAdapter.ViewHolder> {

    /**
     * Starts as an empty immutable list, so getItemCount returns 0 before the first updateData.
     */
    private List<SchedulingCollection> schedulingCollectionList = Collections.emptyList();
    private OnItemClickListener listener;

    public EventCalendarWeekRecyclerAdapter(OnItemClickListener listener) { this.listener = listener; }

    @Override
    public EventCalendarWeekRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed so the layout params resolve against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_scheduling_day_item, parent, false);
        return new EventCalendarWeekRecyclerAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(EventCalendarWeekRecyclerAdapter.ViewHolder holder, int position) {

        holder.bind(schedulingCollectionList.get(position), listener);
    }

    @Override
    public int getItemCount() { return schedulingCollectionList.size(); }

    public void updateData(List<SchedulingCollection> schedulingCollectionList) {

        // The diff runs against the current list before the field is swapped, and is dispatched
        // after the swap, so getItemCount and onBindViewHolder already read the new list when
        // RecyclerView gets the notifications. calculateDiff runs on the calling thread.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.schedulingCollectionList, schedulingCollectionList));
        this.schedulingCollectionList = schedulingCollectionList;
        diffResult.dispatchUpdatesTo(this);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView dayNameText;
        LinearLayout eventLayout;

        ViewHolder(View viewLayout) {

            super(viewLayout);

            dayNameText = viewLayout.findViewById(R.id.dayNameText);
            eventLayout = viewLayout.findViewById(R.id.eventLayout);
        }

        @SuppressLint("SetTextI18n")
        void bind(final SchedulingCollection schedulingCollection, final OnItemClickListener listener) {

            dayNameText.setText(schedulingCollection.dateTitle);
            eventLayout.setWeightSum(schedulingCollection.assignmentList.size());

            eventLayout.setLayoutTransition(new LayoutTransition());
            // A recycled row still holds the previous day's event views, so they are removed
            // before the empty check. An empty day then shows only its title.
            eventLayout.removeAllViews();

            if(schedulingCollection.assignmentList.size() < 1)
                return;

            for(int a = 0; a < schedulingCollection.assignmentList.size(); a++) {

                final ScheduleAssignment assignment = schedulingCollection.assignmentList.get(a);

                // Employees who are not managers never see unpublished assignments. Managers do
                // see them, and they get the salmon color below.
                if(!Session.getEmployeeDetail().isManager && !assignment.published)
                    continue;

                RelativeLayout eventView = (RelativeLayout) LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_scheduling_event, eventLayout, false);

                TextView eventNameText = eventView.findViewById(R.id.eventName);
                ImageView deleteIcon = eventView.findViewById(R.id.deleteIcon);

                // Both strings must match the pattern exactly, with no zone or fractional seconds.
                // Otherwise Joda throws IllegalArgumentException, which ends this bind.
                DateTime eventStart = DateTime.parse(assignment.startDate, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss"));
                DateTime eventEnd = DateTime.parse(assignment.endDate, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss"));

                // Gives two lines, the title and a 12-hour range. For example, title Shift with
                // start 14:30:00 and end 17:00:00 gives Shift, then 2:30 pm - 5:00 pm, with the
                // AM/PM marker lowercased.
                eventNameText.setText(assignment.title + "\n" + eventStart.toString("h:mm a").toLowerCase() + " - " + eventEnd.toString("h:mm a").toLowerCase());
                eventNameText.setPadding(30, 30, 5, 30);

                // Only a type 2 event that belongs to the Session employee and ends after today's
                // midnight can be opened or deleted. One that ended at 09:00 today still
                // qualifies; one that ended yesterday does not.
                if(assignment.eventTypeId == 2 && assignment.employeeId.equals(Session.getEmployeeDetail().employeeId) && eventEnd.isAfter(DateTime.now().withTimeAtStartOfDay())) {

                    eventView.setOnClickListener(v -> { listener.onItemClick(assignment); });
                    deleteIcon.setOnClickListener(v -> { listener.onDeleteClicked(assignment); });
                    deleteIcon.setVisibility(View.VISIBLE);
                } else {

                    eventView.setOnClickListener(null);
                    deleteIcon.setOnClickListener(null);
                    deleteIcon.setVisibility(View.GONE);
                }

                Drawable backgroundDrawable = eventView.getBackground();

                // setColor exists only on GradientDrawable, so any other background keeps its
                // layout color.
                if (backgroundDrawable instanceof GradientDrawable) {

                    // The checks run in order, so a manager's unpublished event is salmon whatever
                    // its type. Otherwise type 1 is blue, type 2 is the desaturated accent and any
                    // other type is gray.
                    if (Session.getEmployeeDetail().isManager && !assignment.published)
                            ((GradientDrawable) backgroundDrawable).setColor(ContextCompat.getColor(itemView.getContext(), R.color.colorSalmon));
                    else if (assignment.eventTypeId == 1)
                        ((GradientDrawable) backgroundDrawable).setColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
                    else if (assignment.eventTypeId == 2)
                        ((GradientDrawable) backgroundDrawable).setColor(ContextCompat.getColor(itemView.getContext(), R.color.colorAccentDesaturated));
                    else
                        ((GradientDrawable) backgroundDrawable).setColor(ContextCompat.getColor(itemView.getContext(), R.color.colorMainGray));
                }

                eventLayout.addView(eventView);
            }
        }
    }

    /**
     * Both callbacks receive the tapped assignment and are wired only for events that pass the
     * check in bind.
     */
    public interface OnItemClickListener {

        void onItemClick(ScheduleAssignment item);
        void onDeleteClicked(ScheduleAssignment item);
    }
}
