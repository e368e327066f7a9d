/*
 * Wraps a tag row whose FrameLayout root holds one included chip layout. The included view is
 * wrapped by its own binding class, so the chip's children are reached through includeTagLayout.
 * bind finds the included view by id, hands it to ViewTagChipBinding.bind, and only then builds
 * this binding. Both inflate overloads end in bind.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerTagSingleItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a view; use its getRoot for the included view itself.
   */
  @NonNull
  public final ViewTagChipBinding includeTagLayout;

  private RecyclerTagSingleItemBinding(@NonNull FrameLayout rootView,
      @NonNull ViewTagChipBinding includeTagLayout) {
    this.rootView = rootView;
    this.includeTagLayout = includeTagLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTagSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTagSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the addView below attaches the row and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.recycler_tag_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTagSingleItemBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.includeTagLayout;
      // Found as a plain View because it is passed to the chip binding's bind, which resolves the
      // chip's own children.
      View includeTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTagLayout == null) {
        break missingId;
      }
      ViewTagChipBinding binding_includeTagLayout = ViewTagChipBinding.bind(includeTagLayout);

      // The cast requires the layout root to be a FrameLayout.
      return new RecyclerTagSingleItemBinding((FrameLayout) rootView, binding_includeTagLayout);
    }
    // Only one id is checked in this method, so the message always names includeTagLayout, in the
    // package:id/includeTagLayout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
