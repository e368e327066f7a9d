/*
 * Completes an already constructed MainTabViewModel by supplying the repository service and
 * Application its base class needs. The providers are captured at construction and resolved only
 * when injectMembers runs, with the field writes delegated to BaseViewModel_MembersInjector.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainTabViewModel_MembersInjector implements MembersInjector<MainTabViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public MainTabViewModel_MembersInjector(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<MainTabViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new MainTabViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Each call resolves both providers once, repository service before Application, so calling it
   * again passes fresh values from the providers a second time.
   */
  @Override
  public void injectMembers(MainTabViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
