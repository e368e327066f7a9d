/*
 * Exposes the eight TextViews of the view_session_location_details layout, under a RelativeLayout
 * root, as final fields. Callers either inflate the layout through one of the inflate overloads,
 * both of which end in bind, or call bind on a view they already have. bind checks each id in turn
 * and only then runs the private constructor, so every field of a returned binding refers to a
 * view that was found.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewSessionLocationDetailsBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, typed as RelativeLayout to match the cast in
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView floorText;

  @NonNull
  public final TextView floorTitle;

  @NonNull
  public final TextView locationDetailsInfo;

  @NonNull
  public final TextView locationDetailsTitle;

  @NonNull
  public final TextView roomText;

  @NonNull
  public final TextView roomTitle;

  @NonNull
  public final TextView siteLocationText;

  @NonNull
  public final TextView siteLocationTitle;

  private ViewSessionLocationDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView floorText, @NonNull TextView floorTitle,
      @NonNull TextView locationDetailsInfo, @NonNull TextView locationDetailsTitle,
      @NonNull TextView roomText, @NonNull TextView roomTitle, @NonNull TextView siteLocationText,
      @NonNull TextView siteLocationTitle) {
    this.rootView = rootView;
    this.floorText = floorText;
    this.floorTitle = floorTitle;
    this.locationDetailsInfo = locationDetailsInfo;
    this.locationDetailsTitle = locationDetailsTitle;
    this.roomText = roomText;
    this.roomTitle = roomTitle;
    this.siteLocationText = siteLocationText;
    this.siteLocationTitle = siteLocationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSessionLocationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the caller gets a detached root and must add it to a
    // ViewGroup itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSessionLocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout parameters, and attaching is done below with
    // addView. That call throws NullPointerException when attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.view_session_location_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true and a child id is missing, the exception from bind comes after
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewSessionLocationDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Example: with floorTitle missing, floorText is found first, id holds R.id.floorTitle at the
    // break, and the message names floorTitle.
    missingId: {
      id = R.id.floorText;
      // Any view found under this id must be a TextView; otherwise the implicit cast from the
      // generic result throws ClassCastException.
      TextView floorText = ViewBindings.findChildViewById(rootView, id);
      if (floorText == null) {
        break missingId;
      }

      id = R.id.floorTitle;
      TextView floorTitle = ViewBindings.findChildViewById(rootView, id);
      if (floorTitle == null) {
        break missingId;
      }

      id = R.id.locationDetailsInfo;
      TextView locationDetailsInfo = ViewBindings.findChildViewById(rootView, id);
      if (locationDetailsInfo == null) {
        break missingId;
      }

      id = R.id.locationDetailsTitle;
      TextView locationDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationDetailsTitle == null) {
        break missingId;
      }

      id = R.id.roomText;
      TextView roomText = ViewBindings.findChildViewById(rootView, id);
      if (roomText == null) {
        break missingId;
      }

      id = R.id.roomTitle;
      TextView roomTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTitle == null) {
        break missingId;
      }

      id = R.id.siteLocationText;
      TextView siteLocationText = ViewBindings.findChildViewById(rootView, id);
      if (siteLocationText == null) {
        break missingId;
      }

      id = R.id.siteLocationTitle;
      TextView siteLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (siteLocationTitle == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; the root must itself be a RelativeLayout or
      // this cast throws.
      return new ViewSessionLocationDetailsBinding((RelativeLayout) rootView, floorText, floorTitle,
          locationDetailsInfo, locationDetailsTitle, roomText, roomTitle, siteLocationText,
          siteLocationTitle);
    }
    // Converts the failing numeric id into a readable resource name, one ending in id/floorTitle
    // for the example above, for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
