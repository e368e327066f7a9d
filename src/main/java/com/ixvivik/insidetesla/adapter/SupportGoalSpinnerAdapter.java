package com.ixvivik.insidetesla.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.ixvivik.insidetesla.model.talent.Goal;

import java.util.List;

/** Goals shown by title, for the supporting goal spinner. */
public class SupportGoalSpinnerAdapter extends ArrayAdapter<Goal> {
    private final int resource;

    public SupportGoalSpinnerAdapter(Context context, int resource, List<Goal> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    private String label(int position) {
        Goal item = getItem(position);
        return item == null ? "" : item.title;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return StringArrayAdapter.textRow(convertView, parent, resource, label(position));
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return StringArrayAdapter.textRow(convertView, parent, resource, label(position));
    }
}
