/*
 * Wires a MobileBadgeViewModel that was created elsewhere, setting its inherited repository
 * service and Application fields. The two providers are kept from the constructor or create. They
 * are read each time injectMembers runs, and the values go to the BaseViewModel injector helpers.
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
public final class MobileBadgeViewModel_MembersInjector implements MembersInjector<MobileBadgeViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public MobileBadgeViewModel_MembersInjector(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<MobileBadgeViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new MobileBadgeViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  // Both get calls happen per invocation, in a fixed order: repository service, then Application.
  // A failing provider stops injection, leaving later fields unset.
  @Override
  public void injectMembers(MobileBadgeViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
