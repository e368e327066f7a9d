/*
 * Produces CmsViewModel instances for the dependency graph. get calls the no-argument constructor
 * and then assigns the inherited repository service and application through
 * BaseViewModel_MembersInjector. Each call yields a separate object and fetches fresh values from
 * both providers.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CmsViewModel_Factory implements Factory<CmsViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public CmsViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CmsViewModel get() {
    // The object exists before injection, so its constructor runs while both inherited fields are
    // still unassigned.
    CmsViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static CmsViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new CmsViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Constructs without injection. Callers using only this must set the two inherited fields
   * themselves.
   */
  public static CmsViewModel newInstance() {
    return new CmsViewModel();
  }
}
