/*
 * Works out what a content-detail screen shows and fills LiveData for it. setupData must run after
 * contentId is set: a positive id marks the content as coming from the API and stops there. With
 * no id and no banner notification in the Session, nothing changes. Otherwise the banner's content
 * type decides: HTML becomes one BODY item holding the raw content, JSON is parsed into a list of
 * ContentBuilderItem, and any other type posts an empty list.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvivik.insidetesla.enums.ContentBuilderItemType
import com.ixvivik.insidetesla.enums.ContentType
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.ui.ContentBuilderItem
import java.lang.reflect.Type
import javax.inject.Inject

class ContentDetailViewModel
@Inject constructor() : BaseViewModel() {
    var contentId = MutableLiveData(0)
    var contentType = MutableLiveData<ContentType?>(ContentType.UNKNOWN)
    var contentBuilderItemList = MutableLiveData<ArrayList<ContentBuilderItem?>?>()

    fun setupData() {
        // A null id counts as 0, so it takes the banner path.
        if ((contentId.value ?: 0) > 0) {
            contentType.value = ContentType.API
            return
        } else if (Session.getBannerNotification() == null) {
            return
        } else {
            contentType.value = ContentType.fromString(
                Session.getBannerNotification().contentType
            )
        }

        val cbItems = ArrayList<ContentBuilderItem?>()

        if (contentType.value == ContentType.HTML) {
            val cbItem = ContentBuilderItem()
            cbItem.builderType = ContentBuilderItemType.BODY
            cbItem.content = Session.getBannerNotification().rawContent
            cbItems.add(cbItem)
        } else if (contentType.value == ContentType.JSON) {
            val gson = Gson()
            // The TypeToken keeps the generic element type so Gson builds ContentBuilderItem
            // objects.
            val type: Type = object : TypeToken<ArrayList<ContentBuilderItem?>?>() {}.getType()
            val items = gson.fromJson<MutableList<ContentBuilderItem?>>(
                Session.getBannerNotification().rawContent, type
            )
            for (item in items) {
                // JSON carries the builder type as a string, so the enum value is resolved after
                // parsing.
                item!!.builderType = ContentBuilderItemType.getType(item.builderTypeString)
            }

            cbItems.addAll(items)
        }

        // setValue must be called on the main thread.
        contentBuilderItemList.setValue(cbItems)
    }
}
