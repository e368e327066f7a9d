/*
 * Binds R.layout.fragment_inbox_type_picker: a LinearLayout root that holds one title text and
 * three parallel groups with the prefixes approval, groupInbox and myTasks. Each group is a
 * RelativeLayout, an ImageView and title, description and count TextViews. inflate builds the tree
 * and passes it to bind. bind resolves all sixteen children by id in field order and throws,
 * naming the first that is absent, so a binding is either complete or not created. The root must
 * be a LinearLayout.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class FragmentInboxTypePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five approval views share a prefix and differ only by suffix; the groupInbox and myTasks
   * groups below repeat the same five suffixes.
   */
  @NonNull
  public final TextView approvalCountText;

  @NonNull
  public final TextView approvalDescription;

  @NonNull
  public final ImageView approvalImage;

  @NonNull
  public final RelativeLayout approvalLayout;

  @NonNull
  public final TextView approvalTitle;

  /**
   * The groupInbox group uses the same five suffixes and view types as the approval group above.
   */
  @NonNull
  public final TextView groupInboxCountText;

  @NonNull
  public final TextView groupInboxDescription;

  @NonNull
  public final ImageView groupInboxImage;

  @NonNull
  public final RelativeLayout groupInboxLayout;

  @NonNull
  public final TextView groupInboxTitle;

  /**
   * The only child outside the three groups; in field order it sits between the groupInbox and
   * myTasks views.
   */
  @NonNull
  public final TextView inboxPickerTitle;

  /**
   * The myTasks group completes the set; it has the same five suffixes and types as the other two
   * groups.
   */
  @NonNull
  public final TextView myTasksCountText;

  @NonNull
  public final TextView myTasksDescription;

  @NonNull
  public final ImageView myTasksImage;

  @NonNull
  public final RelativeLayout myTasksLayout;

  @NonNull
  public final TextView myTasksTitle;

  /**
   * Many neighbouring parameters share the type TextView, so a swapped argument in the call from
   * bind would compile and bind the wrong view; keep this order in step with that call.
   */
  private FragmentInboxTypePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView approvalCountText, @NonNull TextView approvalDescription,
      @NonNull ImageView approvalImage, @NonNull RelativeLayout approvalLayout,
      @NonNull TextView approvalTitle, @NonNull TextView groupInboxCountText,
      @NonNull TextView groupInboxDescription, @NonNull ImageView groupInboxImage,
      @NonNull RelativeLayout groupInboxLayout, @NonNull TextView groupInboxTitle,
      @NonNull TextView inboxPickerTitle, @NonNull TextView myTasksCountText,
      @NonNull TextView myTasksDescription, @NonNull ImageView myTasksImage,
      @NonNull RelativeLayout myTasksLayout, @NonNull TextView myTasksTitle) {
    // Each assignment copies a reference that bind has already checked, which is why none of the
    // fields is nullable.
    this.rootView = rootView;
    this.approvalCountText = approvalCountText;
    this.approvalDescription = approvalDescription;
    this.approvalImage = approvalImage;
    this.approvalLayout = approvalLayout;
    this.approvalTitle = approvalTitle;
    this.groupInboxCountText = groupInboxCountText;
    this.groupInboxDescription = groupInboxDescription;
    this.groupInboxImage = groupInboxImage;
    this.groupInboxLayout = groupInboxLayout;
    this.groupInboxTitle = groupInboxTitle;
    this.inboxPickerTitle = inboxPickerTitle;
    this.myTasksCountText = myTasksCountText;
    this.myTasksDescription = myTasksDescription;
    this.myTasksImage = myTasksImage;
    this.myTasksLayout = myTasksLayout;
    this.myTasksTitle = myTasksTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboxTypePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxTypePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens below when
    // attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_inbox_type_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxTypePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checks stop at the first failure. Example: if both approvalImage and myTasksTitle are
      // missing, the third check breaks with id equal to R.id.approvalImage, and myTasksTitle is
      // never reached.
      id = R.id.approvalCountText;
      TextView approvalCountText = ViewBindings.findChildViewById(rootView, id);
      if (approvalCountText == null) {
        break missingId;
      }

      id = R.id.approvalDescription;
      TextView approvalDescription = ViewBindings.findChildViewById(rootView, id);
      if (approvalDescription == null) {
        break missingId;
      }

      id = R.id.approvalImage;
      ImageView approvalImage = ViewBindings.findChildViewById(rootView, id);
      if (approvalImage == null) {
        break missingId;
      }

      id = R.id.approvalLayout;
      RelativeLayout approvalLayout = ViewBindings.findChildViewById(rootView, id);
      if (approvalLayout == null) {
        break missingId;
      }

      id = R.id.approvalTitle;
      TextView approvalTitle = ViewBindings.findChildViewById(rootView, id);
      if (approvalTitle == null) {
        break missingId;
      }

      // The groupInbox lookups follow, in the same suffix order as the approval lookups: count
      // text, description, image, layout, title.
      id = R.id.groupInboxCountText;
      TextView groupInboxCountText = ViewBindings.findChildViewById(rootView, id);
      if (groupInboxCountText == null) {
        break missingId;
      }

      id = R.id.groupInboxDescription;
      TextView groupInboxDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupInboxDescription == null) {
        break missingId;
      }

      id = R.id.groupInboxImage;
      ImageView groupInboxImage = ViewBindings.findChildViewById(rootView, id);
      if (groupInboxImage == null) {
        break missingId;
      }

      id = R.id.groupInboxLayout;
      RelativeLayout groupInboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupInboxLayout == null) {
        break missingId;
      }

      id = R.id.groupInboxTitle;
      TextView groupInboxTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupInboxTitle == null) {
        break missingId;
      }

      // The standalone title is checked between the groupInbox and myTasks groups, matching the
      // field order.
      id = R.id.inboxPickerTitle;
      TextView inboxPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (inboxPickerTitle == null) {
        break missingId;
      }

      // The myTasks lookups come last. A failure here means every approval, groupInbox and title
      // view was already found.
      id = R.id.myTasksCountText;
      TextView myTasksCountText = ViewBindings.findChildViewById(rootView, id);
      if (myTasksCountText == null) {
        break missingId;
      }

      id = R.id.myTasksDescription;
      TextView myTasksDescription = ViewBindings.findChildViewById(rootView, id);
      if (myTasksDescription == null) {
        break missingId;
      }

      id = R.id.myTasksImage;
      ImageView myTasksImage = ViewBindings.findChildViewById(rootView, id);
      if (myTasksImage == null) {
        break missingId;
      }

      id = R.id.myTasksLayout;
      RelativeLayout myTasksLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTasksLayout == null) {
        break missingId;
      }

      id = R.id.myTasksTitle;
      TextView myTasksTitle = ViewBindings.findChildViewById(rootView, id);
      if (myTasksTitle == null) {
        break missingId;
      }

      // The arguments go in the constructor's parameter order; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new FragmentInboxTypePickerBinding((LinearLayout) rootView, approvalCountText,
          approvalDescription, approvalImage, approvalLayout, approvalTitle, groupInboxCountText,
          groupInboxDescription, groupInboxImage, groupInboxLayout, groupInboxTitle,
          inboxPickerTitle, myTasksCountText, myTasksDescription, myTasksImage, myTasksLayout,
          myTasksTitle);
    }
    // Example: a missing approvalTitle gives a message ending in the package:id/approvalTitle form
    // that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
