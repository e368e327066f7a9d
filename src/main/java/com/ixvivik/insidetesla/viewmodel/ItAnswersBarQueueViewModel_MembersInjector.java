/*
 * Completes an ItAnswersBarQueueViewModel that something else constructed by handing it a
 * repository service and an Application from the stored providers. The work is split so that the
 * helpers in BaseViewModel_MembersInjector do the field assignment and this class only resolves
 * the providers.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItAnswersBarQueueViewModel_MembersInjector implements MembersInjector<ItAnswersBarQueueViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Providers are stored as given with no null check. A null one surfaces as a
   * NullPointerException on the first injectMembers call.
   */
  public ItAnswersBarQueueViewModel_MembersInjector(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<ItAnswersBarQueueViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ItAnswersBarQueueViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  @Override
  public void injectMembers(ItAnswersBarQueueViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
