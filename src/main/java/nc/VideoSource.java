package nc;

/** One video link of a movie. */
public class VideoSource {
    public String server, lang, link, streamKey, streamType, quality, header, referer;
    public int linkType, embed, supportedHosts, streamFlag, youtube;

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
}
