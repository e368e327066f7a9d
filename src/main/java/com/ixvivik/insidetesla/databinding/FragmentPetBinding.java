/*
 * Maps the fragment_pet layout onto typed fields: a LinearLayout root holding a ConstraintLayout
 * and three buttons. The inflate methods build the view tree and pass it to bind. A view already
 * inflated from the same layout can also go straight to bind. bind checks each required child and
 * either returns a binding with every field set or throws naming the first child it could not
 * find.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class FragmentPetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout actionsLayout;

  @NonNull
  public final Button button10;

  @NonNull
  public final Button button11;

  @NonNull
  public final Button button9;

  /**
   * The constructor is private, so bind is the only way to get an instance. By the time it runs,
   * every argument has already passed bind's null checks.
   */
  private FragmentPetBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout actionsLayout, @NonNull Button button10,
      @NonNull Button button11, @NonNull Button button9) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.button10 = button10;
    this.button11 = button11;
    this.button9 = button9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params, so the
    // root's layout_ attributes are not applied until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater create matching layout params
    // while still returning the inflated root rather than the parent. The addView below then
    // attaches it. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.actionsLayout;
      ConstraintLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.button10;
      Button button10 = ViewBindings.findChildViewById(rootView, id);
      if (button10 == null) {
        break missingId;
      }

      id = R.id.button11;
      Button button11 = ViewBindings.findChildViewById(rootView, id);
      if (button11 == null) {
        break missingId;
      }

      id = R.id.button9;
      Button button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      // The cast holds only when the layout's top element is a LinearLayout. Calling bind on any
      // other view type throws ClassCastException here.
      return new FragmentPetBinding((LinearLayout) rootView, actionsLayout, button10, button11,
          button9);
    }
    // id still holds the lookup that failed. For example, if button10 is absent, the block exits
    // right after its check, so the message carries button10's resource name in package:type/entry
    // form, and button11 and button9 are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
