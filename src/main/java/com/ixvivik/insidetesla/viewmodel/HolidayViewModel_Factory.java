/*
 * Creates HolidayViewModel instances with their base dependencies injected. get calls newInstance,
 * then sets a RepositoryService and the Application, each fetched from a provider on that call,
 * through BaseViewModel_MembersInjector.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HolidayViewModel_Factory implements Factory<HolidayViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public HolidayViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HolidayViewModel get() {
    // No instance is reused; each get builds a separate view model.
    HolidayViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static HolidayViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new HolidayViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Returns an object without injected members. The caller must supply them, as get does right
   * after calling this.
   */
  public static HolidayViewModel newInstance() {
    return new HolidayViewModel();
  }
}
