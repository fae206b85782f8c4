/*
 * Tests the screen that a notification's play action opens. It fetches the pushed movie by tmdb id
 * and shows its title, rating and overview. Its play button starts the in-app player and records
 * history, or, with external players on, offers a chooser that stays open when the chosen player
 * is missing. store and history come from MovieDetailsTest, and each test gets its own server and
 * DataManager.
 */
package com.telnono.ui.details;

import static com.telnono.Hub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.telnono.ui.moviedetails.MovieNotificationLaunchActivity;
import com.telnono.ui.player.activities.EasyPlexMainPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import core.AppService;
import datasync.DataManager;
import gc.MediaIntentBuilder;
import standin.StandInServer;
import xb.Movie;

@RunWith(RobolectricTestRunner.class)
public class MovieNotificationLaunchTest {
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

    @Test
    public void playNowShowsTheFetchedMovieAndTheViewModelStartsThePlayer() throws Exception {
        // Token t from this login must show up on the history row that is written when play
        // starts.
        MovieDetailsTest.store("{}", "{\"token\":\"t\"}");
        Movie pushed = new Movie();
        pushed.setTmdbId("5");
        MovieNotificationLaunchActivity activity = Robolectric.buildActivity(MovieNotificationLaunchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MovieNotificationLaunchActivity.class).putExtra("movie", pushed)).setup().get();
        // buttonsLayout turns visible only once the fetched movie is shown, so it serves as the
        // loaded signal.
        await(() -> activity.binding.buttonsLayout.getVisibility() == View.VISIBLE);
        assertEquals("The Lighthouse Keeper", activity.binding.titleView.getText().toString());
        assertEquals("7.4", activity.binding.ratingText.getText().toString());
        // The bar holds half the ten-point rating, so 7.4 becomes 3.7.
        assertEquals(3.7f, activity.binding.ratingBar.getRating(), 0.1f);
        assertEquals("A keeper alone on a rock counts the ships that never come.", activity.binding.overviewView.getText().toString());

        activity.binding.playButton.performClick();
        // The start is looked up on the application shadow because it is not made through the
        // activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EasyPlexMainPlayer.class.getName(), started.getComponent().getClassName());
        MediaIntentBuilder request = (MediaIntentBuilder) started.getSerializableExtra("easyplex_media_key");
        assertEquals("The Lighthouse Keeper", request.title);
        assertEquals("https://media.lorsadex.info/player/media/clip.wav", request.url);
        // The history row is stored off the main thread, so the test polls for one with media id 5
        // and the login's token.
        await(() -> MovieDetailsTest.history().stream().anyMatch(row -> "5".equals(row.mediaId) && "t".equals(row.token)));
    }

    @Test
    public void anExternalPlayerThatIsNotInstalledLeavesThePlayerChoiceOpen() throws Exception {
        MovieDetailsTest.store("{\"external_players\":1}", "{\"token\":\"t\"}");
        Movie pushed = new Movie();
        pushed.setTmdbId("5");
        MovieNotificationLaunchActivity activity = Robolectric.buildActivity(MovieNotificationLaunchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MovieNotificationLaunchActivity.class).putExtra("movie", pushed)).setup().get();
        await(() -> activity.binding.buttonsLayout.getVisibility() == View.VISIBLE);
        // From here on an unresolved start throws, and no vlc app is installed, so the tap below
        // fails and the chooser dialog must still be showing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.binding.playButton.performClick();
        android.app.Dialog players = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        players.findViewById(info.lorsadex.yourhash.R.id.vlc).performClick();
        assertTrue(players.isShowing());
    }
}
