/*
 * Binds a basic info text block: inflate creates the LinearLayout from its layout resource, and
 * bind finds infoText and infoTitle by id. bind stores them with the root, which also serves as
 * parentLayout. It throws NullPointerException with the missing view's resource name if either
 * text view is absent.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewBasicInfoTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final LinearLayout parentLayout;

  private ViewBasicInfoTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoText, @NonNull TextView infoTitle, @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.infoTitle = infoTitle;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBasicInfoTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root must be added to a container
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBasicInfoTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_basic_info_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBasicInfoTextLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id holds the id being searched when each null check runs, which is what the message after
      // the block relies on.
      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.infoTitle;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      // The root doubles as parentLayout, so this cast and the one in the constructor call both
      // need a LinearLayout root.
      LinearLayout parentLayout = (LinearLayout) rootView;

      return new ViewBasicInfoTextLayoutBinding((LinearLayout) rootView, infoText, infoTitle,
          parentLayout);
    }
    // Only reached by a break, after which id names the first of infoText or infoTitle that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
