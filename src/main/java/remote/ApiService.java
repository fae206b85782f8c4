/*
 * Declares the HTTP routes that Retrofit turns into calls; no logic lives here. Routes returning
 * Observable are consumed as RxJava streams, and those returning Call are run with callbacks such
 * as AuthCallback. GET routes carry their arguments as path or query parts, while @FormUrlEncoded
 * POST routes send them as form fields named by each @Field.
 */
package remote;

import auth.AuthResponse;
import auth.CategoriesResponse;
import gc.PlaybackResult;
import io.reactivex.rxjava3.core.Observable;
import locales.LocalesResponse;
import model.ApiResponse;
import retrofit2.Call;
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
    /**
     * Takes no key or token; the JSON maps onto Settings.
     */
    @GET("api/settings")
    Observable<Settings> getSettings();

    /**
     * type narrows the search, and each hit arrives as a SearchResponse.Result.
     */
    @GET("api/search")
    Observable<SearchResponse> search(@Query("key") String apiKey, @Query("query") String query, @Query("type") String type);

    @GET("api/resume/{id}")
    Observable<PlaybackResult> getResume(@Path("id") String id, @Query("token") String token);

    /**
     * profileId is a boxed Integer so it can be null, which Retrofit leaves out of the form; the
     * other numbers are primitives and are always sent.
     */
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

    /**
     * One of two overloads named login: this one takes email and password and returns an
     * Observable, while the device login below takes five fields and returns a Call.
     */
    @FormUrlEncoded
    @POST("api/login")
    Observable<ApiResponse> login(@Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/login/google")
    Call<ApiResponse> loginWithGoogle(@Field("code") String serverAuthCode);

    /**
     * The password and its confirmation go as two separate form fields.
     */
    @FormUrlEncoded
    @POST("api/register")
    Call<ApiResponse> register(@Field("name") String name, @Field("email") String email,
                               @Field("password") String password, @Field("password_confirmation") String passwordConfirmation);

    @FormUrlEncoded
    @POST("api/password/email")
    Call<ApiResponse> forgotPassword(@Field("email") String email);

    @FormUrlEncoded
    @POST("api/password/reset")
    Call<ApiResponse> resetPassword(@Field("token") String token, @Field("email") String email,
                                    @Field("password") String password, @Field("password_confirmation") String passwordConfirmation);

    /** Answers "valid" or "invalid" in the message. */
    @FormUrlEncoded
    @POST("api/password/access")
    Call<ApiResponse> checkAccessPassword(@Field("password") String password);

    /** How to get an access password, in the message. */
    @GET("api/password/access/info")
    Call<ApiResponse> getAccessPasswordInfo();

    @GET("api/user")
    Observable<AuthResponse> getProfile();

    @GET("api/user/settings")
    Observable<AuthResponse> getAuthSettings();

    @GET("api/regions")
    Observable<AuthResponse> getRegions();

    @GET("api/locales")
    Observable<LocalesResponse> getLocales();

    @GET("api/categories")
    Observable<CategoriesResponse> getCategories();

    /**
     * Overloads the email login, and Java tells the two apart by parameter count; this one sends
     * the captcha, device id and locale along with the credentials.
     */
    @FormUrlEncoded
    @POST("api/login/device")
    Call<AuthResponse> login(@Field("username") String username, @Field("password") String password, @Field("captcha") String captcha,
                             @Field("device_id") String deviceId, @Field("locale") String locale);

    @FormUrlEncoded
    @POST("api/login/social")
    Call<AuthResponse> socialLogin(@Field("sso_token") String ssoToken, @Field("sso_state") String ssoState, @Field("sso_name") String ssoName,
                                   @Field("sso_nonce") String ssoNonce, @Field("provider") String provider);

    // The detail screens' routes.
    @GET("api/details/movies/{id}")
    Observable<Movie> getMovieDetail(@Path("id") String id, @Query("key") String apiKey);

    /**
     * Unlike getMovieDetail, the related and cast routes take the id as an int, which Retrofit
     * turns into text in the path.
     */
    @GET("api/details/movies/{id}/related")
    Observable<java.util.List<Movie>> getRelatedMovies(@Path("id") int id, @Query("key") String apiKey);

    @GET("api/details/movies/{id}/cast")
    Observable<java.util.List<details.Cast>> getMovieCast(@Path("id") int id, @Query("key") String apiKey);

    /**
     * StreamRepository passes a null token here, which leaves the token query out of the request.
     */
    @GET("api/details/movies/{id}/streams")
    Observable<results.StreamResult> getMovieStreams(@Path("id") String id, @Query("token") String token);

    @GET("api/details/series/{id}")
    Observable<Movie> getSerieDetail(@Path("id") String id, @Query("key") String apiKey);

    /**
     * Episode details use yb.AnimeDetailsResponse, while anime episodes use
     * details.AnimeDetailsResponse; the two types share only a simple name.
     */
    @GET("api/details/episodes/{id}")
    Observable<yb.AnimeDetailsResponse> getEpisode(@Path("id") String id, @Query("key") String apiKey);

    @GET("api/details/animes/{id}")
    Observable<Movie> getAnime(@Path("id") String id, @Query("key") String apiKey);

    @GET("api/details/animes/episodes/{id}")
    Observable<details.AnimeDetailsResponse> getAnimeEpisode(@Path("id") String id, @Query("key") String apiKey);

    @GET("api/details/streaming/{id}")
    Observable<Movie> getStreaming(@Path("id") String id, @Query("key") String apiKey);
}
