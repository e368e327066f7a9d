/*
 * Renders a coaching conversation as a list of sections. A section is either a read-only block of
 * answered questions, an editable block of questions, or a closing row with save and submit
 * buttons. The row type is each section's ongoingType: RESPONSE and QUESTION share one base layout
 * and ViewHolder, and every other value gets the two-button ViewHolderSubmit. Edits flow back when
 * a field loses focus: its trimmed text is written into the ConversationQuestion and
 * onResponseChanged is called. The buttons call onSaveOrSubmitClicked with false for save and true
 * for submit. updateData diffs and replaces the section list with DiffCallbackHelper.
 */
package com.ixvivik.insidetesla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.OngoingType;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.DrawableHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.talent.ConversationQuestion;
import com.ixvivik.insidetesla.model.talent.ConversationSection;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class OngoingCoachingRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	/**
	 * Empty until updateData, and getItemViewType and bind index into it by adapter position.
	 */
	private List<ConversationSection> sectionList = Collections.emptyList();
	private OnItemClickListener listener;

	public OngoingCoachingRecyclerAdapter(OnItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnItemClickListener {
		void onSaveOrSubmitClicked(boolean submit);
		void onResponseChanged(ConversationQuestion conversationQuestion);
	}

	@Override
	public int getItemViewType(int position) {
		// The section's raw int is the view type, and it is compared elsewhere with OngoingType
		// getValue results.
		return sectionList.get(position).ongoingType;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == OngoingType.RESPONSE.getValue() || viewType == OngoingType.QUESTION.getValue()) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_ongoing_coach_base_item, parent, false);
			return new ViewHolder(view);
		} else {
			// Any other type is the save/submit row
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_2_button_item, parent, false);
			return new ViewHolderSubmit(view);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// This checks the holder's own view type, which onCreateViewHolder used to choose the
		// holder class, so each cast below matches the holder actually built.
		if (holder.getItemViewType() == OngoingType.RESPONSE.getValue() || holder.getItemViewType() == OngoingType.QUESTION.getValue()) {
			((ViewHolder) holder).bind(sectionList.get(position), listener);
		} else {
			((ViewHolderSubmit) holder).bind(listener);
		}
	}

	public void updateData(List<ConversationSection> sectionList) {
		// The diff is computed against the old list before the field is replaced, and the
		// replacement happens before dispatch so rebinds read the new sections.
		final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.sectionList, sectionList));
		this.sectionList = sectionList;
		diffResult.dispatchUpdatesTo(this);
	}

	@Override
	public int getItemCount() {
		return sectionList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		View mainView;
		LinearLayout responseItemLayout;
		TextView responseTitle;
		TextView responseSubtitle;

		ViewHolder(View itemView) {
			super(itemView);
			mainView = itemView;
			responseItemLayout = itemView.findViewById(R.id.responseItemLayout);
			responseTitle = itemView.findViewById(R.id.responseTitle);
			responseSubtitle = itemView.findViewById(R.id.responseSubtitle);
		}

		void bind(final ConversationSection item, final OnItemClickListener listener) {
			// Children added by an earlier bind are removed first, and then one child is appended
			// per question in the section.
			responseItemLayout.removeAllViews();
			for (ConversationQuestion conversationQuestion : item.questionList) {
				if (item.ongoingType == OngoingType.RESPONSE.getValue()) {
					setupResponse(item, conversationQuestion, item.isManagerSection);
				} else if (item.ongoingType == OngoingType.QUESTION.getValue()) {
					setupQuestion(listener, item, conversationQuestion, item.isManagerSection);
				}
			}
		}

		/**
		 * This runs once per question. The title, subtitle and background it sets are the same for
		 * every question of the section, so later calls only set them again.
		 */
		void setupResponse(ConversationSection item, ConversationQuestion conversationQuestion, boolean isManagerSection) {
			if (isManagerSection) {
				responseTitle.setText(R.string.subtitle_ongoing_conversation_manager_question);
			} else {
				responseTitle.setText(R.string.subtitle_ongoing_conversation_employee_question);
			}

			if (StringHelper.hasValue(item.submitDate)) {
				responseSubtitle.setVisibility(View.VISIBLE);
				// This expects date-time text with no fraction or zone, and nothing catches a
				// parse failure, so submitDate must match this shape or bind throws.
				DateTime submitDate = DateTime.parse(item.submitDate, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss"));
				// The localized received-on string is used as a String.format template, with the
				// date, printed as abbreviated month, day and year, as its argument.
				responseSubtitle.setText(String.format(itemView.getContext().getString(R.string.subtitle_ongoing_conversation_received_on), submitDate.toString("MMM d, yyyy")));
			} else {
				responseSubtitle.setVisibility(View.GONE);
			}

			// Read-only blocks get a grey background and editable blocks get colorPrimary, applied
			// through DrawableHelper to the whole row.
			DrawableHelper.setShapeBackgroundColor(itemView.getContext(), mainView, R.color.colorNotVeryLightGray);


			// With attachToRoot false, the child takes the parent's layout params but is not
			// attached until addView below.
			View responseItem = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_ongoing_response_item, responseItemLayout, false);
			TextView responseQuestionText = responseItem.findViewById(R.id.responseQuestionText);
			TextView responseText = responseItem.findViewById(R.id.responseText);

			responseQuestionText.setText(conversationQuestion.questionText);

			if (StringHelper.hasValue(conversationQuestion.response)) {
				responseText.setText(conversationQuestion.response);
			} else {
				// An unanswered question shows a fixed no-comments text instead of an empty field.
				responseText.setText(itemView.getContext().getString(R.string.text_ongoing_conversation_no_comments_available));
			}

			// Appends to the layout; bind clears it first, so a recycled holder drops the
			// children added by earlier binds.
			responseItemLayout.addView(responseItem);
		}

		void setupQuestion(final OnItemClickListener listener, ConversationSection item, final ConversationQuestion conversationQuestion, boolean isManagerSection) {
			if (isManagerSection) {
				responseTitle.setText(R.string.subtitle_ongoing_conversation_manager_question);
			} else {
				responseTitle.setText(R.string.subtitle_ongoing_conversation_employee_question);
			}

			// The editable style differs from setupResponse only in colour, and there is no
			// submit-date subtitle here.
			DrawableHelper.setShapeBackgroundColor(itemView.getContext(), mainView, R.color.colorPrimary);

			// A fresh field is inflated on every bind, so it never keeps text or listeners from an
			// earlier item, and text is set only when a response exists.
			View questionItem = LayoutInflater.from(itemView.getContext()).inflate(R.layout.recycler_check_in_text_area_item_borderless, responseItemLayout, false);

			TextView titleTextView = questionItem.findViewById(R.id.title);
			final EditText editText = questionItem.findViewById(R.id.mainEditText);
			View separator = questionItem.findViewById(R.id.separator);

			titleTextView.setText(conversationQuestion.questionText);
			separator.setVisibility(View.VISIBLE);

			if (StringHelper.hasValue(conversationQuestion.response)) {
				editText.setText(conversationQuestion.response);
			}

			// The response is stored only when focus leaves the field, so text typed while still
			// focused is not yet in the question object. The value is trimmed, so input of only
			// spaces becomes an empty string.
			editText.setOnFocusChangeListener((view, hasFocus) -> {
				if (!hasFocus) {
					conversationQuestion.response = editText.getText().toString().trim();
					listener.onResponseChanged(conversationQuestion);
				}
			});

			responseItemLayout.addView(questionItem);
		}
	}

	/**
	 * This is used for every section whose type is neither RESPONSE nor QUESTION, and it ignores
	 * that section's content.
	 */
	static class ViewHolderSubmit extends RecyclerView.ViewHolder {
		TextView buttonInfoText;
		Button saveButton;
		Button submitButton;

		ViewHolderSubmit(View itemView) {
			super(itemView);
			buttonInfoText = itemView.findViewById(R.id.buttonInfoText);
			saveButton = itemView.findViewById(R.id.button1);
			submitButton = itemView.findViewById(R.id.button2);
		}

		void bind(final OnItemClickListener listener) {
			buttonInfoText.setText(R.string.text_ongoing_conversation_submit_summary);
			saveButton.setText(R.string.button_save);
			submitButton.setText(R.string.button_submit);

			// Both buttons go through one callback, and the boolean tells save (false) from submit
			// (true).
			saveButton.setOnClickListener(view -> listener.onSaveOrSubmitClicked(false));
			submitButton.setOnClickListener(view -> listener.onSaveOrSubmitClicked(true));
		}


	}
}
