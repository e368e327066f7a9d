/*
 * Array adapter for SortFilterType choices that shows each choice as a localised label from string
 * resources. The drop-down delegates to getView, so the closed spinner and the open list render
 * identically through textRow.
 */
package com.ixvivik.insidetesla.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.SortFilterType;

import java.util.List;

/** Drop-down rows of sort choices, each shown by its label. */
public class SortFilterArrayAdapter extends ArrayAdapter<SortFilterType> {
    private final int resource;

    public SortFilterArrayAdapter(Context context, int resource, List<SortFilterType> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    /**
     * Being static, this lets other code get the same label without an adapter. A type with no
     * case here gives an empty string, and a null type throws NullPointerException in the switch.
     */
    public static String getSortFilterTypeString(Context context, SortFilterType type) {
        switch (type) {
            case NEWEST_ON_TOP: return context.getString(R.string.text_sort_newest_on_top);
            case OLDEST_ON_TOP: return context.getString(R.string.text_sort_oldest_on_top);
            case NEWEST_DUE_DATE_ON_TOP: return context.getString(R.string.text_sort_newest_due_date_on_top);
            case OLDEST_DUE_DATE_ON_TOP: return context.getString(R.string.text_sort_oldest_due_date_on_top);
            case DATE: return context.getString(R.string.text_sort_date);
            case STATUS: return context.getString(R.string.text_sort_status);
            default: return "";
        }
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The label is looked up again on every call, so it follows the current context's
        // resources.
        return StringArrayAdapter.textRow(convertView, parent, resource, getSortFilterTypeString(getContext(), getItem(position)));
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
