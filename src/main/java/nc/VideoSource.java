package nc;

/** One video link of a movie. */
public class VideoSource {
    public String server, lang, link, streamKey, streamType;
    public int linkType, embed, supportedHosts, streamFlag;

    public String getServer() { return server; }
    public String getLang() { return lang; }
    public String getLink() { return link; }
    public int getLinkType() { return linkType; }
    public int getEmbed() { return embed; }
    public int getSupportedHosts() { return supportedHosts; }
    public String getStreamKey() { return streamKey; }
    public String getStreamType() { return streamType; }
    public int getStreamFlag() { return streamFlag; }
}
