/*
 * Makes SettingsViewModel instances: get builds one through newInstance and, before returning it,
 * sets the base view model's repository service and Application from the two providers held since
 * construction. create is the static way to build the factory, and newInstance yields an object
 * with nothing injected.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public SettingsViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each get returns a distinct object, so callers that want one shared view model must keep it
    // themselves.
    SettingsViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static SettingsViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new SettingsViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  public static SettingsViewModel newInstance() {
    return new SettingsViewModel();
  }
}
