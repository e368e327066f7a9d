/*
 * Inflates or wraps the recycler_inbox_approval_item layout and exposes its views as typed final
 * fields. Both inflate overloads end in bind, which looks up each required child by id in a fixed
 * order. Only when every child is found does bind pass them to the private constructor, so a built
 * holder never has a null field. The root view also serves as parentLayout, and getRoot hands it
 * to whatever container shows the item.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.MultiCheckBox;

public final class RecyclerInboxApprovalItemBinding implements ViewBinding {
  /**
   * Root of the bound layout. It is the same object as parentLayout and is what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultiCheckBox checkBox;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tagTypeText;

  @NonNull
  public final TextView taskTitle;

  private RecyclerInboxApprovalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiCheckBox checkBox, @NonNull TextView dateText, @NonNull TextView detailsText,
      @NonNull ConstraintLayout itemLayout, @NonNull ConstraintLayout parentLayout,
      @NonNull View separator, @NonNull TextView tagTypeText, @NonNull TextView taskTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.dateText = dateText;
    this.detailsText = detailsText;
    this.itemLayout = itemLayout;
    this.parentLayout = parentLayout;
    this.separator = separator;
    this.tagTypeText = tagTypeText;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no ViewGroup to build layout params for the root from;
   * the root's layout_ attributes take effect only once a parent adds it.
   */
  @NonNull
  public static RecyclerInboxApprovalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerInboxApprovalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching stays false
    // so inflate returns the item root rather than the parent, and addView below does any
    // attaching. parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.recycler_inbox_approval_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerInboxApprovalItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, with id
    // still set to that lookup.
    missingId: {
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

      // parentLayout is the root itself, so it is cast rather than searched for and needs no id
      // check; a root of another type throws ClassCastException here.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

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

      // Reached only when all seven lookups succeeded.
      return new RecyclerInboxApprovalItemBinding((ConstraintLayout) rootView, checkBox, dateText,
          detailsText, itemLayout, parentLayout, separator, tagTypeText, taskTitle);
    }
    // Runs only after a break. Lookups go in field-name order, so a layout missing both
    // detailsText and taskTitle reports detailsText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
