package com.telnono.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.IOException;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import mainthread.MainThreadScheduler;
import scheduling.WorkSchedulers;
import settings.Settings;
import settings.SettingsRepository;

/**
 * Fetches the server's settings and keeps them for the settings manager. A fetch that cannot
 * reach the server turns the offline state on.
 */
public class SettingsViewModel extends ViewModel {
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final MutableLiveData<Settings> settingsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> offlineState = new MutableLiveData<>();
    public final MutableLiveData<Throwable> errorEvent = new MutableLiveData<>();
    public final SettingsRepository repository;

    public SettingsViewModel(SettingsRepository repository) {
        this.repository = repository;
    }

    public void loadSettings() {
        refresh();
    }

    public void refresh() {
        compositeDisposable.add(repository.requestHandler.getSettings()
                .subscribeOn(WorkSchedulers.background).observeOn(MainThreadScheduler.get())
                .subscribe(settings -> {
                    repository.settingsManager.saveSettings(settings);
                    settingsLiveData.setValue(settings);
                    offlineState.setValue(false);
                }, error -> {
                    if (error instanceof IOException) {
                        offlineState.setValue(true);
                    }
                    onError(error);
                }));
    }

    public void onError(Throwable error) {
        errorEvent.setValue(error);
    }

    @Override
    public void onCleared() {
        compositeDisposable.dispose();
    }
}
