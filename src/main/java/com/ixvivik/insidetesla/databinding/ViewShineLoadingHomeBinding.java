/*
 * Exposes six child views of the view_shine_loading_home layout as plain View fields over a
 * RelativeLayout root. The inflate overloads inflate that layout and pass the root to bind, which
 * requires every id to be present before it calls the private constructor. Because every field is
 * typed View, the class of a child never makes bind fail; a missing id or a root that is not a
 * RelativeLayout does.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewShineLoadingHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as View, so whatever class the layout uses under featureView1 is accepted; the same holds
   * for every child field here.
   */
  @NonNull
  public final View featureView1;

  @NonNull
  public final View featureView2;

  @NonNull
  public final View featureView3;

  @NonNull
  public final View locationView;

  @NonNull
  public final View sectionView;

  @NonNull
  public final View separator;

  private ViewShineLoadingHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull View featureView1, @NonNull View featureView2, @NonNull View featureView3,
      @NonNull View locationView, @NonNull View sectionView, @NonNull View separator) {
    this.rootView = rootView;
    this.featureView1 = featureView1;
    this.featureView2 = featureView2;
    this.featureView3 = featureView3;
    this.locationView = locationView;
    this.sectionView = sectionView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShineLoadingHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add it to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShineLoadingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the inflated root rather than parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_shine_loading_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShineLoadingHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Ids are checked in order from featureView1 to separator, and the first null result is the
    // one reported.
    missingId: {
      id = R.id.featureView1;
      View featureView1 = ViewBindings.findChildViewById(rootView, id);
      if (featureView1 == null) {
        break missingId;
      }

      id = R.id.featureView2;
      View featureView2 = ViewBindings.findChildViewById(rootView, id);
      if (featureView2 == null) {
        break missingId;
      }

      id = R.id.featureView3;
      View featureView3 = ViewBindings.findChildViewById(rootView, id);
      if (featureView3 == null) {
        break missingId;
      }

      id = R.id.locationView;
      View locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.sectionView;
      View sectionView = ViewBindings.findChildViewById(rootView, id);
      if (sectionView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all six children
      // have been found.
      return new ViewShineLoadingHomeBinding((RelativeLayout) rootView, featureView1, featureView2,
          featureView3, locationView, sectionView, separator);
    }
    // id holds the id of the lookup that broke out, and getResourceName expands it into
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
