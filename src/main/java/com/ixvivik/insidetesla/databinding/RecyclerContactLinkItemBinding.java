/*
 * Binds recycler_contact_link_item: a LinearLayout root, three TextViews and three ImageViews, all
 * found by ID. The inflate overloads build the view tree and delegate to bind. bind performs six
 * lookups in a fixed order and constructs the instance in one step only when all of them succeed.
 * The first lookup that returns null stops the process, and its ID appears in the thrown
 * exception.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerContactLinkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactEmail;

  @NonNull
  public final TextView contactPhone;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final ImageView globeImage;

  @NonNull
  public final ImageView mailImage;

  @NonNull
  public final ImageView phoneImage;

  /**
   * Takes all seven views at once, so no field is ever left unset. Only bind calls it.
   */
  private RecyclerContactLinkItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactEmail, @NonNull TextView contactPhone,
      @NonNull TextView contactTitle, @NonNull ImageView globeImage, @NonNull ImageView mailImage,
      @NonNull ImageView phoneImage) {
    this.rootView = rootView;
    this.contactEmail = contactEmail;
    this.contactPhone = contactPhone;
    this.contactTitle = contactTitle;
    this.globeImage = globeImage;
    this.mailImage = mailImage;
    this.phoneImage = phoneImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerContactLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerContactLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attaching are separate, so an exception from bind leaves the parent without
    // the new root only if attachToParent was false. Otherwise the root is already added before
    // bind runs.
    View root = inflater.inflate(R.layout.recycler_contact_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerContactLinkItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The text views are looked up first and the images after, in the same order as the
      // constructor arguments.
      id = R.id.contactEmail;
      TextView contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contactPhone;
      TextView contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.contactTitle;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.globeImage;
      ImageView globeImage = ViewBindings.findChildViewById(rootView, id);
      if (globeImage == null) {
        break missingId;
      }

      id = R.id.mailImage;
      ImageView mailImage = ViewBindings.findChildViewById(rootView, id);
      if (mailImage == null) {
        break missingId;
      }

      // The last lookup. Reaching it means the five views above were all found.
      id = R.id.phoneImage;
      ImageView phoneImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneImage == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the root element of the layout
      // has another type.
      return new RecyclerContactLinkItemBinding((LinearLayout) rootView, contactEmail, contactPhone,
          contactTitle, globeImage, mailImage, phoneImage);
    }
    // id names the lookup that broke out. For example, a missing mailImage is reported, while
    // phoneImage remains unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
