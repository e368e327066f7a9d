/*
 * Inflates or wraps the add-topics layout and exposes its header, footer, drop-down, recycler and
 * info text as typed fields, with a RelativeLayout as the root. Both inflate overloads end in
 * bind. bind resolves each child by id in a fixed order and then either builds the binding or
 * throws, naming the first id it could not find. Once built, the fields hold the views found at
 * bind time and are not looked up again.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.DropDownView;
import com.ixvivik.insidetesla.customViews.FooterView;
import com.ixvivik.insidetesla.customViews.HeaderView;

public final class FragmentAddTopicsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FooterView footerView;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final DropDownView topicDropDown;

  @NonNull
  public final RecyclerView topicRecycler;

  @NonNull
  public final TextView topicsInfoText;

  private FragmentAddTopicsBinding(@NonNull RelativeLayout rootView, @NonNull FooterView footerView,
      @NonNull HeaderView headerView, @NonNull DropDownView topicDropDown,
      @NonNull RecyclerView topicRecycler, @NonNull TextView topicsInfoText) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.headerView = headerView;
    this.topicDropDown = topicDropDown;
    this.topicRecycler = topicRecycler;
    this.topicsInfoText = topicsInfoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the
    // parent's type while leaving the add to the next step. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_add_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddTopicsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.footerView;
      FooterView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.topicDropDown;
      DropDownView topicDropDown = ViewBindings.findChildViewById(rootView, id);
      if (topicDropDown == null) {
        break missingId;
      }

      id = R.id.topicRecycler;
      RecyclerView topicRecycler = ViewBindings.findChildViewById(rootView, id);
      if (topicRecycler == null) {
        break missingId;
      }

      id = R.id.topicsInfoText;
      TextView topicsInfoText = ViewBindings.findChildViewById(rootView, id);
      if (topicsInfoText == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the cast throws ClassCastException if
      // the view given is not a RelativeLayout.
      return new FragmentAddTopicsBinding((RelativeLayout) rootView, footerView, headerView,
          topicDropDown, topicRecycler, topicsInfoText);
    }
    // id still holds the last id tried, which is the one whose lookup came back null, so
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
