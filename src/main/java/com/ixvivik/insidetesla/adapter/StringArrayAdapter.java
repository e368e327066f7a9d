/*
 * Array adapter for plain strings. The closed spinner and the drop-down rows both use the same
 * layout resource and the textRow helper, which the other adapters in this package also call.
 */
package com.ixvivik.insidetesla.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;

import java.util.List;

/** Drop-down and spinner rows of plain strings in the app's text colours and size. */
public class StringArrayAdapter extends ArrayAdapter<String> {
    private final int resource;

    public StringArrayAdapter(Context context, int resource, List<String> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return textRow(convertView, parent, resource, getItem(position));
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return textRow(convertView, parent, resource, getItem(position));
    }

    /** A row of the given layout (a TextView, or one holding R.id.spinnerText) showing text. */
    static View textRow(View convertView, ViewGroup parent, int resource, String text) {
        // A supplied convertView is reused as is, so every row must use the same layout resource.
        // Otherwise the row is inflated without being attached, as adapters require.
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        // Handles both a layout whose root is a TextView and a container layout. A container must
        // hold a view with id spinnerText, or setText is called on null.
        TextView textView = view instanceof TextView ? (TextView) view : view.findViewById(R.id.spinnerText);
        textView.setText(text);
        // Colour and size are applied on every call, including calls that reuse a view.
        textView.setTextColor(ColorHelper.foregroundHighContrast());
        textView.setTextSize(TextSizeHelper.normal());
        return view;
    }
}
