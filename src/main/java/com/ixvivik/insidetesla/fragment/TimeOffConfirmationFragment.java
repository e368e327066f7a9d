/*
 * Shows a read-only review of a time-off request inside a scroll view padded to clear a footer.
 * newInstance packs the request detail and footer height into the arguments bundle, and onCreate
 * reads them back before any view exists. onCreateView then runs setViews, which applies titles,
 * colors and the footer padding, followed by setListeners, which fills each row's value text. The
 * row values come from fixed literal strings.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.BasicInfoText;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.model.timeOff.LeaveRequestDetail;
import com.ixvivik.insidetesla.viewmodel.TimeOffRequestViewModel;

public class TimeOffConfirmationFragment extends BaseLogFragment {

    /**
     * Argument keys shared by newInstance and onCreate; changing one side alone leaves the field
     * at its default.
     */
    private static final String REQUEST_DETAIL = "requestDetail";
    private static final String FOOTER_HEIGHT = "footerHeight";

    private LeaveRequestDetail requestDetail;
    /**
     * Bottom padding in pixels for the scroll view; stays 0 when no arguments were set, giving no
     * extra space.
     */
    private int footerHeight;

    private TimeOffRequestViewModel viewModel;

    private ScrollView parentScroll;
    private BasicInfoText requestedDatesInfo;
    private BasicInfoText timeOffTypeInfo;
    private BasicInfoText dailyAmountInfo;
    private BasicInfoText requestTotalInfo;
    private LinearLayout dateTimeTableLayout;
    private BasicInfoText notesInfo;
    private BasicInfoText attachmentsInfo;

    public static TimeOffConfirmationFragment newInstance(LeaveRequestDetail requestDetail, int footerHeight) {
        TimeOffConfirmationFragment fragment = new TimeOffConfirmationFragment();
        Bundle args = new Bundle();
        args.putParcelable(REQUEST_DETAIL, requestDetail);
        args.putInt(FOOTER_HEIGHT, footerHeight);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are null when the fragment was built without newInstance, leaving
        // requestDetail null and footerHeight 0.
        if (getArguments() != null) {
            requestDetail = getArguments().getParcelable(REQUEST_DETAIL);
            footerHeight = getArguments().getInt(FOOTER_HEIGHT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_time_off_confirmation, container, false);

        viewModel = getViewModel(TimeOffRequestViewModel.class);

        setViews(rootView);
        setListeners();

        return rootView;
    }

    public void setViews(View rootView) {
        parentScroll = rootView.findViewById(R.id.parentScroll);
        TextView reviewTitle = rootView.findViewById(R.id.reviewTitle);
        requestedDatesInfo = rootView.findViewById(R.id.requestedDatesInfo);
        timeOffTypeInfo = rootView.findViewById(R.id.timeOffTypeInfo);
        dailyAmountInfo = rootView.findViewById(R.id.dailyAmountInfo);
        requestTotalInfo = rootView.findViewById(R.id.requestTotalInfo);
        dateTimeTableLayout = rootView.findViewById(R.id.dateTimeTableLayout);
        TextView dateTitle = rootView.findViewById(R.id.dateTitle);
        TextView startTimeTitle = rootView.findViewById(R.id.startTimeTitle);
        TextView dailyAmountTitle = rootView.findViewById(R.id.dailyAmountTitle);
        notesInfo = rootView.findViewById(R.id.notesInfo);
        attachmentsInfo = rootView.findViewById(R.id.attachmentsInfo);

        rootView.setBackgroundColor(ColorHelper.backgroundPrimary());

        // Bottom padding equal to the footer height, with clipping off, lets content scroll under
        // the footer while the last row can still scroll fully above it; with footerHeight 120 the
        // scroll range grows by 120 pixels.
        parentScroll.setPadding(0, 0, 0, footerHeight);
        parentScroll.setClipToPadding(false);

        reviewTitle.setText(string(R.string.subtitle_time_off_review_your_request));
        reviewTitle.setTextColor(ColorHelper.foregroundHighContrast());
        // The plain float overload of setTextSize takes sp units, so this is 17sp.
        reviewTitle.setTextSize(17);

        requestedDatesInfo.setTitle(string(R.string.text_time_off_requested_dates));
        timeOffTypeInfo.setTitle(string(R.string.text_time_off_time_off_type));
        dailyAmountInfo.setTitle(string(R.string.text_time_off_daily_amount));
        requestTotalInfo.setTitle(string(R.string.text_time_off_request_total));

        dateTitle.setText(string(R.string.text_time_off_date));
        startTimeTitle.setText(string(R.string.text_time_off_start_time));
        dailyAmountTitle.setText(string(R.string.text_time_off_daily_amount));

        notesInfo.setTitle(string(R.string.text_time_off_note));
        attachmentsInfo.setTitle(string(R.string.text_time_off_attachment));
    }

    public void setListeners() {
        // Must run after setViews, since it writes into the BasicInfoText views that setViews
        // looked up.
        populateExistingRequestDetail();
    }

    private void populateExistingRequestDetail() {
        requestedDatesInfo.setText("DATE_REQUESTED");
        timeOffTypeInfo.setText("TIME_OFF_TYPE");
        dailyAmountInfo.setText("CUSTOM");
        requestTotalInfo.setText("999.99 Hrs");
        notesInfo.setText("LONG_NOTES_ Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.");
        // The attachments value uses newline separators so each file name shows on its own line.
        attachmentsInfo.setText("File1.jpg\nFile2.png\nFile3.pdf");
    }

    private void buildDetailedViewItems() {
    }
}
