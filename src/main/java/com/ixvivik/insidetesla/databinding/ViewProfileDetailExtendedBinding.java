/*
 * Wraps an inflated profile detail layout and exposes its avatar image and seventeen text views as
 * typed final fields, so callers reach them without repeated lookups. Either inflate overload
 * loads R.layout.view_profile_detail_extended and hands the root to bind. bind resolves every
 * child by ID in a fixed order and only then calls the private constructor. A binding therefore
 * exists only when all eighteen views were found; otherwise bind throws before any object is
 * built. Fields never change after construction, and getRoot returns the RelativeLayout the
 * lookups started from.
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

/**
 * Holds view references only; nothing here sets text, images or listeners, so filling the views is
 * left to whoever holds the binding.
 */
public final class ViewProfileDetailExtendedBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached through getRoot; bind fills it by
   * casting the incoming view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final TextView chatText;

  @NonNull
  public final TextView departmentText;

  @NonNull
  public final TextView departmentTitle;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView employeeIdText;

  @NonNull
  public final TextView employeeIdTitle;

  @NonNull
  public final TextView impersonateText;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final TextView managerName;

  @NonNull
  public final TextView managerTitle;

  @NonNull
  public final TextView personTypeText;

  @NonNull
  public final TextView personTypeTitle;

  @NonNull
  public final TextView shoutOutText;

  @NonNull
  public final TextView statusBadge;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling here.
   */
  private ViewProfileDetailExtendedBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull TextView chatText,
      @NonNull TextView departmentText, @NonNull TextView departmentTitle,
      @NonNull TextView displayName, @NonNull TextView emailText, @NonNull TextView employeeIdText,
      @NonNull TextView employeeIdTitle, @NonNull TextView impersonateText,
      @NonNull TextView jobTitle, @NonNull TextView locationText, @NonNull TextView locationTitle,
      @NonNull TextView managerName, @NonNull TextView managerTitle,
      @NonNull TextView personTypeText, @NonNull TextView personTypeTitle,
      @NonNull TextView shoutOutText, @NonNull TextView statusBadge) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.chatText = chatText;
    this.departmentText = departmentText;
    this.departmentTitle = departmentTitle;
    this.displayName = displayName;
    this.emailText = emailText;
    this.employeeIdText = employeeIdText;
    this.employeeIdTitle = employeeIdTitle;
    this.impersonateText = impersonateText;
    this.jobTitle = jobTitle;
    this.locationText = locationText;
    this.locationTitle = locationTitle;
    this.managerName = managerName;
    this.managerTitle = managerTitle;
    this.personTypeText = personTypeText;
    this.personTypeTitle = personTypeTitle;
    this.shoutOutText = shoutOutText;
    this.statusBadge = statusBadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static ViewProfileDetailExtendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileDetailExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching: LayoutInflater then returns the new layout root rather
    // than the parent, which is what bind needs, while a non-null parent still supplies layout
    // params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_profile_detail_extended, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root was added, so if a view is missing the exception comes with the
    // root already placed in the parent.
    return bind(root);
  }

  @NonNull
  public static ViewProfileDetailExtendedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // break missingId jumps past the return to the error lines with id still holding the ID that
    // failed; for example, if chatText is absent, id equals R.id.chatText when the error is built.
    missingId: {
      id = R.id.avatarImage;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.chatText;
      TextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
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

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.employeeIdText;
      TextView employeeIdText = ViewBindings.findChildViewById(rootView, id);
      if (employeeIdText == null) {
        break missingId;
      }

      id = R.id.employeeIdTitle;
      TextView employeeIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (employeeIdTitle == null) {
        break missingId;
      }

      id = R.id.impersonateText;
      TextView impersonateText = ViewBindings.findChildViewById(rootView, id);
      if (impersonateText == null) {
        break missingId;
      }

      id = R.id.jobTitle;
      TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.locationTitle;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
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

      id = R.id.shoutOutText;
      TextView shoutOutText = ViewBindings.findChildViewById(rootView, id);
      if (shoutOutText == null) {
        break missingId;
      }

      id = R.id.statusBadge;
      TextView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new ViewProfileDetailExtendedBinding((RelativeLayout) rootView, avatarImage, chatText,
          departmentText, departmentTitle, displayName, emailText, employeeIdText, employeeIdTitle,
          impersonateText, jobTitle, locationText, locationTitle, managerName, managerTitle,
          personTypeText, personTypeTitle, shoutOutText, statusBadge);
    }
    // getResourceName returns the full package:type/entry form, so for a missing chatText the
    // message ends with id/chatText.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a broken layout surface at bind time rather than later as a null field in
    // use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
