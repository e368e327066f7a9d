/*
 * Wraps one time-off request row, a ConstraintLayout root with ten children: title/text TextView
 * pairs for type, total and approval status, a date range text, two LinearLayouts and a plain
 * separator view. Both inflate overloads end in bind, which looks up the ten children one at a
 * time and builds the binding only when all were found. The lookup order is the order of the
 * constructor parameters and fields, and it decides which id an error reports.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerTimeOffRequestItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The *Title and *Text fields come in pairs (approvalStatus, total, type); each pair is found by
   * its own id, and no code here links them.
   */
  @NonNull
  public final TextView approvalStatusText;

  @NonNull
  public final TextView approvalStatusTitle;

  @NonNull
  public final TextView dateRangeText;

  /**
   * Typed as plain View, so any view class under R.id.separator is accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView totalTitle;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView typeTitle;

  @NonNull
  public final LinearLayout valuesLayout;

  /**
   * Parameters are positional; bind must pass the ten children in this exact order, and swapping
   * two TextViews of the same type would still compile.
   */
  private RecyclerTimeOffRequestItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView approvalStatusText, @NonNull TextView approvalStatusTitle,
      @NonNull TextView dateRangeText, @NonNull View separator, @NonNull LinearLayout titleLayout,
      @NonNull TextView totalText, @NonNull TextView totalTitle, @NonNull TextView typeText,
      @NonNull TextView typeTitle, @NonNull LinearLayout valuesLayout) {
    this.rootView = rootView;
    this.approvalStatusText = approvalStatusText;
    this.approvalStatusTitle = approvalStatusTitle;
    this.dateRangeText = dateRangeText;
    this.separator = separator;
    this.titleLayout = titleLayout;
    this.totalText = totalText;
    this.totalTitle = totalTitle;
    this.typeText = typeText;
    this.typeTitle = typeTitle;
    this.valuesLayout = valuesLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTimeOffRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTimeOffRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params; addView does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_time_off_request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTimeOffRequestItemBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Each step writes id before looking it up, so id always names the lookup that just failed
      // when a break happens.
      id = R.id.approvalStatusText;
      TextView approvalStatusText = ViewBindings.findChildViewById(rootView, id);
      if (approvalStatusText == null) {
        break missingId;
      }

      id = R.id.approvalStatusTitle;
      TextView approvalStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (approvalStatusTitle == null) {
        break missingId;
      }

      id = R.id.dateRangeText;
      TextView dateRangeText = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeText == null) {
        break missingId;
      }

      id = R.id.separator;
      // A plain View lookup, so this step fails only if the id is absent, not on a type mismatch.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.totalTitle;
      TextView totalTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalTitle == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.typeTitle;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      id = R.id.valuesLayout;
      LinearLayout valuesLayout = ViewBindings.findChildViewById(rootView, id);
      if (valuesLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; the arguments follow the
      // constructor's parameter order.
      return new RecyclerTimeOffRequestItemBinding((ConstraintLayout) rootView, approvalStatusText,
          approvalStatusTitle, dateRangeText, separator, titleLayout, totalText, totalTitle,
          typeText, typeTitle, valuesLayout);
    }
    // Example: if separator and typeText are both absent, the lookup stops at separator, the
    // fourth step, so only separator is named and typeText is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
