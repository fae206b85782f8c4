/*
 * Feeds push payloads straight into the app's messaging service and checks what it posts to the
 * Android notification manager: the channel, the title, the screen a tap opens and the extras that
 * screen gets. push compares the list of notifications before and after each message, so it
 * returns only the new one. opens and screen read the intent saved inside the notification's
 * content PendingIntent. Setup stores settings that name the channel, separate the notifications
 * and add a play action, then creates the service once per test against its own server.
 */
package com.telnono.ui.details;

import static com.telnono.Hub.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.firebase.messaging.RemoteMessage;
import com.telnono.ui.animes.AnimeDetailsActivity;
import com.telnono.ui.moviedetails.MovieDetailsActivity;
import com.telnono.ui.moviedetails.MovieNotificationLaunchActivity;
import com.telnono.ui.notifications.NotificationManager;
import com.telnono.ui.seriedetails.EpisodeDetailsActivity;
import com.telnono.ui.seriedetails.SerieDetailsActivity;
import com.telnono.ui.splash.SplashActivity;
import com.telnono.ui.streaming.StreamingetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import core.AppService;
import datasync.DataManager;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationManagerTest {
    /**
     * Base image address served by the server; adding /missing gives an address that does not
     * load.
     */
    static final String IMAGE = "https://api.example/image/splash";
    StandInServer server;
    NotificationManager service;
    android.app.NotificationManager posted;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.create();
        System.setProperty(AppService.SERVER_PROPERTY, server.start());
        // notification_play_action adds the action whose intent targets
        // MovieNotificationLaunchActivity, and notification_channel_name gives the channel the
        // name News.
        MovieDetailsTest.store("{\"notification_channel_name\":\"News\",\"separate_notifications\":1,\"notification_play_action\":1}", "{}");
        service = Robolectric.buildService(NotificationManager.class).create().get();
        posted = (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(AppService.SERVER_PROPERTY);
        DataManager.instance = null;
    }

    /** Hands the service a push as the push service would, and returns what its tap opens. */
    Notification push(String... keysAndValues) throws InterruptedException {
        Bundle data = new Bundle();
        // Arguments come in key, value pairs, so callers must pass an even count; a null value is
        // stored as null.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The snapshot taken before the message lets removeAll below leave only what this push
        // posted.
        List<Notification> before = shadowOf(posted).getAllNotifications();
        service.onMessageReceived(new RemoteMessage(data));
        // Posting can wait on the image load, so the test polls until the count grows.
        await(() -> shadowOf(posted).size() > before.size());
        List<Notification> all = shadowOf(posted).getAllNotifications();
        all.removeAll(before);
        // Every push is checked for the fixed CHANNEL_ID and the title "A title", so every caller
        // passes that title.
        Notification notification = all.get(0);
        assertEquals("CHANNEL_ID", notification.getChannelId());
        assertEquals("A title", notification.extras.getString(Notification.EXTRA_TITLE));
        return notification;
    }

    static Intent opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    static String screen(Notification notification) {
        return opens(notification).getComponent().getClassName();
    }

    /**
     * Movie pushes carry a Movie, whose id is read; episode pushes carry an Episode, whose show id
     * is read, so one assertion covers both.
     */
    static String showId(Parcelable extra) {
        return extra instanceof xb.Movie ? ((xb.Movie) extra).getId() : ((episodes.Episode) extra).getShowId();
    }

    @Test
    public void eachKindOfPushPostsOnTheChannelAndItsTapOpensItsScreen() throws Exception {
        Notification movie = push("type", "0", "tmdb", "5", "title", "A title", "message", "m", "image", IMAGE);
        assertEquals(MovieDetailsActivity.class.getName(), screen(movie));
        assertEquals("5", showId(opens(movie).getParcelableExtra("movie")));
        // actions[0] is the play action that notification_play_action adds.
        assertEquals(MovieNotificationLaunchActivity.class.getName(),
                shadowOf(movie.actions[0].actionIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("News", posted.getNotificationChannel("CHANNEL_ID").getName().toString());

        // Each row holds the push type, the screen expected, and the tmdb id that must come back
        // in the movie extra; both episode types open EpisodeDetailsActivity under their show's
        // id.
        String[][] kinds = {{"1", SerieDetailsActivity.class.getName(), "9"}, {"2", AnimeDetailsActivity.class.getName(), "12"},
                {"3", StreamingetailsActivity.class.getName(), "30"}, {"episode", EpisodeDetailsActivity.class.getName(), "9"},
                {"episode_anime", EpisodeDetailsActivity.class.getName(), "12"}};
        for (String[] kind : kinds) {
            Notification notification = push("type", kind[0], "tmdb", kind[2], "title", "A title", "message", "m", "image", IMAGE);
            assertEquals(kind[1], screen(notification));
            assertEquals(kind[2], showId(opens(notification).getParcelableExtra("movie")));
            if (kind[0].equals("episode")) {
                // The episode screen is built from the tapped intent and must fill the show and
                // episode names that the server holds for show 9.
                EpisodeDetailsActivity episode = Robolectric.buildActivity(EpisodeDetailsActivity.class, opens(notification)).setup().get();
                await(() -> episode.episodeView.length() > 0);
                assertEquals("Harbour Lights", episode.showView.getText().toString());
                assertEquals("Thaw", episode.episodeView.getText().toString());
            }
        }
        // A picture that does not load still posts, with the placeholder picture.
        assertEquals(SplashActivity.class.getName(), screen(push("type", "custom", "title", "A title", "image", IMAGE + "/missing")));
        // A custom push with no image opens SplashActivity as well.
        assertEquals(SplashActivity.class.getName(), screen(push("type", "custom", "title", "A title")));
        // A push with a link opens a VIEW intent on that link, both with and without an image.
        for (String image : new String[] {IMAGE, null}) {
            Intent link = opens(push("link", "https://lorsadex.info/news", "title", "A title", "image", image));
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals("https://lorsadex.info/news", link.getDataString());
        }
    }
}
