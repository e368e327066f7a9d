/*
 * Turns RxJava Single requests into LiveData. Each request may first refresh the MSAL access token
 * silently, then runs on the io scheduler, delivers on the main thread and writes its result into
 * a new MutableLiveData that is returned at once. Every subscription goes into one shared bag, so
 * the owner of this helper can cancel them all together. In demo mode nothing is subscribed and
 * the returned LiveData never gets a value. Errors are sent to Crashlytics and shown as a generic
 * toast.
 */
package com.ixvivik.insidetesla.helper

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.SilentAuthenticationCallback
import com.microsoft.identity.client.exception.MsalException
import com.ixvivik.insidetesla.App
import com.ixvivik.insidetesla.extension.disposedBy
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.response.HrosResponseBasic
import com.ixvivik.insidetesla.model.response.HrosResponseT
import com.ixvivik.insidetesla.service.MsalService
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RxHelper {
    /**
     * Disposing or clearing this bag cancels every request still in flight from this helper.
     */
    internal val bag = CompositeDisposable()
    private val msalService = MsalService(null, null)


    //region data
    fun <T>getData(observable: Single<HrosResponseT<T>>, checkToken: Boolean = true, showError: Boolean = true): LiveData<T> {
        val data = MutableLiveData<T>()
        // Callers get an empty LiveData, so their observers are never called.
        if (Session.getDemoMode()) return data
        refreshTokenIfInvalid(checkToken) {
            observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(2)
                .subscribe({
                    // Setting value directly is allowed here because observeOn moves delivery to
                    // the main thread.
                    data.value = it.responseObject
                }, {
                    if (showError) {
                    showToastError(it)
                }
                })
                .disposedBy(bag)
        }
        return data
    }

    /**
     * Same flow as getData, for responses whose responseObject is a list.
     */
    fun <T>getDataList(observable: Single<HrosResponseT<List<T>>>, checkToken: Boolean = true, showError: Boolean = true): LiveData<List<T>> {
        val data = MutableLiveData<List<T>>()
        if (Session.getDemoMode()) return data
        refreshTokenIfInvalid(checkToken) {
            observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(2)
                .subscribe({
                    data.value = it.responseObject
                }, {
                    if (showError) {
                        showToastError(it)
                    }
                })
                .disposedBy(bag)
        }
        return data
    }

    /**
     * The emitted item itself is stored, with no responseObject unwrapping.
     */
    fun <T>getRawData(observable: Single<T>, checkToken: Boolean = true, showError: Boolean = true): LiveData<T> {
        val data = MutableLiveData<T>()
        if (Session.getDemoMode()) return data
        refreshTokenIfInvalid(checkToken) {
            observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(2)
                .subscribe({
                    data.value = it
                }, {
                    if (showError) {
                    showToastError(it)
                }
                })
                .disposedBy(bag)
        }
        return data
    }
    //endregion

    //region log
    fun logData(observable: Single<HrosResponseBasic>, checkToken: Boolean = false) {
        if (Session.getDemoMode()) return
        refreshTokenIfInvalid(checkToken) {
            observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { })
                .disposedBy(bag)
        }
    }

    //endregion

    //region supporting
    private fun refreshTokenIfInvalid(checkToken: Boolean, completion: () -> Unit) {
        if (checkToken && !SessionHelper.isAccessTokenValid()) {
            msalService.acquireTokenSilently(object: SilentAuthenticationCallback {
                override fun onSuccess(authenticationResult: IAuthenticationResult?) {
                    completion.invoke()
                }

                override fun onError(exception: MsalException?) {
                    // A null MSAL exception becomes a generic Exception, so Crashlytics still
                    // records something.
                    showToastError(exception ?: Exception())
                }
            })
        } else {
            completion.invoke()
        }
    }

    var onFailureClosure: (() -> Void)? = null
    internal fun showToastError(error: Throwable) {
        // The message is fixed, whatever the error was.
        Firebase.crashlytics.recordException(error)
        Toast.makeText(App.appContext, "There was a problem retrieving data. Please try again later.", Toast.LENGTH_LONG).show()
    }

    //endregion



}
