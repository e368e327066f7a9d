/*
 * Exposes the views of the view_session_your_session layout as final fields: six TextViews and one
 * view held only as View. Inflating through either inflate overload ends in bind, which looks up
 * each id under a RelativeLayout root and builds the binding only when all seven are found. A
 * missing id raises an exception that names it, so an existing binding has no null field.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewSessionYourSessionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView instructorsText;

  @NonNull
  public final TextView instructorsTitle;

  @NonNull
  public final TextView itemTypeText;

  /**
   * Typed as plain View, so any view class under this id is accepted; unlike the TextView fields,
   * no type cast can fail for it.
   */
  @NonNull
  public final View itemTypeView;

  @NonNull
  public final TextView sessionNameText;

  @NonNull
  public final TextView sessionNameTitle;

  @NonNull
  public final TextView yourSessionTitle;

  private ViewSessionYourSessionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView instructorsText, @NonNull TextView instructorsTitle,
      @NonNull TextView itemTypeText, @NonNull View itemTypeView, @NonNull TextView sessionNameText,
      @NonNull TextView sessionNameTitle, @NonNull TextView yourSessionTitle) {
    this.rootView = rootView;
    this.instructorsText = instructorsText;
    this.instructorsTitle = instructorsTitle;
    this.itemTypeText = itemTypeText;
    this.itemTypeView = itemTypeView;
    this.sessionNameText = sessionNameText;
    this.sessionNameTitle = sessionNameTitle;
    this.yourSessionTitle = yourSessionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSessionYourSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSessionYourSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView below rather than by the inflater; if attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.view_session_your_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSessionYourSessionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The seven lookups run in declaration order. If instructorsTitle and yourSessionTitle are
    // both missing, the message names instructorsTitle because it is checked first.
    missingId: {
      id = R.id.instructorsText;
      TextView instructorsText = ViewBindings.findChildViewById(rootView, id);
      if (instructorsText == null) {
        break missingId;
      }

      id = R.id.instructorsTitle;
      TextView instructorsTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructorsTitle == null) {
        break missingId;
      }

      id = R.id.itemTypeText;
      TextView itemTypeText = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeText == null) {
        break missingId;
      }

      id = R.id.itemTypeView;
      // Accepts a view of any class; only a null result stops bind here.
      View itemTypeView = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeView == null) {
        break missingId;
      }

      id = R.id.sessionNameText;
      TextView sessionNameText = ViewBindings.findChildViewById(rootView, id);
      if (sessionNameText == null) {
        break missingId;
      }

      id = R.id.sessionNameTitle;
      TextView sessionNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionNameTitle == null) {
        break missingId;
      }

      id = R.id.yourSessionTitle;
      TextView yourSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (yourSessionTitle == null) {
        break missingId;
      }

      // Reached after all seven lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ViewSessionYourSessionBinding((RelativeLayout) rootView, instructorsText,
          instructorsTitle, itemTypeText, itemTypeView, sessionNameText, sessionNameTitle,
          yourSessionTitle);
    }
    // id still holds the id of the failed lookup, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
