/*
 * A data holder; the getter returns the subtitle list as it is, which is null when the JSON has
 * none.
 */
package streaming;

import java.util.List;

import subtitles.SubtitleTrack;

/** The subtitle list the API answers for an episode. */
public class ServerOption {
    public List<SubtitleTrack> subtitles;

    public List<SubtitleTrack> getSubtitles() { return subtitles; }
}
