/*
 * Shows one Monday-to-Sunday week in a seven-cell grid that the user drags sideways to change
 * week. A touch listener on the whole view moves it with the finger. On release it shifts
 * currentDate by seven days, in a direction set by where the pointer ended, then snaps the view
 * back and rebuilds. updateCalendar builds seven CalendarDate cells from currentDate or a given
 * date, copies matching event data into them and installs a new adapter that marks today, the
 * selection and each day's status. The swipe and click handlers call the listener without a check,
 * so it has to be set before the user touches the view.
 */
package com.ixvivik.insidetesla.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DeviceHelper;
import com.ixvivik.insidetesla.model.ui.CalendarDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

public class CalendarWeekView extends LinearLayout
{
    /**
     * One week; because the first cell is always a Monday, the seven cells run Monday through
     * Sunday.
     */
    private static final int DAYS_COUNT = 7;

    /**
     * Any instant in the shown week; swipes move it by seven days, while a selectedDate passed to
     * updateCalendar affects only that one build.
     */
    private final Calendar currentDate = Calendar.getInstance();
    private GridView calendarGrid;

    private TouchListener listener;
    private int selectedDatePosition = -1;
    /**
     * Raw screen X at the last ACTION_DOWN, the origin for the drag offset applied on ACTION_MOVE.
     */
    private float touchDownX;

//------------------------
// Initialization
//------------------------
    public interface TouchListener
    {
        void onDateLongClicked(CalendarDate date);
        void onDateClicked(CalendarDate date);
        void onSwipeLeft();
        void onSwipeRight();
    }

    public CalendarWeekView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public CalendarWeekView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        if (attrs != null) Log.i("CalendarWeekView", "AttributeSet null");
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.view_calendar_week_layout, this);

        setViews();
        setListeners();
        updateCalendar();
    }

    private void setViews()
    {
        calendarGrid = findViewById(R.id.calendarGrid);
    }

    private void setListeners()
    {

        // Returns true for every action so the view keeps receiving the whole gesture, from down
        // through move to up.
        setOnTouchListener((v, event) ->
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_UP:

                    // If drag is greater than >=40dp
                    if (event.getRawX() < (-DeviceHelper.dpToInt(40)))
                    {
                        currentDate.add(Calendar.DAY_OF_MONTH, DAYS_COUNT);
                        listener.onSwipeRight();
                    }
                    else if (event.getRawX() >= (v.getWidth() + DeviceHelper.dpToInt(40)))
                    {
                        currentDate.add(Calendar.DAY_OF_MONTH,-DAYS_COUNT);
                        listener.onSwipeLeft();
                    }

                    // Snaps the view back before the rebuild; the no-argument updateCalendar also
                    // clears the selection.
                    v.setTranslationX(0);
                    updateCalendar();

                    return true;

                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getRawX();
                    return true;

                case MotionEvent.ACTION_MOVE:
                    // Follows the finger; the offset is the distance moved since touch down,
                    // positive to the right.
                    v.setTranslationX(event.getRawX() - touchDownX);
                    return true;
            }
            return true;
        });

        // Marks the tapped cell directly on its view, then clears the earlier cell's background by
        // using its position as a grid child index; the adapter is not rebuilt.
        calendarGrid.setOnItemClickListener( (parent, view, position, id) ->
        {
            TextView cellDateText = view.findViewById(R.id.dateNumber);
            cellDateText.setBackgroundResource(R.drawable.shape_dark_primary_20r);
            cellDateText.setTextColor(ColorHelper.highlight());

            CalendarDate date = (CalendarDate) parent.getItemAtPosition(position);

            // Remove prevViewDate Highlight
            if (selectedDatePosition >= 0) {
                View prevView = calendarGrid.getChildAt(selectedDatePosition);
                TextView prevViewDate = prevView.findViewById(R.id.dateNumber);
                prevViewDate.setBackgroundResource(0);
            }

            selectedDatePosition = position;
            listener.onDateClicked(date);
        });

        calendarGrid.setOnItemLongClickListener( (parent, view, position, id) ->
        {
            // Returning false when no listener is set lets the grid treat the long press as
            // unhandled.
            if ( listener == null ) return false;
            CalendarDate date = (CalendarDate) parent.getItemAtPosition(position);
            listener.onDateLongClicked(date);
            return true;
        });
    }

//------------------------
// Public Methods
//------------------------
    public void updateCalendar()
    {
        updateCalendar(null, null);
    }

    public void updateCalendar(HashSet<CalendarDate> events, Date selectedDate)
    {
        // Unlike the month view, the selection is reset on every build, so it survives only when
        // selectedDate falls in the week being built.
        selectedDatePosition = -1;

        ArrayList<CalendarDate> cells = new ArrayList<>();
        Calendar calendar = (Calendar) currentDate.clone();

        // If date parameter passed is not null, set calendar date to passed date
        if (null != selectedDate)
        {
            // Only the local copy moves; currentDate stays, so a later swipe or plain rebuild goes
            // back to the week it holds.
            calendar.setTime(selectedDate);
        }

        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Goes back to the Monday of the week, assuming Monday is DAY_OF_WEEK 2. Example: Friday
        // (6) steps back 4 days. Sunday (1) steps back 6 days.
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));

        for (int i = 0; i < DAYS_COUNT; i++)
        {
            CalendarDate date = new CalendarDate();
            // getTime returns a new Date on each call, so each cell keeps its own day while the
            // calendar advances.
            date.date = calendar.getTime();

            // Set selected date position
            if ( selectedDate != null &&
                 selectedDate.getDate() == date.date.getDate() &&
                 selectedDate.getMonth() == date.date.getMonth() &&
                 selectedDate.getYear() == date.date.getYear()
               )
            {
                selectedDatePosition = i;
            }

            // Check if event exists on certain date
            if (null != events)
            {
                // Every event is scanned for each of the seven cells; the first event on the same
                // day, month and year supplies the schedule and status.
                for (CalendarDate event : events)
                {
                    if ( event.date.getDate() == date.date.getDate() &&
                        event.date.getMonth() == date.date.getMonth() &&
                        event.date.getYear() == date.date.getYear() )
                    {
                        date.employeeSchedule = event.employeeSchedule;
                        date.statusType = event.statusType;
                        break;
                    }
                }
            }

            cells.add(date);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        // A new adapter each build, holding the selected index as it stands now.
        CalendarAdapter mAdapter = new CalendarAdapter(getContext(), cells, selectedDatePosition);
        calendarGrid.setAdapter(mAdapter);
    }

    public void setTouchListener(TouchListener listener) { this.listener = listener; }

//--------------------------------------------------------------------------------------
// Inner class is used to display Calendar specific dates and set background data
//--------------------------------------------------------------------------------------
    static
    private class CalendarAdapter extends ArrayAdapter<CalendarDate>
    {
        private final LayoutInflater inflater;
        private final int selectedPosition;

        public CalendarAdapter(Context context, ArrayList<CalendarDate> days, int selectedPosition)
        {
            super(context, R.layout.view_calendar_day_cell_layout, days);
            inflater = LayoutInflater.from(context);
            this.selectedPosition = selectedPosition;
        }

        @Override public View getView(int position, View view, ViewGroup parent)
        {
            CalendarDate date = getItem(position);
            int day = date.date.getDate();
            int month = date.date.getMonth();
            int year = date.date.getYear();
            // Date's getDate, getMonth and getYear give the local day of month, the zero-based
            // month and the years since 1900; matching all three with these values on now picks
            // out today.
            Date today = new Date();

            if (view == null)
            {
                view = inflater.inflate(R.layout.view_calendar_day_cell_layout, parent, false);
            }

            view.setBackgroundResource(0);

            TextView dateText = view.findViewById(R.id.dateNumber);
            ImageView statusImage = view.findViewById(R.id.statusImage);

            // For the date text
            dateText.setTextColor(ColorHelper.foreground());

            // For the status image
            if (date.employeeSchedule != null)
            {
                // The holiday color set here replaces the default date color set above.
                switch (date.statusType)
                {
                    case UNKNOWN:
                        statusImage.setVisibility(View.INVISIBLE);
                        break;
                    case PENDING_APPROVAL:
                        statusImage.setVisibility(View.VISIBLE);
                        statusImage.setImageResource(R.drawable.ic_circle_yellow_fill);
                        break;
                    case APPROVED:
                        statusImage.setVisibility(View.VISIBLE);
                        statusImage.setImageResource(R.drawable.ic_circle_green_fill);
                        break;
                    case SCHEDULED:
                        statusImage.setVisibility(View.VISIBLE);
                        statusImage.setImageResource(R.drawable.ic_circle_gray_fill);
                        break;
                    case HOLIDAY:
                        statusImage.setVisibility(View.INVISIBLE);
                        dateText.setTextColor(ColorHelper.lavenderDark());
                        break;
                }
            }

            // Dimming is measured against the real current month, not the week shown: in a week
            // spanning two months, the days outside today's month get the low-contrast colour,
            // replacing a holiday colour, and in a week wholly in another month all seven do.
            if (month == today.getMonth() && year == today.getYear())
            {
                if (day == today.getDate())
                {
                    dateText.setBackgroundResource(R.drawable.shape_dark_border_5r_3w);
                    dateText.setTextColor(ColorHelper.foregroundHighContrast());
                }
            }
            else
            {
                dateText.setTextColor(ColorHelper.foregroundLowContrast());
            }

            // Drawn last, so the selected cell shows the highlight even when it is today, a
            // holiday or dimmed.
            if (selectedPosition == position)
            {
                dateText.setBackgroundResource(R.drawable.shape_dark_primary_5r);
                dateText.setTextColor(ColorHelper.highlight());
            }

            dateText.setText(String.valueOf(date.date.getDate()));

            return view;
        }
    }
}
