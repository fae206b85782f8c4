/*
 * Holds one episode's fields and its list of server options, read through plain getters.
 */
package dc;

import java.util.List;

/** One episode with its video links. */
public class AnimeInfo {
    /**
     * Boxed fields read null when absent, while the int fields read 0.
     */
    public Integer episodeId, episodeNumber, tmdbId;
    public String name, stillPath, voteAverage, overview, seasonId;
    public int skipIntroEnabled, skipIntroSeconds;
    public List<ServerOption> videos;

    /**
     * Returns the stored list itself, which may be null; changes made through it change this
     * object.
     */
    public List<ServerOption> getVideos() { return videos; }
    public String getStillPath() { return stillPath; }
    public void setStillPath(String stillPath) { this.stillPath = stillPath; }
    public Integer getEpisodeNumber() { return episodeNumber; }
    public String getName() { return name; }
    public int getSkipIntroEnabled() { return skipIntroEnabled; }
    public int getSkipIntroSeconds() { return skipIntroSeconds; }
    public Integer getEpisodeId() { return episodeId; }
    public String getVoteAverage() { return voteAverage; }
    public void setVoteAverage(String voteAverage) { this.voteAverage = voteAverage; }
    public String getOverview() { return overview; }
    public String getSeasonId() { return seasonId; }
}
