/*
 * Binds the view_wordie_row layout to five typed TextView fields, letter1 through letter5, under a
 * LinearLayout root. Callers go through inflate, which loads the layout and passes its root to
 * bind, or call bind directly on a view that is already inflated. bind looks up each child by id
 * in order and either returns a complete binding or throws, naming the first id it could not find.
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

public final class ViewWordieRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView letter1;

  @NonNull
  public final TextView letter2;

  @NonNull
  public final TextView letter3;

  @NonNull
  public final TextView letter4;

  @NonNull
  public final TextView letter5;

  /**
   * Private, so every instance comes from bind, which first checks that all five views exist.
   */
  private ViewWordieRowBinding(@NonNull LinearLayout rootView, @NonNull TextView letter1,
      @NonNull TextView letter2, @NonNull TextView letter3, @NonNull TextView letter4,
      @NonNull TextView letter5) {
    this.rootView = rootView;
    this.letter1 = letter1;
    this.letter2 = letter2;
    this.letter3 = letter3;
    this.letter4 = letter4;
    this.letter5 = letter5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWordieRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWordieRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout root itself rather than the parent,
    // and bind needs that root; parent still supplies the layout params. Attaching happens after
    // this call, and a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.view_wordie_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWordieRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view, so only the
    // first missing id is reported.
    missingId: {
      id = R.id.letter1;
      TextView letter1 = ViewBindings.findChildViewById(rootView, id);
      if (letter1 == null) {
        break missingId;
      }

      id = R.id.letter2;
      TextView letter2 = ViewBindings.findChildViewById(rootView, id);
      if (letter2 == null) {
        break missingId;
      }

      id = R.id.letter3;
      TextView letter3 = ViewBindings.findChildViewById(rootView, id);
      if (letter3 == null) {
        break missingId;
      }

      id = R.id.letter4;
      TextView letter4 = ViewBindings.findChildViewById(rootView, id);
      if (letter4 == null) {
        break missingId;
      }

      id = R.id.letter5;
      TextView letter5 = ViewBindings.findChildViewById(rootView, id);
      if (letter5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewWordieRowBinding((LinearLayout) rootView, letter1, letter2, letter3, letter4,
          letter5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
