/*
 * Applies a subtitle to a playing movie when a Movie result arrives. onNext picks the first track
 * that SubtitleLanguageFilter accepts for targetName, or the first track in the list when none
 * matches. It then either downloads a zipped track to subs.zip and schedules a main-thread task
 * four seconds later, or rebuilds currentMediaRequest with the track URL and restarts playback.
 * The rebuilt request fills the series and episode fields with null and carries the track label as
 * its second argument. The two static handlers take over the downloaded file, one for the chosen
 * track and one for the first track of the list.
 */
package com.telnono.ui.player.activities;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.ChosenSubtitleUnzip;
import com.google.android.exoplayer2.analytics.FirstSubtitleUnzip;

import ne.PlayerState;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import helpers.SubtitleFileUtils;

import i4.UnzippedSubtitleTask;

import info.lorsadex.yourhash.R;

import java.io.File;
import java.util.List;

import le.SubtitleUnzip;
import le.SubtitleLanguageFilter;

import xb.Movie;

import gc.MediaIntentBuilder;

import subtitles.SubtitleTrack;

import util.AppUtils;
import utils.SubtitleDownloadTask;

public final class SubtitleSubscriber implements Observer<Movie> {
    /**
     * Player whose state seeds the rebuilt request and whose context serves toasts and file paths.
     */
    public final EasyPlexMainPlayer mainPlayer;
    /**
     * Key passed to SubtitleLanguageFilter; it decides which track is chosen.
     */
    public final String targetName;

    public SubtitleSubscriber(EasyPlexMainPlayer mainPlayer, String targetName) {
        this.mainPlayer = mainPlayer;
        this.targetName = targetName;
    }

    @Override
    public final void onNext(Movie vodResult) {
        // getSubtitles() is read twice, and both this test and the one on the local list must
        // pass; a null or empty list does nothing.
        if (vodResult.getSubtitles() != null && !vodResult.getSubtitles().isEmpty()) {
            List<SubtitleTrack> list = vodResult.getSubtitles();
            if (list != null && !list.isEmpty()) {
                // First match in list order; null sends the flow to the list.get(0) fallback
                // further down.
                SubtitleTrack selectedSubtitle = list.stream()
                        .filter(new SubtitleLanguageFilter(targetName))
                        .findFirst()
                        .orElse(null);

                if (selectedSubtitle != null) {
                    if (selectedSubtitle.getZip() == 1) {
                        // Both zipped branches download to the same subs.zip path that the static
                        // handlers later reopen.
                        String destinationPath = SubtitleFileUtils.buildFilePath(mainPlayer, new StringBuilder(), "/subs.zip");
                        ChosenSubtitleUnzip onDownloadCompleted = new ChosenSubtitleUnzip(this, selectedSubtitle, 6);
                        SubtitleDownloadTask downloadTask = new SubtitleDownloadTask(destinationPath, onDownloadCompleted);
                        downloadTask.execute(selectedSubtitle.getUrl());

                        Toast.makeText(mainPlayer, "The " + selectedSubtitle.getLabel() + mainPlayer.getString(R.string.ready_5sec), Toast.LENGTH_LONG).show();
                        mainPlayer.hideControls();

                        // The delayed task receives the player and the track and runs 4000 ms
                        // after posting, independent of when the download finishes.
                        new Handler(Looper.getMainLooper()).postDelayed(new UnzippedSubtitleTask(mainPlayer, selectedSubtitle), 4000);
                    } else {
                        // Unlike StreamSubtitleSubscriber, the second argument is the subtitle
                        // label, and the eight series-related arguments plus the category are
                        // null. The subtitle URL, resolved through AppUtils.resolveUri, and the
                        // subtitle type come from the track; every other field comes from the
                        // current PlayerState.
                        mainPlayer.currentMediaRequest = MediaIntentBuilder.create(
                                ((PlayerState) mainPlayer.getUiState()).getMediaId(),
                                selectedSubtitle.getLabel(),
                                ((PlayerState) mainPlayer.getUiState()).getServerName(),
                                ((PlayerState) mainPlayer.getUiState()).getMediaType(),
                                ((PlayerState) mainPlayer.getUiState()).getMediaTitle(),
                                String.valueOf(((PlayerState) mainPlayer.getUiState()).getMediaUrl()),
                                String.valueOf(((PlayerState) mainPlayer.getUiState()).getPosterUrl()),
                                String.valueOf(AppUtils.resolveUri(mainPlayer, Uri.parse(selectedSubtitle.getUrl()))),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                ((PlayerState) mainPlayer.getUiState()).getPremiumFlag(),
                                ((PlayerState) mainPlayer.getUiState()).linkType.value,
                                selectedSubtitle.getType(),
                                ((PlayerState) mainPlayer.getUiState()).getExternalId(),
                                ((PlayerState) mainPlayer.getUiState()).getBackdropUrl(),
                                ((PlayerState) mainPlayer.getUiState()).skipIntroEnabled.value,
                                ((PlayerState) mainPlayer.getUiState()).skipIntroSeconds.value,
                                ((PlayerState) mainPlayer.getUiState()).getMediaGenre(),
                                null,
                                ((PlayerState) mainPlayer.getUiState()).rating.value,
                                ((PlayerState) mainPlayer.getUiState()).getStreamKey(),
                                ((PlayerState) mainPlayer.getUiState()).getStreamType(),
                                ((PlayerState) mainPlayer.getUiState()).streamFlag.value
                        );

                        // Playback restarts before the subtitle list refreshes, the controls hide
                        // and the label is shown.
                        mainPlayer.restartPlayback(mainPlayer.currentMediaRequest);
                        ((PlayerState) mainPlayer.getUiState()).refreshSubtitles();
                        mainPlayer.hideControls();
                        ((PlayerState) mainPlayer.getUiState()).setSubtitleName(selectedSubtitle.getLabel());
                    }
                } else {
                    // No match, so the first track is used: it is downloaded when zipped and
                    // applied directly otherwise. The emptiness check above guarantees that index
                    // 0 exists.
                    if (list.get(0).getZip() == 1) {
                        String destinationPath = SubtitleFileUtils.buildFilePath(mainPlayer, new StringBuilder(), "/subs.zip");
                        // This completion object gets the whole list rather than a single track.
                        FirstSubtitleUnzip onDownloadCompleted = new FirstSubtitleUnzip(this, list);
                        SubtitleDownloadTask downloadTask = new SubtitleDownloadTask(destinationPath, onDownloadCompleted);
                        downloadTask.execute(list.get(0).getUrl());

                        Toast.makeText(mainPlayer, "The " + list.get(0).getLabel() + mainPlayer.getString(R.string.ready_5sec), Toast.LENGTH_LONG).show();
                        mainPlayer.hideControls();

                        // Here the delayed task gets this subscriber and the list, instead of the
                        // UnzippedSubtitleTask used for a matched track.
                        new Handler(Looper.getMainLooper()).postDelayed(new com.google.android.exoplayer2.audio.ApplySubtitle(this, list, 5), 4000);
                    } else {
                        // Same request as the matched case, with the label, URL and type all taken
                        // from list.get(0).
                        mainPlayer.currentMediaRequest = MediaIntentBuilder.create(
                                ((PlayerState) mainPlayer.getUiState()).getMediaId(),
                                list.get(0).getLabel(),
                                ((PlayerState) mainPlayer.getUiState()).getServerName(),
                                ((PlayerState) mainPlayer.getUiState()).getMediaType(),
                                ((PlayerState) mainPlayer.getUiState()).getMediaTitle(),
                                String.valueOf(((PlayerState) mainPlayer.getUiState()).getMediaUrl()),
                                String.valueOf(((PlayerState) mainPlayer.getUiState()).getPosterUrl()),
                                String.valueOf(AppUtils.resolveUri(mainPlayer, Uri.parse(list.get(0).getUrl()))),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                ((PlayerState) mainPlayer.getUiState()).getPremiumFlag(),
                                ((PlayerState) mainPlayer.getUiState()).linkType.value,
                                list.get(0).getType(),
                                ((PlayerState) mainPlayer.getUiState()).getExternalId(),
                                ((PlayerState) mainPlayer.getUiState()).getBackdropUrl(),
                                ((PlayerState) mainPlayer.getUiState()).skipIntroEnabled.value,
                                ((PlayerState) mainPlayer.getUiState()).skipIntroSeconds.value,
                                ((PlayerState) mainPlayer.getUiState()).getMediaGenre(),
                                null,
                                ((PlayerState) mainPlayer.getUiState()).rating.value,
                                ((PlayerState) mainPlayer.getUiState()).getStreamKey(),
                                ((PlayerState) mainPlayer.getUiState()).getStreamType(),
                                ((PlayerState) mainPlayer.getUiState()).streamFlag.value
                        );

                        // Same restart, refresh, hide and label order as the matched branch.
                        mainPlayer.restartPlayback(mainPlayer.currentMediaRequest);
                        ((PlayerState) mainPlayer.getUiState()).refreshSubtitles();
                        mainPlayer.hideControls();
                        ((PlayerState) mainPlayer.getUiState()).setSubtitleName(list.get(0).getLabel());
                    }
                }
            }
        }
    }

    // Runs once the zipped subtitles of the first track have been downloaded.
    public static void handleSubtitleFileDownload(SubtitleSubscriber subscriber, List<SubtitleTrack> list, File file) throws net.lingala.zip4j.exception.ZipException {
        Log.i("TAG", "file download completed");
        // As in the other handlers, the bare name subs.zip is opened. If it holds an entry named
        // by the full external-files path plus /subs.zip, that entry is removed and nothing is
        // extracted.
        net.lingala.zip4j.ZipFile subtitleZipArchiv = new net.lingala.zip4j.ZipFile("subs.zip");
        net.lingala.zip4j.model.FileHeader zipEntry = subtitleZipArchiv.getFileHeader(subscriber.mainPlayer.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip");
        if (zipEntry != null) {
            subtitleZipArchiv.removeFile(zipEntry);
        } else if (!(list.get(0).getType() == null || list.get(0).getType().isEmpty() || !list.get(0).getType().equals("vtt"))) {
            StringBuilder stringBuilder = new StringBuilder();
            // Each entry header of the archive at the download path goes through
            // SubtitleUnzip(file); vtt, ass and srt all share this step.
            new net.lingala.zip4j.ZipFile(SubtitleFileUtils.buildFilePath(subscriber.mainPlayer, stringBuilder, "/subs.zip")).getFileHeaders().forEach(new SubtitleUnzip(file));
        } else if (!(list.get(0).getType() == null || list.get(0).getType().isEmpty() || !list.get(0).getType().equals("ass"))) {
            StringBuilder stringBuilder = new StringBuilder();
            new net.lingala.zip4j.ZipFile(SubtitleFileUtils.buildFilePath(subscriber.mainPlayer, stringBuilder, "/subs.zip")).getFileHeaders().forEach(new SubtitleUnzip(file));
        } else if (!(list.get(0).getType() == null || list.get(0).getType().isEmpty() || !list.get(0).getType().equals("srt"))) {
            StringBuilder stringBuilder = new StringBuilder();
            new net.lingala.zip4j.ZipFile(SubtitleFileUtils.buildFilePath(subscriber.mainPlayer, stringBuilder, "/subs.zip")).getFileHeaders().forEach(new SubtitleUnzip(file));
        } else {
            // Any other first-track type, null included, only shows cannot_load_subs.
            Toast.makeText(subscriber.mainPlayer, R.string.cannot_load_subs, Toast.LENGTH_SHORT).show();
        }
    }

    // Runs once the zipped subtitles of the selected track have been downloaded.
    public static void handleSingleSubtitleDownload(SubtitleSubscriber subscriber, SubtitleTrack selectedSubtitle, File file) throws net.lingala.zip4j.exception.ZipException {
        Log.i("TAG", "file download completed");
        // Same steps as handleSubtitleFileDownload, except that the type comes from the single
        // selected track.
        net.lingala.zip4j.ZipFile subtitleZipArchiv = new net.lingala.zip4j.ZipFile("subs.zip");
        net.lingala.zip4j.model.FileHeader zipEntry = subtitleZipArchiv.getFileHeader(subscriber.mainPlayer.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip");
        if (zipEntry != null) {
            subtitleZipArchiv.removeFile(zipEntry);
        } else if (!(selectedSubtitle.getType() == null || selectedSubtitle.getType().isEmpty() || !selectedSubtitle.getType().equals("vtt"))) {
            StringBuilder stringBuilder = new StringBuilder();
            new net.lingala.zip4j.ZipFile(SubtitleFileUtils.buildFilePath(subscriber.mainPlayer, stringBuilder, "/subs.zip")).getFileHeaders().forEach(new SubtitleUnzip(file));
        } else if (!(selectedSubtitle.getType() == null || selectedSubtitle.getType().isEmpty() || !selectedSubtitle.getType().equals("ass"))) {
            StringBuilder stringBuilder = new StringBuilder();
            new net.lingala.zip4j.ZipFile(SubtitleFileUtils.buildFilePath(subscriber.mainPlayer, stringBuilder, "/subs.zip")).getFileHeaders().forEach(new SubtitleUnzip(file));
        } else if (!(selectedSubtitle.getType() == null || selectedSubtitle.getType().isEmpty() || !selectedSubtitle.getType().equals("srt"))) {
            StringBuilder stringBuilder = new StringBuilder();
            new net.lingala.zip4j.ZipFile(SubtitleFileUtils.buildFilePath(subscriber.mainPlayer, stringBuilder, "/subs.zip")).getFileHeaders().forEach(new SubtitleUnzip(file));
        } else {
            Toast.makeText(subscriber.mainPlayer, R.string.cannot_load_subs, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onSubscribe(Disposable b) {
    }

    /**
     * Errors are swallowed, so a failed movie lookup changes nothing on screen.
     */
    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onComplete() {
    }
}
