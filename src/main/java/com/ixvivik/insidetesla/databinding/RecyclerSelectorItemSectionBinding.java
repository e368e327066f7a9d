/*
 * Wraps a section header row whose whole layout is a single TextView. The root and sectionTitle
 * are therefore the same object, and bind does no child lookup. Both inflate overloads end in
 * bind, which only checks for null and casts.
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

public final class RecyclerSelectorItemSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView sectionTitle;

  private RecyclerSelectorItemSectionBinding(@NonNull TextView rootView,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSelectorItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSelectorItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params; passing false leaves attachment to the addView call, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_selector_item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSelectorItemSectionBinding bind(@NonNull View rootView) {
    // Checks the annotated parameter at run time, so a null view fails here with the message
    // rootView instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root itself; this cast fails if the layout root is not a TextView.
    TextView sectionTitle = (TextView) rootView;

    return new RecyclerSelectorItemSectionBinding((TextView) rootView, sectionTitle);
  }
}
