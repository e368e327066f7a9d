/*
 * Wraps the recycler_feature_item_section layout, rooted at a LinearLayout, and exposes its title
 * text, details text and a chevron image. The inflate overloads inflate the layout and pass the
 * root to bind. bind resolves the three children by ID in order and constructs the holder only if
 * all are found. featureItemLayout is not a separate child: bind assigns the root to it, so it and
 * getRoot() are one object.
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

public final class RecyclerFeatureItemSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout featureItemLayout;

  @NonNull
  public final TextView featureSectionDetails;

  @NonNull
  public final TextView featureSectionTitle;

  @NonNull
  public final ImageView rightChevronImage;

  private RecyclerFeatureItemSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout featureItemLayout, @NonNull TextView featureSectionDetails,
      @NonNull TextView featureSectionTitle, @NonNull ImageView rightChevronImage) {
    this.rootView = rootView;
    this.featureItemLayout = featureItemLayout;
    this.featureSectionDetails = featureSectionDetails;
    this.featureSectionTitle = featureSectionTitle;
    this.rightChevronImage = rightChevronImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFeatureItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFeatureItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout parameters from parent but is not attached during inflation. It is
    // added below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_feature_item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFeatureItemSectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // Taken from the root, so no lookup or break applies. A root of another type throws
      // ClassCastException here, before any ID is tried.
      LinearLayout featureItemLayout = (LinearLayout) rootView;

      // Details is looked up before title, so when both are absent the reported name is
      // featureSectionDetails.
      id = R.id.featureSectionDetails;
      TextView featureSectionDetails = ViewBindings.findChildViewById(rootView, id);
      if (featureSectionDetails == null) {
        break missingId;
      }

      id = R.id.featureSectionTitle;
      TextView featureSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureSectionTitle == null) {
        break missingId;
      }

      id = R.id.rightChevronImage;
      ImageView rightChevronImage = ViewBindings.findChildViewById(rootView, id);
      if (rightChevronImage == null) {
        break missingId;
      }

      return new RecyclerFeatureItemSectionBinding((LinearLayout) rootView, featureItemLayout,
          featureSectionDetails, featureSectionTitle, rightChevronImage);
    }
    // id holds the last ID assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
