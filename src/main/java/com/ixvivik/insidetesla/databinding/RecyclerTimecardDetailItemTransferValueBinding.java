/*
 * Wraps the transfer-value row layout, whose root is a FrameLayout. bind first resolves an
 * included layout into a ViewTextLayoutBinding, then exposes the root again as parentLayout, then
 * finds a LinearLayout container. A missing include or container ends in a NullPointerException
 * naming that id, so a built object holds all three.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerTimecardDetailItemTransferValueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewTextLayoutBinding includeTextLayout;

  /**
   * The root itself under a second name, the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout parentLayout;

  /**
   * Looked up by id below the root, unlike parentLayout.
   */
  @NonNull
  public final LinearLayout valueLayout;

  private RecyclerTimecardDetailItemTransferValueBinding(@NonNull FrameLayout rootView,
      @NonNull ViewTextLayoutBinding includeTextLayout, @NonNull FrameLayout parentLayout,
      @NonNull LinearLayout valueLayout) {
    this.rootView = rootView;
    this.includeTextLayout = includeTextLayout;
    this.parentLayout = parentLayout;
    this.valueLayout = valueLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTimecardDetailItemTransferValueBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTimecardDetailItemTransferValueBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches when requested, requiring a non-null parent in that
    // case.
    View root = inflater.inflate(R.layout.recycler_timecard_detail_item_transfer_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTimecardDetailItemTransferValueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.includeTextLayout;
      View includeTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTextLayout == null) {
        break missingId;
      }
      // The included subtree's children are resolved by ViewTextLayoutBinding.bind before
      // valueLayout is checked.
      ViewTextLayoutBinding binding_includeTextLayout = ViewTextLayoutBinding.bind(includeTextLayout);

      // No lookup is needed because this is the root, so id keeps the include's value until the
      // next step assigns valueLayout's.
      FrameLayout parentLayout = (FrameLayout) rootView;

      id = R.id.valueLayout;
      LinearLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      return new RecyclerTimecardDetailItemTransferValueBinding((FrameLayout) rootView,
          binding_includeTextLayout, parentLayout, valueLayout);
    }
    // id holds either the include's or valueLayout's id, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
