package com.ixvivik.insidetesla.adapter;

import android.content.Context;

import com.ixvivik.insidetesla.model.employee.EmployeeBasic;

import java.util.List;

/** Employees shown by display name, for the team member spinner. */
public class EmployeeSpinnerAdapter extends LabelArrayAdapter<EmployeeBasic> {
    public EmployeeSpinnerAdapter(Context context, int resource, List<EmployeeBasic> items) {
        super(context, resource, items);
    }

    @Override
    String label(EmployeeBasic item) {
        return item.displayName;
    }
}
