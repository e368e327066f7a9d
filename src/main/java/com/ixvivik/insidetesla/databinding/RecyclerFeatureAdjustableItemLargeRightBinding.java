/*
 * Wraps the recycler_feature_adjustable_item_large_right layout, a LinearLayout root with caret
 * and feature images plus header and subheader text. It has the same field names, types and IDs as
 * RecyclerFeatureAdjustableItemBinding; only the inflated layout differs. The inflate overloads
 * pass the new root to bind, which finds the four children in order and throws with the first ID
 * it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerFeatureAdjustableItemLargeRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView caretImage;

  @NonNull
  public final ImageView featureImage;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView subheader;

  private RecyclerFeatureAdjustableItemLargeRightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView caretImage, @NonNull ImageView featureImage, @NonNull TextView header,
      @NonNull TextView subheader) {
    this.rootView = rootView;
    this.caretImage = caretImage;
    this.featureImage = featureImage;
    this.header = header;
    this.subheader = subheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFeatureAdjustableItemLargeRightBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFeatureAdjustableItemLargeRightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters during inflation. Adding to parent happens just below
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_feature_adjustable_item_large_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFeatureAdjustableItemLargeRightBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // caretImage is tried first. If the layout lacks both caretImage and featureImage, the
      // message names caretImage.
      id = R.id.caretImage;
      ImageView caretImage = ViewBindings.findChildViewById(rootView, id);
      if (caretImage == null) {
        break missingId;
      }

      id = R.id.featureImage;
      ImageView featureImage = ViewBindings.findChildViewById(rootView, id);
      if (featureImage == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // subheader is the last lookup, so passing this check means every required child was found.
      id = R.id.subheader;
      TextView subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here, after the
      // lookups.
      return new RecyclerFeatureAdjustableItemLargeRightBinding((LinearLayout) rootView, caretImage,
          featureImage, header, subheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
