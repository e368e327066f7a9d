/*
 * Binds the search view layout: close and search images, an edit text and an info text inside a
 * RelativeLayout root. bind checks the four child IDs in order and throws NullPointerException
 * naming the first missing one. Otherwise it reuses the root as searchViewLayout, so that field
 * and getRoot() refer to one view.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewSearchViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final TextView searchInfoText;

  /**
   * The layout root itself, same object as rootView; no lookup fills it.
   */
  @NonNull
  public final RelativeLayout searchViewLayout;

  private ViewSearchViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImage, @NonNull EditText searchEditText, @NonNull ImageView searchImage,
      @NonNull TextView searchInfoText, @NonNull RelativeLayout searchViewLayout) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.searchEditText = searchEditText;
    this.searchImage = searchImage;
    this.searchInfoText = searchInfoText;
    this.searchViewLayout = searchViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the new root rather than the parent; a manual addView
    // follows, needing a non-null parent.
    View root = inflater.inflate(R.layout.view_search_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchViewLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchImage;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.searchInfoText;
      TextView searchInfoText = ViewBindings.findChildViewById(rootView, id);
      if (searchInfoText == null) {
        break missingId;
      }

      // Cast from the root instead of searched for, because the child lookup never matches
      // rootView itself.
      RelativeLayout searchViewLayout = (RelativeLayout) rootView;

      // Reached only after closeImage, searchEditText, searchImage and searchInfoText were all
      // found; a non-RelativeLayout root fails at the cast above.
      return new ViewSearchViewLayoutBinding((RelativeLayout) rootView, closeImage, searchEditText,
          searchImage, searchInfoText, searchViewLayout);
    }
    // id names the lookup that broke out, for example id/searchInfoText if that text view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
