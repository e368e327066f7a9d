/*
 * Builds or attaches the approval-deny screen, whose ConstraintLayout root holds a header, a
 * warning image and title, a character-count text field and cancel and submit buttons. inflate
 * forwards to bind, and bind checks every required child before any field is set, so a binding
 * object never exists with a missing view. Callers hold the binding and reach the views through
 * its final fields rather than searching the hierarchy themselves.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.CharCountEditText;
import com.ixvivik.insidetesla.customViews.HeaderView;

public final class FragmentApprovalDenyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final CharCountEditText charCountEditText;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ImageView warningImage;

  @NonNull
  public final TextView warningTitle;

  private FragmentApprovalDenyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull CharCountEditText charCountEditText,
      @NonNull HeaderView headerView, @NonNull Button submitButton,
      @NonNull ImageView warningImage, @NonNull TextView warningTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.charCountEditText = charCountEditText;
    this.headerView = headerView;
    this.submitButton = submitButton;
    this.warningImage = warningImage;
    this.warningTitle = warningTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApprovalDenyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, leaving the caller to
    // place getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalDenyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument stays false even when attaching, so the addView below is the one place the
    // root joins the parent. With true, LayoutInflater would return the parent instead of the
    // inflated root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_approval_deny, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalDenyBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error can name the first missing view.
    int id;
    // Each step sets id before searching, and a null result jumps past the return to the error
    // code below. The order here (cancel, char count, header, submit, warning image, warning
    // title) decides which id is reported when several are absent.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.charCountEditText;
      CharCountEditText charCountEditText = ViewBindings.findChildViewById(rootView, id);
      if (charCountEditText == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.warningImage;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      id = R.id.warningTitle;
      TextView warningTitle = ViewBindings.findChildViewById(rootView, id);
      if (warningTitle == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; a different root type
      // ends in ClassCastException instead of the missing-view error.
      return new FragmentApprovalDenyBinding((ConstraintLayout) rootView, cancelButton,
          charCountEditText, headerView, submitButton, warningImage, warningTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
