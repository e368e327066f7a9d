/*
 * Binds the search layout: a constraint background, search and clear images, an edit field, and
 * placeholder and error texts, all under a LinearLayout root. bind looks up six child IDs in
 * order; parentLayout is the root itself, assigned between the mainEditText and placeholderText
 * lookups without any check. If any lookup fails, the error names that ID and nothing is built.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final EditText mainEditText;

  /**
   * Same object as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView placeholderText;

  @NonNull
  public final ImageView searchImage;

  private ViewSearchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull ImageView clearImage,
      @NonNull TextView errorText, @NonNull EditText mainEditText,
      @NonNull LinearLayout parentLayout, @NonNull TextView placeholderText,
      @NonNull ImageView searchImage) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.clearImage = clearImage;
    this.errorText = errorText;
    this.mainEditText = mainEditText;
    this.parentLayout = parentLayout;
    this.placeholderText = placeholderText;
    this.searchImage = searchImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root itself to bind; when attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.view_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.backgroundLayout;
      ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.clearImage;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.mainEditText;
      EditText mainEditText = ViewBindings.findChildViewById(rootView, id);
      if (mainEditText == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because findChildViewById searches only
      // descendants of rootView; this step cannot fail and does not change id.
      LinearLayout parentLayout = (LinearLayout) rootView;

      // Until this assignment id still holds R.id.mainEditText, which does not matter because that
      // lookup already succeeded and no break can occur in between.
      id = R.id.placeholderText;
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      id = R.id.searchImage;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      // parentLayout and the first argument are the same LinearLayout, so the binding holds the
      // root twice under two names.
      return new ViewSearchLayoutBinding((LinearLayout) rootView, backgroundLayout, clearImage,
          errorText, mainEditText, parentLayout, placeholderText, searchImage);
    }
    // For a missing clearImage, for example, the message ends with id/clearImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
