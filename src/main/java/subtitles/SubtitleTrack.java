/*
 * A plain JSON data class in which zip is an int flag; each getter returns its field unchanged.
 */
package subtitles;

/** A subtitle file on the server: its language label, type (vtt, ass, srt) and zip flag. */
public class SubtitleTrack {
    public int zip;
    public String url, label, type;

    public int getZip() { return zip; }
    public String getUrl() { return url; }
    public String getLabel() { return label; }
    public String getType() { return type; }
}
