/*
 * Binds a banner layout: inflate turns its layout resource into a ConstraintLayout, and bind
 * collects the caret image, icon image and text by id. bind also records the root itself as
 * bannerLayout. An instance exists only when all three children are found; otherwise bind throws
 * with the missing view's resource name.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerCaret;

  @NonNull
  public final ImageView bannerIcon;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final TextView bannerText;

  private ViewBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerCaret, @NonNull ImageView bannerIcon,
      @NonNull ConstraintLayout bannerLayout, @NonNull TextView bannerText) {
    this.rootView = rootView;
    this.bannerCaret = bannerCaret;
    this.bannerIcon = bannerIcon;
    this.bannerLayout = bannerLayout;
    this.bannerText = bannerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fixed at false so the inflated root comes back. The parent argument only shapes its layout
    // params, and attaching is done by addView.
    View root = inflater.inflate(R.layout.view_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id changes before every lookup, so whichever search returns null first decides the id the
      // exception reports.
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

      // Taken from the root by cast rather than looked up, so it has no id check and cannot
      // trigger the missing-view path.
      ConstraintLayout bannerLayout = (ConstraintLayout) rootView;

      id = R.id.bannerText;
      TextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      return new ViewBannerLayoutBinding((ConstraintLayout) rootView, bannerCaret, bannerIcon,
          bannerLayout, bannerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
