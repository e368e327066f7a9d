/*
 * Empty Dagger module with no bindings; AppComponent's module list does not include it.
 */
package com.ixvivik.insidetesla.di

import dagger.Module

@Module
abstract class ActivityBuilder {
}
