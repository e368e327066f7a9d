/*
 * Delivers HomeViewModel objects. get constructs one with no arguments and injects a
 * RepositoryService and the Application from its providers via BaseViewModel_MembersInjector
 * before returning it.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Holding providers rather than values lets each get call receive whatever the providers return
   * at that time.
   */
  public HomeViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HomeViewModel get() {
    HomeViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Equivalent to the public constructor; returns the factory built from the two providers.
   */
  public static HomeViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new HomeViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  public static HomeViewModel newInstance() {
    return new HomeViewModel();
  }
}
