/*
 * Small helpers shared by the home-screen tests; nothing is instantiated.
 */
package info.lorsadex.yourhash;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import core.AppService;
import standin.StandInServer;

/** The stand-in server for a test, and a wait that lets the main looper and the app's threads run. */
final class Feed {
    private Feed() {
    }

    /** Starts the stand-in (with its routes, or bare: every page missing) and points the app at it. */
    static StandInServer start(boolean withRoutes) throws Exception {
        // StandInServer.create() comes with its routes; a plain one answers every page as missing.
        StandInServer server = withRoutes ? StandInServer.create() : new StandInServer();
        System.setProperty(AppService.SERVER_PROPERTY, server.start());
        return server;
    }

    static void settle(BooleanSupplier done) throws InterruptedException {
        // Polls for at most one minute of real time, then fails with an AssertionError.
        long deadline = System.nanoTime() + TimeUnit.MINUTES.toNanos(1);
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("timed out");
            }
            // Each round moves the main looper 50 ms of simulated time and sleeps 10 ms of real
            // time, so both posted work and background threads get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // After the condition holds, whatever the main looper still has queued runs, so views are
        // up to date.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
