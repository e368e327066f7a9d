/*
 * Binds the timecard screen's views into one object: the day and pay-code recyclers, the column
 * titles, the filter images, the status text, the summary layout and a nested binding for the
 * included date-selection header. inflate builds the layout and calls bind. bind checks each
 * required child in a fixed order and builds the nested binding from the included view's root. It
 * throws on the first missing ID, so the constructor only ever receives a complete set. The root
 * RelativeLayout is reachable only through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class FragmentTimecardBinding implements ViewBinding {
  /**
   * Root returned by getRoot; unlike the scroll-view bindings, it is not also exposed as a public
   * field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final RecyclerView dayRecycler;

  @NonNull
  public final ImageView filterCircleImage;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final TextView inTitle;

  /**
   * Holds a binding object rather than a view; the header's own views are read through it, not
   * through fields of this class.
   */
  @NonNull
  public final ViewDateSelectionHeaderLayoutBinding includeDateSelectionLayout;

  @NonNull
  public final TextView outTitle;

  @NonNull
  public final RecyclerView payCodeRecycler;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RelativeLayout timecardSummaryLayout;

  @NonNull
  public final TextView totalHoursTitle;

  /**
   * Private; bind is the only place instances are created, after every lookup has succeeded.
   */
  private FragmentTimecardBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateTitle,
      @NonNull RecyclerView dayRecycler, @NonNull ImageView filterCircleImage,
      @NonNull ImageView filterImage, @NonNull TextView inTitle,
      @NonNull ViewDateSelectionHeaderLayoutBinding includeDateSelectionLayout,
      @NonNull TextView outTitle, @NonNull RecyclerView payCodeRecycler,
      @NonNull TextView statusText, @NonNull RelativeLayout timecardSummaryLayout,
      @NonNull TextView totalHoursTitle) {
    this.rootView = rootView;
    this.dateTitle = dateTitle;
    this.dayRecycler = dayRecycler;
    this.filterCircleImage = filterCircleImage;
    this.filterImage = filterImage;
    this.inTitle = inTitle;
    this.includeDateSelectionLayout = includeDateSelectionLayout;
    this.outTitle = outTitle;
    this.payCodeRecycler = payCodeRecycler;
    this.statusText = statusText;
    this.timecardSummaryLayout = timecardSummaryLayout;
    this.totalHoursTitle = totalHoursTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimecardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimecardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation; attaching happens
    // afterwards through addView and requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_timecard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimecardBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break out of the labelled block, it names the
    // first child that could not be found.
    int id;
    missingId: {
      id = R.id.dateTitle;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.dayRecycler;
      RecyclerView dayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dayRecycler == null) {
        break missingId;
      }

      id = R.id.filterCircleImage;
      ImageView filterCircleImage = ViewBindings.findChildViewById(rootView, id);
      if (filterCircleImage == null) {
        break missingId;
      }

      id = R.id.filterImage;
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.inTitle;
      TextView inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }

      id = R.id.includeDateSelectionLayout;
      // The included layout is first found as a plain View, so a missing include is reported by
      // this ID like any other child.
      View includeDateSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeDateSelectionLayout == null) {
        break missingId;
      }
      // The included view's root is handed to the header binding's own bind, which resolves the
      // views inside the include.
      ViewDateSelectionHeaderLayoutBinding binding_includeDateSelectionLayout = ViewDateSelectionHeaderLayoutBinding.bind(includeDateSelectionLayout);

      id = R.id.outTitle;
      TextView outTitle = ViewBindings.findChildViewById(rootView, id);
      if (outTitle == null) {
        break missingId;
      }

      id = R.id.payCodeRecycler;
      RecyclerView payCodeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (payCodeRecycler == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timecardSummaryLayout;
      RelativeLayout timecardSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (timecardSummaryLayout == null) {
        break missingId;
      }

      id = R.id.totalHoursTitle;
      TextView totalHoursTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalHoursTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the nested binding is passed instead of
      // the raw included view.
      return new FragmentTimecardBinding((RelativeLayout) rootView, dateTitle, dayRecycler,
          filterCircleImage, filterImage, inTitle, binding_includeDateSelectionLayout, outTitle,
          payCodeRecycler, statusText, timecardSummaryLayout, totalHoursTitle);
    }
    // Example: if dayRecycler cannot be found, id still equals R.id.dayRecycler and the exception
    // names it; filterCircleImage and every later view are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
