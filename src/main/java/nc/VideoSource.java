/*
 * Describes one video link of a movie: its server, language, URL, stream and header values,
 * subtitle URL and colours. Public fields sit beside plain getters; int fields read 0 when unset.
 */
package nc;

/** One video link of a movie. */
public class VideoSource {
    public String server, lang, link, streamKey, streamType, quality, header, referer, userAgent, subtitleUrl, backgroundColor;
    public int linkType, embed, supportedHosts, streamFlag, youtube, sourceId, textColor;

    public String getServer() { return server; }
    public String getLang() { return lang; }
    public String getLink() { return link; }
    public int getLinkType() { return linkType; }
    public int getEmbed() { return embed; }
    public int getSupportedHosts() { return supportedHosts; }
    public String getStreamKey() { return streamKey; }
    public String getStreamType() { return streamType; }
    public int getStreamFlag() { return streamFlag; }
    public String getQuality() { return quality; }
    public String getHeader() { return header; }
    public String getReferer() { return referer; }
    public int getYoutube() { return youtube; }
    public String getUserAgent() { return userAgent; }
    public int getSourceId() { return sourceId; }
    public String getSubtitleUrl() { return subtitleUrl; }
    public String getBackgroundColor() { return backgroundColor; }
    public int getTextColor() { return textColor; }
}
