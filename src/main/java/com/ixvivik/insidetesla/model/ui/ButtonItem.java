/*
 * Plain holder for one footer button's resource ids, title, style and FooterView click listener,
 * and it is not Parcelable.
 */
package com.ixvivik.insidetesla.model.ui;

import com.ixvivik.insidetesla.customViews.FooterView;

public class ButtonItem {

    public int resourceId;
    public int imageResourceId;
    public String buttonTitle;
    public int styleId;
    public FooterView.FooterButtonListener listener;
}
