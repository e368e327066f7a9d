/*
 * Injects the base-class dependencies of a LearningViewModel that already exists, using Dagger's
 * MembersInjector contract. Each injectMembers call resolves both stored providers and passes the
 * results to the shared BaseViewModel_MembersInjector helpers.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LearningViewModel_MembersInjector implements MembersInjector<LearningViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public LearningViewModel_MembersInjector(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * This static entry point only wraps the two providers, and no provider is touched until
   * injectMembers runs.
   */
  public static MembersInjector<LearningViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new LearningViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  @Override
  public void injectMembers(LearningViewModel instance) {
    // The repository service is assigned before the Application.
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
