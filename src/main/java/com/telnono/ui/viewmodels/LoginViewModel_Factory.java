package com.telnono.ui.viewmodels;

import ch.d_2;

import data.AuthRepository;

import yi.a_2;

/**
 * Creates a new LoginViewModel on every get(), reading the repository from its provider each time.
 */
public final class LoginViewModel_Factory implements d_2 {
  public final a_2<AuthRepository> repositoryProvider;

  public LoginViewModel_Factory(a_2<AuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final Object get() {
    AuthRepository repository = repositoryProvider.get();
    return new LoginViewModel(repository);
  }
}
