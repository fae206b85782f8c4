/*
 * Starts the streams request on the io scheduler and returns LiveData at once. The answer arrives
 * later through postValue, which may be called from that background thread.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.schedulers.Schedulers;
import remote.ApiService;
import results.StreamResult;

/** A movie's streams by its number, for the stream mode that asks no token. */
public class StreamRepository {
    private final ApiService api;

    public StreamRepository(ApiService api) {
        this.api = api;
    }

    public LiveData<StreamResult> findStreams(int id) {
        MutableLiveData<StreamResult> streams = new MutableLiveData<>();
        // Errors are swallowed, so after a failure the LiveData never gets a value and its
        // observers are never called.
        api.getMovieStreams(String.valueOf(id), null).subscribeOn(Schedulers.io()).subscribe(streams::postValue, e -> { });
        return streams;
    }
}
