/*
 * Wraps the view tree of the view_edit_text_layout resource so callers reach its character
 * counter, text field and placeholder label as typed fields instead of repeated id lookups. Both
 * inflate overloads build the tree and pass it to bind, which finds each child by id and builds
 * the instance. bind can also be called directly on a tree inflated elsewhere. The root must be a
 * ConstraintLayout, and it also serves as parentLayout.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewEditTextLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView charCount;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView placeholderText;

  private ViewEditTextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView charCount, @NonNull EditText messageEditText,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView placeholderText) {
    this.rootView = rootView;
    this.charCount = charCount;
    this.messageEditText = messageEditText;
    this.parentLayout = parentLayout;
    this.placeholderText = placeholderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, but it still uses parent to compute the root's layout
    // parameters. Attaching happens just below, where a null parent combined with attachToParent
    // set to true fails on addView.
    View root = inflater.inflate(R.layout.view_edit_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the first absent view. For example, if messageEditText is absent, the message ends in
    // ":id/messageEditText".
    missingId: {
      id = R.id.charCount;
      TextView charCount = ViewBindings.findChildViewById(rootView, id);
      if (charCount == null) {
        break missingId;
      }

      id = R.id.messageEditText;
      EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      // There is no lookup here: the root itself is parentLayout, so getRoot() and parentLayout
      // return the same object. The cast runs before placeholderText is checked, so a root of
      // another type throws ClassCastException first.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.placeholderText;
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      return new ViewEditTextLayoutBinding((ConstraintLayout) rootView, charCount, messageEditText,
          parentLayout, placeholderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
