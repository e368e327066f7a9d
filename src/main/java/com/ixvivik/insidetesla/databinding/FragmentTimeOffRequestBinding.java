/*
 * Binds the time-off request form's views, including the type drop-down, date-range and
 * daily-amount inputs, the detailed-view switch and the notes field, into a single object of
 * typed, non-null references. inflate builds the layout and delegates to bind. bind finds each of
 * fifteen children in a fixed order, stops at the first that is missing, and reports it by
 * resource name. Only a complete set reaches the private constructor, so every public field is
 * non-null for the whole life of the object. The root ScrollView is also exposed as parentScroll.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.BasicInfoText;
import com.ixvivik.insidetesla.customViews.CharCountEditText;
import com.ixvivik.insidetesla.customViews.DropDownView;
import com.ixvivik.insidetesla.customViews.FauxInputIconText;
import com.ixvivik.insidetesla.customViews.FauxInputText;

public final class FragmentTimeOffRequestBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it is the same object stored in parentScroll.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout amountsLayout;

  @NonNull
  public final BasicInfoText balanceTodayInfo;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FauxInputText dailyAmountInput;

  @NonNull
  public final FauxInputIconText dateRangeInput;

  @NonNull
  public final SwitchMaterial detailedViewSwitch;

  @NonNull
  public final TextView detailedViewText;

  @NonNull
  public final TextView noteTitle;

  @NonNull
  public final CharCountEditText notesEditText;

  /**
   * Not looked up among the children: bind casts the root and stores it here, so it matches
   * rootView.
   */
  @NonNull
  public final ScrollView parentScroll;

  @NonNull
  public final BasicInfoText requestTotalInfo;

  /**
   * Declared as plain View, so the lookup for this field succeeds for a view of any class that
   * carries the ID.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final LinearLayout switchLayout;

  @NonNull
  public final DropDownView typeDropDown;

  @NonNull
  public final TextView typeTitle;

  /**
   * Only bind calls this, after checking each argument, which is why the fields can be declared
   * non-null.
   */
  private FragmentTimeOffRequestBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout amountsLayout, @NonNull BasicInfoText balanceTodayInfo,
      @NonNull LinearLayout contentLayout, @NonNull FauxInputText dailyAmountInput,
      @NonNull FauxInputIconText dateRangeInput, @NonNull SwitchMaterial detailedViewSwitch,
      @NonNull TextView detailedViewText, @NonNull TextView noteTitle,
      @NonNull CharCountEditText notesEditText, @NonNull ScrollView parentScroll,
      @NonNull BasicInfoText requestTotalInfo, @NonNull View separator1, @NonNull View separator2,
      @NonNull LinearLayout switchLayout, @NonNull DropDownView typeDropDown,
      @NonNull TextView typeTitle) {
    this.rootView = rootView;
    this.amountsLayout = amountsLayout;
    this.balanceTodayInfo = balanceTodayInfo;
    this.contentLayout = contentLayout;
    this.dailyAmountInput = dailyAmountInput;
    this.dateRangeInput = dateRangeInput;
    this.detailedViewSwitch = detailedViewSwitch;
    this.detailedViewText = detailedViewText;
    this.noteTitle = noteTitle;
    this.notesEditText = notesEditText;
    this.parentScroll = parentScroll;
    this.requestTotalInfo = requestTotalInfo;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.switchLayout = switchLayout;
    this.typeDropDown = typeDropDown;
    this.typeTitle = typeTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeOffRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root comes back detached and
    // without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeOffRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; the root is attached below by addView. That keeps
    // inflation and attaching as separate steps, and a true flag dereferences parent, so it needs
    // a non-null one.
    View root = inflater.inflate(R.layout.fragment_time_off_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeOffRequestBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. It is set before each search, so it is correct when
    // a break jumps to the error code after the block.
    int id;
    missingId: {
      id = R.id.amountsLayout;
      // Each result is assigned to a field-typed local, so a view with the right ID but an
      // incompatible class throws ClassCastException instead of returning null.
      LinearLayout amountsLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountsLayout == null) {
        break missingId;
      }

      id = R.id.balanceTodayInfo;
      BasicInfoText balanceTodayInfo = ViewBindings.findChildViewById(rootView, id);
      if (balanceTodayInfo == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dailyAmountInput;
      FauxInputText dailyAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (dailyAmountInput == null) {
        break missingId;
      }

      id = R.id.dateRangeInput;
      FauxInputIconText dateRangeInput = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeInput == null) {
        break missingId;
      }

      id = R.id.detailedViewSwitch;
      SwitchMaterial detailedViewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (detailedViewSwitch == null) {
        break missingId;
      }

      id = R.id.detailedViewText;
      TextView detailedViewText = ViewBindings.findChildViewById(rootView, id);
      if (detailedViewText == null) {
        break missingId;
      }

      id = R.id.noteTitle;
      TextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      id = R.id.notesEditText;
      CharCountEditText notesEditText = ViewBindings.findChildViewById(rootView, id);
      if (notesEditText == null) {
        break missingId;
      }

      // Cast instead of searched for, because parentScroll is the root itself; a non-ScrollView
      // root fails here with ClassCastException.
      ScrollView parentScroll = (ScrollView) rootView;

      id = R.id.requestTotalInfo;
      BasicInfoText requestTotalInfo = ViewBindings.findChildViewById(rootView, id);
      if (requestTotalInfo == null) {
        break missingId;
      }

      id = R.id.separator1;
      // Both separators must be present even though they are untyped; a missing one aborts binding
      // like any other view.
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.switchLayout;
      LinearLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.typeDropDown;
      DropDownView typeDropDown = ViewBindings.findChildViewById(rootView, id);
      if (typeDropDown == null) {
        break missingId;
      }

      id = R.id.typeTitle;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded. The root is cast again for rootView, so
      // rootView and parentScroll hold the same reference.
      return new FragmentTimeOffRequestBinding((ScrollView) rootView, amountsLayout,
          balanceTodayInfo, contentLayout, dailyAmountInput, dateRangeInput, detailedViewSwitch,
          detailedViewText, noteTitle, notesEditText, parentScroll, requestTotalInfo, separator1,
          separator2, switchLayout, typeDropDown, typeTitle);
    }
    // Example: if typeDropDown is missing but every earlier view exists, id equals
    // R.id.typeDropDown, typeTitle is never searched, and the exception message names only that
    // first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
