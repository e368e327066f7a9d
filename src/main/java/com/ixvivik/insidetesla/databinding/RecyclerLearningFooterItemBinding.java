/*
 * Wraps the learning-list footer row: inflates its layout and exposes the root plus two text
 * children. inflate hands the new root to bind. bind checks that footerLink and then footerText
 * exist before building the holder; otherwise it throws with the resource name of whichever lookup
 * failed first.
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

public final class RecyclerLearningFooterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerLink;

  @NonNull
  public final TextView footerText;

  private RecyclerLearningFooterItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout footerLayout, @NonNull TextView footerLink,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.footerLink = footerLink;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLearningFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLearningFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_learning_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLearningFooterItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    missingId: {
      // The root itself serves as footerLayout, so it is never searched for. This cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout footerLayout = (LinearLayout) rootView;

      id = R.id.footerLink;
      TextView footerLink = ViewBindings.findChildViewById(rootView, id);
      if (footerLink == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new RecyclerLearningFooterItemBinding((LinearLayout) rootView, footerLayout, footerLink,
          footerText);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, with
    // footerLink present and footerText absent, the message ends with the footerText entry in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
