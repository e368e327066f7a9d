/*
 * Builds TestFeedViewModel objects: get constructs one via newInstance, sets the repository
 * service and the Application on it through the base view model's injector helpers, and returns
 * it. The two providers are stored at construction and only queried inside get, so each call reads
 * them afresh. create and newInstance are the static entry points for the factory and for a bare
 * instance.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestFeedViewModel_Factory implements Factory<TestFeedViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public TestFeedViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TestFeedViewModel get() {
    TestFeedViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static TestFeedViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new TestFeedViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  public static TestFeedViewModel newInstance() {
    return new TestFeedViewModel();
  }
}
