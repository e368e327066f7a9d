/*
 * Holds only a private log tag and has no behaviour.
 */
package com.ixvivik.insidetesla.service

object FingerprintService {

    private const val TAG = "FingerprintService"


}
