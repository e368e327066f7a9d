/*
 * Collects the views of the time-off confirmation layout into one object of typed, non-null
 * fields, so callers read fields instead of searching the view tree. Both inflate overloads build
 * the hierarchy and hand it to bind. bind looks up each required child in a fixed order and calls
 * the private constructor only once every lookup has succeeded. The root ScrollView is stored
 * twice, as rootView and as parentScroll. The object holds nothing but these references, which are
 * set once.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.BasicInfoText;

public final class FragmentTimeOffConfirmationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind passes it as both this value and
   * parentScroll, so the two always refer to the same ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BasicInfoText attachmentsInfo;

  @NonNull
  public final BasicInfoText dailyAmountInfo;

  @NonNull
  public final TextView dailyAmountTitle;

  @NonNull
  public final LinearLayout dateTimeTableLayout;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final BasicInfoText notesInfo;

  /**
   * Filled by casting the root, not by a child lookup, so it can never differ from rootView.
   */
  @NonNull
  public final ScrollView parentScroll;

  @NonNull
  public final BasicInfoText requestTotalInfo;

  @NonNull
  public final BasicInfoText requestedDatesInfo;

  @NonNull
  public final TextView reviewTitle;

  @NonNull
  public final TextView startTimeTitle;

  @NonNull
  public final BasicInfoText timeOffTypeInfo;

  /**
   * Private, so instances come only from bind, which has already rejected every null before
   * calling here.
   */
  private FragmentTimeOffConfirmationBinding(@NonNull ScrollView rootView,
      @NonNull BasicInfoText attachmentsInfo, @NonNull BasicInfoText dailyAmountInfo,
      @NonNull TextView dailyAmountTitle, @NonNull LinearLayout dateTimeTableLayout,
      @NonNull TextView dateTitle, @NonNull BasicInfoText notesInfo,
      @NonNull ScrollView parentScroll, @NonNull BasicInfoText requestTotalInfo,
      @NonNull BasicInfoText requestedDatesInfo, @NonNull TextView reviewTitle,
      @NonNull TextView startTimeTitle, @NonNull BasicInfoText timeOffTypeInfo) {
    this.rootView = rootView;
    this.attachmentsInfo = attachmentsInfo;
    this.dailyAmountInfo = dailyAmountInfo;
    this.dailyAmountTitle = dailyAmountTitle;
    this.dateTimeTableLayout = dateTimeTableLayout;
    this.dateTitle = dateTitle;
    this.notesInfo = notesInfo;
    this.parentScroll = parentScroll;
    this.requestTotalInfo = requestTotalInfo;
    this.requestedDatesInfo = requestedDatesInfo;
    this.reviewTitle = reviewTitle;
    this.startTimeTitle = startTimeTitle;
    this.timeOffTypeInfo = timeOffTypeInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeOffConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive the root's layout params from, and
    // the caller must add the root to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeOffConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_time_off_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeOffConfirmationBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break out of the labelled block it still holds
    // the ID of the first view that was not found.
    int id;
    missingId: {
      id = R.id.attachmentsInfo;
      BasicInfoText attachmentsInfo = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsInfo == null) {
        break missingId;
      }

      id = R.id.dailyAmountInfo;
      BasicInfoText dailyAmountInfo = ViewBindings.findChildViewById(rootView, id);
      if (dailyAmountInfo == null) {
        break missingId;
      }

      id = R.id.dailyAmountTitle;
      TextView dailyAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyAmountTitle == null) {
        break missingId;
      }

      id = R.id.dateTimeTableLayout;
      LinearLayout dateTimeTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTableLayout == null) {
        break missingId;
      }

      id = R.id.dateTitle;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.notesInfo;
      BasicInfoText notesInfo = ViewBindings.findChildViewById(rootView, id);
      if (notesInfo == null) {
        break missingId;
      }

      // The root is the scroll view itself, so it is cast rather than searched for; a root of any
      // other class throws ClassCastException here.
      ScrollView parentScroll = (ScrollView) rootView;

      id = R.id.requestTotalInfo;
      BasicInfoText requestTotalInfo = ViewBindings.findChildViewById(rootView, id);
      if (requestTotalInfo == null) {
        break missingId;
      }

      id = R.id.requestedDatesInfo;
      BasicInfoText requestedDatesInfo = ViewBindings.findChildViewById(rootView, id);
      if (requestedDatesInfo == null) {
        break missingId;
      }

      id = R.id.reviewTitle;
      TextView reviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitle == null) {
        break missingId;
      }

      id = R.id.startTimeTitle;
      TextView startTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTitle == null) {
        break missingId;
      }

      id = R.id.timeOffTypeInfo;
      BasicInfoText timeOffTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (timeOffTypeInfo == null) {
        break missingId;
      }

      // Reached only when all eleven child lookups returned a view.
      return new FragmentTimeOffConfirmationBinding((ScrollView) rootView, attachmentsInfo,
          dailyAmountInfo, dailyAmountTitle, dateTimeTableLayout, dateTitle, notesInfo, parentScroll,
          requestTotalInfo, requestedDatesInfo, reviewTitle, startTimeTitle, timeOffTypeInfo);
    }
    // Example: if the first five views are found but dateTitle is absent, id still equals
    // R.id.dateTitle. The message then ends with that ID's full resource name, and the later views
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
