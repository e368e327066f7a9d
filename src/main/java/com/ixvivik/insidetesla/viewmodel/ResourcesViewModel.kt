/*
 * Builds the resources screen's list of named FeatureSections, each holding FeatureItems that
 * point at a fragment type. The list is built on the first call and cached. Each section or item
 * is included only when SessionHelper.isFeatureActive allows it at that moment. Later calls return
 * the same list, so flag changes are not reflected until a new view model instance is created.
 */
package com.ixvivik.insidetesla.viewmodel

import android.content.Context
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.enums.FeatureType
import com.ixvivik.insidetesla.enums.FragmentType
import com.ixvivik.insidetesla.enums.RequestCodeType
import com.ixvivik.insidetesla.helper.SessionHelper
import com.ixvivik.insidetesla.model.ui.FeatureItem
import com.ixvivik.insidetesla.model.ui.FeatureSection
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class ResourcesViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Null means not built yet. Once filled it is handed out as-is, so every caller receives the
     * same mutable list object.
     */
    private var featureSectionList: MutableList<FeatureSection>? = null

    fun getFeatureSectionList(context: Context): List<FeatureSection>? {

        val resources = context.resources

        if (this.featureSectionList != null) {
            // Only Retrieve Once
            return this.featureSectionList
        }

        // Assigned before any section is added, so the `?.add` calls below always reach this list.
        this.featureSectionList = ArrayList()

        // Year Date
        val calendar = Calendar.getInstance()

        // Only the year is read from this calendar, for the holidays heading.
        calendar.time = Date()

        // HOLIDAYS Section
        if (SessionHelper.isFeatureActive(FeatureType.HOLIDAY)) {
            val sectionHeading1 = FeatureSection()

            // Heading is the holidays title, a space, then the current four-digit year. The year
            // is fixed when the list is built and stays cached with it.
            sectionHeading1.name = "${resources.getString(R.string.title_holidays)} ${calendar.get(Calendar.YEAR)}"

            sectionHeading1.featureItemList = ArrayList()

            sectionHeading1.featureItemList.add(FeatureItem(resources.getString(R.string.title_holidays), R.drawable.ic_holidays, FragmentType.HOLIDAY))

            this.featureSectionList?.add(sectionHeading1)
        }


        // Culinary Section
        val sectionHeading1 = FeatureSection()

        sectionHeading1.name = resources.getString(R.string.title_culinary)

        sectionHeading1.featureItemList = ArrayList()

        // The fourth argument passes the CULINARY_LOCATION_BASIC request code to the location
        // search fragment.
        if (SessionHelper.isFeatureActive(FeatureType.DAILY_MENU)) {
            sectionHeading1.featureItemList.add(FeatureItem(context.resources.getString(R.string.title_daily_menu), R.drawable.ic_daily_menu, FragmentType.LOCATION_SEARCH, RequestCodeType.CULINARY_LOCATION_BASIC.value))
        }

        if (SessionHelper.isFeatureActive(FeatureType.FOOD_TRUCKS)) {
            // Opens the BROWSER_NATIVE fragment with a URL string resource and the food trucks
            // title as extra arguments.
            sectionHeading1.featureItemList.add(FeatureItem(resources.getString(R.string.title_food_trucks), R.drawable.ic_food_truck, FragmentType.BROWSER_NATIVE, resources.getString(R.string.url_food_trucks), resources.getString(R.string.title_food_trucks)))
        }

        // The culinary section is kept only when at least one of its two items is active.
        if (sectionHeading1.featureItemList.size > 0) {
            this.featureSectionList?.add(sectionHeading1)
        }


        // Contacts & Links Section
        val sectionHeading2 = FeatureSection()

        sectionHeading2.name = resources.getString(R.string.title_contacts_and_links)

        sectionHeading2.featureItemList = ArrayList()

        if (SessionHelper.isFeatureActive(FeatureType.CONTACTS_LINKS)) {
            // This item and the safety contacts item are each gated separately. Only the items
            // inside the section depend on flags.
            sectionHeading2.featureItemList.add(FeatureItem(resources.getString(R.string.title_contacts_amp_links), R.drawable.ic_contacts_links, FragmentType.CONTACTS_AND_LINKS))
        }

        if (SessionHelper.isFeatureActive(FeatureType.SAFETY_CONTACTS)) {
            sectionHeading2.featureItemList.add(FeatureItem(resources.getString(R.string.title_safety_contacts), R.drawable.ic_safety_contacts, FragmentType.SAFETY_CONTACTS))
        }

        // Added even if featureItemList is empty
        this.featureSectionList?.add(sectionHeading2)


        // People Info Section
        if (SessionHelper.isFeatureActive(FeatureType.EMPLOYEE_SEARCH)) {
            // Built only when employee search is active, and then it always holds exactly one
            // item.
            val sectionHeading3 = FeatureSection()

            sectionHeading3.name = resources.getString(R.string.title_people_information)

            sectionHeading3.featureItemList = ArrayList()

            sectionHeading3.featureItemList.add(FeatureItem(resources.getString(R.string.title_employee_search), R.drawable.ic_employee_search, FragmentType.EMPLOYEE_SEARCH))

            this.featureSectionList?.add(sectionHeading3)
        }


        // Section order is holidays, culinary, contacts & links, people information. Skipped
        // sections leave no gap.
        return this.featureSectionList

    }
}
