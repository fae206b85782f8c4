/*
 * Downloads the remote config over HTTP and parses the body as a JSON array. Every failure returns
 * null instead of throwing.
 */
package api;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;

import core.AppService;
import util.AppConfig;

/**
 * Reads the remote JSON config: an array of objects, the last one winning.
 */
public final class AppConfigApi {
    private AppConfigApi() {
    }

    /** Blocking; null when the config cannot be read. */
    public static JSONArray fetchConfig() {
        try {
            // The config address is passed through AppService.resolve before the URL is built.
            HttpURLConnection connection = (HttpURLConnection) new URL(AppService.resolve(AppConfig.CONFIG_URL)).openConnection();
            // Fifteen-second connect and read limits bound how long this blocking call can stall,
            // so run it off the main thread.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } finally {
                // Disconnect runs after the stream closes, whether parsing succeeded or threw.
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any error becomes null: network failures, an HTTP error status (which makes
            // getInputStream throw) and malformed JSON.
            return null;
        }
    }
}
