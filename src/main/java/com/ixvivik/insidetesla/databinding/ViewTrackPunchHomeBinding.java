/*
 * Binds the home-screen variant of the punch layout: a clock and date, a comment field, a location
 * row and a warning panel under a LinearLayout root. Both inflate overloads hand the new hierarchy
 * to bind. bind resolves eleven children by id in order and creates the object only when none is
 * missing. A missing child ends the search, and its resource name goes into a
 * NullPointerException. The fields match ViewTrackPunchBinding except that separator and the three
 * testView fields are absent.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

/**
 * Built only by bind after all eleven lookups succeed, so no public field is ever null.
 */
public final class ViewTrackPunchHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final TextView currentDateText;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ImageView pinImage;

  /**
   * TextClock is the platform widget that formats and refreshes the current date or time on its
   * own.
   */
  @NonNull
  public final TextClock timeClock;

  @NonNull
  public final TextView warningDescription;

  @NonNull
  public final ImageView warningImage;

  /**
   * Warning image, title and description are separate fields found from the root, not through this
   * container.
   */
  @NonNull
  public final RelativeLayout warningLayout;

  @NonNull
  public final TextView warningTitle;

  private ViewTrackPunchHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull EditText commentEditText,
      @NonNull TextView currentDateText, @NonNull LinearLayout locationLayout,
      @NonNull TextView locationText, @NonNull ImageView pinImage, @NonNull TextClock timeClock,
      @NonNull TextView warningDescription, @NonNull ImageView warningImage,
      @NonNull RelativeLayout warningLayout, @NonNull TextView warningTitle) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.commentEditText = commentEditText;
    this.currentDateText = currentDateText;
    this.locationLayout = locationLayout;
    this.locationText = locationText;
    this.pinImage = pinImage;
    this.timeClock = timeClock;
    this.warningDescription = warningDescription;
    this.warningImage = warningImage;
    this.warningLayout = warningLayout;
    this.warningTitle = warningTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrackPunchHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrackPunchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, and parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.view_track_punch_home, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrackPunchHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.buttonLayout;
      // The search covers the descendants of the root but not the root. A null result exits the
      // block with id pointing at this view.
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.commentEditText;
      EditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.currentDateText;
      TextView currentDateText = ViewBindings.findChildViewById(rootView, id);
      if (currentDateText == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.pinImage;
      ImageView pinImage = ViewBindings.findChildViewById(rootView, id);
      if (pinImage == null) {
        break missingId;
      }

      id = R.id.timeClock;
      // A view with this id of another type throws ClassCastException at this assignment instead
      // of the missing-view error.
      TextClock timeClock = ViewBindings.findChildViewById(rootView, id);
      if (timeClock == null) {
        break missingId;
      }

      id = R.id.warningDescription;
      TextView warningDescription = ViewBindings.findChildViewById(rootView, id);
      if (warningDescription == null) {
        break missingId;
      }

      id = R.id.warningImage;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      id = R.id.warningLayout;
      RelativeLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      id = R.id.warningTitle;
      TextView warningTitle = ViewBindings.findChildViewById(rootView, id);
      if (warningTitle == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds and throws ClassCastException if the
      // top element is not a LinearLayout.
      return new ViewTrackPunchHomeBinding((LinearLayout) rootView, buttonLayout, commentEditText,
          currentDateText, locationLayout, locationText, pinImage, timeClock, warningDescription,
          warningImage, warningLayout, warningTitle);
    }
    // id holds the first failed lookup. For example, if both warningImage and warningTitle are
    // absent, warningImage is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
