/*
 * Fetches a blog post page over HTTP and cuts a JSON array out of its post body. Any failure
 * becomes an empty array, so callers can always loop over the result.
 */
package info.lorsadex.yourhash;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;

import core.AppService;

/**
 * Reads the feeds: each one is a blog post page whose body carries a JSON array.
 */
public class Funciones2 {

    /**
     * Blocking GET of the post page; returns the JSON array in the post's body, or an empty array
     * when the page cannot be read or holds none.
     */
    public static JSONArray getJSONFromUrlBlogger(String url) {
        try {
            // The URL goes through AppService.resolve before it is opened. The connect wait and
            // the read wait each end after 15 seconds, and the outer catch turns that timeout into
            // an empty array.
            HttpURLConnection connection = (HttpURLConnection) new URL(AppService.resolve(url)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return arrayInPost(new String(out.toByteArray(), StandardCharsets.UTF_8));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /** The JSON array in the page's post body, its HTML entities and line breaks undone. */
    static JSONArray arrayInPost(String page) throws Exception {
        int body = page.indexOf("post-body");
        // Keeps what follows the '>' that closes the post-body tag. With no such marker, the whole
        // page is searched.
        String text = body < 0 ? page : page.substring(page.indexOf('>', body) + 1);
        int end = text.indexOf("</div>");
        if (end >= 0) {
            text = text.substring(0, end);
        }
        // &amp; is undone last, so "&amp;quot;" becomes the text "&quot;" rather than a quote
        // mark.
        text = text.replaceAll("(?i)<br\\s*/?>", "\n").replace("&quot;", "\"").replace("&#39;", "'")
                .replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;", "&");
        // Example: "<div class='post-body'>[{&quot;title&quot;:&quot;A&quot;}]</div>" reduces to
        // [{"title":"A"}], so start is 0, stop is 14, and one object comes back.
        int start = text.indexOf('[');
        int stop = text.lastIndexOf(']');
        return start < 0 || stop < start ? new JSONArray() : new JSONArray(text.substring(start, stop + 1));
    }
}
