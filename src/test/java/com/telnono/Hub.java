/*
 * Shared helpers for the Robolectric tests: they start the local server and point the app at it,
 * pull the app's objects out of its injector, and wait for asynchronous work. startServer must run
 * before the app builds anything that reads the server property, which is why tests call it in
 * @Before. app() injects a fresh Hub each time, and loadSettings uses those objects to fetch
 * settings the way the settings screen does. await is the single waiting loop: it alternates
 * running the main looper with short sleeps so background threads can post results. awaitAnswers
 * builds on await by reading the HTTP client behind a Retrofit service.
 */
package com.telnono;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.telnono.ui.viewmodels.SettingsViewModel;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.inject.Inject;

import core.AppService;
import data.SessionManager;
import okhttp3.OkHttpClient;
import remote.ApiService;
import retrofit2.Retrofit;
import settings.SettingsManager;
import standin.ApiRoutes;
import standin.StandInServer;

/** The tests' stand-in server, and the settings the app loads from it. */
public final class Hub {
    /**
     * Public fields, filled by the component's inject(Hub) call in app(); a bare new Hub() leaves
     * them null.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public SettingsManager settingsManager;
    @Inject
    public SessionManager sessionManager;
    @Inject
    public ApiService apiService;

    static StandInServer startServer() throws Exception {
        // The route tables are static, so entries an earlier test put into them are cleared before
        // a new server starts.
        ApiRoutes.settings.clear();
        ApiRoutes.config.clear();
        StandInServer server = StandInServer.create();
        // The value start() returns is stored under AppService.SERVER_PROPERTY as a system
        // property, which stays set for the rest of the JVM until the next test overwrites it.
        System.setProperty(AppService.SERVER_PROPERTY, server.start());
        return server;
    }

    /** The app's objects, from its injector. */
    static Hub app() {
        Hub hub = new Hub();
        ((EasyPlexApp) RuntimeEnvironment.getApplication()).injector().inject(hub);
        return hub;
    }

    /** Loads the server's settings as the app does, through SettingsViewModel. */
    static SettingsManager loadSettings() {
        Hub hub = app();
        // The view model comes from the injected factory, so it works with the same objects the
        // app's screens would receive.
        SettingsViewModel viewModel = hub.viewModelFactory.create(SettingsViewModel.class);
        viewModel.loadSettings();
        // The live data is set asynchronously; a non-null value means the fetch has answered,
        // whether or not the app accepted it.
        await(() -> viewModel.settingsLiveData.getValue() != null);
        return hub.settingsManager;
    }

    /** Lets the main looper and the app's threads run until the condition holds; fails after a minute. */
    public static void await(BooleanSupplier condition) {
        // With a one-minute limit the deadline is now plus 60,000,000,000 ns; nanoTime is used
        // because it is steady for measuring elapsed time.
        long deadline = System.nanoTime() + TimeUnit.MINUTES.toNanos(1);
        // The condition is tested before any idling, so if it already holds, only the final idle
        // below runs.
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("timed out");
            }
            // Idling runs the tasks already posted to the main looper, which is where callbacks
            // and LiveData updates land.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Sleeping frees the CPU for background threads; without it the loop would only
                // spin on the looper until the deadline.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Tasks posted while the condition became true are run too, so assertions after await see
        // their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the client of a Retrofit service runs no call: an answer is posted to the main
     * thread before its call ends, so each one has then been handled.
     */
    public static void awaitAnswers(Object service) throws ReflectiveOperationException {
        // A Retrofit service is a java.lang.reflect.Proxy, and its invocation handler holds the
        // Retrofit instance that created it.
        Object handler = Proxy.getInvocationHandler(service);
        // Only the handler's own class is searched, not its superclasses; if no field there has
        // type Retrofit, the AssertionError below is thrown.
        for (Field field : handler.getClass().getDeclaredFields()) {
            if (field.getType() == Retrofit.class) {
                field.setAccessible(true);
                // The cast assumes the Retrofit call factory is an OkHttpClient; any other factory
                // fails here with a ClassCastException.
                OkHttpClient client = (OkHttpClient) ((Retrofit) field.get(handler)).callFactory();
                await(() -> client.dispatcher().runningCallsCount() == 0);
                return;
            }
        }
        throw new AssertionError("no Retrofit behind the API");
    }
}
