/*
 * Wraps a separator row whose layout is a single view with no children. bind stores that one view
 * as both the root and the separator field, so both fields refer to the same object. Both inflate
 * overloads end in bind.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvivik.insidetesla.R;

public final class RecyclerSeparatorItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View separator;

  private RecyclerSeparatorItemBinding(@NonNull View rootView, @NonNull View separator) {
    this.rootView = rootView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSeparatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSeparatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent; the view is attached only through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_separator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSeparatorItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // separator is the root itself, not a looked-up child; no id is involved, so this bind cannot
    // fail on a missing view.
    View separator = rootView;

    return new RecyclerSeparatorItemBinding(rootView, separator);
  }
}
