/*
 * Serves content-management articles, the home-page list and paged knowledge-base search, plus
 * helpers that restyle article HTML for display. Each fetch checks Session demo mode first and
 * returns local News data in an already-filled MutableLiveData; otherwise it calls
 * repositoryService through the base helpers. Paging depends on call order:
 * generateKnowledgeBaseRequest clears newsContentItems for page 1, then getDiscoverNewsItems adds
 * each fetched page to that list and rebuilds every row. The HTML helpers pass all output through
 * replaceHtmlContent, which swaps tags and colours to the current theme.
 */
package com.ixvivik.insidetesla.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.enums.NewsItemType
import com.ixvivik.insidetesla.helper.ColorHelper
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.cms.Article
import com.ixvivik.insidetesla.model.cms.CmsContent
import com.ixvivik.insidetesla.model.cms.KnowledgeBaseRequest
import com.ixvivik.insidetesla.model.cms.KnowledgeBaseResponse
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.demoData.News
import com.ixvivik.insidetesla.model.ui.NewsItem
import java.util.regex.Pattern
import javax.inject.Inject

@Suppress("SpellCheckingInspection")
class CmsViewModel
@Inject constructor() : BaseViewModel() {

    // Results from every page fetched so far in the current search; only a page-1 request resets
    // it.
    var newsContentItems = ArrayList<CmsContent>()
    // Built in a field initializer, which works because the base class injected application first.
    var demoCms: News = News(application.applicationContext)

    fun getCmsContentById(contentId: Int): LiveData<Article> {
        if (Session.getDemoMode()) {
            // Assigning value directly requires the main thread, so in demo mode the call must
            // come from there.
            val data = MutableLiveData<Article>()
            data.value = demoCms.article()
            return data
        }
        return getData(repositoryService.getCmsContentById(contentId))
    }

    fun getCmsHomePageContent(): LiveData<List<CmsContent>> {
        if (Session.getDemoMode()) {
            val data = MutableLiveData<List<CmsContent>>()
            data.value = demoCms.cmsContentList()
            return data
        }
        return getDataList(repositoryService.getCmsHomePageContent())
    }

    fun getCmsKnowledgeBaseContent(knowledgeBaseRequest: KnowledgeBaseRequest): LiveData<KnowledgeBaseResponse> {
        // Trimming happens before the demo check and changes the caller's request object.
        knowledgeBaseRequest.searchTerm = knowledgeBaseRequest.searchTerm?.trim()?.toString()

        if (Session.getDemoMode()) {
            val data = MutableLiveData<KnowledgeBaseResponse>()
            data.value = demoCms.knowledgeBaseResponse()
            return data
        }
        return getData(repositoryService.getCmsKnowledgeBaseContent(knowledgeBaseRequest))
    }

    fun generateKnowledgeBaseRequest(pageNumber: Int, pageSize: Int, searchTerm: String?, isDescending: Boolean)
            : KnowledgeBaseRequest {

        if (pageNumber == 1) {
            // Page 1 means a new search, so results from earlier pages are dropped.
            this@CmsViewModel.newsContentItems = ArrayList()
        }

        val kb = KnowledgeBaseRequest()
        kb.desc = isDescending
        // Results are always ordered by publish date; desc only chooses the direction.
        kb.orderBy = "drupalpublishdate"
        kb.pageNumber = pageNumber
        kb.pageSize = pageSize.toString()
        kb.searchTerm = searchTerm

        return kb
    }

    // Rebuilds the full row list from all pages so far. Example with total 25 and pages of 10: the
    // first call (null list) gives search row, "25 Results" row, 10 content rows and a load-more
    // row; the second gives 20 content rows and load-more; the third gives 25 rows and no
    // load-more.
    fun getDiscoverNewsItems(
            context: Context,
            currentNewsItemList: List<NewsItem>?,
            cmsContentList: List<CmsContent>,
            total: Int): List<NewsItem> {
        val newsItemList = ArrayList<NewsItem>()

        // Full Search & Sort/Filter
        if (currentNewsItemList == null) {
            // Header rows are added only on the first call, when no previous list exists.
            val searchItem = NewsItem()
            searchItem.newsItemType = NewsItemType.SEARCH
            searchItem.sectionTitle = context.getString(R.string.text_cms_search_for_article)

            newsItemList.add(searchItem)

            val sortFilterItem = NewsItem()
            sortFilterItem.newsItemType = NewsItemType.SORT_FILTER
            sortFilterItem.sectionTitle = total.toString() + " Results"

            newsItemList.add(sortFilterItem)
        }

        // Search Results
        newsContentItems.addAll(cmsContentList)
        for (c in newsContentItems) {
            val item = NewsItem()
            item.newsItemType = NewsItemType.CMS_CONTENT
            item.cmsContent = c
            newsItemList.add(item)
        }

        // "Load More" Button
        if (total > newsContentItems.size) {
            val loadMoreItem = NewsItem()
            loadMoreItem.newsItemType = NewsItemType.LOADING_MORE

            newsItemList.add(loadMoreItem)
        }

        return newsItemList
    }

    fun prependTitleHtml(article: Article): String {
        // Builds a themed heading from the article title, puts it before the body, and passes both
        // through replaceHtmlContent.
        return replaceHtmlContent("<h2 style=\"color:${StringHelper.colorString(ColorHelper.foregroundHighContrast())};font-family:Helvetica\">${article.title}</h2>${article.body}")
    }

    fun prependTitleHtml(rawHtml: String): String {
        var title = ""
        var body = rawHtml
        // Non-greedy and case-insensitive; group 1 is the text inside the first h2 only.
        val regex = "<h2[^>]*>(.*?)</h2>"
        val matcher = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(rawHtml)
        if (matcher.find()) {
            title = matcher.group(1)
            // Removes only that first heading from the body so it is not shown twice.
            body = matcher.replaceFirst("")
        }

        // Without an h2 in the input no heading is added, and the raw HTML is restyled as it is.
        return replaceHtmlContent((if (title.length > 0) """
                <h2 style="color:${StringHelper.colorString(ColorHelper.foregroundHighContrast())};font-family:Helvetica">$title</h2>
                """.trimIndent() else "") + body)
    }

    // Scans once, left to right, testing prefixes in order at each index. The empty-href anchor
    // forms must be tested before plain "<a " so their empty href is removed rather than copied.
    fun replaceHtmlContent(body: String): String {
        val bgColor = StringHelper.colorString(ColorHelper.backgroundPrimary())
        val h1Color = StringHelper.colorString(ColorHelper.foregroundHighContrast())
        val textColor = StringHelper.colorString(ColorHelper.foregroundPrimary())

        val sb = StringBuilder(body.length)
        var i = 0
        while (i < body.length) {
            if (body.startsWith("<img", i)) {
                // Keeps the rest of the tag: <img src="x"> becomes <img style="width:100%;
                // height:auto;" src="x">.
                sb.append(
                        """<img style="width:100%; height:auto;"""")
                i += 4
            } else if (body.startsWith("<video ", i)) {
                // Video tags keep their attributes but are hidden.
                sb.append("""<video hidden="hidden" """)
                i += 7
            } else if (body.startsWith("<a href=\"\"", i)) {
                // Skips the ten characters <a href="" so <a href="">x</a> becomes a styled anchor
                // with no href.
                sb.append("""<a style="color:$textColor;position:relative;display:inline-block;" """)
                i += 10
            } else if (body.startsWith("<a href=''", i)) {
                sb.append("""<a style="color:$textColor;position:relative;display:inline-block;" """)
                i += 10
            } else if (body.startsWith("<a ", i)) {
                // Other anchors keep their own attributes after the added style.
                sb.append("""<a style="color:$textColor;position:relative;display:inline-block;" """)
                i += 3
            } else if (body.startsWith("color:#", i)) {
                // Only the exact lowercase form with no space matches; "color: #" or "COLOR:#" is
                // copied unchanged.
                sb.append("color:$h1Color")
                // Skips "color:#" plus the hex digits that follow, so any inline hex colour
                // becomes the theme's high-contrast colour.
                i += 7
                while (i < body.length && body[i] in "0123456789abcdefABCDEF") {
                    ++i
                }
            } else if (body.startsWith("<div class=\"field__label visually-hidden\">Image</div>", i)) {
                // 53 is the length of that whole label div, so the hidden "Image" label is removed
                // entirely.
                i += 53
            } else {
                // Any other character is copied as it is.
                sb.append(body[i])
                ++i
            }
        }

        // Wraps the result in a body with the theme background, high-contrast text and 20px
        // padding.
        return """<body style="background:$bgColor;color:$h1Color;padding:20px">$sb</body>"""
    }
}
