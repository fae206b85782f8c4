package com.telnono.ui.player;

import static org.junit.Assert.assertEquals;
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

import core.AppService;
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
}
