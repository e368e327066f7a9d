/*
 * Binds a notification-style layout made of a background constraint layout, a ring image, a logo
 * image and a description text. inflate loads the layout and optionally attaches it. bind then
 * checks blue_ring, description and logo in that order and throws naming the first missing one.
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

public final class ViewDownloadTeslaOneNotificationBinding implements ViewBinding {
    public final ImageView blueRing;
    private final ConstraintLayout rootView;
    public final TextView description;
    /**
     * The same object as rootView, because bind assigns the root itself to this field. It is never
     * looked up and cannot be missing.
     */
    public final ConstraintLayout downloadTeslaOneBg;
    public final ImageView logo;

    private ViewDownloadTeslaOneNotificationBinding(ConstraintLayout rootView, ImageView blueRing, TextView description, ConstraintLayout downloadTeslaOneBg, ImageView logo) {
        this.rootView = rootView;
        this.blueRing = blueRing;
        this.description = description;
        this.downloadTeslaOneBg = downloadTeslaOneBg;
        this.logo = logo;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewDownloadTeslaOneNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewDownloadTeslaOneNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_download_tesla_one_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewDownloadTeslaOneNotificationBinding bind(View rootView) {
        // The resource ID is the snake-case blue_ring while the field is blueRing; the
        // missing-view message reports the resource name, blue_ring.
        int id = R.id.blue_ring;
        ImageView blueRing = (ImageView) ViewBindings.findChildViewById(rootView, R.id.blue_ring);
        if (blueRing != null) {
            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
            if (description != null) {
                // Taken from the root between the description and logo lookups. id does not change
                // here because no lookup happens, so a missing logo is still reported as logo.
                ConstraintLayout downloadTeslaOneBg = (ConstraintLayout) rootView;
                id = R.id.logo;
                ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logo);
                if (logo != null) {
                    // rootView and downloadTeslaOneBg receive the same view, cast once for each
                    // parameter.
                    return new ViewDownloadTeslaOneNotificationBinding((ConstraintLayout) rootView, blueRing, description, downloadTeslaOneBg, logo);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
