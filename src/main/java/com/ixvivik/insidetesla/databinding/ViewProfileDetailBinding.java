/*
 * Binds the full profile detail view: a RelativeLayout root with an avatar ShapeableImageView and
 * eight text views. Besides displayName and jobTitle, these are departmentText, managerName and
 * personTypeText, each alongside a matching Title view. bind resolves the nine IDs in a fixed
 * order and builds the instance only when all exist; the first absent one is reported by resource
 * name in a NullPointerException. The inflate overloads create the tree, attach it if asked, and
 * call bind; bind also works on a view that was already inflated.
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

public final class ViewProfileDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ShapeableImageView comes from the Material components library, so the layout must declare that
   * type or a subclass for the typed lookup to succeed.
   */
  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final TextView departmentText;

  /**
   * departmentTitle, managerTitle and personTypeTitle are bound like every other required view, so
   * the layout must contain all three even if a caller never uses them.
   */
  @NonNull
  public final TextView departmentTitle;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final TextView managerName;

  @NonNull
  public final TextView managerTitle;

  @NonNull
  public final TextView personTypeText;

  @NonNull
  public final TextView personTypeTitle;

  private ViewProfileDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull TextView departmentText,
      @NonNull TextView departmentTitle, @NonNull TextView displayName, @NonNull TextView jobTitle,
      @NonNull TextView managerName, @NonNull TextView managerTitle,
      @NonNull TextView personTypeText, @NonNull TextView personTypeTitle) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.departmentText = departmentText;
    this.departmentTitle = departmentTitle;
    this.displayName = displayName;
    this.jobTitle = jobTitle;
    this.managerName = managerName;
    this.managerTitle = managerTitle;
    this.personTypeText = personTypeText;
    this.personTypeTitle = personTypeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated detached with no parent; callers must add getRoot() to a container
    // themselves if it is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView does when attachToParent is true, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.view_profile_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each of the nine lookups stores its ID in id first. If managerName is the first missing
    // view, the five before it succeed, the break skips managerTitle onward, and the message names
    // managerName.
    missingId: {
      id = R.id.avatarImage;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.departmentText;
      TextView departmentText = ViewBindings.findChildViewById(rootView, id);
      if (departmentText == null) {
        break missingId;
      }

      id = R.id.departmentTitle;
      TextView departmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (departmentTitle == null) {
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

      id = R.id.managerName;
      TextView managerName = ViewBindings.findChildViewById(rootView, id);
      if (managerName == null) {
        break missingId;
      }

      id = R.id.managerTitle;
      TextView managerTitle = ViewBindings.findChildViewById(rootView, id);
      if (managerTitle == null) {
        break missingId;
      }

      id = R.id.personTypeText;
      TextView personTypeText = ViewBindings.findChildViewById(rootView, id);
      if (personTypeText == null) {
        break missingId;
      }

      id = R.id.personTypeTitle;
      TextView personTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (personTypeTitle == null) {
        break missingId;
      }

      // Cast to RelativeLayout; a root of a different type throws ClassCastException here after
      // all nine lookups have passed.
      return new ViewProfileDetailBinding((RelativeLayout) rootView, avatarImage, departmentText,
          departmentTitle, displayName, jobTitle, managerName, managerTitle, personTypeText,
          personTypeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
