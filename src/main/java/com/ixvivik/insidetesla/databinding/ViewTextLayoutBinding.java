/*
 * Gives typed access to the view_text_layout layout: a LinearLayout root, also exposed as
 * parentLayout, with a background layout and main, placeholder and error TextViews beneath it.
 * Unlike the text icon and spinner bindings, its backgroundLayout is a LinearLayout and it has no
 * image. bind looks up four child ids in alphabetical order and throws, naming the first it cannot
 * find.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backgroundLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView placeholderText;

  private ViewTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundLayout, @NonNull TextView errorText,
      @NonNull TextView mainText, @NonNull LinearLayout parentLayout,
      @NonNull TextView placeholderText) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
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
  public static ViewTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done by the branch below, so parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.backgroundLayout;
      // If the view under this id is not a LinearLayout, the assignment throws ClassCastException
      // instead of reaching the null check.
      LinearLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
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

      // parentLayout aliases the root rather than being found by id, so getRoot and parentLayout
      // return the same LinearLayout.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.placeholderText;
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      return new ViewTextLayoutBinding((LinearLayout) rootView, backgroundLayout, errorText,
          mainText, parentLayout, placeholderText);
    }
    // With backgroundLayout, errorText and mainText found but placeholderText missing, id is
    // R.id.placeholderText, and getResourceName gives the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
