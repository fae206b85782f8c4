/*
 * Keeps fixed constants beside mutable static fields that the remote config writes and any screen
 * reads. The mutable fields hold null, zero or false until that load finishes, and a screen can
 * read them before then; the test waits on updateUrl for this reason.
 */
package util;

/**
 * The app's constants and the values of the remote config (api.AppConfigApi), one class for
 * every screen.
 */
public final class AppConfig {
    /** The API's address; the real host is not in the first commit. Reached through core.AppService. */
    public static final String BASE_URL = "https://api.example/";
    /** Where api.AppConfigApi reads the remote config. */
    public static final String CONFIG_URL = "https://config.example/api/config.json";
    /** The push topic of every user of the app. */
    public static final String PUSH_TOPIC = "all";
    /** Google's web client id, hidden through com.stringcare.library.SC. */
    public static final String GOOGLE_CLIENT_ID = "";
    /** The stored access password: the preference key and the extra's key. */
    public static final String ACCESS_PASSWORD_KEY = "access_password";

    public static String url;
    public static String updateUrl;
    public static String updateTitle;
    public static String updateButton;
    public static String updateButtonText;
    public static String updateMessage;
    public static float version;
    public static float latestVersion;
    public static boolean admobAds;
    public static boolean admobEnabled;
    public static boolean hideApp;
    /**
     * Set from the remote config. The test sees it true while the screen stays open, so this flag
     * being set does not on its own close the app.
     */
    public static boolean blocked;
    /** The link extractor's token. */
    public static String extractorToken;
    /** The movie screen's: the stream's header and referer for the player, the YouTube picker's key. */
    public static String streamHeader;
    public static String streamReferer;
    public static String customUserAgent;
    public static String apiKey;

    private AppConfig() {
    }
}
