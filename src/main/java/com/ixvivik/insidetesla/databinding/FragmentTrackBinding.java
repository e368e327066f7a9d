/*
 * Holds typed references for the fragment_track layout, whose root is a ScrollView. Four of its
 * entries are included layouts: bind finds each include by id, hands it to that layout's own
 * binding class and stores the nested binding. The remaining two are plain TextViews. inflate
 * builds the tree and calls bind, which either returns a fully populated binding or throws naming
 * the first id it could not find.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class FragmentTrackBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it receives to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ViewTrackPunchBinding includePunchViewLayout;

  /**
   * Three fields share this binding type because three includes reuse one item layout. Each is
   * bound from its own include view, so their children are separate views.
   */
  @NonNull
  public final RecyclerFeatureAdjustableItemBinding includeScheduleLayout;

  @NonNull
  public final RecyclerFeatureAdjustableItemBinding includeTimeOffLayout;

  @NonNull
  public final RecyclerFeatureAdjustableItemBinding includeTimecardLayout;

  @NonNull
  public final TextView testView1;

  @NonNull
  public final TextView testView2;

  private FragmentTrackBinding(@NonNull ScrollView rootView,
      @NonNull ViewTrackPunchBinding includePunchViewLayout,
      @NonNull RecyclerFeatureAdjustableItemBinding includeScheduleLayout,
      @NonNull RecyclerFeatureAdjustableItemBinding includeTimeOffLayout,
      @NonNull RecyclerFeatureAdjustableItemBinding includeTimecardLayout,
      @NonNull TextView testView1, @NonNull TextView testView2) {
    this.rootView = rootView;
    this.includePunchViewLayout = includePunchViewLayout;
    this.includeScheduleLayout = includeScheduleLayout;
    this.includeTimeOffLayout = includeTimeOffLayout;
    this.includeTimecardLayout = includeTimecardLayout;
    this.testView1 = testView1;
    this.testView2 = testView2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only for layout params; attaching is done below by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each include is looked up as a plain View, since its type is set by the included layout,
      // and checked for null before being bound.
      id = R.id.includePunchViewLayout;
      View includePunchViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (includePunchViewLayout == null) {
        break missingId;
      }
      ViewTrackPunchBinding binding_includePunchViewLayout = ViewTrackPunchBinding.bind(includePunchViewLayout);

      id = R.id.includeScheduleLayout;
      View includeScheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeScheduleLayout == null) {
        break missingId;
      }
      // Binding happens as soon as each include is found, so a nested bind runs before later ids
      // in this method are checked.
      RecyclerFeatureAdjustableItemBinding binding_includeScheduleLayout = RecyclerFeatureAdjustableItemBinding.bind(includeScheduleLayout);

      id = R.id.includeTimeOffLayout;
      View includeTimeOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTimeOffLayout == null) {
        break missingId;
      }
      RecyclerFeatureAdjustableItemBinding binding_includeTimeOffLayout = RecyclerFeatureAdjustableItemBinding.bind(includeTimeOffLayout);

      id = R.id.includeTimecardLayout;
      View includeTimecardLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTimecardLayout == null) {
        break missingId;
      }
      RecyclerFeatureAdjustableItemBinding binding_includeTimecardLayout = RecyclerFeatureAdjustableItemBinding.bind(includeTimecardLayout);

      id = R.id.testView1;
      TextView testView1 = ViewBindings.findChildViewById(rootView, id);
      if (testView1 == null) {
        break missingId;
      }

      id = R.id.testView2;
      TextView testView2 = ViewBindings.findChildViewById(rootView, id);
      if (testView2 == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the root must be a ScrollView or this cast
      // fails.
      return new FragmentTrackBinding((ScrollView) rootView, binding_includePunchViewLayout,
          binding_includeScheduleLayout, binding_includeTimeOffLayout, binding_includeTimecardLayout,
          testView1, testView2);
    }
    // The failed id is turned into its resource name for the message, for example one ending in
    // id/testView2 if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
