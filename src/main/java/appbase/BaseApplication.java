package appbase;

import android.app.Application;

/**
 * The application base the app class extends: a plain Application.
 */
public class BaseApplication extends Application {
}
