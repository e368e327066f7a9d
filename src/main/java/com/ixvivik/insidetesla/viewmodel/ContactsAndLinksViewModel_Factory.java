/*
 * Builds ContactsAndLinksViewModel instances for Dagger. get creates one through the no-argument
 * constructor, then fills its repository service and application through the
 * BaseViewModel_MembersInjector helpers before returning it.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsAndLinksViewModel_Factory implements Factory<ContactsAndLinksViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public ContactsAndLinksViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ContactsAndLinksViewModel get() {
    // Every get call makes a new view model. Its injected members stay unset until the next two
    // lines run, so it is returned only after both have run.
    ContactsAndLinksViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static ContactsAndLinksViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ContactsAndLinksViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Static, so the view model can be constructed without a factory. The result has no dependencies
   * injected.
   */
  public static ContactsAndLinksViewModel newInstance() {
    return new ContactsAndLinksViewModel();
  }
}
