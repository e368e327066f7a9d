/*
 * Binds recycler_boxed_list_1_line_item: the LinearLayout root plus one image and one text view
 * found by ID. The inflate overloads build the tree and delegate to bind, which must find both
 * children before the private constructor runs. A failed lookup ends in a NullPointerException
 * that names the missing ID, and no binding is returned.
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

public final class RecyclerBoxedList1LineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView boxedItemImage;

  @NonNull
  public final TextView boxedItemTitle;

  /**
   * Private, so instances come only from bind. That keeps every field non-null.
   */
  private RecyclerBoxedList1LineItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView boxedItemImage, @NonNull TextView boxedItemTitle) {
    this.rootView = rootView;
    this.boxedItemImage = boxedItemImage;
    this.boxedItemTitle = boxedItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBoxedList1LineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerBoxedList1LineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after bind's inputs exist, never by the inflater. A null parent
    // together with true fails at addView.
    View root = inflater.inflate(R.layout.recycler_boxed_list_1_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBoxedList1LineItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The lookup searches below the root, not the root itself. The inferred ImageView type is
      // checked at this assignment, so a view of another class with this ID throws
      // ClassCastException.
      id = R.id.boxedItemImage;
      ImageView boxedItemImage = ViewBindings.findChildViewById(rootView, id);
      if (boxedItemImage == null) {
        break missingId;
      }

      id = R.id.boxedItemTitle;
      TextView boxedItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (boxedItemTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new RecyclerBoxedList1LineItemBinding((LinearLayout) rootView, boxedItemImage,
          boxedItemTitle);
    }
    // id still holds whichever of the two lookups failed. If boxedItemImage is missing,
    // boxedItemTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
