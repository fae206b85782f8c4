/*
 * Passes media requests straight to ApiService and returns its Observables unchanged, adding no
 * scheduling or caching; movie calls take a token, anime calls an API key.
 */
package data;

import remote.ApiService;

/** The media side of the API. */
public class MediaRepository {
    public final ApiService api;

    public MediaRepository(ApiService api) {
        this.api = api;
    }

    public io.reactivex.rxjava3.core.Observable<yb.AnimeDetailsResponse> getEpisode(String id, String apiKey) {
        return api.getEpisode(id, apiKey);
    }

    /**
     * Goes to api.getAnimeEpisode and yields details.AnimeDetailsResponse, a different type from
     * getEpisode's yb one.
     */
    public io.reactivex.rxjava3.core.Observable<details.AnimeDetailsResponse> getAnimeDetails(String id, String apiKey) {
        return api.getAnimeEpisode(id, apiKey);
    }

    public io.reactivex.rxjava3.core.Observable<xb.Movie> getMovieDetails(String id, String token) {
        return api.getMovieDetail(id, token);
    }

    public io.reactivex.rxjava3.core.Observable<results.StreamResult> getMovieStreams(String id, String token) {
        return api.getMovieStreams(id, token);
    }
}
