/*
 * Plain data holder for one server entry of an episode, read through getters; SourceClickListener
 * compares embed and supportedHosts to 1 to choose how the link is played.
 */
package dc;

/** One video link of an episode. */
public class ServerOption {
    public String server, link, streamKey, streamType;
    public int linkType, streamFlag, supportedHosts, embed;

    public String getServer() { return server; }
    public String getLink() { return link; }
    public int getLinkType() { return linkType; }
    public int getStreamFlag() { return streamFlag; }
    public String getStreamKey() { return streamKey; }
    public String getStreamType() { return streamType; }
    public int getSupportedHosts() { return supportedHosts; }
    public int getEmbed() { return embed; }
}
