/*
 * Gathers the player's data sources: two calls passed straight to the app API, a separate Retrofit
 * client for the subtitle search service built once in the constructor, and the history DAO of the
 * local database. Local reads go through the io scheduler and come back as LiveData, while the two
 * save methods call the DAO on the caller's thread.
 */
package sc;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telnono.data.local.EasyPlexDatabase;

import core.AppService;
import gc.PlaybackResult;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import remote.ApiService;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import xb.Anime;
import xb.Movie;

/** The player's data: resume positions and history in the app's database, subtitles from the API. */
public class MediaRepository {
    public static final String OPEN_SUBS_URL = "https://rest.opensubtitles.org/";
    public final ApiService api;
    public final OpenSubsService openSubsService;
    private final EasyPlexDatabase database;

    public MediaRepository(ApiService api, EasyPlexDatabase database) {
        this.api = api;
        this.database = database;
        // The subtitle client gets its own base URL, Gson parsing and an RxJava 3 adapter, which
        // lets OpenSubsService methods return Observables.
        openSubsService = new Retrofit.Builder().baseUrl(AppService.resolve(OPEN_SUBS_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build().create(OpenSubsService.class);
    }

    public Observable<PlaybackResult> getResume(String id, String token) {
        return api.getResume(id, token);
    }

    public Observable<Movie> getMovieSubtitles(String id, String token) {
        return api.getMovieSubtitles(id, token);
    }

    /** The locally saved position of an item, read off the main thread. */
    public LiveData<PlaybackResult> getLocalResume(int id) {
        MutableLiveData<PlaybackResult> result = new MutableLiveData<>();
        // The int id becomes a String to match the DAO's key. postValue is needed because this
        // runs on an io thread, and whatever the DAO returns is posted, including null when
        // nothing is stored.
        Schedulers.io().scheduleDirect(() -> result.postValue(database.historyDao().getResume(String.valueOf(id))));
        return result;
    }

    /**
     * Runs on the calling thread; nothing here moves the write to a background thread.
     */
    public void saveLocalResume(PlaybackResult playbackResult) {
        database.historyDao().saveResume(playbackResult);
    }

    public void saveHistory(Anime anime) {
        database.historyDao().saveHistory(anime);
    }
}
