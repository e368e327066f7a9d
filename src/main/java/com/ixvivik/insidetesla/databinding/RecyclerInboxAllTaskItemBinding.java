/*
 * Binds an inbox task row under a ConstraintLayout root. The row holds title, details, date and
 * tag texts, an item container and a separator, and it also exposes the root again as
 * parentLayout. inflate builds the row and passes it to bind. bind checks six child views by id
 * and then builds the instance through the private constructor. A missing view ends in a
 * NullPointerException that names its resource.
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

public final class RecyclerInboxAllTaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final ConstraintLayout itemLayout;

  /**
   * The same object as rootView, exposed as a public field. bind assigns it from the root instead
   * of looking it up.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Typed as a plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tagTypeText;

  @NonNull
  public final TextView taskTitle;

  private RecyclerInboxAllTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateText, @NonNull TextView detailsText,
      @NonNull ConstraintLayout itemLayout, @NonNull ConstraintLayout parentLayout,
      @NonNull View separator, @NonNull TextView tagTypeText, @NonNull TextView taskTitle) {
    this.rootView = rootView;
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

  @NonNull
  public static RecyclerInboxAllTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerInboxAllTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the layout params. The addView below needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_inbox_all_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerInboxAllTaskItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, but not for parentLayout, so after a break it names the child
    // view that was missing.
    int id;
    // Labeled block: a null lookup breaks to the exception path. The return inside is reached only
    // when dateText, detailsText, itemLayout, separator, tagTypeText and taskTitle are all found.
    missingId: {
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

      // Taken from the root itself rather than looked up, so it cannot be missing. A root that is
      // not a ConstraintLayout throws a ClassCastException here, before separator is looked up.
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

      // rootView is passed both as the root and, through parentLayout, as a public field, so
      // getRoot() and parentLayout refer to the same view.
      return new RecyclerInboxAllTaskItemBinding((ConstraintLayout) rootView, dateText, detailsText,
          itemLayout, parentLayout, separator, tagTypeText, taskTitle);
    }
    // Turns the failing id into its package-qualified resource name, for example one ending in
    // :id/separator, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
