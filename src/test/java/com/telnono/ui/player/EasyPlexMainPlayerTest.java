package com.telnono.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.exoplayer2.C;
import com.telnono.ui.player.activities.EasyPlexMainPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.telnono.ui.player.activities.EmbedActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import core.AppService;
import dc.AnimeInfo;
import dc.ServerOption;
import datasync.DataManager;
import df.TrackSelectionDialog;
import gc.PlaybackResult;
import info.lorsadex.yourhash.R;
import le.EpisodeResumeObserver;
import le.ResumeObserver;
import nc.VideoSource;
import standin.PlayerRoutes;
import xb.Anime;
import xb.Movie;
import yb.AnimeDetailsResponse;
import gc.MediaIntentBuilder;
import ne.PlayerState;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EasyPlexMainPlayerTest {
    static final String CLIP = "https://media.lorsadex.info/player/media/clip.wav";
    StandInServer server;
    ActivityController<EasyPlexMainPlayer> controller;
    EasyPlexMainPlayer player;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.create();
        System.setProperty(AppService.SERVER_PROPERTY, server.start());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(AppService.SERVER_PROPERTY);
    }

    static MediaIntentBuilder movie(String id, String title) {
        return MediaIntentBuilder.create(id, id, "Server 1", "0", title, CLIP, null, null, null, null, null, null, null, null,
                null, null, 0, 0, null, "tt" + id, null, 1, 1, "Drama", null, 7.5f, null, null, 0);
    }

    EasyPlexMainPlayer start(MediaIntentBuilder request) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EasyPlexMainPlayer.class)
                .putExtra("easyplex_media_key", request);
        controller = Robolectric.buildActivity(EasyPlexMainPlayer.class, intent).setup();
        player = controller.get();
        return player;
    }

    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void licenceCheckClosesThePlayerWhileThePreferenceHoldsItsDefault() {
        start(movie("7", "A movie"));
        assertTrue(player.isFinishing());
    }

    @Test
    public void playPreparesTheRequestShowsTheTitleAndSkipsTheIntro() throws Exception {
        start(movie("7", "A movie"));
        await(() -> player.exoPlayer.getDuration() != C.TIME_UNSET);
        assertEquals("A movie", player.binding.titleText.getText().toString());
        assertTrue(player.exoPlayer.getPlayWhenReady());
        assertEquals(3000, player.exoPlayer.getDuration(), 50);
        assertTrue(((PlayerState) player.getUiState()).skipIntroVisible.c);
        player.seekForward();
        assertEquals(1000, player.exoPlayer.getCurrentPosition(), 50);
    }

    static <T> T query(Callable<T> query) throws Exception {
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    static PlaybackResult saved(String id, String device, int position, Integer profile) {
        PlaybackResult result = new PlaybackResult(id);
        result.setMediaId(id);
        result.setDeviceId(device);
        result.setPosition(position);
        result.setProfileId(profile);
        return result;
    }

    EasyPlexMainPlayer startPaused(MediaIntentBuilder request) throws InterruptedException {
        start(request);
        await(() -> player.exoPlayer.getDuration() != C.TIME_UNSET);
        player.exoPlayer.setPlayWhenReady(false);
        return player;
    }

    @Test
    public void resumeIsSavedOnStopAndRestoredOnTheNextStart() throws Exception {
        startPaused(movie("7", "A movie")).settingsManager.getSettings().resumeOffline = 1;
        player.exoPlayer.seekTo(1500);
        controller.pause().stop();
        await(() -> {
            try {
                return query(() -> DataManager.instance.repository.database.historyDao().getResume("7")) != null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals(1500, query(() -> DataManager.instance.repository.database.historyDao().getResume("7")).getPosition(), 50);

        startPaused(movie("7", "A movie")).restoreServerProgress();
        await(() -> player.exoPlayer.getCurrentPosition() == 1500);
    }

    @Test
    public void resumeSeeksOnlyForThisDeviceOrProfileAndRestartsAFinishedItem() throws Exception {
        MediaIntentBuilder episode = movie("7", "An episode");
        episode.type = "1";
        episode.episodeId = "70";
        startPaused(episode);
        long duration = player.exoPlayer.getDuration();
        EpisodeResumeObserver episodes = new EpisodeResumeObserver(player, 1);
        episodes.onChanged(saved("70", "device-1", 1200, 0));
        assertEquals(1200, player.exoPlayer.getCurrentPosition());
        episodes.onChanged(saved("70", "another-device", 1200, 0));
        assertEquals(0, player.exoPlayer.getCurrentPosition());
        episodes.onChanged(saved("70", "device-1", (int) duration, 0));
        assertEquals(0, player.exoPlayer.getCurrentPosition());

        player.setIntent(player.getIntent());
        ((PlayerState) player.getUiState()).media.mediaId = "7";
        player.authManager.getUserData().profileId = 3;
        ResumeObserver movies = new ResumeObserver(player, 2);
        movies.onChanged(saved("7", "another-device", 900, 3));
        assertEquals(900, player.exoPlayer.getCurrentPosition());
        movies.onChanged(saved("7", "device-1", 900, 4));
        assertEquals(0, player.exoPlayer.getCurrentPosition());
    }

    @Test
    public void aPreviewSavesNoPosition() throws Exception {
        startPaused(movie("7", "A trailer"));
        player.exoPlayer.seekTo(800);
        ((PlayerState) player.getUiState()).isPreview.k(true);
        player.saveResumePosition();
        Thread.sleep(300);
        assertTrue(PlayerRoutes.RESUME.isEmpty());

        ((PlayerState) player.getUiState()).isPreview.k(false);
        player.saveResumePosition();
        await(() -> PlayerRoutes.RESUME.containsKey("7"));
        assertTrue(PlayerRoutes.RESUME.get("7").contains("\"position\":800"));
    }

    @Test
    public void startingAMovieAnEpisodeOrAnAnimeWritesItsHistoryRow() throws Exception {
        startPaused(movie("7", "A movie"));
        MediaIntentBuilder episode = movie("11", "S01E2 : Pilot");
        episode.type = "1";
        episode.episodeId = "110";
        episode.episodeName = "Pilot";
        MediaIntentBuilder anime = movie("12", "S01E1 : Start");
        anime.type = "anime";
        anime.episodeId = "120";
        player.startPlayback(movie("7", "A movie"));
        player.startPlayback(episode);
        player.startPlayback(anime);
        await(() -> {
            try {
                return query(() -> DataManager.instance.repository.database.historyDao().getHistory()).size() == 3;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        List<Anime> rows = query(() -> DataManager.instance.repository.database.historyDao().getHistory());
        for (Anime row : rows) {
            assertEquals(row.id.equals("7") ? "0" : row.id.equals("11") ? "1" : "anime", row.type);
        }
    }

    void loadSubtitles(String movieId) throws InterruptedException {
        startPaused(movie(movieId, "A movie"));
        player.settingsManager.getSettings().autoSubtitles = 1;
        player.settingsManager.getSettings().subtitleProvider = "server";
        player.loadSubtitles();
    }

    @Test
    public void theSubtitleInThePreferredLanguageIsApplied() throws Exception {
        loadSubtitles("7");
        await(() -> player.currentMediaRequest != null);
        assertTrue(player.currentMediaRequest.subtitleUrl.endsWith("/player/subs/english.srt"));
        assertEquals("English", ((PlayerState) player.getUiState()).subtitleLabel.c);
    }

    @Test
    public void withoutAMatchTheFirstSubtitleIsApplied() throws Exception {
        loadSubtitles("8");
        await(() -> player.currentMediaRequest != null);
        assertTrue(player.currentMediaRequest.subtitleUrl.endsWith("/player/subs/french.srt"));
    }

    @Test
    public void aZippedSubtitleIsDownloadedUnzippedAndApplied() throws Exception {
        loadSubtitles("9");
        File local = le.SubtitleApply.localFile(player);
        await(local::exists);
        assertEquals("The English subtitles will be ready in 5 sec", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("srt", player.currentMediaRequest.subtitleType);
        assertTrue(player.currentMediaRequest.subtitleUrl.startsWith("file:"));
        assertTrue(new String(Files.readAllBytes(local.toPath())).contains("Hello from the zip"));
    }
}
