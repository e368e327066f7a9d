/*
 * Binds the pagination view: a FrameLayout root plus thirteen child views. These are ellipseLeft
 * and ellipseRight, five index text views, and an image, a LinearLayout and a text view each for
 * next and for prev. bind looks the IDs up one by one in alphabetical order and stops at the first
 * that is missing, throwing a NullPointerException that names it. When all are found, it passes
 * them to the private constructor in the same order. Both inflate overloads only create the view
 * tree and defer to bind.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewPaginationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ellipseLeft;

  @NonNull
  public final TextView ellipseRight;

  /**
   * index1 to index5 are separate fields, not an array, so code that walks them has to name each
   * one.
   */
  @NonNull
  public final TextView index1;

  @NonNull
  public final TextView index2;

  @NonNull
  public final TextView index3;

  @NonNull
  public final TextView index4;

  @NonNull
  public final TextView index5;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final LinearLayout nextLayout;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final ImageView prevImage;

  @NonNull
  public final LinearLayout prevLayout;

  @NonNull
  public final TextView prevText;

  /**
   * The constructor is private, so instances come only from bind, which ensures every argument was
   * found.
   */
  private ViewPaginationBinding(@NonNull FrameLayout rootView, @NonNull TextView ellipseLeft,
      @NonNull TextView ellipseRight, @NonNull TextView index1, @NonNull TextView index2,
      @NonNull TextView index3, @NonNull TextView index4, @NonNull TextView index5,
      @NonNull ImageView nextImage, @NonNull LinearLayout nextLayout, @NonNull TextView nextText,
      @NonNull ImageView prevImage, @NonNull LinearLayout prevLayout, @NonNull TextView prevText) {
    this.rootView = rootView;
    this.ellipseLeft = ellipseLeft;
    this.ellipseRight = ellipseRight;
    this.index1 = index1;
    this.index2 = index2;
    this.index3 = index3;
    this.index4 = index4;
    this.index5 = index5;
    this.nextImage = nextImage;
    this.nextLayout = nextLayout;
    this.nextText = nextText;
    this.prevImage = prevImage;
    this.prevLayout = prevLayout;
    this.prevText = prevText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaginationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the returned root has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaginationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view; the explicit addView below does it
    // instead, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_pagination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaginationBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported when several are absent. If both index3 and
    // nextText are missing, the block breaks at index3 and nextText is never searched.
    missingId: {
      id = R.id.ellipseLeft;
      TextView ellipseLeft = ViewBindings.findChildViewById(rootView, id);
      if (ellipseLeft == null) {
        break missingId;
      }

      id = R.id.ellipseRight;
      TextView ellipseRight = ViewBindings.findChildViewById(rootView, id);
      if (ellipseRight == null) {
        break missingId;
      }

      id = R.id.index1;
      TextView index1 = ViewBindings.findChildViewById(rootView, id);
      if (index1 == null) {
        break missingId;
      }

      id = R.id.index2;
      TextView index2 = ViewBindings.findChildViewById(rootView, id);
      if (index2 == null) {
        break missingId;
      }

      id = R.id.index3;
      TextView index3 = ViewBindings.findChildViewById(rootView, id);
      if (index3 == null) {
        break missingId;
      }

      id = R.id.index4;
      TextView index4 = ViewBindings.findChildViewById(rootView, id);
      if (index4 == null) {
        break missingId;
      }

      id = R.id.index5;
      TextView index5 = ViewBindings.findChildViewById(rootView, id);
      if (index5 == null) {
        break missingId;
      }

      id = R.id.nextImage;
      ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.nextLayout;
      LinearLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.nextText;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.prevImage;
      ImageView prevImage = ViewBindings.findChildViewById(rootView, id);
      if (prevImage == null) {
        break missingId;
      }

      id = R.id.prevLayout;
      LinearLayout prevLayout = ViewBindings.findChildViewById(rootView, id);
      if (prevLayout == null) {
        break missingId;
      }

      id = R.id.prevText;
      TextView prevText = ViewBindings.findChildViewById(rootView, id);
      if (prevText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which throws ClassCastException if the layout's root has
      // a different type.
      return new ViewPaginationBinding((FrameLayout) rootView, ellipseLeft, ellipseRight, index1,
          index2, index3, index4, index5, nextImage, nextLayout, nextText, prevImage, prevLayout,
          prevText);
    }
    // Reached only after a break; id then holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
