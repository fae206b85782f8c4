package com.telnono.ui.viewmodels;

import ch.d_2;

import data.MediaRepository;

import settings.SettingsManager;

import yi.a_2;

/**
 * Builds a new HomeViewModel on every get(), taking the repository and settings from their
 * providers at that moment.
 */
public final class HomeViewModel_Factory implements d_2 {
  public final a_2<MediaRepository> repositoryProvider;

  public final a_2<SettingsManager> preferencesProvider;

  public HomeViewModel_Factory(a_2<MediaRepository> repositoryProvider,
      a_2<SettingsManager> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object get() {
    MediaRepository repository = repositoryProvider.get();
    SettingsManager preferences = preferencesProvider.get();
    return new HomeViewModel(repository, preferences);
  }
}
