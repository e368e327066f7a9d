/*
 * Holds typed references to the views of the fragment_vehicle_detail layout, whose root is a
 * ConstraintLayout. Most fields are project view classes (DropDownView, InputView, HeaderView,
 * FooterView), alongside a ScrollView and a LinearLayout. inflate builds the tree and passes it to
 * bind, which looks up all fourteen views by id in a fixed order. bind either returns a binding
 * with every field set or throws naming the first id it could not find. Fields are final, so a
 * binding keeps pointing at the views of the tree it was built from.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.DropDownView;
import com.ixvivik.insidetesla.customViews.FooterView;
import com.ixvivik.insidetesla.customViews.HeaderView;
import com.ixvivik.insidetesla.customViews.InputView;

public final class FragmentVehicleDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DropDownView colorDropDown;

  @NonNull
  public final DropDownView countryDropDown;

  @NonNull
  public final FooterView footerView;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final DropDownView makeDropDown;

  @NonNull
  public final InputView makeInput;

  @NonNull
  public final DropDownView modelDropDown;

  @NonNull
  public final InputView modelInput;

  @NonNull
  public final InputView plateInput;

  /**
   * scrollLayout and scrollView are found by searching below the root, so they are stored here
   * however deeply they sit in the tree.
   */
  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final DropDownView stateDropDown;

  @NonNull
  public final DropDownView yearDropDown;

  @NonNull
  public final InputView yearInput;

  /**
   * Private; bind is the only caller and passes every view only once all fourteen lookups have
   * succeeded.
   */
  private FragmentVehicleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull DropDownView colorDropDown, @NonNull DropDownView countryDropDown,
      @NonNull FooterView footerView, @NonNull HeaderView headerView,
      @NonNull DropDownView makeDropDown, @NonNull InputView makeInput,
      @NonNull DropDownView modelDropDown, @NonNull InputView modelInput,
      @NonNull InputView plateInput, @NonNull LinearLayout scrollLayout,
      @NonNull ScrollView scrollView, @NonNull DropDownView stateDropDown,
      @NonNull DropDownView yearDropDown, @NonNull InputView yearInput) {
    this.rootView = rootView;
    this.colorDropDown = colorDropDown;
    this.countryDropDown = countryDropDown;
    this.footerView = footerView;
    this.headerView = headerView;
    this.makeDropDown = makeDropDown;
    this.makeInput = makeInput;
    this.modelDropDown = modelDropDown;
    this.modelInput = modelInput;
    this.plateInput = plateInput;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.stateDropDown = stateDropDown;
    this.yearDropDown = yearDropDown;
    this.yearInput = yearInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns this layout's root; parent, when
    // present, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_vehicle_detail, parent, false);
    // When attachToParent is true the root is added by hand, so parent must not be null in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the return below and leads straight to the throw.
    missingId: {
      // id is set before each lookup so it names the failing view after a break. Lookups go in
      // alphabetical order of id name, so if both colorDropDown and yearInput are missing the
      // error names colorDropDown.
      id = R.id.colorDropDown;
      DropDownView colorDropDown = ViewBindings.findChildViewById(rootView, id);
      if (colorDropDown == null) {
        break missingId;
      }

      id = R.id.countryDropDown;
      DropDownView countryDropDown = ViewBindings.findChildViewById(rootView, id);
      if (countryDropDown == null) {
        break missingId;
      }

      id = R.id.footerView;
      FooterView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.makeDropDown;
      DropDownView makeDropDown = ViewBindings.findChildViewById(rootView, id);
      if (makeDropDown == null) {
        break missingId;
      }

      id = R.id.makeInput;
      InputView makeInput = ViewBindings.findChildViewById(rootView, id);
      if (makeInput == null) {
        break missingId;
      }

      id = R.id.modelDropDown;
      DropDownView modelDropDown = ViewBindings.findChildViewById(rootView, id);
      if (modelDropDown == null) {
        break missingId;
      }

      id = R.id.modelInput;
      InputView modelInput = ViewBindings.findChildViewById(rootView, id);
      if (modelInput == null) {
        break missingId;
      }

      id = R.id.plateInput;
      InputView plateInput = ViewBindings.findChildViewById(rootView, id);
      if (plateInput == null) {
        break missingId;
      }

      id = R.id.scrollLayout;
      // The generic lookup takes its type from this variable, so a view with this id that is not a
      // LinearLayout fails with a cast error here rather than a null.
      LinearLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stateDropDown;
      DropDownView stateDropDown = ViewBindings.findChildViewById(rootView, id);
      if (stateDropDown == null) {
        break missingId;
      }

      id = R.id.yearDropDown;
      DropDownView yearDropDown = ViewBindings.findChildViewById(rootView, id);
      if (yearDropDown == null) {
        break missingId;
      }

      id = R.id.yearInput;
      InputView yearInput = ViewBindings.findChildViewById(rootView, id);
      if (yearInput == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; this cast requires the root given to bind to
      // be a ConstraintLayout.
      return new FragmentVehicleDetailBinding((ConstraintLayout) rootView, colorDropDown,
          countryDropDown, footerView, headerView, makeDropDown, makeInput, modelDropDown,
          modelInput, plateInput, scrollLayout, scrollView, stateDropDown, yearDropDown, yearInput);
    }
    // getResourceName turns the numeric id into its full name, so the message reads Missing
    // required view with ID: followed by a name ending in id/yearInput when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
