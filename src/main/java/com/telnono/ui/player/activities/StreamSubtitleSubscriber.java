package com.telnono.ui.player.activities;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.android.exoplayer2.analytics.v_2;

import controller.PlayerState;

import di.j_2;

import helpers.SubtitleFileUtils;

import info.lorsadex.yourhash.R;

import java.io.File;
import java.util.List;

import le.a1_2;
import le.b1_2;
import le.c1_2;
import le.d1;

import playback.MediaIntentBuilder;

import streaming.ServerOption;

import subtitles.SubtitleTrack;

import utils.AppUtils;
import utils.SubtitleDownloadTask;

public final class StreamSubtitleSubscriber implements j_2<ServerOption> {
    public final EasyPlexMainPlayer mainPlayer;
    public final String targetName;

    public StreamSubtitleSubscriber(EasyPlexMainPlayer mainPlayer, String targetName) {
        this.mainPlayer = mainPlayer;
        this.targetName = targetName;
    }

    @Override
    public final void c(ServerOption serverOption) {
        List<SubtitleTrack> subtitleTracks = serverOption.getSubtitles();
        if (subtitleTracks != null && !subtitleTracks.isEmpty()) {
            SubtitleTrack selectedSubtitle = subtitleTracks.stream()
                    .filter(new d1(targetName))
                    .findFirst()
                    .orElse(null);

            if (selectedSubtitle != null) {
                if (selectedSubtitle.getZip() == 1) {
                    String destinationPath = SubtitleFileUtils.buildFilePath(mainPlayer, new StringBuilder(), "/subs.zip");
                    v_2 onDownloadCompleted = new v_2(this, selectedSubtitle, 3);
                    new SubtitleDownloadTask(destinationPath, onDownloadCompleted).execute(selectedSubtitle.getUrl());

                    Toast.makeText(mainPlayer, "The " + selectedSubtitle.getLabel() + mainPlayer.getString(R.string.ready_5sec), Toast.LENGTH_LONG).show();
                    mainPlayer.self.hideControls();

                    new Handler(Looper.getMainLooper()).postDelayed(new r3.c_2(this, selectedSubtitle, 3), 4000);
                } else {
                    mainPlayer.currentMediaRequest = MediaIntentBuilder.create(
                            ((PlayerState) mainPlayer.getPlayerController()).getVideoId(),
                            ((PlayerState) mainPlayer.getPlayerController()).getSubtitleName(),
                            ((PlayerState) mainPlayer.getPlayerController()).getMediaType(),
                            ((PlayerState) mainPlayer.getPlayerController()).getQuality(),
                            ((PlayerState) mainPlayer.getPlayerController()).getMediaName(),
                            String.valueOf(((PlayerState) mainPlayer.getPlayerController()).getMediaUrl()),
                            String.valueOf(((PlayerState) mainPlayer.getPlayerController()).getMediaCover()),
                            String.valueOf(AppUtils.resolveUri(mainPlayer, Uri.parse(selectedSubtitle.getUrl()))),
                            Integer.parseInt(((PlayerState) mainPlayer.getPlayerController()).getEpisodeNumber()),
                            ((PlayerState) mainPlayer.getPlayerController()).getSerieId(),
                            ((PlayerState) mainPlayer.getPlayerController()).getSeasonId(),
                            ((PlayerState) mainPlayer.getPlayerController()).getEpisodeName(),
                            ((PlayerState) mainPlayer.getPlayerController()).getSeasonNumber(),
                            ((PlayerState) mainPlayer.getPlayerController()).getEpisodeTmdb(),
                            ((PlayerState) mainPlayer.getPlayerController()).episodeId.c,
                            ((PlayerState) mainPlayer.getPlayerController()).getSeasonId(),
                            ((PlayerState) mainPlayer.getPlayerController()).getVoteAverage(),
                            ((PlayerState) mainPlayer.getPlayerController()).mediaPoster.c,
                            selectedSubtitle.getType(),
                            ((PlayerState) mainPlayer.getPlayerController()).getPremium(),
                            ((PlayerState) mainPlayer.getPlayerController()).getHls(),
                            ((PlayerState) mainPlayer.getPlayerController()).drmUuid.c,
                            ((PlayerState) mainPlayer.getPlayerController()).drmLicenseUrl.c,
                            ((PlayerState) mainPlayer.getPlayerController()).getDrm(),
                            ((PlayerState) mainPlayer.getPlayerController()).getEpisodeImage(),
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
                mainPlayer.currentMediaRequest = MediaIntentBuilder.create(
                        ((PlayerState) mainPlayer.getPlayerController()).getVideoId(),
                        ((PlayerState) mainPlayer.getPlayerController()).getSubtitleName(),
                        ((PlayerState) mainPlayer.getPlayerController()).getMediaType(),
                        ((PlayerState) mainPlayer.getPlayerController()).getQuality(),
                        ((PlayerState) mainPlayer.getPlayerController()).getMediaName(),
                        String.valueOf(((PlayerState) mainPlayer.getPlayerController()).getMediaUrl()),
                        String.valueOf(((PlayerState) mainPlayer.getPlayerController()).getMediaCover()),
                        String.valueOf(AppUtils.resolveUri(mainPlayer, Uri.parse(subtitleTracks.get(0).getUrl()))),
                        Integer.parseInt(((PlayerState) mainPlayer.getPlayerController()).getEpisodeNumber()),
                        ((PlayerState) mainPlayer.getPlayerController()).getSerieId(),
                        ((PlayerState) mainPlayer.getPlayerController()).getSeasonId(),
                        ((PlayerState) mainPlayer.getPlayerController()).getEpisodeName(),
                        ((PlayerState) mainPlayer.getPlayerController()).getSeasonNumber(),
                        ((PlayerState) mainPlayer.getPlayerController()).getEpisodeTmdb(),
                        ((PlayerState) mainPlayer.getPlayerController()).episodeId.c,
                        ((PlayerState) mainPlayer.getPlayerController()).getSeasonId(),
                        ((PlayerState) mainPlayer.getPlayerController()).getVoteAverage(),
                        ((PlayerState) mainPlayer.getPlayerController()).mediaPoster.c,
                        subtitleTracks.get(0).getType(),
                        ((PlayerState) mainPlayer.getPlayerController()).getPremium(),
                        ((PlayerState) mainPlayer.getPlayerController()).getHls(),
                        ((PlayerState) mainPlayer.getPlayerController()).drmUuid.c,
                        ((PlayerState) mainPlayer.getPlayerController()).drmLicenseUrl.c,
                        ((PlayerState) mainPlayer.getPlayerController()).getDrm(),
                        ((PlayerState) mainPlayer.getPlayerController()).getEpisodeImage(),
                        ((PlayerState) mainPlayer.getPlayerController()).mediaBackdrop.c,
                        ((PlayerState) mainPlayer.getPlayerController()).getMediaGenre(),
                        ((PlayerState) mainPlayer.getPlayerController()).getMediaStatus(),
                        ((PlayerState) mainPlayer.getPlayerController()).streamingType.c
                );

                mainPlayer.restartPlayback(mainPlayer.currentMediaRequest);
                ((PlayerState) mainPlayer.getPlayerController()).refreshSubtitles();
                mainPlayer.self.hideControls();
                ((PlayerState) mainPlayer.getPlayerController()).setSubtitleName(subtitleTracks.get(0).getLabel());
            }
        }
    }

    @Override
    public final void b(ei.b_2 b) {
    }

    // Runs once the zipped subtitles of the selected track have been downloaded.
    public static void handleStreamSubtitleFile(StreamSubtitleSubscriber subscriber, SubtitleTrack selectedSubtitle, File file) throws zk.a_2 {
        Log.i("TAG", "file download completed");
        vk.a_2 subtitleZipArchiv = new vk.a_2("subs.zip");
        dl.f_2 zipEntry = subtitleZipArchiv.d(subscriber.mainPlayer.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip");
        if (zipEntry != null) {
            subtitleZipArchiv.i(zipEntry);
        } else if (!(selectedSubtitle.getType() == null || selectedSubtitle.getType().isEmpty() || !selectedSubtitle.getType().equals("vtt"))) {
            StringBuilder stringBuilder = new StringBuilder();
            new vk.a_2(SubtitleFileUtils.buildFilePath(subscriber.mainPlayer, stringBuilder, "/subs.zip")).e().forEach(new a1_2(subscriber, file));
        } else if (!(selectedSubtitle.getType() == null || selectedSubtitle.getType().isEmpty() || !selectedSubtitle.getType().equals("ass"))) {
            StringBuilder stringBuilder = new StringBuilder();
            new vk.a_2(SubtitleFileUtils.buildFilePath(subscriber.mainPlayer, stringBuilder, "/subs.zip")).e().forEach(new b1_2(subscriber, file));
        } else if (!(selectedSubtitle.getType() == null || selectedSubtitle.getType().isEmpty() || !selectedSubtitle.getType().equals("srt"))) {
            StringBuilder stringBuilder = new StringBuilder();
            new vk.a_2(SubtitleFileUtils.buildFilePath(subscriber.mainPlayer, stringBuilder, "/subs.zip")).e().forEach(new c1_2(subscriber, file));
        } else {
            Toast.makeText(subscriber.mainPlayer, R.string.cannot_load_subs, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void a(Throwable e) {

    }

    @Override
    public final void onComplete() {

    }
}
