/*
 * Injectable view model that adds nothing to BaseViewModel; it is left open so it can be
 * subclassed.
 */
package com.ixvivik.insidetesla.viewmodel

import javax.inject.Inject

open class ConfirmationViewModel @Inject
constructor() : BaseViewModel() {
}
