/*
 * Injects a RepositoryService and the Application from two stored providers into a
 * CulinaryDetailViewModel that is already built. Both assignments are delegated to static methods
 * of BaseViewModel_MembersInjector, which CulinaryDetailViewModel_Factory also uses.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CulinaryDetailViewModel_MembersInjector implements MembersInjector<CulinaryDetailViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Holds both providers unchanged and does no null check, so a null provider shows up only when
   * injectMembers calls get on it.
   */
  public CulinaryDetailViewModel_MembersInjector(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<CulinaryDetailViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new CulinaryDetailViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  @Override
  public void injectMembers(CulinaryDetailViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
