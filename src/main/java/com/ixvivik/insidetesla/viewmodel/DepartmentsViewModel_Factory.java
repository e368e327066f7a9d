/*
 * Hands out DepartmentsViewModel objects. Each get call builds one with the no-argument
 * constructor and then injects the repository service and the application from providers captured
 * by the constructor, which create also reaches.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DepartmentsViewModel_Factory implements Factory<DepartmentsViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public DepartmentsViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override 
  public DepartmentsViewModel get() {
    // The object starts without dependencies. Code inside its constructor that touches the
    // repository or the application would run before the next two lines set them.
    DepartmentsViewModel instance = newInstance();
    // Each provider is queried once per get call, repository first, then application.
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static DepartmentsViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new DepartmentsViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Static helper that only calls the constructor. Callers using it directly receive an instance
   * whose two injected members are still unset.
   */
  public static DepartmentsViewModel newInstance() {
    return new DepartmentsViewModel();
  }
}
