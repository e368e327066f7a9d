/*
 * Binds recycler_cms_sort_filter_item: a RelativeLayout root and four descendants found by ID,
 * namely an image, a LinearLayout and two text views. inflate delegates to bind. bind checks each
 * lookup in a fixed order and calls the private constructor only when all four are present, so a
 * partially bound instance cannot exist.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerCmsSortFilterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final TextView resultsText;

  private RecyclerCmsSortFilterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView filterImage, @NonNull LinearLayout filterLayout,
      @NonNull TextView filterText, @NonNull TextView resultsText) {
    this.rootView = rootView;
    this.filterImage = filterImage;
    this.filterLayout = filterLayout;
    this.filterText = filterText;
    this.resultsText = resultsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerCmsSortFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerCmsSortFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams during inflation. Adding the root to it is a separate
    // step after that.
    View root = inflater.inflate(R.layout.recycler_cms_sort_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerCmsSortFilterItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // Lookups run in the order filterImage, filterLayout, filterText, resultsText. That order
      // decides which ID the exception names when more than one is missing.
      id = R.id.filterImage;
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      // The generic return is cast to LinearLayout at this assignment. A different view class
      // under this ID throws ClassCastException rather than breaking out.
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filterText;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.resultsText;
      TextView resultsText = ViewBindings.findChildViewById(rootView, id);
      if (resultsText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The four children are non-null here because each null
      // case left the block.
      return new RecyclerCmsSortFilterItemBinding((RelativeLayout) rootView, filterImage,
          filterLayout, filterText, resultsText);
    }
    // For example, if both filterText and resultsText are missing, only filterText is reported,
    // because the break happens at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
