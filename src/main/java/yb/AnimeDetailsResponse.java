/*
 * Wraps one episode list; the getter returns the field itself, which may be null.
 */
package yb;

import java.util.List;

import dc.AnimeInfo;

/** A season's episodes, for shows and animes alike. */
public class AnimeDetailsResponse {
    public List<AnimeInfo> episodes;

    public List<AnimeInfo> getEpisodes() { return episodes; }
}
