/*
 * Binds a row with a header, a subheader and a Material switch under a LinearLayout root. inflate
 * builds it from R.layout.recycler_header_subheader_switch_item and calls bind. bind checks the
 * three views in order and creates the instance only when all are present. Any missing view ends
 * in a NullPointerException that names it.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixvivik.insidetesla.R;

public final class RecyclerHeaderSubheaderSwitchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final SwitchMaterial optionSwitch;

  @NonNull
  public final TextView subheader;

  private RecyclerHeaderSubheaderSwitchItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView header, @NonNull SwitchMaterial optionSwitch,
      @NonNull TextView subheader) {
    this.rootView = rootView;
    this.header = header;
    this.optionSwitch = optionSwitch;
    this.subheader = subheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerHeaderSubheaderSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerHeaderSubheaderSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes the layout params. Attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_header_subheader_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerHeaderSubheaderSwitchItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Labeled block: each null lookup breaks to the exception path. Only a run with no missing
    // view reaches the return inside.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.optionSwitch;
      // The lookup takes its type from the variable it is assigned to. A view with this id that is
      // not a SwitchMaterial therefore fails here with a ClassCastException instead of being
      // reported as missing.
      SwitchMaterial optionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitch == null) {
        break missingId;
      }

      id = R.id.subheader;
      TextView subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new RecyclerHeaderSubheaderSwitchItemBinding((LinearLayout) rootView, header,
          optionSwitch, subheader);
    }
    // Turns the failing id into its package-qualified resource name, for example one ending in
    // :id/optionSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
