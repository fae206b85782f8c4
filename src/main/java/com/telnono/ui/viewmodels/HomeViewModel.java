/*
 * Runs searches through MediaRepository's api with the API key taken from SettingsManager and
 * publishes each SearchResponse into homeItems on the scheduler from MainThreadScheduler.get().
 * Every search subscription goes into disposables, which onCleared disposes.
 */
package com.telnono.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import data.MediaRepository;

import details.AnimeDetailsResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import logging.Logger;
import mainthread.MainThreadScheduler;
import scheduling.WorkSchedulers;
import search.SearchResponse;

import settings.SettingsManager;

public class HomeViewModel extends ViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<SearchResponse> homeItems;
    public final MutableLiveData<AnimeDetailsResponse> homeBanner;
    public final MediaRepository repository;
    public final SettingsManager preferences;

    public HomeViewModel(MediaRepository repository, SettingsManager preferences) {
        homeItems = new MutableLiveData<>();
        homeBanner = new MutableLiveData<>();
        this.repository = repository;
        this.preferences = preferences;
    }

    public static void onError(HomeViewModel model, Throwable e) {
        // Message and cause are joined with " - ", and null parts print as "null", so an exception
        // with message "timeout" and no cause logs "timeout - null".
        Object[] args = {e.getMessage() + " - " + e.getCause()};
        Logger.tree.d("In onError()%s", args);
    }

    public final void search(String query, String type) {
        // The key is read on every call, so a changed setting applies from the next search.
        String apiKey = preferences.getSettings().apiKey;
        Observable<SearchResponse> searchSource = repository.api.search(
                        apiKey,
                        query,
                        type)
                        .subscribeOn(WorkSchedulers.background).observeOn(MainThreadScheduler.get());
        // LiveData.setValue must run on the main thread, so the observeOn step has to stay;
        // earlier searches are not cancelled, and homeItems keeps whichever response arrives last.
        Disposable observer = searchSource.subscribe(
                homeItems::setValue,
                error -> onError(this, error));
        disposables.add(observer);
    }

    @Override
    public final void onCleared() {
        super.onCleared();

        // CompositeDisposable.dispose cancels every added search and disposes any added later
        // right away.
        disposables.dispose();
    }
}
