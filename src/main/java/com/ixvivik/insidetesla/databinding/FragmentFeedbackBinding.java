/*
 * Wraps the feedback layout's view tree and holds typed references to its character-counting text
 * field, its description text and its submit button. inflate builds the tree from
 * R.layout.fragment_feedback and passes it to bind. Callers that already have the tree can call
 * bind directly. bind finds each child by id and throws if any is absent, so a returned binding
 * always has all three views. The root must be a LinearLayout, because bind casts it to that type.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.CharCountEditText;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CharCountEditText charCountEditText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button submitButton;

  /**
   * Private, so instances come only from bind, after every child has been found; that is what lets
   * all fields be non-null.
   */
  private FragmentFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull CharCountEditText charCountEditText, @NonNull TextView descriptionText,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.charCountEditText = charCountEditText;
    this.descriptionText = descriptionText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params, while false
    // keeps it detached; attaching happens just below. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.charCountEditText;
      CharCountEditText charCountEditText = ViewBindings.findChildViewById(rootView, id);
      if (charCountEditText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout lacks descriptionText, this check breaks out with id still set to
      // R.id.descriptionText, and submitButton is never looked up.
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new FragmentFeedbackBinding((LinearLayout) rootView, charCountEditText,
          descriptionText, submitButton);
    }
    // Reached only through a break, so id holds the failed lookup; getResourceName turns it into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
