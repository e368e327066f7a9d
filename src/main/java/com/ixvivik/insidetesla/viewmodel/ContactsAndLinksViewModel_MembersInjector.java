/*
 * Injects the same two members that the factory sets into an existing ContactsAndLinksViewModel: a
 * RepositoryService and the Application. Each is read from its provider at injection time and
 * handed to BaseViewModel_MembersInjector.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsAndLinksViewModel_MembersInjector implements MembersInjector<ContactsAndLinksViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Only stores the providers and requests no value, so a provider that fails does so later,
   * inside injectMembers.
   */
  public ContactsAndLinksViewModel_MembersInjector(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<ContactsAndLinksViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ContactsAndLinksViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  @Override
  public void injectMembers(ContactsAndLinksViewModel instance) {
    // The repository service is set first and the application second. Calling injectMembers again
    // fetches both values again and passes them in anew.
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
