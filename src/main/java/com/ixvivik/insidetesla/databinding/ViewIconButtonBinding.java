/*
 * Binds the view_icon_button resource: a FrameLayout root, which is also exposed as
 * backgroundLayout, holding an image and a text label. inflate builds the tree and passes it to
 * bind. bind casts the root first and then finds buttonImage and buttonText by id. It returns the
 * binding or throws a NullPointerException naming the absent child.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewIconButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backgroundLayout;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final TextView buttonText;

  private ViewIconButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundLayout, @NonNull ImageView buttonImage,
      @NonNull TextView buttonText) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.buttonImage = buttonImage;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attachment. The caller then adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIconButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_icon_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIconButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as backgroundLayout. This cast runs before any lookup, so a root that is
      // not a FrameLayout throws ClassCastException before either child is checked.
      FrameLayout backgroundLayout = (FrameLayout) rootView;

      id = R.id.buttonImage;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.buttonText;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      return new ViewIconButtonBinding((FrameLayout) rootView, backgroundLayout, buttonImage,
          buttonText);
    }
    // By this point id holds either R.id.buttonImage or R.id.buttonText, since the root cast
    // assigns no id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
