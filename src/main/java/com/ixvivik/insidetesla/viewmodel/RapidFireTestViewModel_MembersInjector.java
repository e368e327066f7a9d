/*
 * Fills the repository service and Application of a RapidFireTestViewModel that already exists,
 * through the BaseViewModel injector helpers. The providers arrive via the constructor or create
 * and are kept as given. No value is fetched until injectMembers runs.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RapidFireTestViewModel_MembersInjector implements MembersInjector<RapidFireTestViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public RapidFireTestViewModel_MembersInjector(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<RapidFireTestViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new RapidFireTestViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  // Every invocation reads both providers afresh, repository service first. If that read throws,
  // the Application field is left untouched.
  @Override
  public void injectMembers(RapidFireTestViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
