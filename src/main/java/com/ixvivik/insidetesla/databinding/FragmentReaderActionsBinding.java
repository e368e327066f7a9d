/*
 * Maps fragment_reader_actions, a LinearLayout root with one required RecyclerView, onto a typed
 * holder. inflate builds the tree and passes it to bind. bind returns the binding if the list is
 * present and throws otherwise.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class FragmentReaderActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is filled from the view whose id is reader_actions, so the id and the field name
   * differ in form.
   */
  @NonNull
  public final RecyclerView readerActions;

  private FragmentReaderActionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView readerActions) {
    this.rootView = rootView;
    this.readerActions = readerActions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReaderActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root, and attaching is done by
    // hand below. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reader_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderActionsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block.
    int id;
    missingId: {
      // The lookup uses R.id.reader_actions, so a failure message shows reader_actions rather than
      // the field name.
      id = R.id.reader_actions;
      RecyclerView readerActions = ViewBindings.findChildViewById(rootView, id);
      if (readerActions == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new FragmentReaderActionsBinding((LinearLayout) rootView, readerActions);
    }
    // Only one lookup exists, so this path always reports the reader_actions id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
