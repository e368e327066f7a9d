/*
 * Wraps a time-off header row whose FrameLayout root holds one TimeOffHeaderView. Both inflate
 * overloads end in bind, which finds the header by id, throws if it is absent, and otherwise
 * builds the binding. The binding holds no state beyond the two final view references.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.TimeOffHeaderView;

public final class RecyclerTimeOffHeaderItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under R.id.headerView; the view there must be a TimeOffHeaderView for the typed
   * assignment in bind to succeed.
   */
  @NonNull
  public final TimeOffHeaderView headerView;

  private RecyclerTimeOffHeaderItemBinding(@NonNull FrameLayout rootView,
      @NonNull TimeOffHeaderView headerView) {
    this.rootView = rootView;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTimeOffHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTimeOffHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while the row is attached only through addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_time_off_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTimeOffHeaderItemBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.headerView;
      TimeOffHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new RecyclerTimeOffHeaderItemBinding((FrameLayout) rootView, headerView);
    }
    // Only one id is checked here, so the message always names headerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
