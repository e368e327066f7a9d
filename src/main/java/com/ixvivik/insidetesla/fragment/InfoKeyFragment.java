/*
 * Inflates a layout resource chosen by the caller and shows it as a full-screen dialog page. The
 * layout id and the label come from the arguments. The title and close views are looked up by id
 * and are optional, so a layout without them still shows, only without a title or a way to close
 * from the page.
 */
package com.ixvivik.insidetesla.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;

/**
 * Full-screen key (legend) dialog: shows the given key layout under a page header titled with the
 * label; the header's close image dismisses it.
 */
public class InfoKeyFragment extends BaseDialogFragment {
    private static final String LAYOUT_RESOURCE_ID = "layoutResourceId";
    private static final String LABEL = "label";

    /**
     * Both values go into the arguments, so a recreated dialog rebuilds the same page.
     */
    public static InfoKeyFragment newInstance(int layoutResourceId, String label) {
        InfoKeyFragment fragment = new InfoKeyFragment();
        Bundle args = new Bundle();
        args.putInt(LAYOUT_RESOURCE_ID, layoutResourceId);
        args.putString(LABEL, label);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A missing dialog or missing arguments leaves nothing to show, so the fragment stops
        // acting as a dialog and returns no view.
        if (getDialog() == null || getArguments() == null) {
            setShowsDialog(false);
            return null;
        }
        // The window title is removed and the window background made transparent, so the inflated
        // layout with its own background is all that shows.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(getArguments().getInt(LAYOUT_RESOURCE_ID), container, false);
        view.setBackgroundColor(ColorHelper.backgroundPrimary());
        TextView titleText = view.findViewById(R.id.titleText);
        ImageView closeImage = view.findViewById(R.id.closeImage);
        // findViewById gives null when the layout has no view with that id, hence both checks.
        if (titleText != null) {
            titleText.setText(getArguments().getString(LABEL));
            titleText.setTextColor(ColorHelper.foregroundHighContrast());
        }
        if (closeImage != null) {
            // The close image is tinted with the same high-contrast colour as the title.
            closeImage.setColorFilter(ColorHelper.foregroundHighContrast());
            closeImage.setOnClickListener(v -> dismiss());
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window is stretched to full screen on every resume, once it exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(layoutParams);
        }
    }
}
