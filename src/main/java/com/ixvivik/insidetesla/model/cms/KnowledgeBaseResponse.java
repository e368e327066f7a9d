/*
 * One page of knowledge-base results read by Gson: CmsContent items from the articles key plus
 * paging counts.
 */
package com.ixvivik.insidetesla.model.cms;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KnowledgeBaseResponse {
    @SerializedName("articles")
    public List<CmsContent> cmsContentList;

    @SerializedName("pageNumber")
    public int pageNumber;

    @SerializedName("pageSize")
    public int pageSize;

    @SerializedName("total")
    public int total;
}
