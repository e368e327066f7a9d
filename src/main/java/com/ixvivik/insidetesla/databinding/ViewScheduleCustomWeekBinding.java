/*
 * Binds the custom week schedule layout, exposing three header text views, a spacer and two
 * LinearLayouts. inflate loads R.layout.view_schedule_custom_week and delegates to bind, which
 * checks five child IDs in order and throws NullPointerException naming the first one missing. The
 * weekTimeLayout field is not looked up at all: it is the root itself, so it and getRoot() return
 * the same object.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewScheduleCustomWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allDayWeekHeader;

  @NonNull
  public final TextView endTimeWeekHeader;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView startTimeWeekHeader;

  @NonNull
  public final LinearLayout weekTimeHeaderLayout;

  /**
   * Same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout weekTimeLayout;

  private ViewScheduleCustomWeekBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allDayWeekHeader, @NonNull TextView endTimeWeekHeader, @NonNull View spacer,
      @NonNull TextView startTimeWeekHeader, @NonNull LinearLayout weekTimeHeaderLayout,
      @NonNull LinearLayout weekTimeLayout) {
    this.rootView = rootView;
    this.allDayWeekHeader = allDayWeekHeader;
    this.endTimeWeekHeader = endTimeWeekHeader;
    this.spacer = spacer;
    this.startTimeWeekHeader = startTimeWeekHeader;
    this.weekTimeHeaderLayout = weekTimeHeaderLayout;
    this.weekTimeLayout = weekTimeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScheduleCustomWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScheduleCustomWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned value as the inflated root rather than the parent; attaching is
    // then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_schedule_custom_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScheduleCustomWeekBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Each break leaves id set to the ID that was just tried, which the error lines below turn
    // into a readable name.
    missingId: {
      id = R.id.allDayWeekHeader;
      TextView allDayWeekHeader = ViewBindings.findChildViewById(rootView, id);
      if (allDayWeekHeader == null) {
        break missingId;
      }

      id = R.id.endTimeWeekHeader;
      TextView endTimeWeekHeader = ViewBindings.findChildViewById(rootView, id);
      if (endTimeWeekHeader == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.startTimeWeekHeader;
      TextView startTimeWeekHeader = ViewBindings.findChildViewById(rootView, id);
      if (startTimeWeekHeader == null) {
        break missingId;
      }

      id = R.id.weekTimeHeaderLayout;
      LinearLayout weekTimeHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekTimeHeaderLayout == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, since findChildViewById searches only the
      // root's descendants; this cast and the one below act on the same view.
      LinearLayout weekTimeLayout = (LinearLayout) rootView;

      // Built only after all five lookups succeeded; a root that is not a LinearLayout fails with
      // ClassCastException at the cast above.
      return new ViewScheduleCustomWeekBinding((LinearLayout) rootView, allDayWeekHeader,
          endTimeWeekHeader, spacer, startTimeWeekHeader, weekTimeHeaderLayout, weekTimeLayout);
    }
    // For a missing spacer, for example, the message ends with id/spacer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
