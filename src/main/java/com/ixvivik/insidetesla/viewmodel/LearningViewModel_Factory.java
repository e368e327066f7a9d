/*
 * Creates LearningViewModel objects for Dagger and wires in the repository service and Application
 * that the base view model expects. Construction and injection happen together inside get, with
 * the two providers queried each time rather than when the factory is created.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LearningViewModel_Factory implements Factory<LearningViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public LearningViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The order is fixed: new instance, then repository service, then Application. Nothing is
   * cached, so two calls yield two distinct view models.
   */
  @Override
  public LearningViewModel get() {
    LearningViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static LearningViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new LearningViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  public static LearningViewModel newInstance() {
    return new LearningViewModel();
  }
}
