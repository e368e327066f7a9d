package com.ixvivik.insidetesla.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.ixvivik.insidetesla.model.organization.Country;

import java.util.List;

/** Countries shown by their description, for the holiday country drop-down. */
public class CountryArrayAdapter extends ArrayAdapter<Country> {
    private final int resource;

    public CountryArrayAdapter(Context context, int resource, List<Country> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    private String label(int position) {
        Country item = getItem(position);
        return item == null ? "" : item.countryDescription;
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
