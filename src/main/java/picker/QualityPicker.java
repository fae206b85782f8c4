/*
 * Fetches a video's stream list over HTTP on a new background thread and hands it back on the main
 * thread through a listener. extract() takes the id from the link, reads the whole JSON answer of
 * the videos route, and turns each entry of formatStreams into a YoutubeStream of its quality
 * label and URL. qualityPickerListener must be set before extract() is called, because both the
 * success and the error path call it.
 */
package picker;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import core.AppService;
import extraction.YoutubeStream;

/** Reads a YouTube video's streams from an Invidious instance's API. */
public class QualityPicker {
    public static String INVIDIUS_DOMAIN = "https://invidious.example";
    public static String API_KEY;
    public QualityPickerListener qualityPickerListener;
    /**
     * Bound to the main looper, so both listener calls run on the UI thread even though parsing
     * happens on the worker thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public QualityPicker(Context context) {
    }

    public interface QualityPickerListener {
        void onYoutubeDataObtained(ArrayList<YoutubeStream> ytFiles, boolean success);

        void onError();
    }

    /** Looks the video up by the id in its link ("v" or the last path segment). */
    public void extract(String youtubeUrl) {
        Uri uri = Uri.parse(youtubeUrl);
        // For a link ending in "watch?v=abc" the query value abc wins; for a short link ending in
        // "/abc" there is no v parameter, so the last path segment abc is used.
        String id = uri.getQueryParameter("v") != null ? uri.getQueryParameter("v") : uri.getLastPathSegment();
        new Thread(() -> {
            try (InputStream in = new URL(AppService.resolve(INVIDIUS_DOMAIN + "/api/v1/videos/" + id)).openStream()) {
                // The "\\A" delimiter makes next() return the whole stream as one token, so the
                // full body reaches the JSON parser.
                JSONArray formats = new JSONObject(new Scanner(in).useDelimiter("\\A").next()).getJSONArray("formatStreams");
                ArrayList<YoutubeStream> streams = new ArrayList<>();
                for (int i = 0; i < formats.length(); i++) {
                    streams.add(new YoutubeStream(formats.getJSONObject(i).getString("qualityLabel"), formats.getJSONObject(i).getString("url")));
                }
                main.post(() -> qualityPickerListener.onYoutubeDataObtained(streams, true));
            } catch (Exception e) {
                main.post(qualityPickerListener::onError);
            }
        }).start();
    }
}
