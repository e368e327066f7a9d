/*
 * Holds typed references to the toolbar, banner and layout views of the login screen. inflate
 * creates the layout and hands it to bind. bind fetches each required child by id in a fixed order
 * and throws, naming the first one not found. The container field is not looked up; it is the root
 * view itself.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerCaret;

  @NonNull
  public final ImageView bannerIcon;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout loginActivityLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bannerCaret,
      @NonNull ImageView bannerIcon, @NonNull ConstraintLayout bannerLayout,
      @NonNull TextView bannerText, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout loginActivityLayout, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.bannerCaret = bannerCaret;
    this.bannerIcon = bannerIcon;
    this.bannerLayout = bannerLayout;
    this.bannerText = bannerText;
    this.container = container;
    this.loginActivityLayout = loginActivityLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to the parent only on request, so the binding
    // always wraps the layout's own root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a break leaves this block, id still holds the id of
    // the missing view.
    missingId: {
      id = R.id.bannerCaret;
      ImageView bannerCaret = ViewBindings.findChildViewById(rootView, id);
      if (bannerCaret == null) {
        break missingId;
      }

      id = R.id.bannerIcon;
      ImageView bannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerIcon == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bannerText;
      TextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      // container is the root view cast, not found by search, so it needs no missing check and
      // leaves id unchanged.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.loginActivityLayout;
      ConstraintLayout loginActivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginActivityLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView and container are passed the same view, so getRoot() and container return one
      // object.
      return new ActivityLoginBinding((ConstraintLayout) rootView, bannerCaret, bannerIcon,
          bannerLayout, bannerText, container, loginActivityLayout, toolbar, toolbarTitle);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
