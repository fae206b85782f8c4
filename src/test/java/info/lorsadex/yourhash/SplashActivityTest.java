/*
 * Robolectric tests of the app's first screens: each test starts a StandInServer through
 * Feed.start, builds SplashActivity or MainActivityNew, and checks which activity it starts next
 * and what the static Constans fields hold. Constans and DataManager.instance are static and
 * outlive a test. So defaults() resets the Constans fields before each test, and stop() shuts the
 * server and clears the DataManager after it.
 */
package info.lorsadex.yourhash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private StandInServer server;

    @Before
    public void defaults() {
        // Without this reset a value read in one test would carry into the next; the no-config
        // test relies on Codigo being "" here.
        Constans.Version = 0f;
        Constans.Codigo = "";
        Constans.BloqueoAdult = false;
    }

    @After
    public void stop() {
        server.stop();
        // The next test starts a new application, which makes its own DataManager.
        datasync.DataManager.instance = null;
    }

    /**
     * Builds the splash through its whole lifecycle and waits until it is finishing. It then
     * returns the next activity started on the application, or null if none was started.
     */
    private Intent launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Feed.settle(splash::isFinishing);
        assertTrue(splash.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startReadsTheConfigIntoConstansAndOpensTheHome() throws Exception {
        server = Feed.start(true);
        Intent next = launch();
        assertEquals(MainActivityNew.class.getName(), next.getComponent().getClassName());
        assertEquals("482913", Constans.Codigo);
        // The tolerance of 0.001 allows for the float that holds 2.7.
        assertEquals(2.7f, Constans.Version, 0.001f);
        assertEquals("https://t.me/lorsadex_comunidad", Constans.Phone);
        assertFalse(Constans.BloqueoAdult);
    }

    @Test
    public void startWithoutConfigStillOpensTheHome() throws Exception {
        server = Feed.start(false);
        Intent next = launch();
        assertEquals(MainActivityNew.class.getName(), next.getComponent().getClassName());
        assertEquals("", Constans.Codigo);
    }

    @Test
    public void aNewerVersionOpensTheUpdateScreenWithTheStoreLink() throws Exception {
        server = Feed.start(true);
        // Set after the server starts and before the home is built. It differs from the 2.7 the
        // config gives in the first test, and with it the home finishes at once and starts
        // FullscreenActivity.
        Constans.Version = 2.8f;
        MainActivityNew home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        assertTrue(home.isFinishing());
        Intent update = shadowOf(home).getNextStartedActivity();
        assertEquals(FullscreenActivity.class.getName(), update.getComponent().getClassName());

        // The update screen is built from the intent the home started, so it receives whatever
        // extras the home put on it.
        FullscreenActivity screen = Robolectric.buildActivity(FullscreenActivity.class, update).setup().get();
        screen.findViewById(R.id.actualizar).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=info.lorsadex.yourhash", store.getDataString());
    }
}
