/*
 * Binds the scheduling day row: a RelativeLayout root holding a day name label, a layout for the
 * day's events and a separator view. Both inflate overloads end in bind, which looks the three
 * children up by id in a fixed order and fails on the first one missing.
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

public final class RecyclerSchedulingDayItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dayNameText;

  @NonNull
  public final LinearLayout eventLayout;

  @NonNull
  public final View separator;

  private RecyclerSchedulingDayItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dayNameText, @NonNull LinearLayout eventLayout,
      @NonNull View separator) {
    this.rootView = rootView;
    this.dayNameText = dayNameText;
    this.eventLayout = eventLayout;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSchedulingDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller positions the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSchedulingDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below instead of by the inflater, and a true attachToParent with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.recycler_scheduling_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSchedulingDayItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before looking it up, so a break leaves the first missing view's id; e.g.
    // a missing eventLayout breaks with id at R.id.eventLayout and the separator is skipped.
    missingId: {
      id = R.id.dayNameText;
      TextView dayNameText = ViewBindings.findChildViewById(rootView, id);
      if (dayNameText == null) {
        break missingId;
      }

      id = R.id.eventLayout;
      LinearLayout eventLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all three children are found.
      return new RecyclerSchedulingDayItemBinding((RelativeLayout) rootView, dayNameText,
          eventLayout, separator);
    }
    // getResourceName gives the full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
