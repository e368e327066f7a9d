/*
 * Fills the repository-service and application members of a CoffeeEditorViewModel that already
 * exists, reading one value from each stored provider on every injectMembers call and passing it
 * to the shared BaseViewModel_MembersInjector helpers.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoffeeEditorViewModel_MembersInjector implements MembersInjector<CoffeeEditorViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public CoffeeEditorViewModel_MembersInjector(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Only wraps the two providers. Nothing is fetched from them until injectMembers runs.
   */
  public static MembersInjector<CoffeeEditorViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new CoffeeEditorViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  @Override
  public void injectMembers(CoffeeEditorViewModel instance) {
    // The repository service is set before the application. Each call asks the provider again, so
    // whether the same object comes back depends on that provider.
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
