/*
 * Shows a vertical list of learning items and routes taps from it to other screens. onCreateView
 * inflates a recycler layout, sets the title and background, then builds a
 * LearningItemRecyclerAdapter whose listener opens a course screen for content items and an email
 * screen for the footer link, both through the inherited navigationManager. setViews must run
 * before setListeners, because setListeners attaches the adapter to the recycler that setViews
 * looks up.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.LearningItemRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.LearningItemType;
import com.ixvivik.insidetesla.enums.PaginationType;
import com.ixvivik.insidetesla.enums.SortFilterType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.model.learning.LearningItem;

import java.util.ArrayList;
import java.util.List;

public class ProgramContentsFragment extends BaseLogFragment {

    // Views
    private RecyclerView recycler;

    // Adapters
    private LearningItemRecyclerAdapter recyclerAdapter;

    /**
     * Constructor using newInstance
     * @return New fragment
     */
    public static ProgramContentsFragment newInstance() {
        return new ProgramContentsFragment();
    }

    /*---------------------*/
    /* Fragment Callbacks */
    /*-------------------*/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recycler, container, false);

        // Picasso.get() returns the shared Picasso instance, so logging is turned on for image
        // loads across the app, not only for this list.
        Picasso.get().setLoggingEnabled(true);
        setupFragment(R.string.title_learning, true);
        setViews(root);
        setListeners();
        closeDialogs();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /*-------------------*/
    /* View Initializer */
    /*-----------------*/

    /**
     * Instantiate appropriate views
     * @param view Containing root view
     */
    public void setViews(View view) {
        // Stores the recycler for setListeners; this must happen first or attaching the adapter
        // there has no view to work on.
        recycler = view.findViewById(R.id.itemRecycler);
        view.setBackgroundColor(ColorHelper.backgroundPrimary());
    }

    /*---------------------*/
    /* Listener Initializer */
    /*-------------------*/

    /**
     * instantiate listeners
     */
    public void setListeners() {
        recyclerAdapter = new LearningItemRecyclerAdapter(new LearningItemRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LearningItem learningItem) {
                // Only LEARNING_CONTENT items navigate; BLUE_TEXT_BUTTON items and any other type
                // end here with no action.
                if (learningItem.learningItemType.equals(LearningItemType.LEARNING_CONTENT)) {
                    // The course screen receives a two-element list in this order: the item's
                    // learningContent, then the Boolean false.
                    List<Object> fragmentValues = new ArrayList<>();
                    fragmentValues.add(learningItem.learningContent);
                    fragmentValues.add(false);
                    navigationManager.openFragment(FragmentType.LEARNING_COURSE, fragmentValues);
                }
                else if (learningItem.learningItemType.equals(LearningItemType.BLUE_TEXT_BUTTON)) {
                }

            }

            @Override
            public void onFooterLinkClick() {
                // The footer link opens the email screen, passing the text_learning_email string
                // as its only argument.
                navigationManager.openFragment(FragmentType.EMAIL, string(R.string.text_learning_email));
            }

            // The remaining callbacks are required by the listener interface but do nothing on
            // this screen.
            @Override
            public void onAddTopicClick() {}

            @Override
            public void onPaginationClick(int itemCount, PaginationType paginationType) {}

            @Override
            public void onSearchClick(String keyword) {}

            @Override
            public void onSortTypeClick(SortFilterType sortFilterType) {}

        });

        // hook the recycler to the adapter
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(recyclerAdapter);

    }

}
