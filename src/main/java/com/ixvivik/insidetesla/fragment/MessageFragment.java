/*
 * Fills the fields of BaseMessageFragment (message, description, url and imageResourceId) from its
 * arguments and adds image loading from a URL on top of the base listeners. The public factories
 * all go through one private factory, which stores a null link or a zero resource id when that
 * kind of image is absent.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixvivik.insidetesla.helper.ImageHelper;
import com.ixvivik.insidetesla.helper.StringHelper;

/**
 * Message dialog with a title, an optional description and an optional image (a resource or an
 * image URL), closed by its one button.
 */
public class MessageFragment extends BaseMessageFragment {
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";
    private static final String IMAGE_LINK = "imageLink";
    private static final String IMAGE_RESOURCE_ID = "imageResourceId";

    public static MessageFragment newInstance(String title, String description) {
        return newInstance(title, description, null, 0);
    }

    public static MessageFragment newInstance(String title, String description, String imageLink) {
        return newInstance(title, description, imageLink, 0);
    }

    public static MessageFragment newInstance(String title, String description, int imageResourceId) {
        return newInstance(title, description, null, imageResourceId);
    }

    /**
     * A resource id of 0 means no resource image.
     */
    private static MessageFragment newInstance(String title, String description, String imageLink, int imageResourceId) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(DESCRIPTION, description);
        args.putString(IMAGE_LINK, imageLink);
        args.putInt(IMAGE_RESOURCE_ID, imageResourceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing or null values fall back to empty strings, so a null image link reaches
            // setListeners as "".
            message = getArguments().getString(TITLE, "");
            description = getArguments().getString(DESCRIPTION, "");
            url = getArguments().getString(IMAGE_LINK, "");
            imageResourceId = getArguments().getInt(IMAGE_RESOURCE_ID);
        }
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // A resource image wins: the URL is loaded only when the id is 0 and the URL is not blank,
        // so newInstance(t, d, "x") loads "x".
        if (imageResourceId == 0 && StringHelper.hasValue(url)) {
            // The image view is made visible before its content loads.
            messageImage.setVisibility(View.VISIBLE);
            ImageHelper.loadImageViewWithUrl(requireContext(), url, messageImage);
        }
    }
}
