/*
 * Binds a learning session row of ten children under a RelativeLayout root. The children are
 * paired title and value texts for instructors, session name, site location and start date, plus
 * an item type text and a plain View. inflate creates the row and hands it to bind, which checks
 * all ten ids in a fixed order and builds the holder only when every one is found. Any miss stops
 * the search and raises an exception naming that id.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerLearningSessionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView instructorsText;

  @NonNull
  public final TextView instructorsTitle;

  @NonNull
  public final TextView itemTypeText;

  /**
   * Typed as plain View, so bind accepts any view class under this id and no cast can fail for it.
   */
  @NonNull
  public final View itemTypeView;

  @NonNull
  public final TextView sessionNameText;

  @NonNull
  public final TextView sessionNameTitle;

  @NonNull
  public final TextView siteLocationText;

  @NonNull
  public final TextView siteLocationTitle;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView startDateTitle;

  /**
   * Private, so the only way in is bind, which ensures none of the ten arguments is null.
   */
  private RecyclerLearningSessionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView instructorsText, @NonNull TextView instructorsTitle,
      @NonNull TextView itemTypeText, @NonNull View itemTypeView,
      @NonNull TextView sessionNameText, @NonNull TextView sessionNameTitle,
      @NonNull TextView siteLocationText, @NonNull TextView siteLocationTitle,
      @NonNull TextView startDateText, @NonNull TextView startDateTitle) {
    this.rootView = rootView;
    this.instructorsText = instructorsText;
    this.instructorsTitle = instructorsTitle;
    this.itemTypeText = itemTypeText;
    this.itemTypeView = itemTypeView;
    this.sessionNameText = sessionNameText;
    this.sessionNameTitle = sessionNameTitle;
    this.siteLocationText = siteLocationText;
    this.siteLocationTitle = siteLocationTitle;
    this.startDateText = startDateText;
    this.startDateTitle = startDateTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLearningSessionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLearningSessionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_learning_session_item, parent, false);
    // A true attach flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLearningSessionItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    // With ten sequential checks, a layout missing several ids reports only the earliest. For
    // example, if both itemTypeView and startDateTitle are lacking, the message names
    // itemTypeView, and fixing that reveals the next one.
    missingId: {
      id = R.id.instructorsText;
      // Searches the descendants of the root, not the root itself, so an id placed on the root
      // counts as missing; a root that is not a ViewGroup makes every lookup return null.
      TextView instructorsText = ViewBindings.findChildViewById(rootView, id);
      if (instructorsText == null) {
        break missingId;
      }

      id = R.id.instructorsTitle;
      TextView instructorsTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructorsTitle == null) {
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

      id = R.id.sessionNameText;
      TextView sessionNameText = ViewBindings.findChildViewById(rootView, id);
      if (sessionNameText == null) {
        break missingId;
      }

      id = R.id.sessionNameTitle;
      TextView sessionNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionNameTitle == null) {
        break missingId;
      }

      id = R.id.siteLocationText;
      TextView siteLocationText = ViewBindings.findChildViewById(rootView, id);
      if (siteLocationText == null) {
        break missingId;
      }

      id = R.id.siteLocationTitle;
      TextView siteLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (siteLocationTitle == null) {
        break missingId;
      }

      id = R.id.startDateText;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.startDateTitle;
      TextView startDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (startDateTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root cast is the last check and
      // needs a RelativeLayout.
      return new RecyclerLearningSessionItemBinding((RelativeLayout) rootView, instructorsText,
          instructorsTitle, itemTypeText, itemTypeView, sessionNameText, sessionNameTitle,
          siteLocationText, siteLocationTitle, startDateText, startDateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message is the fixed prefix followed by a
    // package:id/name string, such as one ending in id/startDateTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
