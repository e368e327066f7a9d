/*
 * Binds the fragment_recycler_footer_condensed layout to typed fields. inflate builds the view
 * tree and passes its root to bind. bind finds the footer view and then the recycler, and only
 * when both exist does it build an immutable holder. The first missing view aborts binding with a
 * NullPointerException that names it, so a returned binding never has a null field.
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
import com.ixvivik.insidetesla.customViews.FooterCondensedView;

public final class FragmentRecyclerFooterCondensedBinding implements ViewBinding {
  /**
   * Root of the tree, which must be a ConstraintLayout; getRoot returns it so a fragment or parent
   * can display it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FooterCondensedView footerView;

  @NonNull
  public final RecyclerView itemRecycler;

  private FragmentRecyclerFooterCondensedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FooterCondensedView footerView, @NonNull RecyclerView itemRecycler) {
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
  public static FragmentRecyclerFooterCondensedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerFooterCondensedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params. The root is then
    // added by hand only when asked, so the binding wraps the root in both cases.
    View root = inflater.inflate(R.layout.fragment_recycler_footer_condensed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerFooterCondensedBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // If footerView is found but itemRecycler is not, id still holds R.id.itemRecycler when the
    // break lands below, and the exception names that view.
    missingId: {
      id = R.id.footerView;
      FooterCondensedView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.itemRecycler;
      RecyclerView itemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed to bind is not a ConstraintLayout.
      return new FragmentRecyclerFooterCondensedBinding((ConstraintLayout) rootView, footerView,
          itemRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
