/*
 * Full-screen dialog where the user adds topics to, or removes them from, the current learner's
 * list. The full topic list arrives through the arguments. Each time the learner is fetched from
 * LearningViewModel, the learner's existing topics are filtered out to fill the drop-down, and the
 * recycler is refreshed with the learner's topics plus any pending pick. Choosing from the
 * drop-down stores a pending newTopic, the add action sends it to the view model, and every add,
 * remove or refresh ends by fetching the learner again. Listeners are wired in a post after the
 * view is built, and closing notifies an optional close listener.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.LearnerTopicRecyclerAdapter;
import com.ixvivik.insidetesla.adapter.StringArrayAdapter;
import com.ixvivik.insidetesla.customViews.DropDownView;
import com.ixvivik.insidetesla.customViews.FooterView;
import com.ixvivik.insidetesla.customViews.HeaderView;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.NavigationManager;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.learning.Learner;
import com.ixvivik.insidetesla.model.learning.Topic;
import com.ixvivik.insidetesla.viewmodel.LearningViewModel;

import java.util.ArrayList;
import java.util.Objects;

public class AddTopicsFragment extends BaseDialogFragment {
    private static final String TOPIC_LIST = "topicList";
    /**
     * Every topic passed in through the arguments; not changed after onCreate.
     */
    private ArrayList<Topic> topicList;
    /**
     * Topics the learner does not yet have, rebuilt on each fetch; drop-down positions index into
     * this list.
     */
    private ArrayList<Topic> skimTopicList;
    private LearnerTopicRecyclerAdapter recyclerAdapter;

    private HeaderView headerView;
    private DropDownView topicDropDown;
    private RecyclerView topicRecycler;

    private LearningViewModel viewModel;
    private FooterView footerView;
    /**
     * Held only as a field set by newInstance, not in the arguments, so it is null after the
     * system recreates the fragment.
     */
    private NavigationManager.OnCloseListener onCloseListener;
    /**
     * Topic picked in the drop-down but not yet saved; null when nothing is pending.
     */
    private Topic newTopic;

    public AddTopicsFragment() {
        //empty default constructor
    }

    public static AddTopicsFragment newInstance(ArrayList<Topic> topicList, NavigationManager.OnCloseListener onCloseListener) {
        AddTopicsFragment fragment = new AddTopicsFragment();
        Bundle args = new Bundle();

        args.putParcelableArrayList(TOPIC_LIST, topicList);
        fragment.setArguments(args);
        fragment.onCloseListener = onCloseListener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            topicList = getArguments().getParcelableArrayList(TOPIC_LIST);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getDialog() != null && getDialog().getWindow() != null) {
            // Setting both dimensions to match parent makes the dialog fill the screen; this is
            // redone on every resume.
            ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without a dialog, dialog mode is switched off and no view is created, so setListeners
        // never runs.
        if(getDialog() == null) {
            setShowsDialog(false);
            return null;
        }

        //strip away the corners of the bottom sheet
        if(getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View root = inflater.inflate(R.layout.fragment_add_topics, container);
        setStyle(STYLE_NO_TITLE, R.style.MessageDialog);
        // The view model is scoped to this fragment, so it lasts as long as this dialog.
        viewModel = new ViewModelProvider(this).get(LearningViewModel.class);

        setViews(root);
        // Defers wiring until the root has been attached, after onCreateView returns; setListeners
        // also sets up the recycler and makes the first fetch.
        root.post(this::setListeners);
        return root;
    }

    public void setViews(@NonNull View root) {
        headerView = root.findViewById(R.id.headerView);
        TextView topicsInfoText = root.findViewById(R.id.topicsInfoText);
        topicDropDown = root.findViewById(R.id.topicDropDown);
        topicRecycler = root.findViewById(R.id.topicRecycler);
        footerView = root.findViewById(R.id.footerView);

        root.setBackgroundColor(ColorHelper.backgroundPrimary());
        topicsInfoText.setTextColor(ColorHelper.foregroundHighContrast());
        topicsInfoText.setTextSize(TextSizeHelper.normal());
        ViewHelper.setDpMargins(topicDropDown, 30, 15, 30, 15);

        // Title and placeholder strings are only set while the fragment has a context.
        if(getContext() != null) {
            headerView.setTitle(StringHelper.getString(getContext(), R.string.title_personalize_topics));
            topicDropDown.setPlaceholder(StringHelper.getString(getContext(), R.string.text_learning_search_for_a_topic));
        }
    }

    public void setListeners() {
        headerView.setButton(this::close);
        // The footer buttons are built by the view model and given close as their action.
        footerView.drawButtons(viewModel.generateAddTopicsFooterList(this::close));
        topicDropDown.setListeners(this::onNewTopicSelected);
        recyclerAdapter = new LearnerTopicRecyclerAdapter(new LearnerTopicRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onAddTopicClick() {
                addLearnerTopic();
            }
            @Override
            public void onRemoveClick(Topic selectedTopic) {
                removeLearnerTopic(selectedTopic);
            }

            @Override
            public void onRemoveNewClick(Topic selectedTopic) {
                // Removing the pending row only clears newTopic and fetches again, since that
                // topic was never saved.
                newTopic = null;
                getCurrentLearner();
            }

            @Override
            public void onRefreshClick() {
                getCurrentLearner();
            }
        });
        topicRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        topicRecycler.setAdapter(recyclerAdapter);
        // Bottom padding equal to the footer height, with clipToPadding off, lets the last rows
        // scroll clear of the footer instead of staying hidden behind it.
        topicRecycler.setPadding(0, 0, 0, footerView.getFooterHeight());
        topicRecycler.setClipToPadding(false);

        // First fetch, which fills both the drop-down and the recycler.
        getCurrentLearner();
    }

    public void getCurrentLearner() {
        // Observes the result of a new viewModel.getCurrentLearner() call, bound to the view
        // lifecycle owner; requireNonNull throws if the view model returns null.
        Objects.requireNonNull(viewModel.getCurrentLearner()).observe(getViewLifecycleOwner(), this::onGetCurrentLearnerSuccess);
    }

    private void onGetCurrentLearnerSuccess(Learner learner) {
        // The drop-down lists only topics the learner lacks, and titles are added in the same
        // order as skimTopicList, so a drop-down position maps straight to a topic.
        skimTopicList = viewModel.removeSelectedTopics(learner, topicList);
        ArrayList<String> skimTitleList = new ArrayList<>();

        for(Topic t : skimTopicList) {
            skimTitleList.add(t.topic);
        }

        topicDropDown.setAdapter(new StringArrayAdapter(getContext(), R.layout.view_spinner_item_2, skimTitleList));
        // The recycler shows the learner's topics together with the pending newTopic, which may be
        // null.
        recyclerAdapter.updateData(viewModel.getTopicItemsForAddTopics(newTopic, learner.topics));
    }

    private void onNewTopicSelected(int position) {
        // A negative position returns early without changing newTopic.
        if(position < 0 || position > topicList.size() - 1) { return; }
        // Picking only marks the topic as pending and fetches again so the recycler can show it;
        // nothing is saved until the add action.
        newTopic = skimTopicList.get(position);
        getCurrentLearner();
    }

    public void addLearnerTopic() {
        // Adding does nothing while no topic is pending.
        if(newTopic == null) {return;}
        Objects.requireNonNull(viewModel.addLearnerTopic(newTopic.learningTopicId)).observe(getViewLifecycleOwner(), s -> {
            // Once the add reports back, the pending topic is cleared, the drop-down text goes
            // back to its select prompt, and the learner is fetched again so the added topic drops
            // out of the drop-down.
            newTopic = null;
            topicDropDown.setMainText(StringHelper.getString(R.string.button_select_a_topic));
            getCurrentLearner();
        });
    }

    public void removeLearnerTopic(Topic selectedTopic) {
        // Removal is by learningTopicId; when the result arrives the learner is fetched again, so
        // the topic returns to the drop-down.
        Objects.requireNonNull(viewModel.removeLearnerTopic(selectedTopic.learningTopicId)).observe(getViewLifecycleOwner(), b -> getCurrentLearner());
    }

    private void close() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        // The close listener runs after the removal is committed and is skipped when none was
        // given, including after recreation.
        if(onCloseListener != null) {
            onCloseListener.onClose();
        }
    }
}
