/*
 * Wraps a recycler_learning_button_fill_item view whose root is itself a Button. No child lookups
 * are made, so bind only checks for null and casts the root, and both fields point to that one
 * Button.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvivik.insidetesla.R;

public final class RecyclerLearningButtonFillItemBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button learningButton;

  private RecyclerLearningButtonFillItemBinding(@NonNull Button rootView,
      @NonNull Button learningButton) {
    this.rootView = rootView;
    this.learningButton = learningButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the Button's layout_ attributes become layout params only once a container
   * adds it.
   */
  @NonNull
  public static RecyclerLearningButtonFillItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLearningButtonFillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the Button itself is
    // returned. addView then attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_learning_button_fill_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLearningButtonFillItemBinding bind(@NonNull View rootView) {
    // This explicit check gives a null argument a named NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // learningButton is the root itself; a root that is not a Button throws ClassCastException
    // here.
    Button learningButton = (Button) rootView;

    return new RecyclerLearningButtonFillItemBinding((Button) rootView, learningButton);
  }
}
