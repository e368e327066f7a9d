/*
 * Shows a list of actions for one reader in a dialog and reports the chosen action back to whoever
 * is listening on the activity's fragment manager. The list and the reader travel in the fragment
 * arguments: newInstance packs them and onCreate unpacks them into fields. onCreateView then
 * builds the list, and setListeners wires a tap on a row to publish a fragment result and dismiss
 * the dialog.
 */
package com.ixvivik.insidetesla.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellarel.security.mobileaccess.Reader;
import com.mellarel.security.mobileaccess.ReaderAction;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.ReaderActionsRecyclerAdapter;
import com.ixvivik.insidetesla.enums.ParcelableKeyType;
import com.ixvivik.insidetesla.enums.RequestKeyType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;

import java.util.ArrayList;

public class ReaderActionsFragment extends BaseDialogFragment {

    private static final String READER_ACTIONS_LIST = "readerActionsList";
    private static final String READER = "reader";

    private RecyclerView recycler;
    private Reader reader;
    private ArrayList<ReaderAction> readerActionsList;

    /**
     * Puts both values into the arguments Bundle so that they are restored with the fragment when
     * it is recreated, rather than being passed through the constructor.
     */
    public static ReaderActionsFragment newInstance(ArrayList<ReaderAction> readerActionsList, Reader reader) {
        ReaderActionsFragment fragment = new ReaderActionsFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(READER_ACTIONS_LIST, readerActionsList);
        args.putParcelable(READER, reader);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null.
        if (getArguments() != null) {
            readerActionsList = getArguments().getParcelableArrayList(READER_ACTIONS_LIST);
            reader = getArguments().getParcelable(READER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the fragment is not hosted as a dialog, it switches to non-dialog mode and produces
        // no view at all.
        if (getDialog() == null) {
            setShowsDialog(false);
            return null;
        }

        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the inflated layout's own background be the
            // only one visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        setViews(view);
        setListeners();

        return view;
    }

    public void setViews(View rootView) {
        recycler = rootView.findViewById(R.id.itemRecycler);
        ViewHelper.setBackground(rootView, ColorHelper.backgroundPrimary());
    }

    public void setListeners() {
        // The local adapter variable shadows the field of the same name, so the field is reached
        // through this.
        ReaderActionsRecyclerAdapter readerActionsList = new ReaderActionsRecyclerAdapter(this.readerActionsList, readerAction -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable(ParcelableKeyType.GALLAGHER_READER.getValue(), reader);
            bundle.putParcelable(ParcelableKeyType.GALLAGHER_READER_ACTION.getValue(), readerAction);
            // The result is set on the activity's fragment manager, so a listener registered there
            // under the same request key receives both the reader and the picked action.
            requireActivity().getSupportFragmentManager().setFragmentResult(RequestKeyType.READER_ACTIONS.getValue(), bundle);
            // Closes the dialog right after publishing, so each tap delivers at most one result.
            dismiss();
        });
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(readerActionsList);
    }
}
