/*
 * Loads a movie's details, related movies and cast through one helper that runs each request on
 * the background scheduler and writes its result into the matching LiveData on the main thread,
 * logging errors only. It also records a history entry in sc.MediaRepository off the main thread.
 * For play, it builds the player's media intent from that same record. All subscriptions share one
 * container, which is cleared with the view model.
 */
package com.telnono.ui.viewmodels;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telnono.EasyPlexApp;
import com.telnono.ui.player.activities.EasyPlexMainPlayer;

import java.util.List;

import data.MediaRepository;
import data.SessionManager;
import details.Cast;
import gc.MediaIntentBuilder;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import logging.Logger;
import mainthread.MainThreadScheduler;
import results.StreamResult;
import scheduling.WorkSchedulers;
import settings.SettingsManager;
import xb.Anime;
import xb.Movie;

/** A movie's details, related movies, cast and streams, and its history record. */
public class MovieDetailViewModel extends ViewModel {
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final MediaRepository repository;
    public final SessionManager tokenManager;
    private final SettingsManager settings;
    private final sc.MediaRepository mediaRepository;
    public final MutableLiveData<Movie> movieDetail = new MutableLiveData<>();
    public final MutableLiveData<List<Movie>> relatedMovies = new MutableLiveData<>();
    public final MutableLiveData<List<Cast>> movieCast = new MutableLiveData<>();
    public final MutableLiveData<StreamResult> streams = new MutableLiveData<>();

    public MovieDetailViewModel(MediaRepository repository, SessionManager tokenManager, SettingsManager settings, sc.MediaRepository mediaRepository) {
        this.repository = repository;
        this.tokenManager = tokenManager;
        this.settings = settings;
        this.mediaRepository = mediaRepository;
    }

    <T> void load(Observable<T> request, MutableLiveData<T> into) {
        // Generic so each Observable's item type must match its LiveData; delivering on the main
        // thread is required because LiveData.setValue throws on any other thread.
        compositeDisposable.add(request.subscribeOn(WorkSchedulers.background).observeOn(MainThreadScheduler.get())
                .subscribe(into::setValue, this::onError));
    }

    public void loadMovieDetail(String id) {
        // Details take a String id while related movies and cast take an int, matching the
        // ApiService methods called.
        load(repository.api.getMovieDetail(id, settings.getSettings().apiKey), movieDetail);
    }

    public void loadRelatedMovies(int id) {
        load(repository.api.getRelatedMovies(id, settings.getSettings().apiKey), relatedMovies);
    }

    public void loadMovieCast(int id) {
        load(repository.api.getMovieCast(id, settings.getSettings().apiKey), movieCast);
    }

    public void saveDownload(Anime record) {
        // The write runs on the background scheduler and nothing waits for it to finish.
        compositeDisposable.add(Completable.fromAction(() -> mediaRepository.saveHistory(record)).subscribeOn(WorkSchedulers.background).subscribe());
    }

    /** Saves the history record and plays it in the app's player (type "0"). */
    public void play(Anime record) {
        // The save is only subscribed here, so the player may open before the history entry is
        // written.
        saveDownload(record);
        // Arguments are positional, with most set to null or 0. mediaId fills the first two slots
        // and poster appears twice, so any change to create's parameter list shifts every later
        // argument.
        MediaIntentBuilder request = MediaIntentBuilder.create(record.mediaId, record.mediaId, record.quality, "0", record.title, record.url,
                record.poster, null, null, null, null, null, null, null, null, null, null, 0, null, null, record.poster, 0, 0,
                record.genre, record.category, record.rating, null, null, 0);
        // Started from the application context rather than an activity, which is why
        // FLAG_ACTIVITY_NEW_TASK is added; without it, startActivity from a non-activity context
        // throws.
        EasyPlexApp.appContext.startActivity(new Intent(EasyPlexApp.appContext, EasyPlexMainPlayer.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("easyplex_media_key", request));
    }

    public void onError(Throwable e) {
        Logger.tree.e(e, "MovieDetailViewModel");
    }

    @Override
    protected void onCleared() {
        compositeDisposable.clear();
    }
}
