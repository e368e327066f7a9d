/*
 * Binds the timecard filter layout's views: error and warning images, check boxes and labels for
 * missed and unapproved entries, and a nested binding for the included page header. inflate builds
 * the layout and calls bind. bind walks the eight required children in a fixed order, builds the
 * header binding from the included view's root, and throws on the first missing ID. The private
 * constructor therefore only ever receives non-null values.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class FragmentTimecardFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorImage;

  /**
   * A binding for the included page-header layout, not a view; the header's contents are reached
   * through its own fields.
   */
  @NonNull
  public final ViewPageHeaderLayoutBinding includePageHeaderLayout;

  @NonNull
  public final CheckBox missedCheckBox;

  @NonNull
  public final TextView missedText;

  @NonNull
  public final CheckBox unapprovedCheckBox;

  @NonNull
  public final TextView unapprovedDescText;

  @NonNull
  public final TextView unapprovedText;

  @NonNull
  public final ImageView warningImage;

  private FragmentTimecardFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView errorImage, @NonNull ViewPageHeaderLayoutBinding includePageHeaderLayout,
      @NonNull CheckBox missedCheckBox, @NonNull TextView missedText,
      @NonNull CheckBox unapprovedCheckBox, @NonNull TextView unapprovedDescText,
      @NonNull TextView unapprovedText, @NonNull ImageView warningImage) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.includePageHeaderLayout = includePageHeaderLayout;
    this.missedCheckBox = missedCheckBox;
    this.missedText = missedText;
    this.unapprovedCheckBox = unapprovedCheckBox;
    this.unapprovedDescText = unapprovedDescText;
    this.unapprovedText = unapprovedText;
    this.warningImage = warningImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimecardFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root is detached and the caller adds it to the
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimecardFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, serves only for the root's layout params during inflation; addView
    // below does the attaching and fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_timecard_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimecardFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID here, so a break leaves the ID of the first missing view for
    // the error message.
    missingId: {
      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.includePageHeaderLayout;
      // The include is located as a plain View first, so its absence is reported by its own ID
      // before any header binding is attempted.
      View includePageHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (includePageHeaderLayout == null) {
        break missingId;
      }
      // The header binding resolves the views inside the included layout from that layout's root.
      ViewPageHeaderLayoutBinding binding_includePageHeaderLayout = ViewPageHeaderLayoutBinding.bind(includePageHeaderLayout);

      id = R.id.missedCheckBox;
      CheckBox missedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (missedCheckBox == null) {
        break missingId;
      }

      id = R.id.missedText;
      TextView missedText = ViewBindings.findChildViewById(rootView, id);
      if (missedText == null) {
        break missingId;
      }

      id = R.id.unapprovedCheckBox;
      CheckBox unapprovedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (unapprovedCheckBox == null) {
        break missingId;
      }

      id = R.id.unapprovedDescText;
      TextView unapprovedDescText = ViewBindings.findChildViewById(rootView, id);
      if (unapprovedDescText == null) {
        break missingId;
      }

      id = R.id.unapprovedText;
      TextView unapprovedText = ViewBindings.findChildViewById(rootView, id);
      if (unapprovedText == null) {
        break missingId;
      }

      id = R.id.warningImage;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root is cast to the LinearLayout type
      // that getRoot returns.
      return new FragmentTimecardFilterBinding((LinearLayout) rootView, errorImage,
          binding_includePageHeaderLayout, missedCheckBox, missedText, unapprovedCheckBox,
          unapprovedDescText, unapprovedText, warningImage);
    }
    // Example: if missedText is missing while the views before it exist, id equals
    // R.id.missedText, the check-box lookups after it never run, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
