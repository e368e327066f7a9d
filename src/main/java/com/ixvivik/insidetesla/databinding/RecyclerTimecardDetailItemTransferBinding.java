/*
 * Wraps the transfer row of the timecard detail list, whose root is a FrameLayout rather than a
 * LinearLayout. It exposes a caret image, a title text and two containers as typed fields. bind
 * looks them up in a set order and either builds the object with all four or throws a
 * NullPointerException naming the first missing id; both inflate methods end in bind.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerTimecardDetailItemTransferBinding implements ViewBinding {
  /**
   * The root as a FrameLayout; getRoot returns this type, so callers get FrameLayout methods
   * without casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView caretImage;

  /**
   * Container found by id below the root; both it and transferTitleLayout are LinearLayouts,
   * distinct from the FrameLayout root.
   */
  @NonNull
  public final LinearLayout transferLayout;

  @NonNull
  public final TextView transferTitle;

  @NonNull
  public final LinearLayout transferTitleLayout;

  private RecyclerTimecardDetailItemTransferBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView caretImage, @NonNull LinearLayout transferLayout,
      @NonNull TextView transferTitle, @NonNull LinearLayout transferTitleLayout) {
    this.rootView = rootView;
    this.caretImage = caretImage;
    this.transferLayout = transferLayout;
    this.transferTitle = transferTitle;
    this.transferTitleLayout = transferTitleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTimecardDetailItemTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTimecardDetailItemTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachment, if requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_timecard_detail_item_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTimecardDetailItemTransferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run caretImage, transferLayout, transferTitle, transferTitleLayout; id is set before
    // each, so a break leaves the failing id, and when only transferTitle is missing the message
    // names transferTitle.
    missingId: {
      id = R.id.caretImage;
      ImageView caretImage = ViewBindings.findChildViewById(rootView, id);
      if (caretImage == null) {
        break missingId;
      }

      id = R.id.transferLayout;
      LinearLayout transferLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferLayout == null) {
        break missingId;
      }

      id = R.id.transferTitle;
      TextView transferTitle = ViewBindings.findChildViewById(rootView, id);
      if (transferTitle == null) {
        break missingId;
      }

      id = R.id.transferTitleLayout;
      LinearLayout transferTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferTitleLayout == null) {
        break missingId;
      }

      // The cast to FrameLayout throws a ClassCastException if the layout's root is of any other
      // type.
      return new RecyclerTimecardDetailItemTransferBinding((FrameLayout) rootView, caretImage,
          transferLayout, transferTitle, transferTitleLayout);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
