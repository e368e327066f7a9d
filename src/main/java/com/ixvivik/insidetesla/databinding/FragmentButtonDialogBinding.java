/*
 * Binds the button dialog layout, where the LinearLayout root carries a header and is also exposed
 * as parentLayout. bind looks up just the header by id, and the second field is the root itself,
 * so inflate needs no other children to succeed.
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
import com.ixvivik.insidetesla.customViews.HeaderView;

public final class FragmentButtonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderView headerView;

  /**
   * Refers to the same object as rootView, giving public typed access to the root alongside
   * getRoot.
   */
  @NonNull
  public final LinearLayout parentLayout;

  private FragmentButtonDialogBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderView headerView, @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_button_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentButtonDialogBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as parentLayout, so this step cannot trigger the
      // missing-view error, though it throws ClassCastException if the root is not a LinearLayout.
      LinearLayout parentLayout = (LinearLayout) rootView;

      return new FragmentButtonDialogBinding((LinearLayout) rootView, headerView, parentLayout);
    }
    // Only a missing header reaches this point, so the message always names headerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
