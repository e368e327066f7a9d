/*
 * Inflates the time-off header layout and binds its views. Two of those views are included
 * sub-layouts, exposed as their own bindings rather than as plain views. bind checks ids in a
 * fixed order and hands each included root to the matching binding's bind as soon as it is found.
 * It builds this object only after every id resolves; otherwise it reports the first missing id by
 * name. The root is reused as parentLayout.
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

public final class ViewTimeOffHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is a nested binding, not a view, so the included layout's children are reached
   * through it.
   */
  @NonNull
  public final ViewSpinnerLayoutBinding includeCalendarRangeLayout;

  @NonNull
  public final ViewSortFilterLayoutBinding includeSortFilterLayout;

  @NonNull
  public final TextView noRequestsText;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView yourRequestsTitle;

  private ViewTimeOffHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ViewSpinnerLayoutBinding includeCalendarRangeLayout,
      @NonNull ViewSortFilterLayoutBinding includeSortFilterLayout,
      @NonNull TextView noRequestsText, @NonNull LinearLayout parentLayout,
      @NonNull TextView yourRequestsTitle) {
    this.rootView = rootView;
    this.includeCalendarRangeLayout = includeCalendarRangeLayout;
    this.includeSortFilterLayout = includeSortFilterLayout;
    this.noRequestsText = noRequestsText;
    this.parentLayout = parentLayout;
    this.yourRequestsTitle = yourRequestsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeOffHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeOffHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only uses parent for layout params. Attaching, if asked
    // for, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.view_time_off_header_layout, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeOffHeaderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.includeCalendarRangeLayout;
      // Looked up as a plain View, because its children are bound by the nested binding on the
      // next line.
      View includeCalendarRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeCalendarRangeLayout == null) {
        break missingId;
      }
      // The nested bind runs before the later ids are checked, so anything it throws surfaces
      // ahead of this method's own missing-view error.
      ViewSpinnerLayoutBinding binding_includeCalendarRangeLayout = ViewSpinnerLayoutBinding.bind(includeCalendarRangeLayout);

      id = R.id.includeSortFilterLayout;
      View includeSortFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeSortFilterLayout == null) {
        break missingId;
      }
      ViewSortFilterLayoutBinding binding_includeSortFilterLayout = ViewSortFilterLayoutBinding.bind(includeSortFilterLayout);

      id = R.id.noRequestsText;
      TextView noRequestsText = ViewBindings.findChildViewById(rootView, id);
      if (noRequestsText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since the child search skips the root. The cast
      // comes before the yourRequestsTitle check, so a root that is not a LinearLayout throws
      // ClassCastException even if that title is also missing.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.yourRequestsTitle;
      TextView yourRequestsTitle = ViewBindings.findChildViewById(rootView, id);
      if (yourRequestsTitle == null) {
        break missingId;
      }

      return new ViewTimeOffHeaderLayoutBinding((LinearLayout) rootView,
          binding_includeCalendarRangeLayout, binding_includeSortFilterLayout, noRequestsText,
          parentLayout, yourRequestsTitle);
    }
    // This is reached only by a break, and id still holds the failed lookup. For example, if
    // noRequestsText and yourRequestsTitle are both absent, noRequestsText is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
