/*
 * Robolectric tests for the home activity and its catalogue fragment, run against a StandInServer.
 * They cover the rows filled from the catalogue, the reconnect dialog, rebuilding the fragment,
 * loads that arrive late, the favourite toggle, the menu with its share, community and adult-code
 * entries, the exit dialog, banner fallback and how often Unity listeners are added. The Constans
 * statics are reset before each test because activities read them and tests change them. open()
 * waits until the fragment's head row exists and the load has either finished or raised a dialog.
 */
package info.lorsadex.yourhash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;
import com.unity3d.services.banners.BannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import core.AppService;
import info.lorsadex.yourhash.Fragment.AllCategorias;
import standin.FeedRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityNewTest {
    private StandInServer server;
    private MainActivityNew home;

    @Before
    public void defaults() {
        // Codigo is the code theAdultCodeOpensTheSectionOnlyWithTheRightCode types; the Unity test
        // replaces UserAgent with "unity".
        Constans.Version = 0f;
        Constans.Codigo = "482913";
        Constans.BloqueoAdult = false;
        Constans.EsconderTV = false;
        Constans.UserAgent = "admob";
    }

    @After
    public void stop() {
        // server is set by every test, so it can be stopped unconditionally.
        server.stop();
        // The next test starts a new application, which makes its own DataManager.
        datasync.DataManager.instance = null;
    }

    /** The home screen, once its catalogue has been read. */
    private AllCategorias open(boolean withRoutes) throws Exception {
        server = Feed.start(withRoutes);
        return open();
    }

    private AllCategorias open() throws Exception {
        home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        AllCategorias fragment = (AllCategorias) home.getSupportFragmentManager().findFragmentByTag("AllCategorias");
        // Waiting for either the hidden loader or an alert dialog means a failed load ends the
        // wait as well as a good one.
        Feed.settle(() -> fragment.head != null && (AllCategorias.loader.getVisibility() == View.GONE
                || ShadowAlertDialog.getLatestAlertDialog() != null));
        return fragment;
    }

    private static TextView title(RecyclerView row, int position) {
        // The holder exists only for positions that are laid out; the tests read items near the
        // start of each row.
        RecyclerView.ViewHolder holder = row.findViewHolderForAdapterPosition(position);
        return holder.itemView.findViewById(R.id.book_title_id);
    }

    @Test
    public void homeFillsItsRowsFromTheCatalogue() throws Exception {
        AllCategorias fragment = open(true);
        assertEquals(View.VISIBLE, AllCategorias.recicler.getVisibility());
        // The catalogue fills head with 3 items, animacion with 3, estrenos with 2 and infantiles
        // with 1.
        assertEquals(3, fragment.head.getAdapter().getItemCount());
        assertEquals("El Faro de Niebla", title(fragment.head, 0).getText().toString());
        assertEquals(3, fragment.animacion.getAdapter().getItemCount());
        assertEquals("Pequeños Inventores", title(fragment.animacion, 0).getText().toString());
        assertEquals(2, fragment.estrenos.getAdapter().getItemCount());
        assertEquals(1, fragment.infantiles.getAdapter().getItemCount());

        // Clicking the second animation item opens MainActivity and leaves that entry in
        // Constans.library.
        fragment.animacion.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("El Bosque Susurrante", Constans.library.getTitle());
    }

    @Test
    public void anUnreadableCatalogueShowsTheReconnectDialog() throws Exception {
        // A bare server has no catalogue, so the reconnect dialog shows, the loader stays visible
        // and head stays empty.
        AllCategorias fragment = open(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("NO SE CONECTÓ AL SERVIDOR", shadowOf(dialog).getTitle().toString());
        assertEquals(View.VISIBLE, AllCategorias.loader.getVisibility());
        assertEquals(0, fragment.head.getAdapter().getItemCount());
    }

    @Test
    public void aCatalogueWithoutAnimationShowsItsRows() throws Exception {
        // A catalogue page holding one entry inside the post-body div; its type names no animation
        // category.
        String page = "<div class='post-body'>[{\"id\": 1, \"image\": \"\", \"imagenPortada\": \"\", \"title\": \"El Faro de Niebla\","
                + " \"description\": \"\", \"urlServer\": \"\", \"urlCapitulos\": \"\", \"cantidadTemporada\": 0,"
                + " \"type\": \"Peliculas,AllHea,Estreno\", \"listaCategorias\": \"[]\"}]</div>";
        // Only the catalogue page is routed by hand, and FeedRoutes registers its routes on the
        // same server.
        server = new StandInServer().route("/2021/06/catalogo.html",
                (method, path, params) -> new StandInServer.Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8)));
        FeedRoutes.register(server);
        System.setProperty(AppService.SERVER_PROPERTY, server.start());
        AllCategorias fragment = open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, AllCategorias.recicler.getVisibility());
        assertEquals("El Faro de Niebla", title(fragment.head, 0).getText().toString());
        assertEquals(0, fragment.animacion.getAdapter().getItemCount());
    }

    @Test
    public void theHomeBuiltAgainListsEachEntryOnce() throws Exception {
        AllCategorias fragment = open(true);
        // Detaching and attaching rebuilds the fragment's views, and with them the rows.
        home.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // Waits until head refers to the new view's row, then checks that no row holds an entry
        // twice.
        Feed.settle(() -> fragment.head == fragment.getView().findViewById(R.id.head));
        assertEquals(3, fragment.head.getAdapter().getItemCount());
        assertEquals(3, fragment.animacion.getAdapter().getItemCount());
        assertEquals(2, fragment.estrenos.getAdapter().getItemCount());
    }

    @Test
    public void leavingScreensBeforeAnEmptyLoadArrivesKeepsTheAppRunning() throws Exception {
        PausedExecutorService tasks = new PausedExecutorService();
        // AsyncTask work is held in the paused executor until runAll, so the load finishes only
        // after the screen has changed.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        server = Feed.start(false);
        home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // Choosing TV in the menu replaces the catalogue fragment before its load has come back.
        menu().findViewById(R.id.tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("AllCategorias"));
        // The queued load now completes with nothing (the server has no routes), and the app must
        // still show AllCanales.
        tasks.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("AllCanales"));
    }

    @Test
    public void theHeadToggleAddsAndRemovesTheFavourite() throws Exception {
        AllCategorias fragment = open(true);
        // The item at head position 1 is the entry with id 3.
        ImageView toggle = fragment.head.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.addFavorite);
        toggle.performClick();
        assertEquals(1, AllCategorias.favoriteDatabaseMovie.favoriteDaoMovie().isFavorite(3));
        assertEquals("Pequeños Inventores", AllCategorias.favoriteDatabaseMovie.favoriteDaoMovie().getFavoriteDataMovie().get(0).getTitle());
        // Adding stores the entry and switches the icon to the check; removing switches it back to
        // the add icon.
        assertEquals(R.drawable.ic_check_black_24dp, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        assertEquals(0, AllCategorias.favoriteDatabaseMovie.favoriteDaoMovie().isFavorite(3));
        assertEquals(R.drawable.ic_add_black_24dp, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }

    private Dialog menu() {
        // The menu dialog is built on each click, so tests that change Constans open it again to
        // see the change.
        home.findViewById(R.id.menus).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theMenuHidesAdultAndTvByConfigAndShares() throws Exception {
        open(true);
        // BloqueoAdult hides only the adult entry, and EsconderTV hides only the TV entry.
        Constans.BloqueoAdult = true;
        Dialog dialog = menu();
        assertEquals(View.GONE, dialog.findViewById(R.id.aduls).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvs).getVisibility());
        Constans.BloqueoAdult = false;
        Constans.EsconderTV = true;
        dialog = menu();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.aduls).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tvs).getVisibility());

        dialog.findViewById(R.id.invitar).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is share_msg followed by a newline and this package's store link, and
        // the menu closes after sharing.
        assertEquals(home.getString(R.string.share_msg) + "\nhttps://play.google.com/store/apps/details?id=info.lorsadex.yourhash",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void theCommunityOpensTelegramOnlyWhenInstalled() throws Exception {
        open(true);
        // Phone holds the community link that the menu entries open.
        Constans.Phone = "https://t.me/lorsadex_comunidad";
        // Without the Telegram package installed, nothing starts and the noapptg toast shows.
        menu().findViewById(R.id.camunidads).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.noapptg), ShadowToast.getTextOfLatestToast());

        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        // Once the package is installed, the entry opens the link with ACTION_VIEW.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(telegram);
        menu().findViewById(R.id.camunidad).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://t.me/lorsadex_comunidad", open.getDataString());
    }

    @Test
    public void theAdultCodeOpensTheSectionOnlyWithTheRightCode() throws Exception {
        open(true);
        menu().findViewById(R.id.adul).performClick();
        EditText code = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.codeview);
        // Digits are appended one at a time, as typing would be; six wrong digits bring the
        // nnewcodigo toast.
        for (char c : "123456".toCharArray()) {
            code.append(String.valueOf(c));
        }
        assertEquals(home.getString(R.string.nnewcodigo), ShadowToast.getTextOfLatestToast());
        // Another wrong code does not open the adult section either.
        code.setText("020814");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("AllAdul"));

        code.setText("");
        // Typing Constans.Codigo, set in defaults(), opens AllAdul in place of the catalogue.
        for (char c : "482913".toCharArray()) {
            code.append(String.valueOf(c));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("AllAdul"));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("AllCategorias"));
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        open(true);
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.salir), shadowOf(dialog).getMessage().toString());
        // The negative button only closes the dialog; the positive one in the second round
        // finishes the activity.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());
        assertTrue(!home.isFinishing());
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void unfilledBannersFallBackFromAdMobToUnityToStartApp() throws Exception {
        open(true);
        ViewGroup fondos = home.findViewById(R.id.fondos);
        // Each network's banner is added when the one before it doesn't fill, so waiting for a
        // StartApp Banner as the last child waits for the whole chain.
        Feed.settle(() -> fondos.getChildAt(fondos.getChildCount() - 1) instanceof Banner);
        int count = fondos.getChildCount();
        // The last three children show the order: AdMob, then Unity, then StartApp.
        assertTrue(fondos.getChildAt(count - 3) instanceof AdView);
        assertTrue(fondos.getChildAt(count - 2) instanceof BannerView);
        assertTrue(fondos.getChildAt(count - 1) instanceof Banner);
    }

    @Test
    public void unityListensOnceHoweverOftenAnAdIsAsked() throws Exception {
        Constans.UserAgent = "unity";
        open(true);
        // Reads UnityAds' static "listeners" list by reflection to count registrations.
        java.lang.reflect.Field registered = com.unity3d.ads.UnityAds.class.getDeclaredField("listeners");
        registered.setAccessible(true);
        java.util.List<?> listeners = (java.util.List<?>) registered.get(null);
        home.findViewById(R.id.home).performClick();
        int once = listeners.size();
        // A second ad request from the home button must not add another listener.
        home.findViewById(R.id.home).performClick();
        assertEquals(once, listeners.size());

        Busc search = Robolectric.buildActivity(Busc.class).setup().get();
        search.findViewById(R.id.back).performClick();
        once = listeners.size();
        // The same holds for the back button of the Busc screen.
        search.findViewById(R.id.back).performClick();
        assertEquals(once, listeners.size());
    }
}
