/*
 * Supplies release notes to the screen as LiveData. The notes are read from JSON demo data through
 * Misc, which is built from the application context.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixvivik.insidetesla.model.configuration.ReleaseNotesItem
import com.ixvivik.insidetesla.model.demoData.Misc

import javax.inject.Inject

class ReleaseNotesViewModel  @Inject constructor() : BaseViewModel() {

    var demoMisc: Misc

    init {
        val applicationContext = application.applicationContext
        demoMisc = Misc(applicationContext)
    }

    /**
     * Reloads the JSON on every call. An empty list returns LiveData with no value set. Otherwise
     * the first item's build is overwritten with "1170" before publishing.
     */
    fun getReleaseNotesItemList(): LiveData<List<ReleaseNotesItem>> {

        val data : MutableLiveData<List<ReleaseNotesItem>> = MutableLiveData()
        demoMisc.loadJsonObject()
        val releaseNotesItemList = demoMisc.releaseNotesList()

        if (releaseNotesItemList.size < 1){
            return data
        }
        releaseNotesItemList[0].build = "1170"
        data.value = releaseNotesItemList

        return data
    }

}
