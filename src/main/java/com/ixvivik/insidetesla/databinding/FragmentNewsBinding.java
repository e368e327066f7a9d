/*
 * Binds the fragment_news layout, whose root is cast to FrameLayout, to a typed object that
 * exposes its RecyclerView. Both inflate overloads end in bind, which finds the RecyclerView by id
 * and throws a NullPointerException naming the id if it is absent.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView newsRecycler;

  private FragmentNewsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView newsRecycler) {
    this.rootView = rootView;
    this.newsRecycler = newsRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root as the FrameLayout that bind cast it to, so callers need no cast of their
    // own.
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent only supplies layout params; a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.newsRecycler;
      RecyclerView newsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (newsRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentNewsBinding((FrameLayout) rootView, newsRecycler);
    }
    // Reached only through the break, so id is R.id.newsRecycler at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
