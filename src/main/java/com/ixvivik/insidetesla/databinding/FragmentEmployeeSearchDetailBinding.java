/*
 * Binds fragment_employee_search_detail, a RelativeLayout root with a RecyclerView and a
 * SwipeRefreshLayout below it. Unlike the other lookups, employeeDetailFullLayout refers to the
 * root itself, so the root is reachable both from getRoot and from that field. bind looks up the
 * other two views by id and throws a NullPointerException naming the first one missing.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class FragmentEmployeeSearchDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView. bind sets it from the cast root, not through an id lookup.
   */
  @NonNull
  public final RelativeLayout employeeDetailFullLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentEmployeeSearchDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout employeeDetailFullLayout, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.employeeDetailFullLayout = employeeDetailFullLayout;
    this.recycler = recycler;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployeeSearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployeeSearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_employee_search_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployeeSearchDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is used directly rather than looked up, since findChildViewById searches only
      // below the root. This step can't break out; it fails only with ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout employeeDetailFullLayout = (RelativeLayout) rootView;

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast twice, once here for rootView and once above for
      // employeeDetailFullLayout; both refer to the same view.
      return new FragmentEmployeeSearchDetailBinding((RelativeLayout) rootView,
          employeeDetailFullLayout, recycler, swipeRefreshLayout);
    }
    // id here is either R.id.recycler or R.id.swipeRefreshLayout, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
