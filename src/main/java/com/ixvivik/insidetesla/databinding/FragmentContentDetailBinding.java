/*
 * Binds fragment_content_detail: a ConstraintLayout root holding a ProgressBar, a WebView and a
 * RecyclerView. Inflating through either overload, or passing an inflated tree to bind, leads to
 * the same checks. The three views are looked up in field order, and the first missing one stops
 * binding with a NullPointerException naming its resource id.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class FragmentContentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar browserProgressBar;

  @NonNull
  public final WebView browserWebView;

  /**
   * Like the other fields, this is non-null once construction succeeds, because bind never builds
   * an instance with a view absent.
   */
  @NonNull
  public final RecyclerView itemRecycler;

  private FragmentContentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar browserProgressBar, @NonNull WebView browserWebView,
      @NonNull RecyclerView itemRecycler) {
    this.rootView = rootView;
    this.browserProgressBar = browserProgressBar;
    this.browserWebView = browserWebView;
    this.itemRecycler = itemRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload passes a null parent, so the root takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_content_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The progress bar is checked first. If both it and the WebView are missing, only its name
      // appears in the error.
      id = R.id.browserProgressBar;
      ProgressBar browserProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (browserProgressBar == null) {
        break missingId;
      }

      id = R.id.browserWebView;
      WebView browserWebView = ViewBindings.findChildViewById(rootView, id);
      if (browserWebView == null) {
        break missingId;
      }

      id = R.id.itemRecycler;
      RecyclerView itemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycler == null) {
        break missingId;
      }

      return new FragmentContentDetailBinding((ConstraintLayout) rootView, browserProgressBar,
          browserWebView, itemRecycler);
    }
    // Reached only through a break, so id holds the id of the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
