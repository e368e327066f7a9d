/*
 * Shows one approval task as a scrolling list of detail rows above a footer with Approve and Deny
 * buttons, then reports the decision back. The task and its list position come in as arguments.
 * The task is pushed into ApprovalDetailViewModel, whose item list feeds a
 * TemplateDetailRecyclerAdapter. Approve sends the result at once. Deny first opens the deny
 * dialog and waits for its APPROVAL_DENY result, storing the reason in the view model before
 * sending. Both paths post an APPROVAL_DETAIL result carrying the position, then navigate back.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.TemplateDetailRecyclerAdapter;
import com.ixvivik.insidetesla.customViews.FooterCondensedView;
import com.ixvivik.insidetesla.enums.ButtonActionType;
import com.ixvivik.insidetesla.enums.ParcelableKeyType;
import com.ixvivik.insidetesla.enums.RequestKeyType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.model.inbox.InboxNotification;
import com.ixvivik.insidetesla.viewmodel.ApprovalDetailViewModel;

public class ApprovalDetailFragment extends BaseLogFragment {

    private static final String POSITION = "position";
    private static final String TASK = "task";

    private RecyclerView recycler;
    private FooterCondensedView footerView;

    private ApprovalDetailViewModel viewModel;
    private TemplateDetailRecyclerAdapter adapter;

    private InboxNotification task;
    /**
     * Index of the task in the caller's list, echoed back unchanged in the result bundle.
     */
    private int position;

    public static ApprovalDetailFragment newInstance(int position, InboxNotification task) {
        ApprovalDetailFragment fragment = new ApprovalDetailFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        args.putParcelable(TASK, task);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt(POSITION);
            task = getArguments().getParcelable(TASK);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recycler_footer_condensed, container, false);
        viewModel = getViewModel(ApprovalDetailViewModel.class);

        setupFragment(R.string.title_inbox_approval_task, true);
        setActionButton("", null);

        setViews(root);
        setListeners();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setViews(View root) {
        recycler = root.findViewById(R.id.itemRecycler);
        footerView = root.findViewById(R.id.footerView);

        if (getContext() != null) {
            root.setBackgroundColor(ColorHelper.backgroundPrimary());
        }
    }

    public void setListeners() {
        footerView.setIsFullHeight(true);
        footerView.drawButtons(viewModel.generateFooterButtonList(
                () -> performButtonAction(ButtonActionType.APPROVE),
                () -> performButtonAction(ButtonActionType.DENY)));

        adapter = new TemplateDetailRecyclerAdapter(() -> {});

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        recycler.setClipToPadding(false);
        // Bottom padding equal to the footer height, with clipping turned off, lets the last rows
        // scroll clear of the footer.
        recycler.setPadding(0, 0, 0, footerView.getFooterHeight());

        // The value is set before observing. LiveData delivers the latest value when an observer
        // becomes active, so the detail items are generated once the view lifecycle starts.
        viewModel.getTask().setValue(task);
        viewModel.getTask().observe(getViewLifecycleOwner(), data -> viewModel.generateTemplateDetailItemList());
        viewModel.getItemList().observe(getViewLifecycleOwner(), data -> {
            adapter.updateData(data);
            adapter.notifyDataSetChanged();
        });

        // Registered on the activity's fragment manager because ApprovalDenyFragment posts its
        // result there. Tying it to the view lifecycle removes it along with the view. The bulk
        // flag in that result is not read here.
        requireActivity().getSupportFragmentManager().setFragmentResultListener(RequestKeyType.APPROVAL_DENY.getValue(),
                getViewLifecycleOwner(),
                (requestKey, result) -> {
                    String denyReason = result.getString(ParcelableKeyType.DENY_REASON.getValue());
                    viewModel.getDenyReason().setValue(denyReason);
                    sendActionBack(true);
                });
    }

    private void performButtonAction(ButtonActionType type) {
        if (type == ButtonActionType.APPROVE) {
            sendActionBack(false);

        } else if (type == ButtonActionType.DENY) {
            // Passes one item and not bulk, which gives the deny dialog a singular title.
            navigationManager.openApprovalDenyDialog(1, false);
        }
    }

    private void sendActionBack(boolean isDenying) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ParcelableKeyType.APPROVALS_IS_DENYING.getValue(), isDenying);
        bundle.putInt(ParcelableKeyType.APPROVAL_POSITION.getValue(), position);
        // On approve, this carries whatever reason the view model holds at that moment.
        bundle.putString(ParcelableKeyType.DENY_REASON.getValue(), viewModel.getDenyReason().getValue());

        // Without an activity, nothing is sent and no navigation happens.
        if (getActivity() == null) {
            return;
        }
        requireActivity().getSupportFragmentManager().setFragmentResult(RequestKeyType.APPROVAL_DETAIL.getValue(), bundle);
        // The result is posted before navigating back, so the caller's listener receives it.
        navigationManager.navigateBack(getActivity());
    }

}
