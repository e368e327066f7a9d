/*
 * Registers LoginActivity with dagger.android, so Dagger generates a subcomponent that fills its
 * @Inject members from the AppComponent graph.
 */
package com.ixvivik.insidetesla.di

import com.ixvivik.insidetesla.activity.LoginActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityModule {
    @ContributesAndroidInjector
    abstract fun contributeLoginActivity(): LoginActivity
}
