/*
 * Supplies MobileBadgeViewModel instances with their BaseViewModel dependencies already set. get
 * calls newInstance for a bare object, then passes values from the repository service and
 * Application providers to the shared BaseViewModel injector helpers. create is a static shortcut
 * for the constructor, which just keeps both providers for later.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MobileBadgeViewModel_Factory implements Factory<MobileBadgeViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public MobileBadgeViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  // Creates a separate instance per call; the dependencies are set only after the no-argument
  // constructor has finished.
  @Override
  public MobileBadgeViewModel get() {
    MobileBadgeViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static MobileBadgeViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new MobileBadgeViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  // Plain construction only; neither provider is touched here.
  public static MobileBadgeViewModel newInstance() {
    return new MobileBadgeViewModel();
  }
}
