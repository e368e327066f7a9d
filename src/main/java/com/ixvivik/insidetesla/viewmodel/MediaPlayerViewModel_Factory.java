/*
 * Produces MediaPlayerViewModel objects ready for use. get calls the no-argument constructor, then
 * injects the repository service and the Application that the base view model declares. The
 * constructor keeps the two providers and they are resolved lazily, once each per get call, so
 * building the factory itself resolves neither dependency.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaPlayerViewModel_Factory implements Factory<MediaPlayerViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public MediaPlayerViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MediaPlayerViewModel get() {
    MediaPlayerViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static MediaPlayerViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new MediaPlayerViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Gives a view model with no dependencies set; get is the path that also injects them.
   */
  public static MediaPlayerViewModel newInstance() {
    return new MediaPlayerViewModel();
  }
}
