/*
 * Binds the fragment_template_dialog layout, whose root FrameLayout is itself the one named view,
 * so no child lookup is done.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvivik.insidetesla.R;

public final class FragmentTemplateDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout templateLayout;

  private FragmentTemplateDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout templateLayout) {
    this.rootView = rootView;
    this.templateLayout = templateLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_template_dialog, parent, false);
    if (attachToParent) {
      // Adds the detached root to parent; parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateDialogBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast without error and yield a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // templateLayout and rootView are the same object, so getRoot() and templateLayout return one
    // view.
    FrameLayout templateLayout = (FrameLayout) rootView;

    return new FragmentTemplateDialogBinding((FrameLayout) rootView, templateLayout);
  }
}
