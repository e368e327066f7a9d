/*
 * Binds the seven child views of the view_employee_detail resource, six text labels and one image,
 * to public final fields, each resolved once by id. The two inflate methods create the tree and
 * hand it to bind. bind checks the children in a fixed order and either returns a fully populated
 * instance or throws, so a returned binding never holds a null field. The root is kept private, is
 * exposed only through getRoot, and has to be a ConstraintLayout.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewEmployeeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView departmentText;

  @NonNull
  public final TextView displayNameText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView jobTitleText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ImageView qrCodeImage;

  private ViewEmployeeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView departmentText, @NonNull TextView displayNameText,
      @NonNull TextView emailText, @NonNull TextView jobTitleText, @NonNull TextView locationText,
      @NonNull TextView phoneText, @NonNull ImageView qrCodeImage) {
    this.rootView = rootView;
    this.departmentText = departmentText;
    this.displayNameText = displayNameText;
    this.emailText = emailText;
    this.jobTitleText = jobTitleText;
    this.locationText = locationText;
    this.phoneText = phoneText;
    this.qrCodeImage = qrCodeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to resolve against until the
    // caller adds getRoot() to a container and that container supplies parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_employee_detail, parent, false);
    // addView runs only after inflation is complete, so bind always sees the full tree. When
    // attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmployeeDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from departmentText through qrCodeImage. The first one not found stops the
    // chain, so only that id is reported even if later ones are absent too.
    missingId: {
      id = R.id.departmentText;
      TextView departmentText = ViewBindings.findChildViewById(rootView, id);
      if (departmentText == null) {
        break missingId;
      }

      id = R.id.displayNameText;
      TextView displayNameText = ViewBindings.findChildViewById(rootView, id);
      if (displayNameText == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.jobTitleText;
      TextView jobTitleText = ViewBindings.findChildViewById(rootView, id);
      if (jobTitleText == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.qrCodeImage;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all seven children were found. A root of
      // another class then throws ClassCastException rather than the missing-view error.
      return new ViewEmployeeDetailBinding((ConstraintLayout) rootView, departmentText,
          displayNameText, emailText, jobTitleText, locationText, phoneText, qrCodeImage);
    }
    // getResourceName turns the numeric id into text of the form package:id/name. For example, a
    // layout without phoneText produces a message ending in ":id/phoneText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
