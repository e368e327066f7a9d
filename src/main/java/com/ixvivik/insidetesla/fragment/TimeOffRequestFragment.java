/*
 * Builds the time-off request form shown inside the time-off dialog, for a new request or to edit
 * an existing one. onCreate reads the request detail and the footer height from the arguments.
 * setViews binds and styles the fields and pads the scroll view by the footer height, then
 * setListeners wires the inputs. The content section below the type drop-down appears when a type
 * is picked, or straight away when an existing request detail was passed in.
 * populateExistingRequestDetail runs last, after every listener is attached.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.StringArrayAdapter;
import com.ixvivik.insidetesla.customViews.BasicInfoText;
import com.ixvivik.insidetesla.customViews.CharCountEditText;
import com.ixvivik.insidetesla.customViews.DropDownView;
import com.ixvivik.insidetesla.customViews.FauxInputIconText;
import com.ixvivik.insidetesla.customViews.FauxInputText;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.timeOff.LeaveRequestDetail;
import com.ixvivik.insidetesla.viewmodel.TimeOffRequestViewModel;

import java.util.ArrayList;

public class TimeOffRequestFragment extends BaseLogFragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads; the detail key has the same text as
     * the dialog's own key.
     */
    private static final String REQUEST_DETAIL = "requestDetail";
    private static final String FOOTER_HEIGHT = "footerHeight";
    private TimeOffRequestViewModel viewModel;

    private TextView typeTitle;
    private DropDownView typeDropDown;
    private BasicInfoText balanceTodayInfo;
    private FauxInputIconText dateRangeInput;
    private TextView detailedViewText;
    private SwitchMaterial detailedViewSwitch;
    private FauxInputText dailyAmountInput;
    private BasicInfoText requestTotalInfo;
    private TextView noteTitle;
    private CharCountEditText notesEditText;
    private LinearLayout contentLayout;
    private ScrollView parentScroll;
    private LinearLayout switchLayout;
    private LinearLayout amountsLayout;

    private LeaveRequestDetail requestDetail;
    /**
     * Stays 0 when there are no arguments, and then the scroll view gets no extra bottom padding.
     */
    private int footerHeight;

    // Constructors **************************************************************************** //

    public static TimeOffRequestFragment newInstance(LeaveRequestDetail requestDetail, int footerHeight) {
        TimeOffRequestFragment fragment = new TimeOffRequestFragment();
        Bundle args = new Bundle();
        args.putParcelable(REQUEST_DETAIL, requestDetail);
        args.putInt(FOOTER_HEIGHT, footerHeight);
        fragment.setArguments(args);
        return fragment;
    }

    // Fragments Lifecycle ********************************************************************* //

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            requestDetail = getArguments().getParcelable(REQUEST_DETAIL);
            // getInt returns 0 when the key is absent.
            footerHeight = getArguments().getInt(FOOTER_HEIGHT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_time_off_request, container, false);
        viewModel = getViewModel(TimeOffRequestViewModel.class);

        setViews(v);
        setListeners();
        return v;
    }

    // Public Methods ************************************************************************** //

    public void setViews(View v) {
        parentScroll = v.findViewById(R.id.parentScroll);
        typeTitle = v.findViewById(R.id.typeTitle);
        typeDropDown = v.findViewById(R.id.typeDropDown);
        contentLayout = v.findViewById(R.id.contentLayout);
        balanceTodayInfo = v.findViewById(R.id.balanceTodayInfo);
        // The separators are only coloured once, so they are kept as locals, not fields.
        View separatorTop = v.findViewById(R.id.separator1);
        dateRangeInput = v.findViewById(R.id.dateRangeInput);
        switchLayout = v.findViewById(R.id.switchLayout);
        detailedViewSwitch = v.findViewById(R.id.detailedViewSwitch);
        detailedViewText = v.findViewById(R.id.detailedViewText);
        amountsLayout = v.findViewById(R.id.amountsLayout);
        dailyAmountInput = v.findViewById(R.id.dailyAmountInput);
        requestTotalInfo = v.findViewById(R.id.requestTotalInfo);
        View separatorBottom = v.findViewById(R.id.separator2);
        noteTitle = v.findViewById(R.id.noteTitle);
        notesEditText = v.findViewById(R.id.notesEditText);

        v.setBackgroundColor(ColorHelper.backgroundPrimary());
        // Bottom padding as tall as the footer, with clipping off, lets the last fields scroll
        // clear of the footer that overlays this fragment.
        parentScroll.setPadding(0, 0, 0, footerHeight);
        parentScroll.setClipToPadding(false);
        parentScroll.setBackgroundColor(ColorHelper.backgroundPrimary());
        separatorTop.setBackgroundColor(ColorHelper.border());
        separatorBottom.setBackgroundColor(ColorHelper.border());

        typeTitle.setText(R.string.text_time_off_time_off_type);
        typeTitle.setTextColor(ColorHelper.foregroundHighContrast());
        typeDropDown.setPlaceholder(string(R.string.text_time_off_time_off_type));
        typeDropDown.setIsRequired(true);

        balanceTodayInfo.setTitle(string(R.string.text_time_off_your_balance_as_of_today));
        balanceTodayInfo.setTitleColor(ColorHelper.foregroundLowContrast());

        dateRangeInput.setPlaceholder(string(R.string.text_time_off_select_dates));
        dateRangeInput.setIsRequired(true);
        dateRangeInput.setIcon(R.drawable.ic_calendar);

        detailedViewText.setText(string(R.string.text_time_off_detailed_view));
        detailedViewText.setTextColor(ColorHelper.foregroundHighContrast());

        dailyAmountInput.setPlaceholder(string(R.string.text_time_off_daily_amount));

        requestTotalInfo.setTitle(string(R.string.text_time_off_request_total));
        requestTotalInfo.setTitleColor(ColorHelper.foreground());
        requestTotalInfo.setTitleSize(12f);
        ViewHelper.setDpMargins(requestTotalInfo, 30, 8, 0, 8);

        noteTitle.setText(string(R.string.text_time_off_note));
        notesEditText.setPlaceholder(string(R.string.text_time_off_provide_a_note));
    }

    public void setListeners() {

        // One list serves as the drop-down's adapter data and as the lookup for the selection
        // text, so the position handed to the listener indexes both.
        ArrayList<String> test = new ArrayList<>();
        test.add("test 1");
        test.add("test 2");
        test.add("test 3");

        // Picking position 1, for example, puts the second entry in the drop-down's main text and
        // reveals the rest of the form.
        typeDropDown.setListeners(position -> {
            typeDropDown.setMainText(test.get(position));
            showFormDetail(true);
        });

        typeDropDown.setAdapter(new StringArrayAdapter(
                requireContext(), R.layout.view_spinner_item_2, test));


        dateRangeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click writes fixed text into the field and then opens a message dialog.
                dateRangeInput.setText("DATE - DATE");
                openMessageDialog("Select a Date Range");
            }
        });

        dailyAmountInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailyAmountInput.setText("12 Hrs");
                openMessageDialog("Select an Amount");
            }
        });

        // Each validity callback only logs the text at info level.
        notesEditText.setEditTextListener(new CharCountEditText.CharCountEditTextListener() {
            @Override
            public void onInvalidText(String text) {
                Log.i("CharCountEditTextListener", "************* Invalid Text: " + text);
            }

            @Override
            public void onValidText(String text) {
                Log.i("CharCountEditTextListener", "************* Valid Text: " + text);
            }
        });

        // Runs after the listeners are attached, so the fields it fills are already wired.
        populateExistingRequestDetail();
    }

    // Private Methods ************************************************************************* //

    private void showFormDetail(boolean visible) {
        // GONE takes the section out of layout, so the notes and totals below move up.
        contentLayout.setVisibility(visible? View.VISIBLE : View.GONE);
    }

    private void buildDetailedViewItems() {

    }

    private void populateExistingRequestDetail() {
        // For a new request the content section keeps its layout visibility until showFormDetail
        // runs.
        if (requestDetail == null) return;
        // An existing request shows the form at once, without waiting for a type to be picked from
        // the drop-down.
        contentLayout.setVisibility(View.VISIBLE);

        balanceTodayInfo.setText("999.99 Hrs");
        dateRangeInput.setText("DATE_-_DATE");
        detailedViewSwitch.setChecked(false);
        requestTotalInfo.setText("999.99 Hrs");
        notesEditText.setText("LONG_NOTES_ Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.");
    }
}
