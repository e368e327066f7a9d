/*
 * Supplies the news detail screen with a CDN token for a URL and with HTML wrappers from the
 * repository, each as LiveData through rxHelper. It then wraps article HTML in the first wrapper's
 * header and footer.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData

import com.ixvivik.insidetesla.helper.ListHelper
import com.ixvivik.insidetesla.model.configuration.CdnTokenRequest
import com.ixvivik.insidetesla.model.configuration.CdnTokenResponse
import com.ixvivik.insidetesla.model.news.HtmlWrapper

import javax.inject.Inject

class NewsDetailViewModel @Inject constructor() : BaseViewModel() {

    fun getCdnToken(url: String): LiveData<CdnTokenResponse> {
        val tokenRequest = CdnTokenRequest()
        tokenRequest.url = url

        return rxHelper.getData(repositoryService.postAkamaiToken(tokenRequest))
    }

    fun getNewsCustomHtmlWrapperList(): LiveData<List<HtmlWrapper>> {

        return rxHelper.getDataList(repositoryService.getNewsCustomHtmlWrapperList())
    }

    fun getHtmlWrappedHtml(htmlWrapperList: List<HtmlWrapper>, html: String): String {
        // A null or empty wrapper list returns an empty string, so the article HTML is dropped
        // too.
        if (ListHelper.isNullOrEmpty(htmlWrapperList)) {
            return ""
        }

        // Only the first wrapper is used, and any later ones are ignored.
        return htmlWrapperList[0].header + html + htmlWrapperList[0].footer
    }
}
