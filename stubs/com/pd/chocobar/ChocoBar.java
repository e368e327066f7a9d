// Stand-in for ChocoBar: builds a styled Snackbar (text, colours, typeface, icon, max lines) on the activity's content.
package com.pd.chocobar;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

public class ChocoBar {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Activity activity;
        private String text;
        private int backgroundColor;
        private int textColor;
        private float textSize;
        private Typeface typeface;
        private int maxLines;
        private int icon;
        private int duration;
        private boolean hasBackground;
        private boolean hasTextColor;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            hasBackground = true;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            hasTextColor = true;
            return this;
        }

        public Builder setTextSize(float size) {
            textSize = size;
            return this;
        }

        public Builder setTextTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder setMaxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Snackbar build() {
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, duration);
            TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            if (hasBackground) {
                snackbar.getView().setBackgroundColor(backgroundColor);
            }
            if (hasTextColor) {
                textView.setTextColor(textColor);
            }
            if (textSize > 0) {
                textView.setTextSize(textSize);
            }
            if (typeface != null) {
                textView.setTypeface(typeface);
            }
            if (maxLines > 0) {
                textView.setMaxLines(maxLines);
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            textView.setCompoundDrawablePadding((int) (8 * activity.getResources().getDisplayMetrics().density));
            return snackbar;
        }
    }
}
