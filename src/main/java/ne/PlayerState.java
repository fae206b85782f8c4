/*
 * Holds the player screen's UI state. The media request that is playing is read slot by slot
 * through the getters. Values that controls watch are wrapped in Value, whose set notifies every
 * observer synchronously. setMedia replaces the request and pushes its numbers into the matching
 * Values, so observers redraw from the new request. The setters at the end update single controls.
 */
package ne;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import gc.MediaIntentBuilder;

/**
 * The player screen's UI state: the request now playing, read by slot, and the values the
 * controls show.
 */
public class PlayerState {
    /**
     * Starts as an empty builder, so the getters return that builder's defaults until setMedia
     * runs.
     */
    public MediaIntentBuilder media = new MediaIntentBuilder();
    public final Value<Integer> skipIntroEnabled = new Value<>(0);
    public final Value<Integer> skipIntroSeconds = new Value<>(0);
    public final Value<Integer> episodePosition = new Value<>(0);
    public final Value<Integer> linkType = new Value<>(0);
    public final Value<Integer> streamFlag = new Value<>(0);
    public final Value<Float> rating = new Value<>(0f);
    public final Value<Uri> mediaUri = new Value<>(null);
    public final Value<Boolean> needsReload = new Value<>(false);
    public final Value<Boolean> isPreview = new Value<>(false);
    public final Value<Boolean> fadeControls = new Value<>(false);
    public final Value<Boolean> subtitleActive = new Value<>(false);
    public final Value<Boolean> playbackStarted = new Value<>(false);
    public final Value<Boolean> subtitlesAvailable = new Value<>(false);
    public final Value<Boolean> controlsEnabled = new Value<>(true);
    public final Value<Boolean> castVisible = new Value<>(false);
    public final Value<Boolean> skipIntroVisible = new Value<>(false);
    public final Value<String> speedLabel = new Value<>(null);
    public final Value<String> subtitleLabel = new Value<>(null);

    /** An observable value: set changes it and tells its observers. */
    public static final class Value<T> {
        public T value;
        private final List<Runnable> observers = new ArrayList<>();

        public Value(T value) {
            this.value = value;
        }

        /**
         * Observers run on the calling thread in the order they were added. They run even when the
         * new value equals the old.
         */
        public void set(T value) {
            this.value = value;
            for (Runnable observer : observers) {
                observer.run();
            }
        }

        /** Runs the observer now and after each change. */
        public void observe(Runnable observer) {
            // The observer is added before its first run, so a set made during that run reaches it
            // too.
            observers.add(observer);
            observer.run();
        }
    }

    public void setMedia(MediaIntentBuilder m) {
        media = m;
        skipIntroEnabled.set(m.skipIntroEnabled);
        skipIntroSeconds.set(m.skipIntroSeconds);
        // A null episode position becomes 0.
        episodePosition.set(m.episodePosition == null ? 0 : m.episodePosition);
        linkType.set(m.linkType);
        streamFlag.set(m.streamFlag);
        rating.set(m.rating);
        // A null subtitle URL and the literal string "null" both give a null Uri; anything else is
        // parsed.
        mediaUri.set(m.subtitleUrl == null || "null".equals(m.subtitleUrl) ? null : Uri.parse(m.subtitleUrl));
    }

    public String getMediaId() { return media.mediaId; }
    public String getMovieId() { return media.secondId; }
    public String getServerName() { return media.server; }
    public String getMediaType() { return media.type; }
    public String getMediaTitle() { return media.title; }
    public Object getMediaUrl() { return media.url; }
    public Object getPosterUrl() { return media.poster; }
    /**
     * Turns the tvId into a String, keeping null as null.
     */
    public String getTvId() { return media.tvId == null ? null : String.valueOf(media.tvId); }
    public String getSeasonNumber() { return media.seasonNumber; }
    public String getEpisodeId() { return media.episodeId; }
    public String getSeasonId() { return media.seasonId; }
    public String getEpisodeName() { return media.episodeName; }
    public String getShowName() { return media.showName; }
    /**
     * Returns the same field as getShowName.
     */
    public String getShowTitle() { return media.showName; }
    public Integer getPremiumFlag() { return media.premium; }
    public String getExternalId() { return media.externalId; }
    public String getBackdropUrl() { return media.backdrop; }
    public String getMediaGenre() { return media.genre; }
    public String getMediaCategory() { return media.category; }
    public String getStreamKey() { return media.streamKey; }
    public String getStreamType() { return media.streamType; }

    public void setSkipIntroVisible(boolean visible) { skipIntroVisible.set(visible); }
    public void setSubtitleLabel(String label) { subtitleLabel.set(label); }
    /**
     * Writes the same Value as setSubtitleLabel, so whichever is called last wins.
     */
    public void setSubtitleName(String name) { subtitleLabel.set(name); }

    /** A subtitle is now on: the subtitle control shows it. */
    public void refreshSubtitles() { subtitleActive.set(true); }
}
