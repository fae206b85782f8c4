package com.telnono.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.g0;

import java.util.List;

import data.MediaRepository;
import data.SessionManager;
import details.Cast;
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
    public final g0<StreamResult> streams = new g0<>();
    /** A record that play() saved: the screen starts the player for it. */
    public final MutableLiveData<Anime> playing = new MutableLiveData<>();

    public MovieDetailViewModel(MediaRepository repository, SessionManager tokenManager, SettingsManager settings, sc.MediaRepository mediaRepository) {
        this.repository = repository;
        this.tokenManager = tokenManager;
        this.settings = settings;
        this.mediaRepository = mediaRepository;
    }

    <T> void load(Observable<T> request, MutableLiveData<T> into) {
        compositeDisposable.add(request.subscribeOn(WorkSchedulers.background).observeOn(MainThreadScheduler.get())
                .subscribe(into::setValue, this::onError));
    }

    public void loadMovieDetail(String id) {
        load(repository.api.getMovieDetail(id, settings.getSettings().apiKey), movieDetail);
    }

    public void loadRelatedMovies(int id) {
        load(repository.api.getRelatedMovies(id, settings.getSettings().apiKey), relatedMovies);
    }

    public void loadMovieCast(int id) {
        load(repository.api.getMovieCast(id, settings.getSettings().apiKey), movieCast);
    }

    public void saveDownload(Anime record) {
        compositeDisposable.add(Completable.fromAction(() -> mediaRepository.saveHistory(record)).subscribeOn(WorkSchedulers.background).subscribe());
    }

    /** Saves the history record, then hands it to the screen, which starts the player. */
    public void play(Anime record) {
        compositeDisposable.add(Completable.fromAction(() -> mediaRepository.saveHistory(record)).subscribeOn(WorkSchedulers.background)
                .observeOn(MainThreadScheduler.get()).subscribe(() -> playing.setValue(record), this::onError));
    }

    public void onError(Throwable e) {
        Logger.tree.e(e, "MovieDetailViewModel");
    }

    @Override
    protected void onCleared() {
        compositeDisposable.clear();
    }
}
