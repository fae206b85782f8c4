/*
 * Fetches the server's settings with RxJava, saves them through the repository's settings manager
 * and publishes them. It also checks an access password with a Retrofit callback. Both paths
 * report failures through errorEvent, while only the settings fetch sets offlineState: true for an
 * IOException and false after a success. Retrofit on Android runs its callbacks on the main
 * thread, so setValue can be called directly inside them.
 */
package com.telnono.ui.viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.IOException;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import mainthread.MainThreadScheduler;
import model.ApiResponse;
import model.AsyncEvent;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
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
    /** The API's check of the stored access password: an AsyncEvent with "valid" or "invalid". */
    public final MutableLiveData<Object> accessPasswordResult = new MutableLiveData<>();
    public final SettingsRepository repository;

    public SettingsViewModel(SettingsRepository repository) {
        this.repository = repository;
    }

    /**
     * Loading and refreshing send the same request, and each call adds another subscription to the
     * container.
     */
    public void loadSettings() {
        refresh();
    }

    public void refresh() {
        compositeDisposable.add(repository.requestHandler.getSettings()
                .subscribeOn(WorkSchedulers.background).observeOn(MainThreadScheduler.get())
                .subscribe(settings -> {
                    // Saved before publishing, so an observer that reads the settings manager
                    // already sees the new values.
                    repository.settingsManager.saveSettings(settings);
                    settingsLiveData.setValue(settings);
                    offlineState.setValue(false);
                }, error -> {
                    // Only an IOException marks the app offline; other errors are reported without
                    // changing offlineState.
                    if (error instanceof IOException) {
                        offlineState.setValue(true);
                    }
                    onError(error);
                }));
    }

    public void checkAccessPassword(String password) {
        repository.requestHandler.checkAccessPassword(password).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    // Only the reply's message is kept, wrapped as a success event that the caller
                    // compares with "valid"; a successful reply with no body makes body() null and
                    // this throws.
                    accessPasswordResult.setValue(AsyncEvent.success(response.body().getMessage()));
                } else {
                    // A non-2xx reply becomes an IOException carrying the HTTP reason phrase, so
                    // it reaches errorEvent like a network failure but leaves offlineState
                    // unchanged.
                    onError(new IOException(response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable error) {
                onError(error);
            }
        });
    }

    public void onError(Throwable error) {
        errorEvent.setValue(error);
    }

    @Override
    public void onCleared() {
        // dispose, unlike clear, also disposes anything added afterwards, which fits a view model
        // that will not be used again.
        compositeDisposable.dispose();
    }
}
