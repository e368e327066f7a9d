/*
 * Binds a timecard punch row. The inflate methods build the row from its layout resource and hand
 * the root to bind. bind looks up five child views by id and stores them in public final fields,
 * together with the root, which it keeps twice. bind either returns a fully filled instance or
 * throws, so no field is ever left null.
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

public final class RecyclerTimecardPunchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout punchInLayout;

  @NonNull
  public final ImageView punchInStatusImage;

  @NonNull
  public final TextView punchInTimeText;

  @NonNull
  public final LinearLayout punchItemLayout;

  @NonNull
  public final LinearLayout punchOutLayout;

  @NonNull
  public final ImageView punchOutStatusImage;

  @NonNull
  public final TextView punchOutTimeText;

  /**
   * Private, so instances come only from bind, which has already null-checked every child
   * argument.
   */
  private RecyclerTimecardPunchItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout punchInLayout, @NonNull ImageView punchInStatusImage,
      @NonNull TextView punchInTimeText, @NonNull LinearLayout punchItemLayout,
      @NonNull LinearLayout punchOutLayout, @NonNull ImageView punchOutStatusImage,
      @NonNull TextView punchOutTimeText) {
    this.rootView = rootView;
    this.punchInLayout = punchInLayout;
    this.punchInStatusImage = punchInStatusImage;
    this.punchInTimeText = punchInTimeText;
    this.punchItemLayout = punchItemLayout;
    this.punchOutLayout = punchOutLayout;
    this.punchOutStatusImage = punchOutStatusImage;
    this.punchOutTimeText = punchOutTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static RecyclerTimecardPunchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTimecardPunchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching is done by hand below, while the parent
    // still shapes the root's layout params. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.recycler_timecard_punch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTimecardPunchItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id naming the view that was not found. For
      // example, a missing punchInStatusImage exits with id equal to R.id.punchInStatusImage, and
      // the later ids are never assigned.
      id = R.id.punchInLayout;
      LinearLayout punchInLayout = ViewBindings.findChildViewById(rootView, id);
      if (punchInLayout == null) {
        break missingId;
      }

      id = R.id.punchInStatusImage;
      ImageView punchInStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (punchInStatusImage == null) {
        break missingId;
      }

      id = R.id.punchInTimeText;
      TextView punchInTimeText = ViewBindings.findChildViewById(rootView, id);
      if (punchInTimeText == null) {
        break missingId;
      }

      // The item layout is the root itself rather than a child, so it needs no lookup or null
      // check. A root that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout punchItemLayout = (LinearLayout) rootView;

      id = R.id.punchOutLayout;
      LinearLayout punchOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (punchOutLayout == null) {
        break missingId;
      }

      id = R.id.punchOutStatusImage;
      ImageView punchOutStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (punchOutStatusImage == null) {
        break missingId;
      }

      id = R.id.punchOutTimeText;
      TextView punchOutTimeText = ViewBindings.findChildViewById(rootView, id);
      if (punchOutTimeText == null) {
        break missingId;
      }

      return new RecyclerTimecardPunchItemBinding((LinearLayout) rootView, punchInLayout,
          punchInStatusImage, punchInTimeText, punchItemLayout, punchOutLayout, punchOutStatusImage,
          punchOutTimeText);
    }
    // Reached only through a break; getResourceName turns the stored numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
