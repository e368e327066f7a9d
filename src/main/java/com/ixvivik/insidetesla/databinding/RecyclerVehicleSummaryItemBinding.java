/*
 * Binds a vehicle summary row: inflate builds the row from its layout resource, and bind resolves
 * eight TextViews under the ConstraintLayout root into public final fields. The lookups run by id
 * in a fixed order, and bind returns only when all of them are found. The first absent view ends
 * the search, and its resource name goes into a NullPointerException. Callers then set text
 * through the fields rather than searching the view tree.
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

public final class RecyclerVehicleSummaryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView colorText;

  @NonNull
  public final TextView colorTitle;

  @NonNull
  public final TextView countTitle;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView licensePlateText;

  @NonNull
  public final TextView licensePlateTitle;

  @NonNull
  public final TextView modelText;

  @NonNull
  public final TextView modelTitle;

  private RecyclerVehicleSummaryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView colorText, @NonNull TextView colorTitle, @NonNull TextView countTitle,
      @NonNull TextView editText, @NonNull TextView licensePlateText,
      @NonNull TextView licensePlateTitle, @NonNull TextView modelText,
      @NonNull TextView modelTitle) {
    this.rootView = rootView;
    this.colorText = colorText;
    this.colorTitle = colorTitle;
    this.countTitle = countTitle;
    this.editText = editText;
    this.licensePlateText = licensePlateText;
    this.licensePlateTitle = licensePlateTitle;
    this.modelText = modelText;
    this.modelTitle = modelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerVehicleSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerVehicleSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fixed at false so the inflater returns the row root itself rather than the parent.
    // Attaching, when asked, is done by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.recycler_vehicle_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerVehicleSummaryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If colorText exists but colorTitle
      // does not, the break occurs with id equal to R.id.colorTitle, and countTitle through
      // modelTitle are never searched.
      id = R.id.colorText;
      TextView colorText = ViewBindings.findChildViewById(rootView, id);
      if (colorText == null) {
        break missingId;
      }

      id = R.id.colorTitle;
      TextView colorTitle = ViewBindings.findChildViewById(rootView, id);
      if (colorTitle == null) {
        break missingId;
      }

      id = R.id.countTitle;
      TextView countTitle = ViewBindings.findChildViewById(rootView, id);
      if (countTitle == null) {
        break missingId;
      }

      id = R.id.editText;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.licensePlateText;
      TextView licensePlateText = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateText == null) {
        break missingId;
      }

      id = R.id.licensePlateTitle;
      TextView licensePlateTitle = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateTitle == null) {
        break missingId;
      }

      id = R.id.modelText;
      TextView modelText = ViewBindings.findChildViewById(rootView, id);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.modelTitle;
      TextView modelTitle = ViewBindings.findChildViewById(rootView, id);
      if (modelTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other type throws
      // ClassCastException here even though every child was found.
      return new RecyclerVehicleSummaryItemBinding((ConstraintLayout) rootView, colorText,
          colorTitle, countTitle, editText, licensePlateText, licensePlateTitle, modelText,
          modelTitle);
    }
    // Only reachable by a break, so id is always the id of a view that was just not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
