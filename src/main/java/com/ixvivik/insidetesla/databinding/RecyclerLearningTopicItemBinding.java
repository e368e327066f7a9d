/*
 * Binds a topic row with a close image and name and description texts under a RelativeLayout root.
 * Callers either inflate the layout or pass an existing root to bind. bind resolves closeImage,
 * topicDescription and topicName in that order and returns a holder only if all three exist;
 * otherwise it throws with the first missing resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

/**
 * Implements ViewBinding, whose getRoot is overridden here to return the RelativeLayout type.
 */
public final class RecyclerLearningTopicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView topicDescription;

  @NonNull
  public final TextView topicName;

  private RecyclerLearningTopicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImage, @NonNull TextView topicDescription,
      @NonNull TextView topicName) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.topicDescription = topicDescription;
    this.topicName = topicName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLearningTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLearningTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_learning_topic_item, parent, false);
    if (attachToParent) {
      // Attachment happens after inflation and before bind, so a missing child throws after the
      // root has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLearningTopicItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.closeImage;
      // Returns null when the root is not a ViewGroup or no descendant carries the id; either case
      // breaks out.
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.topicDescription;
      TextView topicDescription = ViewBindings.findChildViewById(rootView, id);
      if (topicDescription == null) {
        break missingId;
      }

      id = R.id.topicName;
      TextView topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      return new RecyclerLearningTopicItemBinding((RelativeLayout) rootView, closeImage,
          topicDescription, topicName);
    }
    // Turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
