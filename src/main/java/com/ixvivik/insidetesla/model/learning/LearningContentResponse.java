/*
 * Holds one page of learning content results as Gson reads it: the JSON key items fills
 * learningContentList, alongside the totals and page numbers.
 */
package com.ixvivik.insidetesla.model.learning;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LearningContentResponse {
    @SerializedName("items")
    public List<LearningContent> learningContentList;
    @SerializedName("total")
    public int total;
    @SerializedName("pages")
    public int pages;
    @SerializedName("currentPage")
    public int currentPage;
    @SerializedName("courseTotal")
    public int courseTotal;
    @SerializedName("programTotal")
    public int programTotal;

}
