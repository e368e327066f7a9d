/*
 * Wraps the R.layout.view_lottie_animation tree, whose root is itself a LottieAnimationView.
 * inflate builds the tree, and bind casts that root into both fields without any child lookup.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvivik.insidetesla.R;

public final class ViewLottieAnimationBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  /**
   * The same object as rootView, made public so callers can reach the view by name as well as
   * through getRoot().
   */
  @NonNull
  public final LottieAnimationView animationView;

  private ViewLottieAnimationBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLottieAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLottieAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is attached at most once, by the check below.
    View root = inflater.inflate(R.layout.view_lottie_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLottieAnimationBinding bind(@NonNull View rootView) {
    // The null check runs before the casts, so a null root gives a NullPointerException named
    // rootView rather than failing inside a cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LottieAnimationView throws ClassCastException here.
    LottieAnimationView animationView = (LottieAnimationView) rootView;

    return new ViewLottieAnimationBinding((LottieAnimationView) rootView, animationView);
  }
}
