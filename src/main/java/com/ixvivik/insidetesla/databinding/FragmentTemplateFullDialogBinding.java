/*
 * Binds the fragment_template_full_dialog layout: bind finds a FooterView, a FrameLayout and a
 * HeaderView below a ConstraintLayout root and keeps all four in one binding. Lookup order is
 * footerView, frameLayout, headerView, and the first one missing stops bind with a
 * NullPointerException naming its resource. inflate simply inflates the layout and delegates to
 * bind.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.FooterView;
import com.ixvivik.insidetesla.customViews.HeaderView;

public final class FragmentTemplateFullDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FooterView footerView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final HeaderView headerView;

  private FragmentTemplateFullDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FooterView footerView, @NonNull FrameLayout frameLayout,
      @NonNull HeaderView headerView) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.frameLayout = frameLayout;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateFullDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateFullDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_template_full_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateFullDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.footerView;
      // The generic result of findChildViewById is cast to FooterView by this assignment, so a
      // view with this id but of another class fails with ClassCastException.
      FooterView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the ConstraintLayout cast assumes
      // that root type.
      return new FragmentTemplateFullDialogBinding((ConstraintLayout) rootView, footerView,
          frameLayout, headerView);
    }
    // id still holds the lookup that broke out; getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
