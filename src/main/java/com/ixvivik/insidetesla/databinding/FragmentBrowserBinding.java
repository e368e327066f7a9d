/*
 * Binds the browser layout, a FrameLayout root with a WebView and a ProgressBar, giving callers
 * typed access to both. inflate builds the view tree and passes it to bind. bind checks for the
 * progress bar first and then the web view before creating the instance.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class FragmentBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar browserProgressBar;

  @NonNull
  public final WebView browserWebView;

  private FragmentBrowserBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar browserProgressBar, @NonNull WebView browserWebView) {
    this.rootView = rootView;
    this.browserProgressBar = browserProgressBar;
    this.browserWebView = browserWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params; the add is done below so
    // the value passed to bind stays the inflated FrameLayout.
    View root = inflater.inflate(R.layout.fragment_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowserBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error can name the first missing view.
    int id;
    missingId: {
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

      // Requires rootView to be a FrameLayout; both children were found, so the constructor gets
      // no nulls.
      return new FragmentBrowserBinding((FrameLayout) rootView, browserProgressBar, browserWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With the progress bar missing, the message names browserProgressBar even if the web view is
    // absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
