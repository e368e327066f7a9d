/*
 * Wraps the recycler_culinary_header layout, a RelativeLayout root holding an image, two buttons
 * and three text views. The inflate overloads inflate that layout and route the root to bind. bind
 * resolves the six children by ID one after another and builds the holder only if every lookup
 * succeeds. Otherwise it throws with the name of the first ID that was not found.
 * culinaryDetailInfoLayout is bound to the root view itself rather than to a child.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerCulinaryHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cafeImage;

  /**
   * Refers to the same RelativeLayout as rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout culinaryDetailInfoLayout;

  @NonNull
  public final Button foodTruckButton;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final Button menuButton;

  @NonNull
  public final TextView noCafesAvailableText;

  private RecyclerCulinaryHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cafeImage, @NonNull RelativeLayout culinaryDetailInfoLayout,
      @NonNull Button foodTruckButton, @NonNull TextView hoursText,
      @NonNull TextView locationText, @NonNull Button menuButton,
      @NonNull TextView noCafesAvailableText) {
    this.rootView = rootView;
    this.cafeImage = cafeImage;
    this.culinaryDetailInfoLayout = culinaryDetailInfoLayout;
    this.foodTruckButton = foodTruckButton;
    this.hoursText = hoursText;
    this.locationText = locationText;
    this.menuButton = menuButton;
    this.noCafesAvailableText = noCafesAvailableText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerCulinaryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerCulinaryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout
    // parameters. The optional addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_culinary_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerCulinaryHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // cafeImage is checked first, so a layout missing it reports cafeImage even if later
      // children are also missing.
      id = R.id.cafeImage;
      ImageView cafeImage = ViewBindings.findChildViewById(rootView, id);
      if (cafeImage == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this step cannot leave the block. It sits
      // between lookups, and id still holds cafeImage's ID at this point.
      RelativeLayout culinaryDetailInfoLayout = (RelativeLayout) rootView;

      id = R.id.foodTruckButton;
      Button foodTruckButton = ViewBindings.findChildViewById(rootView, id);
      if (foodTruckButton == null) {
        break missingId;
      }

      id = R.id.hoursText;
      TextView hoursText = ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.menuButton;
      Button menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      // noCafesAvailableText is the last required child; reaching the constructor means all six
      // lookups returned non-null views.
      id = R.id.noCafesAvailableText;
      TextView noCafesAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (noCafesAvailableText == null) {
        break missingId;
      }

      return new RecyclerCulinaryHeaderBinding((RelativeLayout) rootView, cafeImage,
          culinaryDetailInfoLayout, foodTruckButton, hoursText, locationText, menuButton,
          noCafesAvailableText);
    }
    // Turns the numeric ID into its resource name, so the message names the view instead of
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
