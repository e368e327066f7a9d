/*
 * Binds R.layout.fragment_inbox, a ConstraintLayout root that holds a FrameLayout and a TabLayout.
 * inflate builds the tree and hands it to bind. bind resolves both children by id and throws,
 * naming the first that is absent, so a returned binding never has a null view.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ixvivik.insidetesla.R;

public final class FragmentInboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TabLayout inboxTabLayout;

  private FragmentInboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull TabLayout inboxTabLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.inboxTabLayout = inboxTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the parent only shapes layout params, and
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // frameLayout is checked first. If both views are missing, the message names frameLayout,
      // and inboxTabLayout is not looked up.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.inboxTabLayout;
      TabLayout inboxTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (inboxTabLayout == null) {
        break missingId;
      }

      // A root of another type than ConstraintLayout fails at this cast with ClassCastException
      // rather than with the missing-view message.
      return new FragmentInboxBinding((ConstraintLayout) rootView, frameLayout, inboxTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
