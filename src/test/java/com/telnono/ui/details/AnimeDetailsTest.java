/*
 * Drives the anime details screen under Robolectric against a server started before each test. It
 * checks that the episode list fills, that tapping an episode hands the player a request typed as
 * anime, and how the watch-ads gate, the premium gate and the server dialog route a tap. Each test
 * first writes settings and a login through MovieDetailsTest.store, because the screen reads them
 * as it starts. Teardown stops the server, clears the property and drops the DataManager
 * singleton, so the next test builds its own.
 */
package com.telnono.ui.details;

import static com.telnono.Hub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telnono.ui.animes.AnimeDetailsActivity;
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

import core.AppService;
import datasync.DataManager;
import gc.MediaIntentBuilder;
import info.lorsadex.yourhash.R;
import standin.StandInServer;
import xb.Movie;

@RunWith(RobolectricTestRunner.class)
public class AnimeDetailsTest {
    StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.create();
        // The address the server returns goes into the property AppService reads, so the screen's
        // requests reach this server; it must be set before any activity is built.
        System.setProperty(AppService.SERVER_PROPERTY, server.start());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(AppService.SERVER_PROPERTY);
        // Without this, the next test would reuse a DataManager that still points at the stopped
        // server.
        DataManager.instance = null;
    }

    /**
     * Opens the screen as a push does, with a Movie carrying only tmdb id 12, and returns once the
     * episode list shows the two rows served for that id.
     */
    AnimeDetailsActivity open() throws InterruptedException {
        Movie pushed = new Movie();
        pushed.setTmdbId("12");
        AnimeDetailsActivity activity = Robolectric.buildActivity(AnimeDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnimeDetailsActivity.class).putExtra("movie", pushed)).setup().get();
        await(() -> activity.binding.recyclerView.getChildCount() == 2);
        return activity;
    }

    static Intent tap(AnimeDetailsActivity activity, int episode) throws InterruptedException {
        activity.binding.recyclerView.getChildAt(episode).performClick();
        // A gated tap answers with a dialog and no intent, so either one ends the wait; in the
        // dialog case getNextStartedActivity returns null.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theAnimeShowsItsEpisodesAndAnEpisodePlaysAsAnAnime() throws Exception {
        MovieDetailsTest.store("{}", "{}");
        AnimeDetailsActivity activity = open();
        assertEquals("Paper Moon Dojo", activity.binding.title.getText().toString());
        // Row 0 is the first episode, and its request travels in the easyplex_media_key extra.
        MediaIntentBuilder request = (MediaIntentBuilder) tap(activity, 0).getSerializableExtra("easyplex_media_key");
        assertEquals("anime", request.type);
        assertEquals("First Fold", request.title);
        assertEquals("121", request.episodeId);
        assertEquals("https://media.lorsadex.info/player/media/clip.wav", request.url);
    }

    @Test
    public void theGateOffersTheRewardedAdForFreeEpisodesAndKeepsPremiumOnesForSubscribers() throws Exception {
        MovieDetailsTest.store("{\"watch_ads_to_unlock\":1,\"quality_selection\":1}", "{\"premium\":0}");
        AnimeDetailsActivity activity = open();
        // Clicked directly, not through tap, because a free episode with watch ads on shows only a
        // toast, which is neither an intent nor a dialog.
        activity.binding.recyclerView.getChildAt(0).performClick();
        assertEquals("The rewarded ad wasn't ready yet", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Episode 1 is premium and the stored login is not, so nothing starts and the latest
        // dialog shows the premium_required text.
        assertNull(tap(activity, 1));
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.premium_required), message.getText().toString());

        // A premium login saved through the screen's own _connectivity lets the same episode pass;
        // resetting the dialog shadow makes getLatestDialog return the server list, not the old
        // message.
        activity._connectivity.saveLogin(new com.google.gson.Gson().fromJson("{\"premium\":1}", model.ApiResponse.class));
        ShadowDialog.reset();
        tap(activity, 1);
        androidx.appcompat.app.AlertDialog servers = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is the embed choice and opens EmbedActivity with the episode's embed link; item 0
        // afterwards starts the in-app player.
        shadowOf(servers.getListView()).performItemClick(1);
        Intent embed = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmbedActivity.class.getName(), embed.getComponent().getClassName());
        assertEquals("https://media.lorsadex.info/embed/122", embed.getStringExtra("link"));
        shadowOf(servers.getListView()).performItemClick(0);
        assertEquals(EasyPlexMainPlayer.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
