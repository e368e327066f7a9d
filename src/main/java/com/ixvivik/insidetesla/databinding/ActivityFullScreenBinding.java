/*
 * Holds typed references to the progress bar, close image and web view of the full-screen layout,
 * so callers look them up only once. inflate builds the layout and passes it to bind, which finds
 * each required child by id and throws if any one is missing.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ActivityFullScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar browserProgressBar;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final WebView webView;

  private ActivityFullScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar browserProgressBar, @NonNull ImageView closeImage,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.browserProgressBar = browserProgressBar;
    this.closeImage = closeImage;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand when asked, so the returned root is always the
    // layout's own root, not the parent; passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of this labeled block leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.browserProgressBar;
      ProgressBar browserProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (browserProgressBar == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of any other type fails with a
      // ClassCastException.
      return new ActivityFullScreenBinding((ConstraintLayout) rootView, browserProgressBar,
          closeImage, webView);
    }
    // getResourceName gives the full package:type/name form, so the message says exactly which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
