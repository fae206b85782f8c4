package com.telnono;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.telnono.ui.viewmodels.SettingsViewModel;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import javax.inject.Inject;

import core.AppService;
import data.SessionManager;
import settings.SettingsManager;
import standin.ApiRoutes;
import standin.StandInServer;

/** The tests' stand-in server, and the settings the app loads from it. */
final class Hub {
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public SettingsManager settingsManager;
    @Inject
    public SessionManager sessionManager;

    static StandInServer startServer() throws Exception {
        ApiRoutes.settings.clear();
        ApiRoutes.config.clear();
        StandInServer server = StandInServer.create();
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
        SettingsViewModel viewModel = hub.viewModelFactory.create(SettingsViewModel.class);
        viewModel.loadSettings();
        await(() -> viewModel.settingsLiveData.getValue() != null);
        return hub.settingsManager;
    }

    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
