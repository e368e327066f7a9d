/*
 * Holds the setters that the view-model factories and injectors call to fill BaseViewModel's
 * repositoryService and application fields. injectMembers reads each provider once and assigns
 * through those same static setters. The setters write the fields directly, so the fields must be
 * visible within this package rather than private.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public BaseViewModel_MembersInjector(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<BaseViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new BaseViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    // Each provider is read once per call, so the values may differ between calls if a provider
    // returns new objects.
    injectRepositoryService(instance, repositoryServiceProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * A plain field assignment with no null check; whatever value is passed is stored as it is.
   */
  public static void injectRepositoryService(BaseViewModel instance,
      RepositoryService repositoryService) {
    instance.repositoryService = repositoryService;
  }

  public static void injectApplication(BaseViewModel instance, Application application) {
    instance.application = application;
  }
}
