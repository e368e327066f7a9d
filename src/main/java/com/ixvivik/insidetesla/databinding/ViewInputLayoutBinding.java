/*
 * Binds the view_input_layout resource: a LinearLayout root, also exposed as parentLayout, holding
 * a ConstraintLayout background, an error label, the text field and a placeholder label. inflate
 * builds the tree and passes it to bind. bind resolves backgroundLayout, errorText and
 * mainEditText, takes the root as parentLayout, then resolves placeholderText. Any absent child
 * aborts the process with its resource name, so a returned binding has all six references set.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewInputLayoutBinding implements ViewBinding {
  /**
   * This is kept private and reached through getRoot. It holds the same object as the public
   * parentLayout field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final EditText mainEditText;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView placeholderText;

  private ViewInputLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull TextView errorText,
      @NonNull EditText mainEditText, @NonNull LinearLayout parentLayout,
      @NonNull TextView placeholderText) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.errorText = errorText;
    this.mainEditText = mainEditText;
    this.parentLayout = parentLayout;
    this.placeholderText = placeholderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation instead of by the inflater. With true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.view_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order backgroundLayout, errorText, mainEditText, then placeholderText decides which id
    // is reported when several are absent. For example, if both errorText and placeholderText are
    // missing, only errorText is named.
    missingId: {
      id = R.id.backgroundLayout;
      ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.mainEditText;
      EditText mainEditText = ViewBindings.findChildViewById(rootView, id);
      if (mainEditText == null) {
        break missingId;
      }

      // This needs no lookup because the root is this view. The cast fails with ClassCastException
      // for a non-LinearLayout root before placeholderText is checked.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.placeholderText;
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      return new ViewInputLayoutBinding((LinearLayout) rootView, backgroundLayout, errorText,
          mainEditText, parentLayout, placeholderText);
    }
    // The break leaves id holding the last id assigned, which getResourceName turns into text such
    // as "…:id/mainEditText" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
