/*
 * Exposes the Application given at construction as a singleton binding, which the FirebaseModule
 * and NetworkModule providers take as a parameter.
 */
package com.ixvivik.insidetesla.di

import android.app.Application

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule(private val application: Application) {
    @Provides
    @Singleton
    fun provideApplication(): Application = application
}
