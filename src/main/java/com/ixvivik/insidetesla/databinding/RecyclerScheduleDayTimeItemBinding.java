/*
 * Binds the time entry row of a schedule day: hours and schedule text plus a status image and a
 * sub-status image, inside a LinearLayout root. Both inflate overloads end in bind, which finds
 * the four children by id in a fixed order and throws a NullPointerException naming the first one
 * it cannot find.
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

public final class RecyclerScheduleDayTimeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final TextView scheduleText;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final ImageView subStatusImage;

  private RecyclerScheduleDayTimeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hoursText, @NonNull TextView scheduleText,
      @NonNull ImageView statusImage, @NonNull ImageView subStatusImage) {
    this.rootView = rootView;
    this.hoursText = hoursText;
    this.scheduleText = scheduleText;
    this.statusImage = statusImage;
    this.subStatusImage = subStatusImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerScheduleDayTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the returned root is not yet in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerScheduleDayTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the view is added by hand below, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_schedule_day_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerScheduleDayTimeItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so after a break it names the missing view; e.g. if
    // statusImage is absent, the exception reports R.id.statusImage and subStatusImage is never
    // looked up.
    missingId: {
      id = R.id.hoursText;
      TextView hoursText = ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
        break missingId;
      }

      id = R.id.scheduleText;
      TextView scheduleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleText == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.subStatusImage;
      ImageView subStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (subStatusImage == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all lookups, so a root of another type fails with
      // ClassCastException only once every child has been found.
      return new RecyclerScheduleDayTimeItemBinding((LinearLayout) rootView, hoursText,
          scheduleText, statusImage, subStatusImage);
    }
    // getResourceName resolves the id to its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
