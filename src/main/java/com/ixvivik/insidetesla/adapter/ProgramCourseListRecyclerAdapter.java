/*
 * Shows a learning program's courses as a list with one row type, where each row has a title, a
 * duration and a check mark shown only for completed courses. updateData diffs in new
 * LearningContent lists, and a tap on a row hands the whole item to the listener given at
 * construction.
 */
package com.ixvivik.insidetesla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.model.learning.LearningContent;

import java.util.Collections;
import java.util.List;

public class ProgramCourseListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LearningContent> itemList = Collections.emptyList();
    private final OnItemClickListener listener;

    /**
     * Holds the three views of one course row; they are looked up once here and styled with
     * foreground and low-contrast colors.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView completionImage;
        TextView courseName;
        TextView courseDuration;

        ViewHolder(View itemView) {
            super(itemView);

            completionImage = itemView.findViewById(R.id.completionImage);
            courseName = itemView.findViewById(R.id.courseName);
            courseDuration = itemView.findViewById(R.id.courseDuration);

            // APPLY STYLE
            courseName.setTextColor(ColorHelper.foreground());
            courseName.setTextSize(TextSizeHelper.normal());

            courseDuration.setTextColor(ColorHelper.foregroundLowContrast());
            courseDuration.setTextSize(TextSizeHelper.small());
        }

        /**
         * Title and duration are read from the metaData map under the keys "Title" and "Duration".
         * The check icon is loaded on each bind and shown only at 100 percent or more: 99 keeps it
         * hidden and 100 shows it. INVISIBLE rather than GONE keeps the icon's space, so rows keep
         * the same layout whether or not the course is done.
         */
        void bind(final LearningContent item, final OnItemClickListener listener) {
            Picasso.get().load(R.drawable.ic_check_green).into(completionImage);
            courseName.setText(item.metaData.get("Title"));
            courseDuration.setText(item.metaData.get("Duration"));
            itemView.setOnClickListener((v) -> listener.onItemClick(item));

            // Check Completion
            if (item.learnerProgress == null) {
                // A missing progress record counts as not completed.
                completionImage.setVisibility(View.INVISIBLE);
            } else {
                if (item.learnerProgress.percentageComplete < 100) {
                    completionImage.setVisibility(View.INVISIBLE);
                } else {
                    completionImage.setVisibility(View.VISIBLE);
                }
            }
        }    }

    public interface OnItemClickListener {
        void onItemClick(LearningContent item);
    }

    public ProgramCourseListRecyclerAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one row type, so viewType is ignored.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_learning_program_course, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = ((ViewHolder) holder);
        viewHolder.bind(itemList.get(position), listener);
    }

    /**
     * The diff is computed against the current list before it is replaced; only then are the
     * changes dispatched to the adapter.
     */
    public void updateData(List<LearningContent> newItemList) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.itemList, newItemList));
        this.itemList = newItemList;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

}
