/*
 * Holds two observable string values for the inbox, both starting as "0".
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject

class InboxViewModel @Inject constructor() : BaseViewModel() {
    var allTasksTag = MutableLiveData("0")
    var approvalsTag = MutableLiveData("0")
}
