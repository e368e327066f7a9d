/*
 * Bottom sheet that lists picker items as tappable rows plus a Cancel row, and reports the chosen
 * item to the fragment that opened it. newInstance stores the items and a request code in the
 * arguments, onCreate reads them back, onAttach casts the target fragment to the listener, and
 * onCreateView asks that listener for each row's label. The request code is passed unchanged to
 * both listener calls, so one target can tell several sheets apart. Tapping any row, Cancel
 * included, removes the sheet through the parent fragment manager.
 */
package com.ixvivik.insidetesla.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.DeviceHelper;
import com.ixvivik.insidetesla.model.ui.PickerItem;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetFragment extends BottomSheetDialogFragment {
    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same strings.
     */
    private static final String ITEM_LIST = "itemList";
    private static final String REQUEST_CODE = "requestCode";
    private List<PickerItem> itemList;
    private int requestCode;
    /**
     * Set in onAttach from the target fragment; onCreateView and the row click handlers call it
     * without a null check, so the opener must set a target fragment that implements this
     * interface.
     */
    private OnActionSheetSelectedListener listener;

    /**
     * Implemented by the opener: setItemText supplies the label for each row and
     * onActionSheetItemClicked receives the tapped item, each along with the request code the
     * sheet was built with.
     */
    public interface OnActionSheetSelectedListener {
        void onActionSheetItemClicked(PickerItem pickerItem, int requestCode);
        String setItemText(PickerItem pickerItem, int requestCode);
    }

    /**
     * Putting the list and code in the arguments bundle lets them come back when the system
     * recreates the fragment.
     */
    public static ActionSheetFragment newInstance(ArrayList<PickerItem> itemList, int requestCode) {
        ActionSheetFragment fragment = new ActionSheetFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ITEM_LIST, itemList);
        args.putInt(REQUEST_CODE, requestCode);
        fragment.setArguments(args);

        return fragment;
    }

    @SuppressWarnings("unused")
    public static ActionSheetFragment newInstance() {
        return new ActionSheetFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts from an empty list so the row loop in onCreateView still runs cleanly when no
        // arguments were given.
        itemList = new ArrayList<>();

        if (getArguments() != null) {
            itemList = getArguments().getParcelableArrayList(ITEM_LIST);
            requestCode = getArguments().getInt(REQUEST_CODE);
        }

        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialog);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the target fragment does not implement the
        // listener; with no target set, the listener stays null.
        listener = (OnActionSheetSelectedListener) getTargetFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a dialog the fragment turns off dialog mode and supplies no view at all.
        if(getDialog() == null) {
            setShowsDialog(false);
            return null;
        }

        //strip away the corners of the bottom sheet
        if(getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the sheet layout's own rounded shapes show
            // instead of the default dialog frame.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View view = inflater.inflate(R.layout.fragment_action_sheet, container);
        LinearLayout actionListLayout = view.findViewById(R.id.actionListLayout);
        TextView actionItem;

        //view the amount of action items and set text for them
        for (int i = 0; i < itemList.size(); i++) {
            actionItem = (TextView) LayoutInflater.from(this.getContext())
                    .inflate(R.layout.recycler_picker_item, actionListLayout, false);
            //TODO:have a list created for these,
            // then use the item ID to get the string ID

            PickerItem pickerItem = itemList.get(i);
            // The label comes from the listener rather than from the item, so the same item can
            // read differently for different request codes.
            actionItem.setText(listener.setItemText(pickerItem, requestCode));

            //apply different backgrounds based on item order
            if (i == 0 && itemList.size() == 1) {
                actionItem.setBackgroundResource(R.drawable.shape_dark_foreground_low_4r_10p);
            } else if (i == 0 && itemList.size() > 1) {
                actionItem.setBackgroundResource(R.drawable.shape_dark_foreground_low_4r_top_10p);
            } else if (i == itemList.size() -1) {
                actionItem.setBackgroundResource(R.drawable.shape_dark_foreground_low_4r_bottom_10p);
            } else {
                actionItem.setBackgroundResource(R.drawable.shape_dark_foreground_low_4r_middle_10p);
            }

            // The lambda captures this row's pickerItem, so each row reports its own item; close
            // runs after the listener so the target gets the choice before the sheet is removed.
            actionItem.setOnClickListener(__ -> {
                listener.onActionSheetItemClicked(pickerItem, requestCode);
                close();
            });

            actionListLayout.addView(actionItem);

            // Separators go only between rows: n items get n - 1 separators, and a single item
            // gets none.
            if (itemList.size() > 1 && i != itemList.size() - 1) {
                View separator = LayoutInflater.from(this.getContext())
                        .inflate(R.layout.view_separator, actionListLayout, false);
                separator.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_foreground_high_contrast));
                actionListLayout.addView(separator);
            }
        }


        //a cancel button has to always appear
        actionItem = (TextView) LayoutInflater.from(this.getContext())
                .inflate(R.layout.recycler_picker_item, actionListLayout, false);

        // The Cancel row gets its own fixed 50 dp height and 20 dp margins on every side, which
        // sets it apart from the item rows above.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DeviceHelper.dpToInt(50));
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(DeviceHelper.dpToInt(20), DeviceHelper.dpToInt(20),
                DeviceHelper.dpToInt(20), DeviceHelper.dpToInt(20));

        actionItem.setText(R.string.button_cancel);
        actionItem.setLayoutParams(layoutParams);
        actionItem.setBackgroundResource(R.drawable.shape_dark_foreground_low_4r_10p);
        // Cancel only closes; the listener is not called, so the target is not told of a
        // dismissal.
        actionItem.setOnClickListener(__ -> close());
        actionListLayout.addView(actionItem);


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Checked before super.onActivityCreated so dialog mode is already off when the superclass
        // runs.
        if (getDialog() == null) {
            setShowsDialog(false);
        }

        super.onActivityCreated(savedInstanceState);
    }

    private void close() {
        // commitAllowingStateLoss lets the removal go through even after the host's state was
        // saved, at the cost that the removal may be lost if that saved state is restored.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
