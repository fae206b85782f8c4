/*
 * Supplies Dagger with a new LoginViewModel on every get call, built from the AuthRepository its
 * Provider yields at that moment.
 */
package com.telnono.ui.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import repository.AuthRepository;

public final class LoginViewModel_Factory implements Factory {
  public final Provider<AuthRepository> repositoryProvider;

  public LoginViewModel_Factory(Provider<AuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final Object get() {
    AuthRepository repository = repositoryProvider.get();
    return new LoginViewModel(repository);
  }
}
