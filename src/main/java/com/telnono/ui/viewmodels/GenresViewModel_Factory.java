/*
 * Supplies new GenresViewModel instances by calling get on each of three a_2 fields and passing
 * the results to the constructor as repository, ApiService and SettingsManager.
 */
package com.telnono.ui.viewmodels;

import ch.d_2;

import data.MediaRepository;

import remote.ApiService;

import settings.SettingsManager;

import yi.a_2;

public final class GenresViewModel_Factory implements d_2 {
  public final a_2<MediaRepository> repositoryProvider;

  public final a_2<ApiService> dataSourceProvider;

  public final a_2<SettingsManager> preferencesProvider;

  public GenresViewModel_Factory(a_2<MediaRepository> repositoryProvider,
      a_2<ApiService> dataSourceProvider, a_2<SettingsManager> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object get() {
    // Every get call reads all three fields again and returns a distinct GenresViewModel, typed as
    // Object.
    MediaRepository repository = repositoryProvider.get();
    ApiService dataSource = dataSourceProvider.get();
    SettingsManager preferences = preferencesProvider.get();
    return new GenresViewModel(repository, dataSource, preferences);
  }
}
