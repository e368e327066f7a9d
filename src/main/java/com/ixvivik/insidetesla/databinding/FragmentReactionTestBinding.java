/*
 * Maps fragment_reaction_test onto typed fields. These are a LinearLayout root, two buttons, a
 * TextView named buttonView, a high-score TextView and a ProgressBar named timerBar. inflate
 * creates the view tree and passes it to bind. bind looks up the five children in a fixed order
 * and either returns a binding with all of them set or throws for the first one missing.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class FragmentReactionTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button advertiseButton;

  /**
   * The lookup only requires a TextView here, while advertiseButton and discoverButton must be
   * Buttons.
   */
  @NonNull
  public final TextView buttonView;

  @NonNull
  public final Button discoverButton;

  @NonNull
  public final TextView highScoreText;

  @NonNull
  public final ProgressBar timerBar;

  /**
   * The parameter order matches bind's lookup order. Two Buttons and two TextViews share types, so
   * swapped arguments would compile but bind the wrong views.
   */
  private FragmentReactionTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button advertiseButton, @NonNull TextView buttonView,
      @NonNull Button discoverButton, @NonNull TextView highScoreText,
      @NonNull ProgressBar timerBar) {
    this.rootView = rootView;
    this.advertiseButton = advertiseButton;
    this.buttonView = buttonView;
    this.discoverButton = discoverButton;
    this.highScoreText = highScoreText;
    this.timerBar = timerBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReactionTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container from which to build
    // layout params until the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReactionTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself, and parent is still used
    // for layout params. The manual addView needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_reaction_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReactionTestBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block.
    int id;
    // All five lookups share one exit. A null at any step skips the remaining lookups and the
    // return.
    missingId: {
      id = R.id.advertiseButton;
      Button advertiseButton = ViewBindings.findChildViewById(rootView, id);
      if (advertiseButton == null) {
        break missingId;
      }

      id = R.id.buttonView;
      TextView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.discoverButton;
      Button discoverButton = ViewBindings.findChildViewById(rootView, id);
      if (discoverButton == null) {
        break missingId;
      }

      id = R.id.highScoreText;
      TextView highScoreText = ViewBindings.findChildViewById(rootView, id);
      if (highScoreText == null) {
        break missingId;
      }

      id = R.id.timerBar;
      // The variable's type casts the lookup result, so a view with this id that is not a
      // ProgressBar throws ClassCastException rather than returning null.
      ProgressBar timerBar = ViewBindings.findChildViewById(rootView, id);
      if (timerBar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new FragmentReactionTestBinding((LinearLayout) rootView, advertiseButton, buttonView,
          discoverButton, highScoreText, timerBar);
    }
    // For example, if discoverButton and timerBar are both absent, the block exits at
    // discoverButton, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
