/*
 * Binds a reader-action row: inflate builds the LinearLayout row from its layout resource, and
 * bind looks up actionId, actionImage and actionName. bind returns them in public final fields, or
 * throws NullPointerException if any of them is absent.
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

public final class RowReaderActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionId;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final TextView actionName;

  private RowReaderActionsBinding(@NonNull LinearLayout rootView, @NonNull TextView actionId,
      @NonNull ImageView actionImage, @NonNull TextView actionName) {
    this.rootView = rootView;
    this.actionId = actionId;
    this.actionImage = actionImage;
    this.actionName = actionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReaderActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReaderActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root view, not the parent, is passed to bind.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_reader_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReaderActionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before each search lets the code after the block report exactly which view
      // stopped the bind. actionImage, for instance, is only looked for once actionId is found.
      id = R.id.actionId;
      TextView actionId = ViewBindings.findChildViewById(rootView, id);
      if (actionId == null) {
        break missingId;
      }

      id = R.id.actionImage;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.actionName;
      TextView actionName = ViewBindings.findChildViewById(rootView, id);
      if (actionName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new RowReaderActionsBinding((LinearLayout) rootView, actionId, actionImage,
          actionName);
    }
    // getResourceName gives the id's full resource name, which is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
