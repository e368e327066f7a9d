/*
 * Binds the full profile detail layout, which nests the extended profile detail layout and adds a
 * flexbox container, a placeholder view and two separators. bind finds the nested root by ID and
 * passes it to ViewProfileDetailExtendedBinding.bind. The nested binding's own eighteen checks
 * therefore run before the remaining views here are looked up. A missing view at either level
 * throws NullPointerException naming the absent ID, and no binding is returned.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvivik.insidetesla.R;

public final class ViewProfileDetailFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding rather than a plain view: its fields reach the nested layout's children, and
   * detailLayout.getRoot() gives the nested RelativeLayout.
   */
  @NonNull
  public final ViewProfileDetailExtendedBinding detailLayout;

  @NonNull
  public final FlexboxLayout managerEmployeesLayout;

  @NonNull
  public final View placeholderCardView;

  @NonNull
  public final View verticalSeparator1;

  @NonNull
  public final View verticalSeparator2;

  private ViewProfileDetailFullBinding(@NonNull LinearLayout rootView,
      @NonNull ViewProfileDetailExtendedBinding detailLayout,
      @NonNull FlexboxLayout managerEmployeesLayout, @NonNull View placeholderCardView,
      @NonNull View verticalSeparator1, @NonNull View verticalSeparator2) {
    this.rootView = rootView;
    this.detailLayout = detailLayout;
    this.managerEmployeesLayout = managerEmployeesLayout;
    this.placeholderCardView = placeholderCardView;
    this.verticalSeparator1 = verticalSeparator1;
    this.verticalSeparator2 = verticalSeparator2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileDetailFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileDetailFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflated root, not the parent, is returned to bind; attaching, which
    // needs a non-null parent, happens by hand.
    View root = inflater.inflate(R.layout.view_profile_detail_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileDetailFullBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.detailLayout;
      View detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }
      // Runs before the other lookups; if the nested layout lacks a view, its exception propagates
      // from here and names that inner ID rather than one of this layout's.
      ViewProfileDetailExtendedBinding binding_detailLayout = ViewProfileDetailExtendedBinding.bind(detailLayout);

      id = R.id.managerEmployeesLayout;
      FlexboxLayout managerEmployeesLayout = ViewBindings.findChildViewById(rootView, id);
      if (managerEmployeesLayout == null) {
        break missingId;
      }

      id = R.id.placeholderCardView;
      View placeholderCardView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderCardView == null) {
        break missingId;
      }

      id = R.id.verticalSeparator1;
      View verticalSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator1 == null) {
        break missingId;
      }

      id = R.id.verticalSeparator2;
      View verticalSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator2 == null) {
        break missingId;
      }

      // Built only when all five lookups here and the nested bind succeeded; the cast requires the
      // layout root to be a LinearLayout.
      return new ViewProfileDetailFullBinding((LinearLayout) rootView, binding_detailLayout,
          managerEmployeesLayout, placeholderCardView, verticalSeparator1, verticalSeparator2);
    }
    // id holds whichever ID failed last, so the message names it, for example
    // id/managerEmployeesLayout if the flexbox is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
