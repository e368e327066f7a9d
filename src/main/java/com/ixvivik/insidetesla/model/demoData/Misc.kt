/*
 * Demo configuration and organization data from the misc JSON asset. Instance methods parse named
 * members of jsonData, while the companion provides values built in code that need neither a
 * Context nor the asset.
 */
package com.ixvivik.insidetesla.model.demoData

import android.content.Context
import com.ixvivik.insidetesla.model.configuration.AppInformation
import com.ixvivik.insidetesla.model.configuration.MobileApplication
import com.ixvivik.insidetesla.model.configuration.ReleaseNotesItem
import com.ixvivik.insidetesla.model.organization.ContactLink
import com.ixvivik.insidetesla.model.organization.Country
import com.ixvivik.insidetesla.model.organization.FeatureAbility
import com.ixvivik.insidetesla.model.organization.Holiday
import com.ixvivik.insidetesla.model.response.HrosResponseBasic

class Misc(context: Context): DemoData(context) {

    override fun getJsonFileName(): String {
        return "demo_data_misc.json"
    }

    companion object{
        /**
         * Returns a new success response on each call, with empty error and warning strings.
         */
        fun hrosResponseBasic(): HrosResponseBasic {
            val hr = HrosResponseBasic()
            hr.success = true
            hr.message = "success"
            hr.error = ""
            hr.warning = ""
            return hr
        }
        val disabledFeatureString: String get() = ""
        /**
         * A comma-separated list of three feature keys, rebuilt on each read.
         */
        val homeFeatureList: String get() = "mobile_badge,daily_menu,holiday"
    }

    fun appInformation(): AppInformation {
        jsonData.getAsJsonObject("appInformation")
        // Not caught: a missing appInformation member makes this throw instead of returning a
        // default.
        return gson.fromJson(jsonData.getAsJsonObject("appInformation").toString(),AppInformation::class.java)
    }

    fun applicationList(): List<MobileApplication> {
        // Empty list on any parsing failure, through toList.
        return toList("applicationList",MobileApplication::class.java)
    }

    fun featureAbilityList(): List<FeatureAbility> {
        return toList("featureAbilityList",FeatureAbility::class.java)
    }

    /**
     * Both contact lists use ContactLink but come from separate keys, and their results are copied
     * into mutable ArrayLists.
     */
    fun pointOfContactList(): ArrayList<ContactLink> {
        return ArrayList(toList("pointOfContactList",ContactLink::class.java))
    }

    fun safetyContactList(): ArrayList<ContactLink> {
        return ArrayList(toList("safetyContactList",ContactLink::class.java))
    }

    fun countryList(): ArrayList<Country> {
        return ArrayList(toList("countryList",Country::class.java))
    }

    fun holidayList(): ArrayList<Holiday> {
        return ArrayList(toList("holidayList",Holiday::class.java))
    }

    fun releaseNotesList(): ArrayList<ReleaseNotesItem> {
        return ArrayList(toList("releaseNotesList",ReleaseNotesItem::class.java))
    }
}
