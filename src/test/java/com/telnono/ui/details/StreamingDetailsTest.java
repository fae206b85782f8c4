/*
 * Drives the streaming channel screen under Robolectric for pushed id 30. It checks that the
 * screen fills from the server and that play sends a streaming request to the in-app player. With
 * every gate and choice turned on, it walks through the subscribe dialog, the premium message, the
 * multi-link list, the embed page and the player chooser. message reads the text of the latest
 * alert dialog and is shared with SerieDetailsTest.
 */
package com.telnono.ui.details;

import static com.telnono.Hub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnono.ui.player.activities.EasyPlexMainPlayer;
import com.telnono.ui.player.activities.EmbedActivity;
import com.telnono.ui.streaming.StreamingetailsActivity;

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
import model.ApiResponse;
import standin.StandInServer;
import xb.Movie;

@RunWith(RobolectricTestRunner.class)
public class StreamingDetailsTest {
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

    StreamingetailsActivity open() throws InterruptedException {
        Movie pushed = new Movie();
        pushed.setTmdbId("30");
        StreamingetailsActivity activity = Robolectric.buildActivity(StreamingetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StreamingetailsActivity.class).putExtra("movie", pushed)).setup().get();
        // mainContent turns visible once the channel has loaded, which ends the wait.
        await(() -> activity.binding.mainContent.getVisibility() == View.VISIBLE);
        return activity;
    }

    static String message() {
        // Reads the standard message view of the latest dialog, so a dialog with that view must
        // already have been shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theChannelFillsTheScreenAndPlaysInThePlayer() throws Exception {
        MovieDetailsTest.store("{}", "{}");
        StreamingetailsActivity activity = open();
        assertEquals("Harbour Live", activity.binding.title.getText().toString());
        activity.binding.playButton.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(EasyPlexMainPlayer.class.getName(), player.getComponent().getClassName());
        MediaIntentBuilder request = (MediaIntentBuilder) player.getSerializableExtra("easyplex_media_key");
        assertEquals("streaming", request.type);
        assertEquals("Harbour Live", request.title);
        // The poster is the image address the server gives for the channel.
        assertEquals("https://api.example/image/splash", request.poster);
        assertEquals("https://media.lorsadex.info/player/media/clip.wav", request.url);
    }

    @Test
    public void thePremiumAndWatchAdsGateThenTheLinkChoices() throws Exception {
        // All four flags are on and the login is not premium: the first tap meets the gate; once
        // subscribed, the tap shows the link list, and a direct link then opens the player
        // chooser.
        MovieDetailsTest.store("{\"watch_ads_to_unlock\":1,\"multi_links\":1,\"quality_selection\":1,\"external_players\":1}", "{\"premium\":0}");
        StreamingetailsActivity activity = open();
        activity.binding.playButton.performClick();
        Dialog subscribe = ShadowDialog.getLatestDialog();
        subscribe.findViewById(R.id.view_watch_ads_to_play).performClick();
        assertEquals("The rewarded ad wasn't ready yet", ShadowToast.getTextOfLatestToast());
        // Unlike on the movie screen, go pro here shows the premium_required message.
        subscribe.findViewById(R.id.text_view_go_pro).performClick();
        assertEquals(activity.getString(R.string.premium_required), message());

        // A premium channel with no subscription shows the same message and starts nothing.
        activity.movie.premium = 1;
        activity.binding.playButton.performClick();
        assertEquals(activity.getString(R.string.premium_required), message());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A premium login saved on the screen's userAccount passes the gate; the list's second
        // entry names the second live link and opens the embed page.
        activity.userAccount.saveLogin(new Gson().fromJson("{\"premium\":1}", ApiResponse.class));
        activity.binding.playButton.performClick();
        androidx.appcompat.app.AlertDialog links = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Live 2 - French", links.getListView().getAdapter().getItem(1));
        shadowOf(links.getListView()).performItemClick(1);
        assertEquals(EmbedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(links.getListView()).performItemClick(0);
        // Choosing the in-app player from the chooser passes the subtitle address along as the
        // request's streamKey.
        ShadowDialog.getLatestDialog().findViewById(R.id.easyplexPlayer).performClick();
        MediaIntentBuilder request = (MediaIntentBuilder) shadowOf(activity).getNextStartedActivity().getSerializableExtra("easyplex_media_key");
        assertEquals("https://media.lorsadex.info/player/subs/english.srt", request.streamKey);
    }
}
