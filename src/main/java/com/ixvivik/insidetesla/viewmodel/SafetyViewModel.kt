/*
 * Builds and caches the safety screen's sections on the first call: an incident section and an
 * optional safety contacts section, each gated by SessionHelper.isFeatureActive. Each incident
 * item opens a CONFIRMATION fragment carrying a ConfirmationItem that describes a two-button
 * privacy prompt. That prompt's first button opens another CONFIRMATION fragment whose payload is
 * a shared incident-contacts ConfirmationItem, offering a call to a hotline or done. Its second
 * button opens INCIDENT_FORM, with the incident type passed in stringData2. Feature flags are read
 * only when the list is first built.
 */
package com.ixvivik.insidetesla.viewmodel

import android.content.Context
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.enums.ButtonActionType
import com.ixvivik.insidetesla.enums.FeatureType
import com.ixvivik.insidetesla.enums.FragmentType
import com.ixvivik.insidetesla.enums.IncidentType
import com.ixvivik.insidetesla.helper.SessionHelper
import com.ixvivik.insidetesla.model.ui.ConfirmationItem
import com.ixvivik.insidetesla.model.ui.FeatureItem
import com.ixvivik.insidetesla.model.ui.FeatureSection
import java.util.ArrayList
import javax.inject.Inject

class SafetyViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Null until the first build. Afterwards the same mutable list is returned on every call.
     */
    private var featureSectionList: MutableList<FeatureSection>? = null

    fun getFeatureSectionList(context: Context): List<FeatureSection>? {

        val resources = context.resources

        if (this.featureSectionList != null) {
            // Only Retrieve Once
            return this.featureSectionList
        }

        // Assigned first, so the `?.add` calls below always reach this list.
        this.featureSectionList = ArrayList()

        // One instance is built and set as parcelableObject1 on both incident prompts, so both
        // refer to the same object.
        val setupEmailConfirmationItem = ConfirmationItem()

        setupEmailConfirmationItem.title = resources.getString(R.string.title_incident_contacts)

        setupEmailConfirmationItem.description = resources.getString(R.string.text_incident_contacts_message)

        setupEmailConfirmationItem.buttonText1 = resources.getString(R.string.button_call)

        setupEmailConfirmationItem.buttonText2 = resources.getString(R.string.button_done)

        // The first button's action is CALL_NUMBER, paired with stringData1, which holds the
        // hotline string resource.
        setupEmailConfirmationItem.buttonActionType1 = ButtonActionType.CALL_NUMBER

        setupEmailConfirmationItem.stringData1 = resources.getString(R.string.text_incident_contacts_hotline)

        // The second button is "done" and closes the fragment.
        setupEmailConfirmationItem.buttonActionType2 = ButtonActionType.CLOSE_FRAGMENT

        setupEmailConfirmationItem.celebrate = false


        // Injury

        val injuryConfirmationItem = ConfirmationItem()

        // Injury prompt: title and message come from the incident privacy strings, and the buttons
        // are yes and no.
        injuryConfirmationItem.title = resources.getString(R.string.title_incident_privacy)

        injuryConfirmationItem.description = resources.getString(R.string.text_incident_privacy_message)

        injuryConfirmationItem.buttonText1 = resources.getString(R.string.button_yes)

        injuryConfirmationItem.buttonText2 = resources.getString(R.string.button_no)

        // Both buttons navigate. The paired buttonFragmentType and data fields below decide the
        // destination.
        injuryConfirmationItem.buttonActionType1 = ButtonActionType.OPEN_FRAGMENT

        injuryConfirmationItem.buttonActionType2 = ButtonActionType.OPEN_FRAGMENT

        // Button 1 (yes) goes to CONFIRMATION with parcelableObject1 as payload. Button 2 (no)
        // goes to INCIDENT_FORM.
        injuryConfirmationItem.buttonFragmentType1 = FragmentType.CONFIRMATION

        injuryConfirmationItem.buttonFragmentType2 = FragmentType.INCIDENT_FORM

        injuryConfirmationItem.parcelableObject1 = setupEmailConfirmationItem

        // The incident type value is carried in stringData2, alongside button 2, which opens
        // INCIDENT_FORM.
        injuryConfirmationItem.stringData2 = IncidentType.INJURY.value

        injuryConfirmationItem.closeAfterNavigation = true

        injuryConfirmationItem.celebrate = false


        // Automobile

        val automobileConfirmationItem = ConfirmationItem()

        // Same prompt as the injury one, except stringData2 is set to the AUTOMOBILE incident
        // type.
        automobileConfirmationItem.title = resources.getString(R.string.title_incident_privacy)

        automobileConfirmationItem.description = resources.getString(R.string.text_incident_privacy_message)

        automobileConfirmationItem.buttonText1 = resources.getString(R.string.button_yes)

        automobileConfirmationItem.buttonText2 = resources.getString(R.string.button_no)

        automobileConfirmationItem.buttonActionType1 = ButtonActionType.OPEN_FRAGMENT

        automobileConfirmationItem.buttonActionType2 = ButtonActionType.OPEN_FRAGMENT

        automobileConfirmationItem.buttonFragmentType1 = FragmentType.CONFIRMATION

        automobileConfirmationItem.buttonFragmentType2 = FragmentType.INCIDENT_FORM

        automobileConfirmationItem.parcelableObject1 = setupEmailConfirmationItem

        // This is the only field that differs from injuryConfirmationItem.
        automobileConfirmationItem.stringData2 = IncidentType.AUTOMOBILE.value

        automobileConfirmationItem.closeAfterNavigation = true

        automobileConfirmationItem.celebrate = false


        // INCIDENTS Section
        val sectionHeading1 = FeatureSection()

        sectionHeading1.name = ""

        sectionHeading1.featureItemList = ArrayList()

        if (SessionHelper.isFeatureActive(FeatureType.INCIDENT_INJURY)) {
            // Injury item: opens CONFIRMATION with injuryConfirmationItem as its payload.
            sectionHeading1.featureItemList.add(FeatureItem(context.resources.getString(R.string.title_incident_injury), R.drawable.ic_injury, FragmentType.CONFIRMATION, injuryConfirmationItem))
        }

        if (SessionHelper.isFeatureActive(FeatureType.INCIDENT_ASSET)) {
            // Gated by INCIDENT_ASSET, but its payload is the prompt tagged with the AUTOMOBILE
            // incident type.
            sectionHeading1.featureItemList.add(FeatureItem(context.resources.getString(R.string.title_incident_asset), R.drawable.ic_asset, FragmentType.CONFIRMATION, automobileConfirmationItem))
        }

        // The incident section is added only when at least one incident flag is active. Otherwise
        // the list may start with safety contacts or be empty.
        if (sectionHeading1.featureItemList.size > 0) {
            this.featureSectionList?.add(sectionHeading1)
        }


        // Safety Contacts Section

        if (SessionHelper.isFeatureActive(FeatureType.SAFETY_CONTACTS)) {
            // Built only when SAFETY_CONTACTS is active, and then holds exactly one item.
            val sectionHeading2 = FeatureSection()

            sectionHeading2.name = ""

            sectionHeading2.featureItemList = ArrayList()

            sectionHeading2.featureItemList.add(FeatureItem(context.resources.getString(R.string.title_safety_contacts), R.drawable.ic_safety_contacts, FragmentType.SAFETY_CONTACTS))

            this.featureSectionList?.add(sectionHeading2)
        }


        // Result holds zero, one or two sections, in the order incidents, then safety contacts.
        return this.featureSectionList

    }

}
