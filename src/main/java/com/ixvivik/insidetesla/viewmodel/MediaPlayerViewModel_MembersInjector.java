/*
 * Supplies a MediaPlayerViewModel created elsewhere with the repository service and Application
 * its base class needs. injectMembers resolves the providers stored at construction and hands each
 * value to a static helper of BaseViewModel_MembersInjector, repository service first.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaPlayerViewModel_MembersInjector implements MembersInjector<MediaPlayerViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public MediaPlayerViewModel_MembersInjector(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * A static shortcut to the constructor. It only wraps the providers, so nothing is resolved
   * until injectMembers runs.
   */
  public static MembersInjector<MediaPlayerViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new MediaPlayerViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  @Override
  public void injectMembers(MediaPlayerViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
