/*
 * Plain holder for one inbox list row: check box state, a loading flag, the item type, paging and
 * count values, an InboxNotification task, the search term and a filter flag. It is not
 * Parcelable.
 */
package com.ixvivik.insidetesla.model.ui;

import com.ixvivik.insidetesla.customViews.MultiCheckBox;
import com.ixvivik.insidetesla.enums.InboxItemType;
import com.ixvivik.insidetesla.model.inbox.InboxNotification;

public class InboxItem {

    public boolean isCheckBoxVisible;
    public MultiCheckBox.CheckStatus checkStatus;
    public boolean isLoading;
    public InboxItemType inboxItemType;
    public int selectedCount;
    public int currentPage;
    public boolean isChecked;
    public InboxNotification task;
    public String searchTerm;
    public boolean hasFilter;
    public int totalApprovalsCount;
    public int totalOfTypeCount;
}
