/*
 * Binds the scheduling event layout, a RelativeLayout holding a delete icon and an event name.
 * inflate loads R.layout.view_scheduling_event and passes the root to bind. bind looks up
 * deleteIcon, then eventName, and builds the binding only when both exist; otherwise it throws
 * NullPointerException naming the missing ID.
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

import com.ixvivik.insidetesla.R;

public final class ViewSchedulingEventBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView eventName;

  private ViewSchedulingEventBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull TextView eventName) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.eventName = eventName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSchedulingEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSchedulingEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root instead of the parent; attaching then happens
    // manually and requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_scheduling_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSchedulingEventBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // deleteIcon is checked first, so if both views are absent the error names deleteIcon.
      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.eventName;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both children were found, so a missing child
      // is reported before a wrong root type.
      return new ViewSchedulingEventBinding((RelativeLayout) rootView, deleteIcon, eventName);
    }
    // id still holds the failed lookup's ID here, giving a message ending with id/deleteIcon or
    // id/eventName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
