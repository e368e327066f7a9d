/*
 * Binds the schedule day row, whose RelativeLayout root doubles as dayLayout, to its date
 * container, date label, day title and the container for the day's time entries. Both inflate
 * overloads end in bind, which finds the four child views by id in a fixed order and fails on the
 * first one missing. The dayLayout and the root are the same object, so changing one changes the
 * other.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerScheduleDayItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RelativeLayout dayLayout;

  @NonNull
  public final TextView dayTitle;

  @NonNull
  public final LinearLayout scheduleTimeLayout;

  private RecyclerScheduleDayItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dateLayout, @NonNull TextView dateText,
      @NonNull RelativeLayout dayLayout, @NonNull TextView dayTitle,
      @NonNull LinearLayout scheduleTimeLayout) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.dateText = dateText;
    this.dayLayout = dayLayout;
    this.dayTitle = dayTitle;
    this.scheduleTimeLayout = scheduleTimeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerScheduleDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller is left to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerScheduleDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by hand below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_schedule_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerScheduleDayItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves the first missing view's id in it; e.g.
    // if dateLayout and dateText are found but dayTitle is not, the exception names R.id.dayTitle
    // and scheduleTimeLayout is skipped.
    missingId: {
      id = R.id.dateLayout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The root layout itself is the day layout
      RelativeLayout dayLayout = (RelativeLayout) rootView;

      // dayLayout needs no lookup and cannot be missing, so only the four views looked up by id
      // can trigger the exception.
      id = R.id.dayTitle;
      TextView dayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayTitle == null) {
        break missingId;
      }

      id = R.id.scheduleTimeLayout;
      LinearLayout scheduleTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeLayout == null) {
        break missingId;
      }

      return new RecyclerScheduleDayItemBinding((RelativeLayout) rootView, dateLayout, dateText,
          dayLayout, dayTitle, scheduleTimeLayout);
    }
    // Resolves the numeric id to its full resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
