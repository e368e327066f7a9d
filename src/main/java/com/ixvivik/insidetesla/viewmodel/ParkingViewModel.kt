/*
 * Declares an injectable view model that adds no members to BaseViewModel.
 */
package com.ixvivik.insidetesla.viewmodel

import javax.inject.Inject

class ParkingViewModel @Inject constructor() : BaseViewModel() {

}
