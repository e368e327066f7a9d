/*
 * Binds the fragment_schedule_month layout. Its FrameLayout root holds a scroll view, a linear
 * layout, a calendar view and a separator. inflate builds the tree and passes its root to bind.
 * bind searches for the four children in a fixed order and builds the holder only if every one is
 * found. Otherwise it throws a NullPointerException carrying the resource name of the first one
 * missing.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.CalendarView;

public final class FragmentScheduleMonthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * calendarScroll and calendarScrollLayout are each found by their own id; bind does not check
   * how they are nested.
   */
  @NonNull
  public final ScrollView calendarScroll;

  @NonNull
  public final LinearLayout calendarScrollLayout;

  @NonNull
  public final CalendarView scheduleCalendar;

  @NonNull
  public final View separator;

  private FragmentScheduleMonthBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView calendarScroll, @NonNull LinearLayout calendarScrollLayout,
      @NonNull CalendarView scheduleCalendar, @NonNull View separator) {
    this.rootView = rootView;
    this.calendarScroll = calendarScroll;
    this.calendarScrollLayout = calendarScrollLayout;
    this.scheduleCalendar = scheduleCalendar;
    this.separator = separator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; it is added to parent afterwards only when attachToParent
    // is true, and parent otherwise only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_schedule_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleMonthBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // If calendarScroll, calendarScrollLayout and scheduleCalendar exist but separator does not,
    // id is R.id.separator at the break, and the exception names it.
    missingId: {
      id = R.id.calendarScroll;
      ScrollView calendarScroll = ViewBindings.findChildViewById(rootView, id);
      if (calendarScroll == null) {
        break missingId;
      }

      id = R.id.calendarScrollLayout;
      LinearLayout calendarScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarScrollLayout == null) {
        break missingId;
      }

      id = R.id.scheduleCalendar;
      CalendarView scheduleCalendar = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCalendar == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // ClassCastException results if the root handed to bind is not a FrameLayout.
      return new FragmentScheduleMonthBinding((FrameLayout) rootView, calendarScroll,
          calendarScrollLayout, scheduleCalendar, separator);
    }
    // Reached only through a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
