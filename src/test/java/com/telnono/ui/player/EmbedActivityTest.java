/*
 * A single Robolectric test that fills a public @Inject SettingsManager through the app's injector
 * and sets a user agent. It then starts EmbedActivity with a "link" extra and checks that the
 * WebView loaded that link with that agent and with JavaScript enabled.
 */
package com.telnono.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.telnono.EasyPlexApp;
import com.telnono.ui.player.activities.EmbedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.inject.Inject;

import datasync.DataManager;

import settings.SettingsManager;

@RunWith(RobolectricTestRunner.class)
public class EmbedActivityTest {
    public static class Settings {
        @Inject
        public SettingsManager manager;
    }

    @Test
    public void theLinkOpensInAFullScreenWebViewWithTheSettingsUserAgent() {
        EasyPlexApp app = (EasyPlexApp) RuntimeEnvironment.getApplication();
        Settings settings = new Settings();
        app.injector().inject(settings);
        // Set before the activity is built, because the asserts show it is read during setup.
        settings.manager.getSettings().userAgent = "EasyPlex/2.9";
        Intent intent = new Intent(app, EmbedActivity.class).putExtra("link", "https://media.lorsadex.info/embed/7");
        EmbedActivity activity = Robolectric.buildActivity(EmbedActivity.class, intent).setup().get();
        WebView web = activity.binding.webView;
        assertEquals("https://media.lorsadex.info/embed/7", shadowOf(web).getLastLoadedUrl());
        assertEquals("EasyPlex/2.9", web.getSettings().getUserAgentString());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Drops the singleton so the next test's application makes its own.
        DataManager.instance = null;
    }
}
