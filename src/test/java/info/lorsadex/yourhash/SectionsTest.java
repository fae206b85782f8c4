/*
 * Covers the full-list activities that the home opens (Mas, MasPeli, MasSeries, MasNoCopy and the
 * search screen Busc) and the movie and series fragments reached from the menu. Every test starts
 * a server; openGrid builds one of these activities and waits until its recyclerview_co grid has
 * items. Tests check what each list contains, what a tap starts, how search filters, and that
 * rebuilt fragments do not list entries twice. The last two tests hold or throw away AsyncTask
 * work, to cover a load that ends after its screen closed and a search tapped before any list
 * arrived.
 */
package info.lorsadex.yourhash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import info.lorsadex.yourhash.Fragment.AllPeliculas;
import info.lorsadex.yourhash.Fragment.AllSeries;
import standin.StandInServer;

/** The home's sections: the "more" lists, movies, series and search. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // Constans.Version is static and is reset for every test.
        Constans.Version = 0f;
        server = Feed.start(true);
    }

    @After
    public void stop() {
        server.stop();
        // The next test starts a new application, which makes its own DataManager.
        datasync.DataManager.instance = null;
    }

    /** The activity the intent names, once its grid recyclerview_co is filled. */
    private static <T extends Activity> T openGrid(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // The grid or its adapter may not exist yet while the load is running, so both are
        // null-checked on each poll.
        Feed.settle(() -> {
            RecyclerView grid = activity.findViewById(R.id.recyclerview_co);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0;
        });
        return activity;
    }

    private static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.recyclerview_co);
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.book_title_id)).getText().toString();
    }

    private static MainActivityNew home() throws Exception {
        MainActivityNew home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // The home counts as ready once its recicler view exists and is visible.
        Feed.settle(() -> home.findViewById(R.id.recicler) != null && home.findViewById(R.id.recicler).getVisibility() == View.VISIBLE);
        return home;
    }

    @Test
    public void aHomeMoreButtonListsTheCategoryAndBackCloses() throws Exception {
        MainActivityNew home = home();
        home.findViewById(R.id.imageAccion).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Mas.class.getName(), intent.getComponent().getClassName());
        // Besides starting Mas, the tap copies Constans.URLAccion into Constans.URLPlay1; the
        // recorded intent is then passed to openGrid, so Mas is built with what the home sent.
        assertEquals(Constans.URLAccion, Constans.URLPlay1);

        Mas mas = openGrid(Mas.class, intent);
        assertEquals("Accion", ((TextView) mas.findViewById(R.id.title)).getText().toString());
        // The "Accion" list has two entries; tapping the second stores it in Constans.library and
        // starts MainActivity, and the back button finishes the activity.
        assertEquals(2, grid(mas).getAdapter().getItemCount());
        assertEquals("Ruta del Cóndor", title(grid(mas), 0));
        grid(mas).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(mas).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Los Guardianes del Valle", Constans.library.getTitle());
        mas.findViewById(R.id.back).performClick();
        assertTrue(mas.isFinishing());
    }

    @Test
    public void masNoCopyListsTheNoAuthorFeed() throws Exception {
        // Built with an empty intent, since the no-author feed needs no extras from the home.
        MasNoCopy list = openGrid(MasNoCopy.class, new Intent());
        assertEquals(2, grid(list).getAdapter().getItemCount());
        assertEquals("Camino de Fe", title(grid(list), 0));
    }

    /**
     * Returns the fragment itself, or null if the button added none with that tag.
     */
    private Fragment fromMenu(MainActivityNew home, int button, String tag) {
        home.findViewById(R.id.menus).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void moviesShowOnlyFilmsAndTheirMoreButtonOpensMasPeli() throws Exception {
        MainActivityNew home = home();
        AllPeliculas movies = (AllPeliculas) fromMenu(home, R.id.pelis, "AllPeliculas");
        // Waiting for the accion adapter is used as the sign that the section has loaded; films
        // only, so two head entries, one accion entry and one nepisodios entry.
        Feed.settle(() -> movies.accion != null && movies.accion.getAdapter() != null);
        assertEquals(2, movies.head.getAdapter().getItemCount());
        assertEquals(1, movies.accion.getAdapter().getItemCount());
        assertEquals(1, movies.nepisodios.getAdapter().getItemCount());

        movies.getView().findViewById(R.id.imageAccion).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MasPeli.class.getName(), intent.getComponent().getClassName());
        MasPeli list = openGrid(MasPeli.class, intent);
        assertEquals(1, grid(list).getAdapter().getItemCount());
        assertEquals("Ruta del Cóndor", title(grid(list), 0));
    }

    @Test
    public void moviesAndSeriesBuiltAgainListEachEntryOnce() throws Exception {
        MainActivityNew home = home();
        AllPeliculas movies = (AllPeliculas) fromMenu(home, R.id.pelis, "AllPeliculas");
        Feed.settle(() -> movies.accion != null && movies.accion.getAdapter() != null);
        home.getSupportFragmentManager().beginTransaction().detach(movies).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(movies).commitNow();
        // The head field is reassigned when the view is created again, so the wait until it is the
        // new view's list makes the counts below read the rebuilt lists, which must equal the
        // first load.
        Feed.settle(() -> movies.head == movies.getView().findViewById(R.id.head));
        assertEquals(2, movies.head.getAdapter().getItemCount());
        assertEquals(1, movies.accion.getAdapter().getItemCount());

        AllSeries series = (AllSeries) fromMenu(home, R.id.tvshow, "AllSeries");
        Feed.settle(() -> series.belico != null && series.belico.getAdapter() != null);
        home.getSupportFragmentManager().beginTransaction().detach(series).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(series).commitNow();
        Feed.settle(() -> series.head == series.getView().findViewById(R.id.head));
        // The series section keeps one head entry and one belico entry after being rebuilt.
        assertEquals(1, series.head.getAdapter().getItemCount());
        assertEquals(1, series.belico.getAdapter().getItemCount());
    }

    @Test
    public void seriesShowOnlySeriesAndTheirListClosesOnBack() throws Exception {
        MainActivityNew home = home();
        AllSeries series = (AllSeries) fromMenu(home, R.id.tvshow, "AllSeries");
        Feed.settle(() -> series.belico != null && series.belico.getAdapter() != null);
        // Series only: one entry each in head, belico and accion; the accion more button opens
        // MasSeries.
        assertEquals(1, series.head.getAdapter().getItemCount());
        assertEquals(1, series.belico.getAdapter().getItemCount());
        assertEquals(1, series.accion.getAdapter().getItemCount());

        series.getView().findViewById(R.id.imageAccion).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MasSeries.class.getName(), intent.getComponent().getClassName());
        MasSeries list = openGrid(MasSeries.class, intent);
        assertEquals("Los Guardianes del Valle", title(grid(list), 0));
        list.findViewById(R.id.back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void searchFiltersTheGridByTitle() throws Exception {
        MainActivityNew home = home();
        home.findViewById(R.id.buscar).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Busc.class.getName(), intent.getComponent().getClassName());
        Busc search = openGrid(Busc.class, intent);
        // The unfiltered search grid holds all sixteen entries.
        Feed.settle(() -> grid(search).getAdapter().getItemCount() == 16);
        assertEquals(16, grid(search).getAdapter().getItemCount());

        EditText text = search.findViewById(R.id.et_search);
        // "CERO" matches the two titles containing "Cero", so matching ignores case; "zzz" matches
        // nothing and leaves an empty grid rather than the full list.
        text.setText("CERO");
        Feed.settle(() -> grid(search).getAdapter().getItemCount() == 2);
        assertEquals("Órbita Cero", title(grid(search), 0));
        assertEquals("Órbita Cero: La Serie", title(grid(search), 1));
        text.setText("zzz");
        Feed.settle(() -> grid(search).getAdapter().getItemCount() == 0);
        assertEquals(0, grid(search).getAdapter().getItemCount());
        // The back button clears the search text, and the grid returns to all sixteen entries.
        search.findViewById(R.id.back).performClick();
        assertEquals("", text.getText().toString());
        Feed.settle(() -> grid(search).getAdapter().getItemCount() == 16);
        assertEquals(16, grid(search).getAdapter().getItemCount());

        // The backs button starts MainActivityNew instead of only closing the search screen.
        search.findViewById(R.id.backs).performClick();
        assertEquals(MainActivityNew.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    /** Lists, movies, series, the no-author feed and search: a load that ends after its screen closed is dropped. */
    @Test
    public void aLoadEndingAfterItsScreenClosedIsDropped() throws Exception {
        // Tapping the home's more button first sets Constans.URLPlay1 before the list screens are
        // built.
        home().findViewById(R.id.imageAccion).performClick();
        for (Class<? extends Activity> screen : java.util.Arrays.asList(Mas.class, MasPeli.class, MasSeries.class, MasNoCopy.class, Busc.class)) {
            List<Runnable> held = new ArrayList<>();
            // Each AsyncTask submission is kept in held instead of running; the activity is taken
            // through to destroy, then the held tasks run and the main looper is idled so their
            // results are delivered to a screen that is gone, and the test passes if nothing
            // throws.
            ShadowPausedAsyncTask.overrideExecutor(held::add);
            Robolectric.buildActivity(screen, new Intent()).setup().pause().stop().destroy();
            held.forEach(Runnable::run);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void tappingSearchBeforeTheListArrivesIsHarmless() throws Exception {
        info.lorsadex.yourhash.Fragment.Buscador.myAdapter = null; // as in a new process
        // This executor drops every task, so the list never arrives.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        Busc search = Robolectric.buildActivity(Busc.class, new Intent()).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("CERO");
        // Tapping search with nothing loaded must not throw and leaves the grid without an
        // adapter.
        search.findViewById(R.id.buttonBuscar).performClick();
        assertEquals(null, grid(search).getAdapter());
    }
}
