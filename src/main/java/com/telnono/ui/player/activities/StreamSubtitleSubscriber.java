/*
 * Reacts to a ServerOption emission by choosing a subtitle track and applying it to the running
 * EasyPlexMainPlayer. onNext takes the first track that SubtitleLanguageFilter accepts for
 * targetName. A zipped track is downloaded to subs.zip, announced with a toast and handed to
 * UnzippedSubtitleTask four seconds later. Any other track, or the first track when none matches,
 * is applied by rebuilding currentMediaRequest from the player's PlayerState and restarting
 * playback. handleStreamSubtitleFile processes the downloaded file, and the remaining Observer
 * callbacks do nothing.
 */
package com.telnono.ui.player.activities;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.android.exoplayer2.analytics.StreamSubtitleUnzip;

import ne.PlayerState;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import helpers.SubtitleFileUtils;

import info.lorsadex.yourhash.R;

import java.io.File;
import java.util.List;

import le.SubtitleUnzip;
import le.SubtitleLanguageFilter;

import gc.MediaIntentBuilder;

import streaming.ServerOption;

import subtitles.SubtitleTrack;

import util.AppUtils;
import utils.SubtitleDownloadTask;

public final class StreamSubtitleSubscriber implements Observer<ServerOption> {
    /**
     * Player whose PlayerState is copied into the rebuilt request and whose context is used for
     * toasts and file paths; handleStreamSubtitleFile reaches it through the subscriber it is
     * given.
     */
    public final EasyPlexMainPlayer mainPlayer;
    /**
     * Key handed to SubtitleLanguageFilter; only that filter decides which track counts as a
     * match.
     */
    public final String targetName;

    public StreamSubtitleSubscriber(EasyPlexMainPlayer mainPlayer, String targetName) {
        this.mainPlayer = mainPlayer;
        this.targetName = targetName;
    }

    @Override
    public final void onNext(ServerOption serverOption) {
        // A null or empty list skips the whole body, so the current playback and subtitles stay as
        // they are.
        List<SubtitleTrack> subtitleTracks = serverOption.getSubtitles();
        if (subtitleTracks != null && !subtitleTracks.isEmpty()) {
            // The stream keeps list order, so when two tracks match, the earlier one wins;
            // orElse(null) marks the no-match case that falls back to the first track below.
            SubtitleTrack selectedSubtitle = subtitleTracks.stream()
                    .filter(new SubtitleLanguageFilter(targetName))
                    .findFirst()
                    .orElse(null);

            if (selectedSubtitle != null) {
                if (selectedSubtitle.getZip() == 1) {
                    // Every zipped download targets the same subs.zip path built by
                    // SubtitleFileUtils, and handleStreamSubtitleFile rebuilds that same path to
                    // read the archive.
                    String destinationPath = SubtitleFileUtils.buildFilePath(mainPlayer, new StringBuilder(), "/subs.zip");
                    StreamSubtitleUnzip onDownloadCompleted = new StreamSubtitleUnzip(this, selectedSubtitle, 3);
                    // The track URL is the only argument to execute; the completion object built
                    // just above is passed to the task's constructor.
                    new SubtitleDownloadTask(destinationPath, onDownloadCompleted).execute(selectedSubtitle.getUrl());

                    // The message is "The " followed by the track label and then the ready_5sec
                    // string, so a label of English gives "The English" followed by that resource
                    // text.
                    Toast.makeText(mainPlayer, "The " + selectedSubtitle.getLabel() + mainPlayer.getString(R.string.ready_5sec), Toast.LENGTH_LONG).show();
                    // Controls are hidden while the download runs, as in the non-zipped branches
                    // after playback restarts.
                    mainPlayer.hideControls();

                    // Posted on the main looper, this task runs 4000 ms after the post whether or
                    // not the download task has reported back, and it receives the player and the
                    // track rather than the downloaded file.
                    new Handler(Looper.getMainLooper()).postDelayed(new i4.UnzippedSubtitleTask(mainPlayer, selectedSubtitle), 4000);
                } else {
                    // The request copies each field of the current PlayerState except the subtitle
                    // URL and subtitle type, which come from the selected track. getUiState() is
                    // cast to PlayerState for every argument, so it must return that type.
                    // getTvId() goes through Integer.parseInt, which throws NumberFormatException
                    // for null or non-digit text such as an empty id.
                    mainPlayer.currentMediaRequest = MediaIntentBuilder.create(
                            ((PlayerState) mainPlayer.getUiState()).getMediaId(),
                            ((PlayerState) mainPlayer.getUiState()).getMovieId(),
                            ((PlayerState) mainPlayer.getUiState()).getServerName(),
                            ((PlayerState) mainPlayer.getUiState()).getMediaType(),
                            ((PlayerState) mainPlayer.getUiState()).getMediaTitle(),
                            String.valueOf(((PlayerState) mainPlayer.getUiState()).getMediaUrl()),
                            String.valueOf(((PlayerState) mainPlayer.getUiState()).getPosterUrl()),
                            String.valueOf(AppUtils.resolveUri(mainPlayer, Uri.parse(selectedSubtitle.getUrl()))),
                            Integer.parseInt(((PlayerState) mainPlayer.getUiState()).getTvId()),
                            ((PlayerState) mainPlayer.getUiState()).getSeasonNumber(),
                            ((PlayerState) mainPlayer.getUiState()).getEpisodeId(),
                            ((PlayerState) mainPlayer.getUiState()).getSeasonId(),
                            ((PlayerState) mainPlayer.getUiState()).getEpisodeName(),
                            ((PlayerState) mainPlayer.getUiState()).getShowName(),
                            ((PlayerState) mainPlayer.getUiState()).episodePosition.value,
                            ((PlayerState) mainPlayer.getUiState()).getEpisodeId(),
                            ((PlayerState) mainPlayer.getUiState()).getPremiumFlag(),
                            ((PlayerState) mainPlayer.getUiState()).linkType.value,
                            selectedSubtitle.getType(),
                            ((PlayerState) mainPlayer.getUiState()).getExternalId(),
                            ((PlayerState) mainPlayer.getUiState()).getBackdropUrl(),
                            ((PlayerState) mainPlayer.getUiState()).skipIntroEnabled.value,
                            ((PlayerState) mainPlayer.getUiState()).skipIntroSeconds.value,
                            ((PlayerState) mainPlayer.getUiState()).getMediaGenre(),
                            ((PlayerState) mainPlayer.getUiState()).getMediaCategory(),
                            ((PlayerState) mainPlayer.getUiState()).rating.value,
                            ((PlayerState) mainPlayer.getUiState()).getStreamKey(),
                            ((PlayerState) mainPlayer.getUiState()).getStreamType(),
                            ((PlayerState) mainPlayer.getUiState()).streamFlag.value
                    );

                    // Order matters here: playback restarts with the new request, then the UI
                    // state refreshes its subtitles, the controls hide, and the label of the
                    // applied track becomes the shown subtitle name.
                    mainPlayer.restartPlayback(mainPlayer.currentMediaRequest);
                    ((PlayerState) mainPlayer.getUiState()).refreshSubtitles();
                    mainPlayer.hideControls();
                    ((PlayerState) mainPlayer.getUiState()).setSubtitleName(selectedSubtitle.getLabel());
                }
            } else {
                // No track matched targetName, so the first track is applied the same way; the
                // non-empty check above guarantees that get(0) exists.
                mainPlayer.currentMediaRequest = MediaIntentBuilder.create(
                        ((PlayerState) mainPlayer.getUiState()).getMediaId(),
                        ((PlayerState) mainPlayer.getUiState()).getMovieId(),
                        ((PlayerState) mainPlayer.getUiState()).getServerName(),
                        ((PlayerState) mainPlayer.getUiState()).getMediaType(),
                        ((PlayerState) mainPlayer.getUiState()).getMediaTitle(),
                        String.valueOf(((PlayerState) mainPlayer.getUiState()).getMediaUrl()),
                        String.valueOf(((PlayerState) mainPlayer.getUiState()).getPosterUrl()),
                        String.valueOf(AppUtils.resolveUri(mainPlayer, Uri.parse(subtitleTracks.get(0).getUrl()))),
                        Integer.parseInt(((PlayerState) mainPlayer.getUiState()).getTvId()),
                        ((PlayerState) mainPlayer.getUiState()).getSeasonNumber(),
                        ((PlayerState) mainPlayer.getUiState()).getEpisodeId(),
                        ((PlayerState) mainPlayer.getUiState()).getSeasonId(),
                        ((PlayerState) mainPlayer.getUiState()).getEpisodeName(),
                        ((PlayerState) mainPlayer.getUiState()).getShowName(),
                        ((PlayerState) mainPlayer.getUiState()).episodePosition.value,
                        ((PlayerState) mainPlayer.getUiState()).getEpisodeId(),
                        ((PlayerState) mainPlayer.getUiState()).getPremiumFlag(),
                        ((PlayerState) mainPlayer.getUiState()).linkType.value,
                        subtitleTracks.get(0).getType(),
                        ((PlayerState) mainPlayer.getUiState()).getExternalId(),
                        ((PlayerState) mainPlayer.getUiState()).getBackdropUrl(),
                        ((PlayerState) mainPlayer.getUiState()).skipIntroEnabled.value,
                        ((PlayerState) mainPlayer.getUiState()).skipIntroSeconds.value,
                        ((PlayerState) mainPlayer.getUiState()).getMediaGenre(),
                        ((PlayerState) mainPlayer.getUiState()).getMediaCategory(),
                        ((PlayerState) mainPlayer.getUiState()).rating.value,
                        ((PlayerState) mainPlayer.getUiState()).getStreamKey(),
                        ((PlayerState) mainPlayer.getUiState()).getStreamType(),
                        ((PlayerState) mainPlayer.getUiState()).streamFlag.value
                );

                // Same sequence as the matched branch, with the label taken from the first track.
                mainPlayer.restartPlayback(mainPlayer.currentMediaRequest);
                ((PlayerState) mainPlayer.getUiState()).refreshSubtitles();
                mainPlayer.hideControls();
                ((PlayerState) mainPlayer.getUiState()).setSubtitleName(subtitleTracks.get(0).getLabel());
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable b) {
    }

    // Runs once the zipped subtitles of the selected track have been downloaded.
    public static void handleStreamSubtitleFile(StreamSubtitleSubscriber subscriber, SubtitleTrack selectedSubtitle, File file) throws net.lingala.zip4j.exception.ZipException {
        Log.i("TAG", "file download completed");
        // The archive is opened by the bare name subs.zip and searched for an entry named by the
        // full external-files path plus /subs.zip; when that entry exists, it is removed and
        // nothing is extracted.
        net.lingala.zip4j.ZipFile subtitleZipArchiv = new net.lingala.zip4j.ZipFile("subs.zip");
        net.lingala.zip4j.model.FileHeader zipEntry = subtitleZipArchiv.getFileHeader(subscriber.mainPlayer.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip");
        if (zipEntry != null) {
            subtitleZipArchiv.removeFile(zipEntry);
        } else if (!(selectedSubtitle.getType() == null || selectedSubtitle.getType().isEmpty() || !selectedSubtitle.getType().equals("vtt"))) {
            StringBuilder stringBuilder = new StringBuilder();
            // The archive at the download path is reopened and SubtitleUnzip(file) is applied to
            // each entry header in archive order; the ass and srt branches do exactly the same.
            new net.lingala.zip4j.ZipFile(SubtitleFileUtils.buildFilePath(subscriber.mainPlayer, stringBuilder, "/subs.zip")).getFileHeaders().forEach(new SubtitleUnzip(file));
        } else if (!(selectedSubtitle.getType() == null || selectedSubtitle.getType().isEmpty() || !selectedSubtitle.getType().equals("ass"))) {
            StringBuilder stringBuilder = new StringBuilder();
            new net.lingala.zip4j.ZipFile(SubtitleFileUtils.buildFilePath(subscriber.mainPlayer, stringBuilder, "/subs.zip")).getFileHeaders().forEach(new SubtitleUnzip(file));
        } else if (!(selectedSubtitle.getType() == null || selectedSubtitle.getType().isEmpty() || !selectedSubtitle.getType().equals("srt"))) {
            StringBuilder stringBuilder = new StringBuilder();
            new net.lingala.zip4j.ZipFile(SubtitleFileUtils.buildFilePath(subscriber.mainPlayer, stringBuilder, "/subs.zip")).getFileHeaders().forEach(new SubtitleUnzip(file));
        } else {
            // Any type other than the three exact lowercase values, including null, only shows the
            // cannot_load_subs message.
            Toast.makeText(subscriber.mainPlayer, R.string.cannot_load_subs, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Errors from the source are dropped, so a failed lookup leaves the current subtitles and
     * shows nothing.
     */
    @Override
    public final void onError(Throwable e) {

    }

    @Override
    public final void onComplete() {

    }
}
