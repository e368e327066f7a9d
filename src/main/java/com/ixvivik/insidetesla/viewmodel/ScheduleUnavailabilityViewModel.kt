/*
 * Returns a new default-constructed ScheduleAssignment, which the caller fills in as an
 * unavailability entry.
 */
package com.ixvivik.insidetesla.viewmodel

import com.ixvivik.insidetesla.model.workSchedule.ScheduleAssignment
import javax.inject.Inject

class ScheduleUnavailabilityViewModel @Inject constructor() : BaseViewModel() {
    
    fun createUnavailability() = ScheduleAssignment()
    
}
