/*
 * Gives typed access to the view_tag_chip layout, whose LinearLayout root is also exposed as
 * tagLayout, alongside an ImageView and a TextView found beneath it. bind checks tagImage, casts
 * the root, then checks tagText, and throws naming the first missing id.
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

public final class ViewTagChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView tagText;

  private ViewTagChipBinding(@NonNull LinearLayout rootView, @NonNull ImageView tagImage,
      @NonNull LinearLayout tagLayout, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagImage = tagImage;
    this.tagLayout = tagLayout;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTagChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tag_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTagChipBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tagImage;
      ImageView tagImage = ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      // There is no lookup here and id is left at R.id.tagImage; a root of the wrong type throws
      // ClassCastException at this cast, not the missing-view error.
      LinearLayout tagLayout = (LinearLayout) rootView;

      id = R.id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as tagLayout, so both refer to one LinearLayout.
      return new ViewTagChipBinding((LinearLayout) rootView, tagImage, tagLayout, tagText);
    }
    // Only reachable after a failed lookup, so id is R.id.tagImage or R.id.tagText, whichever
    // lookup came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
