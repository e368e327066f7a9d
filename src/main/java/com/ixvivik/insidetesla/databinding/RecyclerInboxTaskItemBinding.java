/*
 * Inflates or wraps the recycler_inbox_task_item layout, whose root is a RelativeLayout, and
 * exposes four of its children as typed final fields. Both inflate overloads end in bind. bind
 * finds each child by id in field-name order and builds the holder only when all four exist.
 * Unlike the inbox item bindings, no field here aliases the root; it is reachable only through
 * getRoot.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.ixvivik.insidetesla.R;

public final class RecyclerInboxTaskItemBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot and not shared with any public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView openImage;

  @NonNull
  public final TextView taskCreateDueDateText;

  @NonNull
  public final TextView taskTitle;

  /**
   * Material ChipGroup container; the binding only holds it, and any chips inside it are not
   * bound.
   */
  @NonNull
  public final ChipGroup taskTypeChipGroup;

  private RecyclerInboxTaskItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView openImage, @NonNull TextView taskCreateDueDateText,
      @NonNull TextView taskTitle, @NonNull ChipGroup taskTypeChipGroup) {
    this.rootView = rootView;
    this.openImage = openImage;
    this.taskCreateDueDateText = taskCreateDueDateText;
    this.taskTitle = taskTitle;
    this.taskTypeChipGroup = taskTypeChipGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes do not become layout params until a container
   * adds the view.
   */
  @NonNull
  public static RecyclerInboxTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerInboxTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attach stays false so the RelativeLayout root is
    // returned, and addView attaches it, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.recycler_inbox_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerInboxTaskItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break from this block carries id, set to the failed lookup, to the error path.
    missingId: {
      id = R.id.openImage;
      ImageView openImage = ViewBindings.findChildViewById(rootView, id);
      if (openImage == null) {
        break missingId;
      }

      id = R.id.taskCreateDueDateText;
      TextView taskCreateDueDateText = ViewBindings.findChildViewById(rootView, id);
      if (taskCreateDueDateText == null) {
        break missingId;
      }

      id = R.id.taskTitle;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.taskTypeChipGroup;
      ChipGroup taskTypeChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (taskTypeChipGroup == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a non-RelativeLayout root still reports a
      // missing child first if one is absent.
      return new RecyclerInboxTaskItemBinding((RelativeLayout) rootView, openImage,
          taskCreateDueDateText, taskTitle, taskTypeChipGroup);
    }
    // id is the lookup that failed. For example, a layout without taskTypeChipGroup reports
    // "com.ixvivik.insidetesla:id/taskTypeChipGroup".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
