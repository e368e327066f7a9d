/*
 * Binds the compact profile detail view, which holds only the avatarImage, displayName and
 * jobTitle views under a RelativeLayout root. bind finds the three child IDs in order and returns
 * a binding only when all are present; otherwise it throws a NullPointerException naming the first
 * missing ID. The inflate overloads inflate the layout and pass it to bind.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixvivik.insidetesla.R;

public final class ViewProfileDetailCompactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView jobTitle;

  private ViewProfileDetailCompactBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull TextView displayName,
      @NonNull TextView jobTitle) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.displayName = displayName;
    this.jobTitle = jobTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileDetailCompactBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so attachment is off and no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileDetailCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below; with attachToParent true, the parent argument
    // must be non-null.
    View root = inflater.inflate(R.layout.view_profile_detail_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileDetailCompactBinding bind(@NonNull View rootView) {
    int id;
    // Because id is overwritten before each lookup, the error path after the block reports exactly
    // the view that failed, for example jobTitle when only that one is absent.
    missingId: {
      id = R.id.avatarImage;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.jobTitle;
      TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      return new ViewProfileDetailCompactBinding((RelativeLayout) rootView, avatarImage,
          displayName, jobTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
