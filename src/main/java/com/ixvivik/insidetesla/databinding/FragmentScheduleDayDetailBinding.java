/*
 * Binds the fragment_schedule_day_detail layout. Its LinearLayout root holds a header, a week
 * view, a leave layout, two separators and an included day layout. bind looks up each child in a
 * fixed order. The include is found as a plain View and handed to
 * ViewCalendarDayLayoutBinding.bind, so the holder exposes a nested binding rather than a raw
 * view. The first absent child ends binding with a NullPointerException naming its resource.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.CalendarWeekView;
import com.ixvivik.insidetesla.customViews.HeaderView;

public final class FragmentScheduleDayDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderView headerView;

  /**
   * Nested binding for the included layout, built in bind from the view that carries the include's
   * id.
   */
  @NonNull
  public final ViewCalendarDayLayoutBinding includeFullDayScrollLayout;

  @NonNull
  public final LinearLayout leaveLayout;

  @NonNull
  public final CalendarWeekView scheduleWeek;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  private FragmentScheduleDayDetailBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderView headerView,
      @NonNull ViewCalendarDayLayoutBinding includeFullDayScrollLayout,
      @NonNull LinearLayout leaveLayout, @NonNull CalendarWeekView scheduleWeek,
      @NonNull View separator1, @NonNull View separator2) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.includeFullDayScrollLayout = includeFullDayScrollLayout;
    this.leaveLayout = leaveLayout;
    this.scheduleWeek = scheduleWeek;
    this.separator1 = separator1;
    this.separator2 = separator2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleDayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleDayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand only when attachToParent is true; parent otherwise serves only
    // to supply layout params.
    View root = inflater.inflate(R.layout.fragment_schedule_day_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleDayDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // The include view is null-checked before its nested binding is built, so an absent include
      // is reported by this method's message. The nested bind runs before leaveLayout is searched,
      // so if a later lookup fails, the nested binding already made is dropped.
      id = R.id.includeFullDayScrollLayout;
      View includeFullDayScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeFullDayScrollLayout == null) {
        break missingId;
      }
      ViewCalendarDayLayoutBinding binding_includeFullDayScrollLayout = ViewCalendarDayLayoutBinding.bind(includeFullDayScrollLayout);

      id = R.id.leaveLayout;
      LinearLayout leaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveLayout == null) {
        break missingId;
      }

      id = R.id.scheduleWeek;
      CalendarWeekView scheduleWeek = ViewBindings.findChildViewById(rootView, id);
      if (scheduleWeek == null) {
        break missingId;
      }

      // separator1 and separator2 are looked up one after the other. If separator1 exists and
      // separator2 does not, id is R.id.separator2 when the break lands, and the exception names
      // it.
      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new FragmentScheduleDayDetailBinding((LinearLayout) rootView, headerView,
          binding_includeFullDayScrollLayout, leaveLayout, scheduleWeek, separator1, separator2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
