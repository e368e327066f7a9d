/*
 * Binds recycler_basic_info_item, whose root view is itself the BasicInfoText, so no child lookup
 * is done. Both inflate overloads end in bind, which casts the root and stores that same object in
 * both rootView and basicInfoText.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.BasicInfoText;

public final class RecyclerBasicInfoItemBinding implements ViewBinding {
  @NonNull
  private final BasicInfoText rootView;

  @NonNull
  public final BasicInfoText basicInfoText;

  private RecyclerBasicInfoItemBinding(@NonNull BasicInfoText rootView,
      @NonNull BasicInfoText basicInfoText) {
    this.rootView = rootView;
    this.basicInfoText = basicInfoText;
  }

  @Override
  @NonNull
  public BasicInfoText getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBasicInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerBasicInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately after the tree is built. A true attachToParent with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.recycler_basic_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBasicInfoItemBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other class fails with ClassCastException. Because the root is reused as the
    // field, getRoot() and basicInfoText return the same object.
    BasicInfoText basicInfoText = (BasicInfoText) rootView;

    return new RecyclerBasicInfoItemBinding((BasicInfoText) rootView, basicInfoText);
  }
}
