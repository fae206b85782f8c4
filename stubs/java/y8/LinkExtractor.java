/*
 * Stand-in for the host-link extractor library (it reads a video host's page and finds the file
 * links in it), which no registry serves. It finds no links of its own: the link it is given is
 * handed back as the one quality, so the player plays it as it is.
 */
package y8;

import android.content.Context;

import java.util.ArrayList;

import a9.QualityLink;

public class LinkExtractor {
    public static String apiKey;
    public static String token;
    /** The extractor server and the referer sent to hosts. */
    public static String serverUrl;
    public static String referer;
    public Callback listener;

    public interface Callback {
        void onLinksLoaded(ArrayList<QualityLink> links, boolean multipleQualities);

        void onError();
    }

    public LinkExtractor(Context context) {
    }

    public void find(String url) {
        if (url == null || url.isEmpty()) {
            listener.onError();
            return;
        }
        ArrayList<QualityLink> links = new ArrayList<>();
        links.add(new QualityLink("Default", url));
        listener.onLinksLoaded(links, false);
    }
}
