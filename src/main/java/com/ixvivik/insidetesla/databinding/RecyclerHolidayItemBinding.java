/*
 * Binds a row of three TextViews, holidayDateText, holidayNameText and holidayNotesText, under a
 * LinearLayout root. inflate creates the row and passes it to bind. bind finds the views in that
 * order and builds the instance only when all three are present.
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

public final class RecyclerHolidayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView holidayDateText;

  @NonNull
  public final TextView holidayNameText;

  @NonNull
  public final TextView holidayNotesText;

  private RecyclerHolidayItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView holidayDateText, @NonNull TextView holidayNameText,
      @NonNull TextView holidayNotesText) {
    this.rootView = rootView;
    this.holidayDateText = holidayDateText;
    this.holidayNameText = holidayNameText;
    this.holidayNotesText = holidayNotesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerHolidayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerHolidayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. The addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_holiday_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerHolidayItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it holding the first id that was not found.
    int id;
    missingId: {
      id = R.id.holidayDateText;
      TextView holidayDateText = ViewBindings.findChildViewById(rootView, id);
      if (holidayDateText == null) {
        break missingId;
      }

      id = R.id.holidayNameText;
      TextView holidayNameText = ViewBindings.findChildViewById(rootView, id);
      if (holidayNameText == null) {
        break missingId;
      }

      id = R.id.holidayNotesText;
      // Required like the other two: bind has no optional views, so the layout must keep this
      // TextView even when it has nothing to show.
      TextView holidayNotesText = ViewBindings.findChildViewById(rootView, id);
      if (holidayNotesText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires a LinearLayout root.
      return new RecyclerHolidayItemBinding((LinearLayout) rootView, holidayDateText,
          holidayNameText, holidayNotesText);
    }
    // Turns the failing id into its package-qualified resource name, for example one ending in
    // :id/holidayNotesText, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
