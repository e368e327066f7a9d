/*
 * Binds R.layout.view_mobile_app_layout, a ConstraintLayout root holding a TextView, a FrameLayout
 * and an ImageView, to typed fields. inflate builds the tree and hands the root to bind. bind
 * looks up the three children in order and takes parentLayout from the root itself. If any lookup
 * fails, it throws with the name of the first missing child's id.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewMobileAppLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final FrameLayout containerLayout;

  /**
   * The same object as rootView, made public under its own name; bind fills it by a cast, not by
   * lookup.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ImageView teslaLogoImage;

  private ViewMobileAppLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appTitle, @NonNull FrameLayout containerLayout,
      @NonNull ConstraintLayout parentLayout, @NonNull ImageView teslaLogoImage) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.containerLayout = containerLayout;
    this.parentLayout = parentLayout;
    this.teslaLogoImage = teslaLogoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMobileAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws.
   */
  @NonNull
  public static ViewMobileAppLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_mobile_app_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMobileAppLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // The lookup order appTitle, containerLayout, teslaLogoImage decides which id the error names:
    // with containerLayout and teslaLogoImage both absent, the message names containerLayout.
    missingId: {
      id = R.id.appTitle;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since the child lookup only covers views below
      // it; id is left unchanged, and a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.teslaLogoImage;
      ImageView teslaLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (teslaLogoImage == null) {
        break missingId;
      }

      // rootView and parentLayout receive the same ConstraintLayout.
      return new ViewMobileAppLayoutBinding((ConstraintLayout) rootView, appTitle, containerLayout,
          parentLayout, teslaLogoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
