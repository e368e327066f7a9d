/*
 * Dagger module constructed with the Application; it declares no provider methods.
 */
package com.ixvivik.insidetesla.di

import android.app.Application
import dagger.Module

@Module
class RoomModule(application: Application) {
}
