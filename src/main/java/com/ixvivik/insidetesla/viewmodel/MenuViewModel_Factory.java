/*
 * Builds MenuViewModel instances for Dagger, each with the inherited repository service and
 * Application set. The constructor and create only hold the two providers. get constructs a new
 * object with the no-argument constructor and resolves both providers afresh before returning it.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public MenuViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Injection must follow construction, since the no-argument constructor takes neither
   * dependency. Each call yields a separate view model.
   */
  @Override
  public MenuViewModel get() {
    MenuViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static MenuViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new MenuViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  public static MenuViewModel newInstance() {
    return new MenuViewModel();
  }
}
