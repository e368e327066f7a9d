/*
 * Builds the home screen's item list and tracks dashboard state for it. getHomeItemList assembles
 * items in a fixed order: an optional info banner, an optional location header, and the home
 * features named in the session's comma-separated list that pass their checks. These are followed
 * by a separator, a news header, one item per CMS entry and a closing more-news link. placeString
 * and cmsContentList are read once while the list is built, so they must already hold their
 * values. updateInboxTasksBadge derives hasInboxTasks from the tabs in homeDashboardResponse, so
 * it is meaningful only after that LiveData has a value.
 */
package com.ixvivik.insidetesla.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.enums.EmployeeType
import com.ixvivik.insidetesla.enums.FeatureType
import com.ixvivik.insidetesla.enums.HomeItemType
import com.ixvivik.insidetesla.helper.SessionHelper
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.cms.CmsContent
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.onboarding.DashboardTab
import com.ixvivik.insidetesla.model.onboarding.HomeDashboard
import com.ixvivik.insidetesla.model.ui.HomeItem

import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

class HomeViewModel @Inject constructor() :BaseViewModel(){
    /**
     * Reused across calls: getHomeItemList clears and refills this same instance and returns it,
     * so a list obtained earlier changes on the next call.
     */
    private val homeItemList : MutableList<HomeItem> = ArrayList()

    /**
     * Read by updateInboxTasksBadge; getHomeDashboard returns its own LiveData and does not write
     * here.
     */
    var homeDashboardResponse : MutableLiveData<HomeDashboard> = MutableLiveData()
    /**
     * Text placed in the middle of the banner; when it has no value, nothing is inserted between
     * the two banner strings.
     */
    var placeString : MutableLiveData<String> = MutableLiveData()
    /**
     * News entries turned, in order, into CMS_CONTENT items by getHomeItemList.
     */
    var cmsContentList : MutableLiveData<List<CmsContent>> = MutableLiveData()
    var hasInboxTasks : MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * In demo mode the returned LiveData never receives a value, so observers get no dashboard.
     */
    fun getHomeDashboard(): LiveData<HomeDashboard> {
        if(Session.getDemoMode()) {
            return MutableLiveData<HomeDashboard>()
        } else
            return getData(repositoryService.getHomeDashboard())
    }

    /**
     * Worked count: with the banner and location off, two listed features passing their checks and
     * three news entries, the result has 2 + separator + header + 3 + more-news = 8 items.
     */
    fun getHomeItemList(context: Context, hasBanner: Boolean) : List<HomeItem> {
        homeItemList.clear()

        // The banner needs both the feature switch and the caller's hasBanner flag.
        if (SessionHelper.isFeatureActive(FeatureType.IT_ANSWERS_BAR_QUEUE) && hasBanner) {
            // Locale.US fixes the formatting rules regardless of the device locale.
            val bannerString = String.format(
                Locale.US,
                "%s %s %s",
                StringHelper.getString(context, R.string.text_it_answers_bar_banner_start),
                placeString.getValue()?:"",
                StringHelper.getString(context, R.string.text_it_answers_bar_banner_end)
            )

            val bannerItem = HomeItem()
            bannerItem.title = bannerString
            bannerItem.homeItemType = HomeItemType.BANNER
            bannerItem.featureType = FeatureType.IT_ANSWERS_BAR_QUEUE
            bannerItem.resourceId = R.drawable.ic_info_blue
            homeItemList.add(bannerItem)
        }

        if(SessionHelper.isFeatureActive(FeatureType.LOCATION_SEARCH)){
            var locationString = ""
            // Fallback order for the location title: the session's selected location, then the
            // employee's primary location, then the literal "Welcome".
            if(StringHelper.hasValue(Session.getSelectedLocation())){
                locationString = StringHelper.cleanLocation(Session.getSelectedLocation(), 3)
            } else if (Session.getEmployeeDetail() != null && StringHelper.hasValue(Session.getEmployeeDetail().primaryLocationDisplay)) {
                locationString = StringHelper.cleanLocation(Session.getEmployeeDetail().primaryLocationDisplay, 3)
            } else {
                locationString = "Welcome"
            }

            val locationItem = HomeItem()
            locationItem.title = locationString
            locationItem.homeItemType = HomeItemType.LOCATION
            locationItem.resourceId = R.drawable.ic_pin_fill
            homeItemList.add(locationItem)
        }

        var homeFeatureList: String = Session.getHomeFeatureList()

        // Matching is case-insensitive, but entries are not trimmed, so a space next to a comma
        // makes that entry match nothing.
        val  dashboardFeatures = homeFeatureList.split(",")
        for (dashboardFeature in dashboardFeatures) {
            val item = HomeItem()
            // The first branch whose conditions hold wins. Each branch also requires that
            // feature's home switch, so a listed but inactive feature is dropped. Listing a
            // feature twice produces two items.
            when {
                (dashboardFeature.equals(FeatureType.MOBILE_BADGE.value, true) && SessionHelper.isHomeFeatureActive(FeatureType.MOBILE_BADGE)) -> {
                    item.title = context.resources.getString(R.string.title_my_badge)
                    item.resourceId = R.drawable.ic_mobile_badge
                    item.homeItemType = HomeItemType.HOME_FEATURE
                    item.featureType = FeatureType.MOBILE_BADGE
                }

                (dashboardFeature.equals(FeatureType.DAILY_MENU.value, true) && SessionHelper.isHomeFeatureActive(FeatureType.DAILY_MENU)) -> {
                    item.title = context.resources.getString(R.string.title_todays_menu)
                    item.resourceId = R.drawable.ic_food
                    item.homeItemType = HomeItemType.HOME_FEATURE
                    item.featureType = FeatureType.DAILY_MENU
                }

                (dashboardFeature.equals(FeatureType.HOLIDAY.value, true) && SessionHelper.isHomeFeatureActive(FeatureType.HOLIDAY)) -> {
                    item.title = context.resources.getString(R.string.title_tesla_holidays)
                    item.resourceId = R.drawable.ic_calendar
                    item.homeItemType = HomeItemType.HOME_FEATURE
                    item.featureType = FeatureType.HOLIDAY
                }

                (dashboardFeature.equals(FeatureType.EVENTS.value, true) && SessionHelper.isHomeFeatureActive(FeatureType.EVENTS)) -> {
                    item.title = context.resources.getString(R.string.title_events)
                    item.resourceId = R.drawable.ic_calendar
                    item.homeItemType = HomeItemType.HOME_FEATURE
                    item.featureType = FeatureType.EVENTS
                }

                // A null employeeTypeId compares unequal to the contingent value, so those
                // employees still see compensation; only a matching type id hides it.
                dashboardFeature.equals(FeatureType.COMPENSATION.value, true) && SessionHelper.isHomeFeatureActive(FeatureType.COMPENSATION) && Session.getEmployeeDetail().employeeTypeId?.toInt() != EmployeeType.CONTINGENT_WORKER.value -> {
                    item.title = context.resources.getString(R.string.title_compensation)
                    item.resourceId = R.drawable.ic_currency
                    item.homeItemType = HomeItemType.HOME_FEATURE
                    item.featureType = FeatureType.COMPENSATION
                }

                (dashboardFeature.equals(FeatureType.PRIZE_COUNTDOWN.value, true) && SessionHelper.isHomeFeatureActive(FeatureType.PRIZE_COUNTDOWN) && Session.getEmployeeDetail().countryCode.equals("us", true)) -> {
                    item.title = context.resources.getString(R.string.title_prize_countdown)
                    item.resourceId = R.drawable.ic_gift
                    item.homeItemType = HomeItemType.HOME_FEATURE
                    item.featureType = FeatureType.PRIZE_COUNTDOWN
                }

                (dashboardFeature.equals(FeatureType.STORE_EXTERNAL.value, true) && SessionHelper.isHomeFeatureActive(FeatureType.STORE_EXTERNAL)) -> {
                    item.title = context.resources.getString(R.string.title_tesla_apparel)
                    item.resourceId = R.drawable.ic_shirt
                    item.homeItemType = HomeItemType.HOME_FEATURE
                    item.featureType = FeatureType.STORE_EXTERNAL
                }

                else -> continue // Skip features that don't meet conditions
            }
            // Reached only from a matched branch, since continue skips the add.
            homeItemList.add(item)
        }
        // The trailing section is always added, even when there are no feature items or news
        // entries.
        val separatorItem = HomeItem()
        separatorItem.homeItemType = HomeItemType.SEPARATOR
        homeItemList.add(separatorItem)

        val newsSectionHeader = HomeItem()
        newsSectionHeader.title = context.resources.getString(R.string.title_news)
        newsSectionHeader.details = context.resources.getString(R.string.text_cms_all_news)
        newsSectionHeader.homeItemType = HomeItemType.SECTION
        homeItemList.add(newsSectionHeader)

        // A null value yields no news rows, but the header and the more-news link still appear.
        val newsList = cmsContentList.value ?: ArrayList()
        for (cmsContent in newsList) {
            val cmsContentItem = HomeItem()
            cmsContentItem.cmsContent = cmsContent
            cmsContentItem.homeItemType = HomeItemType.CMS_CONTENT
            homeItemList.add(cmsContentItem)
        }
        val moreNewsItem = HomeItem()
        moreNewsItem.title = context.resources.getString(R.string.text_cms_more_tesla_news)
        moreNewsItem.homeItemType = HomeItemType.MORE_NEWS
        moreNewsItem.featureType = FeatureType.CMS
        homeItemList.add(moreNewsItem)
        return homeItemList
    }

    // Flags the inbox badge when the "Approvals" tab has pending items
    fun updateInboxTasksBadge() {
        // Reset first, so a missing dashboard or a missing tab leaves the badge off.
        hasInboxTasks.value = false
        val tabs = homeDashboardResponse.value?.tabs ?: ArrayList<DashboardTab>()
        for (tab in tabs) {
            // Only the first tab with this key counts, and a null count is treated as zero.
            if (tab.key == "Approvals") {
                hasInboxTasks.value = (tab.value.count ?: 0) > 0
                break
            }
        }
    }

}
