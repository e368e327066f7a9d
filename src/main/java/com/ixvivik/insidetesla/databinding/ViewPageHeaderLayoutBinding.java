/*
 * Wraps the page header layout: it inflates the layout, finds the buttonText, closeImage and
 * titleText children by ID, and exposes them as final fields next to the RelativeLayout root. Both
 * inflate overloads end in bind, which also serves a view tree that already exists. bind either
 * returns a fully populated instance or throws, so a caller never sees a half-filled binding.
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

public final class ViewPageHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView closeImage;

  /**
   * This is the same object as the root view, so bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView titleText;

  private ViewPageHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonText, @NonNull ImageView closeImage,
      @NonNull RelativeLayout parentLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.closeImage = closeImage;
    this.parentLayout = parentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without the inflater adding the view.
    // Attaching happens explicitly below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_page_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this block lets the message below
    // name the view that was not found; a missing closeImage, for example, reports the closeImage
    // resource name.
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

      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewPageHeaderLayoutBinding((RelativeLayout) rootView, buttonText, closeImage,
          parentLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
