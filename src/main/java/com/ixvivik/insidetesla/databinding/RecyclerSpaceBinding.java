/*
 * Wraps a spacer row made of one childless view, which serves as both root and spacer. Either
 * inflate overload ends in bind, which only checks for null.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvivik.insidetesla.R;

public final class RecyclerSpaceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View spacer;

  private RecyclerSpaceBinding(@NonNull View rootView, @NonNull View spacer) {
    this.rootView = rootView;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params; attachment happens separately in addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.recycler_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSpaceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The spacer aliases the root, so changes made through either field affect the same view.
    View spacer = rootView;

    return new RecyclerSpaceBinding(rootView, spacer);
  }
}
