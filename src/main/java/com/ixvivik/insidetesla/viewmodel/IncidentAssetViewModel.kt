/*
 * Holds the state of an incident-report form and turns it into data for submission. It keeps a
 * lazily created list of impacted individuals, one point-of-contact individual, and the chosen
 * location. The location is either a LocationDetail, a JobItem, or a State and/or Country. The
 * setters keep those choices mutually exclusive, and the incidentLocation getter builds an
 * IncidentLocation from them. It also posts the finished IncidentForm through the repository as
 * LiveData, builds the confirmation screen content, and validates a single individual into a
 * user-facing message.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData

import com.ixvivik.insidetesla.App
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.enums.ButtonActionType
import com.ixvivik.insidetesla.enums.IncidentLocationType
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.incident.ImpactedIndividual
import com.ixvivik.insidetesla.model.incident.IncidentForm
import com.ixvivik.insidetesla.model.incident.IncidentLocation
import com.ixvivik.insidetesla.model.organization.Country
import com.ixvivik.insidetesla.model.organization.JobItem
import com.ixvivik.insidetesla.model.organization.LocationDetail
import com.ixvivik.insidetesla.model.organization.State
import com.ixvivik.insidetesla.model.response.HrosResponse
import com.ixvivik.insidetesla.model.ui.ConfirmationItem

import javax.inject.Inject

class IncidentAssetViewModel @Inject constructor() : BaseViewModel() {

    /**
     * The LocationDetail and JobItem setters clear the other three fields, so at most one of these
     * two selections is non-null. The state and country setters clear only those two, so a State
     * and a Country can be held together.
     */
    private var selectedLocationTesla: LocationDetail? = null
    private var selectedLocationSolarworks: JobItem? = null
    private var selectedState: State? = null
    private var selectedCountry: Country? = null

    private var pointOfContactIndividual: ImpactedIndividual? = null

    /**
     * Null until first read through getImpactedIndividualList, which replaces it with an empty
     * ArrayList and then always returns that same list.
     */
    private var impactedIndividualList: MutableList<ImpactedIndividual>? = null
    fun getImpactedIndividualList(): MutableList<ImpactedIndividual> {
        if (impactedIndividualList == null) {
            impactedIndividualList = arrayListOf()
        }

        return impactedIndividualList!!
    }

    /**
     * Overwrites any id and status the caller set, so every new entry starts as id "0" with status
     * "Open".
     */
    fun addImpactedIndividual(individual: ImpactedIndividual): Int? {
        individual.id = "0"
        individual.status = "Open"

        // getImpactedIndividualList() creates the list if it does not exist yet. indexOf returns
        // the first entry equal to the argument, which is not always the slot just appended.
        getImpactedIndividualList().add(individual)
        return getImpactedIndividualList().indexOf(individual)
    }

    /**
     * If the list was never created, nothing is removed. An out-of-range position on an existing
     * list throws IndexOutOfBoundsException. The caller gets back the same position it passed in,
     * for example to update an adapter.
     */
    fun removeImpactedIndividual(position: Int): Int {
        impactedIndividualList?.removeAt(position)
        return position
    }

    /**
     * Blank optional fields are normalised to null, so the stored entry never carries empty
     * strings for description or point of contact. Like removal, this is a no-op on a
     * never-created list and throws for an out-of-range position.
     */
    fun updateImpactedIndividual(position: Int, individual: ImpactedIndividual) {
        if (!StringHelper.hasValue(individual.description)) {
            individual.description = null
        }

        if (!StringHelper.hasValue(individual.teslaPointOfContact)) {
            individual.teslaPointOfContact = null
        }

        impactedIndividualList?.set(position, individual)
    }

    fun getLocationTesla(): LocationDetail? {
        return selectedLocationTesla
    }

    fun setLocationTesla(locationDetail: LocationDetail) {
        selectedLocationTesla = locationDetail
        selectedLocationSolarworks = null
        selectedState = null
        selectedCountry = null
    }

    fun getLocationSolarworks(): JobItem? {
        return selectedLocationSolarworks
    }

    fun setLocationSolarworks(jobItem: JobItem) {
        selectedLocationTesla = null
        selectedLocationSolarworks = jobItem
        selectedState = null
        selectedCountry = null
    }

    /**
     * Unlike the LocationDetail and JobItem setters, this keeps any selected Country. Choosing a
     * state after a country leaves both set.
     */
    fun setLocationState(state: State) {
        selectedLocationTesla = null
        selectedLocationSolarworks = null
        selectedState = state
    }

    fun getLocationState(): State? {
        return selectedState
    }

    fun getLocationCountry(): Country? {
        return selectedCountry
    }

    fun setLocationCountry(country: Country) {
        selectedLocationTesla = null
        selectedLocationSolarworks = null
        selectedCountry = country
    }

    /**
     * Resets every selection, so incidentLocation returns null until a LocationDetail or JobItem
     * is chosen again.
     */
    fun clearLocation() {
        selectedLocationTesla = null
        selectedLocationSolarworks = null
        selectedState = null
        selectedCountry = null
    }

    /**
     * Builds a fresh object on every read. State and Country are never consulted, so a user who
     * picked only a state or country gets null here. The LocationDetail branch is checked first,
     * although the setters make the two branches exclusive anyway.
     */
    val incidentLocation: IncidentLocation?
        get() {
            val incidentLocation = IncidentLocation()

            if (selectedLocationTesla != null) {
                incidentLocation.locationType = IncidentLocationType.TESLA.value
                // The predicate strips leading and trailing characters up to and including space,
                // so control characters go too. For example, "\t12 Main St \n" becomes "12 Main
                // St".
                incidentLocation.address1 = selectedLocationTesla?.address1?.trim { it <= ' ' }
                incidentLocation.address2 = selectedLocationTesla?.address2?.trim { it <= ' ' }
                incidentLocation.intersection = ""
                incidentLocation.city = selectedLocationTesla?.city?.trim { it <= ' ' }
                incidentLocation.postalCode = selectedLocationTesla?.zipCode?.trim { it <= ' ' }
                incidentLocation.state = selectedLocationTesla?.state?.trim { it <= ' ' }
                incidentLocation.countryCode = selectedLocationTesla?.country?.trim { it <= ' ' }
                // Relies on Session already holding an employee detail whose username is non-null,
                // because trim is called without a safe call.
                incidentLocation.createdBy = Session.getEmployeeDetail().username.trim { it <= ' ' }
            } else if (selectedLocationSolarworks != null) {
                incidentLocation.locationType = IncidentLocationType.SOLARWORKS.value
                // For a JobItem selection, only the reference id identifies the place. Every
                // address field is sent as an empty string rather than null.
                incidentLocation.referenceId = selectedLocationSolarworks?.id?.trim { it <= ' ' }

                incidentLocation.address1 = ""
                incidentLocation.address2 = ""
                incidentLocation.intersection = ""
                incidentLocation.city = ""
                incidentLocation.postalCode = ""
                incidentLocation.state = ""
                incidentLocation.countryCode = ""
                incidentLocation.createdBy = Session.getEmployeeDetail().username.trim { it <= ' ' }
            } else {
                return null
            }

            return incidentLocation
        }

    fun getPointOfContactIndividual(): ImpactedIndividual? {
        return pointOfContactIndividual
    }

    fun setPointOfContactIndividual(individual: ImpactedIndividual) {
        pointOfContactIndividual = individual
    }

    fun postIncidentInjuryForm(form: IncidentForm): LiveData<HrosResponse>{
        // Hands the repository request to rxHelper.getData and returns its LiveData, which the
        // caller observes for the HrosResponse.
        return rxHelper.getData(repositoryService.postIncidentInjuryForm(form))
    }

    /**
     * Produces the content for the post-submission screen, with a single button whose action
     * closes the fragment.
     */
    fun createConfirmationItem(): ConfirmationItem {
        val resources = App.getAppContext().resources

        val confirmationItem = ConfirmationItem()
        confirmationItem.title = resources.getString(R.string.title_incident_confirmation)

        confirmationItem.description =
            resources.getString(R.string.text_incident_confirmation_message)

        confirmationItem.buttonText1 = resources.getString(R.string.button_done)
        confirmationItem.buttonActionType1 = ButtonActionType.CLOSE_FRAGMENT

        return confirmationItem
    }

    /**
     * Plain UI positions kept across configuration changes. Both start at 0 and are not read
     * anywhere else in this class.
     */
    var selectedAffectedTabIndex: Int = 0

    var pointOfContactIndex: Int = 0

    /**
     * Returns an empty string when the individual is complete. An individual counts as complete
     * when it has a first name, a last name and a valid email. Otherwise the result is the intro
     * string used as a format template, with the required-fields text substituted in.
     */
    fun validateIndividual(individual: ImpactedIndividual): String {
        val resources = App.getAppContext().resources

        if (StringHelper.hasValue(individual.firstName) && StringHelper.hasValue(individual.lastName)
            && StringHelper.isValidEmail(individual.email)) {
            return ""
        }

        // A null list means no individual has been added yet. With nothing to compare against, the
        // incomplete individual still gets the required-fields message.
        if (impactedIndividualList == null) {
            return resources.getString(R.string.text_incident_validation_intro)
                .format(resources.getString(R.string.text_incident_validation_required_fields))
        }

        // An incomplete individual matching an existing list entry by email or employee id is still flagged
        if (impactedIndividualList!!.any { (StringHelper.hasValue(individual.email) && StringHelper.hasValue(it.email) && individual.email == it.email) || (StringHelper.hasValue(individual.employeeId) && StringHelper.hasValue(it.employeeId) && individual.employeeId == it.employeeId) }) {
            return resources.getString(R.string.text_incident_validation_intro)
                .format(resources.getString(R.string.text_incident_validation_required_fields))
        }

        // Reached when the incomplete individual matches no list entry. It returns the same
        // formatted message as the other incomplete cases.
        return resources.getString(R.string.text_incident_validation_intro)
            .format(resources.getString(R.string.text_incident_validation_required_fields))
    }
}
