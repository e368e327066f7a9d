/*
 * Holds the program course row's views under a RelativeLayout root: a completion image and the
 * name and duration texts. inflate creates the row from its layout and passes it to bind. bind
 * checks completionImage, courseDuration and courseName in that order before calling the private
 * constructor.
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

public final class RecyclerLearningProgramCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView completionImage;

  @NonNull
  public final TextView courseDuration;

  @NonNull
  public final TextView courseName;

  private RecyclerLearningProgramCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView completionImage, @NonNull TextView courseDuration,
      @NonNull TextView courseName) {
    this.rootView = rootView;
    this.completionImage = completionImage;
    this.courseDuration = courseDuration;
    this.courseName = courseName;
  }

  /**
   * Returns the inflated or bound root unchanged. This is the view to add to a container, while
   * its children are reached through the public fields.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLearningProgramCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and lacks
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLearningProgramCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_learning_program_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLearningProgramCourseBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    // Each lookup writes id before searching, which keeps id matched to the child being tested
    // when a break jumps past the return.
    missingId: {
      id = R.id.completionImage;
      ImageView completionImage = ViewBindings.findChildViewById(rootView, id);
      if (completionImage == null) {
        break missingId;
      }

      id = R.id.courseDuration;
      TextView courseDuration = ViewBindings.findChildViewById(rootView, id);
      if (courseDuration == null) {
        break missingId;
      }

      id = R.id.courseName;
      TextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      return new RecyclerLearningProgramCourseBinding((RelativeLayout) rootView, completionImage,
          courseDuration, courseName);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to the root's
    // resources, which would replace the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
