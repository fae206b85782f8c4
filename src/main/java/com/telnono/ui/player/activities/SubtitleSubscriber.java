package com.telnono.ui.player.activities;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.g_2;
import com.google.android.exoplayer2.analytics.s;

import controller.PlayerState;

import di.j_2;

import helpers.SubtitleFileUtils;

import i4.n_2;

import info.lorsadex.yourhash.R;

import java.io.File;
import java.util.List;

import le.s0_2;
import le.t0_2;
import le.u0_2;
import le.v0_2;
import le.w0_2;
import le.x0_2;
import le.y0_2;

import media.Movie;

import playback.MediaIntentBuilder;

import subtitles.SubtitleTrack;

import utils.AppUtils;
import utils.SubtitleDownloadTask;

public final class SubtitleSubscriber implements j_2<Movie> {
    public final EasyPlexMainPlayer mainPlayer;
    public final String targetName;

    public SubtitleSubscriber(EasyPlexMainPlayer mainPlayer, String targetName) {
        this.mainPlayer = mainPlayer;
        this.targetName = targetName;
    }

    @Override
    public final void c(Movie vodResult) {
        if (vodResult.getSubtitles() != null && !vodResult.getSubtitles().isEmpty()) {
            List<SubtitleTrack> list = vodResult.getSubtitles();
            if (list != null && !list.isEmpty()) {
                SubtitleTrack selectedSubtitle = list.stream()
                        .filter(new y0_2(targetName))
                        .findFirst()
                        .orElse(null);

                if (selectedSubtitle != null) {
                    if (selectedSubtitle.getZip() == 1) {
                        String destinationPath = SubtitleFileUtils.buildFilePath(mainPlayer, new StringBuilder(), "/subs.zip");
                        g_2 onDownloadCompleted = new g_2(this, selectedSubtitle, 6);
                        SubtitleDownloadTask downloadTask = new SubtitleDownloadTask(destinationPath, onDownloadCompleted);
                        downloadTask.execute(selectedSubtitle.getUrl());

                        Toast.makeText(mainPlayer, "The " + selectedSubtitle.getLabel() + mainPlayer.getString(R.string.ready_5sec), Toast.LENGTH_LONG).show();
                        mainPlayer.self.hideControls();

                        new Handler(Looper.getMainLooper()).postDelayed(new n_2(this, selectedSubtitle, 2), 4000);
                    } else {
                        mainPlayer.currentMediaRequest = MediaIntentBuilder.create(
                                ((PlayerState) mainPlayer.getPlayerController()).getVideoId(),
                                selectedSubtitle.getLabel(),
                                ((PlayerState) mainPlayer.getPlayerController()).getMediaType(),
                                ((PlayerState) mainPlayer.getPlayerController()).getQuality(),
                                ((PlayerState) mainPlayer.getPlayerController()).getMediaName(),
                                String.valueOf(((PlayerState) mainPlayer.getPlayerController()).getMediaUrl()),
                                String.valueOf(((PlayerState) mainPlayer.getPlayerController()).getMediaCover()),
                                String.valueOf(AppUtils.resolveUri(mainPlayer, Uri.parse(selectedSubtitle.getUrl()))),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                ((PlayerState) mainPlayer.getPlayerController()).getVoteAverage(),
                                ((PlayerState) mainPlayer.getPlayerController()).mediaPoster.c,
                                selectedSubtitle.getType(),
                                ((PlayerState) mainPlayer.getPlayerController()).getPremium(),
                                ((PlayerState) mainPlayer.getPlayerController()).getHls(),
                                ((PlayerState) mainPlayer.getPlayerController()).drmUuid.c,
                                ((PlayerState) mainPlayer.getPlayerController()).drmLicenseUrl.c,
                                ((PlayerState) mainPlayer.getPlayerController()).getDrm(),
                                null,
                                ((PlayerState) mainPlayer.getPlayerController()).mediaBackdrop.c,
                                ((PlayerState) mainPlayer.getPlayerController()).getMediaGenre(),
                                ((PlayerState) mainPlayer.getPlayerController()).getMediaStatus(),
                                ((PlayerState) mainPlayer.getPlayerController()).streamingType.c
                        );

                        mainPlayer.restartPlayback(mainPlayer.currentMediaRequest);
                        ((PlayerState) mainPlayer.getPlayerController()).refreshSubtitles();
                        mainPlayer.self.hideControls();
                        ((PlayerState) mainPlayer.getPlayerController()).setSubtitleName(selectedSubtitle.getLabel());
                    }
                } else {
                    if (list.get(0).getZip() == 1) {
                        String destinationPath = SubtitleFileUtils.buildFilePath(mainPlayer, new StringBuilder(), "/subs.zip");
                        s onDownloadCompleted = new s(this, list);
                        SubtitleDownloadTask downloadTask = new SubtitleDownloadTask(destinationPath, onDownloadCompleted);
                        downloadTask.execute(list.get(0).getUrl());

                        Toast.makeText(mainPlayer, "The " + list.get(0).getLabel() + mainPlayer.getString(R.string.ready_5sec), Toast.LENGTH_LONG).show();
                        mainPlayer.self.hideControls();

                        new Handler(Looper.getMainLooper()).postDelayed(new com.google.android.exoplayer2.audio.a_2(this, list, 5), 4000);
                    } else {
                        mainPlayer.currentMediaRequest = MediaIntentBuilder.create(
                                ((PlayerState) mainPlayer.getPlayerController()).getVideoId(),
                                list.get(0).getLabel(),
                                ((PlayerState) mainPlayer.getPlayerController()).getMediaType(),
                                ((PlayerState) mainPlayer.getPlayerController()).getQuality(),
                                ((PlayerState) mainPlayer.getPlayerController()).getMediaName(),
                                String.valueOf(((PlayerState) mainPlayer.getPlayerController()).getMediaUrl()),
                                String.valueOf(((PlayerState) mainPlayer.getPlayerController()).getMediaCover()),
                                String.valueOf(AppUtils.resolveUri(mainPlayer, Uri.parse(list.get(0).getUrl()))),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                ((PlayerState) mainPlayer.getPlayerController()).getVoteAverage(),
                                ((PlayerState) mainPlayer.getPlayerController()).mediaPoster.c,
                                list.get(0).getType(),
                                ((PlayerState) mainPlayer.getPlayerController()).getPremium(),
                                ((PlayerState) mainPlayer.getPlayerController()).getHls(),
                                ((PlayerState) mainPlayer.getPlayerController()).drmUuid.c,
                                ((PlayerState) mainPlayer.getPlayerController()).drmLicenseUrl.c,
                                ((PlayerState) mainPlayer.getPlayerController()).getDrm(),
                                null,
                                ((PlayerState) mainPlayer.getPlayerController()).mediaBackdrop.c,
                                ((PlayerState) mainPlayer.getPlayerController()).getMediaGenre(),
                                ((PlayerState) mainPlayer.getPlayerController()).getMediaStatus(),
                                ((PlayerState) mainPlayer.getPlayerController()).streamingType.c
                        );

                        mainPlayer.restartPlayback(mainPlayer.currentMediaRequest);
                        ((PlayerState) mainPlayer.getPlayerController()).refreshSubtitles();
                        mainPlayer.self.hideControls();
                        ((PlayerState) mainPlayer.getPlayerController()).setSubtitleName(list.get(0).getLabel());
                    }
                }
            }
        }
    }

    // Runs once the zipped subtitles of the first track have been downloaded.
    public static void handleSubtitleFileDownload(SubtitleSubscriber subscriber, List<SubtitleTrack> list, File file) throws zk.a_2 {
        Log.i("TAG", "file download completed");
        vk.a_2 subtitleZipArchiv = new vk.a_2("subs.zip");
        dl.f_2 zipEntry = subtitleZipArchiv.d(subscriber.mainPlayer.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip");
        if (zipEntry != null) {
            subtitleZipArchiv.i(zipEntry);
        } else if (!(list.get(0).getType() == null || list.get(0).getType().isEmpty() || !list.get(0).getType().equals("vtt"))) {
            StringBuilder stringBuilder = new StringBuilder();
            new vk.a_2(SubtitleFileUtils.buildFilePath(subscriber.mainPlayer, stringBuilder, "/subs.zip")).e().forEach(new w0_2(subscriber, file, 0));
        } else if (!(list.get(0).getType() == null || list.get(0).getType().isEmpty() || !list.get(0).getType().equals("ass"))) {
            StringBuilder stringBuilder = new StringBuilder();
            new vk.a_2(SubtitleFileUtils.buildFilePath(subscriber.mainPlayer, stringBuilder, "/subs.zip")).e().forEach(new u0_2(subscriber, file, 0));
        } else if (!(list.get(0).getType() == null || list.get(0).getType().isEmpty() || !list.get(0).getType().equals("srt"))) {
            StringBuilder stringBuilder = new StringBuilder();
            new vk.a_2(SubtitleFileUtils.buildFilePath(subscriber.mainPlayer, stringBuilder, "/subs.zip")).e().forEach(new v0_2(subscriber, file, 0));
        } else {
            Toast.makeText(subscriber.mainPlayer, R.string.cannot_load_subs, Toast.LENGTH_SHORT).show();
        }
    }

    // Runs once the zipped subtitles of the selected track have been downloaded.
    public static void handleSingleSubtitleDownload(SubtitleSubscriber subscriber, SubtitleTrack selectedSubtitle, File file) throws zk.a_2 {
        Log.i("TAG", "file download completed");
        vk.a_2 subtitleZipArchiv = new vk.a_2("subs.zip");
        dl.f_2 zipEntry = subtitleZipArchiv.d(subscriber.mainPlayer.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip");
        if (zipEntry != null) {
            subtitleZipArchiv.i(zipEntry);
        } else if (!(selectedSubtitle.getType() == null || selectedSubtitle.getType().isEmpty() || !selectedSubtitle.getType().equals("vtt"))) {
            StringBuilder stringBuilder = new StringBuilder();
            new vk.a_2(SubtitleFileUtils.buildFilePath(subscriber.mainPlayer, stringBuilder, "/subs.zip")).e().forEach(new x0_2(subscriber, file));
        } else if (!(selectedSubtitle.getType() == null || selectedSubtitle.getType().isEmpty() || !selectedSubtitle.getType().equals("ass"))) {
            StringBuilder stringBuilder = new StringBuilder();
            new vk.a_2(SubtitleFileUtils.buildFilePath(subscriber.mainPlayer, stringBuilder, "/subs.zip")).e().forEach(new s0_2(subscriber, file, 0));
        } else if (!(selectedSubtitle.getType() == null || selectedSubtitle.getType().isEmpty() || !selectedSubtitle.getType().equals("srt"))) {
            StringBuilder stringBuilder = new StringBuilder();
            new vk.a_2(SubtitleFileUtils.buildFilePath(subscriber.mainPlayer, stringBuilder, "/subs.zip")).e().forEach(new t0_2(subscriber, file, 0));
        } else {
            Toast.makeText(subscriber.mainPlayer, R.string.cannot_load_subs, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void b(ei.b_2 b) {
    }

    @Override
    public final void a(Throwable e) {
    }

    @Override
    public final void onComplete() {
    }
}
