/*
 * Wraps one inflated pager_learning_history view tree and exposes its FrameLayout root and nine
 * named descendants as final fields, so callers reach them without repeated ID lookups. Both
 * inflate overloads create the tree and hand it to bind. bind resolves each child by resource ID
 * and passes all of them to the private constructor in one step, so an instance exists only when
 * every view was found. The fields are assigned once and never changed, and they point into the
 * tree the caller owns.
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

public final class PagerLearningHistoryBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to FrameLayout. The top element of the layout must
   * therefore be a FrameLayout, or bind fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout backgroundLayout;

  @NonNull
  public final TextView cardInfoCount1;

  @NonNull
  public final TextView cardInfoCount2;

  @NonNull
  public final ImageView cardInfoImage1;

  @NonNull
  public final ImageView cardInfoImage2;

  @NonNull
  public final TextView cardInfoText1;

  @NonNull
  public final TextView cardInfoText2;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView pagerCount;

  private PagerLearningHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout backgroundLayout, @NonNull TextView cardInfoCount1,
      @NonNull TextView cardInfoCount2, @NonNull ImageView cardInfoImage1,
      @NonNull ImageView cardInfoImage2, @NonNull TextView cardInfoText1,
      @NonNull TextView cardInfoText2, @NonNull TextView cardTitle, @NonNull TextView pagerCount) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.cardInfoCount1 = cardInfoCount1;
    this.cardInfoCount2 = cardInfoCount2;
    this.cardInfoImage1 = cardInfoImage1;
    this.cardInfoImage2 = cardInfoImage2;
    this.cardInfoText1 = cardInfoText1;
    this.cardInfoText2 = cardInfoText2;
    this.cardTitle = cardTitle;
    this.pagerCount = pagerCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerLearningHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater has no ViewGroup to build LayoutParams from, so the
    // layout_ attributes on the root element are not applied. Use the three-argument form when the
    // future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerLearningHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind sees the standalone root. parent is still
    // passed so that its LayoutParams type is used for the root. When attaching is wanted, it is
    // done by hand below.
    View root = inflater.inflate(R.layout.pager_learning_history, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerLearningHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // id is overwritten before every lookup, so on a break it names the view that was missing.
      // For example, if cardInfoImage2 is absent, the first four lookups pass, id holds
      // R.id.cardInfoImage2, and the remaining four views are never searched.
      id = R.id.backgroundLayout;
      LinearLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.cardInfoCount1;
      TextView cardInfoCount1 = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoCount1 == null) {
        break missingId;
      }

      id = R.id.cardInfoCount2;
      TextView cardInfoCount2 = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoCount2 == null) {
        break missingId;
      }

      id = R.id.cardInfoImage1;
      ImageView cardInfoImage1 = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoImage1 == null) {
        break missingId;
      }

      id = R.id.cardInfoImage2;
      ImageView cardInfoImage2 = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoImage2 == null) {
        break missingId;
      }

      id = R.id.cardInfoText1;
      TextView cardInfoText1 = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoText1 == null) {
        break missingId;
      }

      id = R.id.cardInfoText2;
      TextView cardInfoText2 = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoText2 == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.pagerCount;
      TextView pagerCount = ViewBindings.findChildViewById(rootView, id);
      if (pagerCount == null) {
        break missingId;
      }

      // Every lookup succeeded, so all nine children are non-null here. The cast throws
      // ClassCastException for a root that is not a FrameLayout.
      return new PagerLearningHistoryBinding((FrameLayout) rootView, backgroundLayout,
          cardInfoCount1, cardInfoCount2, cardInfoImage1, cardInfoImage2, cardInfoText1,
          cardInfoText2, cardTitle, pagerCount);
    }
    // Reached only through a break. getResourceName turns the stored id into its full
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
