/*
 * Holds mutable, nullable employee and card identifiers as plain data, not Parcelable.
 */
package com.ixvivik.insidetesla.model.mobileauth

data class EmployeeRemoveMobileBadge(
    var employeeId: String?,
    var cardId: String?
)
