/*
 * Inflates R.layout.fragment_flappy_avian, checks that it contains a FlappyAvianGameView with id
 * gameView, and exposes that view together with the ConstraintLayout root. The work goes from
 * inflate to bind, or straight to bind when the caller supplies the tree.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.secretLevel.FlappyAvianGameView;

public final class FragmentFlappyAvianBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlappyAvianGameView gameView;

  private FragmentFlappyAvianBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlappyAvianGameView gameView) {
    this.rootView = rootView;
    this.gameView = gameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlappyAvianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlappyAvianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag only stops the inflater from attaching the root, while the parent still
    // supplies layout params; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_flappy_avian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlappyAvianBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With one required view the block has one exit to the error path; if gameView is absent, id
    // still holds R.id.gameView when the message is built.
    missingId: {
      id = R.id.gameView;
      FlappyAvianGameView gameView = ViewBindings.findChildViewById(rootView, id);
      if (gameView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout raises ClassCastException here, not the missing-view
      // error.
      return new FragmentFlappyAvianBinding((ConstraintLayout) rootView, gameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
