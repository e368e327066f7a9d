/*
 * Binds the view_footer_condensed_layout resource, a ConstraintLayout root holding a LinearLayout
 * of buttons and a separator view. inflate creates the tree and then calls bind. bind finds
 * buttonLayout, takes the root itself as footerLayout, then finds separator, and throws with the
 * id's resource name if either child is absent.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewFooterCondensedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final View separator;

  private ViewFooterCondensedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull View separator) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.footerLayout = footerLayout;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterCondensedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFooterCondensedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_footer_condensed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so attaching never changes which views are
    // found.
    return bind(root);
  }

  @NonNull
  public static ViewFooterCondensedLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // footerLayout is the root object itself, not a child. The cast runs before separator is
      // looked up, so a non-ConstraintLayout root throws ClassCastException even when separator is
      // also absent.
      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      id = R.id.separator;
      // separator is typed as plain View, so a view of any class carrying this id passes the
      // check.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ViewFooterCondensedLayoutBinding((ConstraintLayout) rootView, buttonLayout,
          footerLayout, separator);
    }
    // Only buttonLayout or separator can be named here, since footerLayout needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
