/*
 * Inflates or wraps the recycler_inbox_approval_swipe_item layout, whose root is a
 * SwipeRevealLayout, and exposes its approve, deny, item and underLayout views as typed final
 * fields. Both inflate overloads end in bind. bind makes fourteen id lookups in field-name order
 * and then casts the root once for parentLayout. The private constructor runs only when all
 * lookups succeed, so every field of a returned holder is non-null. Callers add getRoot to a list
 * or container and read the fields to fill and wire the row.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.MultiCheckBox;
import com.ixvivik.insidetesla.customViews.SwipeRevealLayout;

public final class RecyclerInboxApprovalSwipeItemBinding implements ViewBinding {
  /**
   * Root of the bound layout, typed as SwipeRevealLayout. It is the same object as parentLayout.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  /**
   * approveImage, approveLayout and approveText are three separate lookups, so any one of them can
   * be missing on its own and each fails bind.
   */
  @NonNull
  public final ImageView approveImage;

  @NonNull
  public final ConstraintLayout approveLayout;

  @NonNull
  public final TextView approveText;

  @NonNull
  public final MultiCheckBox checkBox;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView denyImage;

  @NonNull
  public final ConstraintLayout denyLayout;

  @NonNull
  public final TextView denyText;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final SwipeRevealLayout parentLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tagTypeText;

  @NonNull
  public final TextView taskTitle;

  /**
   * underLayout is the last field looked up, so it is reported only when every other child exists.
   */
  @NonNull
  public final LinearLayout underLayout;

  private RecyclerInboxApprovalSwipeItemBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull ImageView approveImage, @NonNull ConstraintLayout approveLayout,
      @NonNull TextView approveText, @NonNull MultiCheckBox checkBox, @NonNull TextView dateText,
      @NonNull ImageView denyImage, @NonNull ConstraintLayout denyLayout,
      @NonNull TextView denyText, @NonNull TextView detailsText,
      @NonNull ConstraintLayout itemLayout, @NonNull SwipeRevealLayout parentLayout,
      @NonNull View separator, @NonNull TextView tagTypeText, @NonNull TextView taskTitle,
      @NonNull LinearLayout underLayout) {
    this.rootView = rootView;
    this.approveImage = approveImage;
    this.approveLayout = approveLayout;
    this.approveText = approveText;
    this.checkBox = checkBox;
    this.dateText = dateText;
    this.denyImage = denyImage;
    this.denyLayout = denyLayout;
    this.denyText = denyText;
    this.detailsText = detailsText;
    this.itemLayout = itemLayout;
    this.parentLayout = parentLayout;
    this.separator = separator;
    this.tagTypeText = tagTypeText;
    this.taskTitle = taskTitle;
    this.underLayout = underLayout;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params until a
   * container adds the view.
   */
  @NonNull
  public static RecyclerInboxApprovalSwipeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerInboxApprovalSwipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so inflate returns the SwipeRevealLayout root
    // instead of the parent. The manual addView attaches it, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_inbox_approval_swipe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerInboxApprovalSwipeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Any null lookup breaks out of this block, leaving id at the failed resource for the message
    // below.
    missingId: {
      id = R.id.approveImage;
      ImageView approveImage = ViewBindings.findChildViewById(rootView, id);
      if (approveImage == null) {
        break missingId;
      }

      // approveLayout is searched by id rather than taken from the root; only parentLayout reuses
      // the root.
      id = R.id.approveLayout;
      ConstraintLayout approveLayout = ViewBindings.findChildViewById(rootView, id);
      if (approveLayout == null) {
        break missingId;
      }

      id = R.id.approveText;
      TextView approveText = ViewBindings.findChildViewById(rootView, id);
      if (approveText == null) {
        break missingId;
      }

      id = R.id.checkBox;
      MultiCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.denyImage;
      ImageView denyImage = ViewBindings.findChildViewById(rootView, id);
      if (denyImage == null) {
        break missingId;
      }

      id = R.id.denyLayout;
      ConstraintLayout denyLayout = ViewBindings.findChildViewById(rootView, id);
      if (denyLayout == null) {
        break missingId;
      }

      id = R.id.denyText;
      TextView denyText = ViewBindings.findChildViewById(rootView, id);
      if (denyText == null) {
        break missingId;
      }

      id = R.id.detailsText;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // parentLayout needs no lookup because it is the root. If the root is not a
      // SwipeRevealLayout, this cast throws ClassCastException before the remaining lookups run.
      SwipeRevealLayout parentLayout = (SwipeRevealLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tagTypeText;
      TextView tagTypeText = ViewBindings.findChildViewById(rootView, id);
      if (tagTypeText == null) {
        break missingId;
      }

      id = R.id.taskTitle;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.underLayout;
      LinearLayout underLayout = ViewBindings.findChildViewById(rootView, id);
      if (underLayout == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and parentLayout refer
      // to the same view.
      return new RecyclerInboxApprovalSwipeItemBinding((SwipeRevealLayout) rootView, approveImage,
          approveLayout, approveText, checkBox, dateText, denyImage, denyLayout, denyText,
          detailsText, itemLayout, parentLayout, separator, tagTypeText, taskTitle, underLayout);
    }
    // getResourceName yields package:type/entry. For example,
    // "com.ixvivik.insidetesla:id/underLayout" is reported when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so the failure reaches the caller of inflate or bind
    // without a throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
