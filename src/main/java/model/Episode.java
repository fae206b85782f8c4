/*
 * Public fields of one season-list episode, read by the series screen when building a player
 * request.
 */
package model;

/**
 * An episode in a series' season list. Its fields are named by what the player makes of them
 * (the slots of gc.MediaIntentBuilder.create).
 */
public class Episode {
    /** The id that the episode's sources are asked for with. */
    public String id;
    public String mediaId, name, stillPath, seasonNumber, seasonId, showName, externalId;
    public String episodePosition;
    public Integer premium;

    public String getName() { return name; }
}
