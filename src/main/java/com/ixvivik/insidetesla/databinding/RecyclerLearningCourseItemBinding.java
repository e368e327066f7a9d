/*
 * Inflates or wraps the recycler_learning_course_item layout and exposes its image, text and
 * progress views as typed final fields. Both inflate overloads end in bind. bind makes nine id
 * lookups in field-name order and uses the RelativeLayout root directly as contentLayout. The
 * private constructor runs only when every lookup succeeds, so every field of a returned holder is
 * non-null. Callers show getRoot in a list and fill the fields.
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

public final class RecyclerLearningCourseItemBinding implements ViewBinding {
  /**
   * Root of the bound layout; contentLayout is the same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView completedRequiredImage;

  @NonNull
  public final TextView completionText;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView itemTypeText;

  @NonNull
  public final View itemTypeView;

  /**
   * progressBackgroundView and progressFillView are plain Views looked up separately, so either
   * one missing fails bind on its own.
   */
  @NonNull
  public final View progressBackgroundView;

  @NonNull
  public final View progressFillView;

  @NonNull
  public final TextView timeCourseText;

  private RecyclerLearningCourseItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView completedRequiredImage, @NonNull TextView completionText,
      @NonNull ImageView contentImage, @NonNull RelativeLayout contentLayout,
      @NonNull TextView descriptionText, @NonNull TextView itemTypeText,
      @NonNull View itemTypeView, @NonNull View progressBackgroundView,
      @NonNull View progressFillView, @NonNull TextView timeCourseText) {
    this.rootView = rootView;
    this.completedRequiredImage = completedRequiredImage;
    this.completionText = completionText;
    this.contentImage = contentImage;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.itemTypeText = itemTypeText;
    this.itemTypeView = itemTypeView;
    this.progressBackgroundView = progressBackgroundView;
    this.progressFillView = progressFillView;
    this.timeCourseText = timeCourseText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes are held back until a container adds the view.
   */
  @NonNull
  public static RecyclerLearningCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLearningCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root suitable layout params while attach stays false, so the
    // RelativeLayout root is returned. addView attaches it and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_learning_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLearningCourseItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break from this block keeps id at the lookup that failed.
    missingId: {
      id = R.id.completedRequiredImage;
      ImageView completedRequiredImage = ViewBindings.findChildViewById(rootView, id);
      if (completedRequiredImage == null) {
        break missingId;
      }

      id = R.id.completionText;
      TextView completionText = ViewBindings.findChildViewById(rootView, id);
      if (completionText == null) {
        break missingId;
      }

      id = R.id.contentImage;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      // contentLayout is the root, so it is cast instead of searched. It runs after the first
      // three lookups, so a root of the wrong type throws ClassCastException only if those three
      // children exist.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.itemTypeText;
      TextView itemTypeText = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeText == null) {
        break missingId;
      }

      id = R.id.itemTypeView;
      View itemTypeView = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeView == null) {
        break missingId;
      }

      // The two progress views follow itemTypeView in field-name order. A layout missing both
      // itemTypeView and progressFillView therefore reports itemTypeView.
      id = R.id.progressBackgroundView;
      View progressBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (progressBackgroundView == null) {
        break missingId;
      }

      id = R.id.progressFillView;
      View progressFillView = ViewBindings.findChildViewById(rootView, id);
      if (progressFillView == null) {
        break missingId;
      }

      id = R.id.timeCourseText;
      TextView timeCourseText = ViewBindings.findChildViewById(rootView, id);
      if (timeCourseText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root is cast again for rootView, so
      // rootView and contentLayout refer to the same view.
      return new RecyclerLearningCourseItemBinding((RelativeLayout) rootView,
          completedRequiredImage, completionText, contentImage, contentLayout, descriptionText,
          itemTypeText, itemTypeView, progressBackgroundView, progressFillView, timeCourseText);
    }
    // The resource name is package:type/entry, e.g. "com.ixvivik.insidetesla:id/timeCourseText" when
    // that is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout without one of these ids fails at the inflate or bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
