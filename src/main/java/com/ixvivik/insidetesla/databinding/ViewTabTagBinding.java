/*
 * Gives typed access to the view_tab_tag layout: a ConstraintLayout root, with a LinearLayout and
 * two TextViews below it. bind treats the root as parentLayout, so getRoot and parentLayout return
 * the same object. It then looks up tabTagLayout, tabTitle and tagText in that order. A missing id
 * ends bind with a NullPointerException naming it.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewTabTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final LinearLayout tabTagLayout;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final TextView tagText;

  private ViewTabTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentLayout, @NonNull LinearLayout tabTagLayout,
      @NonNull TextView tabTitle, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.tabTagLayout = tabTagLayout;
    this.tabTitle = tabTitle;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens in the branch below.
    View root = inflater.inflate(R.layout.view_tab_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabTagBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child could be reported. The root is not looked up
      // because findChildViewById searches only below it.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.tabTagLayout;
      LinearLayout tabTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabTagLayout == null) {
        break missingId;
      }

      id = R.id.tabTitle;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      return new ViewTabTagBinding((ConstraintLayout) rootView, parentLayout, tabTagLayout, tabTitle,
          tagText);
    }
    // If tabTagLayout and tabTitle are found but tagText is not, id was last set to R.id.tagText,
    // so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
