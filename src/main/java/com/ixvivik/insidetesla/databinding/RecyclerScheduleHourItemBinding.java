/*
 * Binds the schedule hour row: a RelativeLayout root holding an hour label and a separator view.
 * Both inflate overloads end in bind, which finds the two children by id, label first, and throws
 * a NullPointerException naming the first missing one.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerScheduleHourItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hourNameText;

  /**
   * Typed as plain View, so the lookup accepts any view class under that id.
   */
  @NonNull
  public final View separator;

  private RecyclerScheduleHourItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hourNameText, @NonNull View separator) {
    this.rootView = rootView;
    this.hourNameText = hourNameText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerScheduleHourItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerScheduleHourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the explicit addView below needs it to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_schedule_hour_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerScheduleHourItemBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the lookup in progress, so if hourNameText is missing the break leaves id at
    // R.id.hourNameText and the separator is not looked up.
    missingId: {
      id = R.id.hourNameText;
      TextView hourNameText = ViewBindings.findChildViewById(rootView, id);
      if (hourNameText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-RelativeLayout root throws
      // ClassCastException.
      return new RecyclerScheduleHourItemBinding((RelativeLayout) rootView, hourNameText,
          separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
