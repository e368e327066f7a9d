/*
 * Inflates or wraps the recycler_inbox_header_item layout and exposes its filter, search and count
 * views as typed final fields. Both inflate overloads end in bind. bind resolves six children by
 * id in field-name order and uses the ConstraintLayout root directly as parentLayout. Only a
 * complete set reaches the private constructor, so a returned holder has no null fields.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.SearchView;

public final class RecyclerInboxHeaderItemBinding implements ViewBinding {
  /**
   * Root of the bound layout; parentLayout refers to this same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterImage;

  /**
   * hasFilterView is typed only as View, so callers can use just base View methods on it without a
   * cast.
   */
  @NonNull
  public final View hasFilterView;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ImageView searchImage;

  /**
   * This is the app's own SearchView from customViews, not the framework widget, as the import
   * shows.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final TextView totalResultsText;

  private RecyclerInboxHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView filterImage, @NonNull View hasFilterView,
      @NonNull ConstraintLayout parentLayout, @NonNull ImageView searchImage,
      @NonNull SearchView searchView, @NonNull TextView selectAllText,
      @NonNull TextView totalResultsText) {
    this.rootView = rootView;
    this.filterImage = filterImage;
    this.hasFilterView = hasFilterView;
    this.parentLayout = parentLayout;
    this.searchImage = searchImage;
    this.searchView = searchView;
    this.selectAllText = selectAllText;
    this.totalResultsText = totalResultsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not resolved into layout params at
   * this point.
   */
  @NonNull
  public static RecyclerInboxHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerInboxHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root suitable layout params while still
    // returning the header root; addView then attaches it and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_inbox_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerInboxHeaderItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break from this block leaves id at the resource whose lookup returned null.
    missingId: {
      id = R.id.filterImage;
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.hasFilterView;
      View hasFilterView = ViewBindings.findChildViewById(rootView, id);
      if (hasFilterView == null) {
        break missingId;
      }

      // The root is the parentLayout, so it is cast rather than searched for. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.searchImage;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.selectAllText;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = R.id.totalResultsText;
      TextView totalResultsText = ViewBindings.findChildViewById(rootView, id);
      if (totalResultsText == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new RecyclerInboxHeaderItemBinding((ConstraintLayout) rootView, filterImage,
          hasFilterView, parentLayout, searchImage, searchView, selectAllText, totalResultsText);
    }
    // The resource name is package:type/entry, e.g. "com.ixvivik.insidetesla:id/searchView" when
    // that lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a mismatched layout fails at the inflate or bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
