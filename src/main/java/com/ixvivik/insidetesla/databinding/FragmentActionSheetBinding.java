/*
 * Binds the action sheet layout, whose only exposed view, actionListLayout, is the root
 * LinearLayout itself, so no child lookup can fail. inflate passes the new root to bind.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvivik.insidetesla.R;

public final class FragmentActionSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionListLayout;

  private FragmentActionSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionListLayout) {
    this.rootView = rootView;
    this.actionListLayout = actionListLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to the parent only when asked; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionSheetBinding bind(@NonNull View rootView) {
    // The explicit null check stands in for the missing-view error the other bindings raise,
    // because no child is looked up here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list layout and the root are the same view, cast to LinearLayout; a root of any other
    // type fails with a ClassCastException.
    LinearLayout actionListLayout = (LinearLayout) rootView;

    return new FragmentActionSheetBinding((LinearLayout) rootView, actionListLayout);
  }
}
