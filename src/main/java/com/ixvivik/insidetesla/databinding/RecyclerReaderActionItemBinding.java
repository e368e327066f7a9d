/*
 * Holds typed references to the three children of the reader action row: an id label, an image and
 * a name label, all inside a RelativeLayout root. Both inflate overloads end in bind, which looks
 * each child up by id in a fixed order and builds the binding only once all three are found; a
 * missing child ends in a NullPointerException that names its id.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerReaderActionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionIdText;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final TextView actionNameText;

  private RecyclerReaderActionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionIdText, @NonNull ImageView actionImage,
      @NonNull TextView actionNameText) {
    this.rootView = rootView;
    this.actionIdText = actionIdText;
    this.actionImage = actionImage;
    this.actionNameText = actionNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerReaderActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerReaderActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens on the next lines
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_reader_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerReaderActionItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break leaves it on the first missing child; for
    // example a missing actionImage breaks right after id = R.id.actionImage, the message names
    // that id, and actionNameText is never looked up.
    missingId: {
      id = R.id.actionIdText;
      TextView actionIdText = ViewBindings.findChildViewById(rootView, id);
      if (actionIdText == null) {
        break missingId;
      }

      id = R.id.actionImage;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.actionNameText;
      TextView actionNameText = ViewBindings.findChildViewById(rootView, id);
      if (actionNameText == null) {
        break missingId;
      }

      return new RecyclerReaderActionItemBinding((RelativeLayout) rootView, actionIdText,
          actionImage, actionNameText);
    }
    // getResourceName gives the full resource name, of the form package:id/entry, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
