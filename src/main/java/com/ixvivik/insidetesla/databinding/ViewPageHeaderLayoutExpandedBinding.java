/*
 * Binds the expanded page header layout, which has the same button, close image and title views as
 * the plain header plus descriptionText and subtitleText. bind looks up five child IDs in a fixed
 * order and uses the root itself as parentLayout. It builds the instance only when every lookup
 * succeeds; otherwise it throws with the name of the first missing ID. The inflate overloads
 * inflate the layout, attach it if asked, then delegate to bind.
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

public final class ViewPageHeaderLayoutExpandedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ViewPageHeaderLayoutExpandedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonText, @NonNull ImageView closeImage,
      @NonNull TextView descriptionText, @NonNull RelativeLayout parentLayout,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.closeImage = closeImage;
    this.descriptionText = descriptionText;
    this.parentLayout = parentLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageHeaderLayoutExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageHeaderLayoutExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so a true flag with
    // a null parent fails at that call.
    View root = inflater.inflate(R.layout.view_page_header_layout_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageHeaderLayoutExpandedBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break reaches the error path with the right
    // name to report.
    missingId: {
      id = R.id.buttonText;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root is the parentLayout, so this step needs no lookup and no ID update. A root that
      // is not a RelativeLayout fails this cast with ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewPageHeaderLayoutExpandedBinding((RelativeLayout) rootView, buttonText,
          closeImage, descriptionText, parentLayout, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
