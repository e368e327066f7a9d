/*
 * Wraps the recycler_content_text_item layout, whose root is a single TextView, so the root and
 * contentText are the same view object. inflate produces the view and hands it to bind, which
 * needs no ID lookups.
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

public final class RecyclerContentTextItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView contentText;

  private RecyclerContentTextItemBinding(@NonNull TextView rootView,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerContentTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerContentTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take the parent's layout parameters without being
    // added to it. The add happens below, and only when requested.
    View root = inflater.inflate(R.layout.recycler_content_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerContentTextItemBinding bind(@NonNull View rootView) {
    // The explicit null check gives an exception that names rootView before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView contentText = (TextView) rootView;

    return new RecyclerContentTextItemBinding((TextView) rootView, contentText);
  }
}
