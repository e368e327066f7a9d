/*
 * Injects a repository service and the Application into a ScheduleDaysViewModel built elsewhere,
 * the same two values ScheduleDaysViewModel_Factory sets when it builds one itself. Providers are
 * stored rather than their values, so every injectMembers call fetches from them again.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleDaysViewModel_MembersInjector implements MembersInjector<ScheduleDaysViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public ScheduleDaysViewModel_MembersInjector(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<ScheduleDaysViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ScheduleDaysViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  @Override
  public void injectMembers(ScheduleDaysViewModel instance) {
    // Order matters only on failure: if the application provider throws, the repository service
    // has already been set on the instance.
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
