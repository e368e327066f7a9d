package com.ixvivik.insidetesla.adapter;

import android.content.Context;

import com.ixvivik.insidetesla.model.organization.Country;

import java.util.List;

/** Countries shown by their description, for the holiday country drop-down. */
public class CountryArrayAdapter extends LabelArrayAdapter<Country> {
    public CountryArrayAdapter(Context context, int resource, List<Country> items) {
        super(context, resource, items);
    }

    @Override
    String label(Country item) {
        return item.countryDescription;
    }
}
