/*
 * Presents approval filter choices as a full-screen dialog of checkbox rows and returns either the
 * edited filter or a reset request. The starting filter and the available options come in as
 * arguments and are passed to ApprovalFilterViewModel. The view model builds the selector rows and
 * footer buttons, and the fragment only observes its LiveData and redraws. Checkbox taps go to the
 * view model, which reports the changed index so that only that row is rebound. Apply and Reset
 * both end in apply, which posts an APPROVAL_FILTER result on the activity's fragment manager and
 * dismisses.
 */
package com.ixvivik.insidetesla.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.SelectorRecyclerAdapter;
import com.ixvivik.insidetesla.customViews.FooterView;
import com.ixvivik.insidetesla.customViews.HeaderView;
import com.ixvivik.insidetesla.customViews.MultiCheckBox;
import com.ixvivik.insidetesla.enums.ParcelableKeyType;
import com.ixvivik.insidetesla.enums.RequestKeyType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.inbox.InboxFilterOptions;
import com.ixvivik.insidetesla.model.ui.InboxApprovalsFilterItem;
import com.ixvivik.insidetesla.viewmodel.ApprovalFilterViewModel;

public class ApprovalFilterFragment extends BaseDialogFragment {

    /**
     * Argument keys that newInstance writes and onCreate reads, so both must stay identical.
     */
    private static final String FILTER_ITEM = "filterItem";
    private static final String FILTER_OPTIONS = "filterOptions";

    private HeaderView headerView;
    private RecyclerView itemRecycler;
    private FooterView footerView;

    private ApprovalFilterViewModel viewModel;
    private SelectorRecyclerAdapter adapter;

    private InboxApprovalsFilterItem filterItem;
    private InboxFilterOptions filterOptions;

    public static ApprovalFilterFragment newInstance(InboxApprovalsFilterItem filterItem, InboxFilterOptions filterOptions) {
        ApprovalFilterFragment fragment = new ApprovalFilterFragment();
        Bundle args = new Bundle();
        args.putParcelable(FILTER_ITEM, filterItem);
        args.putParcelable(FILTER_OPTIONS, filterOptions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            filterItem = getArguments().getParcelable(FILTER_ITEM);
            filterOptions = getArguments().getParcelable(FILTER_OPTIONS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // Unlike the bottom-anchored dialogs, both dimensions fill the screen and no gravity
            // is set.
            int height = WindowManager.LayoutParams.MATCH_PARENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = height;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When used without a dialog, the fragment turns off dialog display and creates no view.
        if (getDialog() == null) {
            setShowsDialog(false);
            return null;
        }
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View root = inflater.inflate(R.layout.fragment_template_full_recycler_dialog, container);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MessageDialog);
        // Scoped to this fragment, so the filter selection state belongs to this dialog alone.
        viewModel = new ViewModelProvider(this).get(ApprovalFilterViewModel.class);
        setViews(root);
        // Deferred until after onCreateView returns, so setListeners runs with the views in place.
        root.post(this::setListeners);
        return root;
    }

    public void setViews(View root) {
        headerView = root.findViewById(R.id.headerView);
        itemRecycler = root.findViewById(R.id.itemRecycler);
        footerView = root.findViewById(R.id.footerView);

        ViewHelper.setBackground(root, ColorHelper.backgroundPrimary());
    }

    public void setListeners() {
        headerView.setButton(this::dismiss);
        headerView.setTitle(getString(R.string.title_inbox_filter_approvals));
        footerView.setIsFullHeight(true);

        adapter = new SelectorRecyclerAdapter(new SelectorRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onCheckBoxSelected(int index, MultiCheckBox.CheckStatus oldState, MultiCheckBox.CheckStatus newState) {
                viewModel.updateFilterSelection(index, newState);
            }
            @Override
            public void onFeatureSelected(int index, String text) {}
            @Override
            public void onToggleButtonSelected(int index, int buttonIndex, boolean isLeft) {}
            @Override
            public void onCheckmarkSelected(int index) {}
        });

        itemRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemRecycler.setAdapter(adapter);
        // Bottom padding that matches the footer height, with clipping turned off, keeps the last
        // rows reachable above the footer.
        itemRecycler.setPadding(0, 0, 0, footerView.getFooterHeight());
        itemRecycler.setClipToPadding(false);

        // The first button applies the view model's current filter item. The second sends a null
        // item with the reset flag set.
        viewModel.generateFooterButtonList(
                () -> apply(viewModel.getFilterItem().getValue(), false),
                () -> apply(null, true));
        // Builds the rows from the incoming filter and options. The observers registered next
        // still receive the latest values, because LiveData delivers the current value when an
        // observer becomes active.
        viewModel.generateSelectorItemList(filterItem, filterOptions);

        viewModel.getSelectorItemList().observe(getViewLifecycleOwner(), data -> adapter.updateData(data));
        // Rebinds only the changed row instead of the whole list.
        viewModel.getUpdatedIndex().observe(getViewLifecycleOwner(), data -> adapter.notifyItemChanged(data));
        viewModel.getFooterButtonList().observe(getViewLifecycleOwner(), data -> footerView.drawButtons(data));
    }

    private void apply(InboxApprovalsFilterItem filterItem, boolean isResetting) {
        Bundle dataBundle = new Bundle();
        dataBundle.putParcelable(ParcelableKeyType.INBOX_APPROVALS_FILTER_ITEM.getValue(), filterItem);
        dataBundle.putBoolean(ParcelableKeyType.INBOX_APPROVALS_FILTER_RESET.getValue(), isResetting);

        // Without an activity the result cannot be posted, so the dialog just closes.
        if (getActivity() == null) {
            dismiss();
            return;
        }
        // Keyed by APPROVAL_FILTER. The bundle holds the filter item (null on reset) and the reset
        // flag.
        requireActivity().getSupportFragmentManager().setFragmentResult(RequestKeyType.APPROVAL_FILTER.getValue(), dataBundle);
        dismiss();
    }

}
