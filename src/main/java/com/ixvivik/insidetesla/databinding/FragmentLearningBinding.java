/*
 * Binds the learning screen layout. inflate builds R.layout.fragment_learning and passes its root
 * to bind, which fetches the content frame and the tab bar by id. If either is missing, bind
 * throws a NullPointerException naming the first id it could not find.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ixvivik.insidetesla.R;

public final class FragmentLearningBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same LinearLayout object as rootView, not to a separate child.
     */
    @NonNull
    public final LinearLayout learningBaseLayout;

    @NonNull
    public final FrameLayout learningContentLayout;

    @NonNull
    public final TabLayout viewTabLayout;

    private FragmentLearningBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout learningBaseLayout,
            @NonNull FrameLayout learningContentLayout, @NonNull TabLayout viewTabLayout) {
        this.rootView = rootView;
        this.learningBaseLayout = learningBaseLayout;
        this.learningContentLayout = learningContentLayout;
        this.viewTabLayout = viewTabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLearningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLearningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself rather than parent,
        // which is the view bind needs.
        View root = inflater.inflate(R.layout.fragment_learning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLearningBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // There is no lookup here, because the child search does not match the root itself.
            // This field reuses rootView through a cast, which throws ClassCastException if the
            // root is another type.
            LinearLayout learningBaseLayout = (LinearLayout) rootView;

            id = R.id.learningContentLayout;
            FrameLayout learningContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (learningContentLayout == null) {
                break missingId;
            }

            id = R.id.viewTabLayout;
            TabLayout viewTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewTabLayout == null) {
                break missingId;
            }

            return new FragmentLearningBinding((LinearLayout) rootView, learningBaseLayout, learningContentLayout,
                    viewTabLayout);
        }
        // Reached only through a break, with id holding whichever of the two lookups failed: if
        // viewTabLayout is absent, id is R.id.viewTabLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
