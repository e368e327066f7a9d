/*
 * Binds the scheduling hour row: a RelativeLayout root with an hour label and a separator view. It
 * has the same shape as the schedule hour binding but inflates its own layout. Both inflate
 * overloads end in bind, which finds the two children by id and fails on the first one missing.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerSchedulingHourItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hourNameText;

  @NonNull
  public final View separator;

  private RecyclerSchedulingHourItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hourNameText, @NonNull View separator) {
    this.rootView = rootView;
    this.hourNameText = hourNameText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSchedulingHourItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the returned root unplaced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSchedulingHourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching on the next line needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_scheduling_hour_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSchedulingHourItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so a missing hourNameText leaves id at R.id.hourNameText
    // and the separator lookup never runs.
    missingId: {
      id = R.id.hourNameText;
      TextView hourNameText = ViewBindings.findChildViewById(rootView, id);
      if (hourNameText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after both lookups succeed, so a wrong root type
      // throws ClassCastException rather than the missing-view error.
      return new RecyclerSchedulingHourItemBinding((RelativeLayout) rootView, hourNameText,
          separator);
    }
    // getResourceName converts the numeric id into a full name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
