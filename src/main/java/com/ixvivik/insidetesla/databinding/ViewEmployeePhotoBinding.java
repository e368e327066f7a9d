/*
 * Gives typed access to the single ShapeableImageView, profileImage, inside the
 * view_employee_photo resource. inflate builds the tree and then calls bind. bind checks that
 * profileImage exists below the root before wrapping both views. The root has to be a
 * ConstraintLayout, or the cast in the constructor call fails.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixvivik.insidetesla.R;

public final class ViewEmployeePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView profileImage;

  private ViewEmployeePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView profileImage) {
    this.rootView = rootView;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmployeePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmployeePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_employee_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmployeePhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profileImage;
      // findChildViewById searches below the root, so the root's own id is never matched here. An
      // absent view yields null instead of an exception.
      ShapeableImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      return new ViewEmployeePhotoBinding((ConstraintLayout) rootView, profileImage);
    }
    // This is reached only through the break, when id still equals R.id.profileImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
