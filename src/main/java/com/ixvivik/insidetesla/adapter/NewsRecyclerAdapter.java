/*
 * Lists news items in a RecyclerView, each row showing a headline, a formatted date and a
 * thumbnail loaded with Picasso, and reports a tapped item to the listener. updateData diffs the
 * old and new lists with DiffCallbackHelper, replaces the list and dispatches the changes. Each
 * rebind then runs ViewHolder.bind, which loads or clears the image, parses the item's date string
 * and sets the click handler.
 */
package com.ixvivik.insidetesla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.news.NewsItem;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class NewsRecyclerAdapter extends RecyclerView.Adapter<NewsRecyclerAdapter.ViewHolder>{
	/**
	 * Empty until updateData, so no rows show at first.
	 */
	private List<NewsItem> newsItemList = Collections.emptyList();
	private OnItemClickListener listener;

	public interface OnItemClickListener {
		void onItemClicked(NewsItem item);
	}

	public NewsRecyclerAdapter(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_news_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.bind(newsItemList.get(position), listener);
	}

	public void updateData(List<NewsItem> newsItemList) {
		final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.newsItemList, newsItemList));
		this.newsItemList = newsItemList;
		diffResult.dispatchUpdatesTo(this);
	}

	@Override
	public int getItemCount() {
		return newsItemList.size();
	}


	static class ViewHolder extends RecyclerView.ViewHolder {
		private TextView newsHeadlineText;
		private TextView newsDateText;
		private ImageView newsThumbnailImage;

		ViewHolder(View itemView) {
			super(itemView);
			newsHeadlineText = itemView.findViewById(R.id.newsHeadlineText);
			newsDateText = itemView.findViewById(R.id.newsDateText);
			newsThumbnailImage = itemView.findViewById(R.id.newsThumbnailImage);
		}

		void bind(final NewsItem item, final OnItemClickListener listener) {
			// Without an image URL the thumbnail is cleared, so a recycled row does not keep the
			// thumbnail of whatever item it showed before.
			if (StringHelper.hasValue(item.imageUrl)) {
				// Picasso loads asynchronously. A new load into the same ImageView supersedes any
				// request still pending for it, so a fast-scrolled row ends up with its latest
				// item's image.
				Picasso.get().load(item.imageUrl).into(newsThumbnailImage);
			} else {
				Picasso.get().cancelRequest(newsThumbnailImage);
				newsThumbnailImage.setImageDrawable(null);
			}

			// This is the fallback value. If the parse below fails, this current time stays and
			// the row shows today's date.
			DateTime createdDate = new DateTime();

			newsHeadlineText.setText(item.title);
			try {
				// The pattern expects date-time text with milliseconds and a numeric zone offset.
				// A string of any other shape makes the parse throw, the exception is swallowed,
				// and the fallback is kept.
				createdDate = DateTime.parse(item.createdDateTimePst, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
			} catch (Exception ignored) {}

			// The date is printed as an abbreviated weekday, an unpadded day of month, an
			// abbreviated month and a four-digit year.
			newsDateText.setText(createdDate.toString("EEE, d MMM yyyy"));

			// The listener is replaced on each bind, so a recycled row reports its current item.
			itemView.setOnClickListener(view -> listener.onItemClicked(item));
		}
	}
}
