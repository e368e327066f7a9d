/*
 * Binds the fragment_message layout to seven typed views: a background layout, two text views, two
 * buttons, an image and a KonfettiView from the Konfetti library. The inflate overloads build the
 * view tree and hand its root to bind, and bind may also be called on a root inflated elsewhere.
 * bind resolves every id in field order before it calls the constructor, so the constructor only
 * receives non-null views. A failed lookup ends in a NullPointerException that names the first
 * missing id.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * The constructor is private, so instances come only from bind. Each public field is final and
 * checked non-null before construction.
 */
public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backgroundLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button messageButton1;

  @NonNull
  public final Button messageButton2;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final KonfettiView viewKonfetti;

  private FragmentMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backgroundLayout, @NonNull TextView descriptionText,
      @NonNull Button messageButton1, @NonNull Button messageButton2,
      @NonNull ImageView messageImage, @NonNull TextView messageText,
      @NonNull KonfettiView viewKonfetti) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.descriptionText = descriptionText;
    this.messageButton1 = messageButton1;
    this.messageButton2 = messageButton2;
    this.messageImage = messageImage;
    this.messageText = messageText;
    this.viewKonfetti = viewKonfetti;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater only uses parent to create layout params and
    // the attach is left to the explicit branch below.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if messageButton2 is missing, the first three lookups succeed and id is left at
    // R.id.messageButton2. Control then jumps past the return to the throw, and messageImage and
    // the later views are never looked up.
    missingId: {
      id = R.id.backgroundLayout;
      LinearLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.messageButton1;
      Button messageButton1 = ViewBindings.findChildViewById(rootView, id);
      if (messageButton1 == null) {
        break missingId;
      }

      id = R.id.messageButton2;
      Button messageButton2 = ViewBindings.findChildViewById(rootView, id);
      if (messageButton2 == null) {
        break missingId;
      }

      id = R.id.messageImage;
      ImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.viewKonfetti;
      // Each lookup's result is assigned to the declared type. A view with this id that is of
      // another class throws ClassCastException here instead of returning null.
      KonfettiView viewKonfetti = ViewBindings.findChildViewById(rootView, id);
      if (viewKonfetti == null) {
        break missingId;
      }

      // The argument order must match the parameter order. Several parameters share a type (two
      // TextViews, two Buttons), so a swap would still compile but wire the wrong view to a field.
      return new FragmentMessageBinding((RelativeLayout) rootView, backgroundLayout, descriptionText,
          messageButton1, messageButton2, messageImage, messageText, viewKonfetti);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
