/*
 * Receives the inbox task response from JSON through Gson only, since it is not Parcelable. It
 * carries count maps keyed by String, the applicable filter options, a header count and the list
 * of InboxNotification items.
 */
package com.ixvivik.insidetesla.model.inbox;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class InboxTasksResponse {

    @SerializedName("isOperationalUser")
    public Boolean isOperationalUser;

    @SerializedName("inboxApplicableFilters")
    public InboxFilterOptions inboxApplicableFilters;

    /**
     * Each map holds an Integer count per String key, with the keys taken straight from the JSON
     * object.
     */
    @SerializedName("statusCount")
    public Map<String, Integer> statusCount;

    @SerializedName("categoriesCount")
    public Map<String, Integer> categoriesCount;

    @SerializedName("typeCount")
    public Map<String, Integer> typeCount;

    @SerializedName("tabTotalCountWithFilter")
    public Map<String, Integer> tabTotalCountWithFilter;

    @SerializedName("tabTotalCountWithoutFilter")
    public Map<String, Integer> tabTotalCountWithoutFilter;

    @SerializedName("headerCount")
    public Integer headerCount;

    @SerializedName("items")
    public List<InboxNotification> items;

}
