/*
 * Bottom-anchored dialog that offers Approve and Deny for a bulk action and reports the choice
 * through the activity's fragment result API. onCreateView inflates fragment_button_dialog,
 * applies margins and background, then defers setListeners with view.post. setListeners sets the
 * header title and close action and appends the two buttons built in code. A button click stores
 * its ButtonActionType value in a Bundle, publishes it under RequestKeyType.BULK_ACTION on the
 * activity's fragment manager, and dismisses. The header button dismisses without any result.
 * onResume makes the window full width and pins it to the bottom.
 */
package com.ixvivik.insidetesla.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.HeaderView;
import com.ixvivik.insidetesla.enums.ButtonActionType;
import com.ixvivik.insidetesla.enums.ParcelableKeyType;
import com.ixvivik.insidetesla.enums.RequestKeyType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;

public class BulkActionFragment extends BaseDialogFragment {
    private static final String TITLE = "title";
    /**
     * All margins are in dp: SIDE_MARGIN left and right, VERTICAL_MARGIN above and below,
     * BUTTON_BOTTOM_MARGIN under each button.
     */
    private static final int SIDE_MARGIN = 30;
    private static final int VERTICAL_MARGIN = 15;
    private static final int BUTTON_BOTTOM_MARGIN = 20;
    private LinearLayout parentLayout;
    private HeaderView headerView;
    private String title;

    public BulkActionFragment() {}

    public static BulkActionFragment newInstance(String title) {
        BulkActionFragment fragment = new BulkActionFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(TITLE);
        }
    }

    @Override
    public void onResume () {
        super.onResume();

        // Match parent width and anchor the dialog to the bottom of the screen
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }

        // getAttributes yields WindowManager.LayoutParams, which is what lets the gravity line
        // cast. Full width plus Gravity.BOTTOM makes the dialog a panel along the bottom edge.
        ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ((WindowManager.LayoutParams) layoutParams).gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Outside a dialog no view is made, and showsDialog is switched off.
        if (getDialog() == null) {
            setShowsDialog(false);
            return null;
        }

        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Inflating the layout that is used
        View view = inflater.inflate(R.layout.fragment_button_dialog, container);
        setStyle(STYLE_NO_TITLE, R.style.MessageDialog);

        setViews(view);
        // Set the listeners after everything is created
        view.post(this::setListeners);

        return view;
    }

    private void setViews(View view) {
        parentLayout = view.findViewById(R.id.parentLayout);
        headerView = view.findViewById(R.id.headerView);

        // parentLayout gets 30 dp on each side and 15 dp above and below.
        ViewHelper.setDpMargins(parentLayout, SIDE_MARGIN, VERTICAL_MARGIN, SIDE_MARGIN, VERTICAL_MARGIN);
        ViewHelper.setBackground(view, ColorHelper.backgroundPrimary());
    }

    private void setListeners() {
        final BulkActionFragment self = this;
        headerView.setButton(self::dismiss);
        headerView.setTitle(title);

        // Add action buttons
        buildApproveButton();
        // Approve is added first, so it sits above Deny in the LinearLayout.
        buildDenyButton();
    }

    private void buildApproveButton() {
        ContextThemeWrapper contextWrapper = new ContextThemeWrapper(getContext(),
                R.style.ButtonStyleBlueSolid);
        // The style is given both as the wrapper's theme and as the button's default style
        // resource.
        Button newButton = new Button(contextWrapper, null, R.style.ButtonStyleBlueSolid);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        newButton.setLayoutParams(params);
        // Without a context the button never gets text and is never added, so no Approve button
        // appears.
        if (getContext() == null) {
            return;
        }

        newButton.setText(StringHelper.getString(requireContext(),
                R.string.button_approve));
        newButton.setOnClickListener(v -> applyButtonSelection(ButtonActionType.APPROVE));
        newButton.setId(R.id.approveButton);

        // Approve ends up with 30 dp sides, 15 dp top and 20 dp bottom.
        ViewHelper.setDpMargins(newButton, SIDE_MARGIN, VERTICAL_MARGIN, SIDE_MARGIN, BUTTON_BOTTOM_MARGIN);
        parentLayout.addView(newButton);
    }

    private void buildDenyButton() {
        ContextThemeWrapper contextWrapper = new ContextThemeWrapper(getContext(),
                R.style.ButtonStyleGraySolid);
        Button newButton = new Button(contextWrapper, null, R.style.ButtonStyleGraySolid);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        newButton.setLayoutParams(params);
        if (getContext() == null) {
            return;
        }

        newButton.setText(StringHelper.getString(requireContext(),
                R.string.button_deny));
        newButton.setOnClickListener(v -> applyButtonSelection(ButtonActionType.DENY));
        newButton.setId(R.id.denyButton);

        // The gap above Deny is Approve's 20 dp bottom margin alone. Deny's own bottom margin is
        // 20 + 15 = 35 dp.
        ViewHelper.setDpMargins(newButton, SIDE_MARGIN, 0, SIDE_MARGIN,
                BUTTON_BOTTOM_MARGIN + VERTICAL_MARGIN);
        parentLayout.addView(newButton);
    }

    private void applyButtonSelection(ButtonActionType actionType) {
        Bundle result = new Bundle();

        // The enum's int value is stored, so a listener on BULK_ACTION must read it back as an int
        // under the same BUTTON_ACTION_TYPE key.
        result.putInt(ParcelableKeyType.BUTTON_ACTION_TYPE.getValue(), actionType.getValue());

        // With no activity there is no fragment manager to post to, so the dialog closes without a
        // result.
        if (getActivity() == null) {
            this.dismiss();

            return;
        }

        requireActivity().getSupportFragmentManager().setFragmentResult(RequestKeyType.BULK_ACTION.getValue(), result);
        this.dismiss();
    }

}
