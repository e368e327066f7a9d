/*
 * Wraps the current-day timecard row layout so callers reach its fourteen child views through
 * typed final fields instead of repeated lookups. A caller either inflates the layout through one
 * of the two inflate methods, which both end in bind, or passes an already inflated root straight
 * to bind. bind resolves every child in a fixed order and builds the instance only when all are
 * found, so a constructed object never holds a null view. The fields are set once in the
 * constructor and never reassigned, so one instance stays tied to one inflated view tree.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerTimecardDayItemCurrentBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout, kept private and exposed only through getRoot; bind
   * casts it to LinearLayout, so a layout whose root is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View currentDayMarker;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final LinearLayout dateStatusLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout dayLayout;

  @NonNull
  public final TextView dayTitle;

  @NonNull
  public final TextView holidayText;

  @NonNull
  public final TextView payCodeHoursText;

  @NonNull
  public final LinearLayout payCodeLayout;

  @NonNull
  public final TextView payCodeTypeText;

  @NonNull
  public final LinearLayout punchContainerLayout;

  @NonNull
  public final LinearLayout punchInOutLayout;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView totalHoursText;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found in the tree.
   */
  private RecyclerTimecardDayItemCurrentBinding(@NonNull LinearLayout rootView,
      @NonNull View currentDayMarker, @NonNull LinearLayout dateLayout,
      @NonNull LinearLayout dateStatusLayout, @NonNull TextView dateText,
      @NonNull LinearLayout dayLayout, @NonNull TextView dayTitle, @NonNull TextView holidayText,
      @NonNull TextView payCodeHoursText, @NonNull LinearLayout payCodeLayout,
      @NonNull TextView payCodeTypeText, @NonNull LinearLayout punchContainerLayout,
      @NonNull LinearLayout punchInOutLayout, @NonNull ImageView statusImage,
      @NonNull TextView totalHoursText) {
    this.rootView = rootView;
    this.currentDayMarker = currentDayMarker;
    this.dateLayout = dateLayout;
    this.dateStatusLayout = dateStatusLayout;
    this.dateText = dateText;
    this.dayLayout = dayLayout;
    this.dayTitle = dayTitle;
    this.holidayText = holidayText;
    this.payCodeHoursText = payCodeHoursText;
    this.payCodeLayout = payCodeLayout;
    this.payCodeTypeText = payCodeTypeText;
    this.punchContainerLayout = punchContainerLayout;
    this.punchInOutLayout = punchInOutLayout;
    this.statusImage = statusImage;
    this.totalHoursText = totalHoursText;
  }

  /**
   * Returns the same root that was passed to bind, typed as LinearLayout through a covariant
   * override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build layout parameters for the
   * root, and the root is left detached.
   */
  @NonNull
  public static RecyclerTimecardDayItemCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTimecardDayItemCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent only supplies layout parameters
    // for the root, and attachment, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.recycler_timecard_day_item_current, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing child still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static RecyclerTimecardDayItemCurrentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the resource id in id before the lookup, so a break out of this block
    // leaves id naming the first view that was not found; the order of the steps decides which one
    // is reported when several are missing.
    missingId: {
      id = R.id.currentDayMarker;
      // findChildViewById searches the views below the root and returns null rather than throwing
      // when the id is absent.
      View currentDayMarker = ViewBindings.findChildViewById(rootView, id);
      // A null here jumps past every remaining lookup straight to the exception, so later views
      // are not searched.
      if (currentDayMarker == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.dateStatusLayout;
      LinearLayout dateStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateStatusLayout == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.dayLayout;
      LinearLayout dayLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayLayout == null) {
        break missingId;
      }

      id = R.id.dayTitle;
      TextView dayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayTitle == null) {
        break missingId;
      }

      id = R.id.holidayText;
      TextView holidayText = ViewBindings.findChildViewById(rootView, id);
      if (holidayText == null) {
        break missingId;
      }

      id = R.id.payCodeHoursText;
      TextView payCodeHoursText = ViewBindings.findChildViewById(rootView, id);
      if (payCodeHoursText == null) {
        break missingId;
      }

      id = R.id.payCodeLayout;
      LinearLayout payCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (payCodeLayout == null) {
        break missingId;
      }

      id = R.id.payCodeTypeText;
      TextView payCodeTypeText = ViewBindings.findChildViewById(rootView, id);
      if (payCodeTypeText == null) {
        break missingId;
      }

      id = R.id.punchContainerLayout;
      LinearLayout punchContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (punchContainerLayout == null) {
        break missingId;
      }

      id = R.id.punchInOutLayout;
      LinearLayout punchInOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (punchInOutLayout == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.totalHoursText;
      TextView totalHoursText = ViewBindings.findChildViewById(rootView, id);
      if (totalHoursText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new RecyclerTimecardDayItemCurrentBinding((LinearLayout) rootView, currentDayMarker,
          dateLayout, dateStatusLayout, dateText, dayLayout, dayTitle, holidayText, payCodeHoursText,
          payCodeLayout, payCodeTypeText, punchContainerLayout, punchInOutLayout, statusImage,
          totalHoursText);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message; for example, if dateText is absent but the three views before it exist, id still
    // holds the dateText id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
