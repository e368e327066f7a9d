/*
 * Binds a row of week-time controls: two check boxes and start and end time texts under a
 * LinearLayout root. inflate builds the hierarchy, and bind resolves the four children by id. bind
 * returns the binding only when all four exist; otherwise it throws with the resource name of the
 * first missing id.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewWeekTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox allDayCheckBox;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final CheckBox includeDayCheckBox;

  @NonNull
  public final TextView startTimeText;

  private ViewWeekTimeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox allDayCheckBox,
      @NonNull TextView endTimeText, @NonNull CheckBox includeDayCheckBox,
      @NonNull TextView startTimeText) {
    this.rootView = rootView;
    this.allDayCheckBox = allDayCheckBox;
    this.endTimeText = endTimeText;
    this.includeDayCheckBox = includeDayCheckBox;
    this.startTimeText = startTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeekTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeekTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent is used only for layout params.
    View root = inflater.inflate(R.layout.view_week_time, parent, false);
    // A null parent with attachToParent set to true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeekTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.allDayCheckBox;
      // A view with this id that is not a CheckBox fails with ClassCastException here rather than
      // being reported as missing.
      CheckBox allDayCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (allDayCheckBox == null) {
        break missingId;
      }

      id = R.id.endTimeText;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.includeDayCheckBox;
      CheckBox includeDayCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (includeDayCheckBox == null) {
        break missingId;
      }

      id = R.id.startTimeText;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout top element and runs after all four lookups pass.
      return new ViewWeekTimeBinding((LinearLayout) rootView, allDayCheckBox, endTimeText,
          includeDayCheckBox, startTimeText);
    }
    // The checks run in the order allDayCheckBox, endTimeText, includeDayCheckBox, startTimeText,
    // so if endTimeText and startTimeText are both missing, endTimeText is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
