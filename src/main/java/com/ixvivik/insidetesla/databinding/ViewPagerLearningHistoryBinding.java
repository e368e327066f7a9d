/*
 * Binds the learning-history pager layout, whose FrameLayout root holds a ViewPager. inflate
 * creates the view tree and passes it to bind. bind finds the pager by ID, reuses the root as
 * pagerLayout, and either returns the binding or throws a NullPointerException naming the missing
 * ID.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixvivik.insidetesla.R;

public final class ViewPagerLearningHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager genericViewPager;

  /**
   * Refers to the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout pagerLayout;

  private ViewPagerLearningHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager genericViewPager, @NonNull FrameLayout pagerLayout) {
    this.rootView = rootView;
    this.genericViewPager = genericViewPager;
    this.pagerLayout = pagerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerLearningHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerLearningHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; addView below attaches it only when asked, and that needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_pager_learning_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerLearningHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.genericViewPager;
      // The lookup searches only the root's descendants, so a pager ID placed on the root itself
      // would not be found.
      ViewPager genericViewPager = ViewBindings.findChildViewById(rootView, id);
      if (genericViewPager == null) {
        break missingId;
      }

      FrameLayout pagerLayout = (FrameLayout) rootView;

      return new ViewPagerLearningHistoryBinding((FrameLayout) rootView, genericViewPager,
          pagerLayout);
    }
    // Only reached through a break, with id still set to the genericViewPager ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
