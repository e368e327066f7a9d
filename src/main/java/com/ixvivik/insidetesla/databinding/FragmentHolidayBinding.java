/*
 * Binds R.layout.fragment_holiday, whose ConstraintLayout root holds a DropDownView and a
 * RecyclerView. inflate builds the tree and hands it to bind. bind looks up both children by id
 * and throws, naming the first one that is absent. The root is also exposed a second time as
 * spinnerLayout.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.DropDownView;

public final class FragmentHolidayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DropDownView holidayDropDown;

  @NonNull
  public final RecyclerView itemRecycler;

  /**
   * Same object as rootView; bind takes it from the root instead of looking it up, so it can never
   * be reported missing.
   */
  @NonNull
  public final ConstraintLayout spinnerLayout;

  private FragmentHolidayBinding(@NonNull ConstraintLayout rootView,
      @NonNull DropDownView holidayDropDown, @NonNull RecyclerView itemRecycler,
      @NonNull ConstraintLayout spinnerLayout) {
    this.rootView = rootView;
    this.holidayDropDown = holidayDropDown;
    this.itemRecycler = itemRecycler;
    this.spinnerLayout = spinnerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHolidayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached here; attachToParent only controls the addView call below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_holiday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHolidayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.holidayDropDown;
      DropDownView holidayDropDown = ViewBindings.findChildViewById(rootView, id);
      if (holidayDropDown == null) {
        break missingId;
      }

      id = R.id.itemRecycler;
      RecyclerView itemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycler == null) {
        break missingId;
      }

      // No id is set before this step, because the view is the root itself and cannot be absent.
      ConstraintLayout spinnerLayout = (ConstraintLayout) rootView;

      // rootView is cast twice, once for the root and once as spinnerLayout, so both fields refer
      // to one ConstraintLayout.
      return new FragmentHolidayBinding((ConstraintLayout) rootView, holidayDropDown, itemRecycler,
          spinnerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
