/*
 * Binds a section header row whose LinearLayout root also serves as sectionLayout, with title and
 * subtitle texts inside. Both inflate overloads end in bind. bind checks sectionSubtitle and then
 * sectionTitle, and either throws with the missing child's resource name or returns a holder whose
 * root and sectionLayout are one object.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerLearningSectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final TextView sectionSubtitle;

  @NonNull
  public final TextView sectionTitle;

  private RecyclerLearningSectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sectionLayout, @NonNull TextView sectionSubtitle,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionLayout = sectionLayout;
    this.sectionSubtitle = sectionSubtitle;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLearningSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLearningSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params matching that
    // parent's type; the flag then decides whether the root is added.
    View root = inflater.inflate(R.layout.recycler_learning_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLearningSectionItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    missingId: {
      // Taken from the root rather than looked up, so this step never yields a missing-view error,
      // only a ClassCastException for a root that is not a LinearLayout.
      LinearLayout sectionLayout = (LinearLayout) rootView;

      id = R.id.sectionSubtitle;
      TextView sectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionSubtitle == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new RecyclerLearningSectionItemBinding((LinearLayout) rootView, sectionLayout, sectionSubtitle,
          sectionTitle);
    }
    // Reached only via break. If sectionSubtitle is missing, id still holds that id and
    // sectionTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
