/*
 * Wraps the picker list row layout, whose root is a lone TextView, so the root and pickerText
 * refer to the same view. Both inflate overloads end in bind, which can also be called directly on
 * a view inflated elsewhere.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvivik.insidetesla.R;

public final class RecyclerPickerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView pickerText;

  private RecyclerPickerItemBinding(@NonNull TextView rootView, @NonNull TextView pickerText) {
    this.rootView = rootView;
    this.pickerText = pickerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the caller adds the root where it
    // needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done on the next line, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPickerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the text field with no id lookup, so a non-TextView root fails with
    // ClassCastException.
    TextView pickerText = (TextView) rootView;

    return new RecyclerPickerItemBinding((TextView) rootView, pickerText);
  }
}
