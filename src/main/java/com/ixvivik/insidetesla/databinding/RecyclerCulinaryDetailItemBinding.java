/*
 * Wraps the recycler_culinary_detail_item layout, rooted at a RelativeLayout, and holds its
 * menu-name text view and three time text views. Both inflate overloads inflate the layout and
 * pass the root to bind. bind resolves the four text views by ID in order and builds the holder
 * only when all are found. culinaryDetailInfoLayout is not looked up: bind reuses the root for it,
 * so that field and getRoot() return the same object.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerCulinaryDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, so changes made through either reference affect the one layout.
   */
  @NonNull
  public final RelativeLayout culinaryDetailInfoLayout;

  @NonNull
  public final TextView culinaryDetailMenuName;

  @NonNull
  public final TextView culinaryDetailMenuTime1;

  @NonNull
  public final TextView culinaryDetailMenuTime2;

  @NonNull
  public final TextView culinaryDetailMenuTime3;

  private RecyclerCulinaryDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout culinaryDetailInfoLayout,
      @NonNull TextView culinaryDetailMenuName, @NonNull TextView culinaryDetailMenuTime1,
      @NonNull TextView culinaryDetailMenuTime2, @NonNull TextView culinaryDetailMenuTime3) {
    this.rootView = rootView;
    this.culinaryDetailInfoLayout = culinaryDetailInfoLayout;
    this.culinaryDetailMenuName = culinaryDetailMenuName;
    this.culinaryDetailMenuTime1 = culinaryDetailMenuTime1;
    this.culinaryDetailMenuTime2 = culinaryDetailMenuTime2;
    this.culinaryDetailMenuTime3 = culinaryDetailMenuTime3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerCulinaryDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerCulinaryDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached but with layout parameters taken from parent. With
    // attachToParent true, parent must be non-null or the addView call fails.
    View root = inflater.inflate(R.layout.recycler_culinary_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerCulinaryDetailItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // The root itself stands in for culinaryDetailInfoLayout, so it needs no lookup or null
      // check. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout culinaryDetailInfoLayout = (RelativeLayout) rootView;

      // If culinaryDetailMenuName is present but culinaryDetailMenuTime1 is absent, id last holds
      // culinaryDetailMenuTime1, and that is the name reported below.
      id = R.id.culinaryDetailMenuName;
      TextView culinaryDetailMenuName = ViewBindings.findChildViewById(rootView, id);
      if (culinaryDetailMenuName == null) {
        break missingId;
      }

      id = R.id.culinaryDetailMenuTime1;
      TextView culinaryDetailMenuTime1 = ViewBindings.findChildViewById(rootView, id);
      if (culinaryDetailMenuTime1 == null) {
        break missingId;
      }

      id = R.id.culinaryDetailMenuTime2;
      TextView culinaryDetailMenuTime2 = ViewBindings.findChildViewById(rootView, id);
      if (culinaryDetailMenuTime2 == null) {
        break missingId;
      }

      id = R.id.culinaryDetailMenuTime3;
      TextView culinaryDetailMenuTime3 = ViewBindings.findChildViewById(rootView, id);
      if (culinaryDetailMenuTime3 == null) {
        break missingId;
      }

      return new RecyclerCulinaryDetailItemBinding((RelativeLayout) rootView,
          culinaryDetailInfoLayout, culinaryDetailMenuName, culinaryDetailMenuTime1,
          culinaryDetailMenuTime2, culinaryDetailMenuTime3);
    }
    // id still holds the ID of the lookup that failed, because each assignment happens just before
    // its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
