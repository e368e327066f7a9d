/*
 * Binds the search row, whose RelativeLayout root is also exposed as searchLayout, to the app's
 * own SearchView child. Both inflate overloads end in bind, which needs only one lookup, so it
 * checks it directly rather than through a chain of lookups.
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
import com.ixvivik.insidetesla.customViews.SearchView;

public final class RecyclerSearchViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final SearchView searchView;

  private RecyclerSearchViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout searchLayout, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSearchViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSearchViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the view is added below by hand, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_search_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSearchViewItemBinding bind(@NonNull View rootView) {
    // The root doubles as searchLayout, and the cast comes before the lookup, so a root of another
    // type throws ClassCastException before the search view is checked.
    RelativeLayout searchLayout = (RelativeLayout) rootView;

    int id = R.id.searchView;
    // Only a SearchView of the customViews type fits this variable.
    SearchView searchView = ViewBindings.findChildViewById(rootView, id);
    if (searchView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RecyclerSearchViewItemBinding((RelativeLayout) rootView, searchLayout, searchView);
  }
}
