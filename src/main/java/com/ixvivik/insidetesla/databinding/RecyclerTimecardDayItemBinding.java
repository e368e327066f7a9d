/*
 * Wraps one timecard day row: a LinearLayout root holding date, status image, holiday, pay code,
 * punch and total-hours views. Both inflate overloads end in bind, which looks up twelve children
 * by id. dayLayout is not looked up; it is the root itself, so getRoot and dayLayout return the
 * same object. The binding is built only if every lookup succeeds; otherwise bind throws, naming
 * the first missing id.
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

public final class RecyclerTimecardDayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final LinearLayout dateStatusLayout;

  @NonNull
  public final TextView dateText;

  /**
   * The same LinearLayout that getRoot returns, not a separate child.
   */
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

  /**
   * punchContainerLayout and punchInOutLayout are separate ids, each found on its own; both must
   * exist for bind to succeed.
   */
  @NonNull
  public final LinearLayout punchContainerLayout;

  @NonNull
  public final LinearLayout punchInOutLayout;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView totalHoursText;

  /**
   * Positional parameters; rootView and dayLayout receive the same view from bind, and same-typed
   * arguments swapped by mistake would still compile.
   */
  private RecyclerTimecardDayItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateLayout, @NonNull LinearLayout dateStatusLayout,
      @NonNull TextView dateText, @NonNull LinearLayout dayLayout, @NonNull TextView dayTitle,
      @NonNull TextView holidayText, @NonNull TextView payCodeHoursText,
      @NonNull LinearLayout payCodeLayout, @NonNull TextView payCodeTypeText,
      @NonNull LinearLayout punchContainerLayout, @NonNull LinearLayout punchInOutLayout,
      @NonNull ImageView statusImage, @NonNull TextView totalHoursText) {
    this.rootView = rootView;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTimecardDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTimecardDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used to build layout params only; attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.recycler_timecard_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTimecardDayItemBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id holds the id that was not found.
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

      // The root doubles as dayLayout and needs no lookup, so this step cannot fail; id keeps
      // R.id.dateText until the next step overwrites it before any further break.
      LinearLayout dayLayout = (LinearLayout) rootView;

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

      // The cast requires the layout root to be a LinearLayout; the same object also arrives as
      // dayLayout.
      return new RecyclerTimecardDayItemBinding((LinearLayout) rootView, dateLayout, dateStatusLayout,
          dateText, dayLayout, dayTitle, holidayText, payCodeHoursText, payCodeLayout,
          payCodeTypeText, punchContainerLayout, punchInOutLayout, statusImage, totalHoursText);
    }
    // Example: if only statusImage is absent, bind stops at that step, and the message names
    // statusImage; totalHoursText is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
