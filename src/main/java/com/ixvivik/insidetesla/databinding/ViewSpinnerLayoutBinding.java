/*
 * Gives typed access to the view_spinner_layout layout: a LinearLayout root with a RelativeLayout
 * background, a caret ImageView, and main, placeholder and error TextViews. The inflate methods
 * hand the root to bind, which looks up the five child ids in alphabetical order and stops at the
 * first missing one. The root is exposed twice, through getRoot and as parentLayout.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewSpinnerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backgroundLayout;

  @NonNull
  public final ImageView downCaretImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView placeholderText;

  private ViewSpinnerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backgroundLayout, @NonNull ImageView downCaretImage,
      @NonNull TextView errorText, @NonNull TextView mainText, @NonNull LinearLayout parentLayout,
      @NonNull TextView placeholderText) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.downCaretImage = downCaretImage;
    this.errorText = errorText;
    this.mainText = mainText;
    this.parentLayout = parentLayout;
    this.placeholderText = placeholderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_spinner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is added to parent after inflation, so parent must
    // then be non-null; bind sees the same root either way.
    return bind(root);
  }

  @NonNull
  public static ViewSpinnerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.backgroundLayout;
      RelativeLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.downCaretImage;
      ImageView downCaretImage = ViewBindings.findChildViewById(rootView, id);
      if (downCaretImage == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      // parentLayout is the root itself rather than a lookup, since findChildViewById searches
      // only below the root. The cast sits between lookups, so a root that is not a LinearLayout
      // throws ClassCastException here even if placeholderText is also missing.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.placeholderText;
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      return new ViewSpinnerLayoutBinding((LinearLayout) rootView, backgroundLayout, downCaretImage,
          errorText, mainText, parentLayout, placeholderText);
    }
    // If mainText is the first id not found, id equals R.id.mainText here, and getResourceName
    // turns it into the package:id/mainText form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
