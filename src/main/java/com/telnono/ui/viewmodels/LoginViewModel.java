/*
 * Drives the login flow against AuthRepository. Five load methods each subscribe one request on
 * the background scheduler, deliver its result to a separate MutableLiveData on the main-thread
 * scheduler, and register the subscription in disposables. login and loginWithPaypal instead
 * enqueue a call with a LoginCallback and return a new LiveData for each call, outside
 * disposables. onCleared disposes only the registered subscriptions.
 */
package com.telnono.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import auth.AuthResponse;
import auth.CategoriesResponse;

import data.LoginCallback;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import locales.LocalesResponse;

import logging.Logger;

import mainthread.MainThreadScheduler;

import remote.Resource;

import repository.AuthRepository;

import scheduling.WorkSchedulers;

public class LoginViewModel extends ViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<LocalesResponse> userResult;
    public final MutableLiveData<LocalesResponse> authResult;
    public final MutableLiveData<AuthResponse> regionsResult;
    public final MutableLiveData<AuthResponse> profileResult;
    public final MutableLiveData<AuthResponse> settingsResult;
    public final MutableLiveData<CategoriesResponse> categoriesResult;
    public final MutableLiveData<LocalesResponse> localesResult;
    public final AuthRepository repository;

    public LoginViewModel(AuthRepository repository) {
        userResult = new MutableLiveData<>();
        authResult = new MutableLiveData<>();
        regionsResult = new MutableLiveData<>();
        profileResult = new MutableLiveData<>();
        settingsResult = new MutableLiveData<>();
        categoriesResult = new MutableLiveData<>();
        localesResult = new MutableLiveData<>();
        this.repository = repository;
    }

    public static void onError(LoginViewModel model, Throwable e) {
        // Only the message is logged, without the cause; a null message appears as "null".
        Object[] args = {e.getMessage()};
        Logger.tree.d("In onError()%s", args);
    }

    /**
     * profileResult and settingsResult are filled through repository methods, while the regions,
     * locales and categories loads call repository.api directly. All five keep the same
     * subscribeOn/observeOn order so that setValue runs on the scheduler from
     * MainThreadScheduler.get(), as LiveData requires the main thread.
     */
    public final void loadProfile() {
        Observable<AuthResponse> profileSource = repository.getProfile()
                .subscribeOn(WorkSchedulers.background).observeOn(MainThreadScheduler.get());
        Disposable observer = profileSource.subscribe(
                profileResult::setValue,
                error -> onError(this, error));
        // Repeated calls each add one more subscription, so the same LiveData can receive several
        // values.
        disposables.add(observer);
    }

    public final void loadSettings() {
        Observable<AuthResponse> settingsSource = repository.getSettings()
                .subscribeOn(WorkSchedulers.background).observeOn(MainThreadScheduler.get());
        Disposable observer = settingsSource.subscribe(
                settingsResult::setValue,
                error -> onError(this, error));
        disposables.add(observer);
    }

    /**
     * regionsResult has the same AuthResponse type as profileResult and settingsResult, so
     * observers tell these results apart only by which LiveData they watch.
     */
    public final void loadRegions() {
        Observable<AuthResponse> regionsSource = repository.api.getRegions()
                .subscribeOn(WorkSchedulers.background).observeOn(MainThreadScheduler.get());
        Disposable observer = regionsSource.subscribe(
                regionsResult::setValue,
                error -> onError(this, error));
        disposables.add(observer);
    }

    public final void loadLocales() {
        Observable<LocalesResponse> localesSource = repository.api.getLocales()
                .subscribeOn(WorkSchedulers.background).observeOn(MainThreadScheduler.get());
        Disposable observer = localesSource.subscribe(
                localesResult::setValue,
                error -> onError(this, error));
        disposables.add(observer);
    }

    public final void loadCategories() {
        Observable<CategoriesResponse> categoriesSource = repository.api.getCategories()
                .subscribeOn(WorkSchedulers.background).observeOn(MainThreadScheduler.get());
        Disposable observer = categoriesSource.subscribe(
                categoriesResult::setValue,
                error -> onError(this, error));
        disposables.add(observer);
    }

    public final LiveData<Resource<AuthResponse>> login(
            String username,
            String password,
            String captcha,
            String deviceId,
            String locale) {
        // Creates a fresh LiveData for each call, starting with no value; only LoginCallback
        // writes to it, so callers must observe this returned instance.
        MutableLiveData<Resource<AuthResponse>> result = new MutableLiveData<>();
        // The call is not added to disposables, so onCleared has no effect on it.
        repository.api.login(
                        username,
                        password,
                        captcha,
                        deviceId,
                        locale)
                .enqueue(new LoginCallback(result));
        return result;
    }

    /**
     * Same pattern as login, with the provider argument always "paypal". The returned LiveData is
     * untyped, and its value type is whatever LoginCallback sets.
     */
    public final LiveData loginWithPaypal(String ssoToken, String ssoState, String ssoName, String ssoNonce) {
        MutableLiveData result = new MutableLiveData<>();
        repository.api.socialLogin(
                        ssoToken,
                        ssoState,
                        ssoName,
                        ssoNonce,
                        "paypal")
                .enqueue(new LoginCallback(result));
        return result;
    }

    @Override
    public final void onCleared() {
        super.onCleared();

        // Disposes the subscriptions from the load methods and any added afterwards; login and
        // loginWithPaypal results are unaffected.
        disposables.dispose();
    }
}
