/*
 * Screen that fetches the access-password instructions from the API and shows them in a single
 * text view. Injection runs before super.onCreate, so apiService is set before any later step uses
 * it. The request is then enqueued, and on Android Retrofit delivers either callback on the main
 * thread, where the text view can be updated.
 */
package com.telnono.ui.login;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.telnono.di.Injectable;

import javax.inject.Inject;

import activityinject.ActivityInjection;
import info.lorsadex.yourhash.R;
import model.ApiResponse;
import remote.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** How to get an access password, as the server tells it. */
public class GetAccessPasswordActivity extends AppCompatActivity implements Injectable {
    @Inject
    public ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_access_password);
        TextView info = findViewById(R.id.access_password_info);
        apiService.getAccessPasswordInfo().enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                // A successful response shows the message from the body; an HTTP error status
                // shows the response's status message instead.
                info.setText(response.isSuccessful() ? response.body().getMessage() : response.message());
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable error) {
                // Network or conversion failures show the throwable's message, which may be null
                // and leave the view empty.
                info.setText(error.getMessage());
            }
        });
    }
}
