/*
 * Declares an injectable view model that adds nothing to BaseViewModel.
 */
package com.ixvivik.insidetesla.viewmodel

import javax.inject.Inject

class TrackViewModel @Inject constructor(): BaseViewModel()
