/*
 * Supplies the data-access layer: Retrofit generates a NetworkService implementation from its
 * interface, and a RepositoryService is built around it. Neither provider is scoped, so each
 * injection point gets new instances, though all of them share the singleton Retrofit.
 */
package com.ixvivik.insidetesla.di

import android.app.Application

import com.ixvivik.insidetesla.service.NetworkService
import com.ixvivik.insidetesla.service.RepositoryService

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
class DataModule(application: Application) {

    private val TAG = "DataModule"
    private val DATABASE_NAME = "hros.db"

    @Provides
    internal fun provideNetworkService(retrofit: Retrofit): NetworkService = retrofit.create(NetworkService::class.java)

    @Provides
    internal fun provideRepositoryService(networkService: NetworkService): RepositoryService = RepositoryService(networkService)
}
