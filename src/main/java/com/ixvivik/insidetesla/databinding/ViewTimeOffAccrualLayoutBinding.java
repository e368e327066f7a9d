/*
 * Inflates the time-off accrual layout and keeps typed references to its views, so callers can
 * reach the recycler, the balance date row and the title without looking them up by id. Both
 * inflate overloads pass the new hierarchy to bind. bind finds each required child by id in a
 * fixed order and builds the object only when every child is present. Otherwise it turns the first
 * id that was not found into its resource name and throws. The root view is also stored as
 * parentLayout, so both fields refer to the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

/**
 * Instances come only from bind, which checks each view before calling the private constructor, so
 * every public field is non-null once a caller holds one.
 */
public final class ViewTimeOffAccrualLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView accrualRecycler;

  @NonNull
  public final ImageView balanceDateImage;

  @NonNull
  public final LinearLayout balanceDateLayout;

  @NonNull
  public final TextView balanceDateText;

  @NonNull
  public final TextView balanceTitle;

  @NonNull
  public final LinearLayout dateButtonLayout;

  /**
   * This is the same object as the root. It is taken by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout parentLayout;

  private ViewTimeOffAccrualLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView accrualRecycler, @NonNull ImageView balanceDateImage,
      @NonNull LinearLayout balanceDateLayout, @NonNull TextView balanceDateText,
      @NonNull TextView balanceTitle, @NonNull LinearLayout dateButtonLayout,
      @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.accrualRecycler = accrualRecycler;
    this.balanceDateImage = balanceDateImage;
    this.balanceDateLayout = balanceDateLayout;
    this.balanceDateText = balanceDateText;
    this.balanceTitle = balanceTitle;
    this.dateButtonLayout = dateButtonLayout;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeOffAccrualLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeOffAccrualLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, and parent, if given, only
    // supplies layout params. Attaching is done separately below, so both cases still end in bind.
    View root = inflater.inflate(R.layout.view_time_off_accrual_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeOffAccrualLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.accrualRecycler;
      // findChildViewById searches the views under the root, not the root itself. A null result
      // means this id is absent from the layout.
      RecyclerView accrualRecycler = ViewBindings.findChildViewById(rootView, id);
      if (accrualRecycler == null) {
        break missingId;
      }

      id = R.id.balanceDateImage;
      ImageView balanceDateImage = ViewBindings.findChildViewById(rootView, id);
      if (balanceDateImage == null) {
        break missingId;
      }

      id = R.id.balanceDateLayout;
      LinearLayout balanceDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceDateLayout == null) {
        break missingId;
      }

      id = R.id.balanceDateText;
      TextView balanceDateText = ViewBindings.findChildViewById(rootView, id);
      if (balanceDateText == null) {
        break missingId;
      }

      id = R.id.balanceTitle;
      TextView balanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitle == null) {
        break missingId;
      }

      id = R.id.dateButtonLayout;
      LinearLayout dateButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateButtonLayout == null) {
        break missingId;
      }


      // The child search would never match the root's own id, so the root is cast directly. A root
      // that is not a LinearLayout throws ClassCastException.
      LinearLayout parentLayout = (LinearLayout) rootView;

      return new ViewTimeOffAccrualLayoutBinding((LinearLayout) rootView, accrualRecycler,
          balanceDateImage, balanceDateLayout, balanceDateText, balanceTitle, dateButtonLayout,
          parentLayout);
    }
    // This is reached only through a break, with id holding the first absent view. For example, if
    // both balanceDateImage and balanceTitle are missing, the message names balanceDateImage
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
