/*
 * Keeps tracks whose label equals the preferred language exactly, case included; a null label
 * never matches.
 */
package le;

import java.util.function.Predicate;

import subtitles.SubtitleTrack;

/** A track in the preferred language. */
public class SubtitleLanguageFilter implements Predicate<SubtitleTrack> {
    private final String language;

    public SubtitleLanguageFilter(String language) {
        this.language = language;
    }

    @Override
    public boolean test(SubtitleTrack track) {
        return language.equals(track.getLabel());
    }
}
