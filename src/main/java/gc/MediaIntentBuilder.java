/*
 * Serializable carrier of one media request. create copies its twenty-nine arguments field by
 * field into a new instance and does no checking. Many neighbouring parameters share a type, so
 * swapped arguments still compile; callers must keep the exact parameter order. The boxed Integer
 * fields can hold null to mean unset, while the primitive ints default to 0.
 */
package gc;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.Serializable;

/**
 * The media request handed to the player in the intent extra "easyplex_media_key": one value a
 * slot of create(...), in the order the callers pass them.
 */
public class MediaIntentBuilder implements Serializable {
    /**
     * Transient, so it is not written when the object is serialized; a deserialized copy, such as
     * one read back from the intent, has this field null and the receiver must build the source
     * again.
     */
    public transient MediaSource mediaSource;
    public String mediaId, secondId, server, type, title, url, poster, subtitleUrl;
    public Integer tvId;
    public String seasonNumber, episodeId, seasonId, episodeName, showName;
    public Integer episodePosition;
    public String episodeKey;
    public Integer premium;
    public int linkType;
    public String subtitleType, externalId, backdrop;
    public int skipIntroEnabled, skipIntroSeconds;
    public String genre, category;
    public float rating;
    public String streamKey, streamType;
    public int streamFlag;

    public static MediaIntentBuilder create(String mediaId, String secondId, String server, String type, String title,
                                            String url, String poster, String subtitleUrl, Integer tvId, String seasonNumber,
                                            String episodeId, String seasonId, String episodeName, String showName,
                                            Integer episodePosition, String episodeKey, Integer premium, int linkType,
                                            String subtitleType, String externalId, String backdrop, int skipIntroEnabled,
                                            int skipIntroSeconds, String genre, String category, float rating,
                                            String streamKey, String streamType, int streamFlag) {
        // Nulls and out-of-range values are copied exactly as given.
        MediaIntentBuilder m = new MediaIntentBuilder();
        m.mediaId = mediaId;
        m.secondId = secondId;
        m.server = server;
        m.type = type;
        m.title = title;
        m.url = url;
        m.poster = poster;
        m.subtitleUrl = subtitleUrl;
        m.tvId = tvId;
        m.seasonNumber = seasonNumber;
        m.episodeId = episodeId;
        m.seasonId = seasonId;
        m.episodeName = episodeName;
        m.showName = showName;
        m.episodePosition = episodePosition;
        m.episodeKey = episodeKey;
        m.premium = premium;
        m.linkType = linkType;
        m.subtitleType = subtitleType;
        m.externalId = externalId;
        m.backdrop = backdrop;
        m.skipIntroEnabled = skipIntroEnabled;
        m.skipIntroSeconds = skipIntroSeconds;
        m.genre = genre;
        m.category = category;
        m.rating = rating;
        m.streamKey = streamKey;
        m.streamType = streamType;
        m.streamFlag = streamFlag;
        return m;
    }
}
