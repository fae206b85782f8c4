/*
 * Creates HomeViewModel instances for Dagger from two Providers.
 */
package com.telnono.ui.viewmodels;

import data.MediaRepository;

import settings.SettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory {
  public final Provider<MediaRepository> repositoryProvider;

  public final Provider<SettingsManager> preferencesProvider;

  public HomeViewModel_Factory(Provider<MediaRepository> repositoryProvider,
      Provider<SettingsManager> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object get() {
    // Each get call asks both providers again and returns a new HomeViewModel, typed as Object to
    // match the raw Factory interface.
    MediaRepository repository = repositoryProvider.get();
    SettingsManager preferences = preferencesProvider.get();
    return new HomeViewModel(repository, preferences);
  }
}
