/*
 * Binds the date-selection header, a constraint layout with a title, the date text and
 * previous/next images, into typed fields. inflate loads the layout with attachToRoot false and,
 * if asked, adds the root to the parent. bind then resolves the four children in order. A missing
 * child stops binding with a NullPointerException carrying the resource name of the first one not
 * found.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewDateSelectionHeaderLayoutBinding implements ViewBinding {
    /**
     * dateText, nextImage and prevImage share ID names with the calendar base and month bindings.
     * Lookups search only this root, so here they resolve to this layout's own views.
     */
    public final TextView dateText;
    public final TextView dateTitle;
    public final ImageView nextImage;
    public final ImageView prevImage;
    private final ConstraintLayout rootView;

    private ViewDateSelectionHeaderLayoutBinding(ConstraintLayout rootView, TextView dateText, TextView dateTitle, ImageView nextImage, ImageView prevImage) {
        this.rootView = rootView;
        this.dateText = dateText;
        this.dateTitle = dateTitle;
        this.nextImage = nextImage;
        this.prevImage = prevImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewDateSelectionHeaderLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewDateSelectionHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_date_selection_header_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewDateSelectionHeaderLayoutBinding bind(View rootView) {
        // The order is dateText, dateTitle, nextImage, prevImage. If dateTitle and prevImage are
        // both missing, id is dateTitle when the chain stops, so only dateTitle is reported.
        int id = R.id.dateText;
        TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.dateText);
        if (dateText != null) {
            id = R.id.dateTitle;
            TextView dateTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.dateTitle);
            if (dateTitle != null) {
                id = R.id.nextImage;
                ImageView nextImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.nextImage);
                if (nextImage != null) {
                    id = R.id.prevImage;
                    ImageView prevImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.prevImage);
                    if (prevImage != null) {
                        // The root is cast to ConstraintLayout, so any other root type fails here
                        // with ClassCastException.
                        return new ViewDateSelectionHeaderLayoutBinding((ConstraintLayout) rootView, dateText, dateTitle, nextImage, prevImage);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
