/*
 * Wraps the badge tutorial layout: a ConstraintLayout root containing a header, a title and
 * description text, a next button, a page indicator and a ViewPager. Callers get an instance from
 * inflate, which inflates fragment_badge_tutorial and hands the result to bind. They can also call
 * bind directly when the view tree already exists. bind verifies the six children in order and
 * passes them to the private constructor, the sole way to create the object.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.HeaderView;
import com.ixvivik.insidetesla.customViews.PageIndicator;

public final class FragmentBadgeTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final TextView instructionDescription;

  @NonNull
  public final TextView instructionTitle;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final PageIndicator pageIndicator;

  @NonNull
  public final ViewPager tutorialPager;

  private FragmentBadgeTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderView headerView, @NonNull TextView instructionDescription,
      @NonNull TextView instructionTitle, @NonNull Button nextButton,
      @NonNull PageIndicator pageIndicator, @NonNull ViewPager tutorialPager) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.instructionDescription = instructionDescription;
    this.instructionTitle = instructionTitle;
    this.nextButton = nextButton;
    this.pageIndicator = pageIndicator;
    this.tutorialPager = tutorialPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBadgeTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBadgeTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_badge_tutorial, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBadgeTutorialBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error can name the first missing view.
    int id;
    // If two views are missing, for example instructionTitle and pageIndicator, the break happens
    // at instructionTitle and that name is in the message, because pageIndicator is never looked
    // up.
    missingId: {
      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.instructionDescription;
      TextView instructionDescription = ViewBindings.findChildViewById(rootView, id);
      if (instructionDescription == null) {
        break missingId;
      }

      id = R.id.instructionTitle;
      TextView instructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructionTitle == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      PageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.tutorialPager;
      ViewPager tutorialPager = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPager == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; none is null here because each null
      // case has already left the block.
      return new FragmentBadgeTutorialBinding((ConstraintLayout) rootView, headerView,
          instructionDescription, instructionTitle, nextButton, pageIndicator, tutorialPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
