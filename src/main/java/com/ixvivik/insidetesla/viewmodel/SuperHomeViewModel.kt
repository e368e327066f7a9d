/*
 * Assembles the home screen's item list: an optional info banner, a punch item that is always
 * present, feature tiles chosen from the session's home feature string, and a favorite-apps item
 * when that feature is active. The same list instance is cleared, refilled on every call and
 * returned directly, so a list obtained earlier changes when getHomeItemList runs again.
 */
package com.ixvivik.insidetesla.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.enums.FeatureType
import com.ixvivik.insidetesla.enums.HomeItemType
import com.ixvivik.insidetesla.helper.SessionHelper
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.ui.HomeItem
import java.util.Locale
import javax.inject.Inject

class SuperHomeViewModel @Inject constructor() : BaseViewModel() {

    private var homeItemList: MutableList<HomeItem> = mutableListOf()
    /**
     * Place name inserted into the banner text; a null value is read as empty.
     */
    var placeString = MutableLiveData<String>()

    fun getHomeItemList(context: Context, hasBanner: Boolean): List<HomeItem> {

        homeItemList.clear()

        // The banner needs both the active feature and hasBanner. Its text is the start text, the
        // place and the end text joined by single spaces, so a null place yields the start and end
        // text with two spaces between them.
        if (SessionHelper.isFeatureActive(FeatureType.IT_ANSWERS_BAR_QUEUE) && hasBanner) {
            val description = String.format(
                Locale.US,
                "%s %s %s",
                StringHelper.getString(context, R.string.text_it_answers_bar_banner_start),
                placeString.value ?: "",
                StringHelper.getString(context, R.string.text_it_answers_bar_banner_end)
            )
            val bannerItem = HomeItem()
            bannerItem.title = description
            bannerItem.homeItemType = HomeItemType.BANNER
            bannerItem.resourceId = R.drawable.ic_info_blue
            homeItemList.add(bannerItem)
        }

        val punchItem = HomeItem()
        punchItem.homeItemType = HomeItemType.PUNCH
        punchItem.resourceId = R.drawable.ic_pin_fill
        homeItemList.add(punchItem)

        // Adds a workplace token to the session's comma-separated list. Tokens match FeatureType
        // values ignoring case, tiles follow token order, and unmatched tokens are skipped.
        val properties = Session.getHomeFeatureList() + ",workplace"
        val myStringArray = properties.split(",").toTypedArray()

        for (myString: String in myStringArray) {
            if (myString.equals(FeatureType.MOBILE_BADGE.value, true)) {

                val mobileBadgeItem = HomeItem()
                mobileBadgeItem.title = context.resources.getString(R.string.title_my_badge)
                mobileBadgeItem.resourceId = R.drawable.ic_mobile_badge
                mobileBadgeItem.homeItemType = HomeItemType.HOME_FEATURE
                mobileBadgeItem.featureType = FeatureType.MOBILE_BADGE
                homeItemList.add(mobileBadgeItem)
            } else if (myString.equals(FeatureType.WORKPLACE.value, true)) {

                val workplaceItem = HomeItem()
                workplaceItem.title = context.resources.getString(R.string.title_workplace)
                workplaceItem.resourceId = R.drawable.ic_workplace
                workplaceItem.homeItemType = HomeItemType.HOME_FEATURE
                workplaceItem.featureType = FeatureType.WORKPLACE
                homeItemList.add(workplaceItem)
            }
        }

        //Show Home Feature Apps
        if (SessionHelper.isFeatureActive(FeatureType.FAVORITE_APPS)) {
            // Favorite apps always comes last, after every feature tile.
            val featureAppItem = HomeItem()
            featureAppItem.homeItemType = HomeItemType.FAVORITE_APPS
            featureAppItem.featureType = FeatureType.FAVORITE_APPS
            homeItemList.add(featureAppItem)
        }

        return homeItemList
    }
}
