package module;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import core.AppService;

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
}
