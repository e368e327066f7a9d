/*
 * Wraps a time-off accrual row: a FrameLayout root holding one AccrualView. bind finds that view
 * by id and only then builds the binding; both inflate overloads end in bind. If the view is
 * absent, bind throws instead of returning a partial binding.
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
import com.ixvivik.insidetesla.customViews.AccrualView;

public final class RecyclerTimeOffAccrualItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The custom view found under R.id.accrualView; a view of another type under that id would fail
   * the typed assignment in bind.
   */
  @NonNull
  public final AccrualView accrualView;

  private RecyclerTimeOffAccrualItemBinding(@NonNull FrameLayout rootView,
      @NonNull AccrualView accrualView) {
    this.rootView = rootView;
    this.accrualView = accrualView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTimeOffAccrualItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTimeOffAccrualItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; attachment is the separate addView, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.recycler_time_off_accrual_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTimeOffAccrualItemBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.accrualView;
      AccrualView accrualView = ViewBindings.findChildViewById(rootView, id);
      if (accrualView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new RecyclerTimeOffAccrualItemBinding((FrameLayout) rootView, accrualView);
    }
    // With a single lookup, this message only ever names accrualView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
