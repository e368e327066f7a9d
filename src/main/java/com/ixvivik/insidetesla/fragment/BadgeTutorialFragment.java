/*
 * Shows the mobile badge tutorial as a full-screen dialog: a swipeable pager of tutorial items
 * with a page indicator, a step title, a step description and a next button. A view model holds
 * the item list and the current step as observable values. Page changes and next presses write the
 * step, and the step observer rewrites the texts. setViews fills the view fields before
 * setListeners, which is posted to run after onCreateView returns. Closing, from the header button
 * or the last next press, clears the tutorial's first-visit flag and then dismisses.
 */
package com.ixvivik.insidetesla.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.BadgeTutorialPagerAdapter;
import com.ixvivik.insidetesla.customViews.HeaderView;
import com.ixvivik.insidetesla.customViews.PageIndicator;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DeviceHelper;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.viewmodel.BadgeTutorialViewModel;

public class BadgeTutorialFragment extends BaseDialogFragment {
    /**
     * Holds the tutorial item list and the 1-based current step, read and written by the observers
     * and the next button.
     */
    private BadgeTutorialViewModel viewModel;

    private ViewPager tutorialPager;
    private PageIndicator pageIndicator;
    private TextView instructionTitle;
    private TextView instructionDescription;
    private Button nextButton;

    public static BadgeTutorialFragment newInstance() {
        return new BadgeTutorialFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no dialog, dialog display is turned off and no view is created, so none of the
        // setup below runs.
        if (getDialog() == null) {
            setShowsDialog(false);
            return null;
        }

        // The title feature must be requested before content is added to the window, and the
        // transparent background lets the layout's own background show.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View view = inflater.inflate(R.layout.fragment_badge_tutorial, container);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MessageDialog);

        // Scoped to this fragment, so the list and the step survive configuration changes.
        viewModel = new ViewModelProvider(this).get(BadgeTutorialViewModel.class);

        setViews(view);

        // Deferred to the view's message queue, so observers and listeners attach only after the
        // view has been returned.
        view.post(this::setListeners);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Stretches the dialog window to fill the screen each time the fragment resumes.
        if (getDialog() != null && getDialog().getWindow() != null){
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    /**
     * Stores the views that setListeners later uses. Indicator sizes are given in dp and converted
     * to pixels.
     */
    public void setViews(View view) {
        HeaderView headerView = view.findViewById(R.id.headerView);
        tutorialPager = view.findViewById(R.id.tutorialPager);
        pageIndicator = view.findViewById(R.id.pageIndicator);
        instructionTitle = view.findViewById(R.id.instructionTitle);
        instructionDescription = view.findViewById(R.id.instructionDescription);
        nextButton = view.findViewById(R.id.nextButton);

        view.setBackgroundColor(ColorHelper.backgroundPrimary());

        pageIndicator.setSelectedColor(ColorHelper.blackWhite());
        pageIndicator.setUnselectedColor(ColorHelper.foregroundLowContrast());
        pageIndicator.setLineWidth(DeviceHelper.dpToInt(20));
        pageIndicator.setStrokeWidth(DeviceHelper.dpToInt(3));
        pageIndicator.setCentered(true);
        pageIndicator.setGapWidth(DeviceHelper.dpToInt(8));

        instructionTitle.setTextColor(ColorHelper.foregroundHighContrast());
        instructionTitle.setTextSize(TextSizeHelper.large());
        instructionDescription.setTextColor(ColorHelper.foreground());
        instructionDescription.setTextSize(TextSizeHelper.normal());

        ViewHelper.styleButton(nextButton, R.style.ButtonStyleBlueSolid);

        headerView.setTitle(StringHelper.getString(R.string.title_mobile_badge_tutorial));
        headerView.setButton(this::close);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTitleSize(TextSizeHelper.large());
    }

    public void setListeners() {
        // Each new list replaces the pager adapter and rebinds the indicator, so the dot count
        // always matches the list size.
        viewModel.getTutorialItemList().observe(getViewLifecycleOwner(), tutorialItems -> {
            tutorialPager.setAdapter(new BadgeTutorialPagerAdapter(getContext(), tutorialItems));
            pageIndicator.setViewPager(tutorialPager);
            pageIndicator.setItemCount(tutorialItems.size());
        });

        viewModel.getCurrentStep().observe(getViewLifecycleOwner(), step -> {
            // Steps outside 1 to 3 leave the texts as they were. Only step 3 relabels the button
            // as done.
            switch (step) {
                case 1:
                    instructionTitle.setText(R.string.text_app_tutorial_badge_step_1_title);
                    styleStep1Description(R.string.text_app_tutorial_badge_step_1_desc);
                    nextButton.setText(R.string.button_next);
                    break;
                case 2:
                    instructionTitle.setText(R.string.text_app_tutorial_badge_step_2_title);
                    instructionDescription.setText(R.string.text_app_tutorial_badge_step_2_desc);
                    nextButton.setText(R.string.button_next);
                    break;
                case 3:
                    instructionTitle.setText(R.string.text_app_tutorial_badge_step_3_title);
                    instructionDescription.setText(R.string.text_app_tutorial_badge_step_3_desc);
                    nextButton.setText(R.string.button_done);
                    break;
            }
        });

        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageSelected(int position) {
                // Pager positions are 0-based and steps 1-based, so page 0 becomes step 1.
                viewModel.getCurrentStep().setValue(position + 1);
            }
        });

        nextButton.setOnClickListener(view -> {
            // A missing step counts as step 1, and a missing list counts as zero items.
            int currentStep = (viewModel.getCurrentStep().getValue()) != null ? viewModel.getCurrentStep().getValue() : 1;
            int tutorialCount = (viewModel.getTutorialItemList().getValue() != null) ? viewModel.getTutorialItemList().getValue().size() : 0;
            // Because steps are 1-based, using the step as an index moves the pager one page on.
            // At step 1 it scrolls to position 1, which is step 2.
            tutorialPager.setCurrentItem(currentStep, true);

            // With three items, a press at step 2 moves the pager to index 2 and sets step 3. At
            // step 3, 3 is not less than 3, so the dialog closes. With no list loaded, any press
            // closes.
            if (currentStep < tutorialCount) {
                viewModel.getCurrentStep().setValue(++currentStep);
            } else {
                close();
            }
        });
    }

    // Turns the word "Settings" into a link that opens the Bluetooth settings screen
    private void styleStep1Description(int resource) {
        String description = StringHelper.getString(resource);
        int start = description.indexOf("Settings");
        // The span covers the eight characters of "Settings", starting at its first occurrence.
        int end = start + 8;

        // Without this movement method the clickable span would not receive taps.
        instructionDescription.setMovementMethod(LinkMovementMethod.getInstance());
        // The SPANNABLE buffer type makes getText return a Spannable, which the cast below depends
        // on.
        instructionDescription.setText(description, TextView.BufferType.SPANNABLE);
        Spannable span = (Spannable) instructionDescription.getText();
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent();
                // Opens the system Bluetooth settings screen.
                intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in the normal foreground color with an underline, instead of the
                // default link color.
                ds.setColor(ColorHelper.foreground());
                ds.setUnderlineText(true);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Shared by the header button and the final next press, so both paths clear the first-visit
     * flag before dismissing.
     */
    private void close() {
        SessionHelper.setFirstVisit(FeatureType.MOBILE_BADGE_TUTORIAL, false);
        dismiss();
    }
}
