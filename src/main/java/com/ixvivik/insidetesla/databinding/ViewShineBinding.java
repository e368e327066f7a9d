/*
 * Wraps the view_shine layout, whose root is a single ImageView, so the root and the shine field
 * refer to the same object.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvivik.insidetesla.R;

public final class ViewShineBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView shine;

  private ViewShineBinding(@NonNull ImageView rootView, @NonNull ImageView shine) {
    this.rootView = rootView;
    this.shine = shine;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_shine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShineBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail here, so a null rootView is rejected explicitly
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the shine view itself; a root that is not an ImageView throws
    // ClassCastException.
    ImageView shine = (ImageView) rootView;
    return new ViewShineBinding((ImageView) rootView, shine);
  }
}
