package com.ixvivik.insidetesla.reactnative

/**
 * JSON payload a React Native app sends through InsideTeslaNativeModule.sendMessage, e.g. {"result":"Success","message":"..."}.
 */
data class InsideTeslaNativeModulePayload(
    val result: String = "",
    val message: String? = null
)
