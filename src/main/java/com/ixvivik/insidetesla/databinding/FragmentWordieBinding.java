/*
 * Holds typed references for the fragment_wordie layout: six WordieWordView fields named
 * wordLayout1 to wordLayout6 and one WordieKeyboardView, under a LinearLayout root. inflate builds
 * the tree and calls bind, which finds the seven views by id in order. bind either returns a
 * populated binding or throws naming the first id it could not find.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.secretLevel.WordieKeyboardView;
import com.ixvivik.insidetesla.customViews.secretLevel.WordieWordView;

public final class FragmentWordieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six word views are separate fields rather than an array, each tied to its own id; code
   * that needs them in sequence must list them itself.
   */
  @NonNull
  public final WordieWordView wordLayout1;

  @NonNull
  public final WordieWordView wordLayout2;

  @NonNull
  public final WordieWordView wordLayout3;

  @NonNull
  public final WordieWordView wordLayout4;

  @NonNull
  public final WordieWordView wordLayout5;

  @NonNull
  public final WordieWordView wordLayout6;

  @NonNull
  public final WordieKeyboardView wordieKeyboard;

  /**
   * Private; bind passes all seven views only after each lookup has succeeded.
   */
  private FragmentWordieBinding(@NonNull LinearLayout rootView,
      @NonNull WordieWordView wordLayout1, @NonNull WordieWordView wordLayout2,
      @NonNull WordieWordView wordLayout3, @NonNull WordieWordView wordLayout4,
      @NonNull WordieWordView wordLayout5, @NonNull WordieWordView wordLayout6,
      @NonNull WordieKeyboardView wordieKeyboard) {
    this.rootView = rootView;
    this.wordLayout1 = wordLayout1;
    this.wordLayout2 = wordLayout2;
    this.wordLayout3 = wordLayout3;
    this.wordLayout4 = wordLayout4;
    this.wordLayout5 = wordLayout5;
    this.wordLayout6 = wordLayout6;
    this.wordieKeyboard = wordieKeyboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params, then attaches by hand below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wordie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordieBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw with id
    // still set to the missing view.
    missingId: {
      // Lookups run from wordLayout1 through wordLayout6 and then wordieKeyboard, so if
      // wordLayout3 and the keyboard are both gone the error names wordLayout3.
      id = R.id.wordLayout1;
      WordieWordView wordLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (wordLayout1 == null) {
        break missingId;
      }

      id = R.id.wordLayout2;
      WordieWordView wordLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (wordLayout2 == null) {
        break missingId;
      }

      id = R.id.wordLayout3;
      WordieWordView wordLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (wordLayout3 == null) {
        break missingId;
      }

      id = R.id.wordLayout4;
      WordieWordView wordLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (wordLayout4 == null) {
        break missingId;
      }

      id = R.id.wordLayout5;
      WordieWordView wordLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (wordLayout5 == null) {
        break missingId;
      }

      id = R.id.wordLayout6;
      WordieWordView wordLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (wordLayout6 == null) {
        break missingId;
      }

      id = R.id.wordieKeyboard;
      WordieKeyboardView wordieKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (wordieKeyboard == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast fails, even when every child was found.
      return new FragmentWordieBinding((LinearLayout) rootView, wordLayout1, wordLayout2,
          wordLayout3, wordLayout4, wordLayout5, wordLayout6, wordieKeyboard);
    }
    // Builds the message from the failed id's resource name, for example one ending in
    // id/wordieKeyboard when only the keyboard is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
