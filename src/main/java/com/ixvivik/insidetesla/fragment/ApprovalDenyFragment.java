/*
 * Collects a reason for denying one or more approval requests and returns it to whatever listens
 * on the activity's fragment manager. The item count and bulk flag come in through the arguments.
 * The count shapes the header title, and the bulk flag is echoed back unchanged along with the
 * reason. The field's validity callbacks enable or disable Submit, and Submit sends the result
 * under the APPROVAL_DENY request key before dismissing. The header close button and Cancel both
 * dismiss without sending a result.
 */
package com.ixvivik.insidetesla.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.CharCountEditText;
import com.ixvivik.insidetesla.customViews.HeaderView;
import com.ixvivik.insidetesla.enums.ParcelableKeyType;
import com.ixvivik.insidetesla.enums.RequestKeyType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;

import java.util.Locale;

public class ApprovalDenyFragment extends BaseDialogFragment {

    private static final String ITEM_COUNT = "itemCount";
    private static final String IS_BULK = "isBulk";

    /**
     * Used both as the field's limit and as the final guard in submit, so changing it here keeps
     * the two in step.
     */
    private static final int MAX_CHAR_COUNT = 250;

    private HeaderView headerView;

    private CharCountEditText charCountEditText;
    private Button submitButton;
    private Button cancelButton;

    private int itemCount;
    private boolean isBulk;

    public static ApprovalDenyFragment newInstance(int itemCount, boolean isBulk) {
        ApprovalDenyFragment fragment = new ApprovalDenyFragment();
        Bundle args = new Bundle();
        args.putInt(ITEM_COUNT, itemCount);
        args.putBoolean(IS_BULK, isBulk);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            itemCount = getArguments().getInt(ITEM_COUNT);
            isBulk = getArguments().getBoolean(IS_BULK);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same bottom-anchored, full-width sizing as the other sheet dialogs, applied once the
        // dialog window exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = height;
            params.gravity = Gravity.BOTTOM;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no dialog there is no dialog view: showing as a dialog is switched off and null is
        // returned.
        if (getDialog() == null) {
            setShowsDialog(false);
            return null;
        }
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View root = inflater.inflate(R.layout.fragment_approval_deny, container);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MessageDialog);
        setViews(root);
        // Deferred until after the view is returned, so listeners are attached to views that are
        // already in place.
        root.post(this::setListeners);
        return root;
    }

    public void setViews(View root) {
        headerView = root.findViewById(R.id.headerView);
        TextView warningTitle = root.findViewById(R.id.warningTitle);
        charCountEditText = root.findViewById(R.id.charCountEditText);
        submitButton = root.findViewById(R.id.submitButton);
        cancelButton = root.findViewById(R.id.cancelButton);

        ViewHelper.setBackground(root, ColorHelper.backgroundPrimary());

        // Builds "deny, optional count, request word". With itemCount 1 the count is dropped and
        // the singular word is used: "deny" + " " + "" + "request". With itemCount 3 the result is
        // "deny" + " " + "3 " + "requests". Any count other than 1, including 0, takes the plural
        // form.
        String title = String.format(Locale.US,
                "%s %s%s",
                StringHelper.getString(R.string.subtitle_inbox_deny),
                itemCount == 1 ? "" : itemCount + " ",
                itemCount == 1 ? StringHelper.getString(R.string.subtitle_inbox_request) : StringHelper.getString(R.string.subtitle_inbox_requests));

        headerView.setTitle(title);
        warningTitle.setTextColor(ColorHelper.foregroundHighContrast());
        warningTitle.setTextSize(TextSizeHelper.normal());
        warningTitle.setText(StringHelper.getString(getContext(), R.string.text_inbox_warning_description));

        charCountEditText.setPlaceholder(StringHelper.getString(getContext(), R.string.text_inbox_reason));
        charCountEditText.setMaxCharCount(MAX_CHAR_COUNT);

        submitButton.setText(R.string.button_confirm);
        submitButton.setTextSize(TextSizeHelper.normal());

        cancelButton.setText(R.string.button_cancel);
        cancelButton.setTextSize(TextSizeHelper.normal());

        ViewHelper.styleButton(submitButton, R.style.ButtonStyleBlueSolid);
        ViewHelper.styleButton(cancelButton, R.style.ButtonStyleWhiteTransparent);
    }

    public void setListeners() {
        // Closing from the header dismisses without sending any result.
        headerView.setButton(this::dismiss);

        charCountEditText.setEditTextListener(new CharCountEditText.CharCountEditTextListener() {
            // Invalid text disables Submit and dims it to half opacity; valid text restores both.
            @Override
            public void onInvalidText(String text) {
                submitButton.setEnabled(false);
                submitButton.setAlpha(0.5f);
            }

            @Override
            public void onValidText(String text) {
                submitButton.setEnabled(true);
                submitButton.setAlpha(1.0f);
            }
        });
        // Set only after the listener is attached, so any callback fired for the empty text
        // reaches the Submit button state.
        charCountEditText.setText("");

        submitButton.setOnClickListener(view -> submit());
        cancelButton.setOnClickListener(view -> dismiss());
    }

    private void submit() {
        // Repeats the field's limit check. Text longer than MAX_CHAR_COUNT leaves the dialog open
        // and sends nothing.
        if (charCountEditText.getText().length() > MAX_CHAR_COUNT) {
            return;
        }

        // With no host activity there is no fragment manager to deliver to, so the dialog just
        // closes.
        if (getActivity() == null) {
            dismiss();
            return;
        }

        Bundle dataBundle = new Bundle();
        // Keys come from ParcelableKeyType and must match what the result listener reads.
        // ApprovalDetailFragment reads only the reason.
        dataBundle.putString(ParcelableKeyType.DENY_REASON.getValue(), charCountEditText.getText());
        dataBundle.putBoolean(ParcelableKeyType.DENY_IS_BULK.getValue(), isBulk);
        // Posted on the activity's fragment manager, so a listener must register on that same
        // manager to receive it.
        requireActivity().getSupportFragmentManager().setFragmentResult(RequestKeyType.APPROVAL_DENY.getValue(), dataBundle);

        dismiss();
    }

}
