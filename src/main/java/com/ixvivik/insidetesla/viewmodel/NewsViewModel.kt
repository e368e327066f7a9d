/*
 * Exposes the repository's news item list as LiveData, passing false to the repository call.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData

import com.ixvivik.insidetesla.model.news.NewsItem

import javax.inject.Inject

class NewsViewModel @Inject constructor() : BaseViewModel() {

    fun getNewsItemList(): LiveData<List<NewsItem>> {

        return rxHelper.getDataList(repositoryService.getNewsItemList(false))
    }
}
