/*
 * Binds the detailed-day row of a time-off request. Its ConstraintLayout root holds a date label,
 * a delete icon and two FauxInputText fields. Both inflate paths end in bind, which finds the four
 * children by id in order. If any child is missing, bind throws and names the first absent one.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.FauxInputText;

public final class ViewTimeOffRequestDetailedDayLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FauxInputText dailyAmountInput;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final FauxInputText requestTotalInput;

  /**
   * Unlike the LinearLayout bindings here, no field aliases the root, so it is reachable only
   * through getRoot.
   */
  private ViewTimeOffRequestDetailedDayLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FauxInputText dailyAmountInput, @NonNull TextView dateText,
      @NonNull ImageView deleteImage, @NonNull FauxInputText requestTotalInput) {
    this.rootView = rootView;
    this.dailyAmountInput = dailyAmountInput;
    this.dateText = dateText;
    this.deleteImage = deleteImage;
    this.requestTotalInput = requestTotalInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeOffRequestDetailedDayLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeOffRequestDetailedDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.view_time_off_request_detailed_day_layout, parent, false);
    // Asking to attach with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeOffRequestDetailedDayLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.dailyAmountInput;
      // The lookup is generic, so a view with this id that is not a FauxInputText fails with
      // ClassCastException at this assignment rather than being reported as missing.
      FauxInputText dailyAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (dailyAmountInput == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.deleteImage;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.requestTotalInput;
      FauxInputText requestTotalInput = ViewBindings.findChildViewById(rootView, id);
      if (requestTotalInput == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. It runs only after
      // all four lookups succeed.
      return new ViewTimeOffRequestDetailedDayLayoutBinding((ConstraintLayout) rootView,
          dailyAmountInput, dateText, deleteImage, requestTotalInput);
    }
    // id names the first failed lookup in the order dailyAmountInput, dateText, deleteImage,
    // requestTotalInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
