/*
 * Produces ForceUpgradeViewModel instances for Dagger. Each get call constructs one with no
 * arguments and then injects a RepositoryService and an Application from the two providers that
 * this factory received when it was built.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForceUpgradeViewModel_Factory implements Factory<ForceUpgradeViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public ForceUpgradeViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override 
  public ForceUpgradeViewModel get() {
    // The object has no dependencies at this point. Anything in its constructor that needed the
    // repository or the application would run before they are set.
    ForceUpgradeViewModel instance = newInstance();
    // Injection order is repository, then application. Both providers are queried on every call,
    // and no instance is cached here.
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static ForceUpgradeViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ForceUpgradeViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Static constructor call only. The result lacks the two injected members until someone injects
   * them.
   */
  public static ForceUpgradeViewModel newInstance() {
    return new ForceUpgradeViewModel();
  }
}
