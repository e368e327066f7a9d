/*
 * Inflates the course-lite row layout and holds typed references to its title text and image, so
 * callers skip repeated view lookups. Both inflate overloads lead into bind. bind looks up each
 * required child by id and either builds the holder or throws, naming the first child it could not
 * find.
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

/**
 * Instances exist only through bind, because the constructor is private, so every field is
 * non-null once a holder is built.
 */
public final class RecyclerLearningCourseLiteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView courseTitle;

  @NonNull
  public final ImageView requiredImage;

  private RecyclerLearningCourseLiteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView courseTitle, @NonNull ImageView requiredImage) {
    this.rootView = rootView;
    this.courseTitle = courseTitle;
    this.requiredImage = requiredImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLearningCourseLiteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLearningCourseLiteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from
    // parent without adding the view. Attaching is done separately below, and a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.recycler_learning_course_lite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLearningCourseLiteItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.courseTitle;
      TextView courseTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseTitle == null) {
        break missingId;
      }

      id = R.id.requiredImage;
      ImageView requiredImage = ViewBindings.findChildViewById(rootView, id);
      if (requiredImage == null) {
        break missingId;
      }

      return new RecyclerLearningCourseLiteItemBinding((ConstraintLayout) rootView, courseTitle,
          requiredImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
