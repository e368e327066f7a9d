/*
 * Binds the fragment_schedule_key layout. Its RelativeLayout root holds four text labels, four
 * circle ImageViews and an included page header. bind searches the children in the same order as
 * the constructor parameters. The header is located as a View and wrapped by
 * ViewPageHeaderLayoutBinding.bind before the later lookups run. The first missing child stops
 * binding with a NullPointerException naming its resource, so a returned binding has all ten
 * fields set.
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

public final class FragmentScheduleKeyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView approvedText;

  @NonNull
  public final ImageView grayCircle;

  @NonNull
  public final ImageView greenCircle;

  @NonNull
  public final TextView holidayText;

  /**
   * Nested binding for the included header, created in bind from the view carrying
   * R.id.includePageHeaderLayout.
   */
  @NonNull
  public final ViewPageHeaderLayoutBinding includePageHeaderLayout;

  @NonNull
  public final TextView pendingText;

  @NonNull
  public final ImageView purpleCircle;

  @NonNull
  public final TextView scheduleText;

  @NonNull
  public final ImageView yellowCircle;

  /**
   * Parameters follow the lookup order in bind. Several share a type, such as the four TextViews
   * and the four ImageViews, so swapping two of them would still compile but would put views in
   * the wrong fields.
   */
  private FragmentScheduleKeyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView approvedText, @NonNull ImageView grayCircle, @NonNull ImageView greenCircle,
      @NonNull TextView holidayText,
      @NonNull ViewPageHeaderLayoutBinding includePageHeaderLayout, @NonNull TextView pendingText,
      @NonNull ImageView purpleCircle, @NonNull TextView scheduleText,
      @NonNull ImageView yellowCircle) {
    this.rootView = rootView;
    this.approvedText = approvedText;
    this.grayCircle = grayCircle;
    this.greenCircle = greenCircle;
    this.holidayText = holidayText;
    this.includePageHeaderLayout = includePageHeaderLayout;
    this.pendingText = pendingText;
    this.purpleCircle = purpleCircle;
    this.scheduleText = scheduleText;
    this.yellowCircle = yellowCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. parent supplies layout params, and addView runs
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_schedule_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleKeyBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Example: if the first four views exist and includePageHeaderLayout is absent, id is
    // R.id.includePageHeaderLayout at the break. pendingText and the later views are never
    // searched, and the message names the include.
    missingId: {
      id = R.id.approvedText;
      TextView approvedText = ViewBindings.findChildViewById(rootView, id);
      if (approvedText == null) {
        break missingId;
      }

      id = R.id.grayCircle;
      ImageView grayCircle = ViewBindings.findChildViewById(rootView, id);
      if (grayCircle == null) {
        break missingId;
      }

      id = R.id.greenCircle;
      ImageView greenCircle = ViewBindings.findChildViewById(rootView, id);
      if (greenCircle == null) {
        break missingId;
      }

      id = R.id.holidayText;
      TextView holidayText = ViewBindings.findChildViewById(rootView, id);
      if (holidayText == null) {
        break missingId;
      }

      id = R.id.includePageHeaderLayout;
      View includePageHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (includePageHeaderLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, and before pendingText is searched; if a later
      // lookup fails, this nested binding is discarded.
      ViewPageHeaderLayoutBinding binding_includePageHeaderLayout = ViewPageHeaderLayoutBinding.bind(includePageHeaderLayout);

      id = R.id.pendingText;
      TextView pendingText = ViewBindings.findChildViewById(rootView, id);
      if (pendingText == null) {
        break missingId;
      }

      id = R.id.purpleCircle;
      ImageView purpleCircle = ViewBindings.findChildViewById(rootView, id);
      if (purpleCircle == null) {
        break missingId;
      }

      id = R.id.scheduleText;
      TextView scheduleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleText == null) {
        break missingId;
      }

      id = R.id.yellowCircle;
      ImageView yellowCircle = ViewBindings.findChildViewById(rootView, id);
      if (yellowCircle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a RelativeLayout.
      return new FragmentScheduleKeyBinding((RelativeLayout) rootView, approvedText, grayCircle,
          greenCircle, holidayText, binding_includePageHeaderLayout, pendingText, purpleCircle,
          scheduleText, yellowCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
