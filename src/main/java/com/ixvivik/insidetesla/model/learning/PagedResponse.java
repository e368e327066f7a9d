/*
 * Generic page of results as Gson reads it: items holds the entries of type T, alongside the total
 * count, page count and current page.
 */
package com.ixvivik.insidetesla.model.learning;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagedResponse<T> {
    @SerializedName("items")
    public List<T> items;
    @SerializedName("total")
    public int total;
    @SerializedName("pages")
    public int pages;
    @SerializedName("currentPage")
    public int currentPage;
}
