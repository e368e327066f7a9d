/*
 * Gives typed access to the three plain View children of the view_shine_loading_home_cms layout,
 * whose root is a LinearLayout. Both inflate methods end in bind. bind finds each child by id in a
 * fixed order, then either builds the binding or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewShineLoadingHomeCmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View contentImage1;

  @NonNull
  public final View publishedDate1;

  @NonNull
  public final View titleText1;

  private ViewShineLoadingHomeCmsBinding(@NonNull LinearLayout rootView,
      @NonNull View contentImage1, @NonNull View publishedDate1, @NonNull View titleText1) {
    this.rootView = rootView;
    this.contentImage1 = contentImage1;
    this.publishedDate1 = publishedDate1;
    this.titleText1 = titleText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShineLoadingHomeCmsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build the root's layout params from, and the
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShineLoadingHomeCmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching is done by hand below only when asked, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_shine_loading_home_cms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShineLoadingHomeCmsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.contentImage1;
      View contentImage1 = ViewBindings.findChildViewById(rootView, id);
      if (contentImage1 == null) {
        break missingId;
      }

      id = R.id.publishedDate1;
      View publishedDate1 = ViewBindings.findChildViewById(rootView, id);
      if (publishedDate1 == null) {
        break missingId;
      }

      id = R.id.titleText1;
      View titleText1 = ViewBindings.findChildViewById(rootView, id);
      if (titleText1 == null) {
        break missingId;
      }

      return new ViewShineLoadingHomeCmsBinding((LinearLayout) rootView, contentImage1,
          publishedDate1, titleText1);
    }
    // id holds the last id tried: if contentImage1 is found but publishedDate1 is not, the message
    // ends with the resource name of publishedDate1, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
