/*
 * Gives typed access to the view_spinner_layout_locked layout: a RelativeLayout root holding a
 * caret ImageView and main and placeholder TextViews. Unlike the view_spinner_layout binding, it
 * has no background, error or parentLayout fields. bind looks up the three ids in order and
 * throws, naming the first absent one.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewSpinnerLayoutLockedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView downCaretImage;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView placeholderText;

  private ViewSpinnerLayoutLockedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView downCaretImage, @NonNull TextView mainText,
      @NonNull TextView placeholderText) {
    this.rootView = rootView;
    this.downCaretImage = downCaretImage;
    this.mainText = mainText;
    this.placeholderText = placeholderText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpinnerLayoutLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpinnerLayoutLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; the explicit addView below is the only attach, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_spinner_layout_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpinnerLayoutLockedBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.downCaretImage;
      ImageView downCaretImage = ViewBindings.findChildViewById(rootView, id);
      if (downCaretImage == null) {
        break missingId;
      }

      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.placeholderText;
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the RelativeLayout cast then throws
      // ClassCastException if the layout root is of another type.
      return new ViewSpinnerLayoutLockedBinding((RelativeLayout) rootView, downCaretImage, mainText,
          placeholderText);
    }
    // For example, with downCaretImage present but mainText absent, id is R.id.mainText and the
    // thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
