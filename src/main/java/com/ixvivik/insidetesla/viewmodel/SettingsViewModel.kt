/*
 * Serves the settings screen. It fetches or removes the employee's mobile badge, answering from
 * demo data in demo mode, and builds settings rows for the features SessionHelper reports as
 * active. Network calls return LiveData from the base class helpers, while demo calls return
 * LiveData that already holds a value. The row list is rebuilt on each call, and the order of
 * features is fixed by the sequence of checks.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.enums.FeatureType
import com.ixvivik.insidetesla.enums.ProfileItemType
import com.ixvivik.insidetesla.helper.SessionHelper
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.demoData.Misc
import com.ixvivik.insidetesla.model.demoData.MobileBadge
import com.ixvivik.insidetesla.model.mobileauth.EmployeeAddMobileBadge
import com.ixvivik.insidetesla.model.mobileauth.EmployeeRemoveMobileBadge
import com.ixvivik.insidetesla.model.response.HrosResponseBasic
import com.ixvivik.insidetesla.model.ui.ProfileItem
import javax.inject.Inject

class SettingsViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Demo badge source, read only when Session reports demo mode.
     */
    var demoBadge = MobileBadge(application.applicationContext)
    var featureList = MutableLiveData<ProfileItem>()

    //Get mobile badge associated with the employee id
    fun requestMobileBadgeById(employeeId: String): LiveData<EmployeeAddMobileBadge> {
        // In demo mode the id is ignored and the demo badge is returned at once.
        if (Session.getDemoMode()) {
            val result = MutableLiveData<EmployeeAddMobileBadge>()
            result.value = demoBadge.employeeAddMobileBadge()
            return result
        }
        val observable = repositoryService.requestMobileBadgeById(employeeId)
        return getData(observable)
    }

    /**
     * Mirrors requestMobileBadgeById, but a demo removal answers with the generic Misc response,
     * and the live call goes through getRawData rather than getData.
     */
    fun removeMobileBadge(mobileBadge: EmployeeRemoveMobileBadge): LiveData<HrosResponseBasic> {
        if (Session.getDemoMode()) {
            val result = MutableLiveData<HrosResponseBasic>()
            result.value = Misc.hrosResponseBasic()
            return result
        }
        val observable = repositoryService.removeMobileBadge(mobileBadge)
        return getRawData(observable)
    }

    /**
     * Returns a fresh list with at most seven rows, one per active feature, in this order:
     * location, biometrics, auto biometrics, mobile badge, push notifications, custom theme, jumbo
     * vision. Location is the only FEATURE row; the rest are SWITCH rows whose checked state comes
     * from Session.
     */
    fun getSettingsFeatureList(): MutableList<ProfileItem> {

        val fList = mutableListOf<ProfileItem>()

        if (SessionHelper.isFeatureActive(FeatureType.LOCATION_SEARCH)) {
            val locationItem = ProfileItem()
            locationItem.title =
                StringHelper.getString(R.string.subtitle_profile_current_location)

            // The description falls back in order: the selected location, then the employee's
            // primary location display, then the literal "Welcome". For example, with no selected
            // location and no employee detail, the row reads "Welcome".
            if (StringHelper.hasValue(Session.getSelectedLocation())) {
                locationItem.description = Session.getSelectedLocation()
            } else if (Session.getEmployeeDetail() != null && StringHelper.hasValue(Session.getEmployeeDetail().primaryLocationDisplay)) {
                locationItem.description = Session.getEmployeeDetail().primaryLocationDisplay
            } else {
                locationItem.description = "Welcome"
            }

            locationItem.featureType = FeatureType.LOCATION_SEARCH
            locationItem.profileItemType = ProfileItemType.FEATURE
            fList.add(locationItem)
        }

        if (SessionHelper.isFeatureActive(FeatureType.BIOMETRICS)) {
            val bioItem = ProfileItem()
            bioItem.title = StringHelper.getString(R.string.subtitle_profile_biometric_login)
            bioItem.featureType = FeatureType.BIOMETRICS
            bioItem.profileItemType = ProfileItemType.SWITCH
            // The fingerprint setting is an integer flag; only the value 1 counts as on.
            bioItem.isChecked = Session.isFingerprintEnabled() == 1
            fList.add(bioItem)
        }

        if (SessionHelper.isFeatureActive(FeatureType.AUTO_BIOMETRICS)) {
            val autoBioItem = ProfileItem()
            autoBioItem.title = StringHelper.getString(R.string.subtitle_profile_auto_biometrics)
            autoBioItem.description =
                StringHelper.getString(R.string.text_profile_auto_biometrics_desc)
            autoBioItem.featureType = FeatureType.AUTO_BIOMETRICS
            autoBioItem.profileItemType = ProfileItemType.SWITCH
            autoBioItem.isChecked = Session.isAutoBiometricsEnabled()
            fList.add(autoBioItem)
        }

        if (SessionHelper.isFeatureActive(FeatureType.MOBILE_BADGE)) {
            val mobileBadgeItem = ProfileItem()
            mobileBadgeItem.title =
                StringHelper.getString(R.string.subtitle_profile_mobile_badge)
            mobileBadgeItem.featureType = FeatureType.MOBILE_BADGE
            mobileBadgeItem.profileItemType = ProfileItemType.SWITCH
            // The badge, auto biometrics and notification switches take boolean session values
            // directly.
            mobileBadgeItem.isChecked = Session.getBadgeAccess()
            fList.add(mobileBadgeItem)
        }

        if (SessionHelper.isFeatureActive(FeatureType.PUSH_NOTIFICATIONS)) {
            val notificationsItem = ProfileItem()
            notificationsItem.title =
                StringHelper.getString(R.string.subtitle_profile_push_notifications)
            notificationsItem.featureType = FeatureType.PUSH_NOTIFICATIONS
            notificationsItem.profileItemType = ProfileItemType.SWITCH
            notificationsItem.isChecked = Session.isNotificationsEnabled()
            fList.add(notificationsItem)
        }

        if (SessionHelper.isFeatureActive(FeatureType.CUSTOM_THEME)) {
            val customThemeItem = ProfileItem()
            customThemeItem.title = StringHelper.getString(R.string.subtitle_profile_dark_mode)
            customThemeItem.featureType = FeatureType.CUSTOM_THEME
            customThemeItem.profileItemType = ProfileItemType.SWITCH
            // Checked only when the stored theme value is 0; any other value leaves the switch
            // off.
            customThemeItem.isChecked = Session.getCustomTheme() == 0
            fList.add(customThemeItem)
        }

        if (SessionHelper.isFeatureActive(FeatureType.JUMBO_VISION)) {
            val visionItem = ProfileItem()
            visionItem.title = StringHelper.getString(R.string.subtitle_jumbo_vision)
            visionItem.featureType = FeatureType.JUMBO_VISION
            visionItem.profileItemType = ProfileItemType.SWITCH
            // As with biometrics, only the value 1 turns this switch on.
            visionItem.isChecked = Session.getJumboVision() == 1
            fList.add(visionItem)
        }

        return fList
    }
}
