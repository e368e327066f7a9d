/*
 * Binds R.layout.fragment_home: a RelativeLayout root that contains a ShimmerFrameLayout and a
 * RecyclerView, and both are required. inflate creates the tree and passes it to bind. bind
 * resolves the two children by id and either returns a fully filled binding or throws, naming the
 * first view it could not find.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixvivik.insidetesla.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShimmerFrameLayout homeShimmerContainer;

  @NonNull
  public final RecyclerView itemRecycler;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ShimmerFrameLayout homeShimmerContainer, @NonNull RecyclerView itemRecycler) {
    this.rootView = rootView;
    this.homeShimmerContainer = homeShimmerContainer;
    this.itemRecycler = itemRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attachToParent true adds the root below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, so if both views are absent the error names
      // homeShimmerContainer, because itemRecycler is never checked.
      id = R.id.homeShimmerContainer;
      ShimmerFrameLayout homeShimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeShimmerContainer == null) {
        break missingId;
      }

      id = R.id.itemRecycler;
      RecyclerView itemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycler == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException at this cast.
      return new FragmentHomeBinding((RelativeLayout) rootView, homeShimmerContainer, itemRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
