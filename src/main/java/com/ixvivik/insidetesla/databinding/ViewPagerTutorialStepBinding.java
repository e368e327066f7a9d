/*
 * Binds one tutorial step page: a ConstraintLayout root holding additionalViewLayout, a Lottie
 * animation view and tutorialImage. The inflate overloads build the tree and hand it to bind. bind
 * checks the three child IDs in order and constructs the binding only if all are present, so once
 * an instance exists none of its public fields is null.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvivik.insidetesla.R;

public final class ViewPagerTutorialStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout additionalViewLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView tutorialImage;

  private ViewPagerTutorialStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout additionalViewLayout, @NonNull LottieAnimationView animationView,
      @NonNull ImageView tutorialImage) {
    this.rootView = rootView;
    this.additionalViewLayout = additionalViewLayout;
    this.animationView = animationView;
    this.tutorialImage = tutorialImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerTutorialStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerTutorialStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; when attachToParent is true it is added to parent afterwards,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_pager_tutorial_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerTutorialStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.additionalViewLayout;
      FrameLayout additionalViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalViewLayout == null) {
        break missingId;
      }

      id = R.id.animationView;
      // The lookup result is typed as LottieAnimationView, so a view with this ID but another type
      // fails here with ClassCastException.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.tutorialImage;
      ImageView tutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout whose root has a different type
      // fails with ClassCastException.
      return new ViewPagerTutorialStepBinding((ConstraintLayout) rootView, additionalViewLayout,
          animationView, tutorialImage);
    }
    // getResourceName turns the failing ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
