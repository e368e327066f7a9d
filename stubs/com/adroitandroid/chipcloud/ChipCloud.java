// Stand-in for ChipCloud: a wrapping row of tappable chips (labels) that reports selection to its ChipListener.
package com.adroitandroid.chipcloud;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

public class ChipCloud extends FlexboxLayout {
    private ChipListener chipListener;

    public ChipCloud(Context context) {
        this(context, null);
    }

    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    public void addChip(String label) {
        float density = getResources().getDisplayMetrics().density;
        TextView chip = new TextView(getContext());
        chip.setText(label);
        chip.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, (int) (8 * density), (int) (8 * density));
        chip.setOnClickListener(v -> {
            // Each tap flips only this chip, so any number of chips can be selected at once; the
            // library also offers single, required and no-selection modes, which this stub lacks.
            v.setSelected(!v.isSelected());
            style((TextView) v, density);
            if (chipListener != null) {
                if (v.isSelected()) {
                    chipListener.chipSelected(indexOfChild(v));
                } else {
                    chipListener.chipDeselected(indexOfChild(v));
                }
            }
        });
        style(chip, density);
        addView(chip, params);
    }

    private static void style(TextView chip, float density) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(16 * density);
        background.setColor(chip.isSelected() ? Color.DKGRAY : Color.LTGRAY);
        chip.setBackground(background);
        chip.setTextColor(chip.isSelected() ? Color.WHITE : Color.BLACK);
    }

    public static class Configure {
        private ChipCloud chipCloud;
        private String[] labels;
        private ChipListener chipListener;

        public Configure chipCloud(ChipCloud chipCloud) {
            this.chipCloud = chipCloud;
            return this;
        }

        public Configure labels(String[] labels) {
            this.labels = labels;
            return this;
        }

        public Configure chipListener(ChipListener chipListener) {
            this.chipListener = chipListener;
            return this;
        }

        public void build() {
            chipCloud.removeAllViews();
            chipCloud.chipListener = chipListener;
            if (labels != null) {
                for (String label : labels) {
                    chipCloud.addChip(label);
                }
            }
        }
    }
}
