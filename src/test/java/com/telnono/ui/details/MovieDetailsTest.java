/*
 * Covers the movie details screen under Robolectric: filling from the server, the play paths into
 * the in-app player, the embed page or outside players, the YouTube quality list, the premium and
 * watch-ads gate, the back key after a deep link, the root check, and late config answers. The
 * static helpers store, push, open and history are shared with the other details tests in this
 * package. Every test first calls store, because the screens read server_settings and login from
 * the default shared preferences as they start. Each test runs against its own server, whose
 * address goes out through a system property, and teardown drops the DataManager singleton.
 */
package com.telnono.ui.details;

import static com.telnono.Hub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import com.telnono.ui.base.BaseActivity;
import com.telnono.ui.moviedetails.MovieDetailsActivity;
import com.telnono.ui.player.activities.EasyPlexMainPlayer;
import com.telnono.ui.player.activities.EmbedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Executors;

import core.AppService;
import datasync.DataManager;
import gc.MediaIntentBuilder;
import info.lorsadex.yourhash.R;
import standin.StandInServer;
import xb.Anime;
import xb.Movie;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailsTest {
    StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.create();
        System.setProperty(AppService.SERVER_PROPERTY, server.start());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(AppService.SERVER_PROPERTY);
        DataManager.instance = null;
    }

    /** Server settings and the session as the app stores them. */
    static void store(String settings, String login) {
        // commit, not apply, so the values are written before the activity that reads them is
        // built; both values are raw JSON, and "{}" leaves every flag at its default.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server_settings", settings).putString("login", login).commit();
    }

    /** The screen as a push opens it: a movie that carries only its tmdb id. */
    static MovieDetailsActivity open(Intent intent) throws InterruptedException {
        MovieDetailsActivity activity = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup().get();
        // The screen counts as loaded only when the content is visible, cast and related are
        // filled and the streams loader is gone, because these come from separate requests that
        // can finish in any order.
        await(() -> activity.binding.contentLayout.getVisibility() == View.VISIBLE
                && activity.binding.cast.length() > 0 && activity.binding.related.length() > 0
                && activity.binding.streamsLoader.getVisibility() == View.GONE);
        return activity;
    }

    /**
     * Builds the intent a push sends: a Movie holding only its tmdb id under the movie extra, so
     * the screen has to fetch everything else.
     */
    static Intent push(String id) {
        Movie movie = new Movie();
        movie.setTmdbId(id);
        return new Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity.class).putExtra("movie", movie);
    }

    @Test
    public void theMovieFillsTheScreenAndPlayInTheAppStartsThePlayerAndStoresTheRecord() throws Exception {
        // downloads_enabled and separate_downloads make the download button open the downloads
        // dialog checked below; login id 3 becomes the user id on the history row.
        store("{\"api_key\":\"standin-key\",\"downloads_enabled\":1,\"separate_downloads\":1}", "{\"id\":3,\"premium\":0}");
        MovieDetailsActivity activity = open(push("5"));
        assertEquals("The Lighthouse Keeper", activity.binding.title.getText().toString());
        assertEquals("2019", activity.binding.releaseYear.getText().toString());
        assertEquals("Drama, Mystery", activity.binding.genres.getText().toString());
        assertEquals("7.4", activity.binding.rating.getText().toString());
        assertEquals("Ada Brook, Tom Vale", activity.binding.cast.getText().toString());
        assertEquals("Northern Lights, A movie", activity.binding.related.getText().toString());
        // These are the three rows that the play dialog lists in the quality tests below.
        assertEquals(3, activity.movie.getVideos().size());
        // The licence preference holds its default: the screen closes its task once filled.
        assertTrue(activity.isFinishing());

        // quality_selection is off here, so the tap starts the player at once with the movie's
        // stream and its subtitle.
        activity.binding.playButton.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EasyPlexMainPlayer.class.getName(), started.getComponent().getClassName());
        MediaIntentBuilder request = (MediaIntentBuilder) started.getSerializableExtra("easyplex_media_key");
        assertEquals("The Lighthouse Keeper", request.title);
        assertEquals("https://media.lorsadex.info/player/subs/english.srt", request.subtitleUrl);
        // The history row is written off the main thread, so the test polls for movie 5 with
        // downloadType "0" and user 3 from the stored login.
        await(() -> history().stream().anyMatch(row -> "5".equals(row.id) && "0".equals(row.downloadType) && row.userId == 3));

        activity.binding.downloadButton.performClick();
        Dialog downloads = ShadowDialog.getLatestDialog();
        assertEquals("The Lighthouse Keeper", ((android.widget.TextView) downloads.findViewById(R.id.movietitle)).getText().toString());
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) downloads.findViewById(R.id.rv_movies_genres)).getAdapter().getItemCount());
    }

    /**
     * The history query runs on a separate single-thread executor and the test blocks on its
     * result; any failure becomes an AssertionError so it fails the test instead of being
     * swallowed.
     */
    static java.util.List<Anime> history() {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> DataManager.instance.repository.database.historyDao().getHistory()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void playGoesToTheQualityDialogTheEmbedPageOrTheExternalPlayers() throws Exception {
        // quality_selection makes play list the served videos; external_players adds a player
        // chooser once a direct stream is picked.
        store("{\"quality_selection\":1,\"external_players\":1}", "{}");
        MovieDetailsActivity activity = open(push("5"));
        activity.binding.playButton.performClick();
        androidx.appcompat.app.AlertDialog qualities = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is the embed link, so EmbedActivity starts with the movie's embed page.
        shadowOf(qualities.getListView()).performItemClick(1);
        Intent embed = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmbedActivity.class.getName(), embed.getComponent().getClassName());
        assertEquals("https://media.lorsadex.info/embed/5", embed.getStringExtra("link"));

        shadowOf(qualities.getListView()).performItemClick(0);
        // Item 0 is a direct stream; the vlc choice starts an intent aimed at that player's
        // package, with the stream address as its data.
        ShadowDialog.getLatestDialog().findViewById(R.id.vlc).performClick();
        Intent vlc = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.videolan.vlc", vlc.getPackage());
        assertEquals(Uri.parse("https://media.lorsadex.info/player/media/clip.wav"), vlc.getData());

        // No such player installed: nothing starts, and the screen stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(qualities.getListView()).performItemClick(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.mxPlayer).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aYoutubeVideoOffersTheServedQualitiesAndPlaysTheChosenStream() throws Exception {
        store("{\"quality_selection\":1}", "{}");
        MovieDetailsActivity activity = open(push("5"));
        activity.binding.playButton.performClick();
        Dialog videos = ShadowDialog.getLatestDialog();
        // Item 2 is the YouTube video; its qualities are fetched before a second dialog opens, so
        // the test waits until the latest dialog is a different one.
        shadowOf(((androidx.appcompat.app.AlertDialog) videos).getListView()).performItemClick(2);
        await(() -> ShadowDialog.getLatestDialog() != videos);
        android.widget.ListView qualities = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, qualities.getCount());
        // The second dialog lists two qualities; choosing 720p at index 1 plays the address the
        // server gave for that quality.
        assertEquals("720p", qualities.getItemAtPosition(1).toString());
        shadowOf(qualities).performItemClick(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EasyPlexMainPlayer.class.getName(), started.getComponent().getClassName());
        assertEquals("https://media.lorsadex.info/player/media/clip.wav?itag=22",
                ((MediaIntentBuilder) started.getSerializableExtra("easyplex_media_key")).url);
    }

    @Test
    public void thePremiumAndWatchAdsGate() throws Exception {
        // Watch ads on, a free movie, no subscription: the subscribe dialog; the ad never loads.
        store("{\"watch_ads_to_unlock\":1}", "{\"premium\":0}");
        MovieDetailsActivity activity = open(push("5"));
        activity.binding.playButton.performClick();
        // With no subscription and watch_ads_to_unlock on, the tap opens the subscribe dialog; its
        // watch-ads view asks for the rewarded ad, which never loads here, so only a toast shows.
        Dialog subscribe = ShadowDialog.getLatestDialog();
        subscribe.findViewById(R.id.view_watch_ads_to_play).performClick();
        assertEquals("The rewarded ad wasn't ready yet", ShadowToast.getTextOfLatestToast());
        // Go pro opens a further alert dialog and still starts nothing.
        subscribe.findViewById(R.id.text_view_go_pro).performClick();
        assertTrue(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // A premium movie plays for a subscriber only.
        activity.movie.premium = 1;
        // Marking the loaded movie premium and saving a premium login through the screen's
        // authManager changes the gate without a reload; an empty ApiResponse then removes the
        // subscription, and play starts nothing.
        activity.authManager.saveLogin(new com.google.gson.Gson().fromJson("{\"premium\":1}", model.ApiResponse.class));
        activity.binding.playButton.performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        activity.authManager.saveLogin(new model.ApiResponse());
        activity.binding.playButton.performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backFromADeepLinkOpensTheHubAndTheDeviceChecksCloseTheScreen() throws Exception {
        // root_detection_enabled turns on the device check used by the second screen below.
        store("{\"root_detection_enabled\":1}", "{}");
        // A VIEW intent on a web link, as a deep link arrives, instead of a push extra; open still
        // waits for the screen to fill from it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://lorsadex.info/movies/5"),
                RuntimeEnvironment.getApplication(), MovieDetailsActivity.class);
        MovieDetailsActivity activity = open(link);
        // Down then up makes a full back press; after a deep link it starts BaseActivity instead
        // of only closing.
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals(BaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Installing a package the root check looks for makes the next screen finish at once and
        // show the root_warning toast.
        android.content.pm.PackageInfo root = new android.content.pm.PackageInfo();
        root.packageName = "com.topjohnwu.magisk";
        root.applicationInfo = new android.content.pm.ApplicationInfo();
        root.applicationInfo.packageName = root.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(root);
        MovieDetailsActivity rooted = Robolectric.buildActivity(MovieDetailsActivity.class, push("5")).setup().get();
        assertTrue(rooted.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.root_warning), ShadowToast.getTextOfLatestToast());
    }

    /** Movie, series and anime screens: the config's answer after the screen closed changes nothing. */
    @Test
    public void aConfigAnswerAfterTheScreenClosedIsLeftAlone() throws Exception {
        store("{}", "{}");
        // The config answer carries these two entries for the whole loop; the finally block clears
        // them so later tests get the default config.
        standin.ApiRoutes.config.put("Esconder", true);
        standin.ApiRoutes.config.put("Version", 2.8);
        try {
            for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(MovieDetailsActivity.class,
                    com.telnono.ui.seriedetails.SerieDetailsActivity.class, com.telnono.ui.animes.AnimeDetailsActivity.class)) {
                java.util.List<Runnable> held = new java.util.ArrayList<>();
                // Background work is held in a list instead of running, so each screen can pause,
                // stop and be destroyed before its config answer is handled.
                org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(held::add);
                Robolectric.buildActivity(screen, push("5").setClass(RuntimeEnvironment.getApplication(), screen)).setup().pause().stop().destroy();
                // Running the held work and then idling the main looper delivers the answers to
                // closed screens; the test passes if none of them throws.
                held.forEach(Runnable::run);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
        } finally {
            standin.ApiRoutes.config.clear();
        }
    }
}
