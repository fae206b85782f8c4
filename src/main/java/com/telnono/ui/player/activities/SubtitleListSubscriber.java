/*
 * Chooses a subtitle track from a ServerOption and leaves its application to delayed main-thread
 * tasks instead of restarting playback itself. onNext takes the first track SubtitleLanguageFilter
 * accepts for targetName. A zipped track is downloaded to subs.zip and passed to
 * UnzippedSubtitleTask after 4000 ms, and a plain track goes to ApplySubtitle after 200 ms. With
 * no match, the whole list goes to EpisodeFirstSubtitleTask after 2000 ms. handleSubtitleFile
 * handles the downloaded archive, while errors and completion are ignored.
 */
package com.telnono.ui.player.activities;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SubtitleListUnzip;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import helpers.SubtitleFileUtils;

import i4.UnzippedSubtitleTask;

import i4.EpisodeFirstSubtitleTask;

import info.lorsadex.yourhash.R;

import java.io.File;
import java.util.List;

import le.SubtitleUnzip;
import le.SubtitleLanguageFilter;

import streaming.ServerOption;

import subtitles.SubtitleTrack;

import utils.SubtitleDownloadTask;

public final class SubtitleListSubscriber implements Observer<ServerOption> {
    /**
     * Player used for toasts, control hiding and the external-files path, and passed on to every
     * scheduled task.
     */
    public final EasyPlexMainPlayer mainPlayer;
    /**
     * Key given to SubtitleLanguageFilter to pick the track.
     */
    public final String targetName;

    public SubtitleListSubscriber(EasyPlexMainPlayer mainPlayer, String targetName) {
        this.mainPlayer = mainPlayer;
        this.targetName = targetName;
    }

    @Override
    public final void onNext(ServerOption serverOption) {
        List<SubtitleTrack> subtitleTracks = serverOption.getSubtitles();
        // When the server option carries no tracks, nothing is downloaded or scheduled.
        if (subtitleTracks != null && !subtitleTracks.isEmpty()) {
            SubtitleTrack selectedSubtitle = subtitleTracks.stream()
                    .filter(new SubtitleLanguageFilter(targetName))
                    .findFirst()
                    .orElse(null);

            if (selectedSubtitle != null) {
                if (selectedSubtitle.getZip() == 1) {
                    String destinationPath = SubtitleFileUtils.buildFilePath(mainPlayer, new StringBuilder(), "/subs.zip");
                    // The completion object receives this subscriber and the selected track.
                    SubtitleListUnzip onDownloadCompleted = new SubtitleListUnzip(this, selectedSubtitle, 4);
                    SubtitleDownloadTask downloadTask = new SubtitleDownloadTask(destinationPath, onDownloadCompleted);
                    downloadTask.execute(selectedSubtitle.getUrl());

                    Toast.makeText(mainPlayer, "The " + selectedSubtitle.getLabel() + mainPlayer.getString(R.string.ready_5sec), Toast.LENGTH_LONG).show();
                    mainPlayer.hideControls();

                    // As in the other zipped paths, this task fires a fixed 4000 ms after posting,
                    // following the toast and the hidden controls.
                    new Handler(Looper.getMainLooper()).postDelayed(new UnzippedSubtitleTask(mainPlayer, selectedSubtitle), 4000);
                } else {
                    // Plain tracks skip the download, and their task runs after only 200 ms.
                    new Handler(Looper.getMainLooper()).postDelayed(new com.google.android.exoplayer2.audio.ApplySubtitle(this, selectedSubtitle, 6), 200);
                }
            } else {
                // With no language match, the task gets the full list rather than a single track
                // and runs after 2000 ms.
                new Handler(Looper.getMainLooper()).postDelayed(new EpisodeFirstSubtitleTask(this, subtitleTracks), 2000);
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable b) {

    }

    // Runs once the zipped subtitles of the selected track have been downloaded.
    public static void handleSubtitleFile(SubtitleListSubscriber subscriber, SubtitleTrack selectedSubtitle, File file) throws net.lingala.zip4j.exception.ZipException {

        Log.i("TAG", "file download completed");
        // The archive handling matches the other subscribers: an entry named by the full external
        // path is removed; otherwise, the track type decides whether the archive is extracted.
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
        }
        else {
            // A null, empty or unlisted type such as ssa only shows cannot_load_subs.
            Toast.makeText(subscriber.mainPlayer, R.string.cannot_load_subs, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Errors are swallowed, so a failed server lookup leaves playback unchanged.
     */
    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onComplete() {
    }
}
