/*
 * Wraps one inflated checkmark selector row and exposes its three children as final fields: an
 * ImageView, a Space and a title TextView inside a ConstraintLayout root. Both inflate overloads
 * end in bind, and bind can also be called on a row view that already exists. bind resolves all
 * three children by id before the private constructor runs, so a binding is never built with a
 * child missing.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerSelectorItemCheckmarkBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final Space indent;

  @NonNull
  public final TextView itemTitle;

  private RecyclerSelectorItemCheckmarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkImage, @NonNull Space indent, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.indent = indent;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_
   * attributes are dropped and the view stays detached.
   */
  @NonNull
  public static RecyclerSelectorItemCheckmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSelectorItemCheckmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false makes the inflater build layout params from parent without adding
    // the view; the addView below does the attaching, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.recycler_selector_item_checkmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSelectorItemCheckmarkBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.checkImage;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.indent;
      Space indent = ViewBindings.findChildViewById(rootView, id);
      if (indent == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new RecyclerSelectorItemCheckmarkBinding((ConstraintLayout) rootView, checkImage,
          indent, itemTitle);
    }
    // Example: if only itemTitle is absent, id still holds R.id.itemTitle, and the message ends
    // with the resource's full name in the package:id/itemTitle form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
