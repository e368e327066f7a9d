/*
 * Fills the repository service and Application that an existing MenuViewModel takes from
 * BaseViewModel. The constructor or create only stores the two providers. Each injectMembers call
 * pulls one value from each provider and hands it to the shared BaseViewModel injector helpers.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MenuViewModel_MembersInjector implements MembersInjector<MenuViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public MenuViewModel_MembersInjector(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<MenuViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new MenuViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  // Both providers are asked again on every call, repository first, so injecting twice may assign
  // different objects, depending on how each provider is bound.
  @Override
  public void injectMembers(MenuViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
