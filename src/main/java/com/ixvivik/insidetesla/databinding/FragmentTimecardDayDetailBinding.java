/*
 * Binds the timecard day-detail layout: a header view, a recycler for items and a text view for
 * the no-clocks message, all under a LinearLayout root. inflate builds the hierarchy and calls
 * bind. bind requires all three children and throws, naming the first one missing, before any
 * object is built.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.HeaderExpandedView;

public final class FragmentTimecardDayDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderExpandedView headerView;

  @NonNull
  public final RecyclerView itemRecycler;

  @NonNull
  public final TextView noClocksText;

  /**
   * Private, so each instance comes from bind with all three views already checked.
   */
  private FragmentTimecardDayDetailBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderExpandedView headerView, @NonNull RecyclerView itemRecycler,
      @NonNull TextView noClocksText) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.itemRecycler = itemRecycler;
    this.noClocksText = noClocksText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimecardDayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimecardDayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; addView does that afterwards, and only if
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_timecard_day_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimecardDayDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves the missing view's ID in
    // it for the message below.
    missingId: {
      id = R.id.headerView;
      HeaderExpandedView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.itemRecycler;
      RecyclerView itemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycler == null) {
        break missingId;
      }

      id = R.id.noClocksText;
      TextView noClocksText = ViewBindings.findChildViewById(rootView, id);
      if (noClocksText == null) {
        break missingId;
      }

      // Reached only when headerView, itemRecycler and noClocksText were all found; the root is
      // cast to the LinearLayout that getRoot returns.
      return new FragmentTimecardDayDetailBinding((LinearLayout) rootView, headerView, itemRecycler,
          noClocksText);
    }
    // Example: if only noClocksText is absent, id equals R.id.noClocksText and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
