/*
 * Gives typed, final access to the five TextViews of the view_session_enrolled layout, whose root
 * must be a RelativeLayout. The inflate overloads inflate that layout and pass the result to bind,
 * which resolves every id in a fixed order and builds the binding only if all are present. Any
 * absent id ends in an exception that names it, so no instance ever holds a null field.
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

import com.ixvivik.insidetesla.R;

public final class ViewSessionEnrolledBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView courseDetailsText;

  @NonNull
  public final TextView courseDetailsTitle;

  @NonNull
  public final TextView courseIdText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView enrolledTitle;

  private ViewSessionEnrolledBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView courseDetailsText, @NonNull TextView courseDetailsTitle,
      @NonNull TextView courseIdText, @NonNull TextView durationText,
      @NonNull TextView enrolledTitle) {
    this.rootView = rootView;
    this.courseDetailsText = courseDetailsText;
    this.courseDetailsTitle = courseDetailsTitle;
    this.courseIdText = courseIdText;
    this.durationText = durationText;
    this.enrolledTitle = enrolledTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSessionEnrolledBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root belongs to no ViewGroup until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSessionEnrolledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly; false
    // returns the root detached, whatever parent is.
    View root = inflater.inflate(R.layout.view_session_enrolled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSessionEnrolledBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run from courseDetailsText first to enrolledTitle last; when several are absent, the
    // earliest in that order is the one named in the exception.
    missingId: {
      id = R.id.courseDetailsText;
      // A null result means no child view has this id. A view of a different class under the id
      // fails the implicit TextView cast with ClassCastException.
      TextView courseDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (courseDetailsText == null) {
        break missingId;
      }

      id = R.id.courseDetailsTitle;
      TextView courseDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseDetailsTitle == null) {
        break missingId;
      }

      id = R.id.courseIdText;
      TextView courseIdText = ViewBindings.findChildViewById(rootView, id);
      if (courseIdText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.enrolledTitle;
      TextView enrolledTitle = ViewBindings.findChildViewById(rootView, id);
      if (enrolledTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ViewSessionEnrolledBinding((RelativeLayout) rootView, courseDetailsText,
          courseDetailsTitle, courseIdText, durationText, enrolledTitle);
    }
    // id here is the one whose lookup broke out of the block; getResourceName expands it into
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
