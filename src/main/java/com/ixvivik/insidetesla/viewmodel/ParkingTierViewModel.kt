/*
 * Folds a list of parking tiers into two display strings and publishes them through tierString and
 * instructionsString.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.MutableLiveData

import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.employee.ParkingTier

import javax.inject.Inject

class ParkingTierViewModel @Inject constructor() : BaseViewModel() {
    var tierString = MutableLiveData<String>()
    var instructionsString = MutableLiveData<String>()

    fun buildTierStrings(tierList: ArrayList<ParkingTier>) {
        var compiledTiers = ""
        var compiledInstructions = ""

        for (tierObject in tierList) {
            // A separator is added only once the accumulated text has a value: tiers A and B give
            // "A, B", and their descriptions are joined with a blank line between them.
            if (StringHelper.hasValue(compiledTiers)) {
                compiledTiers = compiledTiers.plus(", ").plus(tierObject.tier)
            } else {
                compiledTiers = tierObject.tier
            }
            if (StringHelper.hasValue(compiledInstructions)) {
                compiledInstructions = compiledInstructions.plus("\n\n").plus(tierObject.description)
            } else {
                compiledInstructions = tierObject.description
            }
        }

        // Both LiveData are set even for an empty list, which yields two empty strings.
        tierString.value = compiledTiers
        instructionsString.value = compiledInstructions
    }

}
