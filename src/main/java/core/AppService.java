/*
 * Holds the application context and rewrites the URLs the code names so they go to the server set
 * in the app.server property.
 */
package core;

import android.content.Context;

/**
 * The app-wide service created at start. It holds the one setting that points the app's HTTP
 * calls at a server: the system property "app.server" (for example http://127.0.0.1:8080).
 * When it is set, every URL the code names keeps its path and query and goes to that server;
 * when it is not, URLs are used as written.
 */
public class AppService {
    public static final String SERVER_PROPERTY = "app.server";

    private final Context context;

    public AppService(Context context) {
        // Keeping the application context means this service never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /** The URL to fetch for one the code names. */
    public static String resolve(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        int path = scheme < 0 ? -1 : url.indexOf('/', scheme + 3);
        String rest = path < 0 ? "/" : url.substring(path);
        return server.replaceAll("/+$", "") + rest;
    }
}
