/*
 * Binds recycler_coffee_menu_item: a FrameLayout root with three TextViews found by ID. Both
 * inflate overloads create the tree and pass it to bind. bind requires every text view and throws
 * a NullPointerException that names the first missing ID otherwise.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerCoffeeMenuItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView calorieCount;

  @NonNull
  public final TextView coffeeName;

  @NonNull
  public final TextView priceText;

  /**
   * Private. bind is the only caller and supplies non-null views only.
   */
  private RecyclerCoffeeMenuItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView calorieCount, @NonNull TextView coffeeName, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.calorieCount = calorieCount;
    this.coffeeName = coffeeName;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerCoffeeMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerCoffeeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.recycler_coffee_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerCoffeeMenuItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // Each lookup searches the descendants of the root. If calorieCount is missing, coffeeName
      // and priceText are not looked up.
      id = R.id.calorieCount;
      TextView calorieCount = ViewBindings.findChildViewById(rootView, id);
      if (calorieCount == null) {
        break missingId;
      }

      id = R.id.coffeeName;
      TextView coffeeName = ViewBindings.findChildViewById(rootView, id);
      if (coffeeName == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The root view itself becomes rootView after a cast to FrameLayout. It throws
      // ClassCastException if the root has another type.
      return new RecyclerCoffeeMenuItemBinding((FrameLayout) rootView, calorieCount, coffeeName,
          priceText);
    }
    // The failing ID is turned into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
