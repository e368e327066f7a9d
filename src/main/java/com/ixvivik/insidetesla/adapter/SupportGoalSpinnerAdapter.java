package com.ixvivik.insidetesla.adapter;

import android.content.Context;

import com.ixvivik.insidetesla.model.talent.Goal;

import java.util.List;

/** Goals shown by title, for the supporting goal spinner. */
public class SupportGoalSpinnerAdapter extends LabelArrayAdapter<Goal> {
    public SupportGoalSpinnerAdapter(Context context, int resource, List<Goal> items) {
        super(context, resource, items);
    }

    @Override
    String label(Goal item) {
        return item.title;
    }
}
