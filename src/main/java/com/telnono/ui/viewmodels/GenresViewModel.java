/*
 * Backs a genre screen with three kinds of state: genres, filled on request from MediaRepository;
 * query, which callers write and observeGenres reads; and fifteen final o_2 fields that the
 * constructor wires once. Each o_2 chain is built from a data source factory over the shared
 * ApiService and SettingsManager, a z_2.c_2 value, and z0_2 instances made fresh for that field.
 * fetchGenres is the only method that touches the repository. It passes its observer to
 * disposables, and onCleared calls d on that same object at teardown.
 */
package com.telnono.ui.viewmodels;

import a4.c0_2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import c4.e_2;
import c4.i0_2;
import c4.o_2;
import c4.z_2;

import data.MediaRepository;

import ei.a_2;

import factories.BooksDataSourceFactory;
import factories.GamesDataSourceFactory;
import factories.MusicDataSourceFactory;
import factories.NewsDataSourceFactory;
import factories.TvDataSourceFactory;

import genre.GenresResponse;

import media.Movie;

import pagedsources.FeedDataSourceFactory;
import pagedsources.MoviesDataSourceFactory;
import pagedsources.NewDataSourceFactory;
import pagedsources.SeriesDataSourceFactory;
import pagedsources.TopDataSourceFactory;

import remote.ApiService;

import settings.SettingsManager;

import sources.AlbumsDataSourceFactory;
import sources.ArtistsDataSourceFactory;
import sources.PodcastsDataSourceFactory;
import sources.ShowsDataSourceFactory;
import sources.SportsDataSourceFactory;

import wj.a1_2;
import wj.z0_2;

public class GenresViewModel extends ViewModel {
    /**
     * fetchGenres passes each observer it creates to this object's c method, and onCleared calls
     * its d method, so both must keep using this one field.
     */
    public final a_2 disposables = new a_2();
    /**
     * Holds no value until the observer built in fetchGenres sets one; nothing else in this class
     * writes it.
     */
    public final MutableLiveData<GenresResponse> genres = new MutableLiveData<>();
    /**
     * Never written in this class; callers set it, and observeGenres reads it as the input of its
     * mapping.
     */
    public final MutableLiveData<String> query = new MutableLiveData<>();

    /**
     * Four z_2.c_2 values here, including the constructor's itemSpacing and rowSpacing, are built
     * with the same arguments 12, 12, false, 12; changing one does not change the others.
     */
    public final z_2.c_2 contentSpacing = new z_2.c_2(
            12,
            12,
            false,
            12);

    public final z_2.c_2 footerSpacing = new z_2.c_2(
            12,
            12,
            false,
            12);

    /**
     * Used only by fetchGenres; the o_2 fields get their data through the factories instead.
     */
    public final MediaRepository repository;

    /**
     * The constructor fills each of these fields with a chain over a different factory variable,
     * so a new field needs both a new factory and a matching block there.
     */
    public final o_2 topGenres;
    public final o_2 newGenres;
    public final o_2 genreFeed;
    public final o_2 genreSeries;
    public final o_2 genreMovies;
    public final o_2 genreTv;
    public final o_2 genreGames;
    public final o_2 genreBooks;
    public final o_2 genreMusic;
    public final o_2 genreNews;
    public final o_2 genreSports;
    public final o_2 genreAlbums;
    public final o_2 genreArtists;
    public final o_2 genrePodcasts;
    public final o_2 genreShows;

    public GenresViewModel(MediaRepository repository, ApiService dataSource, SettingsManager preferences) {
        new MutableLiveData<>();
        this.repository = repository;

        // All factories share the same dataSource and preferences objects, and the blocks below
        // pick a factory by variable name, so swapping two variables swaps which factory backs a
        // field.
        PodcastsDataSourceFactory podcastUseCase = new PodcastsDataSourceFactory(dataSource, preferences);
        ArtistsDataSourceFactory artistUseCase = new ArtistsDataSourceFactory(dataSource, preferences);
        AlbumsDataSourceFactory albumUseCase = new AlbumsDataSourceFactory(dataSource, preferences);
        ShowsDataSourceFactory showUseCase = new ShowsDataSourceFactory(dataSource, preferences);
        SportsDataSourceFactory sportsUseCase = new SportsDataSourceFactory(dataSource, preferences);
        FeedDataSourceFactory feedUseCase = new FeedDataSourceFactory(dataSource, preferences);
        TopDataSourceFactory topUseCase = new TopDataSourceFactory(dataSource, preferences);
        NewDataSourceFactory newUseCase = new NewDataSourceFactory(dataSource, preferences);
        SeriesDataSourceFactory seriesUseCase = new SeriesDataSourceFactory(dataSource, preferences);
        MoviesDataSourceFactory moviesUseCase = new MoviesDataSourceFactory(dataSource, preferences);
        TvDataSourceFactory tvUseCase = new TvDataSourceFactory(dataSource, preferences);
        GamesDataSourceFactory gamesUseCase = new GamesDataSourceFactory(dataSource, preferences);
        BooksDataSourceFactory booksUseCase = new BooksDataSourceFactory(dataSource, preferences);
        MusicDataSourceFactory musicUseCase = new MusicDataSourceFactory(dataSource, preferences);
        NewsDataSourceFactory newsUseCase = new NewsDataSourceFactory(dataSource, preferences);

        // itemSpacing goes to genreAlbums, genreArtists, genrePodcasts and genreShows, and
        // rowSpacing goes to the other eleven fields; the two are separate objects built from
        // identical arguments.
        z_2.c_2 itemSpacing = new z_2.c_2(
                12,
                12,
                false,
                12);

        z_2.c_2 rowSpacing = new z_2.c_2(
                12,
                12,
                false,
                12);

        // Each paged list loads through its factory on its own fetch dispatcher
        // and notifies on a dispatcher over the second executor.
        z0_2 fetchDispatcher;

        fetchDispatcher = new z0_2(n.a_2.f);
        new o_2<>(
                a1_2.a,
                itemSpacing,
                new i0_2<>(
                        fetchDispatcher,
                        new e_2(fetchDispatcher, sportsUseCase)),
                new z0_2(n.a_2.e),
                fetchDispatcher);

        // fetchDispatcher is reassigned before each block and then used three times inside it, so
        // one z0_2 is shared by that field's i0_2, its e_2 and its o_2 only; moving an assignment
        // below its block would make two fields share one instance.
        fetchDispatcher = new z0_2(n.a_2.f);
        // Every block passes its arguments in the same order: a1_2.a, the spacing value, the i0_2
        // wrapper, a new unshared z0_2 over n.a_2.e, and the field's fetchDispatcher last.
        topGenres = new o_2<>(
                a1_2.a,
                rowSpacing,
                new i0_2<>(
                        fetchDispatcher,
                        new e_2(fetchDispatcher, topUseCase)),
                new z0_2(n.a_2.e),
                fetchDispatcher);

        fetchDispatcher = new z0_2(n.a_2.f);
        newGenres = new o_2<>(
                a1_2.a,
                rowSpacing,
                new i0_2<>(
                        fetchDispatcher,
                        new e_2(fetchDispatcher, newUseCase)),
                new z0_2(n.a_2.e),
                fetchDispatcher);

        fetchDispatcher = new z0_2(n.a_2.f);
        genreFeed = new o_2<>(
                a1_2.a,
                rowSpacing,
                new i0_2<>(
                        fetchDispatcher,
                        new e_2(fetchDispatcher, feedUseCase)),
                new z0_2(n.a_2.e),
                fetchDispatcher);

        fetchDispatcher = new z0_2(n.a_2.f);
        genreSeries = new o_2<>(
                a1_2.a,
                rowSpacing,
                new i0_2<>(
                        fetchDispatcher,
                        new e_2(fetchDispatcher, seriesUseCase)),
                new z0_2(n.a_2.e),
                fetchDispatcher);

        fetchDispatcher = new z0_2(n.a_2.f);
        genreMovies = new o_2<>(
                a1_2.a,
                rowSpacing,
                new i0_2<>(
                        fetchDispatcher,
                        new e_2(fetchDispatcher, moviesUseCase)),
                new z0_2(n.a_2.e),
                fetchDispatcher);

        fetchDispatcher = new z0_2(n.a_2.f);
        genreTv = new o_2<>(
                a1_2.a,
                rowSpacing,
                new i0_2<>(
                        fetchDispatcher,
                        new e_2(fetchDispatcher, tvUseCase)),
                new z0_2(n.a_2.e),
                fetchDispatcher);

        fetchDispatcher = new z0_2(n.a_2.f);
        genreGames = new o_2<>(
                a1_2.a,
                rowSpacing,
                new i0_2<>(
                        fetchDispatcher,
                        new e_2(fetchDispatcher, gamesUseCase)),
                new z0_2(n.a_2.e),
                fetchDispatcher);

        fetchDispatcher = new z0_2(n.a_2.f);
        genreBooks = new o_2<>(
                a1_2.a,
                rowSpacing,
                new i0_2<>(
                        fetchDispatcher,
                        new e_2(fetchDispatcher, booksUseCase)),
                new z0_2(n.a_2.e),
                fetchDispatcher);

        fetchDispatcher = new z0_2(n.a_2.f);
        genreMusic = new o_2<>(
                a1_2.a,
                rowSpacing,
                new i0_2<>(
                        fetchDispatcher,
                        new e_2(fetchDispatcher, musicUseCase)),
                new z0_2(n.a_2.e),
                fetchDispatcher);

        fetchDispatcher = new z0_2(n.a_2.f);
        genreNews = new o_2<>(
                a1_2.a,
                rowSpacing,
                new i0_2<>(
                        fetchDispatcher,
                        new e_2(fetchDispatcher, newsUseCase)),
                new z0_2(n.a_2.e),
                fetchDispatcher);

        fetchDispatcher = new z0_2(n.a_2.f);
        genreSports = new o_2<>(
                a1_2.a,
                rowSpacing,
                new i0_2<>(
                        fetchDispatcher,
                        new e_2(fetchDispatcher, sportsUseCase)),
                new z0_2(n.a_2.e),
                fetchDispatcher);

        // From here on the chains take itemSpacing instead of rowSpacing; otherwise they match the
        // blocks above.
        fetchDispatcher = new z0_2(n.a_2.f);
        genreAlbums = new o_2<>(
                a1_2.a,
                itemSpacing,
                new i0_2<>(
                        fetchDispatcher,
                        new e_2(fetchDispatcher, albumUseCase)),
                new z0_2(n.a_2.e),
                fetchDispatcher);

        fetchDispatcher = new z0_2(n.a_2.f);
        genreArtists = new o_2<>(
                a1_2.a,
                itemSpacing,
                new i0_2<>(
                        fetchDispatcher,
                        new e_2(fetchDispatcher, artistUseCase)),
                new z0_2(n.a_2.e),
                fetchDispatcher);

        fetchDispatcher = new z0_2(n.a_2.f);
        genrePodcasts = new o_2<>(
                a1_2.a,
                itemSpacing,
                new i0_2<>(
                        fetchDispatcher,
                        new e_2(fetchDispatcher, podcastUseCase)),
                new z0_2(n.a_2.e),
                fetchDispatcher);

        fetchDispatcher = new z0_2(n.a_2.f);
        genreShows = new o_2<>(
                a1_2.a,
                itemSpacing,
                new i0_2<>(
                        fetchDispatcher,
                        new e_2(fetchDispatcher, showUseCase)),
                new z0_2(n.a_2.e),
                fetchDispatcher);
    }

    /**
     * Each call builds a new source and a new observer and leaves the ones from earlier calls as
     * they are.
     */
    public final void fetchGenres() {
        // getGenres() is called anew on every fetchGenres call; its result goes through
        // h(ui.a_2.b) and then c0_2.d, and only the wrapped result is used below.
        di.h_2 genresSource = c0_2.d(repository.getGenres()
                .h(ui.a_2.b));
        // The observer takes genres::setValue as its first callback and an f_2 built from this
        // ViewModel and 12 as its second.
        ji.d_2<GenresResponse> observer = new ji.d_2<>(
                genres::setValue,
                new com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2(this, 12));
        // The same observer instance must go to both genresSource.d and disposables.c; passing two
        // separate objects would leave the one onCleared reaches unconnected to the source.
        genresSource.d(observer);
        disposables.c(observer);
    }

    @Override
    public final void onCleared() {
        super.onCleared();

        // Runs after the framework hook, on the object that fetchGenres handed each observer to.
        disposables.d();
    }

    public final LiveData<z_2<Movie>> observeGenres() {
        // The lambda ignores its input and returns genreSeries for any query value, so query
        // affects the result only through when Transformations.b invokes it.
        return Transformations.b(query, input -> genreSeries);
    }
}
