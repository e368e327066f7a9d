/*
 * Holds typed references to sixteen views of the fragment_coffee_editor layout and to its
 * RelativeLayout root. A caller either inflates the layout through one of the two inflate
 * overloads or hands an already inflated tree to bind. Both paths end in bind, which looks up
 * every view by id and stops at the first one it can't find, throwing an error that names that
 * id's resource. Otherwise bind builds the instance through the private constructor. The fields
 * are final and set once, so a binding stays tied to the tree it was built from.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvivik.insidetesla.R;

public final class FragmentCoffeeEditorBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout coffeeCupLayout;

  @NonNull
  public final ViewPager2 coffeeMenuPager;

  @NonNull
  public final TextView coffeeTitle;

  @NonNull
  public final ImageView cupMaskImage;

  @NonNull
  public final ImageView cupOutlineImage;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final View footerSeparator;

  @NonNull
  public final LinearLayout ingredientLayout;

  /**
   * The four ingredient pagers are separate fields, each found by its own id. Adding a fifth needs
   * a field, a constructor parameter, a lookup in bind and an argument in the constructor call
   * there.
   */
  @NonNull
  public final ViewPager2 ingredientPager1;

  @NonNull
  public final ViewPager2 ingredientPager2;

  @NonNull
  public final ViewPager2 ingredientPager3;

  @NonNull
  public final ViewPager2 ingredientPager4;

  @NonNull
  public final Button orderButton;

  @NonNull
  public final FrameLayout pagerLayout;

  @NonNull
  public final SeekBar temperatureSeekBar;

  @NonNull
  public final TextView temperatureText;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Parameters follow
   * the field order and the argument order used in bind.
   */
  private FragmentCoffeeEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout coffeeCupLayout, @NonNull ViewPager2 coffeeMenuPager,
      @NonNull TextView coffeeTitle, @NonNull ImageView cupMaskImage,
      @NonNull ImageView cupOutlineImage, @NonNull LinearLayout footerLayout,
      @NonNull View footerSeparator, @NonNull LinearLayout ingredientLayout,
      @NonNull ViewPager2 ingredientPager1, @NonNull ViewPager2 ingredientPager2,
      @NonNull ViewPager2 ingredientPager3, @NonNull ViewPager2 ingredientPager4,
      @NonNull Button orderButton, @NonNull FrameLayout pagerLayout,
      @NonNull SeekBar temperatureSeekBar, @NonNull TextView temperatureText) {
    this.rootView = rootView;
    this.coffeeCupLayout = coffeeCupLayout;
    this.coffeeMenuPager = coffeeMenuPager;
    this.coffeeTitle = coffeeTitle;
    this.cupMaskImage = cupMaskImage;
    this.cupOutlineImage = cupOutlineImage;
    this.footerLayout = footerLayout;
    this.footerSeparator = footerSeparator;
    this.ingredientLayout = ingredientLayout;
    this.ingredientPager1 = ingredientPager1;
    this.ingredientPager2 = ingredientPager2;
    this.ingredientPager3 = ingredientPager3;
    this.ingredientPager4 = ingredientPager4;
    this.orderButton = orderButton;
    this.pagerLayout = pagerLayout;
    this.temperatureSeekBar = temperatureSeekBar;
    this.temperatureText = temperatureText;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so nothing is attached and the root gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentCoffeeEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoffeeEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because LayoutInflater returns the parent, not the layout's own
    // root, when it attaches. Inflating detached keeps the returned view as the layout root that
    // bind casts, while the parent still supplies layout params. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_coffee_editor, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoffeeEditorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this labeled block with id still holding the id that failed, skipping the
    // return. Reaching the return means all sixteen views were found.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in this
      // order is reported.
      id = R.id.coffeeCupLayout;
      // findChildViewById searches below the root and returns null when no view has the id. Its
      // generic return is cast on assignment, so a view with this id but another class throws
      // ClassCastException instead of returning null.
      ConstraintLayout coffeeCupLayout = ViewBindings.findChildViewById(rootView, id);
      if (coffeeCupLayout == null) {
        break missingId;
      }

      id = R.id.coffeeMenuPager;
      ViewPager2 coffeeMenuPager = ViewBindings.findChildViewById(rootView, id);
      if (coffeeMenuPager == null) {
        break missingId;
      }

      id = R.id.coffeeTitle;
      TextView coffeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (coffeeTitle == null) {
        break missingId;
      }

      id = R.id.cupMaskImage;
      ImageView cupMaskImage = ViewBindings.findChildViewById(rootView, id);
      if (cupMaskImage == null) {
        break missingId;
      }

      id = R.id.cupOutlineImage;
      ImageView cupOutlineImage = ViewBindings.findChildViewById(rootView, id);
      if (cupOutlineImage == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footerSeparator;
      View footerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (footerSeparator == null) {
        break missingId;
      }

      id = R.id.ingredientLayout;
      LinearLayout ingredientLayout = ViewBindings.findChildViewById(rootView, id);
      if (ingredientLayout == null) {
        break missingId;
      }

      id = R.id.ingredientPager1;
      ViewPager2 ingredientPager1 = ViewBindings.findChildViewById(rootView, id);
      if (ingredientPager1 == null) {
        break missingId;
      }

      id = R.id.ingredientPager2;
      ViewPager2 ingredientPager2 = ViewBindings.findChildViewById(rootView, id);
      if (ingredientPager2 == null) {
        break missingId;
      }

      id = R.id.ingredientPager3;
      ViewPager2 ingredientPager3 = ViewBindings.findChildViewById(rootView, id);
      if (ingredientPager3 == null) {
        break missingId;
      }

      id = R.id.ingredientPager4;
      ViewPager2 ingredientPager4 = ViewBindings.findChildViewById(rootView, id);
      if (ingredientPager4 == null) {
        break missingId;
      }

      id = R.id.orderButton;
      Button orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.pagerLayout;
      FrameLayout pagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = R.id.temperatureSeekBar;
      SeekBar temperatureSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (temperatureSeekBar == null) {
        break missingId;
      }

      id = R.id.temperatureText;
      TextView temperatureText = ViewBindings.findChildViewById(rootView, id);
      if (temperatureText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout, for
      // example a tree inflated from another layout.
      return new FragmentCoffeeEditorBinding((RelativeLayout) rootView, coffeeCupLayout,
          coffeeMenuPager, coffeeTitle, cupMaskImage, cupOutlineImage, footerLayout, footerSeparator,
          ingredientLayout, ingredientPager1, ingredientPager2, ingredientPager3, ingredientPager4,
          orderButton, pagerLayout, temperatureSeekBar, temperatureText);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the missing view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
