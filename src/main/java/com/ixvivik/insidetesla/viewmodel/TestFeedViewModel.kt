/*
 * Supplies a test feed: getFeed returns a new LiveData already holding the demo Twoot list from
 * Alpha, with no network call.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvivik.insidetesla.model.demoData.Alpha
import com.ixvivik.insidetesla.model.test.Twoot
import javax.inject.Inject

class TestFeedViewModel @Inject constructor() : BaseViewModel() {

    fun getFeed(): LiveData<List<Twoot>> {
        val twootList = MutableLiveData<List<Twoot>>()
        twootList.value = Alpha.twootList()
        return twootList
    }
}
