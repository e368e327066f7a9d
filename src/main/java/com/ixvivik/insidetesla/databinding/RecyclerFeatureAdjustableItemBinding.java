/*
 * Wraps the recycler_feature_adjustable_item layout, a LinearLayout root with two images plus
 * header and subheader text. The inflate overloads inflate that layout and hand the root to bind.
 * bind finds the four children by ID in a fixed order and builds the holder only when all exist.
 * At the first child it cannot find, it throws with that child's resource name.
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

public final class RecyclerFeatureAdjustableItemBinding implements ViewBinding {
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

  private RecyclerFeatureAdjustableItemBinding(@NonNull LinearLayout rootView,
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
  public static RecyclerFeatureAdjustableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFeatureAdjustableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_feature_adjustable_item, parent, false);
    // With attachToParent true, the inflated root is added to parent here, so parent must then be
    // non-null. The inflate call above used parent only for layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFeatureAdjustableItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // Order matters for the message. With caretImage present and header absent, the block is
      // left at header, and header's name is reported even if subheader is also absent.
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

      id = R.id.subheader;
      TextView subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // all lookups succeeded.
      return new RecyclerFeatureAdjustableItemBinding((LinearLayout) rootView, caretImage,
          featureImage, header, subheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
