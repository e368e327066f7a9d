/*
 * Shows a list of apps in a full-width dialog pinned to the bottom of the screen, and lets the
 * user pick one or close it. The list comes in through the fragment arguments, is read back in
 * onCreate, and is handed to an AppRecyclerAdapter once the deferred setListeners runs. A tap on a
 * row either asks the hosting MainActivity2 to navigate to that position or closes the dialog.
 * Both paths end in close, which notifies the activity before dismissing.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.activity.MainActivity2;
import com.ixvivik.insidetesla.adapter.AppRecyclerAdapter;
import com.ixvivik.insidetesla.customViews.HeaderView;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.ui.AppItem;

import java.util.ArrayList;

public class AppSwitcherFragment extends BaseDialogFragment {

    /**
     * Bundle key that newInstance writes and onCreate reads; the two must match for the list to
     * come back out of the arguments.
     */
    private static final String APP_ITEM_LIST = "appItemList";

    private HeaderView headerView;
    private RecyclerView itemRecycler;

    private ArrayList<AppItem> appItemList;

    public static AppSwitcherFragment newInstance(ArrayList<AppItem> appItemList) {
        AppSwitcherFragment fragment = new AppSwitcherFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(APP_ITEM_LIST, appItemList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            appItemList = getArguments().getParcelableArrayList(APP_ITEM_LIST);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window exists only once the dialog does, so sizing is applied here: full width,
        // height wrapped to the content, pinned to the bottom edge.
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
        // Without a dialog the fragment is running as a plain fragment, so dialog display is
        // turned off and no view is created.
        if (getDialog() == null) {
            setShowsDialog(false);
            return null;
        }
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View root = inflater.inflate(R.layout.fragment_recycler_dialog, container);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MessageDialog);
        setViews(root);
        // Posted so that wiring runs after onCreateView returns and the view hierarchy is in
        // place.
        root.post(this::setListeners);
        return root;
    }

    public void setViews(View root) {
        headerView = root.findViewById(R.id.headerView);
        itemRecycler = root.findViewById(R.id.itemRecycler);
        ViewHelper.setBackground(root, ColorHelper.backgroundPrimary());
    }

    public void setListeners() {
        headerView.setButton(this::close);
        headerView.setTitle(StringHelper.getString(R.string.title_switch_apps));

        // The adapter reports the tapped position, and it is checked against the list before any
        // lookup.
        AppRecyclerAdapter adapter = new AppRecyclerAdapter(position -> {
            // A position past the last index is treated as a request to close, not as a selection.
            // For example, with a three-item list the last index is 2, so position 3 closes the
            // dialog.
            if (position > appItemList.size() - 1) {
                close();
                return;
            }

            AppItem appItem = appItemList.get(position);
            // Rows with no item or no application are ignored and leave the dialog open.
            if (appItem == null || appItem.application == null) {
                return;
            }
            select(position);
        });

        itemRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemRecycler.setAdapter(adapter);
        // Data is supplied after the adapter is attached to the recycler.
        adapter.updateData(appItemList);
    }

    private void select(int position) {
        // Navigation happens only when the host is MainActivity2; any other host just sees the
        // dialog close.
        if (getActivity() instanceof MainActivity2) {
            ((MainActivity2) getActivity()).navigateToApp(position);
        }
        close();
    }

    private void close() {

        // Selecting a row and tapping the header button both arrive here, and the activity
        // callback runs before dismiss.
        if (getActivity() instanceof MainActivity2) {
            ((MainActivity2) getActivity()).onCloseAppSwitcher();
        }
        dismiss();
    }

}
