/*
 * Wraps the pay-code row layout, exposing an hours text and a type text as typed fields over a
 * LinearLayout root. inflate builds the tree and passes the root to bind, which looks up the hours
 * view and then the type view and throws a NullPointerException naming the first one absent, so a
 * built instance always holds both.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerTimecardPayCodeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView payCodeHoursText;

  @NonNull
  public final TextView payCodeTypeText;

  private RecyclerTimecardPayCodeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView payCodeHoursText, @NonNull TextView payCodeTypeText) {
    this.rootView = rootView;
    this.payCodeHoursText = payCodeHoursText;
    this.payCodeTypeText = payCodeTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTimecardPayCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTimecardPayCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens below through addView,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_timecard_pay_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTimecardPayCodeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each of the two lookups, so if payCodeHoursText exists but payCodeTypeText
    // does not, the break leaves payCodeTypeText's id for the message.
    missingId: {
      id = R.id.payCodeHoursText;
      TextView payCodeHoursText = ViewBindings.findChildViewById(rootView, id);
      if (payCodeHoursText == null) {
        break missingId;
      }

      id = R.id.payCodeTypeText;
      TextView payCodeTypeText = ViewBindings.findChildViewById(rootView, id);
      if (payCodeTypeText == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with a ClassCastException if the layout root is another
      // type.
      return new RecyclerTimecardPayCodeItemBinding((LinearLayout) rootView, payCodeHoursText,
          payCodeTypeText);
    }
    // getResourceName converts the int id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
