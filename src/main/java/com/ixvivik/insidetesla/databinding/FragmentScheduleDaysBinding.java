/*
 * Binds the fragment_schedule_days layout. bind takes the root itself as dayToDayLayout and looks
 * up the days recycler. It then finds the included date-selection header and wraps it with
 * ViewDateSelectionHeaderLayoutBinding. The holder is built only after both lookups succeed;
 * otherwise a NullPointerException names the first missing resource.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class FragmentScheduleDaysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as rootView, so this field and getRoot return one object.
   */
  @NonNull
  public final LinearLayout dayToDayLayout;

  @NonNull
  public final RecyclerView daysRecycler;

  @NonNull
  public final ViewDateSelectionHeaderLayoutBinding includeDateSelectionLayout;

  private FragmentScheduleDaysBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dayToDayLayout, @NonNull RecyclerView daysRecycler,
      @NonNull ViewDateSelectionHeaderLayoutBinding includeDateSelectionLayout) {
    this.rootView = rootView;
    this.dayToDayLayout = dayToDayLayout;
    this.daysRecycler = daysRecycler;
    this.includeDateSelectionLayout = includeDateSelectionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent can still supply layout params, then adds the root to parent
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_schedule_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleDaysBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast from the root before any id is assigned. This step cannot break out of the block, and
      // every break comes after an assignment to id, so id is always set when the exception path
      // runs. The cast throws ClassCastException for a root that is not a LinearLayout.
      LinearLayout dayToDayLayout = (LinearLayout) rootView;

      id = R.id.daysRecycler;
      RecyclerView daysRecycler = ViewBindings.findChildViewById(rootView, id);
      if (daysRecycler == null) {
        break missingId;
      }

      // The include view is null-checked before the nested bind, so a missing include is reported
      // here with R.id.includeDateSelectionLayout rather than from inside the nested binding.
      id = R.id.includeDateSelectionLayout;
      View includeDateSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeDateSelectionLayout == null) {
        break missingId;
      }
      ViewDateSelectionHeaderLayoutBinding binding_includeDateSelectionLayout = ViewDateSelectionHeaderLayoutBinding.bind(includeDateSelectionLayout);

      return new FragmentScheduleDaysBinding((LinearLayout) rootView, dayToDayLayout, daysRecycler,
          binding_includeDateSelectionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
