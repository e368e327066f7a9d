/*
 * Binds the fragment_template_full_recycler_dialog layout, a ConstraintLayout root holding a
 * FooterView, a HeaderView and a RecyclerView. inflate creates the tree, and bind checks the three
 * children in that order. It returns a binding only when all are present and otherwise throws a
 * NullPointerException with the first missing resource name.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.FooterView;
import com.ixvivik.insidetesla.customViews.HeaderView;

public final class FragmentTemplateFullRecyclerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FooterView footerView;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final RecyclerView itemRecycler;

  private FragmentTemplateFullRecyclerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FooterView footerView, @NonNull HeaderView headerView,
      @NonNull RecyclerView itemRecycler) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.headerView = headerView;
    this.itemRecycler = itemRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateFullRecyclerDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateFullRecyclerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when a parent is given, so bind always receives the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_template_full_recycler_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateFullRecyclerDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.footerView;
      // The search covers views below rootView; the root's own id is not matched.
      FooterView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.itemRecycler;
      // itemRecycler is looked up last, so a layout lacking both headerView and itemRecycler
      // reports headerView.
      RecyclerView itemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycler == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, the root type that getRoot() returns.
      return new FragmentTemplateFullRecyclerDialogBinding((ConstraintLayout) rootView, footerView,
          headerView, itemRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
