/*
 * Loads one series' details from ApiService with the stored API key and publishes them through
 * serieDetail. The request runs on the background scheduler and delivers on the main thread, which
 * setValue requires. Errors are only logged, so observers get no value when a load fails.
 */
package com.telnono.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import logging.Logger;
import mainthread.MainThreadScheduler;
import remote.ApiService;
import scheduling.WorkSchedulers;
import settings.SettingsManager;
import xb.Movie;

/** A series' details, with its seasons and their episodes. */
public class SerieDetailViewModel extends ViewModel {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ApiService api;
    private final SettingsManager settings;
    public final MutableLiveData<Movie> serieDetail = new MutableLiveData<>();

    public SerieDetailViewModel(ApiService api, SettingsManager settings) {
        this.api = api;
        this.settings = settings;
    }

    public void getSerieDetail(String id) {
        // The API key is read when the call is made, so a key saved later only affects later
        // loads.
        disposables.add(api.getSerieDetail(id, settings.getSettings().apiKey).subscribeOn(WorkSchedulers.background)
                .observeOn(MainThreadScheduler.get()).subscribe(serieDetail::setValue, e -> Logger.tree.e(e, "SerieDetailViewModel")));
    }

    @Override
    protected void onCleared() {
        // clear disposes pending requests so no result reaches the LiveData after the view model
        // is gone.
        disposables.clear();
    }
}
