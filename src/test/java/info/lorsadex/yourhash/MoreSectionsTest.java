/*
 * Drives MainActivityNew, the home screen, and the fragments its buttons and menu dialog open:
 * series by category, TV channels, the adult section and favourites. Before each test the static
 * Constans flags are set to fixed values, a server is started and the home is built, and it counts
 * as ready once AllCategorias' static list is visible. The helpers open a section from the menu,
 * wait until a list has bound rows and read cards from it. Some tests swap AsyncTask's executor
 * for a PausedExecutorService so they can show that lists load off the main thread, and that
 * results arriving after a section has been left do not stop the app.
 */
package info.lorsadex.yourhash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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

import java.time.Duration;

import info.lorsadex.yourhash.Fragment.AllCanales;
import info.lorsadex.yourhash.Fragment.AllCat;
import info.lorsadex.yourhash.Fragment.AllCategorias;
import info.lorsadex.yourhash.Fragment.AllTvS;
import standin.StandInServer;

/** Series by category, TV channels, the adult section and favourites. */
@RunWith(RobolectricTestRunner.class)
public class MoreSectionsTest {
    private StandInServer server;
    /**
     * The home activity every helper clicks through; fragments are looked up by tag in its support
     * FragmentManager.
     */
    private MainActivityNew home;

    @Before
    public void start() throws Exception {
        // Constans fields are static, so each test sets them again and no earlier test can leave
        // other values behind; Codigo is also the text adultSection() types into the code field.
        Constans.Version = 0f;
        Constans.Codigo = "482913";
        Constans.BloqueoAdult = false;
        Constans.EsconderTV = false;
        server = Feed.start(true);
        home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // AllCategorias.recicler is static, so the check is made each time the condition is polled
        // rather than read once into a local.
        Feed.settle(() -> AllCategorias.recicler != null && AllCategorias.recicler.getVisibility() == View.VISIBLE);
    }

    @After
    public void stop() {
        server.stop();
        // The next test starts a new application, which makes its own DataManager.
        datasync.DataManager.instance = null;
    }

    /**
     * Opens the menu dialog, clicks the given button and idles the main looper so the fragment
     * transaction commits; getView() throws a NullPointerException if no fragment carries the tag.
     */
    private View fromMenu(int button, String tag) {
        home.findViewById(R.id.menus).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * The list is found again by id on every poll, and it counts as filled only when it has an
     * adapter with at least one item and a bound holder at position 0, so card(list, 0) is safe to
     * call afterwards.
     */
    private static RecyclerView filled(View screen, int list) throws InterruptedException {
        Feed.settle(() -> {
            RecyclerView rv = screen.findViewById(list);
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 && rv.findViewHolderForAdapterPosition(0) != null;
        });
        return screen.findViewById(list);
    }

    /**
     * Returns null, and callers would then throw, for a position that is not laid out; callers
     * wait through filled() first.
     */
    private static View card(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View card) {
        return ((TextView) card.findViewById(R.id.book_title_id)).getText().toString();
    }

    @Test
    public void seriesByCategoryShowOneRowPerCategoryOfSeries() throws Exception {
        // The home's peliculas button opens the fragment tagged "AllTvS", the series grouped by
        // category.
        home.findViewById(R.id.peliculas).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = home.getSupportFragmentManager().findFragmentByTag("AllTvS").getView();
        RecyclerView rows = filled(screen, R.id.rv);
        // Seven category rows; the first is "Drama", its nested rv_sub_item list holds one series,
        // and the separate head list shows four entries.
        assertEquals(7, rows.getAdapter().getItemCount());
        assertEquals("Drama", ((TextView) card(rows, 0).findViewById(R.id.tv_item_title)).getText().toString());
        RecyclerView drama = card(rows, 0).findViewById(R.id.rv_sub_item);
        assertEquals(1, drama.getAdapter().getItemCount());
        assertEquals("Ciudad de Cristal", title(card(drama, 0)));
        assertEquals(4, filled(screen, R.id.head).getAdapter().getItemCount());

        // Tapping a series card stores it in Constans.library and starts MainActivity, which then
        // reads it from there.
        card(drama, 0).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Ciudad de Cristal", Constans.library.getTitle());

        // A second tap builds the screen again instead of leaving the area empty.
        home.findViewById(R.id.peliculas).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isAdded checks that the fragment is attached again after the second tap, not merely that
        // it can be found by its tag.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("AllTvS").isAdded());
    }

    @Test
    public void aChannelPlaysInTheExternalPlayerOrAsksToInstallIt() throws Exception {
        // The channels section shows two entries in head and five in the accion grid.
        View screen = fromMenu(R.id.tv, "AllCanales");
        assertEquals(2, filled(screen, R.id.head).getAdapter().getItemCount());
        RecyclerView grid = filled(screen, R.id.accion);
        assertEquals(5, grid.getAdapter().getItemCount());

        // With no player installed, confirming the first dialog leads to the "Instalar
        // Reproductor" dialog.
        card(grid, 2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Instalar Reproductor", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Adding a PackageInfo with the player's package name to the shadow package manager makes
        // the same tap start playback; the intent targets that package and carries the channel's
        // stream link as its data.
        PackageInfo player = new PackageInfo();
        player.packageName = "info.apprdservice.mediaplayerplus";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(player);
        card(grid, 2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("info.apprdservice.mediaplayerplus", play.getPackage());
        assertEquals("https://stream-host.example/live/canal-infantil.m3u8", play.getDataString());
    }

    @Test
    public void downloadingThePlayerWhereNoAppOpensTheStoreLinkLeavesTheChannelsOpen() throws Exception {
        View screen = fromMenu(R.id.tv, "AllCanales");
        // Makes the download button's store intent fail to resolve; the loop checks that both
        // channel lists leave the screen open when that happens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int list : new int[] {R.id.head, R.id.accion}) {
            card(filled(screen, list), 0).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Instalar Reproductor", shadowOf(install).getTitle().toString());
            install.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Types the code into codeview by appending one character at a time, giving one text change
     * per digit rather than a single replacement. Returns null when no "AllAdul" fragment was
     * added, for example after a wrong code.
     */
    private View adultSection() {
        home.findViewById(R.id.menus).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.adul).performClick();
        EditText code = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.codeview);
        for (char c : Constans.Codigo.toCharArray()) {
            code.append(String.valueOf(c));
        }
        shadowOf(Looper.getMainLooper()).idle();
        Fragment adult = home.getSupportFragmentManager().findFragmentByTag("AllAdul");
        return adult == null ? null : adult.getView();
    }

    /**
     * Reads the "Mymayor" flag from the "mayor" preferences file, treating a missing value as
     * false.
     */
    private static boolean mayor() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mayor", Context.MODE_PRIVATE).getBoolean("Mymayor", false);
    }

    @Test
    public void anAdultWhoSaysYesSeesTheSectionAndIsNotAskedAgain() throws Exception {
        View screen = adultSection();
        // The mayores panel is shown until the user answers; "si" stores true and hides the panel,
        // and the section then lists one head entry and three grid entries.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mayores).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.si).performClick();
        assertTrue(mayor());
        assertEquals(View.GONE, screen.findViewById(R.id.mayores).getVisibility());
        assertEquals(1, filled(screen, R.id.head).getAdapter().getItemCount());
        assertEquals(3, filled(screen, R.id.accion).getAdapter().getItemCount());

        // Going home and opening the section again shows the panel already hidden, and no dialog
        // with a "si" button appears.
        home.findViewById(R.id.home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen = adultSection();
        assertEquals(View.GONE, screen.findViewById(R.id.mayores).getVisibility());
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.si));
    }

    @Test
    public void sayingNoLeavesForTheCategoryRows() throws Exception {
        // Answering "no" leaves the preference false and switches to the "AllCat" fragment with
        // its seven category rows.
        adultSection();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(mayor());
        View screen = home.getSupportFragmentManager().findFragmentByTag("AllCat").getView();
        RecyclerView rows = filled(screen, R.id.rv);
        assertEquals(7, rows.getAdapter().getItemCount());
        assertEquals("Drama", ((TextView) card(rows, 0).findViewById(R.id.tv_item_title)).getText().toString());
    }

    @Test
    public void favouritesListTheStoredItemsOrSayThereAreNone() throws Exception {
        // With nothing stored yet, favourites show the textFa message.
        View empty = fromMenu(R.id.favorite, "FavoriteFragmentMovie");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.textFa).getVisibility());

        fromMenu(R.id.home, "AllCategorias");
        AllCategorias fragment = (AllCategorias) home.getSupportFragmentManager().findFragmentByTag("AllCategorias");
        Feed.settle(() -> fragment.head != null && fragment.head.findViewHolderForAdapterPosition(0) != null);
        // Tapping addFavorite on the first head card of the home stores that item in
        // favoriteDatabaseMovie, with its category list kept as "[]".
        card(fragment.head, 0).findViewById(R.id.addFavorite).performClick();
        assertEquals("[]", AllCategorias.favoriteDatabaseMovie.favoriteDaoMovie().getFavoriteDataMovie().get(0).getListaCategorias());
        View screen = fromMenu(R.id.favorite, "FavoriteFragmentMovie");
        assertEquals(View.GONE, screen.findViewById(R.id.textFa).getVisibility());
        RecyclerView grid = filled(screen, R.id.rec);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("El Faro de Niebla", title(card(grid, 0)));
        card(grid, 0).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("El Faro de Niebla", Constans.library.getTitle());
    }

    /** Background tasks wait until the test runs them. */
    private static PausedExecutorService pausedTasks() {
        // overrideExecutor routes AsyncTask work to this executor, so doInBackground does not run
        // until the test calls runAll().
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        return tasks;
    }

    private static void assertNoRowsYet(View screen) {
        // Moves the main looper clock forward by one second; if the adapter is still null after
        // that, nothing filled the rows on the main thread while the background work was held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(((RecyclerView) screen.findViewById(R.id.rv)).getAdapter());
    }

    @Test
    public void categoryRowsAreFetchedOffTheMainThread() throws Exception {
        PausedExecutorService tasks = pausedTasks();
        home.findViewById(R.id.peliculas).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View series = home.getSupportFragmentManager().findFragmentByTag("AllTvS").getView();
        // No rows before runAll(); after it the series screen has seven rows and four head
        // entries, as in the unpaused test.
        assertNoRowsYet(series);
        tasks.runAll();
        assertEquals(7, filled(series, R.id.rv).getAdapter().getItemCount());
        assertEquals(4, filled(series, R.id.head).getAdapter().getItemCount());

        adultSection();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View rows = home.getSupportFragmentManager().findFragmentByTag("AllCat").getView();
        assertNoRowsYet(rows);
        tasks.runAll();
        assertEquals(7, filled(rows, R.id.rv).getAdapter().getItemCount());
    }

    @Test
    public void leavingSectionsBeforeTheirLoadEndsKeepsTheAppRunning() throws Exception {
        // Opens three sections in turn and leaves each one while its load is still held; runAll()
        // then delivers every result to a fragment that is no longer added, and the test passes if
        // nothing throws and the home list becomes visible again.
        PausedExecutorService tasks = pausedTasks();
        adultSection();
        fromMenu(R.id.tv, "AllCanales");
        fromMenu(R.id.home, "AllCategorias");
        assertNull(home.getSupportFragmentManager().findFragmentByTag("AllAdul"));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("AllCanales"));
        tasks.runAll();
        Feed.settle(() -> AllCategorias.recicler.getVisibility() == View.VISIBLE);
    }

    @Test
    public void leavingASectionBeforeItsBannerAnswersKeepsTheAppRunning() throws Exception {
        // With UserAgent set this way, the channels section is left just after its transaction
        // runs and before the main looper is idled, so whatever it is waiting on for its banner
        // arrives after it has gone.
        Constans.UserAgent = "admob";
        home.findViewById(R.id.menus).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv).performClick();
        // Adds the channels fragment right away, while the work it posts stays queued until the
        // idle below.
        home.getSupportFragmentManager().executePendingTransactions();
        home.findViewById(R.id.home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("AllCanales"));
    }

    /** Builds the fragment's view again on the same instance, as the back stack does. */
    private void rebuild(Fragment fragment) {
        // commitNow runs each step synchronously: detach destroys the view and attach creates it
        // again, so the fragment's setup code runs a second time on fields it already filled.
        home.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    @Test
    public void aSectionBuiltAgainListsEachEntryOnce() throws Exception {
        filled(adultSection(), R.id.accion);
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment rows = home.getSupportFragmentManager().findFragmentByTag("AllCat");
        filled(rows.getView(), R.id.head);
        rebuild(rows);
        // Sixteen head entries after the rebuild, the same as the first load, so entries were not
        // added twice; the back stack pop then returns to the adult section, whose counts are also
        // unchanged.
        assertEquals(16, filled(rows.getView(), R.id.head).getAdapter().getItemCount());
        home.getSupportFragmentManager().popBackStackImmediate();
        View adult = home.getSupportFragmentManager().findFragmentByTag("AllAdul").getView();
        assertEquals(3, filled(adult, R.id.accion).getAdapter().getItemCount());
        assertEquals(1, filled(adult, R.id.head).getAdapter().getItemCount());

        filled(fromMenu(R.id.tv, "AllCanales"), R.id.accion);
        Fragment channels = home.getSupportFragmentManager().findFragmentByTag("AllCanales");
        rebuild(channels);
        // The channels keep five grid and two head entries, and series by category keeps four head
        // entries, after each is rebuilt.
        assertEquals(5, filled(channels.getView(), R.id.accion).getAdapter().getItemCount());
        assertEquals(2, filled(channels.getView(), R.id.head).getAdapter().getItemCount());

        home.findViewById(R.id.peliculas).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment series = home.getSupportFragmentManager().findFragmentByTag("AllTvS");
        filled(series.getView(), R.id.head);
        rebuild(series);
        assertEquals(4, filled(series.getView(), R.id.head).getAdapter().getItemCount());
    }
}
