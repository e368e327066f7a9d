/*
 * Renders a check-in questionnaire in a RecyclerView, one row per section, and reports the user's
 * answers back through the single OnItemClickListener given at construction. updateData diffs the
 * incoming section list against the current one and dispatches the changes. getItemViewType then
 * picks a row layout from the type of each section's first question, and onBindViewHolder hands
 * either the section or its first question to the matching holder. Holders reset their recycled
 * views, build controls from the question's answer options, attach listeners that call back with
 * question and option ids, and restore saved answers, marking matching AnswerOption objects as
 * selected on the shared model. Any view type other than the known question types gets a single
 * button row that saves or submits.
 */
package com.ixvivik.insidetesla.adapter;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jmedeisis.draglinearlayout.DragLinearLayout;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.CheckInQuestionType;
import com.ixvivik.insidetesla.enums.CheckInType;
import com.ixvivik.insidetesla.extension.IndicatorSeekBar;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.talent.Answer;
import com.ixvivik.insidetesla.model.talent.AnswerOption;
import com.ixvivik.insidetesla.model.talent.QuestionTemplate;
import com.ixvivik.insidetesla.model.talent.SectionTemplate;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Adapter over a list of sections. The list passed to updateData is its only data source, and
 * binding both reads it and sets isSelected flags on its answer options.
 */
public class CheckInQuestionRecyclerAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Starts as an immutable empty list, so getItemCount returns 0 and DiffUtil has an old list to
     * compare against before the first updateData call. updateData replaces it rather than
     * modifying it.
     */
    private List<SectionTemplate> sectionTemplateList = Collections.emptyList();




    /*EDIT OPTION LISTENER*/

    public interface OnItemClickListener
    {
        /**
         * Sent when a slider option is settled, either on release or as the default when nothing
         * is saved, and by the three-button and ViewHolderRadio rows when an option is tapped.
         */
        void onSectionSelectClicked(int questionId, int answerOptionId);

        /**
         * Sent by the two-option select row on a button tap, carrying whatever is currently typed
         * in its shared text field.
         */
        void onSelectButtonClicked(int questionId, int answerOptionId, String dependentText);

        /**
         * Sent after a drag swap in a rank list. The option id arrives as the decimal string
         * stored in the row's hidden text view, and the position is the swap target index within
         * the drag layout.
         */
        void onDropdownRankChanged(int questionId, String newAddedStatement, int newPosition);

        /**
         * Sent only by the radio groups built in setupRadioOption.
         */
        void onRadioButtonClicked(int questionId, int answerOptionId);

        /**
         * Sent when a text field loses focus, with the field's full current text and the option id
         * that field is tied to at that moment.
         */
        void onResponseTextFocusChanged(int questionId, int answerOptionId, String responseText);

        /**
         * Sent by the button row; the adapter adds no checks of its own before calling it.
         */
        void onSaveClicked();
    }

    /**
     * Shared by all holders. Each bind captures it in newly created listener objects, so every
     * callback reaches the listener given at construction.
     */
    private OnItemClickListener listener;

    /**
     * Read only by the button row, to choose between the submit and save labels.
     */
    private int checkInType;
    //--------------------------------------------------CONSTRUCTOR----------------------------------------------------------//

    public CheckInQuestionRecyclerAdapter(int checkInType, OnItemClickListener listener) {
        this.checkInType = checkInType;
        this.listener = listener;
    }

    //-----------------------------------------------VIEW TYPE LOGIC-------------------------------------------------------//

    // the view type is the question type of the section's first question
    @Override
    public int getItemViewType(int position)
    {
        // Requires each section to hold at least one question; an empty questionTemplateList makes
        // get(0) throw IndexOutOfBoundsException while the list is laid out.
        QuestionTemplate questionModel = sectionTemplateList.get(position).questionTemplateList.get(0);
        int questionType = questionModel.questionType;
        return questionType;
    }

    //----------------------------------------------CREATE VIEW HOLDER-----------------------------------------------//

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // SELECT rows show only the first question of their section, while the three types in the
        // next branch render the whole section through ViewHolderMultiQuestion.
        if(viewType == CheckInQuestionType.SELECT.getValue())
        {
            View v1 = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.recycler_check_in_select_2_input_item, viewGroup, false);
            return new ViewHolderSelect(v1);
        }
        else if(viewType == CheckInQuestionType.SECTION_SELECT.getValue() ||
                viewType == CheckInQuestionType.DROPDOWN_RANK.getValue() ||
                viewType == CheckInQuestionType.RADIO.getValue())
        {
            // Inflates the shared section layout, which the holder fills question by question at
            // bind time.
            View v2 = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.recycler_check_in_section_base_item, viewGroup, false);
            return new ViewHolderMultiQuestion(v2);
        }
        else if(viewType == CheckInQuestionType.TEXT_AREA.getValue())
        {
            View v3 = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.recycler_check_in_text_area_item, viewGroup, false);
            return new ViewHolderTextArea(v3);
        }

        //let all else be 1 button only
        else
        {
            // Covers SUBMIT and any unrecognized type. onBindViewHolder binds this holder only for
            // SUBMIT, so other types show the layout's button without the label and click handler
            // that bind sets.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.recycler_1_button_item, viewGroup, false);
            return new ViewHolderSubmit(v);
        }
    }

    //----------------------------------------------BIND ViewHolder---------------------------------------------//
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position)
    {
        //1. Bind the data for each viewHolderType-----------------------------------------------------------------------------------------------

        if(viewHolder.getItemViewType() == CheckInQuestionType.SELECT.getValue())
        {
            ((ViewHolderSelect) viewHolder).bind
                    (sectionTemplateList.get(position).questionTemplateList.get(0), listener);
        }

        // The casts in these branches rely on onCreateViewHolder pairing view types with holder
        // classes in the same way; a mismatch there would throw ClassCastException here.
        if(viewHolder.getItemViewType() == CheckInQuestionType.SECTION_SELECT.getValue() ||
                viewHolder.getItemViewType() == CheckInQuestionType.DROPDOWN_RANK.getValue() ||
                viewHolder.getItemViewType() == CheckInQuestionType.RADIO.getValue())
        {
            ((ViewHolderMultiQuestion) viewHolder).bind
                    (sectionTemplateList.get(position), listener);
        }

        if(viewHolder.getItemViewType() == CheckInQuestionType.TEXT_AREA.getValue())
        {
            ((ViewHolderTextArea) viewHolder).bind
                    (sectionTemplateList.get(position).questionTemplateList.get(0), listener);
        }

        // checkInType is passed to the button so its label can differ by check-in kind.
        if(viewHolder.getItemViewType() == CheckInQuestionType.SUBMIT.getValue())
        {
            ((ViewHolderSubmit) viewHolder).bind
                    (listener, checkInType);
        }
    }

    //------------------------------------------ADD DATA TO VIEW HOLDER-----------------------------------------------------//

    public void updateData(final List<SectionTemplate> sectionTemplatelist) {
        // The diff must be calculated before the field is replaced, because DiffCallbackHelper
        // compares the list held here with the incoming one. calculateDiff runs on the calling
        // thread.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.sectionTemplateList, sectionTemplatelist));
        // Swapped in before dispatching, so the notify calls issued by dispatchUpdatesTo make
        // RecyclerView rebind from the new list.
        this.sectionTemplateList = sectionTemplatelist;
        diffResult.dispatchUpdatesTo(this);
    }

    //-----------------------------------------------ITEM COUNT----------------------------------------------------------------------------//

    @Override
    public int getItemCount()
    {
        // Counts sections, not questions, because each row is one section.
        return sectionTemplateList.size();
    }

    /**
     * Ids equal positions, so an item's id changes when items before it are inserted or removed.
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    //---------------------------------------------------------------------------------------------------------------------------//
    //---------------------------------------------------------------------------------------------------------------------------//
    //--------------------------------------------------VIEW HOLDER DEFINITION-------------------------------------------------------//
    //---------------------------------------------------------------------------------------------------------------------------//
    //---------------------------------------------------------------------------------------------------------------------------//

    //SELECT 2 Question
    static class ViewHolderSelect extends RecyclerView.ViewHolder
    {
        /**
         * Views of the two-option row. The single EditText serves both options, and which option
         * its text belongs to depends on the button checked last.
         */
        TextView questionTitle;
        RadioButton selectButton1, selectButton2;
        EditText selectEditText;

        ViewHolderSelect(View v1)
        {
            super(v1);
            //get the layout references first
            questionTitle = (TextView) v1.findViewById(R.id.title);
            selectButton1 = (RadioButton) v1.findViewById(R.id.selectButton1);
            selectButton2 = (RadioButton) v1.findViewById(R.id.selectButton2);
            selectEditText = (EditText) v1.findViewById(R.id.selectEditText);
        }

        /**
         * Requires answerOptionList to hold at least two entries; only the first two are shown and
         * any later ones are ignored.
         */
        void bind (final QuestionTemplate questionModel, final OnItemClickListener listener)
        {
            //get all the data needed from the model first
            questionTitle.setText(questionModel.text);

            // Holders are recycled, so the text field, its visibility and both check states left
            // by a previous question are cleared before new data and listeners go in. The old
            // checked-change listeners still fire for setChecked(false) but ignore unchecked
            // events.
            selectEditText.setVisibility(View.GONE);
            selectEditText.setText("");
            selectButton1.setChecked(false);
            selectButton2.setChecked(false);

            selectButton1.setText(questionModel.answerOptionList.get(0).text);
            selectButton2.setText(questionModel.answerOptionList.get(1).text);

            // Taps report the option together with the text typed so far, so the listener receives
            // the response even when the field never loses focus.
            selectButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSelectButtonClicked
                            (questionModel.id, questionModel.answerOptionList.get(0).id,
                                    selectEditText.getText().toString());
                }
            });

            selectButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSelectButtonClicked
                            (questionModel.id, questionModel.answerOptionList.get(1).id,
                                    selectEditText.getText().toString());
                }
            });

            // Checking an option retargets the shared text field. The field takes that option's
            // prompt as its hint, its focus-loss listener is replaced so later text commits go to
            // this option's id, and the field becomes visible the first time any option is
            // checked.
            selectButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked)
                    {
                        selectEditText.setHint(questionModel.answerOptionList.get(0).optionalInputText);

                        selectEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if(!hasFocus)
                                {
                                    listener.onResponseTextFocusChanged
                                            (questionModel.id, questionModel.answerOptionList.get(0).id,
                                                    selectEditText.getText().toString());
                                }
                            }
                        });

                        if(selectEditText.getVisibility() == View.GONE)
                        {
                            selectEditText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            // Same handling as the first button, bound to the second option.
            selectButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked)
                    {
                        selectEditText.setHint(questionModel.answerOptionList.get(1).optionalInputText);

                        selectEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if(!hasFocus)
                                {
                                    listener.onResponseTextFocusChanged
                                            (questionModel.id, questionModel.answerOptionList.get(1).id,
                                                    selectEditText.getText().toString());
                                }
                            }
                        });

                        if(selectEditText.getVisibility() == View.GONE)
                        {
                            selectEditText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            // Restores saved answers: each answer whose answerOptionId matches an option marks
            // that option selected on the model, and the field shows the response of the last
            // match found.
            if(questionModel.answerList != null && questionModel.answerList.size() > 0)
            {
                for (Answer answer : questionModel.answerList)
                {

                    for (AnswerOption answerOption : questionModel.answerOptionList)
                    {
                        if(answer.answerOptionId == answerOption.id)
                        {
                            selectEditText.setText(answer.responseString);
                            answerOption.isSelected = true;
                        }
                    }
                }

                // These calls come after the checked-change listeners are attached, so checking a
                // restored option also sets the hint, installs the commit listener and reveals the
                // text field. With no saved answers both buttons stay unchecked and the field
                // stays hidden.
                selectButton1.setChecked(questionModel.answerOptionList.get(0).isSelected);
                selectButton2.setChecked(questionModel.answerOptionList.get(1).isSelected);
            }
        }
    }

    //RANK/ORDER Question
    static class ViewHolderDropdownRank extends RecyclerView.ViewHolder
    {
        /**
         * Views of a standalone rank row: a DragLinearLayout holding the reorderable options
         * beside a plain LinearLayout of fixed rank numbers.
         */
        TextView questionTitle;
        DragLinearLayout rankDragLayout;
        LinearLayout rankLayout;

        ViewHolderDropdownRank(View v2)
        {
            super(v2);
            //get the layout references first
            questionTitle = (TextView) v2.findViewById(R.id.title);
            rankDragLayout = (DragLinearLayout) v2.findViewById(R.id.rankDragLayout);
            rankLayout = (LinearLayout) v2.findViewById(R.id.rankLayout);
        }

        /**
         * Builds one draggable row and one rank label per option. For three options the labels
         * read 1, 2, 3 and stay in place while the options beside them are reordered.
         */
        void bind (final QuestionTemplate questionModel, final OnItemClickListener listener)
        {
            //get all the data needed from the model first
            questionTitle.setText(questionModel.text);

            // Only the drag column is cleared before the options are added.
            rankDragLayout.removeAllViews();

            int optionCount = 1;
            for (AnswerOption answerOption: questionModel.answerOptionList)
            {
                //setup the drag layout----------------------------------------
                View v2 = LayoutInflater
                        .from(itemView.getContext()).inflate(R.layout.drag_layout_text_item, rankDragLayout, false);

                TextView childText = (TextView)v2.findViewById(R.id.dragChildText);
                TextView hiddenValueText = (TextView)v2.findViewById(R.id.dragHiddenValueText);
                //ADD the data as child of the drag_layout
                childText.setText(answerOption.text);
                // The option id is kept as decimal text in a hidden view so the swap listener can
                // tell from the view alone which option moved. Locale.US keeps the digits ASCII
                // whatever the device locale.
                hiddenValueText
                        .setText(String.format(Locale.US,"%d",answerOption.id));

                // The second argument is the icon registered as this row's drag handle.
                rankDragLayout.addDragView(v2, v2.findViewById(R.id.dragIcon));
                //---------------------------------------------------------------

                //setup the rank layout----------------------------------------
                //use the layout_params to layout the rank as the options are added
                TextView rankTxt = new TextView(itemView.getContext());
                LinearLayout.LayoutParams rankParams = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rankParams.gravity = Gravity.CENTER;
                rankTxt.setText(String.format(Locale.US, "%d", optionCount));
                rankTxt.setLayoutParams(rankParams);

                //---------------------------------------------------------------

                rankLayout.addView(rankTxt);

                optionCount ++;
            }



            // After all rows are added, each child is registered again, with itself as the handle.
            for (int i = 0; i < rankDragLayout.getChildCount(); i++)
            {
                View v3 = rankDragLayout.getChildAt(i);
                rankDragLayout.setViewDraggable(v3, v3);
            }

            //swap listener
            rankDragLayout.setOnViewSwapListener(new DragLinearLayout.OnViewSwapListener() {
                @Override
                public void onSwap(View firstView, int firstPosition, View secondView, int secondPosition) {

                    // Reports the option id stored in firstView together with secondPosition. No
                    // full ordering is passed, so the listener has to track the ranking from these
                    // swap calls.
                    String droppedId = ((TextView)firstView.findViewById(R.id.dragHiddenValueText))
                            .getText().toString();

                    listener.onDropdownRankChanged
                            (questionModel.id, droppedId, secondPosition);
                }
            });
        }
    }

    static class ViewHolderMultiQuestion extends RecyclerView.ViewHolder
    {
        /**
         * Row used for SECTION_SELECT, DROPDOWN_RANK and RADIO sections: a section title above a
         * container that receives one inflated block per question.
         */
        TextView questionTitle;
        LinearLayout sectionBaseLayout;

        ViewHolderMultiQuestion(View v4)
        {
            super(v4);
            //get the layout references first
            questionTitle = (TextView) v4.findViewById(R.id.questionText);
            sectionBaseLayout = (LinearLayout) v4.findViewById(R.id.sectionBaseLayout);
        }

        /**
         * Rebuilds the container from scratch on each bind and dispatches each question by its own
         * type. SELECT and SECTION_SELECT questions both become sliders, and questions of any
         * other type add nothing.
         */
        void bind (final SectionTemplate sectionModel, final OnItemClickListener listener)
        {
            //get all the data needed from the model first
            questionTitle.setText(sectionModel.text);

            // A fresh LayoutTransition animates the child views that are removed and added below.
            sectionBaseLayout.setLayoutTransition(new LayoutTransition());

            sectionBaseLayout.removeAllViews();

            for (QuestionTemplate questionModel : sectionModel.questionTemplateList)
            {
                if(questionModel.questionType == CheckInQuestionType.SECTION_SELECT.getValue())
                {
                    setupSelectNOption(listener, questionModel);
                }
                else if (questionModel.questionType == CheckInQuestionType.SELECT.getValue())
                {
                    setupSelectNOption(listener, questionModel);
                }
                else if (questionModel.questionType == CheckInQuestionType.TEXT_AREA.getValue())
                {
                    setupTextAreaOption(listener, questionModel);
                }
                else if(questionModel.questionType == CheckInQuestionType.RADIO.getValue())
                {
                    setupRadioOption(listener, questionModel);
                }
                else if(questionModel.questionType == CheckInQuestionType.DROPDOWN_RANK.getValue())
                {
                    setupDropdownRankOption(listener, questionModel);
                }
            }
        }

        /**
         * Builds a slider where option i sits at progress i * 100. With five options the max is
         * 400, and a drag to 230 resolves to option 2.
         */
        void setupSelectNOption(final OnItemClickListener listener, final QuestionTemplate questionModel)
        {
            View v1 = LayoutInflater
                    .from(itemView.getContext()).inflate(R.layout.recycler_select_n_basic, sectionBaseLayout, false);

            TextView title = (TextView)v1.findViewById(R.id.title);

            IndicatorSeekBar mindIndicatorSeekBar = (IndicatorSeekBar)v1.findViewById(R.id.optionSlider);

            final TextView optionText = (TextView)v1.findViewById(R.id.optionText);

            RelativeLayout indicatorLayout = (RelativeLayout)v1.findViewById(R.id.optionLayout);

            // With fewer than two options the inflated block is never added, so the question does
            // not appear and the views fetched above are discarded.
            if(questionModel.answerOptionList.size() < 2)
                return;

            title.setText(questionModel.text);

            // each option occupies 100 progress units on the slider
            mindIndicatorSeekBar.setMax((questionModel.answerOptionList.size() - 1) * 100);
            // One tick per gap between options, so n options give n - 1 tick marks.
            mindIndicatorSeekBar.setTickmarkCount(questionModel.answerOptionList.size() - 1);
            mindIndicatorSeekBar.setTickmarkSize(36);

            final RelativeLayout finalIndicatorLayout = indicatorLayout;
            mindIndicatorSeekBar.setOnSeekBarChangeListener(
                    new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Adding half a step before integer division rounds to the nearest
                            // option: progress 149 gives (149 + 50) / 100 = 1, and 150 gives 2.
                            // Math.round receives ints that are already truncated, and
                            // handledProgress equals normalizedIndex because it is multiplied and
                            // then divided by 100.
                            int normalizedIndex = Math.round((progress + (100/2))/100);
                            final int handledProgress = Math.round(normalizedIndex * 100/100);
                            final String indicatorText = questionModel.answerOptionList.get(handledProgress).text;

                            // The label updates on every progress change, including programmatic
                            // ones and the snap animation below.
                            optionText.setText(indicatorText);

                            // Positioning is posted twice so setIndicator runs after queued work,
                            // including the layout requested by the new label. It receives the raw
                            // progress rather than the snapped index.
                            seekBar.post(new Runnable() {
                                @Override
                                public void run() {
                                    optionText.post(new Runnable() {

                                        @Override
                                        public void run() {
                                            setIndicator(progress, seekBar, finalIndicatorLayout, indicatorText);
                                        }
                                    });
                                }
                            });
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // Only the release reports an answer; intermediate drag positions just
                            // update the label.
                            int progress = seekBar.getProgress();

                            int mNormalizedIndex = Math.round((progress + (100/2))/100);
                            int normalizedProgress = Math.round(mNormalizedIndex * 100/100);

                            listener.onSectionSelectClicked
                                    (questionModel.id, questionModel.answerOptionList.get(normalizedProgress).id);

                            // snap the slider to the nearest option
                            ObjectAnimator animation = ObjectAnimator.ofInt(seekBar, "progress", mNormalizedIndex * 100);
                            // Snaps the thumb, for example from 260 to 300, over 200 ms. Each
                            // animated step passes through onProgressChanged, which moves the
                            // indicator along.
                            animation.setDuration(200);
                            animation.setInterpolator(new DecelerateInterpolator());
                            animation.start();
                        }
                    }

            );

            sectionBaseLayout.addView(v1);

            // Restores saved answers by moving the thumb to the matching option's step. The break
            // stops at the first matching option for each answer, and if several answers match,
            // the last one sets the position.
            if(questionModel.answerList != null && questionModel.answerList.size() >= 1)
            {
                for(Answer answer : questionModel.answerList)
                {
                    for (int i = 0; i < questionModel.answerOptionList.size(); i++)
                    {
                        AnswerOption answerOption = questionModel.answerOptionList.get(i);

                        if (answer.answerOptionId == answerOption.id) {
                            answerOption.isSelected = true;
                            mindIndicatorSeekBar.setProgress(i * 100);
                            optionText.setText(answerOption.text);
                            break;
                        }
                    }
                }
            }
            else
            {
                // Without a saved answer the slider starts in the middle. Five options give max
                // 400, progress 200 and index 2; four options give max 300, progress 150 and index
                // 150 / 100 = 1, which leaves the thumb between options 1 and 2.
                int defaultProgress = mindIndicatorSeekBar.getMax()/2;
                int normalizedIndex = Math.round(defaultProgress/100);
                mindIndicatorSeekBar.setProgress(defaultProgress);
                optionText.setText(questionModel.answerOptionList.get(normalizedIndex).text);

                // The middle option is reported at once, so an untouched slider still produces an
                // answer through the listener each time the block is built.
                listener.onSectionSelectClicked(questionModel.id, questionModel.answerOptionList.get(normalizedIndex).id);
            }
        }



        /**
         * Places the floating label block over the thumb and tints the label's background. It
         * reads measured widths, so the views must already be laid out; callers run it from posted
         * runnables.
         */
        private void setIndicator(int progress, SeekBar seekBar, View indicatorLayout, String defaultText)
        {
            // Pixel margin kept between the label block and each end of the seek bar.
            int left = 40;
            int width = seekBar.getWidth() - seekBar.getPaddingStart() - seekBar.getPaddingEnd();
            // Thumb position in parent coordinates. With getX 0, start padding 20, track width 600
            // and progress 200 of 400, x = 20 + 600 * 200 / 400 = 320. The multiplication is done
            // in int before the division.
            float x = seekBar.getX() + seekBar.getPaddingStart() + (width * progress / seekBar.getMax());
            final TextView mIndicatorText = (TextView)indicatorLayout.findViewById(R.id.optionText);
            final ImageView mShineImage = (ImageView)indicatorLayout.findViewById(R.id.shine);
            Drawable drawable = mIndicatorText.getBackground();

            // Half the block width, used to centre the block on x.
            int xPosIndicator = indicatorLayout.getWidth() / 2;

            // At the first option the block is pinned 40 px from the bar's left edge and tinted
            // gray, whatever x is.
            if(progress == 0)
            {
                float zeroPos = seekBar.getX() + left;
                indicatorLayout.setX(zeroPos);
                drawable.setColorFilter(ContextCompat.getColor(indicatorLayout.getContext(), R.color.colorMainGray), PorterDuff.Mode.SRC_ATOP);
            }
            else if(defaultText.toLowerCase().equals("exceeding") ||
                    defaultText.toLowerCase().equals("on track") ||
                    defaultText.toLowerCase().equals("strongly agree"))
            {
                // When the label equals one of the three listed texts, ignoring case, the block is
                // pinned 40 px from the right end and tinted gold. A shine image is then slid
                // across it by the block width plus the image's own width over 750 ms.
                int ninetyNinePos = seekBar.getWidth() - indicatorLayout.getWidth() - left;
                indicatorLayout.setX(ninetyNinePos);

                drawable.setColorFilter(ContextCompat.getColor(indicatorLayout.getContext(), R.color.colorGold), PorterDuff.Mode.SRC_ATOP);

                Animation animation = new TranslateAnimation(
                        0,                 // fromXDelta
                        indicatorLayout.getWidth() + mShineImage.getWidth(),  // toXDelta
                        0,                 // fromYDelta
                        0);                // toYDelta
                animation.setDuration(750);    // anim should last 750ms
                animation.setFillAfter(false);
                animation.setInterpolator(new AccelerateDecelerateInterpolator());
                animation.setRepeatMode(Animation.INFINITE);
                mShineImage.startAnimation(animation);
            }
            else
            {
                // Other options are tinted gray and centred on the thumb. The block moves only
                // when it would stay inside the 40 px margins at both ends; otherwise it keeps its
                // previous position.
                drawable.setColorFilter(ContextCompat.getColor(indicatorLayout.getContext(), R.color.colorMainGray), PorterDuff.Mode.SRC_ATOP);
                float posX = x - xPosIndicator;
                if(posX > seekBar.getX() + left
                        && x + xPosIndicator < seekBar.getWidth() - left)
                {
                    indicatorLayout.setX(posX);
                }
            }
        }

        /**
         * Adds a borderless text area tied to the question's first answer option, which must
         * exist. Its text is sent to the listener when the field loses focus.
         */
        void setupTextAreaOption(final OnItemClickListener listener, final QuestionTemplate questionModel)
        {
            View v2 = LayoutInflater
                    .from(itemView.getContext()).inflate(R.layout.recycler_check_in_text_area_item_borderless, sectionBaseLayout, false);

            TextView title = (TextView)v2.findViewById(R.id.title);

            final EditText textAreaEditText = (EditText)v2.findViewById(R.id.mainEditText);

            // A question without text hides the title instead of showing an empty line.
            if(!StringHelper.hasValue(questionModel.text))
            {
                title.setVisibility(View.GONE);
            }
            else
            {
                title.setText(questionModel.text);
            }

            textAreaEditText.setHint(questionModel.answerOptionList.get(0).optionalInputText);

            textAreaEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(!hasFocus)
                    {
                        listener.onResponseTextFocusChanged
                                (questionModel.id, questionModel.answerOptionList.get(0).id,
                                        textAreaEditText.getText().toString());
                    }
                }
            });

            sectionBaseLayout.addView(v2);

            // Restores the first saved response that matches any option. The return ends the
            // method after the view has already been added.
            if(questionModel.answerList != null && questionModel.answerList.size() > 0)
            {
                for (Answer answer : questionModel.answerList)
                {
                    for (AnswerOption answerOption : questionModel.answerOptionList)
                    {
                        if(answer.answerOptionId == answerOption.id)
                        {
                            textAreaEditText.setText(answer.responseString);
                            return;
                        }
                    }
                }
            }
        }

        /**
         * Adds a radio group with one generated button per option and reports taps through
         * onRadioButtonClicked.
         */
        void setupRadioOption(final OnItemClickListener listener, QuestionTemplate questionTemplate)
        {
            //question title
            View radioView = LayoutInflater
                    .from(itemView.getContext()).inflate(R.layout.recycler_radio_group_item, sectionBaseLayout, false);

            RadioGroup radioGroup = (RadioGroup)radioView.findViewById(R.id.radioGroup);

            TextView radioTitle = (TextView)radioView.findViewById(R.id.title);

            radioTitle.setText(questionTemplate.text);

            for (AnswerOption answerOption : questionTemplate.answerOptionList) {
                RadioButton radioButton = new RadioButton(itemView.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                radioButton.setLayoutParams(params);
                radioButton.setText(answerOption.text.toLowerCase());
                // The AnswerOption itself is the tag, which lets the restore loop below find this
                // button again with findViewWithTag.
                radioButton.setTag(answerOption);

                // Final copies let the anonymous click listener capture this iteration's question
                // and option.
                final QuestionTemplate finalQuestion = questionTemplate;
                final AnswerOption finalAnswerOption = answerOption;

                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        listener.onRadioButtonClicked(finalQuestion.id, finalAnswerOption.id);
                    }
                });

                radioGroup.addView(radioButton);
            }

            sectionBaseLayout.addView(radioView);


            // Saved answers set isSelected on the model and check the matching button.
            if(questionTemplate.answerList != null && questionTemplate.answerList.size() > 0)
            {
                for (Answer answer : questionTemplate.answerList)
                {

                    for (AnswerOption answerOption : questionTemplate.answerOptionList)
                    {
                        if(answer.answerOptionId == answerOption.id)
                        {
                            answerOption.isSelected = true;
                            ((RadioButton) radioGroup.findViewWithTag(answerOption)).setChecked(true);
                        }
                    }
                }
            }
        }

        /**
         * Three-button block for a question with at least three options. Only the first three are
         * shown, and each tap reports its option through onSectionSelectClicked.
         */
        void setupSelect3Option(final OnItemClickListener listener, final QuestionTemplate questionModel)
        {
            View v2 = LayoutInflater
                    .from(itemView.getContext()).inflate(R.layout.recycler_select_3_basic_item, sectionBaseLayout, false);

            TextView title = (TextView)v2.findViewById(R.id.title);

            RadioButton select1 = (RadioButton)v2.findViewById(R.id.selectButton1);
            RadioButton select2 = (RadioButton)v2.findViewById(R.id.selectButton2);
            RadioButton select3 = (RadioButton)v2.findViewById(R.id.selectButton3);

            title.setText(questionModel.text);
            select1.setText(questionModel.answerOptionList.get(0).text.toLowerCase());
            select2.setText(questionModel.answerOptionList.get(1).text.toLowerCase());
            select3.setText(questionModel.answerOptionList.get(2).text.toLowerCase());

            select1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSectionSelectClicked(questionModel.id, questionModel.answerOptionList.get(0).id);
                }
            });

            select2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSectionSelectClicked(questionModel.id, questionModel.answerOptionList.get(1).id);
                }
            });

            select3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSectionSelectClicked(questionModel.id, questionModel.answerOptionList.get(2).id);
                }
            });

            sectionBaseLayout.addView(v2);

            // Saved answers mark matching options selected on the model, then each button is
            // checked from its option's flag. Flags set earlier on the same model objects are not
            // cleared here.
            if(questionModel.answerList != null && questionModel.answerList.size() > 0)
            {
                for (Answer answer : questionModel.answerList)
                {

                    for (AnswerOption answerOption : questionModel.answerOptionList)
                    {
                        if(answer.answerOptionId == answerOption.id)
                        {
                            answerOption.isSelected = true;
                        }
                    }
                }

                select1.setChecked(questionModel.answerOptionList.get(0).isSelected);
                select2.setChecked(questionModel.answerOptionList.get(1).isSelected);
                select3.setChecked(questionModel.answerOptionList.get(2).isSelected);
            }
        }

        /**
         * Section version of the rank list: each option becomes a draggable row carrying its id,
         * numbered by a fixed column of rank labels. The block is freshly inflated, so nothing
         * needs clearing first.
         */
        void setupDropdownRankOption(final OnItemClickListener listener, final QuestionTemplate questionModel)
        {
            //setup the drag linear layout first
            //1. get the layout reference
            View v3 = LayoutInflater.
                    from(itemView.getContext())
                    .inflate(R.layout.recycler_check_in_dropdown_rank_item, sectionBaseLayout, false);

            TextView title = (TextView)v3.findViewById(R.id.title);

            DragLinearLayout rankDragLayout = (DragLinearLayout)v3.findViewById(R.id.rankDragLayout);

            final LinearLayout rankLayout = (LinearLayout)v3.findViewById(R.id.rankLayout);

            title.setText(questionModel.text);



            // Rank labels count from 1 in option order, so the k-th option starts beside label k.
            int optionCount = 1;
            for (AnswerOption answerOption: questionModel.answerOptionList)
            {
                //setup the drag layout----------------------------------------
                View dragChild = LayoutInflater
                        .from(itemView.getContext()).inflate(R.layout.drag_layout_text_item, rankDragLayout, false);

                TextView childText = (TextView)dragChild.findViewById(R.id.dragChildText);
                TextView hiddenValueText = (TextView)dragChild.findViewById(R.id.dragHiddenValueText);
                //ADD the data as child of the drag_layout
                childText.setText(answerOption.text);
                hiddenValueText
                        .setText(String.format(Locale.US, "%d",answerOption.id));

                rankDragLayout.addDragView(dragChild, dragChild.findViewById(R.id.dragIcon));
                //---------------------------------------------------------------

                //setup the rank layout----------------------------------------
                //use the layout_params to layout the rank as the options are added
                TextView rankTxt = new TextView(itemView.getContext());
                LinearLayout.LayoutParams rankParams = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rankParams.gravity = Gravity.CENTER;
                rankTxt.setText(String.format(Locale.US, "%d", optionCount));
                rankTxt.setLayoutParams(rankParams);

                //---------------------------------------------------------------

                rankLayout.addView(rankTxt);

                optionCount ++;
            }

            sectionBaseLayout.addView(v3);

            // After the block is added, each row is registered again with itself as its drag
            // handle.
            for (int i = 0; i < rankDragLayout.getChildCount(); i++)
            {
                View child = rankDragLayout.getChildAt(i);
                rankDragLayout.setViewDraggable(child, child);
            }

            rankDragLayout.setOnViewSwapListener(new DragLinearLayout.OnViewSwapListener() {
                @Override
                public void onSwap(View firstView, int firstPosition, View secondView, int secondPosition) {

                    // Recovers the moved option's id from the hidden text set above and reports it
                    // with the target position. The listener gets only these swap calls, not the
                    // full order.
                    String droppedId = ((TextView)firstView.findViewById(R.id.dragHiddenValueText))
                            .getText().toString();

                    listener.onDropdownRankChanged
                            (questionModel.id, droppedId, secondPosition);
                }
            });
        }
    }

    static class ViewHolderTextArea extends RecyclerView.ViewHolder
    {
        /**
         * Single text-area row for TEXT_AREA sections, showing only the section's first question.
         */
        TextView questionTitle;
        EditText editText;

        ViewHolderTextArea(View v3)
        {
            super(v3);
            //get the layout references first
            questionTitle = (TextView)v3.findViewById(R.id.title);
            editText = (EditText) v3.findViewById(R.id.mainEditText);
        }

        /**
         * Needs at least one answer option: the first option's prompt becomes the hint, and its id
         * receives the committed text.
         */
        void bind (final QuestionTemplate questionModel, final OnItemClickListener listener)
        {
            //get all the data needed from the model first
            questionTitle.setText(questionModel.text);

            editText.setHint(questionModel.answerOptionList.get(0).optionalInputText);
            // Cleared because after recycling the holder may still show the previous question's
            // text.
            editText.setText("");

            // Replacing the focus listener on each bind keeps commits pointed at the question
            // currently bound.
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if(!hasFocus)
                    {
                        listener.onResponseTextFocusChanged
                                (questionModel.id, questionModel.answerOptionList.get(0).id,
                                        editText.getText().toString());
                    }
                }
            });

            // Restores the first saved response that matches any option and stops there.
            if(questionModel.answerList != null && questionModel.answerList.size() > 0)
            {
                for (Answer answer : questionModel.answerList)
                {
                    for (AnswerOption answerOption : questionModel.answerOptionList)
                    {
                        if(answer.answerOptionId == answerOption.id)
                        {
                            editText.setText(answer.responseString);
                            return;
                        }
                    }
                }
            }
        }
    }

    static class ViewHolderRadio extends RecyclerView.ViewHolder
    {
        /**
         * Section row that renders only the RADIO questions in its section, one radio group each.
         */
        TextView questionTitle;
        LinearLayout sectionBaseLayout;

        ViewHolderRadio(View v4)
        {
            super(v4);
            //get the layout references first
            questionTitle = (TextView) v4.findViewById(R.id.questionText);
            sectionBaseLayout = (LinearLayout) v4.findViewById(R.id.sectionBaseLayout);
        }

        /**
         * Unlike setupRadioOption, taps here report through onSectionSelectClicked.
         */
        void bind (final SectionTemplate sectionModel, final OnItemClickListener listener)
        {
            //get all the data needed from the model first
            questionTitle.setText(sectionModel.text);

            // Cleared so a recycled holder does not keep the radio groups of a previous section.
            sectionBaseLayout.removeAllViews();

            for (final QuestionTemplate questionTemplate : sectionModel.questionTemplateList)
            {
                if(questionTemplate.questionType == CheckInQuestionType.RADIO.getValue())
                {
                    //question title
                    View radioView = LayoutInflater
                            .from(itemView.getContext()).inflate(R.layout.recycler_radio_group_item, sectionBaseLayout, false);

                    RadioGroup radioGroup = (RadioGroup)radioView.findViewById(R.id.radioGroup);

                    TextView radioTitle = (TextView)radioView.findViewById(R.id.title);

                    radioTitle.setText(questionTemplate.text);

                    for (AnswerOption answerOption : questionTemplate.answerOptionList) {
                        RadioButton radioButton = new RadioButton(itemView.getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        radioButton.setLayoutParams(params);
                        radioButton.setText(answerOption.text.toLowerCase());

                        final QuestionTemplate finalQuestion = questionTemplate;
                        final AnswerOption finalAnswerOption = answerOption;

                        radioButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                listener.onSectionSelectClicked(finalQuestion.id, finalAnswerOption.id);
                            }
                        });

                        radioGroup.addView(radioButton);
                    }

                    sectionBaseLayout.addView(radioView);


                    // Saved answers mark matching options as selected on the model.
                    if(questionTemplate.answerList != null && questionTemplate.answerList.size() > 0)
                    {
                        for (Answer answer : questionTemplate.answerList)
                        {

                            for (AnswerOption answerOption : questionTemplate.answerOptionList)
                            {
                                if(answer.answerOptionId == answerOption.id)
                                {
                                    answerOption.isSelected = true;
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    static class ViewHolderSectionSelect extends RecyclerView.ViewHolder
    {
        /**
         * Section row that turns each question into a three-button block.
         */
        TextView questionTitle;
        LinearLayout sectionBaseLayout;

        ViewHolderSectionSelect(View v4)
        {
            super(v4);
            //get the layout references first
            questionTitle = (TextView) v4.findViewById(R.id.questionText);
            sectionBaseLayout = (LinearLayout) v4.findViewById(R.id.sectionBaseLayout);
        }

        void bind (final SectionTemplate sectionModel, final OnItemClickListener listener)
        {
            //get all the data needed from the model first
            questionTitle.setText(sectionModel.text);

            for (QuestionTemplate questionModel : sectionModel.questionTemplateList)
            {
                // A question with fewer than three options ends the whole bind, so that question
                // and every later question in the section are left out.
                if(questionModel.answerOptionList.size() < 3)
                {
                    return;
                }

                View v2 = LayoutInflater
                        .from(itemView.getContext()).inflate(R.layout.recycler_select_3_basic_item, sectionBaseLayout, false);

                TextView title = (TextView)v2.findViewById(R.id.title);

                RadioButton select1 = (RadioButton)v2.findViewById(R.id.selectButton1);
                RadioButton select2 = (RadioButton)v2.findViewById(R.id.selectButton2);
                RadioButton select3 = (RadioButton)v2.findViewById(R.id.selectButton3);

                // Question and option texts are shown in lower case.
                title.setText(questionModel.text.toLowerCase());
                select1.setText(questionModel.answerOptionList.get(0).text.toLowerCase());
                select2.setText(questionModel.answerOptionList.get(1).text.toLowerCase());
                select3.setText(questionModel.answerOptionList.get(2).text.toLowerCase());

                select1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSectionSelectClicked(questionModel.id, questionModel.answerOptionList.get(0).id);
                    }
                });

                select2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSectionSelectClicked(questionModel.id, questionModel.answerOptionList.get(1).id);
                    }
                });

                select3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSectionSelectClicked(questionModel.id, questionModel.answerOptionList.get(2).id);
                    }
                });

                sectionBaseLayout.addView(v2);

                // Buttons are checked from the model's isSelected flags after the matching options
                // have been marked.
                if(questionModel.answerList != null && questionModel.answerList.size() > 0)
                {
                    for (Answer answer : questionModel.answerList)
                    {

                        for (AnswerOption answerOption : questionModel.answerOptionList)
                        {
                            if(answer.answerOptionId == answerOption.id)
                            {
                                answerOption.isSelected = true;
                            }
                        }
                    }

                    select1.setChecked(questionModel.answerOptionList.get(0).isSelected);
                    select2.setChecked(questionModel.answerOptionList.get(1).isSelected);
                    select3.setChecked(questionModel.answerOptionList.get(2).isSelected);
                }
            }
        }
    }

    static class ViewHolderSubmit extends RecyclerView.ViewHolder
    {
        /**
         * The single button of the fallback row.
         */
        Button saveButton;

        ViewHolderSubmit(View v)
        {
            super(v);
            //get the layout references first
            saveButton = (Button) v.findViewById(R.id.button1);
        }

        void bind (final OnItemClickListener listener, int checkInType)
        {
            // The two QAC employee check-in types get the submit label; all other values,
            // including unknown ones, get save.
            if (checkInType == CheckInType.QAC_EMPLOYEE_V2.getValue()
                    || checkInType == CheckInType.QAC_EMPLOYEE.getValue())
                saveButton.setText(R.string.button_submit);
            else
                saveButton.setText(R.string.button_save);

            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSaveClicked();
                }
            });
        }
    }
}
