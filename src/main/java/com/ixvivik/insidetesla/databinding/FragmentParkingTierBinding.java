/*
 * Binds the fragment_parking_tier layout, rooted at a ConstraintLayout, to three typed TextViews.
 * Both inflate overloads pass the inflated root to bind, which resolves each id in field order.
 * bind constructs the binding only when all three views are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

/**
 * The constructor is private, so instances come only from bind, with every field already checked
 * non-null.
 */
public final class FragmentParkingTierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView instructionsDesc;

  @NonNull
  public final TextView instructionsTitle;

  @NonNull
  public final TextView tierColorsText;

  private FragmentParkingTierBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView instructionsDesc, @NonNull TextView instructionsTitle,
      @NonNull TextView tierColorsText) {
    this.rootView = rootView;
    this.instructionsDesc = instructionsDesc;
    this.instructionsTitle = instructionsTitle;
    this.tierColorsText = tierColorsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's View return type to ConstraintLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static FragmentParkingTierBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root attributes that need a container to build layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingTierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parking_tier, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingTierBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if instructionsTitle is missing, instructionsDesc has already resolved and id
    // stays at R.id.instructionsTitle. tierColorsText is never looked up, and the throw below
    // names instructionsTitle.
    missingId: {
      id = R.id.instructionsDesc;
      TextView instructionsDesc = ViewBindings.findChildViewById(rootView, id);
      if (instructionsDesc == null) {
        break missingId;
      }

      id = R.id.instructionsTitle;
      TextView instructionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructionsTitle == null) {
        break missingId;
      }

      id = R.id.tierColorsText;
      TextView tierColorsText = ViewBindings.findChildViewById(rootView, id);
      if (tierColorsText == null) {
        break missingId;
      }

      // All three parameters are TextViews, so swapping arguments would compile but bind fields to
      // the wrong views. The cast throws ClassCastException for a root that is not a
      // ConstraintLayout.
      return new FragmentParkingTierBinding((ConstraintLayout) rootView, instructionsDesc,
          instructionsTitle, tierColorsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
