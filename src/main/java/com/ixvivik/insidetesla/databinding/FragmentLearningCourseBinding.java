/*
 * Binds the course detail layout, whose root is a RelativeLayout, to sixteen typed child views.
 * inflate builds R.layout.fragment_learning_course and hands the layout root to bind. bind fetches
 * each child by id in field order and aborts at the first absent one with a NullPointerException
 * that names its resource. Only when all sixteen are found does it cast the root and call the
 * private constructor, so every public field of a returned instance is set. Callers read views
 * through these fields and attach the tree through getRoot.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ixvivik.insidetesla.R;

public final class FragmentLearningCourseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Held as plain View rather than ImageView, so only View members are available without a cast.
     */
    @NonNull
    public final View backgroundImageView;

    @NonNull
    public final FrameLayout contentDetailLayout;

    /**
     * One of two separate ScrollView fields; each has its own lookup and both must exist in the
     * layout.
     */
    @NonNull
    public final ScrollView contentDetailScroll;

    @NonNull
    public final RelativeLayout contentImageLayout;

    @NonNull
    public final ImageView contentThumbnailImage;

    @NonNull
    public final TabLayout courseDetailsTabLayout;

    @NonNull
    public final LinearLayout courseFooter;

    @NonNull
    public final TextView durationText;

    /**
     * enrollButton and enrollFooterButton are distinct views found by distinct ids, so a listener
     * set on one does not reach the other.
     */
    @NonNull
    public final Button enrollButton;

    @NonNull
    public final Button enrollFooterButton;

    @NonNull
    public final TextView fullTitle;

    @NonNull
    public final TextView metaDataDescription;

    @NonNull
    public final Button programContentsButton;

    /**
     * This class sets no adapter or layout manager on the RecyclerView; the caller has to supply
     * them.
     */
    @NonNull
    public final RecyclerView programCourseListRecycler;

    @NonNull
    public final ScrollView programCourseListScroll;

    /**
     * The lookup is scoped to this root, so only this tree's separator is returned even if other
     * layouts use the same id name.
     */
    @NonNull
    public final View separator;

    /**
     * Private; reached only from bind after every lookup has returned non-null.
     */
    private FragmentLearningCourseBinding(@NonNull RelativeLayout rootView, @NonNull View backgroundImageView,
            @NonNull FrameLayout contentDetailLayout, @NonNull ScrollView contentDetailScroll,
            @NonNull RelativeLayout contentImageLayout, @NonNull ImageView contentThumbnailImage,
            @NonNull TabLayout courseDetailsTabLayout, @NonNull LinearLayout courseFooter,
            @NonNull TextView durationText, @NonNull Button enrollButton, @NonNull Button enrollFooterButton,
            @NonNull TextView fullTitle, @NonNull TextView metaDataDescription, @NonNull Button programContentsButton,
            @NonNull RecyclerView programCourseListRecycler, @NonNull ScrollView programCourseListScroll,
            @NonNull View separator) {
        this.rootView = rootView;
        this.backgroundImageView = backgroundImageView;
        this.contentDetailLayout = contentDetailLayout;
        this.contentDetailScroll = contentDetailScroll;
        this.contentImageLayout = contentImageLayout;
        this.contentThumbnailImage = contentThumbnailImage;
        this.courseDetailsTabLayout = courseDetailsTabLayout;
        this.courseFooter = courseFooter;
        this.durationText = durationText;
        this.enrollButton = enrollButton;
        this.enrollFooterButton = enrollFooterButton;
        this.fullTitle = fullTitle;
        this.metaDataDescription = metaDataDescription;
        this.programContentsButton = programContentsButton;
        this.programCourseListRecycler = programCourseListRecycler;
        this.programCourseListScroll = programCourseListScroll;
        this.separator = separator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLearningCourseBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes give it no LayoutParams until it is
        // added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLearningCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root; with true it would return
        // parent, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.fragment_learning_course, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLearningCourseBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is reassigned before every lookup, so a break leaves it naming the failed view. Order
        // decides only which error appears: with both courseFooter and separator absent, the
        // message names courseFooter, because it is checked seventh and separator last.
        missingId: {
            id = R.id.backgroundImageView;
            View backgroundImageView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImageView == null) {
                break missingId;
            }

            id = R.id.contentDetailLayout;
            FrameLayout contentDetailLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentDetailLayout == null) {
                break missingId;
            }

            id = R.id.contentDetailScroll;
            ScrollView contentDetailScroll = ViewBindings.findChildViewById(rootView, id);
            if (contentDetailScroll == null) {
                break missingId;
            }

            id = R.id.contentImageLayout;
            RelativeLayout contentImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentImageLayout == null) {
                break missingId;
            }

            id = R.id.contentThumbnailImage;
            ImageView contentThumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (contentThumbnailImage == null) {
                break missingId;
            }

            id = R.id.courseDetailsTabLayout;
            TabLayout courseDetailsTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (courseDetailsTabLayout == null) {
                break missingId;
            }

            id = R.id.courseFooter;
            LinearLayout courseFooter = ViewBindings.findChildViewById(rootView, id);
            if (courseFooter == null) {
                break missingId;
            }

            id = R.id.durationText;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.enrollButton;
            Button enrollButton = ViewBindings.findChildViewById(rootView, id);
            if (enrollButton == null) {
                break missingId;
            }

            id = R.id.enrollFooterButton;
            Button enrollFooterButton = ViewBindings.findChildViewById(rootView, id);
            if (enrollFooterButton == null) {
                break missingId;
            }

            id = R.id.fullTitle;
            TextView fullTitle = ViewBindings.findChildViewById(rootView, id);
            if (fullTitle == null) {
                break missingId;
            }

            id = R.id.metaDataDescription;
            TextView metaDataDescription = ViewBindings.findChildViewById(rootView, id);
            if (metaDataDescription == null) {
                break missingId;
            }

            id = R.id.programContentsButton;
            Button programContentsButton = ViewBindings.findChildViewById(rootView, id);
            if (programContentsButton == null) {
                break missingId;
            }

            id = R.id.programCourseListRecycler;
            // The generic return of findChildViewById is cast on assignment, so a view of another
            // type under this id fails here with ClassCastException.
            RecyclerView programCourseListRecycler = ViewBindings.findChildViewById(rootView, id);
            if (programCourseListRecycler == null) {
                break missingId;
            }

            id = R.id.programCourseListScroll;
            ScrollView programCourseListScroll = ViewBindings.findChildViewById(rootView, id);
            if (programCourseListScroll == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // Casting to RelativeLayout happens only after all sixteen lookups succeed, so a wrong
            // root type surfaces as ClassCastException rather than as the missing-view error.
            return new FragmentLearningCourseBinding((RelativeLayout) rootView, backgroundImageView,
                    contentDetailLayout, contentDetailScroll, contentImageLayout, contentThumbnailImage,
                    courseDetailsTabLayout, courseFooter, durationText, enrollButton, enrollFooterButton, fullTitle,
                    metaDataDescription, programContentsButton, programCourseListRecycler, programCourseListScroll,
                    separator);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
