/*
 * Wraps the text row of the timecard detail list, whose only named child is an included layout.
 * bind finds that included view by id and hands it to ViewTextLayoutBinding.bind, so callers reach
 * the inner views through a nested binding object rather than flat fields; inflate just builds the
 * tree and calls bind.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerTimecardDetailItemTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding for the included subtree instead of a view, so its children are reached as
   * fields of includeTextLayout.
   */
  @NonNull
  public final ViewTextLayoutBinding includeTextLayout;

  private RecyclerTimecardDetailItemTextBinding(@NonNull LinearLayout rootView,
      @NonNull ViewTextLayoutBinding includeTextLayout) {
    this.rootView = rootView;
    this.includeTextLayout = includeTextLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTimecardDetailItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTimecardDetailItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below does the attaching when requested, and parent must
    // then not be null.
    View root = inflater.inflate(R.layout.recycler_timecard_detail_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTimecardDetailItemTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.includeTextLayout;
      View includeTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTextLayout == null) {
        break missingId;
      }
      // The included view's own children are resolved by ViewTextLayoutBinding.bind; only the
      // lookup of the include itself is covered by this block's missing-id message.
      ViewTextLayoutBinding binding_includeTextLayout = ViewTextLayoutBinding.bind(includeTextLayout);

      return new RecyclerTimecardDetailItemTextBinding((LinearLayout) rootView,
          binding_includeTextLayout);
    }
    // id still holds the include's id, the only one checked here, so any NullPointerException
    // thrown from this line names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
