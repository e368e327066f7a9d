/*
 * Maps fragment_pick_session onto fourteen typed child fields under a RelativeLayout root. These
 * include a RecyclerView of sessions, header and footer custom views, sort controls and a session
 * confirmation area inside a ScrollView. inflate produces the view tree and forwards it to bind.
 * bind resolves the children in a fixed order and either returns a binding whose fields are all
 * non-null or throws for the first one it cannot find. The fields are final and set once in the
 * private constructor, so an instance refers to one view tree for its whole life.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.FooterView;
import com.ixvivik.insidetesla.customViews.HeaderView;

public final class FragmentPickSessionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView availableSessionsTitle;

  @NonNull
  public final TextView courseDescription;

  @NonNull
  public final RecyclerView courseEventRecycler;

  @NonNull
  public final TextView courseIdText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final FooterView footerView;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final TextView noSessionsText;

  /**
   * This layout is found as a descendant of the root through its own id. It is therefore a
   * separate RelativeLayout from rootView, even though both have the same type.
   */
  @NonNull
  public final RelativeLayout pickSessionLayout;

  @NonNull
  public final LinearLayout sessionConfirmationLayout;

  @NonNull
  public final ScrollView sessionConfirmationScroll;

  @NonNull
  public final LinearLayout sortByLayout;

  @NonNull
  public final TextView sortByText;

  @NonNull
  public final ImageView sortImage;

  /**
   * The argument order must match the order in which bind passes the found views. Swapping two
   * arguments of the same type, such as two TextViews, would compile but bind the wrong views.
   */
  private FragmentPickSessionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView availableSessionsTitle, @NonNull TextView courseDescription,
      @NonNull RecyclerView courseEventRecycler, @NonNull TextView courseIdText,
      @NonNull TextView durationText, @NonNull FooterView footerView,
      @NonNull HeaderView headerView, @NonNull TextView noSessionsText,
      @NonNull RelativeLayout pickSessionLayout, @NonNull LinearLayout sessionConfirmationLayout,
      @NonNull ScrollView sessionConfirmationScroll, @NonNull LinearLayout sortByLayout,
      @NonNull TextView sortByText, @NonNull ImageView sortImage) {
    this.rootView = rootView;
    this.availableSessionsTitle = availableSessionsTitle;
    this.courseDescription = courseDescription;
    this.courseEventRecycler = courseEventRecycler;
    this.courseIdText = courseIdText;
    this.durationText = durationText;
    this.footerView = footerView;
    this.headerView = headerView;
    this.noSessionsText = noSessionsText;
    this.pickSessionLayout = pickSessionLayout;
    this.sessionConfirmationLayout = sessionConfirmationLayout;
    this.sessionConfirmationScroll = sessionConfirmationScroll;
    this.sortByLayout = sortByLayout;
    this.sortByText = sortByText;
    this.sortImage = sortImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no container from which to build
    // layout params until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the root itself while still using
    // parent for layout params. Attaching is done by hand below, and that step needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_pick_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickSessionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block.
    int id;
    // Every failed check jumps to the shared error code after this block. Only a pass through all
    // fourteen checks reaches the return.
    missingId: {
      id = R.id.availableSessionsTitle;
      TextView availableSessionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (availableSessionsTitle == null) {
        break missingId;
      }

      id = R.id.courseDescription;
      TextView courseDescription = ViewBindings.findChildViewById(rootView, id);
      if (courseDescription == null) {
        break missingId;
      }

      id = R.id.courseEventRecycler;
      RecyclerView courseEventRecycler = ViewBindings.findChildViewById(rootView, id);
      if (courseEventRecycler == null) {
        break missingId;
      }

      id = R.id.courseIdText;
      TextView courseIdText = ViewBindings.findChildViewById(rootView, id);
      if (courseIdText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.footerView;
      // The lookup's generic result is cast to the variable's type. A view that has this id but is
      // not a FooterView therefore fails with ClassCastException instead of producing null.
      FooterView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.noSessionsText;
      TextView noSessionsText = ViewBindings.findChildViewById(rootView, id);
      if (noSessionsText == null) {
        break missingId;
      }

      id = R.id.pickSessionLayout;
      RelativeLayout pickSessionLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickSessionLayout == null) {
        break missingId;
      }

      id = R.id.sessionConfirmationLayout;
      LinearLayout sessionConfirmationLayout = ViewBindings.findChildViewById(rootView, id);
      if (sessionConfirmationLayout == null) {
        break missingId;
      }

      id = R.id.sessionConfirmationScroll;
      ScrollView sessionConfirmationScroll = ViewBindings.findChildViewById(rootView, id);
      if (sessionConfirmationScroll == null) {
        break missingId;
      }

      id = R.id.sortByLayout;
      LinearLayout sortByLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortByLayout == null) {
        break missingId;
      }

      id = R.id.sortByText;
      TextView sortByText = ViewBindings.findChildViewById(rootView, id);
      if (sortByText == null) {
        break missingId;
      }

      id = R.id.sortImage;
      ImageView sortImage = ViewBindings.findChildViewById(rootView, id);
      if (sortImage == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout.
      return new FragmentPickSessionBinding((RelativeLayout) rootView, availableSessionsTitle,
          courseDescription, courseEventRecycler, courseIdText, durationText, footerView, headerView,
          noSessionsText, pickSessionLayout, sessionConfirmationLayout, sessionConfirmationScroll,
          sortByLayout, sortByText, sortImage);
    }
    // For example, if sortByText is absent, id was last set to R.id.sortByText, so the exception
    // names sortByText and sortImage is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
