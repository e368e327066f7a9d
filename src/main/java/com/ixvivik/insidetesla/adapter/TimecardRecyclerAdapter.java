/*
 * Lists timecard days in a RecyclerView, using a separate row layout for the day typed TODAY and a
 * shared layout for all other days, with one ViewHolder class for both. bind fills in the date,
 * overnight icon and optional holiday and pay-code lines, then rebuilds the punch list from
 * scratch. It clears punchInOutLayout, inflates one punch row per Punch, styles each side by any
 * PunchException stored in exceptionMap under that punch's id, and sums punchHours into the day
 * total. Tapping a day row hands its TimecardDayItem to the listener, and updateData replaces the
 * list through DiffUtil.
 */
package com.ixvivik.insidetesla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.TimecardDayType;
import com.ixvivik.insidetesla.helper.DateTimeHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.timecard.Punch;
import com.ixvivik.insidetesla.model.timecard.PunchException;
import com.ixvivik.insidetesla.model.ui.TimecardDayItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TimecardRecyclerAdapter extends RecyclerView.Adapter<TimecardRecyclerAdapter.ViewHolder>
{
    /**
     * Empty until the first updateData, so the first list is dispatched entirely as insertions.
     */
    private List<TimecardDayItem> itemList = Collections.emptyList();
    private final OnItemClickListener listener;

    public TimecardRecyclerAdapter(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Each day's type becomes the view type, which lets the RecyclerView keep TODAY rows and
        // ordinary rows in separate recycling pools.
        return itemList.get(position).timecardDayType.getValue();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Only TODAY gets the current-day layout; every other type value shares the default
        // layout.
        if (viewType == TimecardDayType.TODAY.getValue())
        {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_timecard_day_item_current, parent, false));
        }
        else
        {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_timecard_day_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TimecardRecyclerAdapter.ViewHolder holder, int position)
    {
        // No cast is needed, since both layouts are held by the same ViewHolder class.
        holder.bind(itemList.get(position), listener);
    }

    /**
     * The diff runs against the old list before the swap, and updates are dispatched after it, so
     * rebinding reads the new list.
     */
    public void updateData(List<TimecardDayItem> itemList)
    {
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.itemList, itemList));
        this.itemList = itemList;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount()
    {
        return itemList.size();
    }

    public interface OnItemClickListener
    {
        void onItemClick(TimecardDayItem item);
    }

    /////////////////////////////////////////
    // ViewHolder
    /////////////////////////////////////////

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        View currentDayMarker;
        LinearLayout dayLayout;
        TextView dayTitle;
        TextView dateText;
        ImageView statusImage;
        TextView holidayText;
        LinearLayout punchContainerLayout;
        LinearLayout punchInOutLayout;
        LinearLayout punchInLayout;
        LinearLayout punchOutLayout;
        LinearLayout payCodeLayout;
        TextView payCodeTypeText;
        TextView payCodeHoursText;
        TextView totalHoursText;

        ViewHolder(View view)
        {
            super(view);

            currentDayMarker = view.findViewById(R.id.currentDayMarker);

            dayLayout = view.findViewById(R.id.dayLayout);
            dayTitle = view.findViewById(R.id.dayTitle);
            dateText = view.findViewById(R.id.dateText);
            statusImage = view.findViewById(R.id.statusImage);
            holidayText = view.findViewById(R.id.holidayText);

            punchContainerLayout = view.findViewById(R.id.punchContainerLayout);
            punchInOutLayout = view.findViewById(R.id.punchInOutLayout);

            punchInLayout = view.findViewById(R.id.punchInLayout);
            punchOutLayout = view.findViewById(R.id.punchOutLayout);

            payCodeLayout = view.findViewById(R.id.payCodeLayout);
            payCodeTypeText = view.findViewById(R.id.payCodeTypeText);
            payCodeHoursText = view.findViewById(R.id.payCodeHoursText);

            totalHoursText = view.findViewById(R.id.totalHoursText);
        }

        /**
         * Holders are recycled across days, so every optional view is explicitly shown or hidden
         * here and the punch rows are rebuilt on each call.
         */
        void bind(final TimecardDayItem item, final OnItemClickListener listener)
        {
            // Day Title
            dayTitle.setText(DateTimeHelper.format(item.date, "EEE").toUpperCase(Locale.US));

            // Date Text
            dateText.setText(DateTimeHelper.format(item.date, "MMM dd"));

            // StatusImage - Show if overnight
            statusImage.setVisibility(item.isOvernight ? View.VISIBLE : View.INVISIBLE);

            // Holiday - Set to visible if holiday is present
            if (item.holiday != null)
            {
                // Joins the holiday label and the holiday's name with " - ".
                holidayText.setText(String.format(Locale.US, "%s - %s", StringHelper.getString(R.string.text_track_holiday), item.holiday.name));
                holidayText.setVisibility(View.VISIBLE);
            }
            else
            {
                // The overnight icon above uses INVISIBLE and keeps its slot so the row does not
                // shift, but the holiday line is removed from the layout when absent.
                holidayText.setVisibility(View.GONE);
            }

            // PayCodeHours - Set to visible if payCodeHours is present
            if (item.payCodeHours != null)
            {
                payCodeTypeText.setText(item.payCodeHours.payCodeDisplayName);
                // Always two decimals, so a value of 7.5 shows as "7.50 Hrs".
                payCodeHoursText.setText(String.format(Locale.US, "%.2f Hrs", item.payCodeHours.hours));
                payCodeLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                payCodeLayout.setVisibility(View.GONE);
            }

            // Reset Punch InOut Layout & Total Hours
            punchInOutLayout.removeAllViews();
            // Without removeAllViews, a recycled holder would add this day's punch rows after the
            // previous day's rows. The cleared total stays empty when there are no punches.
            totalHoursText.setText("");

            // Attach Listener
            itemView.setOnClickListener(v -> listener.onItemClick(item));

            // A null punchesByDate hides the whole punch area, and totalHoursText keeps the empty
            // text set above.
            if (item.punchesByDate == null)
            {
                punchContainerLayout.setVisibility(View.GONE);
            }
            else
            {
                punchContainerLayout.setVisibility(View.VISIBLE);

                // Summed over every punch in the loop. For example, punches of 3.25 and 4.5 hours
                // show "7.75 Hrs", and an empty punch list shows "0.00 Hrs" with the container
                // visible.
                float totalHours = 0;

                for (Punch punch : item.punchesByDate.punches)
                {
                    totalHours += punch.punchHours;

                    // Get punch item layout
                    View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.recycler_timecard_punch_item, punchInOutLayout, false);

                    // These lookups search the newly inflated punch row, not the holder's fields
                    // of the same name, so highlights apply to this punch alone.
                    LinearLayout punchInLayout = view.findViewById(R.id.punchInLayout);
                    TextView punchInTimeText = view.findViewById(R.id.punchInTimeText);
                    ImageView punchInStatusImage = view.findViewById(R.id.punchInStatusImage);

                    LinearLayout punchOutLayout = view.findViewById(R.id.punchOutLayout);
                    TextView punchOutTimeText = view.findViewById(R.id.punchOutTimeText);
                    ImageView punchOutStatusImage = view.findViewById(R.id.punchOutStatusImage);

                    // Punch Exceptions
                    if (item.exceptionMap != null)
                    {
                        // Grab exceptions from map
                        ArrayList<PunchException> exceptionList = item.exceptionMap.get(punch.timeSheetAggregatePunchId);
                        // Exceptions are looked up by the punch's timeSheetAggregatePunchId; a
                        // punch with no entry gets the plain look on both sides.
                        if (exceptionList != null)
                        {
                            // Iterate through exceptions
                            for (PunchException exception : exceptionList)
                            {
                                // PunchOut (0)
                                if (exception.punchTypeId == 0)
                                {
                                    // The icon is made visible before the exception id is checked;
                                    // for an id other than 0 or 1, resetPunchView hides it again.
                                    // Exceptions are applied in list order on the same views, so a
                                    // warning followed by an error for the same side ends with the
                                    // error style.
                                    punchOutStatusImage.setVisibility(View.VISIBLE);
                                    if (exception.exceptionId == 0)
                                    {
                                        punchOutLayout.setBackgroundResource(R.drawable.shape_dark_warning_5r_stroke_1w);
                                        punchOutStatusImage.setImageResource(R.drawable.ic_warning);
                                    }
                                    else if (exception.exceptionId == 1)
                                    {
                                        punchOutLayout.setBackgroundResource(R.drawable.shape_dark_negative_5r_stroke_1w);
                                        punchOutStatusImage.setImageResource(R.drawable.ic_error_clear);
                                    }
                                    else
                                    {
                                        resetPunchView(punchOutLayout, punchOutStatusImage);
                                    }
                                }
                                // PunchIn (1)
                                else if (exception.punchTypeId == 1)
                                {
                                    punchInStatusImage.setVisibility(View.VISIBLE);
                                    if (exception.exceptionId == 0)
                                    {
                                        punchInLayout.setBackgroundResource(R.drawable.shape_dark_warning_5r_stroke_1w);
                                        punchInStatusImage.setImageResource(R.drawable.ic_warning);
                                    }
                                    else if (exception.exceptionId == 1)
                                    {
                                        punchInLayout.setBackgroundResource(R.drawable.shape_dark_negative_5r_stroke_1w);
                                        punchInStatusImage.setImageResource(R.drawable.ic_error_clear);
                                    }
                                    else
                                    {
                                        resetPunchView(punchInLayout, punchInStatusImage);
                                    }
                                }
                                else
                                {
                                    // A punch type other than 0 or 1 resets both sides, including
                                    // any style an earlier exception in the same list had set.
                                    resetPunchView(punchInLayout, punchInStatusImage);
                                    resetPunchView(punchOutLayout, punchOutStatusImage);
                                }
                            }
                        }
                        else
                        {
                            // Each punch row is newly inflated, so these resets simply apply the
                            // plain look to views that have no exception styling yet.
                            resetPunchView(punchInLayout, punchInStatusImage);
                            resetPunchView(punchOutLayout, punchOutStatusImage);
                        }
                    }
                    else
                    {
                        resetPunchView(punchInLayout, punchInStatusImage);
                        resetPunchView(punchOutLayout, punchOutStatusImage);
                    }

                    // PunchIn Time
                    if (punch.punchIn != null)
                    {
                        // Parses the stored timestamp and reformats only its time, so a stamp
                        // whose time part is 13:05:00 becomes 1:05 PM.
                        punchInTimeText.setText(DateTimeHelper.format(DateTimeHelper.parse(punch.punchIn, "yyyy-MM-dd'T'HH:mm:ss"), "h:mm a"));
                    }
                    else
                    {
                        // A missing punch time shows as blank text rather than leaving the view's
                        // layout default.
                        punchInTimeText.setText("");
                    }

                    // PunchOut Time
                    if (punch.punchOut != null)
                    {
                        punchOutTimeText.setText(DateTimeHelper.format(DateTimeHelper.parse(punch.punchOut, "yyyy-MM-dd'T'HH:mm:ss"), "h:mm a"));
                    }
                    else
                    {
                        punchOutTimeText.setText("");
                    }

                    // Update punch layout with punchInTime/punchOutTime
                    punchInOutLayout.addView(view);
                }

                // Update Total Hours
                totalHoursText.setText(String.format(Locale.US, "%.2f Hrs", totalHours));
            }
        }
    }

    /**
     * Brings a punch side back to its plain look: background resource 0 removes the drawable, and
     * GONE hides the status icon and frees its space.
     */
    private static void resetPunchView(LinearLayout punchLayout, ImageView statusImage)
    {
        punchLayout.setBackgroundResource(0);
        statusImage.setVisibility(View.GONE);
    }
}
