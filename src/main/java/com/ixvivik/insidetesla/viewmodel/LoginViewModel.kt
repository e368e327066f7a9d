/*
 * Provides the data the login flow needs as LiveData: app settings, the feature ability list and
 * employee detail, plus the MSAL token and its expiry saved into Session. Each fetch checks
 * Session.getDemoMode(). When it is on, the fetch answers at once from the demoMisc or
 * demoEmployee JSON instead of repositoryService. setCombinedEmployeeDetail merges the
 * username-based and id-based employee detail results and saves the result to Session.
 * generateAppInformation turns the feature ability list into the comma-separated strings held on
 * AppInformation.
 */
package com.ixvivik.insidetesla.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.microsoft.identity.client.IAuthenticationResult
import com.ixvivik.insidetesla.App
import com.ixvivik.insidetesla.enums.FeatureType
import com.ixvivik.insidetesla.helper.ConfigHelper
import com.ixvivik.insidetesla.helper.DateTimeHelper
import com.ixvivik.insidetesla.helper.SessionHelper
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.AppInformation
import com.ixvivik.insidetesla.model.configuration.MobileApplication
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.demoData.Employee
import com.ixvivik.insidetesla.model.demoData.Misc
import com.ixvivik.insidetesla.model.employee.EmployeeDetail
import com.ixvivik.insidetesla.model.organization.FeatureAbility
import java.util.Locale
import javax.inject.Inject

class LoginViewModel @Inject constructor() : BaseViewModel() {

    var demoMisc: Misc
    var demoEmployee: Employee
    var isMsalClientAppAssigned: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Both demo helpers are built at construction from the application context, whether or not
     * demo mode is on, so every demo branch below can use them.
     */
    init {
        demoMisc = Misc(application.applicationContext)
        demoEmployee = Employee(application.applicationContext)
    }

    fun setAuthenticationData(result: IAuthenticationResult) {
        Session.setAccessToken(result.accessToken)
        // The expiry is stored as text with milliseconds and a numeric zone offset, so readers of
        // Session must parse this same pattern.
        Session.setAccessTokenExpirationTime(
            DateTimeHelper.format(
                result.expiresOn,
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
            )
        )
    }

    /**
     * The application component is rebuilt and injected on every call, before the demo check, so
     * repositoryService is set up even when demo mode is on.
     */
    fun getMobileAppSettings(): LiveData<AppInformation> {
        (application as App).getApplicationComponent(ConfigHelper.stageCheck("https://api.example/"), null, true)
            .inject(this)

        if (Session.getDemoMode()) {
            // The demo branch returns a fresh MutableLiveData whose value is already set.
            // loadJsonObject runs before each read of the demo data.
            val data = MutableLiveData<AppInformation>()
            demoMisc.loadJsonObject()
            data.setValue(demoMisc.appInformation())
            return data
        }
        return getData(repositoryService.getMobileAppSettings(null))
    }

    /**
     * Reads from demoMisc with no demo-mode check and no component injection, and returns LiveData
     * already holding the list.
     */
    fun getApplicationList(): LiveData<List<MobileApplication>> {
        val data = MutableLiveData<List<MobileApplication>>()
        demoMisc.loadJsonObject()
        data.setValue(demoMisc.applicationList())
        return data
    }

    fun getFeatureAbilityList(): LiveData<List<FeatureAbility>> {
        (application as App).getApplicationComponent(ConfigHelper.stageCheck("https://api.example/"), null, true)
            .inject(this)

        if (Session.getDemoMode()) {
            val data = MutableLiveData<List<FeatureAbility>>()
            demoMisc.loadJsonObject()
            data.setValue(demoMisc.featureAbilityList())
            return data
        }
        // The platform is passed as the literal "Android".
        return getDataList(repositoryService.getFeatureAbility("Android"))
    }

    fun getEmployeeDetail(): LiveData<EmployeeDetail> {
        (application as App).getApplicationComponent(ConfigHelper.stageCheck("https://api.example/"), null, true)
            .inject(this)

        if (Session.getDemoMode()) {
            val data = MutableLiveData<EmployeeDetail>()
            demoEmployee.loadJsonObject()
            data.setValue(demoEmployee.employeeDetail())
            return data
        }
        return getData(repositoryService.getEmployeeDetailByUsername())
    }

    /**
     * Unlike the parameterless overload, this one does not rebuild and inject the application
     * component before calling repositoryService.
     */
    fun getEmployeeDetail(employeeId: String): LiveData<EmployeeDetail> {
        if (Session.getDemoMode()) {
            val data = MutableLiveData<EmployeeDetail>()
            demoEmployee.loadJsonObject()
            data.setValue(demoEmployee.employeeDetail())
            return data
        }
        return getData(repositoryService.getEmployeeDetailsById(employeeId))
    }

    fun setCombinedEmployeeDetail(
        byUsername: EmployeeDetail,
        byId: EmployeeDetail
    ) {
        // byId is the object that gets saved, so it is updated in place. These ten fields are
        // overwritten with the username result's values, and every other field keeps the id
        // result's value.
        byId.managerName = byUsername.managerName
        byId.managerId = byUsername.managerId
        byId.employeeTitle = byUsername.employeeTitle
        byId.employeeEmail = byUsername.employeeEmail
        byId.locationCode = byUsername.locationCode
        byId.timeZone = byUsername.timeZone
        byId.primaryLocation = byUsername.primaryLocation
        byId.employeeStatusId = byUsername.employeeStatusId
        byId.isManagerOfManager = byUsername.isManagerOfManager
        byId.regionCode = byUsername.regionCode

        // The check reads the previous Session detail, so it must run before setEmployeeDetail
        // below. Location analytics are sent only when there is no stored detail, or when it lacks
        // a primary location display or code.
        if (Session.getEmployeeDetail() == null || !StringHelper.hasValue(Session.getEmployeeDetail().primaryLocationDisplay) || !StringHelper.hasValue(
                Session.getEmployeeDetail().primaryLocationCode
            )
        ) {
            if (SessionHelper.isFeatureActive(FeatureType.ANALYTICS_LOCATION)) {
                val bundle = Bundle()
                bundle.putString(
                    "primary_location_code",
                    byId.primaryLocationCode
                )
                // With code "ABC" and display "Main" the event name is
                // "primary_location_ABC_Main". A null value is formatted as the text "null".
                val event: String? = String.format(
                    Locale.US,
                    "primary_location_%s_%s",
                    byId.primaryLocationCode,
                    byId.primaryLocationDisplay
                )
                Firebase.analytics.logEvent(event!!, bundle)

                // The display is put into the same bundle only after the first logEvent call. The
                // second event, "primary_location", then carries both keys.
                bundle.putString(
                    "primary_location_display",
                    byId.primaryLocationDisplay
                )
                Firebase.analytics.logEvent("primary_location", bundle)
            }
        }

        // Username and detail are both taken from the merged byId object.
        Session.setUsername(byId.userName)
        Session.setEmployeeDetail(byId)
    }

    fun generateAppInformation(
        appInfo: AppInformation,
        featureList: List<FeatureAbility>
    ): AppInformation {
        // In demo mode both strings come from fixed values on Misc, and featureList is ignored.
        if (Session.getDemoMode()) {
            appInfo.disabledFeatureString = Misc.disabledFeatureString
            appInfo.homeFeatureList = Misc.homeFeatureList
            return appInfo
        }

        appInfo.disabledFeatureString = ""
        appInfo.homeFeatureList = ""
        var isPushEnabled = false
        // The push check compares codes case-insensitively. The enabled and home checks are
        // independent of it, so a disabled feature goes to the disabled list, and a feature lands
        // in the home list only if it is enabled and marked for mobile home.
        for (featureAbility in featureList) {
            if (featureAbility.featureCode.lowercase(Locale.ROOT) == FeatureType.PUSH_NOTIFICATIONS.value.lowercase(
                    Locale.ROOT
                )
            ) {
                isPushEnabled = true
            }
            if (!featureAbility.isEnabled) {
                appInfo.disabledFeatureString += featureAbility.featureCode + ","
            } else if (featureAbility.isMobileHome) {
                appInfo.homeFeatureList += featureAbility.featureCode + ","
            }
        }
        // When no ability has the push code, push is added as disabled. For example, [A
        // enabled+home, B disabled] gives disabled "B,<push value>" and home "A".
        if (!isPushEnabled) {
            appInfo.disabledFeatureString += FeatureType.PUSH_NOTIFICATIONS.value + ","
        }
        // dropLast(1) strips the trailing comma, and it leaves an empty string empty.
        appInfo.disabledFeatureString = appInfo.disabledFeatureString.dropLast(1)
        appInfo.homeFeatureList = appInfo.homeFeatureList.dropLast(1)
        return appInfo
    }
}
