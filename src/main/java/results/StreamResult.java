/*
 * Holds the list of video sources that the JSON converter fills from the streams route.
 */
package results;

import java.util.List;

import nc.VideoSource;

/** The API's answer for a movie's streams. */
public class StreamResult {
    public List<VideoSource> videos;
}
