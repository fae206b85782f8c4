/*
 * A plain mutable holder that pairs a quality label with its playable URL.
 */
package a9;

/** One extracted link and its quality label. */
public class QualityLink {
    public String quality;
    public String url;

    public QualityLink(String quality, String url) {
        this.quality = quality;
        this.url = url;
    }
}
