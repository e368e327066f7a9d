package com.ixvivik.insidetesla.extension;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;

//used to init/set default views for when Recycler Adapter runs into a view type its not familiar with
public class UnknownItemViewHolder extends RecyclerView.ViewHolder {
	private final TextView unknownText;

	public UnknownItemViewHolder(@NonNull View itemView) {
		super(itemView);
		unknownText = itemView.findViewById(R.id.unknownText);
	}

	/**
	 * A null or empty text leaves whatever the layout already shows.
	 */
	public void bind(String text) {
		if (text != null && !text.isEmpty()) {
			unknownText.setText(text);
		}
	}
}
