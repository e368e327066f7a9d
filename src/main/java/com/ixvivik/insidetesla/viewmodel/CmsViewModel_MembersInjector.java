/*
 * Populates the repository service and application fields that a CmsViewModel inherits, on an
 * object that already exists. It calls BaseViewModel_MembersInjector's static setters. Both
 * providers are consulted on every injectMembers call, so repeated injection replaces the earlier
 * values.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CmsViewModel_MembersInjector implements MembersInjector<CmsViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public CmsViewModel_MembersInjector(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<CmsViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new CmsViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  @Override
  public void injectMembers(CmsViewModel instance) {
    // Assigns in the same order as the factory: repository service, then application.
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
