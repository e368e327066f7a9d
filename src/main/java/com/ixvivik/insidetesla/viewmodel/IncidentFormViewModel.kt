/*
 * Keeps the state of an incident report while the user fills it in: one chosen location, the lists
 * of impacted individuals and damaged automobiles, and a point of contact. The three location
 * setters clear each other, so at most one location kind is held, and incidentLocation turns that
 * choice into the IncidentLocation that is sent. The two lists start as null and are created by
 * their getters, so the add methods only store entries after the matching getter has run.
 * postIncidentInjuryForm sends a finished IncidentForm, and validateIndividual and
 * createConfirmationItem build the text the screens show.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData

import com.ixvivik.insidetesla.App
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.enums.ButtonActionType
import com.ixvivik.insidetesla.enums.IncidentLocationType
import com.ixvivik.insidetesla.enums.IncidentType
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.incident.AccidentDetail
import com.ixvivik.insidetesla.model.incident.DamagedAutomobile
import com.ixvivik.insidetesla.model.incident.ImpactedIndividual
import com.ixvivik.insidetesla.model.incident.IncidentForm
import com.ixvivik.insidetesla.model.incident.IncidentLocation
import com.ixvivik.insidetesla.model.incident.Involvement
import com.ixvivik.insidetesla.model.organization.Country
import com.ixvivik.insidetesla.model.organization.JobItem
import com.ixvivik.insidetesla.model.organization.LocationDetail
import com.ixvivik.insidetesla.model.response.HrosResponse
import com.ixvivik.insidetesla.model.ui.ConfirmationItem

import javax.inject.Inject

class IncidentFormViewModel @Inject
constructor() : BaseViewModel() {
    // Only one of this field, selectedLocationSolarworks and selectedCountry is non-null at a
    // time, because each setter below nulls the other two.
    private var selectedLocationTesla: LocationDetail? = null
    private var selectedLocationSolarworks: JobItem? = null
    private var selectedCountry: Country? = null
    private var pointOfContactIndividual: ImpactedIndividual? = null
    // Starts at 0, so it points at the first entry until setPointOfContactIndex is called.
    private var pointOfContactIndex = 0
    var selectedAffectedTabIndex = 0
    private var accidentDetail: AccidentDetail? = null

    // Stays null until getImpactedIndividualList runs; the add, remove, update and validate
    // methods all check for null instead of creating it.
    private var impactedIndividualList: MutableList<ImpactedIndividual>? = null

    private var damagedAutoList: MutableList<DamagedAutomobile>? = null

    /**
     * Lazily creates the impacted individual list.
     */
    fun getImpactedIndividualList(): MutableList<ImpactedIndividual> {
        if (impactedIndividualList == null)
            impactedIndividualList = ArrayList()
        // The cast always succeeds because the line above has just made sure the field is
        // non-null.
        return impactedIndividualList as MutableList<ImpactedIndividual>
    }

    /**
     * Build the involvement options locally.
     */
    fun getInvolvementList(incidentType: String): List<Involvement> {
        val involvementList = ArrayList<Involvement>()

        //TODO: apply localization to text below

        var involvement = Involvement()
        involvement.code = "Witness"
        involvement.name = "Witness"
        involvementList.add(involvement)

        involvement = Involvement()
        involvement.code = "Affected"
        involvement.name = "Injured"
        involvementList.add(involvement)

        // Automobile incidents add Occupant and Driver after Witness and Affected, giving four
        // options instead of two. Any other type gets only the first two.
        if (incidentType == IncidentType.AUTOMOBILE.toString()) {
            involvement = Involvement()
            involvement.code = "Occupant"
            involvement.name = "Occupant"
            involvementList.add(involvement)

            involvement = Involvement()
            involvement.code = "Driver"
            involvement.name = "Driver"
            involvementList.add(involvement)
        }

        return involvementList
    }

    /**
     * Lazily creates the damaged automobile list.
     */
    fun getDamagedAutoList(): MutableList<DamagedAutomobile> {
        if (damagedAutoList == null)
            damagedAutoList = ArrayList()
        return damagedAutoList as MutableList<DamagedAutomobile>
    }

    // Built fresh on each read, so changes to the chosen location show up on the next read.
    val incidentLocation: IncidentLocation?
        get() {
            val address = IncidentLocation()

            // Tesla is checked before Solarworks, but the setters keep both from being set at
            // once.
            if (selectedLocationTesla != null) {
                address.locationType = IncidentLocationType.TESLA.value
                // The trim lambda strips leading and trailing characters at or below the space
                // code point, so "  Main St\t" becomes "Main St".
                address.address1 = selectedLocationTesla?.address1?.trim { it <= ' ' }
                address.address2 = selectedLocationTesla?.address2?.trim { it <= ' ' }
                address.intersection = ""
                address.city = selectedLocationTesla?.city?.trim { it <= ' ' }
                address.postalCode = selectedLocationTesla?.zipCode?.trim { it <= ' ' }
                address.state = selectedLocationTesla?.state?.trim { it <= ' ' }
                address.countryCode = selectedLocationTesla?.country?.trim { it <= ' ' }
                address.createdBy = Session.getEmployeeDetail().username.trim { it <= ' ' }
            } else if (selectedLocationSolarworks != null) {
                address.locationType = IncidentLocationType.SOLARWORKS.value
                // A Solarworks location is sent only as its job id in referenceId, with every
                // address field set to an empty string.
                address.referenceId = selectedLocationSolarworks?.id?.trim { it <= ' ' }
                address.address1 = ""
                address.address2 = ""
                address.intersection = ""
                address.city = ""
                address.postalCode = ""
                address.state = ""
                address.countryCode = ""
                address.createdBy = Session.getEmployeeDetail().username.trim { it <= ' ' }
            } else {
                // This also covers a country selection, since no IncidentLocation is built from
                // selectedCountry.
                return null
            }

            return address
        }

    /**
     * Add new person to impacted individual list.
     */
    fun addImpactedIndividual(individual: ImpactedIndividual): Int? {
        // Every new entry gets id "0" and status "Open", overwriting whatever the caller had set.
        individual.id = "0"
        individual.status = "Open"
        // If getImpactedIndividualList has not been called yet, the list is null, nothing is
        // stored and null is returned.
        impactedIndividualList?.add(individual)

        // indexOf gives the first equal element, which is the new last position unless an equal
        // entry was already in the list.
        return impactedIndividualList?.indexOf(individual)
    }

    /**
     * Add new damaged automobile to list.
     */
    fun addDamagedAutomobile(damagedAuto: DamagedAutomobile): Int? {
        // Like addImpactedIndividual, nothing is stored and null is returned until
        // getDamagedAutoList has created the list.
        damagedAutoList?.add(damagedAuto)

        return damagedAutoList?.indexOf(damagedAuto)
    }


    /**
     * Remove impacted individual.
     */
    fun removeImpactedIndividual(position: Int): Int {
        if (impactedIndividualList != null)
            // removeAt throws IndexOutOfBoundsException for a position outside 0 until size minus
            // 1. Later entries move down one place.
            impactedIndividualList!!.removeAt(position)

        // The position is returned even when the list was null and nothing was removed.
        return position
    }

    /**
     * Remove damaged automobile.
     */
    fun removeDamagedAuto(position: Int): Int {
        if (damagedAutoList != null)
            damagedAutoList!!.removeAt(position)

        return position
    }

    /**
     * Update impacted individual.
     */
    fun updateImpactedIndividual(position: Int, individual: ImpactedIndividual) {
        // Blank optional fields are stored as null. The check uses StringHelper.hasValue, not the
        // empty string.
        if (!StringHelper.hasValue(individual.description)) individual.description = null
        if (!StringHelper.hasValue(individual.teslaPointOfContact)) individual.teslaPointOfContact = null
        if (impactedIndividualList != null) {
            // Replaces the entry in place. A position outside the list throws instead of
            // appending.
            impactedIndividualList!![position] = individual
        }
    }

    /**
     * Update damaged automobile.
     */
    fun updateDamagedAuto(position: Int, damagedAuto: DamagedAutomobile) {
        if (!StringHelper.hasValue(damagedAuto.additionalInfo)) damagedAuto.additionalInfo = null
        if (damagedAutoList != null) {
            damagedAutoList!![position] = damagedAuto
        }
    }

    fun getLocationTesla(): LocationDetail? {
        return selectedLocationTesla
    }

    // Choosing a Tesla location clears both the Solarworks job and the country.
    fun setLocationTesla(locationDetail: LocationDetail) {
        this.selectedLocationTesla = locationDetail
        this.selectedLocationSolarworks = null
        this.selectedCountry = null
    }

    fun getLocationSolarworks(): JobItem? {
        return selectedLocationSolarworks
    }

    fun setLocationSolarworks(jobItem: JobItem) {
        this.selectedLocationTesla = null
        this.selectedLocationSolarworks = jobItem
        this.selectedCountry = null
    }

    fun getLocationCountry(): Country? {
        return selectedCountry
    }

    fun setLocationCountry(country: Country) {
        this.selectedLocationTesla = null
        this.selectedLocationSolarworks = null
        this.selectedCountry = country
    }

    fun clearLocation() {
        this.selectedLocationTesla = null
        this.selectedLocationSolarworks = null
        this.selectedCountry = null
    }

    fun getPointOfContactIndividual(): ImpactedIndividual? {
        return pointOfContactIndividual
    }

    // Only stored here; nothing in this class checks that the individual is in
    // impactedIndividualList or matches pointOfContactIndex.
    fun setPointOfContactIndividual(individual: ImpactedIndividual) {
        this.pointOfContactIndividual = individual
    }

    fun getPointOfContactIndex(): Int {
        return pointOfContactIndex
    }

    fun setPointOfContactIndex(index: Int) {
        this.pointOfContactIndex = index
    }

    /**
     * POST - post incident injury form.
     */
    fun postIncidentInjuryForm(form: IncidentForm): LiveData<HrosResponse> {
        // The request goes through rxHelper, and the caller observes the returned LiveData for the
        // HrosResponse.
        return rxHelper
                .getData(repositoryService.postIncidentInjuryForm(form))
    }

    fun createConfirmationItem(): ConfirmationItem {
        // The application context supplies the resources, so no Activity is needed to build the
        // strings.
        val appContext = App.getAppContext()
        val res = appContext.resources
        val confirmationItem = ConfirmationItem()

        confirmationItem.title = res.getString(R.string.title_incident_confirmation)
        confirmationItem.description = res.getString(R.string.text_incident_confirmation_message)
        confirmationItem.buttonText1 = res.getString(R.string.button_done)
        // The single button closes the current fragment when the user taps it.
        confirmationItem.buttonActionType1 = ButtonActionType.CLOSE_FRAGMENT

        return confirmationItem
    }

    // An empty string means the individual passes. Any other value is the message to show.
    fun validateIndividual(individual: ImpactedIndividual): String {
        val resources = App.getAppContext().resources

        // A first name, a last name and a valid email together pass at once.
        if (StringHelper.hasValue(individual.firstName) &&
                StringHelper.hasValue(individual.lastName) &&
                StringHelper.isValidEmail(individual.email)) {
            return ""
        }

        // Without a list there is nothing to match against, so an incomplete individual also
        // passes here.
        if (impactedIndividualList == null) {
            return ""
        }

        // an individual already in the list (same email or employee id) passes
        for (i in impactedIndividualList!!) {
            // Both emails must have a value before they are compared, so two blank emails never
            // count as a match.
            if (StringHelper.hasValue(individual.email) &&
                    StringHelper.hasValue(i.email) &&
                    individual.email == i.email) {
                //this individual is already in the list so return an empty string signifying no validation errors
                return ""
            }

            // Example: an entry with no last name but employeeId "E1" passes if any listed entry
            // also has employeeId "E1".
            if (StringHelper.hasValue(individual.employeeId) &&
                    StringHelper.hasValue(i.employeeId) &&
                    individual.employeeId == i.employeeId) {
                //this individual is already in the list so return an empty string signifying no validation errors
                return ""
            }
        }

        val stringTemplate = resources.getString(R.string.text_incident_validation_intro)

        // String.format puts the required-fields text into the intro template to make the message
        // shown to the user.
        return String.format(stringTemplate, resources.getString(R.string.text_incident_validation_required_fields))
    }
}
