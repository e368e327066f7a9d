/*
 * Binds a layout whose root is itself the separator, so no child lookup happens and both rootView
 * and separator hold the same view. bind only rejects a null argument, throwing
 * NullPointerException with message rootView. Unlike the other bindings it accepts any View type
 * and performs no cast.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvivik.insidetesla.R;

public final class ViewSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View separator;

  private ViewSeparatorBinding(@NonNull View rootView, @NonNull View separator) {
    this.rootView = rootView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the separator view itself; when attaching, parent must be non-null for the
    // manual addView.
    View root = inflater.inflate(R.layout.view_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeparatorBinding bind(@NonNull View rootView) {
    // Explicit check because no ID lookup runs here that would otherwise fail on a null root; a
    // null never reaches the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup or cast: whatever view is passed becomes the separator, so binding any view
    // succeeds.
    View separator = rootView;

    return new ViewSeparatorBinding(rootView, separator);
  }
}
