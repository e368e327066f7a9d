/*
 * Abstract base for the app's view models that wires each one to the application's dependency
 * graph and to a shared set of data helpers. Construction injects the Application and
 * RepositoryService before any subclass code runs. Subclasses then turn Rx Single calls into
 * LiveData through getData, getDataList and getRawData, which all delegate to RxHelper.
 * Disposables placed in bag live until the view model is cleared, and logData sends an analytics
 * record through the repository.
 */
package com.ixvivik.insidetesla.viewmodel

import android.app.Application
import android.provider.Settings
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ixvivik.insidetesla.App
import com.ixvivik.insidetesla.helper.ConfigHelper
import com.ixvivik.insidetesla.helper.NavigationManager
import com.ixvivik.insidetesla.helper.RxHelper
import com.ixvivik.insidetesla.model.NotificationCallBack.AnalyticalLogs
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.response.HrosResponseT
import com.ixvivik.insidetesla.service.RepositoryService
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

abstract class BaseViewModel : ViewModel() {

    @Inject
    lateinit var application: Application
    @Inject
    lateinit var repositoryService: RepositoryService

    /**
     * Holds subscriptions that must stop when the view model is destroyed; clear() disposes them
     * but leaves the container usable.
     */
    internal val bag = CompositeDisposable()

    var rxHelper = RxHelper()
    var canLogout: NavigationManager.CanLogout? = null

    init {
        // Runs during superclass construction, before any subclass property initializer, so
        // subclasses may read application in their own field initializers.
        App.getInstance().applicationComponent.inject(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any subscriptions added to bag so they no longer deliver results after the
        // screen is gone.
        bag.clear()
    }

    protected fun showToastError(
            prdMessage: String,
            otherMessage: String) {
        // Only prdMessage is shown, as a long toast on the application context, so no Activity is
        // needed.
        Toast.makeText(App.getAppContext(), prdMessage, Toast.LENGTH_LONG).show()
    }

    protected fun showToastError() {
        // Generic message used when a response arrives without a body.
        val message = "There was a problem retrieving data. Please try again later."
        val otherMessage = "GetData().onResponse error: response.body() is null; "
        showToastError(message, otherMessage)
    }

    fun injectHrosApiBaseUrl() {
        (application as App).run {
            getApplicationComponent(
                    ConfigHelper.stageCheck("https://hrosapi.example/"), null, true).inject(this@BaseViewModel)
        }
    }

    fun injectTrackApiBaseUrl() {
        (application as App).run {
            getApplicationComponent(
                    ConfigHelper.stageCheck("https://hrosapi.example/"), null, true).inject(this@BaseViewModel)
        }
    }

    fun <T> getData(observable: Single<HrosResponseT<T>>, checkToken: Boolean = true, showError: Boolean = true)
            : LiveData<T> {

        // checkToken and showError default to true and pass through unchanged; the Single must
        // wrap its payload in HrosResponseT.
        return rxHelper.getData(observable, checkToken, showError)
    }

    fun <T> getDataList(
            observable: Single<HrosResponseT<List<T>>>,
            checkToken: Boolean = true,
            showError: Boolean = true): LiveData<List<T>> {
        // List form of getData; the Single carries an HrosResponseT of a list.
        return rxHelper.getDataList(observable, checkToken, showError)
    }

    fun <T> getRawData(observable: Single<T>, checkToken: Boolean = true, showError: Boolean = true)
            : LiveData<T> {
        // For endpoints whose Single has no HrosResponseT wrapper.
        return rxHelper.getRawData(observable, checkToken, showError)
    }

    fun logData(event: String, eventType: String) {

        // Falls back to an empty string when there is no employee detail or its id is null, so
        // events can still be logged before sign-in.
        val employeeId: String = when (val employeeDetail = Session.getEmployeeDetail()) {
            null -> ""
            else -> employeeDetail.employeeId ?: ""
        }

        // The platform's per-device ANDROID_ID goes with every log record.
        val androidId = Settings.Secure.getString(
                App.getAppContext().contentResolver, Settings.Secure.ANDROID_ID)
        val analyticalLog = AnalyticalLogs(
                event, eventType, employeeId, androidId)

        // The call returns nothing; the posting result never reaches the caller.
        rxHelper.logData(
                observable = repositoryService.postProcessLogs(analyticalLog))
    }


}
