/*
 * Wraps the clock-in and clock-out row of the timecard detail list. Two included layouts are each
 * found by id and wrapped in their own ViewTextLayoutBinding, clock-in first and then clock-out,
 * and the root itself is exposed a second time as parentLayout. bind throws a NullPointerException
 * naming the first required id that is missing, so a built object always has both nested bindings.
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

public final class RecyclerTimecardDetailItemTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewTextLayoutBinding includeClockInLayout;

  @NonNull
  public final ViewTextLayoutBinding includeClockOutLayout;

  /**
   * Same object as the root returned by getRoot, exposed under a second name.
   */
  @NonNull
  public final LinearLayout parentLayout;

  private RecyclerTimecardDetailItemTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ViewTextLayoutBinding includeClockInLayout,
      @NonNull ViewTextLayoutBinding includeClockOutLayout, @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.includeClockInLayout = includeClockInLayout;
    this.includeClockOutLayout = includeClockOutLayout;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTimecardDetailItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTimecardDetailItemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the parent only informs the root's layout parameters, and addView below
    // attaches when asked, needing a non-null parent in that case.
    View root = inflater.inflate(R.layout.recycler_timecard_detail_item_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTimecardDetailItemTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.includeClockInLayout;
      View includeClockInLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeClockInLayout == null) {
        break missingId;
      }
      // The clock-in binding is built before the clock-out view is looked up, so any failure
      // inside its bind surfaces before the clock-out include is checked.
      ViewTextLayoutBinding binding_includeClockInLayout = ViewTextLayoutBinding.bind(includeClockInLayout);

      id = R.id.includeClockOutLayout;
      View includeClockOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeClockOutLayout == null) {
        break missingId;
      }
      ViewTextLayoutBinding binding_includeClockOutLayout = ViewTextLayoutBinding.bind(includeClockOutLayout);

      // parentLayout is not looked up by id because it is the root view itself; the cast fails
      // with a ClassCastException if the root is not a LinearLayout.
      LinearLayout parentLayout = (LinearLayout) rootView;

      return new RecyclerTimecardDetailItemTimeBinding((LinearLayout) rootView,
          binding_includeClockInLayout, binding_includeClockOutLayout, parentLayout);
    }
    // id ends as either the clock-in or the clock-out include's id, whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
