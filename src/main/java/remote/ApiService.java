package remote;

import io.reactivex.rxjava3.core.Observable;
import gc.PlaybackResult;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import search.SearchResponse;
import settings.Settings;
import streaming.ServerOption;
import xb.Movie;

/**
 * The app's JSON API (Retrofit), at util.AppConfig.BASE_URL.
 */
public interface ApiService {
    @GET("api/settings")
    Observable<Settings> getSettings();

    @GET("api/search")
    Observable<SearchResponse> search(@Query("key") String apiKey, @Query("query") String query, @Query("type") String type);

    @GET("api/resume/{id}")
    Observable<PlaybackResult> getResume(@Path("id") String id, @Query("token") String token);

    @FormUrlEncoded
    @POST("api/resume")
    Observable<PlaybackResult> saveResume(@Field("token") String token, @Field("profile_id") Integer profileId, @Field("id") String id,
                                          @Field("window") int windowIndex, @Field("position") int position,
                                          @Field("duration") int duration, @Field("device_id") String deviceId);

    @GET("api/media/{id}/subtitles")
    Observable<Movie> getMovieSubtitles(@Path("id") String id, @Query("token") String token);

    @GET("api/episodes/{id}/subtitles")
    Observable<ServerOption> getEpisodeSubtitles(@Path("id") String id, @Query("token") String token);

    @GET("api/animes/episodes/{id}/subtitles")
    Observable<ServerOption> getAnimeSubtitles(@Path("id") String id, @Query("token") String token);
}
