/*
 * Robolectric tests that drive the player activity through its lifecycle against a local
 * StandInServer. They check how a request is prepared, how resume positions are saved and
 * restored, history rows, subtitle choice and download, the premium gate on episode switches,
 * movie switches, the overlay buttons and teardown. Before each test the server starts and its
 * address goes under AppService.SERVER_PROPERTY, and the secure ANDROID_ID is set to the id the
 * resume observers compare. After each test the server stops and the DataManager singleton is
 * dropped. start() builds a fresh activity per request, and startPaused() waits for the clip to be
 * prepared and then pauses it, so position asserts stay exact.
 */
package com.telnono.ui.player;

import static com.telnono.Hub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.gson.Gson;
import com.telnono.Hub;
import com.telnono.ui.player.activities.EasyPlexMainPlayer;
import com.telnono.ui.player.activities.EmbedActivity;
import com.telnono.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import core.AppService;
import datasync.DataManager;
import dc.AnimeInfo;
import databinding.PlayerUiViewBinding;
import dc.ServerOption;
import df.TrackSelectionDialog;
import ef.PlayerUiView;
import gc.MediaIntentBuilder;
import gc.PlaybackResult;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import le.EpisodeResumeObserver;
import le.ResumeObserver;
import model.ApiResponse;
import nc.VideoSource;
import ne.PlayerState;
import standin.PlayerRoutes;
import standin.StandInServer;
import xb.Anime;
import xb.Movie;
import yb.AnimeDetailsResponse;
import yc.WatchAdClickListener;

@RunWith(RobolectricTestRunner.class)
public class EasyPlexMainPlayerTest {
    /**
     * Every request and video source points at this clip; playPreparesTheRequestAndShowsTheTitle
     * expects its duration to be about 3000 ms.
     */
    static final String CLIP = "https://media.lorsadex.info/player/media/clip.wav";
    StandInServer server;
    ActivityController<EasyPlexMainPlayer> controller;
    EasyPlexMainPlayer player;

    @Before
    public void startServer() throws Exception {
        // RESUME collects the resume bodies the server received, keyed by media id; clearing it
        // keeps one test's saves out of the next.
        PlayerRoutes.RESUME.clear();
        server = StandInServer.create();
        // The address that start() returns is what the app is pointed at; stopServer clears it
        // again so no test reuses a stopped server.
        System.setProperty(AppService.SERVER_PROPERTY, server.start());
        // "device-1" is the id the saved() records match or miss in
        // resumeSeeksOnlyForThisDeviceOrProfileAndRestartsAFinishedItem.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(AppService.SERVER_PROPERTY);
        // The next test's application makes its own, over its own database.
        DataManager.instance = null;
    }

    void login(int profileId, int premium) {
        // Only profileId and premium are set in the parsed response; gate() passes its subscriber
        // flag as premium, and ResumeObserver compares profileId.
        player.authManager.saveLogin(new Gson().fromJson("{\"profileId\":" + profileId + ",\"premium\":" + premium + "}", ApiResponse.class));
    }

    static MediaIntentBuilder movie(String id, String title) {
        // The id fills both of the first two arguments and, prefixed with "tt", one later
        // argument; tests that need an episode or an anime set type and episodeId on the returned
        // builder.
        return MediaIntentBuilder.create(id, id, "Server 1", "0", title, CLIP, null, null, null, null, null, null, null, null,
                null, null, 0, 0, null, "tt" + id, null, 1, 1, "Drama", null, 7.5f, null, null, 0);
    }

    EasyPlexMainPlayer start(MediaIntentBuilder request) {
        // The request travels as the "easyplex_media_key" extra, which the activity reads during
        // setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EasyPlexMainPlayer.class)
                .putExtra("easyplex_media_key", request);
        // setup() runs create, start and resume; each call replaces controller and player, so
        // later lines act on the newest activity.
        controller = Robolectric.buildActivity(EasyPlexMainPlayer.class, intent).setup();
        player = controller.get();
        return player;
    }

    @Test
    public void licenceCheckClosesThePlayerWhileThePreferenceHoldsItsDefault() {
        start(movie("7", "A movie"));
        // Right after setup, with no preference changed, the activity is already finishing.
        assertTrue(player.isFinishing());
    }

    @Test
    public void playPreparesTheRequestAndShowsTheTitle() throws Exception {
        MediaIntentBuilder request = movie("7", "A movie");
        // Adding a subtitle URL is what makes the prepared source a MergingMediaSource instead of
        // a single one.
        request.subtitleUrl = "https://media.lorsadex.info/player/subs/english.srt";
        request.subtitleType = "srt";
        start(request);
        assertTrue(player.mediaModel.mediaSource instanceof MergingMediaSource);
        // The duration stays C.TIME_UNSET until the clip has been prepared, so the title and
        // length are checked only after that.
        await(() -> player.exoPlayer.getDuration() != C.TIME_UNSET);
        assertEquals("A movie", player.binding.titleText.getText().toString());
        assertTrue(player.exoPlayer.getPlayWhenReady());
        assertEquals(3000, player.exoPlayer.getDuration(), 50);
    }

    static <T> T query(Callable<T> query) throws Exception {
        // Runs the DAO call on its own thread and blocks for the result, keeping database work off
        // the test's main thread.
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    static PlaybackResult saved(String id, String device, int position, Integer profile) {
        // The id is used both as the result's id and as its media id; profile is an Integer, so a
        // record with no profile can be built.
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
        // Pausing stops the position from moving on its own, so later seeks and position checks
        // compare exact values.
        player.exoPlayer.setPlayWhenReady(false);
        return player;
    }

    @Test
    public void resumeIsSavedOnStopAndRestoredOnTheNextStart() throws Exception {
        // resumeOffline = 1 lets the stop below write the position to the local history table.
        startPaused(movie("7", "A movie")).settingsManager.getSettings().resumeOffline = 1;
        player.exoPlayer.seekTo(1500);
        controller.pause().stop();
        // The save lands asynchronously, so the row is polled; query's checked exceptions are
        // rethrown unchecked inside the condition.
        await(() -> {
            try {
                return query(() -> DataManager.instance.repository.database.historyDao().getResume("7")) != null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals(1500, query(() -> DataManager.instance.repository.database.historyDao().getResume("7")).getPosition(), 50);

        // A second activity for the same id must seek back to the 1500 ms stored by the first one.
        startPaused(movie("7", "A movie")).restoreServerProgress();
        await(() -> player.exoPlayer.getCurrentPosition() == 1500);
    }

    @Test
    public void resumeSeeksOnlyForThisDeviceOrProfileAndRestartsAFinishedItem() throws Exception {
        MediaIntentBuilder episode = movie("7", "An episode");
        // Type "1" with episodeId "70" makes this an episode, matching the "70" records fed to
        // EpisodeResumeObserver.
        episode.type = "1";
        episode.episodeId = "70";
        startPaused(episode);
        long duration = player.exoPlayer.getDuration();
        EpisodeResumeObserver episodes = new EpisodeResumeObserver(player, 1);
        // Same device: the player seeks to the saved 1200 ms.
        episodes.onChanged(saved("70", "device-1", 1200, 0));
        assertEquals(1200, player.exoPlayer.getCurrentPosition());
        // Another device: the position goes back to 0 even though 1200 was already set.
        episodes.onChanged(saved("70", "another-device", 1200, 0));
        assertEquals(0, player.exoPlayer.getCurrentPosition());
        // A position equal to the duration counts as finished, so playback restarts at 0.
        episodes.onChanged(saved("70", "device-1", (int) duration, 0));
        assertEquals(0, player.exoPlayer.getCurrentPosition());

        ((PlayerState) player.getUiState()).media.mediaId = "7";
        login(3, 0);
        ResumeObserver movies = new ResumeObserver(player, 2);
        // For a movie the profile decides: another device but the logged-in profile 3 seeks to
        // 900.
        movies.onChanged(saved("7", "another-device", 900, 3));
        assertEquals(900, player.exoPlayer.getCurrentPosition());
        // Same device but profile 4 gives 0, the reverse of the episode rule above.
        movies.onChanged(saved("7", "device-1", 900, 4));
        assertEquals(0, player.exoPlayer.getCurrentPosition());
    }

    @Test
    public void aPreviewSavesNoPosition() throws Exception {
        startPaused(movie("7", "A trailer"));
        player.exoPlayer.seekTo(800);
        // The io work starts in the calling thread, so a save's call is running when it returns.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        try {
            ((PlayerState) player.getUiState()).isPreview.set(true);
            player.saveResumePosition();
            // Waits for the api's outstanding work before RESUME is read, so the empty check is
            // not just a slow reply.
            Hub.awaitAnswers(player.apiService.api);
            assertTrue(PlayerRoutes.RESUME.isEmpty());

            ((PlayerState) player.getUiState()).isPreview.set(false);
            player.saveResumePosition();
            Hub.awaitAnswers(player.apiService.api);
            // With the preview flag off, the save for "7" carries the 800 ms seek.
            assertTrue(PlayerRoutes.RESUME.get("7").contains("\"position\":800"));
        } finally {
            // Restoring the default in finally keeps later tests on the normal io scheduler even
            // when an assert fails.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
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
        // Movie "7" is started again here; together with the episode and the anime, the history
        // check expects one row per id.
        player.startPlayback(movie("7", "A movie"));
        player.startPlayback(episode);
        player.startPlayback(anime);
        await(() -> {
            try {
                // Rows are written asynchronously, so the count is polled until all three ids are
                // present.
                return history().size() == 3;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        for (Anime row : history()) {
            // The stored type follows the request: "0" for the movie, "1" for the episode, "anime"
            // for the anime.
            assertEquals(row.id.equals("7") ? "0" : row.id.equals("11") ? "1" : "anime", row.type);
        }
    }

    static List<Anime> history() throws Exception {
        List<Anime> rows = new ArrayList<>();
        // Only the three ids these tests start are kept, so other rows in the history table don't
        // change the count.
        for (Anime row : query(() -> DataManager.instance.repository.database.historyDao().getHistory())) {
            if (row.id.equals("7") || row.id.equals("11") || row.id.equals("12")) {
                rows.add(row);
            }
        }
        return rows;
    }

    void loadSubtitles(String movieId, String provider) throws InterruptedException {
        startPaused(movie(movieId, "A movie"));
        // autoSubtitles must be on before loadSubtitles runs; the provider is either "server" or
        // "Opensubs" in these tests.
        player.settingsManager.getSettings().autoSubtitles = 1;
        player.settingsManager.getSettings().subtitleProvider = provider;
        // The choice is applied asynchronously, so callers wait on currentMediaRequest or on the
        // local file.
        player.loadSubtitles();
    }

    @Test
    public void theSubtitleInThePreferredLanguageIsApplied() throws Exception {
        // Only opening the settings screen stores its default language, which the player matches.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The first fragment of the settings screen holds the "subs_default_lang" list preference.
        ListPreference language = ((PreferenceFragmentCompat) settings.getSupportFragmentManager().getFragments().get(0))
                .findPreference("subs_default_lang");
        // Movie "7" on the server offers an English subtitle, which matches the stored default
        // language.
        loadSubtitles("7", "server");
        await(() -> player.currentMediaRequest != null);
        assertTrue(player.currentMediaRequest.subtitleUrl.endsWith("/player/subs/english.srt"));
        assertEquals("English", ((PlayerState) player.getUiState()).subtitleLabel.value);

        // Français picked on the settings screen: the French one of a German and French list.
        language.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Item 2 in the language list is the French entry.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
        // The dialog stores the choice as it closes, before the next screen starts.
        shadowOf(Looper.getMainLooper()).idle();
        // Movie "8" offers German then French, so the French pick decides which file is used.
        loadSubtitles("8", "server");
        await(() -> player.currentMediaRequest != null);
        assertTrue(player.currentMediaRequest.subtitleUrl.endsWith("/player/subs/french.srt"));
        assertEquals("French", ((PlayerState) player.getUiState()).subtitleLabel.value);
    }

    @Test
    public void withoutAMatchTheFirstSubtitleIsApplied() throws Exception {
        // The settings screen is never opened here, so no language is stored and the first entry
        // of movie "8", German, is used.
        loadSubtitles("8", "server");
        await(() -> player.currentMediaRequest != null);
        assertTrue(player.currentMediaRequest.subtitleUrl.endsWith("/player/subs/german.srt"));
    }

    @Test
    public void aZippedSubtitleIsDownloadedUnzippedAndApplied() throws Exception {
        // Movie "9" on the server has a zipped subtitle that must be fetched, unpacked to a local
        // file and applied.
        loadSubtitles("9", "server");
        File local = le.SubtitleApply.localFile(player);
        await(local::exists);
        assertEquals("The English subtitles will be ready in 5 sec", ShadowToast.getTextOfLatestToast());
        // The apply step is delayed after the toast, so the main looper is advanced before the
        // request is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("srt", player.currentMediaRequest.subtitleType);
        // Once applied, the request points at the local file as srt instead of at the remote
        // archive.
        assertTrue(player.currentMediaRequest.subtitleUrl.startsWith("file:"));
        assertTrue(new String(Files.readAllBytes(local.toPath())).contains("Hello from the zip"));
    }

    static AnimeDetailsResponse season() {
        // Builds two episodes with ids 101 and 102 and numbers 1 and 2, each with one video
        // "Server i", key "key-i" and flag i.
        AnimeDetailsResponse response = new AnimeDetailsResponse();
        response.episodes = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            AnimeInfo episode = new AnimeInfo();
            episode.episodeId = 100 + i;
            episode.episodeNumber = i;
            episode.tmdbId = 55;
            episode.name = "Episode " + i;
            episode.voteAverage = "8.0";
            episode.overview = "";
            episode.seasonId = "5";
            ServerOption video = new ServerOption();
            video.server = "Server " + i;
            video.link = CLIP;
            video.streamKey = "key-" + i;
            video.streamFlag = i;
            // The list is wrapped in an ArrayList because List.of is immutable, and
            // thePremiumGateKeepsItsOrder clears it later.
            episode.videos = new ArrayList<>(List.of(video));
            response.episodes.add(episode);
        }
        // Only episode 1 has a still, so switching to episode 2 shows the fallback from
        // defaultStillPath.
        response.episodes.get(0).stillPath = "https://media.lorsadex.info/still-1.jpg";
        return response;
    }

    /** Runs the in-player episode switch with premium flag p, subscriber flag s and watch-ads flag w. */
    boolean gate(AnimeDetailsResponse response, int p, int s, int w) {
        // Cleared first so the return value tells whether this very call started playback.
        player.currentMediaRequest = null;
        ((PlayerState) player.getUiState()).media.premium = p;
        login(0, s);
        player.settingsManager.getSettings().watchAdsToUnlock = w;
        // Index 1 is the second episode of the given response.
        EasyPlexMainPlayer.startTvEpisode(player, response, 1);
        return player.currentMediaRequest != null;
    }

    @Test
    public void thePremiumGateKeepsItsOrder() throws Exception {
        startPaused(movie("7", "A movie"));
        AnimeDetailsResponse response = season();
        // The six cases show the rule: an episode plays when the user is a subscriber, or when it
        // is neither premium nor ad-locked. For example (1,0,0) is premium without a subscription
        // and is blocked, while (0,1,1) plays despite the ad flag.
        assertTrue(gate(response, 1, 1, 0));
        assertTrue(gate(response, 0, 1, 1));
        assertTrue(gate(response, 0, 0, 0));
        assertFalse(gate(response, 1, 0, 0));
        assertFalse(gate(response, 1, 0, 1));
        assertFalse(gate(response, 0, 0, 1));
        // The unlock dialog's "watch ads to play": the ad stand-in loads no ad, so nothing plays.
        new WatchAdClickListener(player, response, 1, new Dialog(player), 1).onClick(null);
        assertNull(player.currentMediaRequest);
        assertEquals("No ad to show", ShadowToast.getTextOfLatestToast());
        // With no video for episode 2, even a subscriber on a premium item gets nothing played.
        response.episodes.get(1).videos.clear();
        assertFalse(gate(response, 1, 1, 0));
    }

    @Test
    public void anEpisodeSwitchPlaysThatEpisodesStreamWithTheDefaultStillWhenItHasNone() throws Exception {
        // The default still must be set before the switch, because episode 2 carries no still of
        // its own.
        startPaused(movie("7", "A movie")).settingsManager.getSettings().defaultStillPath = "https://media.lorsadex.info/default.jpg";
        MediaIntentBuilder show = movie("40", "A show");
        show.type = "1";
        show.seasonNumber = "1";
        show.premium = 0;
        // Type "1" with season "1" makes the title "S01E" plus the episode number, here "S01E2 :
        // Episode 2".
        player.startPlayback(show);
        EasyPlexMainPlayer.startTvEpisode(player, season(), 1);
        MediaIntentBuilder playing = player.currentMediaRequest;
        assertEquals("S01E2 : Episode 2", playing.title);
        assertEquals("key-2", playing.streamKey);
        assertEquals(2, playing.streamFlag);
        assertEquals("https://media.lorsadex.info/default.jpg", playing.poster);
        // The state's episode id becomes the second episode's 102 (100 + 2).
        assertEquals("102", ((PlayerState) player.getUiState()).getEpisodeId());
        // A full stop-and-resume cycle must bring the switched title back, not the one from the
        // intent.
        controller.pause().stop().start().resume();
        assertEquals("S01E2 : Episode 2", player.binding.titleText.getText().toString());
    }

    static Movie film(int embed) {
        // Movie "8" with two videos from server "S1" in EN and FR, both carrying the given embed
        // flag.
        Movie movie = new Movie();
        movie.id = "8";
        movie.title = "Another movie";
        movie.genres = new ArrayList<>();
        movie.videos = new ArrayList<>();
        for (String lang : new String[] {"EN", "FR"}) {
            VideoSource video = new VideoSource();
            video.server = "S1";
            video.lang = lang;
            video.link = CLIP;
            video.embed = embed;
            movie.videos.add(video);
        }
        return movie;
    }

    @Test
    public void aMovieSwitchOffersTheQualitiesAndOpensAnEmbedInTheWebPage() throws Exception {
        // qualitySelection = 1 makes startMovie show a chooser instead of playing straight away.
        startPaused(movie("7", "A movie")).settingsManager.getSettings().qualitySelection = 1;
        EasyPlexMainPlayer.startMovie(player, film(0));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Entries are labelled server, dash, language, so item 1 is "S1 - FR".
        assertEquals("S1 - FR", choice.getListView().getAdapter().getItem(1));
        shadowOf(choice.getListView()).performItemClick(1);
        assertEquals("Another movie", player.currentMediaRequest.title);

        player.settingsManager.getSettings().qualitySelection = 0;
        // With no chooser and embed = 1, the link opens in EmbedActivity rather than in the
        // player.
        EasyPlexMainPlayer.startMovie(player, film(1));
        Intent embed = shadowOf(player).getNextStartedActivity();
        assertEquals(EmbedActivity.class.getName(), embed.getComponent().getClassName());
        assertEquals(CLIP, embed.getStringExtra("link"));
    }

    @Test
    public void theOverlaysButtonsSkipTheIntroChooseTracksAndSetTheSpeed() throws Exception {
        startPaused(movie("7", "A movie"));
        // The licence check closes the player before createPlayerView builds the overlay: built
        // here as it does.
        PlayerUiViewBinding overlay = new PlayerUiView(player.getBaseContext()).binding;
        overlay.setState((PlayerState) player.getUiState());
        overlay.setPlayer(player);
        // The skip-intro button starts out visible; one click moves the position to about 1000 ms
        // and hides it.
        assertEquals(View.VISIBLE, overlay.skipIntro.getVisibility());
        overlay.skipIntro.performClick();
        assertEquals(1000, player.exoPlayer.getCurrentPosition(), 50);
        assertEquals(View.GONE, overlay.skipIntro.getVisibility());

        overlay.tracks.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The track dialog is the only fragment on the activity, with a single tab of track types
        // for this clip.
        TrackSelectionDialog tracks = (TrackSelectionDialog) player.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, tracks.tabTrackTypes.size());
        ((AlertDialog) tracks.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button dismisses the dialog and removes its fragment.
        assertTrue(player.getSupportFragmentManager().getFragments().isEmpty());

        overlay.speed.performClick();
        // Two item clicks on the latest dialog, first 0 then 4, end with a playback speed of 1.5.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(4);
        assertEquals(1.5f, player.exoPlayer.getPlaybackParameters().speed, 0f);
    }

    @Test
    public void backReleasesTheHelpers() throws Exception {
        startPaused(movie("7", "A movie"));
        // Going back finishes the activity and drops playerBinder and every disposable.
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertNull(player.playerBinder);
        assertEquals(0, player.disposables.size());
    }

    @Test
    public void theSubtitleSearchFindsThePreferredLanguageAndAppliesItsUnzippedFile() throws Exception {
        // The "Opensubs" provider goes through a subtitle search instead of the server's list,
        // then unzips the preferred language.
        loadSubtitles("7", "Opensubs");
        File local = le.SubtitleApply.localFile(player);
        await(local::exists);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("English", ((PlayerState) player.getUiState()).subtitleLabel.value);
        assertTrue(new String(Files.readAllBytes(local.toPath())).contains("Hello from the zip"));
        // The search the player makes finds none for an item it does not know.
        assertTrue(player.apiService.openSubsService.searchMovie("tt8").blockingFirst().isEmpty());
    }
}
