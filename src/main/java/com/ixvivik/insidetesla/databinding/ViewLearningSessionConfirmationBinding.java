/*
 * Wraps the R.layout.view_learning_session_confirmation tree, whose LinearLayout root is its only
 * field, so binding needs no child lookups. inflate builds the tree, and bind only checks for null
 * and casts the root.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvivik.insidetesla.R;

public final class ViewLearningSessionConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewLearningSessionConfirmationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLearningSessionConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLearningSessionConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the check below adds the root to parent at most once.
    View root = inflater.inflate(R.layout.view_learning_session_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLearningSessionConfirmationBinding bind(@NonNull View rootView) {
    // The explicit null check gives a clear message, since there are no lookups here that would
    // fail first; a root that is not a LinearLayout then throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewLearningSessionConfirmationBinding((LinearLayout) rootView);
  }
}
