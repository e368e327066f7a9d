/*
 * Holds typed references to the main screen's toolbar, banner, bottom navigation, inbox badge and
 * action views, so callers look each one up only once. inflate creates the layout and hands it to
 * bind. bind looks up every required child by id in alphabetical order and throws a
 * NullPointerException naming the first one it cannot find. The container field is not looked up;
 * it is the root itself, so getRoot() and container return the same view. inboxBadgeView and
 * navSeparator are typed as plain View, so bind accepts any view class for them.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvivik.insidetesla.R;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final ImageView bannerCaret;

  @NonNull
  public final ImageView bannerIcon;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final ImageView caretImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RelativeLayout homeToolbarLayout;

  /**
   * Typed as plain View, so callers can use only what View offers unless they cast it themselves.
   */
  @NonNull
  public final View inboxBadgeView;

  @NonNull
  public final ImageView inboxImage;

  @NonNull
  public final ConstraintLayout mainActivityLayout;

  @NonNull
  public final ImageView menuImage;

  /**
   * Plain View as well; the binding sets no more specific type for it.
   */
  @NonNull
  public final View navSeparator;

  @NonNull
  public final ImageView notificationsImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityMain2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionImage,
      @NonNull TextView actionText, @NonNull TextView appTitle, @NonNull ImageView bannerCaret,
      @NonNull ImageView bannerIcon, @NonNull ConstraintLayout bannerLayout,
      @NonNull TextView bannerText, @NonNull BottomNavigationView bottomNav,
      @NonNull ImageView caretImage, @NonNull ConstraintLayout container,
      @NonNull RelativeLayout homeToolbarLayout, @NonNull View inboxBadgeView,
      @NonNull ImageView inboxImage, @NonNull ConstraintLayout mainActivityLayout,
      @NonNull ImageView menuImage, @NonNull View navSeparator, @NonNull ImageView notificationsImage,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.actionText = actionText;
    this.appTitle = appTitle;
    this.bannerCaret = bannerCaret;
    this.bannerIcon = bannerIcon;
    this.bannerLayout = bannerLayout;
    this.bannerText = bannerText;
    this.bottomNav = bottomNav;
    this.caretImage = caretImage;
    this.container = container;
    this.homeToolbarLayout = homeToolbarLayout;
    this.inboxBadgeView = inboxBadgeView;
    this.inboxImage = inboxImage;
    this.mainActivityLayout = mainActivityLayout;
    this.menuImage = menuImage;
    this.navSeparator = navSeparator;
    this.notificationsImage = notificationsImage;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent and no attaching; the caller adds the root to the window.
   */
  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off and added by hand when asked, so the returned binding always
    // wraps the layout root, not the parent; passing attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so after a break, id identifies the view that
    // failed and the message below names it.
    missingId: {
      id = R.id.actionImage;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.appTitle;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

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

      id = R.id.bottomNav;
      // The bottom navigation comes from the Material components library; the generic
      // findChildViewById casts it to this type.
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.caretImage;
      ImageView caretImage = ViewBindings.findChildViewById(rootView, id);
      if (caretImage == null) {
        break missingId;
      }

      // The root view is cast and stored as container without a search, so it has no missing check
      // and does not change id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.homeToolbarLayout;
      RelativeLayout homeToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbarLayout == null) {
        break missingId;
      }

      id = R.id.inboxBadgeView;
      // The lookup is generic, so any view class found under this id is accepted here.
      View inboxBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (inboxBadgeView == null) {
        break missingId;
      }

      id = R.id.inboxImage;
      ImageView inboxImage = ViewBindings.findChildViewById(rootView, id);
      if (inboxImage == null) {
        break missingId;
      }

      id = R.id.mainActivityLayout;
      ConstraintLayout mainActivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityLayout == null) {
        break missingId;
      }

      id = R.id.menuImage;
      ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.navSeparator;
      View navSeparator = ViewBindings.findChildViewById(rootView, id);
      if (navSeparator == null) {
        break missingId;
      }

      id = R.id.notificationsImage;
      ImageView notificationsImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationsImage == null) {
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

      // The same root appears twice, as rootView and as container; the casts expect the layout
      // root to be a ConstraintLayout.
      return new ActivityMain2Binding((ConstraintLayout) rootView, actionImage, actionText,
          appTitle, bannerCaret, bannerIcon, bannerLayout, bannerText, bottomNav, caretImage,
          container, homeToolbarLayout, inboxBadgeView, inboxImage, mainActivityLayout, menuImage,
          navSeparator, notificationsImage, toolbar, toolbarTitle);
    }
    // Builds the full resource name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
