/*
 * Supplies ItAnswersBarQueueViewModel instances to Dagger. get constructs one with the no-argument
 * constructor and then fills in the repository service and Application inherited from the base
 * view model, in that order. create and the constructor only store the two providers, which are
 * resolved lazily on every get.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItAnswersBarQueueViewModel_Factory implements Factory<ItAnswersBarQueueViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public ItAnswersBarQueueViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The object has both injector helpers applied before it is returned, so callers never receive
   * it without its base-class dependencies.
   */
  @Override
  public ItAnswersBarQueueViewModel get() {
    ItAnswersBarQueueViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static ItAnswersBarQueueViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ItAnswersBarQueueViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Skips injection: the returned object has neither dependency set until something injects it.
   */
  public static ItAnswersBarQueueViewModel newInstance() {
    return new ItAnswersBarQueueViewModel();
  }
}
