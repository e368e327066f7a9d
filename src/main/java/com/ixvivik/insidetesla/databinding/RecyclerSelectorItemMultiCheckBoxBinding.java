/*
 * Wraps one selector row that pairs a MultiCheckBox with a title TextView under a ConstraintLayout
 * root. Inflation through either overload funnels into bind, which finds both children by id and
 * only then calls the private constructor. If a child is absent, the exception names the first id
 * that failed, so a caller gets either a complete binding or an exception.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.MultiCheckBox;

public final class RecyclerSelectorItemMultiCheckBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultiCheckBox checkBox;

  @NonNull
  public final TextView itemTitle;

  private RecyclerSelectorItemMultiCheckBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiCheckBox checkBox, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSelectorItemMultiCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSelectorItemMultiCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params; attaching happens in the explicit
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_selector_item_multi_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSelectorItemMultiCheckBoxBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.checkBox;
      // The lookup's type comes from the assignment, so the view found under this id must be a
      // MultiCheckBox or the assignment fails with a cast error.
      MultiCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new RecyclerSelectorItemMultiCheckBoxBinding((ConstraintLayout) rootView, checkBox,
          itemTitle);
    }
    // Example: if checkBox is absent, the break happens before id is set to R.id.itemTitle, so the
    // message names checkBox even if itemTitle is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
