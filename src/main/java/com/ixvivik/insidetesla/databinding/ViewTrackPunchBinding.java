/*
 * Binds the punch-tracking layout: a LinearLayout root holding a clock and date, a comment field,
 * a location row, a warning panel, a separator and three text views named testView1 to testView3.
 * inflate creates the hierarchy and passes it to bind. bind resolves all fifteen children by id,
 * one after another, and only then builds the object, so a caller never gets a binding with a null
 * field. When a lookup fails, the resource name of the failing id goes into a
 * NullPointerException.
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
 * Shares its other eleven field names and types with ViewTrackPunchHomeBinding. This class also
 * holds separator and the three testView fields, so the two bindings cannot be swapped for each
 * other.
 */
public final class ViewTrackPunchBinding implements ViewBinding {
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
   * Typed as a plain View, so any widget with this id passes the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView testView1;

  @NonNull
  public final TextView testView2;

  @NonNull
  public final TextView testView3;

  /**
   * TextClock is the platform widget that shows the current date or time and keeps it updated by
   * itself.
   */
  @NonNull
  public final TextClock timeClock;

  @NonNull
  public final TextView warningDescription;

  @NonNull
  public final ImageView warningImage;

  /**
   * Held as a RelativeLayout. warningImage, warningTitle and warningDescription are looked up from
   * the root like every other field, whatever their nesting.
   */
  @NonNull
  public final RelativeLayout warningLayout;

  @NonNull
  public final TextView warningTitle;

  /**
   * Private, so bind is the only way in, and it calls this only after checking every argument
   * non-null.
   */
  private ViewTrackPunchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull EditText commentEditText,
      @NonNull TextView currentDateText, @NonNull LinearLayout locationLayout,
      @NonNull TextView locationText, @NonNull ImageView pinImage, @NonNull View separator,
      @NonNull TextView testView1, @NonNull TextView testView2, @NonNull TextView testView3,
      @NonNull TextClock timeClock, @NonNull TextView warningDescription,
      @NonNull ImageView warningImage, @NonNull RelativeLayout warningLayout,
      @NonNull TextView warningTitle) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.commentEditText = commentEditText;
    this.currentDateText = currentDateText;
    this.locationLayout = locationLayout;
    this.locationText = locationText;
    this.pinImage = pinImage;
    this.separator = separator;
    this.testView1 = testView1;
    this.testView2 = testView2;
    this.testView3 = testView3;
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
  public static ViewTrackPunchBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrackPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, and parent, if present, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.view_track_punch, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrackPunchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.buttonLayout;
      // Each lookup searches the whole subtree under the root, but not the root itself. A null
      // result breaks out with id still set to this view's id.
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

      id = R.id.separator;
      // The generic lookup infers View here, so this assignment has no cast that could fail.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.testView1;
      TextView testView1 = ViewBindings.findChildViewById(rootView, id);
      if (testView1 == null) {
        break missingId;
      }

      id = R.id.testView2;
      TextView testView2 = ViewBindings.findChildViewById(rootView, id);
      if (testView2 == null) {
        break missingId;
      }

      id = R.id.testView3;
      TextView testView3 = ViewBindings.findChildViewById(rootView, id);
      if (testView3 == null) {
        break missingId;
      }

      id = R.id.timeClock;
      // A view with this id that is not a TextClock fails with ClassCastException at this
      // assignment, not with the missing-view error.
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

      // The root cast assumes a LinearLayout top element and runs only after all fifteen lookups
      // succeed.
      return new ViewTrackPunchBinding((LinearLayout) rootView, buttonLayout, commentEditText,
          currentDateText, locationLayout, locationText, pinImage, separator, testView1, testView2,
          testView3, timeClock, warningDescription, warningImage, warningLayout, warningTitle);
    }
    // For example, if only timeClock is missing, the ten lookups before it succeed and the message
    // gives timeClock's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
