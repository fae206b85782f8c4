package remote;

import gc.PlaybackResult;
import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import streaming.ServerOption;
import xb.Movie;

/** The app's JSON API. */
public interface ApiService {
    @GET("resume/{id}")
    Observable<PlaybackResult> getResume(@Path("id") String id, @Query("token") String token);

    @FormUrlEncoded
    @POST("resume")
    Observable<PlaybackResult> saveResume(@Field("token") String token, @Field("profile_id") Integer profileId, @Field("id") String id,
                                          @Field("window") int windowIndex, @Field("position") int position,
                                          @Field("duration") int duration, @Field("device_id") String deviceId);

    @GET("media/{id}/subtitles")
    Observable<Movie> getMovieSubtitles(@Path("id") String id, @Query("token") String token);

    @GET("episodes/{id}/subtitles")
    Observable<ServerOption> getEpisodeSubtitles(@Path("id") String id, @Query("token") String token);

    @GET("animes/episodes/{id}/subtitles")
    Observable<ServerOption> getAnimeSubtitles(@Path("id") String id, @Query("token") String token);
}
