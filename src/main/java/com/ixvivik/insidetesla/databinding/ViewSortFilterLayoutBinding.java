/*
 * Gives typed access to the sort and filter controls of the view_sort_filter_layout layout, whose
 * root is a ConstraintLayout: a LinearLayout, an ImageView and a TextView for each of the two. The
 * inflate methods inflate the layout and pass the root to bind. bind checks the six ids, filter
 * first and then sort, and stops at the first one that is missing. Fields are final and set only
 * in the constructor, so a binding always refers to the views found in that one bind call.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewSortFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final ImageView sortImage;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final TextView sortText;

  private ViewSortFilterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView filterImage, @NonNull LinearLayout filterLayout,
      @NonNull TextView filterText, @NonNull ImageView sortImage, @NonNull LinearLayout sortLayout,
      @NonNull TextView sortText) {
    this.rootView = rootView;
    this.filterImage = filterImage;
    this.filterLayout = filterLayout;
    this.filterText = filterText;
    this.sortImage = sortImage;
    this.sortLayout = sortLayout;
    this.sortText = sortText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSortFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSortFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params suited to parent;
    // the false keeps the inflater from attaching, leaving that to the check below.
    View root = inflater.inflate(R.layout.view_sort_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSortFilterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.filterImage;
      // findChildViewById searches the root's descendants, and its result is cast to the declared
      // widget type, so a view with this id but another class raises ClassCastException rather
      // than the missing-view error.
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filterText;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.sortImage;
      ImageView sortImage = ViewBindings.findChildViewById(rootView, id);
      if (sortImage == null) {
        break missingId;
      }

      id = R.id.sortLayout;
      LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.sortText;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      return new ViewSortFilterLayoutBinding((ConstraintLayout) rootView, filterImage, filterLayout,
          filterText, sortImage, sortLayout, sortText);
    }
    // Reached only by a break: if, say, the first four lookups succeed and sortLayout is absent,
    // id is R.id.sortLayout and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
