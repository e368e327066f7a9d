/*
 * Shows one month as 42 day cells under a month-and-year title with previous and next buttons.
 * currentDate holds the shown month; the buttons shift it by one month, clear the selection,
 * rebuild and then notify the listener. updateCalendar fills 42 CalendarDate cells starting on a
 * Monday, copies matching event data into them and installs a new adapter each time.
 * selectedDatePosition is shared between the click handler, updateCalendar and that adapter, which
 * draws today, the selection, out-of-month days and status dots. The listener has to be set before
 * the buttons or a date are tapped, since those handlers call it without a check.
 */
package com.ixvivik.insidetesla.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DateTimeHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.ui.CalendarDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

public class CalendarView extends LinearLayout
{
    /**
     * Six weeks of cells, enough for any month once the grid starts on the Monday on or before the
     * 1st: a 31-day month starting on Sunday needs 6 leading days plus 31, which is 37 cells.
     */
    private static final int DAYS_COUNT = 42;
    /**
     * Pattern for the month title, copied into dateFormat in setListeners while that field is
     * still null; it gives the full month name followed by the four-digit year.
     */
    private static final String DATE_FORMAT = "MMMM yyyy";

    private String dateFormat;
    /**
     * Any instant inside the shown month; only its month and year matter to the grid, and both the
     * month buttons and a non-null selectedDate move it.
     */
    private final Calendar currentDate = Calendar.getInstance();
    private ImageView prevImage;
    private TextView monthYearText;
    private ImageView nextImage;
    private GridView calendarGrid;

    private TouchListener listener;
    /**
     * Grid index of the selected cell, or -1 for none; clicks and updateCalendar set it, the click
     * handler reads it to clear the old highlight, and each new adapter receives it.
     */
    private int selectedDatePosition = -1;

//------------------------
// Initialization
//------------------------
    public interface TouchListener
    {
        void onDateClicked(CalendarDate date);
        void onDateLongClicked(CalendarDate date);
        void onPreviousMonthClicked();
        void onNextMonthClicked();
    }

    public CalendarView(Context context)
    {
        // This constructor does not call init, so no layout is inflated and no listeners are set
        // up.
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        if (attrs != null) Log.i("CalendarWeekView", "AttributeSet null");
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.view_calendar_month_layout, this);

        setViews();
        setListeners();
        updateCalendar();
    }

    private void setViews()
    {
        prevImage = findViewById(R.id.prevImage);
        monthYearText = findViewById(R.id.monthYearText);
        nextImage = findViewById(R.id.nextImage);
        calendarGrid = findViewById(R.id.calendarGrid);

        ViewHelper.setBackground(prevImage, ColorHelper.backgroundSecondary());
        monthYearText.setTextColor(ColorHelper.foregroundHighContrast());
        monthYearText.setTextSize(TextSizeHelper.large());
        ViewHelper.setBackground(nextImage, ColorHelper.backgroundSecondary());
    }

    private void setListeners()
    {
        // Filled here because setListeners runs before the first updateCalendar, which formats the
        // title with dateFormat.
        if (dateFormat == null)
        {
            dateFormat = DATE_FORMAT;
        }

        // The selection is cleared before the rebuild so the adapter does not highlight the same
        // index in the new month; the listener is told only after the grid has been redrawn.
        prevImage.setOnClickListener(view -> {
            currentDate.add(Calendar.MONTH,-1);
            selectedDatePosition = -1;
            updateCalendar();
            listener.onPreviousMonthClicked();
        });

        nextImage.setOnClickListener( view -> {
            currentDate.add(Calendar.MONTH,1);
            selectedDatePosition = -1;
            updateCalendar();
            listener.onNextMonthClicked();
        });

        // Highlights the tapped cell directly on its view instead of rebuilding the adapter, then
        // clears the background of the earlier cell by using its position as a grid child index.
        calendarGrid.setOnItemClickListener( (parent, view, position, id) ->
        {
            TextView cellDateText = view.findViewById(R.id.dateNumber);
            cellDateText.setBackgroundResource(R.drawable.shape_dark_primary_5r);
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
        // Rebuilds with no events and no new date; selectedDatePosition keeps whatever value it
        // had and is passed on to the adapter.
        updateCalendar(null, null);
    }

    /**
     * Builds the 42 cells starting from the grid's first column; a non-null selectedDate moves
     * currentDate to its month, so the grid, the title and the month buttons all follow it.
     */
    public void updateCalendar(HashSet<CalendarDate> events, Date selectedDate)
    {
        ArrayList<CalendarDate> cells = new ArrayList<>();
        // A clone, so stepping back to the grid's first day leaves currentDate on the shown month.
        Calendar calendar = (Calendar) currentDate.clone();

        // If date parameter passed is not null, set calendar date to passed date
        if (null != selectedDate)
        {
            currentDate.setTime(selectedDate);
            calendar.setTime(selectedDate);
        }

        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Moves back to the Monday on or before the 1st, assuming Monday is day 2 of DAY_OF_WEEK.
        // Example: a month starting on Wednesday (4) steps back 2 days. A month starting on Sunday
        // (1) steps back 6 days.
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
                 selectedDate.getYear() == date.date.getYear())
            {
                selectedDatePosition = i;
            }

            // Check if event exists on certain date
            if (null != events)
            {
                // For each of the 42 cells every event is scanned; the first event with the same
                // day, month and year wins, and a cell with no match keeps the schedule and status
                // that CalendarDate starts with.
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

        // A new adapter each time, holding the selected index as it stands now; later clicks
        // change the highlight on the cell views directly.
        CalendarAdapter mAdapter = new CalendarAdapter(getContext(), cells, selectedDatePosition);

        calendarGrid.setAdapter(mAdapter);
        // The title comes from currentDate, not from the first cell, which usually lies in the
        // previous month.
        monthYearText.setText(DateTimeHelper.format(currentDate.getTime(), dateFormat));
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
            Calendar cellDate = Calendar.getInstance();
            cellDate.setTime( date.date );

            int day = cellDate.get(Calendar.DAY_OF_MONTH);
            int month = cellDate.get(Calendar.MONTH);
            int year = cellDate.get(Calendar.YEAR);

            // This local shadows the outer field and holds the real current time, used only to
            // mark today's cell.
            Calendar currentDate = Calendar.getInstance();

            if (view == null)
            {
                view = inflater.inflate(R.layout.view_calendar_day_cell_layout, parent, false);
            }

            // Views can be recycled, so the cell's own background is cleared before this cell's
            // state is drawn.
            view.setBackgroundResource(0);

            TextView dateText = view.findViewById(R.id.dateNumber);
            ImageView statusImage = view.findViewById(R.id.statusImage);

            // For the date text
            dateText.setTextColor(ColorHelper.foreground());

            // Days outside the shown month are dimmed; the middle cell always lies in the shown month.
            Calendar shownMonth = Calendar.getInstance();
            shownMonth.setTime(getItem(DAYS_COUNT / 2).date);
            if (month == currentDate.get(Calendar.MONTH) && year == currentDate.get(Calendar.YEAR)
                    && day == currentDate.get(Calendar.DAY_OF_MONTH))
            {
                dateText.setBackgroundResource(R.drawable.shape_dark_border_5r_3w);
                dateText.setTextColor(ColorHelper.foregroundHighContrast());
            }
            else if (month != shownMonth.get(Calendar.MONTH) || year != shownMonth.get(Calendar.YEAR))
            {
                dateText.setTextColor(ColorHelper.foregroundLowContrast());
            }

            // Drawn after the today and dimming checks, so a selected cell shows the highlight
            // even when it is today or outside the month.
            if (selectedPosition == position)
            {
                dateText.setBackgroundResource(R.drawable.shape_dark_primary_5r);
                dateText.setTextColor(ColorHelper.highlight());
            }

            // For the status image
            if (date.employeeSchedule != null)
            {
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

            dateText.setText(String.valueOf(cellDate.get(Calendar.DAY_OF_MONTH)));

            return view;
        }
    }
}
