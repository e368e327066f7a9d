/*
 * Binds the fragment_tesla_one_download layout, a ConstraintLayout root with two images, two text
 * views and two buttons, to public final fields. inflate inflates the layout and passes the root
 * to bind. bind resolves six ids in alphabetical order of field name and throws a
 * NullPointerException naming the first absent one. The returned binding holds references only and
 * never searches the tree again.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class FragmentTeslaOneDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final Button remindMeButton;

  @NonNull
  public final TextView title;

  /**
   * Private; the non-null annotations hold because bind passes only views it has checked.
   */
  private FragmentTeslaOneDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appImage, @NonNull ImageView closeImage, @NonNull TextView description,
      @NonNull Button downloadButton, @NonNull Button remindMeButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.appImage = appImage;
    this.closeImage = closeImage;
    this.description = description;
    this.downloadButton = downloadButton;
    this.remindMeButton = remindMeButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeslaOneDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeslaOneDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the inflater has no container to generate layout params from, so the
    // layout_ attributes on the XML root are not applied.
    View root = inflater.inflate(R.layout.fragment_tesla_one_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeslaOneDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appImage;
      ImageView appImage = ViewBindings.findChildViewById(rootView, id);
      if (appImage == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.description;
      // A view with id description but of a class other than TextView makes this assignment throw
      // ClassCastException rather than break to the missing-id path.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.remindMeButton;
      Button remindMeButton = ViewBindings.findChildViewById(rootView, id);
      if (remindMeButton == null) {
        break missingId;
      }

      // title is checked last, so it is reported only when all five earlier views were found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentTeslaOneDownloadBinding((ConstraintLayout) rootView, appImage, closeImage,
          description, downloadButton, remindMeButton, title);
    }
    // Only a break reaches here, and the thrown type is NullPointerException, so callers that want
    // to catch a missing view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
