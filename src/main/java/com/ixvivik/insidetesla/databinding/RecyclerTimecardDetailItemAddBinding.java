/*
 * Wraps the layout for an add-comment row in the timecard detail list, exposing its container,
 * label and image as typed fields. inflate builds the view tree and passes its root to bind, which
 * looks up the three children in order and throws a NullPointerException naming the first one
 * absent, so an instance exists only when all three were found.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerTimecardDetailItemAddBinding implements ViewBinding {
  /**
   * Root of the row; bind casts it to LinearLayout, so this binding only fits a layout whose top
   * element is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addCommentLayout;

  @NonNull
  public final TextView addCommentText;

  @NonNull
  public final ImageView addImage;

  private RecyclerTimecardDetailItemAddBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addCommentLayout, @NonNull TextView addCommentText,
      @NonNull ImageView addImage) {
    this.rootView = rootView;
    this.addCommentLayout = addCommentLayout;
    this.addCommentText = addCommentText;
    this.addImage = addImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTimecardDetailItemAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTimecardDetailItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; attaching is left to
    // the addView call below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_timecard_detail_item_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTimecardDetailItemAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup so that the break leaves it holding the id that failed;
    // for example, a missing addImage after the first two lookups succeed reports addImage's name.
    missingId: {
      id = R.id.addCommentLayout;
      LinearLayout addCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCommentLayout == null) {
        break missingId;
      }

      id = R.id.addCommentText;
      TextView addCommentText = ViewBindings.findChildViewById(rootView, id);
      if (addCommentText == null) {
        break missingId;
      }

      id = R.id.addImage;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      return new RecyclerTimecardDetailItemAddBinding((LinearLayout) rootView, addCommentLayout,
          addCommentText, addImage);
    }
    // The numeric id is turned into its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
