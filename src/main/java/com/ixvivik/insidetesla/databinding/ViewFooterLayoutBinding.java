/*
 * Binds the view_footer_layout resource, whose LinearLayout root also serves as footerLayout and
 * contains a LinearLayout named buttonLayout and a separator view. inflate turns the layout
 * resource into a tree and passes it to bind. bind resolves the two children by id and returns the
 * binding, or throws naming the first absent child.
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

public final class ViewFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final View separator;

  private ViewFooterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull LinearLayout footerLayout,
      @NonNull View separator) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.footerLayout = footerLayout;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor measured against a container's
    // layout parameters at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFooterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // This is an alias of the root: rootView and footerLayout end up pointing to the same
      // LinearLayout. A root of another class fails this cast with ClassCastException after
      // buttonLayout was found.
      LinearLayout footerLayout = (LinearLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ViewFooterLayoutBinding((LinearLayout) rootView, buttonLayout, footerLayout,
          separator);
    }
    // If buttonLayout is absent, id equals R.id.buttonLayout here. If only separator is absent, id
    // equals R.id.separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
