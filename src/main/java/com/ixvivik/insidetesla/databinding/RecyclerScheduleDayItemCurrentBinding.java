/*
 * Binds the schedule row that marks the current day: a LinearLayout root holding a marker view,
 * the date container and label, a day layout with its title, and the container for the day's time
 * entries. Unlike the plain day row binding, dayLayout here is a child found by id, not the root.
 * Both inflate overloads end in bind, which looks up all six children in a fixed order and builds
 * the binding only if none is missing.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerScheduleDayItemCurrentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view class in the layout satisfies the lookup.
   */
  @NonNull
  public final View currentDayMarker;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RelativeLayout dayLayout;

  @NonNull
  public final TextView dayTitle;

  @NonNull
  public final LinearLayout scheduleTimeLayout;

  private RecyclerScheduleDayItemCurrentBinding(@NonNull LinearLayout rootView,
      @NonNull View currentDayMarker, @NonNull LinearLayout dateLayout,
      @NonNull TextView dateText, @NonNull RelativeLayout dayLayout,
      @NonNull TextView dayTitle, @NonNull LinearLayout scheduleTimeLayout) {
    this.rootView = rootView;
    this.currentDayMarker = currentDayMarker;
    this.dateLayout = dateLayout;
    this.dateText = dateText;
    this.dayLayout = dayLayout;
    this.dayTitle = dayTitle;
    this.scheduleTimeLayout = scheduleTimeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerScheduleDayItemCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerScheduleDayItemCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached by hand below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_schedule_day_item_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerScheduleDayItemCurrentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first child that was not found;
    // e.g. a missing dayLayout leaves id equal to R.id.dayLayout, and dayTitle and
    // scheduleTimeLayout are never looked up.
    missingId: {
      id = R.id.currentDayMarker;
      View currentDayMarker = ViewBindings.findChildViewById(rootView, id);
      if (currentDayMarker == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.dayLayout;
      RelativeLayout dayLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayLayout == null) {
        break missingId;
      }

      id = R.id.dayTitle;
      TextView dayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayTitle == null) {
        break missingId;
      }

      id = R.id.scheduleTimeLayout;
      LinearLayout scheduleTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds, so a wrong root type
      // throws ClassCastException rather than the missing-view error.
      return new RecyclerScheduleDayItemCurrentBinding((LinearLayout) rootView, currentDayMarker,
          dateLayout, dateText, dayLayout, dayTitle, scheduleTimeLayout);
    }
    // getResourceName turns the numeric id into a full name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
