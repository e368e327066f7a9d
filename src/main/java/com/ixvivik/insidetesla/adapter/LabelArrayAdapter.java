/*
 * Base for array adapters whose rows show one text taken from each item, with subclasses choosing
 * that text through label. Both the closed spinner and its drop-down rows are drawn by
 * StringArrayAdapter.textRow with the resource given to the constructor.
 */
package com.ixvivik.insidetesla.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import java.util.List;

/** Spinner and drop-down rows of items, each shown by one text of it (StringArrayAdapter.textRow). */
public abstract class LabelArrayAdapter<T> extends ArrayAdapter<T> {
    private final int resource;

    LabelArrayAdapter(Context context, int resource, List<T> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    abstract String label(T item);

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The closed spinner shows the same row as the drop-down.
        return getDropDownView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        T item = getItem(position);
        // A null item gives an empty row, and label is not called for it.
        return StringArrayAdapter.textRow(convertView, parent, resource, item == null ? "" : label(item));
    }
}
