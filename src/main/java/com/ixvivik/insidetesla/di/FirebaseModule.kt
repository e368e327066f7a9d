/*
 * Provides one app-wide FirebaseAnalytics instance, taken from the application context of the
 * Application bound in AppModule.
 */
package com.ixvivik.insidetesla.di

import android.app.Application

import com.google.firebase.analytics.FirebaseAnalytics

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class FirebaseModule {
    @Provides
    @Singleton
    fun provideFirebaseAnalytics(application: Application): FirebaseAnalytics = FirebaseAnalytics.getInstance(application.applicationContext)
}
