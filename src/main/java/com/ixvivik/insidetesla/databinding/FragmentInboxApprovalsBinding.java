/*
 * Binds R.layout.fragment_inbox_approvals, a ConstraintLayout root that holds a
 * FooterCondensedView, a RecyclerView, a TextView and a SwipeRefreshLayout. inflate builds the
 * tree and passes it to bind. bind finds the four children in the order footerView, itemRecycler,
 * noApprovalsText, refreshLayout and throws for the first one missing. The root is also exposed as
 * parentLayout, so two fields point to the same object.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.FooterCondensedView;

public final class FragmentInboxApprovalsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FooterCondensedView footerView;

  @NonNull
  public final RecyclerView itemRecycler;

  @NonNull
  public final TextView noApprovalsText;

  /**
   * Same instance as rootView; it is taken from the root, not looked up, so it has no missing-view
   * case.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Private, so only bind creates instances, and only once every looked-up view is non-null.
   */
  private FragmentInboxApprovalsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FooterCondensedView footerView, @NonNull RecyclerView itemRecycler,
      @NonNull TextView noApprovalsText, @NonNull ConstraintLayout parentLayout,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.itemRecycler = itemRecycler;
    this.noApprovalsText = noApprovalsText;
    this.parentLayout = parentLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboxApprovalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxApprovalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; the root is attached below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_inbox_approvals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxApprovalsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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

      id = R.id.noApprovalsText;
      TextView noApprovalsText = ViewBindings.findChildViewById(rootView, id);
      if (noApprovalsText == null) {
        break missingId;
      }

      // This step leaves id unchanged. Example: if only refreshLayout is missing, the first three
      // checks pass, nothing is set here, and the next line moves id to R.id.refreshLayout, so the
      // message names refreshLayout.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentInboxApprovalsBinding((ConstraintLayout) rootView, footerView, itemRecycler,
          noApprovalsText, parentLayout, refreshLayout);
    }
    // Only break statements reach this line, so id always names the first child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
