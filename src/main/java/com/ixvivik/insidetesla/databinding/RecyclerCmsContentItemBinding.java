/*
 * Binds recycler_cms_content_item: a LinearLayout root with an image, a published-date text and a
 * title text, each found by ID. The inflate overloads produce the tree and call bind. bind does
 * the three lookups in order and builds the instance only after all succeed, otherwise it throws
 * with the first missing ID.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixvivik.insidetesla.R;

/**
 * Every public field is final and set only by the private constructor from bind's results.
 */
public final class RecyclerCmsContentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView contentImage;

  @NonNull
  public final TextView publishedDate;

  @NonNull
  public final TextView titleText;

  private RecyclerCmsContentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView contentImage, @NonNull TextView publishedDate,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.publishedDate = publishedDate;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerCmsContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerCmsContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, then added to parent only if attachToParent is true. That
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_cms_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerCmsContentItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The lookup returns whatever view has this ID below the root. If that view is not a
      // ShapeableImageView, the implicit cast at this assignment throws ClassCastException.
      id = R.id.contentImage;
      ShapeableImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.publishedDate;
      TextView publishedDate = ViewBindings.findChildViewById(rootView, id);
      if (publishedDate == null) {
        break missingId;
      }

      // Reaching this lookup means contentImage and publishedDate were both found. A missing
      // titleText is reported alone.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root view itself is cast to LinearLayout and never searched by ID.
      return new RecyclerCmsContentItemBinding((LinearLayout) rootView, contentImage, publishedDate,
          titleText);
    }
    // Runs only after a break. The message carries the full name of the ID in id, for example the
    // publishedDate entry when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
