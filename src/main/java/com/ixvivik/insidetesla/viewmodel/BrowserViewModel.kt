/*
 * Injectable view model with a no-argument constructor that adds nothing to BaseViewModel.
 */
package com.ixvivik.insidetesla.viewmodel

import javax.inject.Inject

class BrowserViewModel @Inject
constructor() : BaseViewModel() {
}
