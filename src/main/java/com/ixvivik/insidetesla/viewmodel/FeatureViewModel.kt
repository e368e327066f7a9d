/*
 * Builds the lists of feature sections shown on feature menus, each section holding FeatureItem
 * entries with a title, an icon, a target fragment type and an optional payload. Each of the three
 * builders calls isFeatureActive for every feature, so features that are switched off are left
 * out, and some sections are dropped when they end up empty. All three builders share the single
 * featureSectionList cache. Whichever builder runs first on an instance fills it, and every later
 * call to any builder on that instance returns that same list without rebuilding.
 */
package com.ixvivik.insidetesla.viewmodel

import android.content.Context
import android.os.Parcelable
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.enums.ButtonActionType
import com.ixvivik.insidetesla.enums.FeatureType
import com.ixvivik.insidetesla.enums.FragmentType
import com.ixvivik.insidetesla.enums.IncidentType
import com.ixvivik.insidetesla.enums.RequestCodeType
import com.ixvivik.insidetesla.helper.SessionHelper.isFeatureActive
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.employee.EmployeeBasic
import com.ixvivik.insidetesla.model.ui.ConfirmationItem
import com.ixvivik.insidetesla.model.ui.FeatureItem
import com.ixvivik.insidetesla.model.ui.FeatureSection
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class FeatureViewModel @Inject constructor() : BaseViewModel() {
    /**
     * Null until the first builder call; after that it holds the sections returned by every
     * builder, so only a new instance reads the context or the feature flags again.
     */
    private var featureSectionList: MutableList<FeatureSection>? = null

    fun getSafetyFeatureSectionList(context: Context): List<FeatureSection>? {
        val resources = context.resources
        // Returns the cached list when present, so string resources and feature flags are read
        // only on the first call.
        featureSectionList?.let { return it }
        featureSectionList = ArrayList()

        // Shared target of both incident prompts: its call button carries the hotline string in
        // stringData1, and its done button closes the fragment.
        val contactConfirmationItem = ConfirmationItem()
        // The non-null assertion throws if resources is null; it also smart-casts the local val,
        // which is why the following lines use resources without it.
        contactConfirmationItem.title = (resources!!.getString(R.string.title_incident_contacts))
        contactConfirmationItem.description = (resources.getString(R.string.text_incident_contacts_message))
        contactConfirmationItem.buttonText1 = (resources.getString(R.string.button_call))
        contactConfirmationItem.buttonText2 = (resources.getString(R.string.button_done))
        contactConfirmationItem.buttonActionType1 = (ButtonActionType.CALL_NUMBER)
        contactConfirmationItem.stringData1 = (resources.getString(R.string.text_incident_contacts_hotline))
        contactConfirmationItem.buttonActionType2 = (ButtonActionType.CLOSE_FRAGMENT)
        contactConfirmationItem.celebrate = (false)

        // Prompt for the injury item: button 1 is set to open a CONFIRMATION fragment and
        // parcelableObject1 holds contactConfirmationItem, while button 2 opens INCIDENT_FORM and
        // stringData2 holds the injury incident type value.
        val injuryConfirmationItem = ConfirmationItem()
        injuryConfirmationItem.title = (resources.getString(R.string.title_incident_privacy))
        injuryConfirmationItem.description = (resources.getString(R.string.text_incident_privacy_message))
        injuryConfirmationItem.buttonText1 = (resources.getString(R.string.button_yes))
        injuryConfirmationItem.buttonText2 = (resources.getString(R.string.button_no))
        injuryConfirmationItem.buttonActionType1 = (ButtonActionType.OPEN_FRAGMENT)
        injuryConfirmationItem.buttonActionType2 = (ButtonActionType.OPEN_FRAGMENT)
        injuryConfirmationItem.buttonFragmentType1 = (FragmentType.CONFIRMATION)
        injuryConfirmationItem.buttonFragmentType2 = (FragmentType.INCIDENT_FORM)
        injuryConfirmationItem.parcelableObject1 = (contactConfirmationItem)
        injuryConfirmationItem.stringData2 = (IncidentType.INJURY.getValue())
        injuryConfirmationItem.closeAfterNavigation = (true)
        injuryConfirmationItem.celebrate = (false)

        // Identical to the injury prompt except for the AUTOMOBILE incident type in stringData2.
        val assetConfirmationItem = ConfirmationItem()
        assetConfirmationItem.title = (resources.getString(R.string.title_incident_privacy))
        assetConfirmationItem.description = (resources.getString(R.string.text_incident_privacy_message))
        assetConfirmationItem.buttonText1 = (resources.getString(R.string.button_yes))
        assetConfirmationItem.buttonText2 = (resources.getString(R.string.button_no))
        assetConfirmationItem.buttonActionType1 = (ButtonActionType.OPEN_FRAGMENT)
        assetConfirmationItem.buttonActionType2 = (ButtonActionType.OPEN_FRAGMENT)
        assetConfirmationItem.buttonFragmentType1 = (FragmentType.CONFIRMATION)
        assetConfirmationItem.buttonFragmentType2 = (FragmentType.INCIDENT_FORM)
        assetConfirmationItem.parcelableObject1 = (contactConfirmationItem as Parcelable)
        assetConfirmationItem.stringData2 = (IncidentType.AUTOMOBILE.getValue())
        assetConfirmationItem.closeAfterNavigation = (true)
        assetConfirmationItem.celebrate = (false)

        // Incident section: with INCIDENT_INJURY on and INCIDENT_ASSET off it holds only the
        // injury item, which opens the injury prompt as its payload.
        var featureSection = FeatureSection()
        featureSection.name = ""
        featureSection.featureItemList = ArrayList()
        if (isFeatureActive(FeatureType.INCIDENT_INJURY)) {
            featureSection.featureItemList.add((
                    FeatureItem(
                            context.resources!!.getString(R.string.title_incident_injury),
                            R.drawable.ic_injury,
                            FragmentType.CONFIRMATION,
                            injuryConfirmationItem as Parcelable
                    )))
        }
        if (isFeatureActive(FeatureType.INCIDENT_ASSET)) {
            featureSection.featureItemList.add((
                    FeatureItem(
                            context.resources!!.getString(R.string.title_incident_asset),
                            R.drawable.ic_asset,
                            FragmentType.CONFIRMATION,
                            assetConfirmationItem as Parcelable
                    )))
        }

        // Skips an empty section, so with both incident features off the list starts with the
        // safety contacts section or stays empty.
        if (featureSection.featureItemList.size > 0) {
            featureSectionList?.add(featureSection)
        }

        // Safety contacts get their own unnamed section with no payload; if no feature here is
        // active the method returns an empty list, not null.
        if (isFeatureActive(FeatureType.SAFETY_CONTACTS)) {
            featureSection = FeatureSection()
            featureSection.name = ""
            featureSection.featureItemList = ArrayList()
            featureSection.featureItemList.add((
                    FeatureItem(
                            context.resources!!.getString(R.string.title_safety_contacts),
                            R.drawable.ic_safety_contacts,
                            FragmentType.SAFETY_CONTACTS)))

            featureSectionList?.add(featureSection)
        }
        return featureSectionList
    }

    /**
     * Talent menu: one unnamed section for performance and ongoing coaching, plus a separate goals
     * section when GOAL is active.
     */
    fun getTalentFeatureSectionList(context: Context): List<FeatureSection>? {
        val resources = context.resources
        featureSectionList?.let { return it }
        featureSectionList = ArrayList()

        var featureSection = FeatureSection()
        featureSection.name = ""
        featureSection.featureItemList = ArrayList()
        if (isFeatureActive(FeatureType.PERFORMANCE))
            featureSection.featureItemList.add((
                    FeatureItem(
                            resources!!.getString(R.string.title_performance),
                            R.drawable.ic_performance,
                            FragmentType.PERFORMANCE)))
        if (isFeatureActive(FeatureType.ONGOING_CONVERSATION))
            // Without braces the else pairs with this isManager check, so neither branch runs when
            // ONGOING_CONVERSATION is inactive; managers get the ONGOING fragment with no payload.
            if (Session.getEmployeeDetail().isManager)
                featureSection.featureItemList.add((
                        FeatureItem(
                                "Ongoing Coaching",
                                R.drawable.ic_ongoing_convo,
                                FragmentType.ONGOING)))
            else {
                // Other employees get ONGOING_CONVERSATION with their manager as payload, built
                // from the session's manager name and id with an empty business title.
                val manager = EmployeeBasic()
                manager.displayName = Session.getEmployeeDetail().managerName
                manager.employeeId = Session.getEmployeeDetail().managerEmployeeId
                manager.businessTitle = ""

                featureSection.featureItemList.add((
                        FeatureItem(
                                "Ongoing Coaching",
                                R.drawable.ic_ongoing_convo,
                                FragmentType.ONGOING_CONVERSATION,
                                manager as Parcelable)))
            }
        // Added without a size check, so this first section appears even when it has no items.
        featureSectionList?.add(featureSection)
        if (isFeatureActive(FeatureType.GOAL)) {
            featureSection = FeatureSection()
            featureSection.name = ""
            featureSection.featureItemList = ArrayList()
            featureSection.featureItemList.add((
                    FeatureItem(
                            "Goals",
                            R.drawable.ic_goal,
                            FragmentType.GOAL)))
            featureSectionList?.add(featureSection)
        }
        return featureSectionList
    }

    /**
     * Resources menu: up to four named sections in fixed order: holidays, culinary, contacts and
     * links, then people information.
     */
    fun getResourcesFeatureSectionList(context: Context): List<FeatureSection>? {
        val resources = context.resources
        featureSectionList?.let { return it }
        featureSectionList = ArrayList()

        // Only the year is read, to build the holidays section name as the holidays title, a space
        // and the current four-digit year.
        val today = Calendar.getInstance()
        today.time = Date()

        var featureSection: FeatureSection
        // The holidays section exists only when HOLIDAY is active; the year goes into its section
        // name, while its single item uses the plain title.
        if (isFeatureActive(FeatureType.HOLIDAY)) {
            featureSection = FeatureSection()
            featureSection.name = (
                    resources!!.getString(R.string.title_holidays) + " " + today.get(Calendar.YEAR))
            featureSection.featureItemList = ArrayList()
            featureSection.featureItemList.add((
                    FeatureItem(
                            resources.getString(R.string.title_holidays),
                            R.drawable.ic_holidays,
                            FragmentType.HOLIDAY)))
            featureSectionList?.add(featureSection)
        }

        featureSection = FeatureSection()
        // This assertion covers the path where HOLIDAY is inactive and the earlier one never ran;
        // from here on resources is smart-cast to non-null.
        featureSection.name = (resources!!.getString(R.string.title_culinary))
        featureSection.featureItemList = ArrayList()
        // Daily menu opens LOCATION_SEARCH and passes the value of
        // RequestCodeType.CULINARY_LOCATION_BASIC as the extra argument.
        if (isFeatureActive(FeatureType.DAILY_MENU)) {
            featureSection.featureItemList.add((
                    FeatureItem(
                            context.resources!!.getString(R.string.title_daily_menu),
                            R.drawable.ic_daily_menu,
                            FragmentType.LOCATION_SEARCH,
                            RequestCodeType.CULINARY_LOCATION_BASIC.getValue())))
        }
        // Food trucks open a BROWSER fragment, passing a URL string resource and then the food
        // trucks title again as a second string.
        if (isFeatureActive(FeatureType.FOOD_TRUCKS)) {
            featureSection.featureItemList.add((
                    FeatureItem(
                            resources.getString(R.string.title_food_trucks),
                            R.drawable.ic_food_truck,
                            FragmentType.BROWSER,
                            resources.getString(R.string.url_food_trucks),
                            resources.getString(R.string.title_food_trucks))))
        }
        // The culinary section is dropped when neither food feature is active.
        if (featureSection.featureItemList.size > 0) {
            featureSectionList?.add(featureSection)
        }

        featureSection = FeatureSection()
        featureSection.name = (resources.getString(R.string.title_contacts_and_links))
        featureSection.featureItemList = ArrayList()
        if (isFeatureActive(FeatureType.CONTACTS_LINKS)) {
            featureSection.featureItemList.add((
                    FeatureItem(
                            resources.getString(R.string.title_contacts_amp_links),
                            R.drawable.ic_contacts_links,
                            FragmentType.CONTACTS_AND_LINKS)))
        }
        // SAFETY_CONTACTS also appears in getSafetyFeatureSectionList, so the same feature can
        // show in both menus.
        if (isFeatureActive(FeatureType.SAFETY_CONTACTS)) {
            featureSection.featureItemList.add((
                    FeatureItem(
                            resources.getString(R.string.title_safety_contacts),
                            R.drawable.ic_safety_contacts,
                            FragmentType.SAFETY_CONTACTS)))
        }

        // Added even when both flags are off, leaving a named section with no items.
        featureSectionList?.add(featureSection)

        if (isFeatureActive(FeatureType.EMPLOYEE_SEARCH)) {
            featureSection = FeatureSection()
            featureSection.name = (resources.getString(R.string.title_people_information))
            featureSection.featureItemList = ArrayList()
            featureSection.featureItemList.add((
                    FeatureItem(
                            resources.getString(R.string.title_employee_search),
                            R.drawable.ic_employee_search,
                            FragmentType.EMPLOYEE_SEARCH)))
            featureSectionList?.add(featureSection)
        }
        return featureSectionList
    }
}
