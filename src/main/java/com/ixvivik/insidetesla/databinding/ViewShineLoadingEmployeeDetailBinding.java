/*
 * Exposes the fourteen child views of the view_shine_loading_employee_detail layout as final
 * fields over a RelativeLayout root: one Material ShapeableImageView and thirteen TextViews. Both
 * inflate overloads inflate that layout and hand the root to bind, which resolves the ids in a
 * fixed order and calls the private constructor only once all are found. A missing id stops bind
 * with an exception that names it, so a returned binding never holds a null field. Nothing here
 * sets text or images; the fields only give callers typed access to the views.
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

public final class ViewShineLoadingEmployeeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be a ShapeableImageView, not just any ImageView, or the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ShapeableImageView avatarImage;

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

  private ViewShineLoadingEmployeeDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull TextView departmentText,
      @NonNull TextView departmentTitle, @NonNull TextView displayName, @NonNull TextView emailText,
      @NonNull TextView employeeIdText, @NonNull TextView employeeIdTitle,
      @NonNull TextView jobTitle, @NonNull TextView locationText, @NonNull TextView locationTitle,
      @NonNull TextView managerName, @NonNull TextView managerTitle,
      @NonNull TextView personTypeText, @NonNull TextView personTypeTitle) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.departmentText = departmentText;
    this.departmentTitle = departmentTitle;
    this.displayName = displayName;
    this.emailText = emailText;
    this.employeeIdText = employeeIdText;
    this.employeeIdTitle = employeeIdTitle;
    this.jobTitle = jobTitle;
    this.locationText = locationText;
    this.locationTitle = locationTitle;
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
  public static ViewShineLoadingEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, since parent is null and attach is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShineLoadingEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never requested from the inflater, so it returns the inflated root rather than
    // parent, and bind gets the right view. With attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.view_shine_loading_employee_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShineLoadingEmployeeDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Fourteen lookups run from avatarImage first to personTypeTitle last. For example, if both
    // jobTitle and managerName are absent, the break happens at jobTitle and only that name
    // appears in the message.
    missingId: {
      id = R.id.avatarImage;
      // The generic result is cast to ShapeableImageView on assignment, so a plain ImageView under
      // this id throws ClassCastException rather than breaking out with a missing-view message.
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.departmentText;
      // Each TextView lookup follows the same steps: assign id, search, break on null. That way id
      // always names the most recent failed search.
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

      // Reached only when all fourteen lookups return non-null; the root itself must be a
      // RelativeLayout or this cast throws ClassCastException.
      return new ViewShineLoadingEmployeeDetailBinding((RelativeLayout) rootView, avatarImage,
          departmentText, departmentTitle, displayName, emailText, employeeIdText, employeeIdTitle,
          jobTitle, locationText, locationTitle, managerName, managerTitle, personTypeText,
          personTypeTitle);
    }
    // Maps the failing id to its resource name, one ending in id/jobTitle for the case above, and
    // uses it in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that a null binding never breaks the @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
