package com.ixvivik.insidetesla.viewmodel

/** The value, or an empty one when it is null. */
fun String?.guard(): String = this ?: ""

/**
 * Null gives an empty list, so callers can iterate without a null check.
 */
fun <T> List<T>?.guard(): List<T> = this ?: emptyList()

fun <K, V> Map<K, V>?.guard(): Map<K, V> = this ?: emptyMap()

/**
 * Null gives a new HashMap on each call, so callers may add to it.
 */
fun <K, V> HashMap<K, V>?.guard(): HashMap<K, V> = this ?: HashMap()
