/*
 * Holds typed references to the title, subtitle and details text views of a release notes row, all
 * inside a LinearLayout root. Both inflate overloads lead into bind, which finds the three views
 * by id in a fixed order and fails with a NullPointerException naming the first id it cannot find.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerReleaseNotesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView releaseNotesDetails;

  @NonNull
  public final TextView releaseNotesSubtitle;

  @NonNull
  public final TextView releaseNotesTitle;

  private RecyclerReleaseNotesItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView releaseNotesDetails, @NonNull TextView releaseNotesSubtitle,
      @NonNull TextView releaseNotesTitle) {
    this.rootView = rootView;
    this.releaseNotesDetails = releaseNotesDetails;
    this.releaseNotesSubtitle = releaseNotesSubtitle;
    this.releaseNotesTitle = releaseNotesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerReleaseNotesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerReleaseNotesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take its layout params from that
    // parent, while the explicit addView below does the attaching; that call needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.recycler_release_notes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerReleaseNotesItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on a break id names the failed view; e.g. if details
    // and subtitle are found but the title is not, id equals R.id.releaseNotesTitle when the block
    // is left.
    missingId: {
      id = R.id.releaseNotesDetails;
      TextView releaseNotesDetails = ViewBindings.findChildViewById(rootView, id);
      if (releaseNotesDetails == null) {
        break missingId;
      }

      id = R.id.releaseNotesSubtitle;
      TextView releaseNotesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (releaseNotesSubtitle == null) {
        break missingId;
      }

      id = R.id.releaseNotesTitle;
      TextView releaseNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (releaseNotesTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all three lookups succeed, so a root of the wrong
      // type shows up as ClassCastException, not as a missing-view error.
      return new RecyclerReleaseNotesItemBinding((LinearLayout) rootView, releaseNotesDetails,
          releaseNotesSubtitle, releaseNotesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
