/*
 * Exposes the caret image and four text labels of the view_employee_summary resource as final
 * fields fixed at construction. An instance comes either from inflate, which creates the tree from
 * the layout resource, or from bind on a tree built elsewhere. Both paths end in bind, which looks
 * up every required child and fails fast with the absent id's name. The ConstraintLayout root is
 * available from getRoot so a caller can place it in a parent.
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

public final class ViewEmployeeSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView caretImage;

  @NonNull
  public final TextView departmentText;

  @NonNull
  public final TextView displayNameText;

  @NonNull
  public final TextView jobTitleText;

  @NonNull
  public final TextView locationText;

  private ViewEmployeeSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView caretImage, @NonNull TextView departmentText,
      @NonNull TextView displayNameText, @NonNull TextView jobTitleText,
      @NonNull TextView locationText) {
    this.rootView = rootView;
    this.caretImage = caretImage;
    this.departmentText = departmentText;
    this.displayNameText = displayNameText;
    this.jobTitleText = jobTitleText;
    this.locationText = locationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmployeeSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means nothing is attached and no parent shapes the root's layout parameters,
    // which stay as the inflater produced them without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmployeeSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_employee_summary, parent, false);
    // When attaching, the root is added as the parent's last child and keeps the layout parameters
    // the inflater computed against that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmployeeSummaryBinding bind(@NonNull View rootView) {
    int id;
    // A null at any of the five lookups jumps past the return to the error path below. The order
    // caretImage, departmentText, displayNameText, jobTitleText, locationText decides which id is
    // reported when several are absent.
    missingId: {
      id = R.id.caretImage;
      ImageView caretImage = ViewBindings.findChildViewById(rootView, id);
      if (caretImage == null) {
        break missingId;
      }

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

      // The constructor only stores references. Every validation has already happened, so the
      // object is complete once it is built.
      return new ViewEmployeeSummaryBinding((ConstraintLayout) rootView, caretImage, departmentText,
          displayNameText, jobTitleText, locationText);
    }
    // The exception type is NullPointerException, and the message carries the resource name of the
    // id assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
