/*
 * Binds fragment_course_detail, whose root is a LinearLayout, to fourteen views: twelve TextViews,
 * one ImageView and a ChipCloud. Both inflate overloads funnel into bind. bind checks each id in
 * field order and either returns a fully populated binding or throws a NullPointerException naming
 * the first id it couldn't find. The binding keeps no state beyond these final references.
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

import com.adroitandroid.chipcloud.ChipCloud;
import com.ixvivik.insidetesla.R;

public final class FragmentCourseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailDescription1;

  @NonNull
  public final TextView detailDescription2;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final TextView dueDateText;

  @NonNull
  public final TextView dueDateTitle;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView expirationText;

  @NonNull
  public final TextView expirationTitle;

  @NonNull
  public final TextView supportEmail;

  @NonNull
  public final ImageView supportImage;

  @NonNull
  public final TextView supportName;

  @NonNull
  public final TextView supportTitle;

  /**
   * A library view type from a separate package. Because the lookup's generic return is cast on
   * assignment, a view with this id but another class throws ClassCastException rather than
   * yielding null.
   */
  @NonNull
  public final ChipCloud tagView;

  @NonNull
  public final TextView topicsCoveredTitle;

  /**
   * Private and called only from bind. All fifteen arguments are non-null there, since each null
   * lookup breaks out before this call.
   */
  private FragmentCourseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailDescription1, @NonNull TextView detailDescription2,
      @NonNull TextView detailTitle, @NonNull TextView dueDateText, @NonNull TextView dueDateTitle,
      @NonNull TextView durationText, @NonNull TextView expirationText,
      @NonNull TextView expirationTitle, @NonNull TextView supportEmail,
      @NonNull ImageView supportImage, @NonNull TextView supportName, @NonNull TextView supportTitle,
      @NonNull ChipCloud tagView, @NonNull TextView topicsCoveredTitle) {
    this.rootView = rootView;
    this.detailDescription1 = detailDescription1;
    this.detailDescription2 = detailDescription2;
    this.detailTitle = detailTitle;
    this.dueDateText = dueDateText;
    this.dueDateTitle = dueDateTitle;
    this.durationText = durationText;
    this.expirationText = expirationText;
    this.expirationTitle = expirationTitle;
    this.supportEmail = supportEmail;
    this.supportImage = supportImage;
    this.supportName = supportName;
    this.supportTitle = supportTitle;
    this.tagView = tagView;
    this.topicsCoveredTitle = topicsCoveredTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attachment waits
    // until after inflation.
    View root = inflater.inflate(R.layout.fragment_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The success path returns inside this block, so the code after it runs only when a view is
    // missing.
    missingId: {
      // The order here decides which id is named when several are missing: detailDescription1 is
      // checked first and topicsCoveredTitle last.
      id = R.id.detailDescription1;
      TextView detailDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (detailDescription1 == null) {
        break missingId;
      }

      id = R.id.detailDescription2;
      TextView detailDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (detailDescription2 == null) {
        break missingId;
      }

      id = R.id.detailTitle;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.dueDateText;
      TextView dueDateText = ViewBindings.findChildViewById(rootView, id);
      if (dueDateText == null) {
        break missingId;
      }

      id = R.id.dueDateTitle;
      TextView dueDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dueDateTitle == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.expirationText;
      TextView expirationText = ViewBindings.findChildViewById(rootView, id);
      if (expirationText == null) {
        break missingId;
      }

      id = R.id.expirationTitle;
      TextView expirationTitle = ViewBindings.findChildViewById(rootView, id);
      if (expirationTitle == null) {
        break missingId;
      }

      id = R.id.supportEmail;
      TextView supportEmail = ViewBindings.findChildViewById(rootView, id);
      if (supportEmail == null) {
        break missingId;
      }

      id = R.id.supportImage;
      ImageView supportImage = ViewBindings.findChildViewById(rootView, id);
      if (supportImage == null) {
        break missingId;
      }

      id = R.id.supportName;
      TextView supportName = ViewBindings.findChildViewById(rootView, id);
      if (supportName == null) {
        break missingId;
      }

      id = R.id.supportTitle;
      TextView supportTitle = ViewBindings.findChildViewById(rootView, id);
      if (supportTitle == null) {
        break missingId;
      }

      id = R.id.tagView;
      // A missing tag view is reported only if every view checked before it was found.
      ChipCloud tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.topicsCoveredTitle;
      TextView topicsCoveredTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicsCoveredTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, after all ids have resolved. It throws
      // ClassCastException if rootView is some other type.
      return new FragmentCourseDetailBinding((LinearLayout) rootView, detailDescription1,
          detailDescription2, detailTitle, dueDateText, dueDateTitle, durationText, expirationText,
          expirationTitle, supportEmail, supportImage, supportName, supportTitle, tagView,
          topicsCoveredTitle);
    }
    // The resources come from the root view's context. getResourceName throws
    // Resources.NotFoundException if those resources don't know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
