/*
 * Holds typed references to the views of the fragment_timecard_key layout, so callers can reach
 * them without their own findViewById calls. Callers get an instance from one of the inflate
 * methods, which build the view tree and then call bind. They can also call bind directly on a
 * tree that already exists. bind looks up each required child by id and wraps the included page
 * header in its own binding. It either returns a fully populated object or throws, naming the
 * first id it could not find; all fields are final and set once in the private constructor.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class FragmentTimecardKeyBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind fills it by casting the view it was given to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView approvedDescText;

  @NonNull
  public final TextView approvedText;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ImageView errorImage;

  /**
   * Holds a binding for the included header rather than the raw included view, so callers reach
   * the header's own children through it.
   */
  @NonNull
  public final ViewPageHeaderLayoutBinding includePageHeaderLayout;

  @NonNull
  public final TextView missedText;

  @NonNull
  public final TextView overnightText;

  @NonNull
  public final ImageView subStatusImage;

  @NonNull
  public final TextView unapprovedDescText;

  @NonNull
  public final TextView unapprovedText;

  @NonNull
  public final ImageView warningImage;

  /**
   * Private, so the only way in is bind, which passes a view for every parameter only after each
   * lookup has succeeded.
   */
  private FragmentTimecardKeyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView approvedDescText, @NonNull TextView approvedText,
      @NonNull ImageView checkImage, @NonNull ImageView errorImage,
      @NonNull ViewPageHeaderLayoutBinding includePageHeaderLayout, @NonNull TextView missedText,
      @NonNull TextView overnightText, @NonNull ImageView subStatusImage,
      @NonNull TextView unapprovedDescText, @NonNull TextView unapprovedText,
      @NonNull ImageView warningImage) {
    this.rootView = rootView;
    this.approvedDescText = approvedDescText;
    this.approvedText = approvedText;
    this.checkImage = checkImage;
    this.errorImage = errorImage;
    this.includePageHeaderLayout = includePageHeaderLayout;
    this.missedText = missedText;
    this.overnightText = overnightText;
    this.subStatusImage = subStatusImage;
    this.unapprovedDescText = unapprovedDescText;
    this.unapprovedText = unapprovedText;
    this.warningImage = warningImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimecardKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching, so the root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimecardKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params
    // and returns this layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_timecard_key, parent, false);
    // Attaching is done by hand; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimecardKeyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below.
    missingId: {
      // id is reassigned before every lookup, so after a break it still holds the id that failed.
      // Lookups run in alphabetical order of id name, so if several views are gone the error names
      // the first of them.
      id = R.id.approvedDescText;
      TextView approvedDescText = ViewBindings.findChildViewById(rootView, id);
      if (approvedDescText == null) {
        break missingId;
      }

      id = R.id.approvedText;
      TextView approvedText = ViewBindings.findChildViewById(rootView, id);
      if (approvedText == null) {
        break missingId;
      }

      id = R.id.checkImage;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.includePageHeaderLayout;
      View includePageHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (includePageHeaderLayout == null) {
        break missingId;
      }
      // The found include is handed to the header binding's own bind, so this field gets a nested
      // binding built from that subtree.
      ViewPageHeaderLayoutBinding binding_includePageHeaderLayout = ViewPageHeaderLayoutBinding.bind(includePageHeaderLayout);

      id = R.id.missedText;
      TextView missedText = ViewBindings.findChildViewById(rootView, id);
      if (missedText == null) {
        break missingId;
      }

      id = R.id.overnightText;
      TextView overnightText = ViewBindings.findChildViewById(rootView, id);
      if (overnightText == null) {
        break missingId;
      }

      id = R.id.subStatusImage;
      ImageView subStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (subStatusImage == null) {
        break missingId;
      }

      id = R.id.unapprovedDescText;
      TextView unapprovedDescText = ViewBindings.findChildViewById(rootView, id);
      if (unapprovedDescText == null) {
        break missingId;
      }

      id = R.id.unapprovedText;
      TextView unapprovedText = ViewBindings.findChildViewById(rootView, id);
      if (unapprovedText == null) {
        break missingId;
      }

      id = R.id.warningImage;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast requires the root passed to
      // bind to be a RelativeLayout.
      return new FragmentTimecardKeyBinding((RelativeLayout) rootView, approvedDescText,
          approvedText, checkImage, errorImage, binding_includePageHeaderLayout, missedText,
          overnightText, subStatusImage, unapprovedDescText, unapprovedText, warningImage);
    }
    // Turns the failed id into its full resource name, so a missing checkImage yields a message
    // ending in id/checkImage; getResourceName itself throws if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
