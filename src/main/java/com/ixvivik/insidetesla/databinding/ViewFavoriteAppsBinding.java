/*
 * Binds the view_favorite_apps resource, whose root is a RelativeLayout, to four typed fields: a
 * LinearLayout, two TextViews and the app's own InputView. inflate creates the tree and delegates
 * to bind, which resolves the four children in order. bind then either returns an instance with
 * every field set or throws a NullPointerException naming the first absent id.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.InputView;

public final class ViewFavoriteAppsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appLayout;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView favoriteAppsTitle;

  @NonNull
  public final InputView searchView;

  private ViewFavoriteAppsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout appLayout, @NonNull TextView editText,
      @NonNull TextView favoriteAppsTitle, @NonNull InputView searchView) {
    this.rootView = rootView;
    this.appLayout = appLayout;
    this.editText = editText;
    this.favoriteAppsTitle = favoriteAppsTitle;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFavoriteAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument form with no parent and no attachment, so the
    // caller decides later where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFavoriteAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting it derive layout
    // parameters from parent. attachToParent then decides whether addView runs.
    View root = inflater.inflate(R.layout.view_favorite_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFavoriteAppsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. This is what lets the shared error path below report
    // which view was absent without a separate variable per field.
    missingId: {
      id = R.id.appLayout;
      LinearLayout appLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.favoriteAppsTitle;
      TextView favoriteAppsTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAppsTitle == null) {
        break missingId;
      }

      id = R.id.searchView;
      // findChildViewById is generic, so the result is cast to InputView at this assignment. A
      // view with this id but of another class throws ClassCastException instead of reaching the
      // null check.
      InputView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root is cast only here, after all children were found, so a non-RelativeLayout root is
      // detected last.
      return new ViewFavoriteAppsBinding((RelativeLayout) rootView, appLayout, editText,
          favoriteAppsTitle, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
