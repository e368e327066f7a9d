/*
 * Wraps the recycler_feature_item_title_only layout, whose root is a single TextView, so
 * featureTitle and getRoot() return the same object. inflate creates the view and passes it to
 * bind, which checks for null and casts without any ID lookup.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvivik.insidetesla.R;

public final class RecyclerFeatureItemTitleOnlyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView featureTitle;

  private RecyclerFeatureItemTitleOnlyBinding(@NonNull TextView rootView,
      @NonNull TextView featureTitle) {
    this.rootView = rootView;
    this.featureTitle = featureTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFeatureItemTitleOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFeatureItemTitleOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The view is added to it below when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.recycler_feature_item_title_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFeatureItemTitleOnlyBinding bind(@NonNull View rootView) {
    // The null check reports rootView by name before the cast is attempted; a non-TextView root
    // would instead fail with ClassCastException on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView featureTitle = (TextView) rootView;

    return new RecyclerFeatureItemTitleOnlyBinding((TextView) rootView, featureTitle);
  }
}
