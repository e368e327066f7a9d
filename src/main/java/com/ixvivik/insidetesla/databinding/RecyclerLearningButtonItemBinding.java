/*
 * Inflates or wraps the recycler_learning_button_item layout, a FrameLayout holding an image and a
 * text view. Both inflate overloads end in bind. bind finds the two children by id and reuses the
 * root as buttonLayout. The holder is built only when both lookups succeed.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerLearningButtonItemBinding implements ViewBinding {
  /**
   * Root of the bound layout; buttonLayout refers to this same FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final FrameLayout buttonLayout;

  @NonNull
  public final TextView buttonText;

  private RecyclerLearningButtonItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView buttonImage, @NonNull FrameLayout buttonLayout,
      @NonNull TextView buttonText) {
    this.rootView = rootView;
    this.buttonImage = buttonImage;
    this.buttonLayout = buttonLayout;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied until a container adds the view.
   */
  @NonNull
  public static RecyclerLearningButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLearningButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the FrameLayout root is returned. The optional addView then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.recycler_learning_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLearningButtonItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break from this block leaves id at the failed resource for the message below.
    missingId: {
      id = R.id.buttonImage;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      // Cast between the two lookups, so a non-FrameLayout root throws ClassCastException if
      // buttonImage was found, before buttonText is checked.
      FrameLayout buttonLayout = (FrameLayout) rootView;

      id = R.id.buttonText;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // Reached only when buttonImage and buttonText both exist.
      return new RecyclerLearningButtonItemBinding((FrameLayout) rootView, buttonImage,
          buttonLayout, buttonText);
    }
    // id names the lookup that failed, e.g. "com.ixvivik.insidetesla:id/buttonText".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it reaches the inflate or bind caller directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
