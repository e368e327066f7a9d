/*
 * Supplies the point-of-contact and safety contact lists. In Session demo mode both come from Misc
 * demo data, filled at once; otherwise each asks the repository for the contact links of a named
 * context in the signed-in employee's country.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.demoData.Misc
import com.ixvivik.insidetesla.model.organization.ContactLink
import javax.inject.Inject

class ContactsAndLinksViewModel
@Inject constructor() : BaseViewModel() {

    // Built in a field initializer, which works because the base class injected application first.
    var demoMisc: Misc = Misc(application.applicationContext)

    fun getPointOfContactList(): LiveData<List<ContactLink>> {
        if (Session.getDemoMode()) {
            val data = MutableLiveData<List<ContactLink>>()
            data.setValue(demoMisc.pointOfContactList())
            return data
        }
        return getDataList(
            repositoryService.getContactLinksByContext(
                "PointOfContactList", Session.getEmployeeDetail().countryCode
            )
        )
    }

    fun getSafetyContactList(): LiveData<List<ContactLink>> {
        if (Session.getDemoMode()) {
            val data = MutableLiveData<List<ContactLink>>()
            data.setValue(demoMisc.safetyContactList())
            return data
        }
        return getDataList(
            repositoryService.getContactLinksByContext(
                "SafetyContactList", Session.getEmployeeDetail().countryCode
            )
        )
    }

}
