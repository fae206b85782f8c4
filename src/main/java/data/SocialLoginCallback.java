package data;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import auth.AuthResponse;
import remote.Resource;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Posts a login's outcome as a Resource. */
public class SocialLoginCallback implements Callback<AuthResponse> {
    private final MutableLiveData<Resource<AuthResponse>> result;

    public SocialLoginCallback(MutableLiveData<Resource<AuthResponse>> result) {
        this.result = result;
    }

    @Override
    public void onResponse(@NonNull Call<AuthResponse> call, @NonNull Response<AuthResponse> response) {
        result.setValue(new Resource<>(response.body(), response.isSuccessful() ? null : response.message()));
    }

    @Override
    public void onFailure(@NonNull Call<AuthResponse> call, @NonNull Throwable error) {
        result.setValue(new Resource<>(null, error.getMessage()));
    }
}
