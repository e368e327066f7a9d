/*
 * Binds the views of the fragment_map layout to typed fields: a toggle group and two buttons. Both
 * inflate overloads end in bind, and bind can also take a root that was inflated elsewhere. bind
 * resolves every id before it builds the object, so a returned binding never holds a null field.
 * If a lookup returns null, the process stops with an exception that names the id.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.ixvivik.insidetesla.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButtonToggleGroup toggleButtonGroup;

  @NonNull
  public final MaterialButton toggleButtonSatellite;

  @NonNull
  public final MaterialButton toggleButtonStreet;

  private FragmentMapBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButtonToggleGroup toggleButtonGroup,
      @NonNull MaterialButton toggleButtonSatellite, @NonNull MaterialButton toggleButtonStreet) {
    this.rootView = rootView;
    this.toggleButtonGroup = toggleButtonGroup;
    this.toggleButtonSatellite = toggleButtonSatellite;
    this.toggleButtonStreet = toggleButtonStreet;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, the type that bind casts the root
   * to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params for the root, and
    // the add happens explicitly below. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order. The first null one breaks out with id still holding its value,
    // so only that view is reported. For example, if toggle_button_satellite is absent, the street
    // button is never looked up.
    missingId: {
      id = R.id.toggle_button_group;
      MaterialButtonToggleGroup toggleButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonGroup == null) {
        break missingId;
      }

      id = R.id.toggle_button_satellite;
      MaterialButton toggleButtonSatellite = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonSatellite == null) {
        break missingId;
      }

      id = R.id.toggle_button_street;
      MaterialButton toggleButtonStreet = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonStreet == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a RelativeLayout.
      return new FragmentMapBinding((RelativeLayout) rootView, toggleButtonGroup,
          toggleButtonSatellite, toggleButtonStreet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
