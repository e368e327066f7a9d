/*
 * Binds recycler_content_image_item, whose root is itself the ImageView, so bind only casts the
 * root and stores it as both rootView and contentImage. The inflate overloads build the tree and
 * then delegate to bind.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvivik.insidetesla.R;

public final class RecyclerContentImageItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView contentImage;

  private RecyclerContentImageItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView contentImage) {
    this.rootView = rootView;
    this.contentImage = contentImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerContentImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerContentImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_content_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerContentImageItemBinding bind(@NonNull View rootView) {
    // Rejects a null argument with the message rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the image, so no search is done. A view of another class throws
    // ClassCastException, and getRoot() returns the same object as contentImage.
    ImageView contentImage = (ImageView) rootView;

    return new RecyclerContentImageItemBinding((ImageView) rootView, contentImage);
  }
}
