package remote;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import search.SearchResponse;
import settings.Settings;

/**
 * The app's JSON API (Retrofit), at util.AppConfig.BASE_URL.
 */
public interface ApiService {
    @GET("api/settings")
    Observable<Settings> getSettings();

    @GET("api/search")
    Observable<SearchResponse> search(@Query("key") String apiKey, @Query("query") String query, @Query("type") String type);
}
