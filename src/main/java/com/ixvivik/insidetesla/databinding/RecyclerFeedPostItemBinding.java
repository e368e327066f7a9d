/*
 * Holds typed references to the views of the feed post row so callers do not look them up again.
 * inflate builds the row from R.layout.recycler_feed_post_item, adds it to a parent if asked, and
 * passes it to bind. bind finds each of the twelve required child views by id and only then calls
 * the private constructor, so every instance has all its public fields set. getRoot returns the
 * top LinearLayout, which the caller places in a list or screen.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.ixvivik.insidetesla.R;

public final class RecyclerFeedPostItemBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is typed as LinearLayout because bind casts the
   * inflated root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final TextView dateAgoText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView fullNameText;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final TextView postBodyText;

  @NonNull
  public final ShapeableImageView postImage;

  @NonNull
  public final LinearLayout replyLayout;

  /**
   * Private, so bind is the only way to create an instance, and each field stored here has already
   * passed its null check there.
   */
  private RecyclerFeedPostItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull TextView commentCount,
      @NonNull ImageView commentImage, @NonNull TextView dateAgoText, @NonNull TextView emailText,
      @NonNull TextView fullNameText, @NonNull TextView likeCount, @NonNull ImageView likeImage,
      @NonNull LinearLayout likeLayout, @NonNull TextView postBodyText,
      @NonNull ShapeableImageView postImage, @NonNull LinearLayout replyLayout) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.commentCount = commentCount;
    this.commentImage = commentImage;
    this.dateAgoText = dateAgoText;
    this.emailText = emailText;
    this.fullNameText = fullNameText;
    this.likeCount = likeCount;
    this.likeImage = likeImage;
    this.likeLayout = likeLayout;
    this.postBodyText = postBodyText;
    this.postImage = postImage;
    this.replyLayout = replyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and the row is not attached
   * anywhere.
   */
  @NonNull
  public static RecyclerFeedPostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFeedPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent is used only to build layout params and the
    // row is added by hand below. That addView call needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_feed_post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the row is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static RecyclerFeedPostItemBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it names the first view that could not be
    // found.
    int id;
    // Labeled block: a failed lookup breaks out to the error path that follows the block. The
    // return at the end of the block is reached only when all twelve lookups succeed.
    missingId: {
      id = R.id.avatarImage;
      // findChildViewById searches below rootView. The lookups run in field order, so a layout
      // missing both commentCount and postImage reports commentCount.
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.commentCount;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.commentImage;
      ImageView commentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.dateAgoText;
      TextView dateAgoText = ViewBindings.findChildViewById(rootView, id);
      if (dateAgoText == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.fullNameText;
      TextView fullNameText = ViewBindings.findChildViewById(rootView, id);
      if (fullNameText == null) {
        break missingId;
      }

      id = R.id.likeCount;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.likeImage;
      ImageView likeImage = ViewBindings.findChildViewById(rootView, id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.likeLayout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.postBodyText;
      TextView postBodyText = ViewBindings.findChildViewById(rootView, id);
      if (postBodyText == null) {
        break missingId;
      }

      id = R.id.postImage;
      ShapeableImageView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      LinearLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout. Any other root type fails
      // here with a ClassCastException, not with the missing-view error.
      return new RecyclerFeedPostItemBinding((LinearLayout) rootView, avatarImage, commentCount,
          commentImage, dateAgoText, emailText, fullNameText, likeCount, likeImage, likeLayout,
          postBodyText, postImage, replyLayout);
    }
    // getResourceName turns the numeric id into its package-qualified name, such as
    // com.ixvivik.insidetesla:id/likeLayout, so the message names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
