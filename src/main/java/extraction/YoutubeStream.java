/*
 * Plain holder pairing a quality label with its stream URL, both set at construction.
 */
package extraction;

/** One stream of a YouTube video: its quality label and URL. */
public class YoutubeStream {
    public String quality;
    public String url;

    public YoutubeStream(String quality, String url) {
        this.quality = quality;
        this.url = url;
    }
}
