/*
 * Displays a list of content builder items under a title, both supplied by the caller. Both travel
 * in the fragment arguments, the list as parcelables, and onCreate reads them back. onCreateView
 * hands the list to a ContentBuilderRecyclerAdapter, and both its link and image clicks open the
 * in-app browser.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvivik.insidetesla.adapter.ContentBuilderRecyclerAdapter;
import com.ixvivik.insidetesla.databinding.FragmentRecyclerBinding;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.model.ui.ContentBuilderItem;

import java.util.ArrayList;

/**
 * Shows a titled list of content builder items (text, alerts, images, links) handed in by the caller.
 */
public class ContentBuilderFragment extends BaseLogFragment {

    private static final String TITLE = "title";
    private static final String ITEM_LIST = "itemList";

    private String title;
    private ArrayList<ContentBuilderItem> itemList;

    public static ContentBuilderFragment newInstance(String title, ArrayList<ContentBuilderItem> itemList) {
        ContentBuilderFragment fragment = new ContentBuilderFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        // Bundle keeps parcelable lists only as ArrayList, which is why the factory takes that
        // type rather than List.
        args.putParcelableArrayList(ITEM_LIST, itemList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, title and itemList stay null, so the screen gets a null title and no
        // items.
        if (getArguments() != null) {
            title = getArguments().getString(TITLE);
            itemList = getArguments().getParcelableArrayList(ITEM_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentRecyclerBinding binding = FragmentRecyclerBinding.inflate(inflater, container, false);
        setupFragment(title, true);
        binding.getRoot().setBackgroundColor(ColorHelper.backgroundPrimary());

        ContentBuilderRecyclerAdapter adapter = new ContentBuilderRecyclerAdapter(new ContentBuilderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onLinkClicked(String url, String description) {
                navigationManager.openFragment(FragmentType.BROWSER, url, description);
            }

            @Override
            public void onImageClicked(String content, String description) {
                // An image click opens its content string in the browser, the same way a link
                // click opens its URL.
                navigationManager.openFragment(FragmentType.BROWSER, content, description);
            }
        });
        binding.itemRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.itemRecycler.setAdapter(adapter);
        // Null-checked because missing arguments leave itemList null; the adapter then keeps its
        // initial contents.
        if (itemList != null) adapter.updateData(itemList);
        return binding.getRoot();
    }
}
