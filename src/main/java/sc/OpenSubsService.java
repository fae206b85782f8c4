/*
 * Two search routes, relative to the subtitle client's base URL, each returning the matching
 * subtitles as a list; Retrofit leaves null query values out of the URL.
 */
package sc;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import oc.Subtitle;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The subtitle search service that the settings name ("Opensubs"). */
public interface OpenSubsService {
    @GET("search/movie")
    Observable<List<Subtitle>> searchMovie(@Query("imdbid") String externalId);

    /**
     * Episodes are looked up by show id, external id and season together.
     */
    @GET("search/episode")
    Observable<List<Subtitle>> searchEpisode(@Query("tvid") String tvId, @Query("imdbid") String externalId, @Query("season") String season);
}
