/*
 * Maps fragment_recycler_footer onto typed fields: a ConstraintLayout root with a FooterView and a
 * RecyclerView. inflate builds the tree and forwards it to bind. bind checks footerView and then
 * itemRecycler, and returns a binding with both fields set or throws naming the first one missing.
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

public final class FragmentRecyclerFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FooterView footerView;

  @NonNull
  public final RecyclerView itemRecycler;

  /**
   * The constructor is private, so bind is the only way to build an instance, and it passes views
   * already checked for null.
   */
  private FragmentRecyclerFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FooterView footerView, @NonNull RecyclerView itemRecycler) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.itemRecycler = itemRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to turn them into layout
    // params until the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives matching layout params while returning the
    // inflated root. The addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recycler_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerFooterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.footerView;
      // FooterView is a project custom view. A view with this id but of another class throws
      // ClassCastException at this assignment.
      FooterView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.itemRecycler;
      RecyclerView itemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycler == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new FragmentRecyclerFooterBinding((ConstraintLayout) rootView, footerView,
          itemRecycler);
    }
    // For example, with footerView present and itemRecycler absent, id was last set to
    // R.id.itemRecycler, so the message names itemRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
