package util;

/** App constants. */
public class AppConfig {
    public static String BASE_URL = "https://api.lorsadex.info/";
    public static String extractorToken;
}
