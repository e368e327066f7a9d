/*
 * Supplies the mobile badge screens with employee details, badge issue and removal, location lists
 * and badge photo data, each as LiveData, plus a Picasso instance that signs image requests and a
 * fixed reader list. Demo branches fill a MutableLiveData synchronously, while live branches hand
 * a repository call to getData, getRawData or getDataList. Session is read on every call, so a
 * change of demo mode or access token takes effect on the next request without rebuilding the view
 * model.
 */
package com.ixvivik.insidetesla.viewmodel

import android.app.Application
import android.content.Context
import android.os.Parcel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.mellarel.security.mobileaccess.ReaderAttributes
import com.mellarel.security.mobileaccess.ReaderDistance
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.ixvivik.insidetesla.enums.ReaderVisualStateType
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.demoData.Employee
import com.ixvivik.insidetesla.model.demoData.Misc
import com.ixvivik.insidetesla.model.demoData.MobileBadge
import com.ixvivik.insidetesla.model.employee.BadgePhotoRequest
import com.ixvivik.insidetesla.model.employee.EmployeeDetail
import com.ixvivik.insidetesla.model.employee.EmployeeGallagherBadgePhoto
import com.ixvivik.insidetesla.model.mobileauth.EmployeeAddMobileBadge
import com.ixvivik.insidetesla.model.mobileauth.EmployeeRemoveMobileBadge
import com.ixvivik.insidetesla.model.mobileauth.ReaderWithVisualState
import com.ixvivik.insidetesla.model.organization.LocationsAndRegions
import com.ixvivik.insidetesla.model.response.HrosResponseBasic

import javax.inject.Inject

import okhttp3.OkHttpClient

/**
 * Every fetch here checks Session.getDemoMode() on each call and, when it is set, returns a LiveData
 * already holding bundled demo data instead of calling the repository service.
 */
class MobileBadgeViewModel @Inject constructor() : BaseViewModel() {
    /**
     * Created once, when the view model is, from the application context; only
     * getEmployeeDetailsById reads it.
     */
    var demoEmployee =  Employee(application.applicationContext)
    /**
     * Source of the demo badge, location list and badge photo; created with the view model even if
     * demo mode is never used.
     */
    var demoBadge =  MobileBadge(application.applicationContext)

    fun getEmployeeDetailsById(employeeId: String): LiveData<EmployeeDetail> {
        if (Session.getDemoMode()) {
            var employeeDetailObject = MutableLiveData<EmployeeDetail>()
            // LiveData.value may only be set on the main thread, so in demo mode this method must
            // be called from it; the value is ready before any observer attaches, and employeeId
            // is ignored.
            employeeDetailObject.value = demoEmployee.employeeDetail()
            return employeeDetailObject
        } else {
            return getData(repositoryService.getEmployeeDetailsById(employeeId))
        }
    }

    fun requestMobileBadgeById(employeeId: String): LiveData<EmployeeAddMobileBadge> {
        if (Session.getDemoMode()) {
            var employeeAddMobileBadge = MutableLiveData<EmployeeAddMobileBadge>()
            // employeeId is not used on this path; every caller gets the same demo badge.
            employeeAddMobileBadge.value = demoBadge.employeeAddMobileBadge()
            return employeeAddMobileBadge
        } else {
            return getData(repositoryService.requestMobileBadgeById(employeeId))
        }
    }

    /**
     * Demo mode reports the shared Misc response without sending anything; the badge passed in is
     * not used.
     */
    fun removeMobileBadge(mobileBadge: EmployeeRemoveMobileBadge): LiveData<HrosResponseBasic> {
        if (Session.getDemoMode()) {
            var hrosResponseBasic = MutableLiveData<HrosResponseBasic>()
            hrosResponseBasic.value = Misc.hrosResponseBasic()
            return hrosResponseBasic
        } else {
            // Uses getRawData, as submitEmployeeBadgePhotoRequest does, while the detail and photo
            // fetches use getData; both getRawData callers return HrosResponseBasic.
            return getRawData(repositoryService.removeMobileBadge(mobileBadge))
        }
    }

    fun getAllLocationCodesForRegionOrCountry(regionCode: String, countryCode: String): LiveData<List<LocationsAndRegions>> {
        if (Session.getDemoMode()) {
            var locationsAndRegionsList = MutableLiveData<List<LocationsAndRegions>>()
            // regionCode and countryCode are ignored here, so every region and country gets the
            // same demo list.
            locationsAndRegionsList.value = demoBadge.locationsAndRegionsList()
            return locationsAndRegionsList
        } else {
            return getDataList(repositoryService.getAllLocationCodesForRegionOrCountry(regionCode, countryCode))
        }
    }

    fun getEmployeeBadgePhoto(): LiveData<EmployeeGallagherBadgePhoto> {
        if (Session.getDemoMode()) {
            var employeeGallagherBadgePhoto = MutableLiveData<EmployeeGallagherBadgePhoto>()
            employeeGallagherBadgePhoto.value = demoBadge.employeeGallagherBadgePhoto()
            return employeeGallagherBadgePhoto
        } else {
            // Takes no employee id; the repository call alone decides whose photo comes back.
            return getData(repositoryService.getEmployeePhotoIfExists())
        }
    }

    fun submitEmployeeBadgePhotoRequest(photoRequest: BadgePhotoRequest): LiveData<HrosResponseBasic> {
        if (Session.getDemoMode()) {
            var hrosResponseBasic = MutableLiveData<HrosResponseBasic>()
            hrosResponseBasic.value = Misc.hrosResponseBasic()
            return hrosResponseBasic
        } else {
            return getRawData(repositoryService.submitBadgePortalRequest(photoRequest))
        }
    }

    /**
     * Builds a new OkHttpClient and Picasso on every call, with nothing cached, so callers that
     * load many images should keep the returned instance.
     */
    fun getPicassoSetup(context: Context): Picasso {
        // The interceptor reads Session.getAccessToken() each time a request goes out, not when
        // the client is built, so a token refreshed later is still sent; the header value is
        // "Bearer " followed by that token.
        var httpClient: OkHttpClient = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val request = chain.request().newBuilder()
                            .addHeader("Authorization", "Bearer " + Session.getAccessToken())
                            .build()
                    // Continues the chain with the copied request that carries the header.
                    chain.proceed(request)
                }.build()

        val picasso = Picasso.Builder(context)
                .downloader(OkHttp3Downloader(httpClient))
                .build();

        return picasso
    }

    /**
     * Returns a new list holding exactly one reader built from fixed attributes.
     */
    fun generateTestReaders(): ArrayList<ReaderWithVisualState> {
        var readerWithVisualStateList = ArrayList<ReaderWithVisualState>()

        // Fixed values: id "1234", name "Reader 1", every BLE and NFC flag and the second factor
        // false, all three path losses 0.0 and distance MEDIUM.
        val readerAttributes: ReaderAttributes = object : ReaderAttributes {
            override fun getId(): String {
                return "1234"
            }
            override fun getName(): String {
                return "Reader 1"
            }
            override fun isBleActionsEnabled(): Boolean {
                return false
            }
            override fun isBleAutoConnectEnabled(): Boolean {
                return false
            }
            override fun isBleManualConnectEnabled(): Boolean {
                return false
            }
            override fun isNfcDiscovery(): Boolean {
                return false
            }
            override fun isNfcEnabled(): Boolean {
                return false
            }
            override fun isSecondFactorRequired(): Boolean {
                return false
            }
            override fun getAutoConnectPathLoss(): Double {
                return 0.0
            }
            override fun getManualConnectPathLoss(): Double {
                return 0.0
            }
            override fun getMeasuredPathLoss(): Double {
                return 0.0
            }
            override fun getReaderDistance(): ReaderDistance {
                return ReaderDistance.MEDIUM
            }
            override fun describeContents(): Int {
                return 0
            }
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Do nothing
            }
        }

        // Pairs the fixed attributes with the NORMAL visual state.
        var reader1 = ReaderWithVisualState(readerAttributes, ReaderVisualStateType.NORMAL)

        readerWithVisualStateList.add(reader1)

        return readerWithVisualStateList
    }
}
