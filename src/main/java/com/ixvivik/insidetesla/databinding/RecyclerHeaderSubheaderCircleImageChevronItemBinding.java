/*
 * Binds a row holding a header, a subheader, a status badge, an item image, a right chevron and a
 * headerLayout LinearLayout, all under a RelativeLayout root. inflate builds the row from its
 * layout and passes it to bind. bind checks each of the six child views by id, in field order, and
 * only then calls the private constructor. If any view is absent, bind throws instead, naming that
 * view's resource, so a built instance always has all six fields set.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.ixvivik.insidetesla.R;

public final class RecyclerHeaderSubheaderCircleImageChevronItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ShapeableImageView itemImage;

  @NonNull
  public final ImageView rightChevronImage;

  @NonNull
  public final TextView statusBadge;

  @NonNull
  public final TextView subheader;

  /**
   * Private, so instances come only from bind, after all six lookups have passed.
   */
  private RecyclerHeaderSubheaderCircleImageChevronItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView header, @NonNull LinearLayout headerLayout,
      @NonNull ShapeableImageView itemImage, @NonNull ImageView rightChevronImage,
      @NonNull TextView statusBadge, @NonNull TextView subheader) {
    this.rootView = rootView;
    this.header = header;
    this.headerLayout = headerLayout;
    this.itemImage = itemImage;
    this.rightChevronImage = rightChevronImage;
    this.statusBadge = statusBadge;
    this.subheader = subheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerHeaderSubheaderCircleImageChevronItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerHeaderSubheaderCircleImageChevronItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params because attachToRoot is false. The
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_header_subheader_circle_image_chevron_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerHeaderSubheaderCircleImageChevronItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when the block is left early it holds the id that failed.
    int id;
    // Labeled block: a failed lookup breaks to the exception below. Success falls through to the
    // return inside the block.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.itemImage;
      ShapeableImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.rightChevronImage;
      ImageView rightChevronImage = ViewBindings.findChildViewById(rootView, id);
      if (rightChevronImage == null) {
        break missingId;
      }

      // statusBadge is required like the rest. A layout without it fails here, after header,
      // headerLayout, itemImage and rightChevronImage were already found.
      id = R.id.statusBadge;
      TextView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.subheader;
      TextView subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other root type throws a ClassCastException
      // rather than the missing-view error.
      return new RecyclerHeaderSubheaderCircleImageChevronItemBinding((RelativeLayout) rootView,
          header, headerLayout, itemImage, rightChevronImage, statusBadge, subheader);
    }
    // Turns the failing id into its package-qualified name so the message identifies the view, for
    // example one ending in :id/statusBadge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
