/*
 * Carries one title's data between screens as a Parcelable whose whole state is a single JSON
 * string. writeToParcel serializes the object with Gson and CREATOR parses it back, so every
 * field, list and nested object must be something Gson can write and read. Gson skips static
 * fields such as CREATOR.
 */
package xb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

import fc.Genre;
import nc.VideoSource;
import subtitles.SubtitleTrack;

/**
 * A movie, series, anime or channel as the API sends it, with its video sources and subtitle
 * tracks: the "movie" extra that the notifications write and the detail screens read.
 */
public class Movie implements Parcelable {
    public String id, tmdbId;
    public String title, name, referrer, category, year, posterPath, externalId, backdropPath, overview, releaseDate, runtime, genre, link, thumbnail;
    public float voteAverage;
    public int premium, embed, sourceId;
    /**
     * The getters return these list objects themselves, so a caller's changes to a list show up in
     * the movie.
     */
    public List<VideoSource> videos, downloads;
    public List<Genre> genres;
    public List<SubtitleTrack> subtitles;
    public List<fc.AudioTrack> audioTracks;
    public List<details.Season> seasons;

    /** The API's id; a push carries only the tmdb id, which the API takes as well. */
    public String getId() { return id != null ? id : tmdbId; }
    /**
     * A movie that carries only this id still answers getId, through the fallback while id is
     * null.
     */
    public void setTmdbId(String tmdbId) { this.tmdbId = tmdbId; }
    public String getTitle() { return title; }
    /**
     * Falls back to title when no name is set, so both kinds of item give a display name.
     */
    public String getName() { return name != null ? name : title; }
    public String getPosterPath() { return posterPath; }
    public String getExternalId() { return externalId; }
    public String getBackdropPath() { return backdropPath; }
    public String getOverview() { return overview; }
    public String getReleaseDate() { return releaseDate; }
    public String getRuntime() { return runtime; }
    public String getGenre() { return genre; }
    public String getLink() { return link; }
    public String getReferrer() { return referrer; }
    public String getCategory() { return category; }
    public String getYear() { return year; }
    public List<fc.AudioTrack> getAudioTracks() { return audioTracks; }
    public String getThumbnail() { return thumbnail; }
    public float getVoteAverage() { return voteAverage; }
    public int getPremium() { return premium; }
    public int getEmbed() { return embed; }
    public int getSourceId() { return sourceId; }
    public List<VideoSource> getVideos() { return videos; }
    public List<VideoSource> getDownloads() { return downloads; }
    public List<Genre> getGenres() { return genres; }
    public List<SubtitleTrack> getSubtitles() { return subtitles; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(new Gson().toJson(this)); }

    public static final Creator<Movie> CREATOR = new Creator<Movie>() {
        @Override
        public Movie createFromParcel(Parcel in) { return new Gson().fromJson(in.readString(), Movie.class); }

        @Override
        public Movie[] newArray(int size) { return new Movie[size]; }
    };
}
