/*
 * Shows one learning course, passed in as a parcelable LearningDetailItem: its title, description,
 * duration, optional expiration and due dates, support contact and topic chips. onCreate reads the
 * item from the arguments. onCreateView sets the title, then setViews finds and styles the views,
 * and setListeners fills them from the item. Tapping the support email opens the email fragment
 * with the contact address.
 */
package com.ixvivik.insidetesla.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.learning.LearningDetailItem;

public class CourseDetailFragment extends BaseLogFragment {

    /**
     * Bundle key for the parcelable course item, written by newInstance and read in onCreate.
     */
    private static final String LEARNING_DETAIL_ITEM = "learningDetailItem";

    /**
     * Stays null when the fragment has no arguments; setListeners uses it without a null check.
     */
    private LearningDetailItem learningDetailItem;

    private TextView detailTitle;
    private TextView detailDescription1;
    private TextView detailDescription2;
    private TextView durationText;
    private TextView expirationTitle;
    private TextView expirationText;
    private TextView dueDateTitle;
    private TextView dueDateText;
    private TextView supportTitle;
    private ImageView supportImage;
    private TextView supportName;
    private TextView supportEmail;
    private TextView topicsCoveredTitle;
    private ChipCloud tagView;

    /**
     * Storing the item as a Parcelable in the arguments lets the system restore it when the
     * fragment is recreated.
     */
    public static CourseDetailFragment newInstance(LearningDetailItem learningDetailItem) {
        CourseDetailFragment fragment = new CourseDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(LEARNING_DETAIL_ITEM, learningDetailItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            learningDetailItem = getArguments().getParcelable(LEARNING_DETAIL_ITEM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_course_detail, container, false);

        setupFragment(R.string.title_learning, true);
        setViews(view);
        setListeners();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setViews(View root) {
        detailTitle = root.findViewById(R.id.detailTitle);
        detailDescription1 = root.findViewById(R.id.detailDescription1);
        detailDescription2 = root.findViewById(R.id.detailDescription2);

        durationText = root.findViewById(R.id.durationText);

        expirationTitle = root.findViewById(R.id.expirationTitle);
        expirationText = root.findViewById(R.id.expirationText);
        dueDateTitle = root.findViewById(R.id.dueDateTitle);
        dueDateText = root.findViewById(R.id.dueDateText);

        supportTitle = root.findViewById(R.id.supportTitle);
        supportImage = root.findViewById(R.id.supportImage);
        supportName = root.findViewById(R.id.supportName);
        supportEmail = root.findViewById(R.id.supportEmail);

        topicsCoveredTitle = root.findViewById(R.id.topicsCoveredTitle);
        tagView = root.findViewById(R.id.tagView);

        // Colours and the text size are read before the context check. If getContext returns null,
        // every view keeps its layout defaults, including the background.
        Context context = getContext();
        int foreground = ColorHelper.foreground();
        int highContrast = ColorHelper.foregroundHighContrast();
        int lowContrast = ColorHelper.foregroundLowContrast();

        int normal = TextSizeHelper.normal();

        if (context != null) {
            root.setBackgroundColor(ColorHelper.backgroundPrimary());

            // Headings use the foreground colour, body text the high-contrast colour, and the
            // duration the low-contrast colour; the email is drawn in the primary colour.
            ViewHelper.styleText(context, detailTitle, foreground, normal);
            ViewHelper.styleText(context, detailDescription1, highContrast, normal);
            ViewHelper.styleText(context, detailDescription2, highContrast, normal);

            ViewHelper.styleText(context, durationText, lowContrast, normal);

            ViewHelper.styleText(context, expirationTitle, foreground, normal);
            ViewHelper.styleText(context, expirationText, highContrast, normal);
            ViewHelper.styleText(context, dueDateTitle, foreground, normal);
            ViewHelper.styleText(context, dueDateText, highContrast, normal);

            ViewHelper.styleText(context, supportTitle, foreground, normal);
            ViewHelper.styleText(context, supportName, highContrast, normal);
            ViewHelper.styleText(context, supportEmail, ColorHelper.primary(), normal);

            ViewHelper.styleText(context, topicsCoveredTitle, foreground, normal);
        }
    }

    /**
     * Must run after setViews, because it writes into the fields found there.
     */
    public void setListeners() {
        detailTitle.setText(R.string.text_learning_about_this_course);
        detailDescription1.setText(learningDetailItem.title);
        detailDescription2.setText(learningDetailItem.description);

        durationText.setText(learningDetailItem.duration);

        // Only null hides the label and value; any non-null string, even an empty one, shows both.
        if (learningDetailItem.expiration == null) {
            expirationTitle.setVisibility(View.GONE);
            expirationText.setVisibility(View.GONE);
        } else {
            expirationTitle.setVisibility(View.VISIBLE);
            expirationText.setVisibility(View.VISIBLE);
            String expirationDate = learningDetailItem.expiration;
            expirationText.setText(expirationDate);
        }

        // Same rule as the expiration: a null due date hides both views.
        if (learningDetailItem.dueDate == null) {
            dueDateTitle.setVisibility(View.GONE);
            dueDateText.setVisibility(View.GONE);
        } else {
            dueDateTitle.setVisibility(View.VISIBLE);
            dueDateText.setVisibility(View.VISIBLE);
            String dueDate = learningDetailItem.dueDate;
            dueDateText.setText(dueDate);
        }

        supportTitle.setText(R.string.text_learning_support_contact);
        supportImage.setImageResource(R.drawable.ic_avatar);
        supportName.setText(learningDetailItem.supportContactName);
        supportEmail.setText(learningDetailItem.supportContact);

        topicsCoveredTitle.setText(R.string.text_learning_topics_covered);

        // The email fragment receives the same raw supportContact string that is shown in the
        // view.
        supportEmail.setOnClickListener(v -> navigationManager.openFragment(FragmentType.EMAIL, learningDetailItem.supportContact));

        // The cloud is built with no labels and with listeners that do nothing, so the chips are
        // display only; the topics are added afterwards.
        new ChipCloud.Configure()
                .chipCloud(tagView)
                .labels(new String[0])
                .chipListener(new ChipListener() {
                    @Override
                    public void chipSelected(int index) {}
                    @Override
                    public void chipDeselected(int index) {}
                })
                .build();

        // Adds one chip per topic in list order. An empty list shows no chips, and a null list
        // throws here.
        for (String chip : learningDetailItem.topics) {
            tagView.addChip(chip);
        }
    }

}
