/*
 * Room maps this class to the history table, one column per public field. A row is read through
 * the six-argument constructor, whose parameter names match fields, and the other fields are
 * filled by assignment or by the plain setters.
 */
package xb;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A watch-history row: one a movie or show, replaced by the latest episode watched. */
@Entity(tableName = "history")
public class Anime {
    /**
     * The primary key, so the table holds at most one row per id. NonNull also makes the column
     * NOT NULL.
     */
    @PrimaryKey
    @NonNull
    public String id;
    public String tmdbId, image, title, poster, url;
    public String type, externalId, tvId, seasonId, seasonNumber, episodeId, currentEpisodeId, episodeName,
            parentId, showName, category, genre, backdropUrl, mediaId, episodeTitle, stillPath;
    /**
     * Primitive columns such as position and the skip-intro ones are NOT NULL and default to 0,
     * while the boxed premium and userId can hold null.
     */
    public int position;
    public Integer premium;
    public int skipIntroEnabled, skipIntroSeconds;
    public float rating;
    /** A download record's extra data (type "0"). */
    public Integer userId;
    public String link, downloadType, overview, subtitle, releaseDate, runtime;
    public float voteAverage;
    /** A played item's extra data (the notification's "Play now"). */
    public String token, quality, referrer, year, audioLanguage;

    /**
     * Only these six fields are set here; every other string starts null and every number starts
     * at 0.
     */
    public Anime(@NonNull String id, String tmdbId, String image, String title, String poster, String url) {
        this.id = id;
        this.tmdbId = tmdbId;
        this.image = image;
        this.title = title;
        this.poster = poster;
        this.url = url;
    }

    /**
     * The setters store what they are given without any checks, null included for the boxed and
     * string fields.
     */
    public void setBackdropUrl(String backdropUrl) { this.backdropUrl = backdropUrl; }
    public void setExternalId(String externalId) { this.externalId = externalId; }
    public void setMediaId(String mediaId) { this.mediaId = mediaId; }
    public void setEpisodeTitle(String episodeTitle) { this.episodeTitle = episodeTitle; }
    public void setStillPath(String stillPath) { this.stillPath = stillPath; }
    public void setPremium(Integer premium) { this.premium = premium; }
    public void setSkipIntroEnabled(int skipIntroEnabled) { this.skipIntroEnabled = skipIntroEnabled; }
    public void setSkipIntroSeconds(int skipIntroSeconds) { this.skipIntroSeconds = skipIntroSeconds; }
    public void setRating(float rating) { this.rating = rating; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public void setReleaseDate(String releaseDate) { this.releaseDate = releaseDate; }
    public void setRuntime(String runtime) { this.runtime = runtime; }
    public void setGenre(String genre) { this.genre = genre; }
    public void setVoteAverage(float voteAverage) { this.voteAverage = voteAverage; }
    public void setToken(String token) { this.token = token; }
    public void setUrl(String url) { this.url = url; }
    public void setQuality(String quality) { this.quality = quality; }
    public void setReferrer(String referrer) { this.referrer = referrer; }
    public void setCategory(String category) { this.category = category; }
    public void setYear(String year) { this.year = year; }
    public void setAudioLanguage(String audioLanguage) { this.audioLanguage = audioLanguage; }
}
