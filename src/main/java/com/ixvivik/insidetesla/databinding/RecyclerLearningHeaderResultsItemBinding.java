/*
 * Binds the results header row under a RelativeLayout root, giving typed access to a filter image,
 * a sort container with its text, and the section title, subtitle and results texts. Callers
 * either inflate, which creates the layout and optionally attaches it, or bind an existing root.
 * Both paths end in the same six ordered lookups, and the first missing child aborts with its
 * resource name.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

/**
 * Fields are final and set once, so the held views stay fixed for the life of the holder.
 */
public final class RecyclerLearningHeaderResultsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final TextView resultsText;

  @NonNull
  public final TextView sectionSubtitle;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final TextView sortText;

  private RecyclerLearningHeaderResultsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView filterImage, @NonNull TextView resultsText,
      @NonNull TextView sectionSubtitle, @NonNull TextView sectionTitle,
      @NonNull LinearLayout sortLayout, @NonNull TextView sortText) {
    this.rootView = rootView;
    this.filterImage = filterImage;
    this.resultsText = resultsText;
    this.sectionSubtitle = sectionSubtitle;
    this.sectionTitle = sectionTitle;
    this.sortLayout = sortLayout;
    this.sortText = sortText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLearningHeaderResultsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLearningHeaderResultsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can derive layout params; attaching is left
    // to the flag below.
    View root = inflater.inflate(R.layout.recycler_learning_header_results_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLearningHeaderResultsItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    // Lookups run in a fixed order, filterImage through sortText, and stop at the first null. If
    // both resultsText and sortText were absent, only resultsText would be reported.
    missingId: {
      id = R.id.filterImage;
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.resultsText;
      TextView resultsText = ViewBindings.findChildViewById(rootView, id);
      if (resultsText == null) {
        break missingId;
      }

      id = R.id.sectionSubtitle;
      TextView sectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionSubtitle == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.sortLayout;
      // findChildViewById is generic, so the declared LinearLayout type decides the cast. A view
      // with this id of another class throws ClassCastException at this assignment rather than
      // producing a missing-view error.
      LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.sortText;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type fails here even after all six
      // children were found.
      return new RecyclerLearningHeaderResultsItemBinding((RelativeLayout) rootView, filterImage,
          resultsText, sectionSubtitle, sectionTitle, sortLayout, sortText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
