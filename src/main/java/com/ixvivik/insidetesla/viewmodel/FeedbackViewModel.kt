/*
 * Builds and sends in-app feedback. generateFeedbackRequest cleans the text and fills in device
 * and app details from the session and the OS. postMobileAppFeedbackEmail sends the request
 * through the repository using getRawData. In demo mode it returns a canned Misc response instead.
 */
package com.ixvivik.insidetesla.viewmodel

import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixvivik.insidetesla.helper.ConfigHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.demoData.Misc
import com.ixvivik.insidetesla.model.email.FeedbackRequest
import com.ixvivik.insidetesla.model.response.HrosResponseBasic

import java.util.Locale

import javax.inject.Inject

class FeedbackViewModel @Inject constructor() : BaseViewModel() {

        fun postMobileAppFeedbackEmail(feedbackRequest: FeedbackRequest): LiveData<HrosResponseBasic> {
            // If we are in DemoMode then return fake response
            return if (Session.getDemoMode()) {
                MutableLiveData<HrosResponseBasic>().apply {
                    value = Misc.hrosResponseBasic()
                }
            } else {
                getRawData(repositoryService.postMobileAppFeedbackEmail(feedbackRequest))
            }
        }

        /**
         * Trims the text, then swaps each bracket or brace for a pipe, so "see [x]" becomes "see
         * |x|".
         */
        fun generateFeedbackRequest(feedback: String) : FeedbackRequest {
            // NOTE: replace bracket characters [] {} with |
            val cleanFeedback = feedback.trim().replace(Regex("[{}\\[\\]]"), "|")

            return FeedbackRequest().apply {
                // Read from the session's employee detail, so the session must be filled before
                // this is called.
                locationCode = Session.getEmployeeDetail().locationCode

                // ex. 2024.2.1.1170
                appVersion = String.format(
                    Locale.US, "%s.%s",
                    "2024.2.1",
                    1170)
                // The platform name, model and OS API level are stored separately; the version
                // reads like "SDK 34".
                deviceType = "Android"
                deviceModel = ConfigHelper.getDeviceName()
                deviceVersion = "SDK ${Build.VERSION.SDK_INT}"
                this.feedback = cleanFeedback
            }
        }

}
