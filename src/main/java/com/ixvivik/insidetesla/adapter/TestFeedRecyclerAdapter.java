/*
 * Shows a list of Twoot posts in a RecyclerView with one row layout per post, and sends taps on a
 * row's like area, reply area, image and body to the OnItemClickListener given at construction.
 * updateData replaces the whole list and lets DiffUtil work out which rows changed, so callers
 * pass in a new list rather than editing the current one. Each bind rewrites every part of a
 * recycled ViewHolderPost: texts, counts, avatar, optional post image, like styling and click
 * handlers. Nothing from the post a row showed before carries over.
 */
package com.ixvivik.insidetesla.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ConfigHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.ImageHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.test.Twoot;

import java.util.Collections;
import java.util.List;

public class TestFeedRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Starts as an immutable empty list, so getItemCount is 0 and the first updateData reports
     * every post as an insertion. After that it holds the caller's list reference as passed.
     */
    private List<Twoot> itemList = Collections.emptyList();
    private final OnItemClickListener listener;

    public TestFeedRecyclerAdapter(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_feed_post_item, parent, false); // Inflate the layout
        return new ViewHolderPost(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // This cast holds for every holder because onCreateViewHolder ignores viewType and only
        // builds ViewHolderPost.
        ViewHolderPost holderPost = (ViewHolderPost) holder;
        // The like click handler reads the adapter position at click time, so it stays correct if
        // rows move without a rebind.
        holderPost.bind(itemList.get(position), position, listener);
    }

    /**
     * The order matters: the diff is computed while this.itemList still holds the old rows, then
     * the field is swapped, and only then are updates dispatched. When the RecyclerView reacts by
     * asking for counts or binding rows, it already sees the new list. calculateDiff runs on the
     * calling thread.
     */
    public void updateData(List<Twoot> itemList)
    {
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.itemList, itemList));
        this.itemList = itemList;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount()
    {
        return itemList.size();
    }

    public interface OnItemClickListener
    {
        /**
         * The adapter always passes true for postLike; position is the adapter position at click time.
         */
        void onLikeClick(boolean postLike, int position);

        void onCommentClick(int postId);

        void onImageClick();

        void onItemClick();

        void onHashtagClick(String hashtag);
    }

    /////////////////////////////////////////
    // ViewHolder
    /////////////////////////////////////////

    static class ViewHolderPost extends RecyclerView.ViewHolder
    {
        // Avatar
        private final ShapeableImageView avatarImage;

        // Feed
        private final TextView fullNameText;
        private final TextView dateAgoText;
        private final TextView emailText;
        private final TextView postBodyText;
        private final ShapeableImageView postImage;

        // Options
        private final LinearLayout likeLayout;
        private final ImageView likeImage;
        private final TextView likeCount;
        private final LinearLayout replyLayout;
        private final ImageView commentImage;
        private final TextView commentCount;

        ViewHolderPost(View view)
        {
            super(view);

            avatarImage = view.findViewById(R.id.avatarImage);
            fullNameText = view.findViewById(R.id.fullNameText);
            dateAgoText = view.findViewById(R.id.dateAgoText);
            emailText = view.findViewById(R.id.emailText);
            postBodyText = view.findViewById(R.id.postBodyText);
            postImage = view.findViewById(R.id.postImage);

            likeLayout = view.findViewById(R.id.likeLayout);
            likeImage = view.findViewById(R.id.likeImage);
            likeCount = view.findViewById(R.id.likeCount);

            replyLayout = view.findViewById(R.id.replyLayout);
            commentImage = view.findViewById(R.id.commentImage);
            commentCount = view.findViewById(R.id.commentCount);
        }

        /**
         * Takes its Context from the row view, so image loading and color lookups use the Context
         * the row was inflated with.
         */
        void bind(Twoot item, int position, OnItemClickListener listener)
        {
            Context context = itemView.getContext();

            fullNameText.setText(item.fullName);
            dateAgoText.setText(item.dateCreated);
            emailText.setText(item.email);
            postBodyText.setText(item.body);

            // Like and Comment Count
            likeCount.setText(String.valueOf(StringHelper.decimalFormat(item.likeCount)));
            commentCount.setText(String.valueOf(StringHelper.decimalFormat(item.commentCount)));

            // Load Image
            ImageHelper.loadImageViewWithUrl(context, ConfigHelper.stageCheck("https://api.example/") + "employeeprocess/GetEmployeeThumbnail/" + item.employeeId, avatarImage, false, R.drawable.ic_user_circle_fill);

            // The post image shows only for a non-null, non-empty imageUrl; an empty string takes
            // the else branch.
            if (item.imageUrl != null && !item.imageUrl.isEmpty())
            {
                postImage.setVisibility(View.VISIBLE);
                // getDimension returns pixels as a float and the cast drops the fraction, so a
                // dimension that resolves to 27.5 px gives a 27 px radius on all four corners.
                int cornerRadius = (int) context.getResources().getDimension(R.dimen.corner_radius_10);
                ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel().toBuilder()
                        .setTopLeftCorner(CornerFamily.ROUNDED, cornerRadius)
                        .setTopRightCorner(CornerFamily.ROUNDED, cornerRadius)
                        .setBottomLeftCorner(CornerFamily.ROUNDED, cornerRadius)
                        .setBottomRightCorner(CornerFamily.ROUNDED, cornerRadius)
                        .build();

                postImage.setShapeAppearanceModel(shapeAppearanceModel);

                // Load Image
                ImageHelper.loadImageViewWithUrl(context, item.imageUrl, postImage, 425, 237);
            }
            else
            {
                // This branch must run on every bind without an image, because a recycled holder
                // may still show the previous post's picture.
                postImage.setVisibility(View.GONE);
            }

            // Click Listener
            likeLayout.setOnClickListener(v -> {
                int currentPosition = getAdapterPosition();
                // NO_POSITION means the row is no longer bound to a usable adapter position, so
                // the tap is dropped instead of reporting an index that no longer fits.
                if (currentPosition != RecyclerView.NO_POSITION)
                {
                    listener.onLikeClick(true, currentPosition);
                }
            });
            // These lambdas capture this bind's item, and setting them again on each bind replaces
            // the previous post's handlers. A comment tap therefore reports the postId currently
            // shown.
            replyLayout.setOnClickListener(v -> listener.onCommentClick(item.postId));
            postImage.setOnClickListener(v -> listener.onImageClick());
            itemView.setOnClickListener(v -> listener.onItemClick());

            // Both branches set the icon and the count color, since a recycled row that showed a
            // liked post would otherwise keep its red icon.
            if (item.isLiked)
            {
                likeImage.setImageResource(R.drawable.ic_fire_test_red);
                likeCount.setTextColor(ContextCompat.getColor(context, R.color.dark_foreground_high_contrast));
            }
            else
            {
                likeImage.setImageResource(R.drawable.ic_fire_test);
                likeCount.setTextColor(ContextCompat.getColor(context, R.color.dark_foreground_low_contrast));
            }
        }
    }
}
