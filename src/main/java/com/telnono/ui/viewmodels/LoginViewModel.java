package com.telnono.ui.viewmodels;

import a4.c0_2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import auth.AuthResponse;
import auth.CategoriesResponse;

import data.AuthRepository;
import data.LoginCallback;
import data.SocialLoginCallback;

import di.h_2;

import ei.a_2;

import locales.LocalesResponse;

import remote.Resource;

/**
 * Each load method writes only its own LiveData field, and a repeated call adds another observer
 * to disposables. The login calls instead return a fresh LiveData per call and are not added to
 * disposables.
 */
public class LoginViewModel extends ViewModel {
    public final a_2 disposables = new a_2();
    public final MutableLiveData<LocalesResponse> userResult;
    public final MutableLiveData<LocalesResponse> authResult;
    public final MutableLiveData<AuthResponse> regionsResult;
    public final MutableLiveData<AuthResponse> profileResult;
    public final MutableLiveData<AuthResponse> settingsResult;
    public final MutableLiveData<CategoriesResponse> categoriesResult;
    public final MutableLiveData<LocalesResponse> localesResult;
    public final AuthRepository repository;

    public LoginViewModel(AuthRepository repository) {
        new MutableLiveData<>();
        userResult = new MutableLiveData<>();
        authResult = new MutableLiveData<>();
        regionsResult = new MutableLiveData<>();
        profileResult = new MutableLiveData<>();
        settingsResult = new MutableLiveData<>();
        categoriesResult = new MutableLiveData<>();
        localesResult = new MutableLiveData<>();
        this.repository = repository;
    }

    /**
     * Failures are only logged. The matching LiveData keeps its previous value, so observers see
     * no change when a load fails.
     */
    public static void onError(LoginViewModel model, Throwable e) {
        Object[] args = {e.getMessage()};
        vq.a_2.a.d("In onError()%s", args);
    }

    public final void loadProfile() {
        h_2 profileSource = c0_2.d(repository.getProfile()
                .h(ui.a_2.b));
        ji.d_2<AuthResponse> observer = new ji.d_2<>(
                profileResult::setValue,
                error -> onError(this, error));
        profileSource.d(observer);
        disposables.c(observer);
    }

    public final void loadSettings() {
        h_2 settingsSource = c0_2.d(repository.getSettings()
                .h(ui.a_2.b));
        ji.d_2<AuthResponse> observer = new ji.d_2<>(
                settingsResult::setValue,
                error -> onError(this, error));
        settingsSource.d(observer);
        disposables.c(observer);
    }

    public final void loadRegions() {
        h_2 regionsSource = c0_2.d(repository.api.getRegions()
                .h(ui.a_2.b));
        ji.d_2<AuthResponse> observer = new ji.d_2<>(
                regionsResult::setValue,
                error -> onError(this, error));
        regionsSource.d(observer);
        disposables.c(observer);
    }

    public final void loadLocales() {
        h_2 localesSource = c0_2.d(repository.api.getLocales()
                .h(ui.a_2.b));
        ji.d_2<LocalesResponse> observer = new ji.d_2<>(
                localesResult::setValue,
                error -> onError(this, error));
        localesSource.d(observer);
        disposables.c(observer);
    }

    public final void loadCategories() {
        h_2 categoriesSource = c0_2.d(repository.api.getCategories()
                .h(ui.a_2.b));
        ji.d_2<CategoriesResponse> observer = new ji.d_2<>(
                categoriesResult::setValue,
                error -> onError(this, error));
        categoriesSource.d(observer);
        disposables.c(observer);
    }

    /**
     * The callback writes into this call's own result, so concurrent logins never share a
     * LiveData. The request is not added to disposables, and onCleared does not touch it.
     */
    public final LiveData<Resource<AuthResponse>> login(
            String username,
            String password,
            String captcha,
            String deviceId,
            String locale) {
        MutableLiveData<Resource<AuthResponse>> result = new MutableLiveData<>();
        repository.api.login(
                        username,
                        password,
                        captcha,
                        deviceId,
                        locale)
                .j(new LoginCallback(result));
        return result;
    }

    /**
     * Same pattern as login, with the provider argument always "paypal". The returned LiveData is
     * untyped, and its value type is whatever SocialLoginCallback sets.
     */
    public final LiveData loginWithPaypal(String ssoToken, String ssoState, String ssoName, String ssoNonce) {
        MutableLiveData result = new MutableLiveData<>();
        repository.api.socialLogin(
                        ssoToken,
                        ssoState,
                        ssoName,
                        ssoNonce,
                        "paypal")
                .j(new SocialLoginCallback(result));
        return result;
    }

    @Override
    public final void onCleared() {
        super.onCleared();

        disposables.d();
    }
}
