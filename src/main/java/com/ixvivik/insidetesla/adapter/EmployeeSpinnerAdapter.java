package com.ixvivik.insidetesla.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.ixvivik.insidetesla.model.employee.EmployeeBasic;

import java.util.List;

/** Employees shown by display name, for the team member spinner. */
public class EmployeeSpinnerAdapter extends ArrayAdapter<EmployeeBasic> {
    private final int resource;

    public EmployeeSpinnerAdapter(Context context, int resource, List<EmployeeBasic> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    private String label(int position) {
        EmployeeBasic item = getItem(position);
        return item == null ? "" : item.displayName;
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
