/*
 * Binds the fragment_recycler_refresh layout. inflate builds the tree and hands its root to bind,
 * which looks up the recycler and then the swipe-refresh layout. parentLayout is not searched for,
 * because it is the root itself, so it and getRoot return one FrameLayout. If a looked-up child is
 * absent, binding stops with a NullPointerException carrying that child's resource name.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class FragmentRecyclerRefreshBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView itemRecycler;

  /**
   * The same object as rootView, cast from the view given to bind.
   */
  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentRecyclerRefreshBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView itemRecycler, @NonNull FrameLayout parentLayout,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.itemRecycler = itemRecycler;
    this.parentLayout = parentLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; parent only provides layout params, and addView
    // runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recycler_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerRefreshBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.itemRecycler;
      RecyclerView itemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycler == null) {
        break missingId;
      }

      // Taken straight from the root, so this step needs no missing-view check and cannot trigger
      // the break. The cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout parentLayout = (FrameLayout) rootView;

      // If itemRecycler exists but refreshLayout does not, the break leaves id at
      // R.id.refreshLayout and the exception names it.
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentRecyclerRefreshBinding((FrameLayout) rootView, itemRecycler, parentLayout,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
