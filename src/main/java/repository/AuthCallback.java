/*
 * Adapts a Retrofit callback to LiveData. Success posts AsyncEvent.success with the body, and
 * every failure posts whatever failure() builds from a message. Subclasses change only failure(),
 * so the same error parsing serves every auth screen.
 */
package repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import java.io.IOException;

import model.ApiResponse;
import model.AsyncEvent;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts an auth request's outcome: an event with the answer, or what failure() makes of the
 * server's error message (or the failure's).
 */
public class AuthCallback implements Callback<ApiResponse> {
    private final MutableLiveData<Object> result;

    public AuthCallback(MutableLiveData result) {
        this.result = result;
    }

    @Override
    public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
        if (response.isSuccessful()) {
            // setValue must run on the main thread, and Retrofit's enqueue delivers callbacks
            // there on Android.
            result.setValue(AsyncEvent.success(response.body()));
            return;
        }
        // The HTTP status text is the fallback when the error body cannot be read or carries no
        // message.
        String message = response.message();
        try {
            // The error body is parsed as an ApiResponse; a body that is not that JSON throws, and
            // the catch below keeps the status text.
            ApiResponse error = new Gson().fromJson(response.errorBody().string(), ApiResponse.class);
            if (error != null && error.getMessage() != null) {
                message = error.getMessage();
            }
        } catch (IOException | RuntimeException ignored) {
            // the status text stays
        }
        result.setValue(failure(message));
    }

    @Override
    public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable error) {
        // The throwable's message may be null and is passed on unchanged.
        result.setValue(failure(error.getMessage()));
    }

    /** An event with the error, for the screens that show it. */
    protected Object failure(String message) {
        return AsyncEvent.failure(message);
    }
}
