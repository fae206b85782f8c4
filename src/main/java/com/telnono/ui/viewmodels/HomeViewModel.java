package com.telnono.ui.viewmodels;

import a4.c0_2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import data.MediaRepository;

import details.AnimeDetailsResponse;

import di.h_2;

import ei.a_2;

import search.SearchResponse;

import settings.SettingsManager;

/**
 * Only search writes a value here, and it writes to homeItems. homeBanner is created but never set
 * in this class. Search observers are added to disposables and released in onCleared.
 */
public class HomeViewModel extends ViewModel {
    public final a_2 disposables = new a_2();
    public final MutableLiveData<SearchResponse> homeItems;
    public final MutableLiveData<AnimeDetailsResponse> homeBanner;
    public final MediaRepository repository;
    public final SettingsManager preferences;

    public HomeViewModel(MediaRepository repository, SettingsManager preferences) {
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        homeItems = new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        homeBanner = new MutableLiveData<>();
        this.repository = repository;
        this.preferences = preferences;
    }

    /**
     * Only logs, so a failed search leaves homeItems at its last value. With no cause the message
     * ends in " - null", because string concatenation prints a null reference that way.
     */
    public static void onError(HomeViewModel model, Throwable e) {
        Object[] args = {e.getMessage() + " - " + e.getCause()};
        vq.a_2.a.d("In onError()%s", args);
    }

    public final void search(String query, String type) {
        // Read on every call, so a changed key applies from the next search onward.
        String apiKey = preferences.getSettings().apiKey;
        h_2 searchSource = c0_2.d(
                repository.api.search(
                        apiKey,
                        query,
                        type)
                        .h(ui.a_2.b));
        ji.d_2<SearchResponse> observer = new ji.d_2<>(
                homeItems::setValue,
                error -> onError(this, error));
        searchSource.d(observer);
        disposables.c(observer);
    }

    @Override
    public final void onCleared() {
        super.onCleared();

        disposables.d();
    }
}
