package xb;

import java.util.List;

import fc.Genre;
import nc.VideoSource;
import subtitles.SubtitleTrack;

/** A movie as the API sends it, with its video sources and subtitle tracks. */
public class Movie {
    public int id;
    public String title, posterPath, externalId, backdropPath;
    public float voteAverage;
    public List<VideoSource> videos;
    public List<Genre> genres;
    public List<SubtitleTrack> subtitles;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getPosterPath() { return posterPath; }
    public String getExternalId() { return externalId; }
    public String getBackdropPath() { return backdropPath; }
    public float getVoteAverage() { return voteAverage; }
    public List<VideoSource> getVideos() { return videos; }
    public List<Genre> getGenres() { return genres; }
    public List<SubtitleTrack> getSubtitles() { return subtitles; }
}
