/*
 * Wraps one ApiService and exposes it under three public names that all point to the same
 * instance. It also offers two stream methods, one for the profile and one for the account
 * settings.
 */
package repository;

import auth.AuthResponse;
import io.reactivex.rxjava3.core.Observable;
import remote.ApiService;

/**
 * The auth side of the API. The screens call it as apiService (callbacks), rxApiService
 * (streams) and api: one service.
 */
public class AuthRepository {
    public final ApiService apiService;
    public final ApiService rxApiService;
    public final ApiService api;

    public AuthRepository(ApiService apiService) {
        this.apiService = apiService;
        this.rxApiService = apiService;
        this.api = apiService;
    }

    public Observable<AuthResponse> getProfile() {
        return api.getProfile();
    }

    /**
     * Despite its name, this reads the user settings route, not the server settings route.
     */
    public Observable<AuthResponse> getSettings() {
        return api.getAuthSettings();
    }
}
