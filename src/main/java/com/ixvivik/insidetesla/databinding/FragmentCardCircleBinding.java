/*
 * Binds the card circle layout, a MotionLayout root holding a center card, four cards on each side
 * and a plain guide view. inflate builds fragment_card_circle and hands it to bind. bind finds the
 * ten children in a fixed order (center, left one to four, right one to four, guide) and builds
 * the binding only if all are present. Fields are final and set once in the private constructor,
 * so the references do not change for the life of the binding.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixvivik.insidetesla.R;

public final class FragmentCardCircleBinding implements ViewBinding {
  /**
   * Being a MotionLayout, the root is returned by getRoot with that type, so callers reach its
   * motion API without a cast.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final MaterialCardView cardCenter;

  @NonNull
  public final MaterialCardView cardLeft1;

  @NonNull
  public final MaterialCardView cardLeft2;

  @NonNull
  public final MaterialCardView cardLeft3;

  @NonNull
  public final MaterialCardView cardLeft4;

  @NonNull
  public final MaterialCardView cardRight1;

  @NonNull
  public final MaterialCardView cardRight2;

  @NonNull
  public final MaterialCardView cardRight3;

  @NonNull
  public final MaterialCardView cardRight4;

  /**
   * Typed as a plain View, so the layout element with this id may be of any view class without
   * breaking bind.
   */
  @NonNull
  public final View guide;

  private FragmentCardCircleBinding(@NonNull MotionLayout rootView,
      @NonNull MaterialCardView cardCenter, @NonNull MaterialCardView cardLeft1,
      @NonNull MaterialCardView cardLeft2, @NonNull MaterialCardView cardLeft3,
      @NonNull MaterialCardView cardLeft4, @NonNull MaterialCardView cardRight1,
      @NonNull MaterialCardView cardRight2, @NonNull MaterialCardView cardRight3,
      @NonNull MaterialCardView cardRight4, @NonNull View guide) {
    this.rootView = rootView;
    this.cardCenter = cardCenter;
    this.cardLeft1 = cardLeft1;
    this.cardLeft2 = cardLeft2;
    this.cardLeft3 = cardLeft3;
    this.cardLeft4 = cardLeft4;
    this.cardRight1 = cardRight1;
    this.cardRight2 = cardRight2;
    this.cardRight3 = cardRight3;
    this.cardRight4 = cardRight4;
    this.guide = guide;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller adds getRoot to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false keeps parent-derived layout params while
    // returning the MotionLayout itself, which bind needs for its cast.
    View root = inflater.inflate(R.layout.fragment_card_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardCircleBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error can name the first missing view.
    int id;
    // Each card is checked right after its lookup, so with cardLeft3 and cardRight2 both absent
    // the block stops at cardLeft3 and later cards are never searched.
    missingId: {
      id = R.id.cardCenter;
      MaterialCardView cardCenter = ViewBindings.findChildViewById(rootView, id);
      if (cardCenter == null) {
        break missingId;
      }

      id = R.id.cardLeft1;
      MaterialCardView cardLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (cardLeft1 == null) {
        break missingId;
      }

      id = R.id.cardLeft2;
      MaterialCardView cardLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (cardLeft2 == null) {
        break missingId;
      }

      id = R.id.cardLeft3;
      MaterialCardView cardLeft3 = ViewBindings.findChildViewById(rootView, id);
      if (cardLeft3 == null) {
        break missingId;
      }

      id = R.id.cardLeft4;
      MaterialCardView cardLeft4 = ViewBindings.findChildViewById(rootView, id);
      if (cardLeft4 == null) {
        break missingId;
      }

      id = R.id.cardRight1;
      MaterialCardView cardRight1 = ViewBindings.findChildViewById(rootView, id);
      if (cardRight1 == null) {
        break missingId;
      }

      id = R.id.cardRight2;
      MaterialCardView cardRight2 = ViewBindings.findChildViewById(rootView, id);
      if (cardRight2 == null) {
        break missingId;
      }

      id = R.id.cardRight3;
      MaterialCardView cardRight3 = ViewBindings.findChildViewById(rootView, id);
      if (cardRight3 == null) {
        break missingId;
      }

      id = R.id.cardRight4;
      MaterialCardView cardRight4 = ViewBindings.findChildViewById(rootView, id);
      if (cardRight4 == null) {
        break missingId;
      }

      id = R.id.guide;
      View guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      // Reached with all ten children non-null; the cast fails with ClassCastException if the root
      // is not a MotionLayout.
      return new FragmentCardCircleBinding((MotionLayout) rootView, cardCenter, cardLeft1,
          cardLeft2, cardLeft3, cardLeft4, cardRight1, cardRight2, cardRight3, cardRight4, guide);
    }
    // Turns the numeric id that failed into its resource name, so the exception text shows the
    // layout's id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
