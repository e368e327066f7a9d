/*
 * Gives typed access to the view_text_icon_layout layout: a LinearLayout root, also exposed as
 * parentLayout, with a RelativeLayout background, an icon ImageView, and main, placeholder and
 * error TextViews beneath it. Its fields match the view_spinner_layout binding, except that
 * iconImage takes the place of downCaretImage. bind checks the five child ids in alphabetical
 * order and throws a NullPointerException naming the first one absent.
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

public final class ViewTextIconLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backgroundLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView placeholderText;

  private ViewTextIconLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backgroundLayout, @NonNull TextView errorText,
      @NonNull ImageView iconImage, @NonNull TextView mainText, @NonNull LinearLayout parentLayout,
      @NonNull TextView placeholderText) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.errorText = errorText;
    this.iconImage = iconImage;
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
  public static ViewTextIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; whether the root joins parent is decided
    // by attachToParent just after, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.view_text_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextIconLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.backgroundLayout;
      RelativeLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      // The root is taken as parentLayout instead of searched for, since findChildViewById looks
      // only below the root. The cast runs before the placeholderText lookup, so a wrong root type
      // is reported as ClassCastException first.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.placeholderText;
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      return new ViewTextIconLayoutBinding((LinearLayout) rootView, backgroundLayout, errorText,
          iconImage, mainText, parentLayout, placeholderText);
    }
    // For example, if backgroundLayout and errorText exist but iconImage does not, id is
    // R.id.iconImage and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
