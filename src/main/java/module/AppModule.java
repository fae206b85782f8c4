/*
 * Creates the app-wide objects: default preferences, the AppService, a snake_case Gson and the
 * Retrofit ApiService built with that Gson. provideApiService needs the Gson from provideGson, so
 * fields map the same way throughout the API.
 */
package module;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import core.AppService;
import remote.ApiService;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import util.AppConfig;

/**
 * Makes the app-wide objects the component binds.
 */
public class AppModule {
    public SharedPreferences providePreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public AppService provideAppService(Context context) {
        return new AppService(context);
    }

    /** The API's JSON: fields in snake_case. */
    public Gson provideGson() {
        // Maps camelCase fields to lower-case underscored keys, so the field profileId reads the
        // JSON key "profile_id".
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    }

    /** Callbacks run on the main thread, as the screens expect. */
    public ApiService provideApiService(Gson gson) {
        // The base URL passes through AppService.resolve before use. Responses are parsed by the
        // Gson above, and RxJava 3 types are allowed as return types. Retrofit callbacks are
        // posted to a Handler on the main looper.
        return new Retrofit.Builder()
                .baseUrl(AppService.resolve(AppConfig.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiService.class);
    }
}
