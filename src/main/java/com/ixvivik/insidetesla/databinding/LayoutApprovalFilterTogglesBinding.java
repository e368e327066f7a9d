/*
 * Holds typed references to the three ToggleButton views of the layout_approval_filter_toggles
 * layout, under a LinearLayout root. inflate builds the tree and calls bind, which finds each
 * button by id. bind either returns a populated binding or throws naming the first id it could not
 * find.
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

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.ToggleButton;

public final class LayoutApprovalFilterTogglesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton toggleButton1;

  @NonNull
  public final ToggleButton toggleButton2;

  @NonNull
  public final ToggleButton toggleButton3;

  /**
   * Private, so instances come only from bind once all three buttons are found.
   */
  private LayoutApprovalFilterTogglesBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton toggleButton1, @NonNull ToggleButton toggleButton2,
      @NonNull ToggleButton toggleButton3) {
    this.rootView = rootView;
    this.toggleButton1 = toggleButton1;
    this.toggleButton2 = toggleButton2;
    this.toggleButton3 = toggleButton3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApprovalFilterTogglesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApprovalFilterTogglesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only supplies layout params; attaching by
    // hand below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_approval_filter_toggles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApprovalFilterTogglesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out here, leaving id set to that button so the throw names it; with
    // toggleButton2 and toggleButton3 both missing, toggleButton2 is reported.
    missingId: {
      id = R.id.toggleButton1;
      ToggleButton toggleButton1 = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton1 == null) {
        break missingId;
      }

      id = R.id.toggleButton2;
      ToggleButton toggleButton2 = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton2 == null) {
        break missingId;
      }

      id = R.id.toggleButton3;
      ToggleButton toggleButton3 = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton3 == null) {
        break missingId;
      }

      // The root given to bind must be a LinearLayout or this cast fails.
      return new LayoutApprovalFilterTogglesBinding((LinearLayout) rootView, toggleButton1,
          toggleButton2, toggleButton3);
    }
    // Turns the failed id into its full resource name for the message; getResourceName throws
    // instead if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
