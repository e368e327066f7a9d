/*
 * Maps fragment_recycler_dialog onto typed fields: a LinearLayout root with a HeaderView and a
 * RecyclerView below it. inflate builds the view tree and passes it to bind. bind looks up
 * headerView and then itemRecycler, and returns a binding only when both are present.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.HeaderView;

public final class FragmentRecyclerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final RecyclerView itemRecycler;

  /**
   * The constructor is private, and bind calls it only after both lookups succeed.
   */
  private FragmentRecyclerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderView headerView, @NonNull RecyclerView itemRecycler) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.itemRecycler = itemRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no layout params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back rather than the parent. Attaching
    // below requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_recycler_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.headerView;
      // HeaderView is a project custom view. A view with this id that is of another class fails
      // the cast here instead of yielding null.
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.itemRecycler;
      RecyclerView itemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycler == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new FragmentRecyclerDialogBinding((LinearLayout) rootView, headerView, itemRecycler);
    }
    // Lookups run headerView first, so if both views are absent the message names headerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
