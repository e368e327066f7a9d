package com.ixvivik.insidetesla.di

/**
 * Marker interface that allows runtime type checking of objects that require injection
 */
interface Injectable
