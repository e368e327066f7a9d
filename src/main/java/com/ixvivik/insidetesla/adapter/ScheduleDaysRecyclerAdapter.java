/*
 * Lists schedule days, giving today's row its own layout through the view type. Under each day it
 * stacks small lines for a holiday, shift hours and leave, each built by createDayTimeItemView.
 * Data arrives through updateData, which diffs against the previous list so that only changed days
 * are notified. Because holders are reused across days, each bind clears the day's inner layout
 * before adding lines. Tapping a day reports its ScheduleDayItem to the listener supplied at
 * construction.
 */
package com.ixvivik.insidetesla.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.TimecardDayType;
import com.ixvivik.insidetesla.helper.DateTimeHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.schedule.EmployeeSchedule;
import com.ixvivik.insidetesla.model.ui.ScheduleDayItem;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ScheduleDaysRecyclerAdapter extends RecyclerView.Adapter<ScheduleDaysRecyclerAdapter.ViewHolder> {
    private List<ScheduleDayItem> itemList = Collections.emptyList();
    private final OnItemClickListener listener;

    public ScheduleDaysRecyclerAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ScheduleDayItem timecardDayItem);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the day type's integer value, which lets onCreateViewHolder pick a
        // layout. Only TODAY's value gets the current-day layout, and every other value gets the
        // standard one.
        return itemList.get(position).timecardDayType.getValue();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TimecardDayType.TODAY.getValue()) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.recycler_schedule_day_item_current, parent, false));
        }

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.recycler_schedule_day_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(itemList.get(position), listener);
    }

    public void updateData(List<ScheduleDayItem> updatedItemList) {
        // The old list is diffed before itemList is replaced, and the updates are dispatched
        // afterwards, so rebound rows read the new items.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(itemList, updatedItemList));
        itemList = updatedItemList;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View currentDayMarker;
        TextView dayTitle;
        TextView dateText;
        LinearLayout scheduleTimeLayout;

        ViewHolder(View itemView) {
            super(itemView);
            currentDayMarker = itemView.findViewById(R.id.currentDayMarker);
            dayTitle = itemView.findViewById(R.id.dayTitle);
            dateText = itemView.findViewById(R.id.dateText);
            scheduleTimeLayout = itemView.findViewById(R.id.scheduleTimeLayout);
        }

        void bind(final ScheduleDayItem item, final OnItemClickListener listener) {
            // The abbreviated weekday is uppercased with Locale.US, so the casing does not follow
            // the device locale's rules.
            dayTitle.setText(DateTimeHelper.format(item.date, "EEE").toUpperCase(Locale.US));
            dateText.setText(DateTimeHelper.format(item.date, "MMM dd"));
            itemView.setOnClickListener(v -> listener.onItemClick(item));

            // Lines left from a previous bind are cleared first; otherwise a recycled holder would
            // show another day's entries. This runs before the null check, so a day without a
            // schedule shows no lines.
            scheduleTimeLayout.removeAllViews();
            if (item.employeeSchedule == null) {
                return;
            }

            EmployeeSchedule schedule = item.employeeSchedule;
            // A holiday line is added only when a holiday name is present and isHoliday is true.
            // The purple icon id acts as a marker that createDayTimeItemView treats specially.
            if (schedule.holidayName != null) {
                if (schedule.isHoliday) {
                    View holidayView = createDayTimeItemView(itemView.getContext(),
                            R.drawable.ic_circle_purple_fill, String.format(Locale.US, "%s - %s", StringHelper.getString(R.string.text_track_holiday), schedule.holidayName),
                            0, null, scheduleTimeLayout);
                    scheduleTimeLayout.addView(holidayView);
                }
            }

            // Add the shift hours
            if (schedule.startDate != null && schedule.endDate != null) {
                // The times are re-rendered in 12-hour form, so a stored time of 14:30:00 becomes
                // 2:30PM.
                String shiftStartTime = DateTimeHelper.parseFormat(schedule.startDate, "yyyy-MM-dd'T'HH:mm:ss", "h:mmaa");
                String shiftEndTime = DateTimeHelper.parseFormat(schedule.endDate, "yyyy-MM-dd'T'HH:mm:ss", "h:mmaa");

                // Hours are shown to two decimals, so 8.5 becomes "8.50 Hrs". The moon icon
                // appears only for overnight items.
                View shiftPunchView = createDayTimeItemView(itemView.getContext(), 0,
                        String.format(Locale.US, "%s - %s", shiftStartTime, shiftEndTime),
                        item.isOvernight ? R.drawable.ic_moon : 0, String.format(Locale.US, "%.2f Hrs", schedule.shiftHours), scheduleTimeLayout);
                scheduleTimeLayout.addView(shiftPunchView);
            }

            // Add approved or pending leave
            if (schedule.leaveStatus != null) {
                // This blank view is what gets added when leaveStatus matches neither of the two
                // strings below.
                View punchView = new View(itemView.getContext());

                // Status is matched case-insensitively: "approved" gets a green dot and "pending
                // approval" gets a yellow one.
                if (schedule.leaveStatus.equalsIgnoreCase("approved")) {
                    punchView = createDayTimeItemView(itemView.getContext(),
                            R.drawable.ic_circle_green_fill, schedule.leaveType, 0, String.format(Locale.US, "%.2f Hrs", schedule.leaveTotalHrs), scheduleTimeLayout);
                } else if (schedule.leaveStatus.equalsIgnoreCase("pending approval")) {
                    punchView = createDayTimeItemView(itemView.getContext(),
                            R.drawable.ic_circle_yellow_fill, schedule.leaveType, 0, String.format(Locale.US, "%.2f Hrs", schedule.leaveTotalHrs), scheduleTimeLayout);
                }

                scheduleTimeLayout.addView(punchView);
            }
        }
    }

    /**
     * Inflates one line against parentLayout for its layout parameters but does not attach it, so
     * the caller must add it. A zero resource id or a null string hides the matching view.
     */
    private static View createDayTimeItemView(Context context, int statusImageResId, String scheduleText,
                                              int subStatusImageResId, String hoursText, LinearLayout parentLayout) {
        // Inflate the custom layout
        View dayTimeItemView = LayoutInflater.from(context).inflate(R.layout.recycler_schedule_day_time_item, parentLayout, false);
        ViewHelper.setDpMargins(dayTimeItemView, 0, 0, 0, 0);

        // Find views
        ImageView statusImageView = dayTimeItemView.findViewById(R.id.statusImage);
        TextView scheduleTextView = dayTimeItemView.findViewById(R.id.scheduleText);
        ImageView subStatusImageView = dayTimeItemView.findViewById(R.id.subStatusImage);
        TextView hoursTextView = dayTimeItemView.findViewById(R.id.hoursText);

        // Set the status image
        if (statusImageResId == R.drawable.ic_circle_purple_fill) {
            scheduleTextView.setTextColor(ContextCompat.getColor(context, R.color.lavender_dark));
            statusImageView.setVisibility(View.GONE);
        } else if (statusImageResId != 0) {
            // With a zero status id, the text keeps the color it was inflated with; each line is
            // freshly inflated, so no earlier color carries over.
            scheduleTextView.setTextColor(ContextCompat.getColor(context, R.color.dark_foreground_high_contrast));
            statusImageView.setVisibility(View.VISIBLE);
            statusImageView.setImageResource(statusImageResId);
        } else {
            statusImageView.setVisibility(View.GONE);
        }

        // Set the schedule text
        if (scheduleText != null) {
            scheduleTextView.setVisibility(View.VISIBLE);
            scheduleTextView.setText(scheduleText);
        } else {
            scheduleTextView.setVisibility(View.GONE);
        }

        // Set the substatus image
        if (subStatusImageResId != 0) {
            subStatusImageView.setVisibility(View.VISIBLE);
            subStatusImageView.setImageResource(subStatusImageResId);
        } else {
            subStatusImageView.setVisibility(View.GONE);
        }

        // Set the hours text
        if (hoursText != null) {
            hoursTextView.setVisibility(View.VISIBLE);
            hoursTextView.setText(hoursText);
        } else {
            hoursTextView.setVisibility(View.GONE);
        }

        return dayTimeItemView;
    }
}
