/*
 * Binds the fragment_schedule layout. Its RelativeLayout root holds a tab layout, a footer view, a
 * content FrameLayout and a card container. inflate builds the tree from the layout resource and
 * passes its root to bind. bind checks the four children in a fixed order and builds the holder
 * only when all are present. The first absent child ends binding with a NullPointerException
 * carrying its resource name, so callers never get a binding with a null field.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.FooterView;

public final class FragmentScheduleBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the given view to RelativeLayout to
   * fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout calendarTabLayout;

  @NonNull
  public final FooterView footerView;

  @NonNull
  public final FrameLayout scheduleContentLayout;

  @NonNull
  public final MaterialCardView tabContainer;

  private FragmentScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout calendarTabLayout, @NonNull FooterView footerView,
      @NonNull FrameLayout scheduleContentLayout, @NonNull MaterialCardView tabContainer) {
    this.rootView = rootView;
    this.calendarTabLayout = calendarTabLayout;
    this.footerView = footerView;
    this.scheduleContentLayout = scheduleContentLayout;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent can still supply layout params; the root is added to
    // parent afterwards only on request.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order calendarTabLayout, footerView, scheduleContentLayout, tabContainer.
    // If the first two exist and scheduleContentLayout does not, id is R.id.scheduleContentLayout
    // at the break, and tabContainer is never searched.
    missingId: {
      id = R.id.calendarTabLayout;
      TabLayout calendarTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarTabLayout == null) {
        break missingId;
      }

      id = R.id.footerView;
      FooterView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.scheduleContentLayout;
      FrameLayout scheduleContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleContentLayout == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      MaterialCardView tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // ClassCastException results if the root passed to bind is not a RelativeLayout.
      return new FragmentScheduleBinding((RelativeLayout) rootView, calendarTabLayout, footerView,
          scheduleContentLayout, tabContainer);
    }
    // Reached only through a break. getResourceName turns the integer id into its full resource
    // name, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
