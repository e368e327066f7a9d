/*
 * Tracks where the logged-in user stands in a location's work queue, made of a pending list
 * followed by an in-progress list, and turns that into display text. getWorkbenchQueueStatus sets
 * the loading flag and requests status for the location in selectedLocationString, which init
 * fills from the session. onResponseComplete then clears the flag and derives the average wait,
 * the user's position and its ordinal suffix. exitQueue finds the user's entry id in
 * queueStatusResponse and asks the repository to remove it. In demo mode both requests return an
 * empty LiveData and leave isLoading untouched.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.workbench.QueueData
import com.ixvivik.insidetesla.model.workbench.QueueStatusResponse

import javax.inject.Inject

import kotlin.math.roundToInt

class ItAnswersBarQueueViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Nothing in this class writes this; exitQueue reads its current value to find the user's
     * queue id, so it needs the latest status before that call.
     */
    var queueStatusResponse = MutableLiveData<QueueStatusResponse>()
    var exitQueueResponse = MutableLiveData<QueueData>()
    var isLoading = MutableLiveData<Boolean>(false)
    var selectedLocationString = MutableLiveData<String>("")
    var inLineString = MutableLiveData<String>("")
    var waitTimeString = MutableLiveData<String>("")
    var placeString = MutableLiveData<String>("")
    var superscriptString = MutableLiveData<String>("")
    var placeStringFull = MutableLiveData<String>("")
    var isInQueue = MutableLiveData<Boolean>(false)

    init {
        this.selectedLocationString.value = Session.getEmployeeDetail().primaryLocationDisplay
    }

    fun getWorkbenchQueueStatus(): LiveData<QueueStatusResponse> {

        // A fresh LiveData that is never set, returned when no request is made, so observers get
        // no value instead of an old status.
        val noDataResponse: MutableLiveData<QueueStatusResponse> = MutableLiveData()
        if (Session.getDemoMode()) {
            return noDataResponse
        }
        // Only a null location skips the request; the empty-string default still goes to the
        // repository.
        selectedLocationString.value?.let {
            isLoading.value = true
            val data: LiveData<QueueStatusResponse> =
                    getData(repositoryService.getWorkbenchQueueStatus(selectedLocationString.value
                            ?: ""))
            return data
        } ?: return noDataResponse
    }

    fun onResponseComplete(response: QueueStatusResponse?) {
        // Clear is loading flag
        isLoading.value = false
        if (response == null) {
            return
        }

        // count runs across both lists in order, so in-progress entries are numbered after all
        // pending ones: with 3 pending entries, a user second in progress gets position 5.
        var count: Int = 0
        var waitTime: Float = 0.0f
        var position: Int = 0

        // Calculate Wait Time and Position based on User position in the Pending and In Progress queue

        response.status?.data?.let {
            it.forEach { data ->
                count++
                waitTime += data.totalWaitTime.toFloat()

                // Display name match is case-insensitive; if several entries match, the last one
                // counted wins.
                if (data.openFor.lowercase() == Session.getEmployeeDetail().displayName.lowercase()) {
                    // this record is for logged in user
                    position = count
                }
            }
        }

        response.inProgress?.data?.let {
            it.forEach { data ->
                count++
                waitTime += data.totalWaitTime.toFloat()

                if (data.openFor.lowercase() == Session.getEmployeeDetail().displayName.lowercase()) {
                    // this record is for logged in user
                    position = count
                }
            }
        }

        // Average wait time over all queue entries; an empty queue keeps a wait time of 0
        if (count > 0) waitTime = waitTime / count
        // Rounded to the nearest minute: waits of 2, 3 and 5 average 3.33 and show as "3 mins";
        // only results above 1 take the plural, so 0 and 1 read "0 min" and "1 min".
        val waitTimeResult: Int = waitTime.roundToInt()
        if (waitTimeResult > 1) {
            waitTimeString.value = "$waitTimeResult mins"
        } else {
            waitTimeString.value = "$waitTimeResult min"
        }
        // isInQueue is true only when an entry matched the user; position 0 means the user was not
        // found.
        isInQueue.value = position != 0

        if (position == 0) {
            placeString.value = "N/A"
        } else {
            placeString.value = position.toString()
        }

        if (position == 0) {
            superscriptString.value = ""
        } else {
            // Positions 11 to 19 always take "th" (11th, 12th, 13th); others follow their last
            // digit, so 21 gives "st", 22 "nd", 23 "rd" and 24 "th".
            if (position in 11..19) {
                superscriptString.value = "th"
            } else {
                when (position % 10) {
                    1 -> superscriptString.value = "st"
                    2 -> superscriptString.value = "nd"
                    3 -> superscriptString.value = "rd"
                    else -> superscriptString.value = "th"
                }
            }
        }

        // For a user not in the queue this joins "N/A" with an empty suffix, leaving "N/A".
        placeStringFull.value = placeString.value + superscriptString.value

    }

    fun exitQueue(): LiveData<QueueData> {

        if (Session.getDemoMode()) {
            return MutableLiveData<QueueData>()
        }

        // Pending entries are searched first and the in-progress list only if none matched; unlike
        // onResponseComplete, the first match wins here.
        val dataPending: MutableList<QueueData> = queueStatusResponse.value?.status?.data
                ?: mutableListOf<QueueData>()
        var queueId: String = ""
        for (data in dataPending) {
            // Entries here are matched on the display name, as in
            // onResponseComplete.
            if (data.openFor.lowercase() == Session.getEmployeeDetail().displayName.lowercase()) {
                queueId = data.id
                break
            }
        }

        if (!StringHelper.hasValue(queueId)) {
            val inProgressPending: MutableList<QueueData> = queueStatusResponse.value?.inProgress?.data
                    ?: mutableListOf<QueueData>()
            for (data in inProgressPending) {
                if (data.openFor.lowercase() == Session.getEmployeeDetail().displayName.lowercase()) {
                    queueId = data.id
                    break
                }
            }
        }

        // If no entry matched, the id stays empty and is still sent to the repository.
        isLoading.value = true
        return getData(repositoryService.putExitQueue(queueId))
    }

}
