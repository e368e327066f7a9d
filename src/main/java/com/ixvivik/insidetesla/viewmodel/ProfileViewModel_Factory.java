/*
 * Provides ProfileViewModel instances with the repository service and Application set. get calls
 * newInstance, then feeds values from the two stored providers to the BaseViewModel injector
 * helpers. The constructor and create do nothing but capture the providers; no provider is read
 * before get.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public ProfileViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  // Each invocation constructs a new instance and asks both providers again; a provider exception
  // leaves no instance returned.
  @Override
  public ProfileViewModel get() {
    ProfileViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static ProfileViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ProfileViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  // Bare construction with no injection; get relies on this and then sets both fields.
  public static ProfileViewModel newInstance() {
    return new ProfileViewModel();
  }
}
