/*
 * Maps fragment_rapid_fire_test onto typed fields: a ConstraintLayout root with two required
 * TextViews. inflate builds the view tree and hands it to bind. bind looks up buttonView and then
 * highScoreText, and returns a binding only when both are present.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class FragmentRapidFireTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only requires this view to be a TextView or a subclass of it. Code using the field gets
   * TextView methods, not Button ones.
   */
  @NonNull
  public final TextView buttonView;

  @NonNull
  public final TextView highScoreText;

  /**
   * The constructor is private, and bind passes it views that have already been checked for null.
   */
  private FragmentRapidFireTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonView, @NonNull TextView highScoreText) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.highScoreText = highScoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRapidFireTestBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so no layout params are built for the root from its layout_ attributes
    // at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRapidFireTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned. Attaching happens
    // below only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rapid_fire_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRapidFireTestBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block.
    int id;
    // The checks run in a fixed order, buttonView first, so when both views are absent the error
    // names buttonView.
    missingId: {
      id = R.id.buttonView;
      TextView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.highScoreText;
      TextView highScoreText = ViewBindings.findChildViewById(rootView, id);
      if (highScoreText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new FragmentRapidFireTestBinding((ConstraintLayout) rootView, buttonView,
          highScoreText);
    }
    // id holds the last id tried. For example, when only highScoreText is absent, the message
    // names highScoreText in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
