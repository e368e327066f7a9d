/*
 * Exposes what a forced-upgrade screen needs as LiveData: the release notes, whether the update
 * may be skipped, and the app store link. Each getter first injects this view model from an
 * application component, then queries the inherited repositoryService through rxHelper. Every
 * property read therefore repeats the injection and starts a new request.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import com.ixvivik.insidetesla.App
import com.ixvivik.insidetesla.model.appStore.MobileAppInfo
import com.ixvivik.insidetesla.model.configuration.ReleaseNotesItem
import com.ixvivik.insidetesla.model.configuration.Session
import java.util.UUID
import javax.inject.Inject

class ForceUpgradeViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Release notes and the app store URL use a component created with an explicit base URL, while
     * skipUpdate uses the default component.
     */
    val releaseNotesItemList: LiveData<List<ReleaseNotesItem>>
        get() {
            (App.getInstance() as App)
                    .getApplicationComponent("https://portal.example/mobileapi/api/ion/", null, true)
                    .inject(this as BaseViewModel)

            return rxHelper.getDataList(repositoryService.releaseNotesItemList)
        }

    val skipUpdate: LiveData<Boolean>
        get() {
            (App.getInstance() as App)
                    .getApplicationComponent()
                    .inject(this as BaseViewModel)

            return rxHelper.getData(repositoryService.skipUpdate)
        }

    val appStoreUrl: LiveData<String>
        get() {
            (App.getInstance() as App)
                    .getApplicationComponent("https://portal.example/mobileapi/api/ion/", null, true)
                    .inject(this as BaseViewModel)

            val mobileAppInfo = MobileAppInfo()
            // The username is the part of the email before the first @, or the whole email when it
            // has none; deviceId is a new random UUID on every read.
            mobileAppInfo.username = Session.getEmail().substringBefore("@")
            mobileAppInfo.deviceId = UUID.randomUUID().toString()
            mobileAppInfo.devicePlatform = "Android"
            mobileAppInfo.mobileVersion = "2021.6.4"

            return rxHelper.getData(repositoryService.getAppStoreUrl(mobileAppInfo))
        }
}
