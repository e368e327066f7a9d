/*
 * Builds the feature item lists shown on the main tabs (track, career, workplace and help) from
 * SessionHelper feature flags and permissions. All four getters fill one shared mutable itemList
 * and return that same instance. If it already holds items, they return it unchanged, so whichever
 * getter fills it first decides what later getters on this instance see. The only exception is
 * getWorkplaceFeatureList given a location string, which clears and rebuilds the list. A caller
 * holding a list returned earlier sees that rebuild, because it is the same object.
 */
package com.ixvivik.insidetesla.viewmodel

import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.enums.EmployeeType
import com.ixvivik.insidetesla.enums.FeatureItemType
import com.ixvivik.insidetesla.enums.FeatureType
import com.ixvivik.insidetesla.helper.SessionHelper
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.ui.FeatureItem
import javax.inject.Inject

class MainTabViewModel @Inject constructor() : BaseViewModel() {

    /**
     * This is the one cache shared by all getters. It stays empty only while no rule has added an
     * item, and in that case the next call runs its rules again.
     */
    private val itemList = mutableListOf<FeatureItem>()

    val trackFeatureList: List<FeatureItem>
        get() {
            // A non-empty list is returned even if another getter filled it, and no flags or
            // permissions are rechecked.
            if (itemList.isNotEmpty()) {
                return itemList
            }

            // A QA-accessible session gets each of the three track items regardless of feature
            // flags or permissions. Otherwise an item needs both its feature flag and its tab
            // permission. The order is timecard, schedule, time off.
            if ((SessionHelper.isFeatureActive(FeatureType.TIMECARD) && SessionHelper.hasPermission("P_VIEW_TIMECARD_TAB")) || SessionHelper.isQaAccessible()) {
                val item = FeatureItem()
                item.title = StringHelper.getString(R.string.title_timecard)
                item.imageResourceId = R.drawable.ic_list
                item.featureType = FeatureType.TIMECARD
                item.featureItemType = FeatureItemType.FEATURE
                itemList.add(item)
            }

            if ((SessionHelper.isFeatureActive(FeatureType.SCHEDULE) && SessionHelper.hasPermission("P_VIEW_SCHEDULE_TAB")) || SessionHelper.isQaAccessible()) {
                val item = FeatureItem()
                item.title = StringHelper.getString(R.string.title_scheduling)
                item.imageResourceId = R.drawable.ic_calendar
                item.featureType = FeatureType.SCHEDULE
                item.featureItemType = FeatureItemType.FEATURE
                itemList.add(item)

            }

            if ((SessionHelper.isFeatureActive(FeatureType.TIME_OFF) && SessionHelper.hasPermission("P_VIEW_TIMEOFF_TAB")) || SessionHelper.isQaAccessible()) {
                val item = FeatureItem()
                item.title = StringHelper.getString(R.string.title_time_off)
                item.imageResourceId = R.drawable.ic_directions
                item.featureType = FeatureType.TIME_OFF
                item.featureItemType = FeatureItemType.FEATURE
                itemList.add(item)
            }
            return itemList
        }

    val careerFeatureList: List<FeatureItem>
        get() {
            if (itemList.isNotEmpty()) {
                return itemList
            }

            // The career list holds at most one item. Learning needs both the feature flag and
            // learner permission, and the item carries a description but no image.
            if (SessionHelper.isFeatureActive(FeatureType.LEARNING) && SessionHelper.hasPermission("P_LMS_LEARNER_VIEW")) {
                val item = FeatureItem()
                item.title = StringHelper.getString(R.string.title_my_learning_dashboard)
                item.description = StringHelper.getString(R.string.text_learning_dashboard_description)
                item.featureType = FeatureType.LEARNING
                item.featureItemType = FeatureItemType.FEATURE
                itemList.add(item)
            }
            return itemList
        }

    fun getWorkplaceFeatureList(locationString: String?): List<FeatureItem> {
        // The cached list is reused only when no location string is given. Any non-empty location
        // forces a full rebuild from the current flags.
        if (itemList.isNotEmpty() && !StringHelper.hasValue(locationString)) {
            return itemList
        }

        // Clearing here also empties whatever any other getter had cached in the shared list.
        itemList.clear()

        if (SessionHelper.isFeatureActive(FeatureType.LOCATION_SEARCH)) {
            val searchText: String?
            if (StringHelper.hasValue(locationString)) {
                searchText = StringHelper.cleanLocation(locationString, 3)
            } else if (Session.getEmployeeDetail() != null && StringHelper.hasValue(
                    Session.getEmployeeDetail().primaryLocationDisplay
                )
            ) {
                searchText = StringHelper.cleanLocation(Session.getEmployeeDetail().primaryLocationDisplay, 3)
            } else {
                searchText = "Welcome"
            }

            val item = FeatureItem()
            item.title = searchText
            item.imageResourceId = R.drawable.ic_pin_fill
            item.featureType = FeatureType.LOCATION_SEARCH
            // This first item is a TAG rather than a FEATURE, so it is the only workplace entry
            // that is not built like the feature entries below it.
            item.featureItemType = FeatureItemType.TAG
            itemList.add(item)
        }

        // Employee search is the only workplace feature here that also needs a permission
        // ("EMP_SEARCH"). The others depend on their feature flag alone.
        if (SessionHelper.isFeatureActive(FeatureType.EMPLOYEE_SEARCH) && SessionHelper.hasPermission("EMP_SEARCH")) {
            val item = FeatureItem()
            item.title = StringHelper.getString(R.string.title_employee_search)
            item.imageResourceId = R.drawable.ic_user
            item.featureType = FeatureType.EMPLOYEE_SEARCH
            item.featureItemType = FeatureItemType.FEATURE
            itemList.add(item)
        }

        if (SessionHelper.isFeatureActive(FeatureType.OFFICE_MAP)) {
            val item = FeatureItem()
            item.title = StringHelper.getString(R.string.title_office_map)
            item.imageResourceId = R.drawable.ic_pin_fill
            item.featureType = FeatureType.OFFICE_MAP
            item.featureItemType = FeatureItemType.FEATURE
            itemList.add(item)
        }

        if (SessionHelper.isFeatureActive(FeatureType.TRANSPORTATION)) {
            val item = FeatureItem()
            item.title = StringHelper.getString(R.string.title_transportation)
            item.imageResourceId = R.drawable.ic_vehicle
            item.featureType = FeatureType.TRANSPORTATION
            item.featureItemType = FeatureItemType.FEATURE
            itemList.add(item)
        }

        if (SessionHelper.isFeatureActive(FeatureType.HOLIDAY)) {
            val item = FeatureItem()
            item.title = StringHelper.getString(R.string.title_tesla_holidays)
            item.imageResourceId = R.drawable.ic_calendar
            item.featureType = FeatureType.HOLIDAY
            item.featureItemType = FeatureItemType.FEATURE
            itemList.add(item)
        }

        if (SessionHelper.isFeatureActive(FeatureType.EVENTS)) {
            val item = FeatureItem()
            item.title = StringHelper.getString(R.string.title_events)
            item.imageResourceId = R.drawable.ic_calendar
            item.featureType = FeatureType.EVENTS
            item.featureItemType = FeatureItemType.FEATURE
            itemList.add(item)
        }

        if (SessionHelper.isFeatureActive(FeatureType.EHS_EXTERNAL)) {
            val item = FeatureItem()
            item.title = StringHelper.getString(R.string.title_take_charge)
            item.imageResourceId = R.drawable.ic_bolt
            item.featureType = FeatureType.EHS_EXTERNAL
            item.featureItemType = FeatureItemType.FEATURE
            itemList.add(item)
        }

        if (SessionHelper.isFeatureActive(FeatureType.INTERNAL_JOBS)) {
            // A missing employee detail gives no type id. Contingent workers are hidden from
            // internal jobs, and a missing type id counts as not contingent.
            val employeeTypeId = Session.getEmployeeDetail()?.employeeTypeId
            if (employeeTypeId == null || employeeTypeId != EmployeeType.CONTINGENT_WORKER.value) {
                val item = FeatureItem()
                item.title = StringHelper.getString(R.string.title_internal_jobs)
                item.imageResourceId = R.drawable.ic_work
                item.featureType = FeatureType.INTERNAL_JOBS
                item.featureItemType = FeatureItemType.FEATURE
                itemList.add(item)
            }
        }

        if (SessionHelper.isFeatureActive(FeatureType.MY_REQUESTS)) {
            val item = FeatureItem()
            item.title = StringHelper.getString(R.string.title_my_requests)
            item.description = StringHelper.getString(R.string.text_my_requests_description)
            item.imageResourceId = R.drawable.ic_contract
            item.featureType = FeatureType.MY_REQUESTS
            item.featureItemType = FeatureItemType.FEATURE
            itemList.add(item)
        }

        if (SessionHelper.isFeatureActive(FeatureType.TESLA_PERKS)) {
            val item = FeatureItem()
            item.title = StringHelper.getString(R.string.title_tesla_perks)
            item.imageResourceId = R.drawable.ic_currency
            item.featureType = FeatureType.TESLA_PERKS
            item.featureItemType = FeatureItemType.FEATURE
            itemList.add(item)
        }

        // The culinary section header is added unconditionally, even when neither cafes nor food
        // trucks is active. It has no image or feature type.
        var item = FeatureItem()
        item.title = StringHelper.getString(R.string.title_culinary)
        item.featureItemType = FeatureItemType.SECTION
        itemList.add(item)

        if (SessionHelper.isFeatureActive(FeatureType.DAILY_MENU)) {
            item = FeatureItem()
            item.title = StringHelper.getString(R.string.title_cafes)
            item.imageResourceId = R.drawable.ic_food
            item.featureType = FeatureType.DAILY_MENU
            item.featureItemType = FeatureItemType.FEATURE
            itemList.add(item)
        }

        if (SessionHelper.isFeatureActive(FeatureType.FOOD_TRUCKS)) {
            item = FeatureItem()
            item.title = StringHelper.getString(R.string.title_food_trucks)
            item.imageResourceId = R.drawable.ic_truck
            item.featureType = FeatureType.FOOD_TRUCKS
            item.featureItemType = FeatureItemType.FEATURE
            itemList.add(item)
        }

        // The shop header is likewise always added. After this method the list therefore holds at
        // least two items, so later calls without a location return the cached list. With no flags
        // active the result is just [culinary section, shop section].
        item = FeatureItem()
        item.title = StringHelper.getString(R.string.title_shop)
        item.featureItemType = FeatureItemType.SECTION
        itemList.add(item)

        if (SessionHelper.isFeatureActive(FeatureType.STORE_EXTERNAL)) {
            item = FeatureItem()
            item.title = StringHelper.getString(R.string.title_tesla_apparel)
            item.imageResourceId = R.drawable.ic_shirt
            item.featureType = FeatureType.STORE_EXTERNAL
            item.featureItemType = FeatureItemType.FEATURE
            itemList.add(item)
        }

        return itemList
    }

    /**
     * The same cache rule applies. If a workplace or other list was built first on this instance,
     * that list is returned here instead of the help items.
     */
    val helpFeatureList: List<FeatureItem>
        get() {
            if (itemList.isNotEmpty()) {
                return itemList
            }

            // One flag adds two items. Safety contacts has its own feature type but is shown only
            // when CONTACTS_LINKS is active.
            if (SessionHelper.isFeatureActive(FeatureType.CONTACTS_LINKS)) {
                var item = FeatureItem()
                item.title = StringHelper.getString(R.string.title_contacts_and_links)
                item.imageResourceId = R.drawable.ic_contact_link
                item.featureType = FeatureType.CONTACTS_LINKS
                item.featureItemType = FeatureItemType.FEATURE
                itemList.add(item)

                item = FeatureItem()
                item.title = StringHelper.getString(R.string.title_safety_contacts)
                item.imageResourceId = R.drawable.ic_contact_safety
                item.featureType = FeatureType.SAFETY_CONTACTS
                item.featureItemType = FeatureItemType.FEATURE
                itemList.add(item)
            }

            if (SessionHelper.isFeatureActive(FeatureType.IT_STARTER_GUIDE)) {
                val item = FeatureItem()
                item.title = StringHelper.getString(R.string.title_it_starter_guide)
                item.imageResourceId = R.drawable.ic_manual
                item.featureType = FeatureType.IT_STARTER_GUIDE
                item.featureItemType = FeatureItemType.FEATURE
                itemList.add(item)
            }

            if (SessionHelper.isFeatureActive(FeatureType.EMPLOYEE_GUIDEBOOK)) {
                // Uses the same contingent-worker rule and the same getEmployeeDetail() handling
                // as internal jobs.
                val employeeTypeId = Session.getEmployeeDetail()?.employeeTypeId
                if (employeeTypeId == null || employeeTypeId != EmployeeType.CONTINGENT_WORKER.value) {
                    val item = FeatureItem()
                    item.title = StringHelper.getString(R.string.title_employee_guidebook)
                    item.imageResourceId = R.drawable.ic_manual
                    item.featureType = FeatureType.EMPLOYEE_GUIDEBOOK
                    item.featureItemType = FeatureItemType.FEATURE
                    itemList.add(item)
                }
            }

            // Feedback is the only help item with a description. It comes last, after the
            // guidebook check.
            if (SessionHelper.isFeatureActive(FeatureType.FEEDBACK)) {
                val item = FeatureItem()
                item.title = StringHelper.getString(R.string.title_send_feedback)
                item.description =
                    StringHelper.getString(R.string.subtitle_feedback_send_us_your_feedback)
                item.imageResourceId = R.drawable.ic_message
                item.featureType = FeatureType.FEEDBACK
                item.featureItemType = FeatureItemType.FEATURE
                itemList.add(item)
            }

            return itemList
        }
}
