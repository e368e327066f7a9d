/*
 * Holds the state of an incident injury report while it is filled in, and checks and sends the
 * finished form. The state is a lazily created list of impacted individuals, a point-of-contact
 * individual and one chosen location. The location is one of four kinds, and each location setter
 * clears some of the others. getIncidentLocation turns only a LocationDetail or a JobItem into an
 * IncidentLocation. validate checks an assembled IncidentForm and returns one message that is
 * empty when nothing fails, and postIncidentInjuryForm sends the form and exposes the response as
 * LiveData.
 */
package com.ixvivik.insidetesla.viewmodel

import android.content.res.Resources
import androidx.lifecycle.LiveData
import com.ixvivik.insidetesla.App
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.enums.ButtonActionType
import com.ixvivik.insidetesla.enums.IncidentIndividualType
import com.ixvivik.insidetesla.enums.IncidentInvolvementType
import com.ixvivik.insidetesla.enums.IncidentLocationType
import com.ixvivik.insidetesla.helper.ListHelper
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.helper.StringHelper.hasValue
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

class IncidentInjuryViewModel @Inject
constructor(): BaseViewModel() {

    // Impacted Individuals
    private var impactedIndividuals: MutableList<ImpactedIndividual>? = null
    // Never returns null. The backing list is created empty on first read, and the same instance
    // is returned on every later read, so callers that add to it change this view model's state.
    val impactedIndividualList: MutableList<ImpactedIndividual>
        get() {
            if (impactedIndividuals == null) {
                impactedIndividuals = ArrayList()
            }
            return impactedIndividuals!!
        }

    // Overwrites id with "0" and status with "Open" on the passed object before appending it.
    // indexOf uses equals, so if an equal item is already earlier in the list, that earlier index
    // is returned instead of the new last one. The return type is nullable, but this method never
    // returns null.
    fun addImpactedIndividual(individual: ImpactedIndividual): Int? {
        individual.id = "0"
        individual.status = "Open"
        // Reading impactedIndividualList creates the list if it does not exist yet.
        impactedIndividualList.add(individual)
        return impactedIndividualList.indexOf(individual)
    }

    // Does nothing if the list was never created. Otherwise removeAt throws
    // IndexOutOfBoundsException for an index outside 0 until size. The given index is returned in
    // both cases.
    fun removeImpactedIndividual(index: Int): Int {
        impactedIndividuals?.removeAt(index)
        return index
    }

    // Blank description and point of contact are stored as null so later hasValue checks see them
    // as absent. The replacement happens in place at the index, and nothing happens if the list
    // does not exist yet.
    fun updateImpactedIndividual(index: Int, individual: ImpactedIndividual) {
        // Adjust blank item fields to null
        if (!hasValue(individual.description)) {
            individual.description = null
        }
        if (!hasValue(individual.teslaPointOfContact)) {
            individual.teslaPointOfContact = null
        }

        // Update record
        impactedIndividuals?.set(index, individual)
    }

    // This field and pointOfContactIndex are plain values kept for callers; no method of this
    // class reads them.
    var selectedAffectedTabIndex: Int = 0
    var pointOfContactIndex: Int = 0
    private var pointOfContactIndividual: ImpactedIndividual? = null

    // Four location kinds live in this field, the next one, selectedState and selectedCountry.
    // Only the first two feed getIncidentLocation.
    private var selectedLocationTesla: LocationDetail? = null
    private var selectedLocationSolarworks: JobItem? = null

    fun getLocationTesla(): LocationDetail? {
        return selectedLocationTesla
    }

    // Clears all three other location kinds, so a LocationDetail is the only selection afterwards.
    fun setLocationTesla(locationDetail: LocationDetail) {
        selectedLocationTesla = locationDetail
        // Ensure other location variables are cleared out.
        selectedLocationSolarworks = null
        selectedState = null
        selectedCountry = null
    }

    fun getLocationSolarworks(): JobItem? {
        return selectedLocationSolarworks
    }

    // Clears all three other location kinds, so a JobItem is the only selection afterwards.
    fun setLocationSolarworks(jobItem: JobItem) {
        selectedLocationTesla = null
        selectedLocationSolarworks = jobItem
        // Ensure other location variables are cleared out.
        selectedState = null
        selectedCountry = null
    }

    private var selectedState: State? = null

    fun getLocationState(): State? {
        return selectedState
    }

    // Clears the LocationDetail and JobItem but keeps any selected country, so a state and a
    // country can be held at the same time.
    fun setLocationState(state: State) {
        selectedLocationTesla = null
        selectedLocationSolarworks = null
        selectedState = state
    }

    private var selectedCountry: Country? = null

    fun getLocationCountry(): Country? {
        return selectedCountry
    }

    // Clears the LocationDetail and JobItem but keeps any selected state.
    fun setLocationCountry(country: Country) {
        selectedLocationTesla = null
        selectedLocationSolarworks = null
        selectedCountry = country
    }

    // Resets every location kind, after which getIncidentLocation returns null.
    fun clearLocation() {
        selectedLocationTesla = null
        selectedLocationSolarworks = null
        selectedState = null
        selectedCountry = null
    }

    // Builds a new object on each call. A LocationDetail is checked first, so it wins if both it
    // and a JobItem were somehow set. Only a State or Country, or no selection at all, gives null,
    // and validate then reports the location as missing.
    fun getIncidentLocation(): IncidentLocation? {
        val incidentLocation = IncidentLocation()

        when {
            selectedLocationTesla != null -> {
                incidentLocation.locationType = IncidentLocationType.TESLA.value
                // Trimming with it <= ' ' strips every leading and trailing character up to the
                // space code, controls included. For example, "\t12 Main St \n" becomes "12 Main
                // St". A null field in the detail stays null.
                incidentLocation.address1 = selectedLocationTesla?.address1?.trim { it <= ' ' }
                incidentLocation.address2 = selectedLocationTesla?.address2?.trim { it <= ' ' }
                incidentLocation.intersection = ""
                incidentLocation.city = selectedLocationTesla?.city?.trim { it <= ' ' }
                incidentLocation.postalCode = selectedLocationTesla?.zipCode?.trim { it <= ' ' }
                incidentLocation.state = selectedLocationTesla?.state?.trim { it <= ' ' }
                incidentLocation.countryCode = selectedLocationTesla?.country?.trim { it <= ' ' }
                // createdBy comes from the session's employee username, trimmed the same way.
                incidentLocation.createdBy = Session.getEmployeeDetail().username.trim { it <= ' ' }
            }
            selectedLocationSolarworks != null -> {
                incidentLocation.locationType = IncidentLocationType.SOLARWORKS.value
                // A JobItem location carries only its id as referenceId. Its address fields are
                // set to empty strings, and validate does not check address fields for this type.
                incidentLocation.referenceId = selectedLocationSolarworks?.id?.trim { it <= ' ' }
                incidentLocation.address1 = ""
                incidentLocation.address2 = ""
                incidentLocation.intersection = ""
                incidentLocation.city = ""
                incidentLocation.postalCode = ""
                incidentLocation.state = ""
                incidentLocation.countryCode = ""
                incidentLocation.createdBy = Session.getEmployeeDetail().username.trim { it <= ' ' }
            }
            else -> {
                return null
            }
        }

        return incidentLocation
    }

    fun getPointOfContactIndividual(): ImpactedIndividual? {
        return pointOfContactIndividual
    }

    fun setPointOfContactIndividual(individual: ImpactedIndividual) {
        pointOfContactIndividual = individual
    }

    // Methods
    fun postIncidentInjuryForm(form: IncidentForm): LiveData<HrosResponse> {
        // Hands the repository request for the form to rxHelper.getData and returns the LiveData
        // it produces. This method does not call validate itself.
        return rxHelper.getData(repositoryService.postIncidentInjuryForm(form))
    }

    // Methods
    fun createConfirmationItem(): ConfirmationItem {
        // Strings are read from the application context's resources. The item has a single button
        // whose action is CLOSE_FRAGMENT.
        val resources = App.getAppContext().resources

        return ConfirmationItem().apply {
            title = resources.getString(R.string.title_incident_confirmation)
            description = resources.getString(R.string.text_incident_confirmation_message)
            buttonText1 = resources.getString(R.string.button_done)
            buttonActionType1 = ButtonActionType.CLOSE_FRAGMENT
        }
    }

    // Returns an empty string when the individual is acceptable. Otherwise it returns the
    // validation intro template filled with the required-fields text.
    fun validateIndividual(individual: ImpactedIndividual): String {
        val resources = App.getAppContext().resources


        // Ensure individual has first name, last name, and they have a valid e-mail address
        if (hasValue(individual.firstName) && hasValue(individual.lastName) && StringHelper.isValidEmail(individual.email)) {
            return ""
        }

        // Allow the individual if its email or employee ID matches one already in the list
        val individuals = impactedIndividualList
        // Failing that, the individual still passes if its non-blank email or employee ID equals
        // that of any entry already in the list. For example, with a listed entry whose employeeId
        // is "42", a new entry with no names but employeeId "42" returns "".
        for (impacted in individuals) {
            if ((hasValue(individual.email) && hasValue(impacted.email) && individual.email == impacted.email)
                || (hasValue(individual.employeeId) && hasValue(impacted.employeeId) && individual.employeeId == impacted.employeeId)){
                return ""
            }
        }

        // Missing required fields
        val template = resources.getString(R.string.text_incident_validation_intro)
        val required = resources.getString(R.string.text_incident_validation_required_fields)
        return String.format(template, required)
    }

    // Checks are cumulative: every failing check appends its text, and nothing stops early except
    // a null form. The result is "" when all checks pass.
    fun validate(incidentForm: IncidentForm?): String {
        val resources = App.getAppContext().resources

        val validationMessage = StringBuilder()
        var hasAffectedIndividuals = false

        if (incidentForm == null) {
            // A null form yields only the submit-error text, without the intro wrapping applied at
            // the end.
            validationMessage.append(resources.getString(R.string.text_incident_validation_submit_error))
            return validationMessage.toString()
        }

        if (ListHelper.isNullOrEmpty(incidentForm.impactedIndividualList)) {
            // The same message is appended again after the loop when the list is non-empty but no
            // entry is AFFECTED.
            validationMessage.append(resources.getString(R.string.text_incident_validation_no_individuals))

        } else {

            // Validate each Impacted Individual
            for (impacted in incidentForm.impactedIndividualList) {
                var template: String
                var required: String
                // Built by string concatenation, so a null first name shows as "null Smith" in the
                // messages.
                val fullName = impacted.firstName + " " + impacted.lastName

                // Involvement Type is a required field.
                if (!hasValue(impacted.involvementType)) {
                    template = resources.getString(R.string.text_incident_validation_no_involvement_type)
                    required = String.format(template, fullName)
                    validationMessage.append(required)
                }

                // Keep track of whether or not we have any physically affected individuals
                if (hasValue(impacted.involvementType) && impacted.involvementType == IncidentInvolvementType.AFFECTED.value) {
                    hasAffectedIndividuals = true
                }

                // Non-Tesla employees require a point of contact during incident
                if (hasValue(impacted.individualType) && hasValue(impacted.involvementType) && impacted.individualType == IncidentIndividualType.NON_TESLA.value
                        && impacted.involvementType == IncidentInvolvementType.AFFECTED.value && !hasValue(impacted.teslaPointOfContact)) {
                    // Only non-Tesla individuals whose involvement type is AFFECTED need a point
                    // of contact. Other individual or involvement types skip this check.
                    template = resources.getString(R.string.text_incident_validation_no_point_of_contact)
                    required = String.format(template, fullName)
                    validationMessage.append(required)
                }

                // Affected need a description of effects
                if (hasValue(impacted.involvementType) && impacted.involvementType == IncidentInvolvementType.AFFECTED.value && !hasValue(impacted.description)) {
                    template = resources.getString(R.string.text_incident_validation_missing_effects_description)
                    required = String.format(template, fullName)
                    validationMessage.append(required)
                }

                // Description of effects too long
                if (hasValue(impacted.description) && impacted.description!!.length > resources.getInteger(R.integer.incident_description_char_count_max)) {
                    // The maximum length comes from an integer resource, and the same limit
                    // applies to the form description below.
                    template = resources.getString(R.string.text_incident_validation_effects_description_too_long)
                    required = String.format(template, fullName, resources.getInteger(R.integer.incident_description_char_count_max))
                    validationMessage.append(required)
                }
            }

            // For example, two individuals who both have an involvement type other than AFFECTED
            // still trigger the no-individuals message here.
            if (!hasAffectedIndividuals) {
                validationMessage.append(resources.getString(R.string.text_incident_validation_no_individuals))
            }
        }

        // Incident date is a required field.
        if (!hasValue(incidentForm.incidentDate)) {
            validationMessage.append(resources.getString(R.string.text_incident_validation_location_invalid_date))
        }

        // Need a description of the incident
        if (!hasValue(incidentForm.description)) {
            validationMessage.append(resources.getString(R.string.text_incident_validation_empty_description))
        }

        // Description too long
        if (hasValue(incidentForm.description) && incidentForm.description!!.length > resources.getInteger(R.integer.incident_description_char_count_max)) {
            val template = resources.getString(R.string.text_incident_validation_description_too_long)
            val required = String.format(template, resources.getInteger(R.integer.incident_description_char_count_max))
            validationMessage.append(required)
        }

        // Location is missing for the event
        if (incidentForm.incidentLocation == null) {
            // This check and the next one append the same text. They cannot both fire, because
            // this one needs a null location and the next needs a non-null one.
            validationMessage.append(resources.getString(R.string.text_incident_validation_location_missing))
        }

        // Location type is missing
        if (incidentForm.incidentLocation != null && (!hasValue(incidentForm.incidentLocation?.locationType) || incidentForm.incidentLocation?.locationType == IncidentLocationType.UNKNOWN.value)) {
            // A blank location type or UNKNOWN counts as missing.
            validationMessage.append(resources.getString(R.string.text_incident_validation_location_missing))
        }

        // SolarWorks reference required
        if (incidentForm.incidentLocation != null && !hasValue(incidentForm.incidentLocation?.referenceId) && incidentForm.incidentLocation?.locationType == IncidentLocationType.SOLARWORKS.value) {
            // A SolarWorks location needs its reference id, because its address fields are always
            // empty.
            validationMessage.append(resources.getString(R.string.text_incident_validation_location_solarworks_required))
        }

        // Missing fields requiring attention
        if (incidentForm.incidentLocation != null && incidentForm.incidentLocation?.locationType != IncidentLocationType.SOLARWORKS.value && (!hasValue(incidentForm.incidentLocation?.address1)
                        || !hasValue(incidentForm.incidentLocation?.state) || !hasValue(incidentForm.incidentLocation?.postalCode) || !hasValue(incidentForm.incidentLocation?.countryCode))) {
            // Any type other than SolarWorks, including blank or UNKNOWN, needs address1, state,
            // postal code and country code. City and address2 are not checked. For example, a
            // LocationDetail with a blank zip code adds this message.
            validationMessage.append(resources.getString(R.string.text_incident_validation_location_required_fields))
        }

        // Create message
        val message: String
        // The collected text is wrapped in the intro template only when something was appended;
        // otherwise the empty string is returned as is.
        if (hasValue(validationMessage.toString())) {
            val template = resources.getString(R.string.text_incident_validation_intro)
            message = String.format(template, validationMessage.toString())
        } else {
            message = validationMessage.toString()
        }

        return message
    }
}
