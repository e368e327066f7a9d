/*
 * Demo CMS content from its JSON asset: the article and the knowledge-base response are parsed
 * from named members of jsonData.
 */
package com.ixvivik.insidetesla.model.demoData

import android.content.Context
import com.ixvivik.insidetesla.model.cms.Article
import com.ixvivik.insidetesla.model.cms.CmsContent
import com.ixvivik.insidetesla.model.cms.KnowledgeBaseResponse

class News(context: Context): DemoData(context){
    override fun getJsonFileName(): String {
        return "demo_data_cms.json"
    }

    fun article(): Article {
        return gson.fromJson(jsonData.getAsJsonObject("article").toString(),Article::class.java)
    }

    fun knowledgeBaseResponse(): KnowledgeBaseResponse {
        // Reads the knowledgeBaseContent key, not one named after the method.
        return gson.fromJson(jsonData.getAsJsonObject("knowledgeBaseContent").toString(),KnowledgeBaseResponse::class.java)
    }

    fun cmsContentList(): ArrayList<CmsContent> {
        // Parses the whole knowledge-base response again on each call, then copies its content
        // list.
        return ArrayList(knowledgeBaseResponse().cmsContentList)
    }

}
