/*
 * Creates CulinaryDetailViewModel objects with their base dependencies in place. get calls
 * newInstance, then passes a RepositoryService and the Application, each taken from its provider
 * at that moment, to the BaseViewModel_MembersInjector helpers.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CulinaryDetailViewModel_Factory implements Factory<CulinaryDetailViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Keeps providers rather than values, so each get call receives whatever the providers return at
   * that time.
   */
  public CulinaryDetailViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CulinaryDetailViewModel get() {
    CulinaryDetailViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static CulinaryDetailViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new CulinaryDetailViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Does plain construction only. Code that calls this directly must inject the two members
   * itself, for example through CulinaryDetailViewModel_MembersInjector.
   */
  public static CulinaryDetailViewModel newInstance() {
    return new CulinaryDetailViewModel();
  }
}
