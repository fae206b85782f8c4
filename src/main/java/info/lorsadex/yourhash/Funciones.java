/*
 * Delegates straight to Funciones2, so both names return the same array for a URL.
 */
package info.lorsadex.yourhash;

import org.json.JSONArray;

/**
 * The older name of the feed reader; it reads the pages the same way as Funciones2.
 */
public class Funciones {

    public static JSONArray getJSONFromUrlBlogger(String url) {
        return Funciones2.getJSONFromUrlBlogger(url);
    }
}
