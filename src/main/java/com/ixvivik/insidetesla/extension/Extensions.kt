/*
 * Small shared helpers: typed Gson parsing via a reified TypeToken, null-or-empty list checks,
 * parity, and adding Rx subscriptions to a CompositeDisposable.
 */
package com.ixvivik.insidetesla.extension

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

inline fun <reified T> Gson.fromJson(json: String): T = fromJson(json, object : TypeToken<T>() {}.type)

fun <T> List<T>?.isNullOrEmpty(): Boolean {
    return try {
        // If the check throws, the result is false, not true.
        this == null || isEmpty()
    }catch (e:Exception){false}
}

fun Disposable.disposedBy(bag: CompositeDisposable) {
    bag.add(this)
}

fun Int.isEven(): Boolean {
    return this % 2 == 0
}
