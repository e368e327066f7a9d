/*
 * Binds the R.layout.view_learning_add_topic tree, whose root is a RelativeLayout, to typed fields
 * for its thirteen child views: three images, six text views, three linear layouts and a Material
 * ChipGroup. The inflate overloads build the tree and pass its root to bind. bind resolves every
 * child by id in field order and constructs the instance only when all of them are present;
 * otherwise it throws, naming the first missing id. None of the public fields is the root itself;
 * all thirteen come from lookups.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.ixvivik.insidetesla.R;

public final class ViewLearningAddTopicBinding implements ViewBinding {
  /**
   * The RelativeLayout at the top of the tree, exposed only through getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addTopicButtonImage;

  @NonNull
  public final LinearLayout addTopicButtonLayout;

  @NonNull
  public final TextView addTopicButtonText;

  @NonNull
  public final ImageView addTopicImage;

  @NonNull
  public final LinearLayout addTopicLayout;

  @NonNull
  public final TextView addTopicText;

  @NonNull
  public final TextView myTopicsText;

  @NonNull
  public final ImageView sortImage;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final TextView startExploringDescription;

  @NonNull
  public final LinearLayout startExploringLayout;

  @NonNull
  public final TextView startExploringText;

  /**
   * The only Material-library view here; findChildViewById is typed by its assignment, so a view
   * with this id that is not a ChipGroup fails in bind with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final ChipGroup topicChipGroup;

  /**
   * Private; bind is its only caller and supplies the non-null children in field order.
   */
  private ViewLearningAddTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addTopicButtonImage, @NonNull LinearLayout addTopicButtonLayout,
      @NonNull TextView addTopicButtonText, @NonNull ImageView addTopicImage,
      @NonNull LinearLayout addTopicLayout, @NonNull TextView addTopicText,
      @NonNull TextView myTopicsText, @NonNull ImageView sortImage, @NonNull TextView sortText,
      @NonNull TextView startExploringDescription, @NonNull LinearLayout startExploringLayout,
      @NonNull TextView startExploringText, @NonNull ChipGroup topicChipGroup) {
    this.rootView = rootView;
    this.addTopicButtonImage = addTopicButtonImage;
    this.addTopicButtonLayout = addTopicButtonLayout;
    this.addTopicButtonText = addTopicButtonText;
    this.addTopicImage = addTopicImage;
    this.addTopicLayout = addTopicLayout;
    this.addTopicText = addTopicText;
    this.myTopicsText = myTopicsText;
    this.sortImage = sortImage;
    this.sortText = sortText;
    this.startExploringDescription = startExploringDescription;
    this.startExploringLayout = startExploringLayout;
    this.startExploringText = startExploringText;
    this.topicChipGroup = topicChipGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, leaving the caller to add getRoot() to a hierarchy.
   */
  @NonNull
  public static ViewLearningAddTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; otherwise parent.addView throws.
   */
  @NonNull
  public static ViewLearningAddTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is added at most once, by the check below, while parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.view_learning_add_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If addTopicText and sortImage are both missing, the lookups stop at addTopicText and the
   * message names only that id, because sortImage is checked later.
   */
  @NonNull
  public static ViewLearningAddTopicBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.addTopicButtonImage;
      ImageView addTopicButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (addTopicButtonImage == null) {
        break missingId;
      }

      id = R.id.addTopicButtonLayout;
      LinearLayout addTopicButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (addTopicButtonLayout == null) {
        break missingId;
      }

      id = R.id.addTopicButtonText;
      TextView addTopicButtonText = ViewBindings.findChildViewById(rootView, id);
      if (addTopicButtonText == null) {
        break missingId;
      }

      id = R.id.addTopicImage;
      ImageView addTopicImage = ViewBindings.findChildViewById(rootView, id);
      if (addTopicImage == null) {
        break missingId;
      }

      id = R.id.addTopicLayout;
      LinearLayout addTopicLayout = ViewBindings.findChildViewById(rootView, id);
      if (addTopicLayout == null) {
        break missingId;
      }

      id = R.id.addTopicText;
      TextView addTopicText = ViewBindings.findChildViewById(rootView, id);
      if (addTopicText == null) {
        break missingId;
      }

      id = R.id.myTopicsText;
      TextView myTopicsText = ViewBindings.findChildViewById(rootView, id);
      if (myTopicsText == null) {
        break missingId;
      }

      id = R.id.sortImage;
      ImageView sortImage = ViewBindings.findChildViewById(rootView, id);
      if (sortImage == null) {
        break missingId;
      }

      id = R.id.sortText;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.startExploringDescription;
      TextView startExploringDescription = ViewBindings.findChildViewById(rootView, id);
      if (startExploringDescription == null) {
        break missingId;
      }

      id = R.id.startExploringLayout;
      LinearLayout startExploringLayout = ViewBindings.findChildViewById(rootView, id);
      if (startExploringLayout == null) {
        break missingId;
      }

      id = R.id.startExploringText;
      TextView startExploringText = ViewBindings.findChildViewById(rootView, id);
      if (startExploringText == null) {
        break missingId;
      }

      id = R.id.topicChipGroup;
      ChipGroup topicChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (topicChipGroup == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found; a root of another type
      // throws ClassCastException here.
      return new ViewLearningAddTopicBinding((RelativeLayout) rootView, addTopicButtonImage,
          addTopicButtonLayout, addTopicButtonText, addTopicImage, addTopicLayout, addTopicText,
          myTopicsText, sortImage, sortText, startExploringDescription, startExploringLayout,
          startExploringText, topicChipGroup);
    }
    // id still holds the id of the failed lookup, because each step sets id before it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
