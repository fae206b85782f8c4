/*
 * Drives the series details screen under Robolectric for pushed show 9. It checks that the first
 * season's episodes load, that tapping the first episode starts the player with its episode data,
 * and that picking another season reloads the list. With quality_selection on, the tap opens a
 * source dialog whose rows lead to the embed page, the player or a host link. It also checks the
 * two cast menu entries and the watch-ads and premium gate, using store from MovieDetailsTest and
 * message from StreamingDetailsTest, with a new server and DataManager for every test.
 */
package com.telnono.ui.details;

import static com.telnono.Hub.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.telnono.ui.player.activities.EasyPlexMainPlayer;
import com.telnono.ui.player.activities.EmbedActivity;
import com.telnono.ui.player.cast.queue.ui.QueueListViewActivity;
import com.telnono.ui.player.cast.settings.CastPreference;
import com.telnono.ui.seriedetails.SerieDetailsActivity;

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
public class SerieDetailsTest {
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

    SerieDetailsActivity open() throws InterruptedException {
        Movie pushed = new Movie();
        pushed.setTmdbId("9");
        SerieDetailsActivity activity = Robolectric.buildActivity(SerieDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SerieDetailsActivity.class).putExtra("movie", pushed)).setup().get();
        // Two rows is the first season's episode count for show 9, and the test waits on it as the
        // sign that the screen has loaded.
        await(() -> activity.binding.recyclerView.getChildCount() == 2);
        return activity;
    }

    /** Taps the first episode and waits for the started screen. */
    static Intent tapEpisode(SerieDetailsActivity activity) throws InterruptedException {
        activity.binding.recyclerView.getChildAt(0).performClick();
        // Either a started screen or a dialog ends the wait; if a dialog ends it, the returned
        // intent is null.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theSeriesShowsItsSeasonsAndAnEpisodePlaysInThePlayer() throws Exception {
        MovieDetailsTest.store("{}", "{}");
        SerieDetailsActivity activity = open();
        assertEquals("Harbour Lights", activity.binding.title.getText().toString());
        assertEquals("2021", activity.binding.releaseYear.getText().toString());
        assertEquals(2, activity.binding.seasons.getCount());
        assertEquals(View.VISIBLE, activity.binding.detailsLayout.getVisibility());

        Intent player = tapEpisode(activity);
        assertEquals(EasyPlexMainPlayer.class.getName(), player.getComponent().getClassName());
        MediaIntentBuilder request = (MediaIntentBuilder) player.getSerializableExtra("easyplex_media_key");
        // Series episodes carry type "1" in the request, while the anime screen uses "anime".
        assertEquals("1", request.type);
        assertEquals("The Storm", request.title);
        assertEquals("https://media.lorsadex.info/player/media/clip.wav", request.url);
        assertEquals("91", request.episodeId);
        // Skip-intro time and rating come from the data served for episode 91.
        assertEquals(30, request.skipIntroSeconds);
        assertEquals(8.1f, request.rating, 0.01f);

        // The season listener fires only after the main looper runs; after that the list holds the
        // second season's single episode.
        activity.binding.seasons.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> activity.binding.recyclerView.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theSourceDialogTheCastMenuAndThePremiumAndWatchAdsGate() throws Exception {
        MovieDetailsTest.store("{\"quality_selection\":1}", "{}");
        SerieDetailsActivity activity = open();
        tapEpisode(activity);
        androidx.appcompat.app.AlertDialog sources = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Source 1 opens the embed page for episode 91; source 2 starts the player with the host
        // address for 91 instead of the served stream.
        shadowOf(sources.getListView()).performItemClick(1);
        Intent embed = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmbedActivity.class.getName(), embed.getComponent().getClassName());
        assertEquals("https://media.lorsadex.info/embed/91", embed.getStringExtra("link"));
        shadowOf(sources.getListView()).performItemClick(2);
        MediaIntentBuilder resolved = (MediaIntentBuilder) shadowOf(activity).getNextStartedActivity().getSerializableExtra("easyplex_media_key");
        assertEquals("https://media.lorsadex.info/host/91", resolved.url);

        // The two menu entries open the cast settings screen and the cast queue screen.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(CastPreference.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_show_queue);
        assertEquals(QueueListViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The gate: with watch-ads on, a free episode asks for the ad, which never loads; a premium one needs a subscription.
        activity.settings.getSettings().watchAdsToUnlock = 1;
        activity.binding.recyclerView.getChildAt(0).performClick();
        assertEquals("The rewarded ad wasn't ready yet", ShadowToast.getTextOfLatestToast());
        // Once the first episode is premium and the stored login has no subscription, the tap
        // shows the premium_required message and starts nothing.
        activity.movie.seasons.get(0).episodes.get(0).premium = 1;
        activity.binding.recyclerView.getChildAt(0).performClick();
        assertEquals(activity.getString(R.string.premium_required), StreamingDetailsTest.message());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
