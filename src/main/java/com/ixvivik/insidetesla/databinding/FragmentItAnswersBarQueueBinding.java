/*
 * Binds the queue layout to typed fields. inflate builds R.layout.fragment_it_answers_bar_queue
 * and hands its root to bind, which looks up twelve child views by id and stores them. The
 * included tag layout is wrapped in its own RecyclerTagSingleItemBinding instead of being stored
 * as a raw view. bind stops at the first id it cannot find and throws a NullPointerException
 * naming that resource, so an instance exists only when every field is non-null. The root must be
 * a LinearLayout, which getRoot returns so the tree can be put on screen.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class FragmentItAnswersBarQueueBinding implements ViewBinding {
    /**
     * The same object handed to bind, kept private and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView checkImage;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final Button exitQueueButton;

    @NonNull
    public final TextView inLineCount;

    @NonNull
    public final TextView inLineTitle;

    /**
     * A binding for the included layout rather than a raw view, so its inner views are reached
     * through this object's own fields.
     */
    @NonNull
    public final RecyclerTagSingleItemBinding includeLocationTagLayout;

    @NonNull
    public final TextView placeInLineTitle;

    @NonNull
    public final TextView placeText;

    /**
     * Typed as plain View, so only View members are reachable without a cast.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final TextView superscriptText;

    @NonNull
    public final TextView waitTimeText;

    @NonNull
    public final TextView waitTimeTitle;

    /**
     * Private, so instances come only from bind, which checks every lookup first.
     */
    private FragmentItAnswersBarQueueBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkImage,
            @NonNull TextView descriptionText, @NonNull Button exitQueueButton, @NonNull TextView inLineCount,
            @NonNull TextView inLineTitle, @NonNull RecyclerTagSingleItemBinding includeLocationTagLayout,
            @NonNull TextView placeInLineTitle, @NonNull TextView placeText, @NonNull View separator,
            @NonNull TextView superscriptText, @NonNull TextView waitTimeText, @NonNull TextView waitTimeTitle) {
        this.rootView = rootView;
        this.checkImage = checkImage;
        this.descriptionText = descriptionText;
        this.exitQueueButton = exitQueueButton;
        this.inLineCount = inLineCount;
        this.inLineTitle = inLineTitle;
        this.includeLocationTagLayout = includeLocationTagLayout;
        this.placeInLineTitle = placeInLineTitle;
        this.placeText = placeText;
        this.separator = separator;
        this.superscriptText = superscriptText;
        this.waitTimeText = waitTimeText;
        this.waitTimeTitle = waitTimeTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentItAnswersBarQueueBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from a container until it is
        // added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentItAnswersBarQueueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root; with true it would return
        // parent, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.fragment_it_answers_bar_queue, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentItAnswersBarQueueBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step sets id before its lookup, so after a break id still holds the missing view's
        // id for the message below. Lookups run in field order and the first missing one wins: if
        // only placeText and waitTimeText are absent, the error names placeText.
        missingId: {
            id = R.id.checkImage;
            ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
            if (checkImage == null) {
                break missingId;
            }

            id = R.id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.exitQueueButton;
            Button exitQueueButton = ViewBindings.findChildViewById(rootView, id);
            if (exitQueueButton == null) {
                break missingId;
            }

            id = R.id.inLineCount;
            TextView inLineCount = ViewBindings.findChildViewById(rootView, id);
            if (inLineCount == null) {
                break missingId;
            }

            id = R.id.inLineTitle;
            TextView inLineTitle = ViewBindings.findChildViewById(rootView, id);
            if (inLineTitle == null) {
                break missingId;
            }

            id = R.id.includeLocationTagLayout;
            // Only the included layout's root is fetched here, typed as View; the nested bind on
            // the next line resolves its inner views.
            View includeLocationTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (includeLocationTagLayout == null) {
                break missingId;
            }

            // Bound as soon as its root is found, before placeInLineTitle and the later lookups
            // run.
            RecyclerTagSingleItemBinding binding_includeLocationTagLayout = RecyclerTagSingleItemBinding.bind(includeLocationTagLayout);

            id = R.id.placeInLineTitle;
            TextView placeInLineTitle = ViewBindings.findChildViewById(rootView, id);
            if (placeInLineTitle == null) {
                break missingId;
            }

            id = R.id.placeText;
            TextView placeText = ViewBindings.findChildViewById(rootView, id);
            if (placeText == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.superscriptText;
            TextView superscriptText = ViewBindings.findChildViewById(rootView, id);
            if (superscriptText == null) {
                break missingId;
            }

            id = R.id.waitTimeText;
            TextView waitTimeText = ViewBindings.findChildViewById(rootView, id);
            if (waitTimeText == null) {
                break missingId;
            }

            id = R.id.waitTimeTitle;
            TextView waitTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (waitTimeTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, and that check
            // comes only after every child lookup has succeeded.
            return new FragmentItAnswersBarQueueBinding((LinearLayout) rootView, checkImage, descriptionText,
                    exitQueueButton, inLineCount, inLineTitle, binding_includeLocationTagLayout, placeInLineTitle,
                    placeText, separator, superscriptText, waitTimeText, waitTimeTitle);
        }
        // getResourceName gives the full package:type/entry name, so the message identifies the id
        // that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
