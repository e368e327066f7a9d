/*
 * Gives typed, final access to the nine TextViews of the view_session_date_time layout, whose root
 * must be a RelativeLayout. Both inflate overloads end in bind, which looks up each view by id and
 * passes them all to the private constructor, so a built instance always holds non-null references
 * that are set once. If the layout lacks any of the nine ids, bind throws before an instance
 * exists, so callers never get a partly filled binding.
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

public final class ViewSessionDateTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView sessionDurationText;

  @NonNull
  public final TextView sessionDurationTitle;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView startDateTitle;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView startTimeTitle;

  @NonNull
  public final TextView timeAndDateTitle;

  @NonNull
  public final TextView timeZoneText;

  @NonNull
  public final TextView timeZoneTitle;

  private ViewSessionDateTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView sessionDurationText, @NonNull TextView sessionDurationTitle,
      @NonNull TextView startDateText, @NonNull TextView startDateTitle,
      @NonNull TextView startTimeText, @NonNull TextView startTimeTitle,
      @NonNull TextView timeAndDateTitle, @NonNull TextView timeZoneText,
      @NonNull TextView timeZoneTitle) {
    this.rootView = rootView;
    this.sessionDurationText = sessionDurationText;
    this.sessionDurationTitle = sessionDurationTitle;
    this.startDateText = startDateText;
    this.startDateTitle = startDateTitle;
    this.startTimeText = startTimeText;
    this.startTimeTitle = startTimeTitle;
    this.timeAndDateTitle = timeAndDateTitle;
    this.timeZoneText = timeZoneText;
    this.timeZoneTitle = timeZoneTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSessionDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view is inflated without parent layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSessionDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so it returns the inflated root rather than parent,
    // and that root is what bind needs. parent only supplies layout parameters here; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_session_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child view throws only after root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewSessionDateTimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is assigned before each lookup so that after a break it still holds the id that failed.
    // For example, if startTimeText and timeZoneText are both absent, startTimeText is checked
    // first and is the one reported.
    missingId: {
      id = R.id.sessionDurationText;
      // findChildViewById returns null when no child view has this id. Its generic result is cast
      // to TextView on assignment, so a view of another type under this id throws
      // ClassCastException instead.
      TextView sessionDurationText = ViewBindings.findChildViewById(rootView, id);
      if (sessionDurationText == null) {
        break missingId;
      }

      id = R.id.sessionDurationTitle;
      TextView sessionDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionDurationTitle == null) {
        break missingId;
      }

      id = R.id.startDateText;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.startDateTitle;
      TextView startDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (startDateTitle == null) {
        break missingId;
      }

      id = R.id.startTimeText;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.startTimeTitle;
      TextView startTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTitle == null) {
        break missingId;
      }

      id = R.id.timeAndDateTitle;
      TextView timeAndDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeAndDateTitle == null) {
        break missingId;
      }

      id = R.id.timeZoneText;
      TextView timeZoneText = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneText == null) {
        break missingId;
      }

      id = R.id.timeZoneTitle;
      TextView timeZoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new ViewSessionDateTimeBinding((RelativeLayout) rootView, sessionDurationText,
          sessionDurationTitle, startDateText, startDateTitle, startTimeText, startTimeTitle,
          timeAndDateTitle, timeZoneText, timeZoneTitle);
    }
    // Turns the numeric id into its full resource name, in package:id/entryName form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
