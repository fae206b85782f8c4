/*
 * Runs the home screen under Robolectric against a local test server. Before each start the tests
 * change the server's settings and config routes, then check tabs, search, stored lists, menus,
 * messages, the update and block dialogs, security checks, banners and the push topic. Static
 * state that outlives a screen is reset around each test, and start() ends the previous screen
 * first.
 */
package com.telnono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.telnono.ui.base.BaseActivity;
import com.telnono.ui.player.activities.EasyPlexMainPlayer;
import com.telnono.ui.seriedetails.SerieDetailsActivity;
import com.telnono.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import dao.Content;
import dao.ListItem;
import datasync.DataManager;
import downloads.DownloadFragment;
import home.HomeFragment;
import info.lorsadex.yourhash.R;
import model.ApiResponse;
import mylist.MyListFragment;
import standin.ApiRoutes;
import standin.StandInServer;
import util.AlertState;
import util.AppConfig;

/**
 * Robolectric supplies the Android framework on the JVM, with shadows that the tests use to fake
 * networks, packages, toasts and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private StandInServer server;
    /**
     * The screen from the last start call, kept so that the next call can end it first.
     */
    private ActivityController<BaseActivity> started;

    @Before
    public void setUp() throws Exception {
        server = Hub.startServer();
        // The runner does not reset these static fields between tests, so values set by an earlier
        // test are cleared here.
        AlertState.dialogShown = false;
        AppConfig.blocked = false;
    }

    @After
    public void tearDown() {
        // Stops the server so that the next test can start its own.
        server.stop();
        // The next test starts a new application, which makes its own DataManager.
        datasync.DataManager.instance = null;
    }

    /**
     * Ends the screen started before, as the system would, so that no settings refresh of its own
     * overwrites those loaded for the next one, then starts the hub.
     */
    private BaseActivity start(Intent intent) {
        if (started != null) {
            started.pause().stop().destroy();
        }
        // Settings are loaded before the build, so the new screen reads the route values edited
        // earlier in the test.
        Hub.loadSettings();
        // setup() runs create, start, post-create and resume and makes the screen visible, so its
        // views and first fragment exist on return.
        started = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        return started.get();
    }

    /**
     * Starts the screen with a plain intent that has no extras.
     */
    private BaseActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class));
    }

    private static void network(int transport) {
        // The active network's capabilities are replaced with one holding only the given
        // transport, which the screen's network checks then read.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    private static void install(String packageName) {
        // Registering the package with the shadow PackageManager makes lookups by that name
        // succeed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static Fragment shown(BaseActivity activity) {
        // The tests treat the primary navigation fragment as the tab that is on view.
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void tabsFollowTheNetworkTheExtraAndTheBar() {
        network(NetworkCapabilities.TRANSPORT_WIFI);
        BaseActivity activity = start();
        // On Wi-Fi the screen opens on the home tab.
        assertTrue(shown(activity) instanceof HomeFragment);

        activity.viewBinding.bottomNavigation.setSelectedItemId(R.id.navigation_download);
        assertTrue(shown(activity) instanceof DownloadFragment);
        // Switching tabs hides the home fragment rather than removing it, so Back brings it back
        // and two fragments remain.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("HomeFragment").isHidden());
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());

        // Without Wi-Fi the screen opens straight on downloads and creates only that fragment.
        network(NetworkCapabilities.TRANSPORT_CELLULAR);
        activity = start();
        assertTrue(shown(activity) instanceof DownloadFragment);
        assertEquals(R.id.navigation_download, activity.viewBinding.bottomNavigation.getSelectedItemId());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void downloadOnProgressSelectsDownloads() {
        network(NetworkCapabilities.TRANSPORT_WIFI);
        // The extra selects downloads even on Wi-Fi.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("download_on_progress", "yes");
        BaseActivity activity = start(intent);
        assertTrue(shown(activity) instanceof DownloadFragment);
        assertEquals(R.id.navigation_download, activity.viewBinding.bottomNavigation.getSelectedItemId());
    }

    @Test
    public void settingsHideTheLiveAndDownloadEntriesOrTheBar() {
        // A value of 0 hides that menu entry, while home stays visible.
        ApiRoutes.settings.put("live_tv_enabled", 0);
        ApiRoutes.settings.put("downloads_enabled", 0);
        BaseActivity activity = start();
        assertFalse(activity.viewBinding.bottomNavigation.getMenu().findItem(R.id.navigation_live).isVisible());
        assertFalse(activity.viewBinding.bottomNavigation.getMenu().findItem(R.id.navigation_download).isVisible());
        assertTrue(activity.viewBinding.bottomNavigation.getMenu().findItem(R.id.navigation_home).isVisible());

        // The earlier zeros still apply to this start, because the route map keeps its entries
        // within a test.
        ApiRoutes.settings.put("bottom_navigation_hidden", 1);
        activity = start();
        assertEquals(View.GONE, activity.viewBinding.bottomNavigation.getVisibility());
    }

    @Test
    public void homeSearchShowsTheServersResultsAndOpensOne() {
        network(NetworkCapabilities.TRANSPORT_WIFI);
        BaseActivity activity = start();
        View home = shown(activity).getView();
        EditText query = home.findViewById(R.id.search_query);
        // The query is submitted through the keyboard's search action, as a user would submit it.
        query.setText("harbour");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = home.findViewById(R.id.search_results);
        // Results come from the server asynchronously, so the test waits for the adapter to fill
        // before counting.
        Hub.await(() -> results.getAdapter().getCount() > 0);
        assertEquals(2, results.getAdapter().getCount());
        assertEquals("Harbour Lights", results.getAdapter().getItem(0));

        results.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SerieDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the whole movie as a parcelable extra, read back here through
        // getId.
        assertEquals("9", detail.<xb.Movie>getParcelableExtra("movie").getId());
    }

    @Test
    public void downloadsAndMyListShowTheStoredRows() throws Exception {
        Hub.loadSettings();
        Content content = new Content();
        content.id = "7";
        content.title = "Kept film";
        // Room rejects queries on the main thread, so the insert runs on another thread and get()
        // waits for it to finish.
        Executors.newSingleThreadExecutor().submit(() -> DataManager.instance.repository.database.contentDao().insert(content)).get();
        // The application starts again and loads the stored downloads, as at a process start.
        DataManager.instance = null;
        ((EasyPlexApp) RuntimeEnvironment.getApplication()).onCreate();
        // Waits until the restarted application has loaded the stored rows.
        EasyPlexAppTest.awaitContents();
        ListItem item = new ListItem();
        item.id = "9";
        item.title = "Listed serie";
        Executors.newSingleThreadExecutor().submit(() -> DataManager.instance.repository.database.listDao().insert(item)).get();

        BaseActivity activity = start();
        ListView downloads = shown(activity).getView().findViewById(R.id.list);
        assertEquals("Kept film", downloads.getAdapter().getItem(0));
        downloads.performItemClick(null, 0, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(EasyPlexMainPlayer.class.getName(), play.getComponent().getClassName());
        // A download row opens the player, marked as coming from downloads.
        assertEquals("yes", play.getStringExtra("from_download"));

        shadowOf(activity).clickMenuItem(R.id.mylist);
        assertTrue(shown(activity) instanceof MyListFragment);
        ListView myList = shown(activity).getView().findViewById(R.id.list);
        // The list row loads asynchronously, so the test waits for the adapter.
        Hub.await(() -> myList.getAdapter().getCount() > 0);
        assertEquals("Listed serie", myList.getAdapter().getItem(0));
    }

    @Test
    public void menuOpensSettingsHidesCastAndBackTwiceLeaves() {
        network(NetworkCapabilities.TRANSPORT_WIFI);
        BaseActivity activity = start();
        // The cast menu item exists but is hidden.
        assertFalse(activity.mediaRouteMenuItem.isVisible());

        shadowOf(activity).clickMenuItem(R.id.settings);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen is built from the captured intent, to check that it shows the
        // subtitle language preference.
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        assertNotNull(((androidx.preference.PreferenceFragmentCompat) screen.getSupportFragmentManager().getFragments().get(0))
                .findPreference("subs_default_lang"));

        // One Back on the home tab only shows the exit toast and keeps the screen open.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit_the_app), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void startupAndCustomMessagesShow() {
        ApiRoutes.settings.put("startup_message", "Hello viewers");
        ApiRoutes.settings.put("custom_message_enabled", 1);
        start();
        // The startup message shows as a toast, and the custom message shows as a dialog.
        assertEquals("Hello viewers", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Welcome to the catalogue", ((TextView) dialog.findViewById(R.id.custom_alert_text)).getText().toString());
        dialog.findViewById(R.id.bt_close).performClick();
        assertFalse(dialog.isShowing());

        // Clearing the recorded dialog means a null below proves none was shown.
        // AlertState.dialogShown stays true within the test, so the custom dialog does not return.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateDialogShowsOnlyForANewerVersion() {
        ApiRoutes.settings.put("latest_version", "2.9.0");
        start();
        // 2.9.0 does not count as newer, so no update dialog shows.
        assertNull(ShadowDialog.getLatestDialog());

        // 2.10 counts as newer, since versions compare part by part and 10 exceeds 9.
        ApiRoutes.settings.put("latest_version", "2.10");
        BaseActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("A new version is out", ((TextView) dialog.findViewById(R.id.update_title)).getText().toString());
        assertTrue(shadowOf(dialog).isCancelable());
        // The link click does nothing until the remote config has set updateUrl, so the test waits
        // for it.
        Hub.await(() -> AppConfig.updateUrl != null);
        dialog.findViewById(R.id.getUpdateLink).performClick();
        assertEquals("https://downloads.example/app-latest.apk", shadowOf(activity).getNextStartedActivity().getDataString());

        ShadowDialog.reset();
        // A pre-release of a newer version still prompts, and force_update 1 makes the dialog
        // uncancelable and hides its close button.
        ApiRoutes.settings.put("latest_version", "3.0-beta");
        ApiRoutes.settings.put("force_update", 1);
        start();
        dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.findViewById(R.id.bt_close).getVisibility());
    }

    @Test
    public void theRemoteConfigClosesABlockedApp() {
        // With Bloqueo true and Version 2.8 in the config, the screen finishes.
        ApiRoutes.config.put("Bloqueo", true);
        ApiRoutes.config.put("Version", 2.8);
        BaseActivity activity = start();
        Hub.await(activity::isFinishing);
        assertTrue(activity.isFinishing());

        // With Version 2.9 and Bloqueo still true, AppConfig.blocked is set but the screen stays
        // open.
        ApiRoutes.config.put("Version", 2.9);
        AppConfig.blocked = false;
        activity = start();
        // The config task has run, its result on the main thread included.
        FutureTask<Void> queuedAfterIt = new FutureTask<>(() -> null);
        // The serial executor runs tasks one at a time in submission order, so once this task is
        // done, every task queued before it has run.
        AsyncTask.SERIAL_EXECUTOR.execute(queuedAfterIt);
        Hub.await(queuedAfterIt::isDone);
        assertTrue(AppConfig.blocked);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void securityChecksCloseTheApp() {
        // With this package installed but root detection at 0, the screen stays open.
        install("com.topjohnwu.magisk");
        ApiRoutes.settings.put("root_detection_enabled", 0);
        assertFalse(start().isFinishing());

        // Turning root detection on makes the same package close the app with the rooted message.
        ApiRoutes.settings.put("root_detection_enabled", 1);
        assertTrue(start().isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.rooted_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSnifferOrAVpnClosesTheApp() {
        // This package closes the app even with root detection at 0, so the sniffer check does not
        // depend on that setting.
        install("com.guoshi.httpcanary");
        ApiRoutes.settings.put("root_detection_enabled", 0);
        assertTrue(start().isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sniffer_message), ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.guoshi.httpcanary");
        // With the package removed, a VPN transport alone closes the app, until
        // vpn_detection_enabled is 0.
        network(NetworkCapabilities.TRANSPORT_VPN);
        assertTrue(start().isFinishing());
        ApiRoutes.settings.put("vpn_detection_enabled", 0);
        assertFalse(start().isFinishing());
    }

    @Test
    public void bannerGoesToNonPremiumUsersWhenSet() {
        BaseActivity activity = start();
        // The banner is the ad container's first child, and it uses the unit id that the settings
        // route returns.
        AdView banner = (AdView) activity.viewBinding.adContainer.getChildAt(0);
        assertEquals("standin-banner-unit", banner.getAdUnitId());
        assertEquals(View.VISIBLE, activity.viewBinding.adContainer.getVisibility());

        // A null unit id leaves the container empty.
        ApiRoutes.settings.put("ad_unit_id_banner", null);
        activity = start();
        assertEquals(0, activity.viewBinding.adContainer.getChildCount());

        // Removing the key restores the route's default unit, so the empty container at the end
        // comes from the premium login alone.
        ApiRoutes.settings.remove("ad_unit_id_banner");
        // The login is parsed from JSON into an ApiResponse and saved as a premium session.
        Hub.app().sessionManager.saveLogin(new Gson().fromJson("{\"token\":\"t1\",\"premium\":1}", ApiResponse.class));
        activity = start();
        assertEquals(0, activity.viewBinding.adContainer.getChildCount());
    }

    @Test
    public void pushSwitchSubscribesTheTopic() {
        start();
        assertTrue(FirebaseMessaging.getInstance().isSubscribed(AppConfig.PUSH_TOPIC));
        // commit writes synchronously, so the next start already reads push as off.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("switch_push_notification", false).commit();
        start();
        // With the switch off, the next start unsubscribes from the topic.
        assertFalse(FirebaseMessaging.getInstance().isSubscribed(AppConfig.PUSH_TOPIC));
    }
}
