/*
 * Drives MainActivity, the detail screen, under Robolectric for series and films. Each test starts
 * a server with Feed.start, puts the item to show in the static Constans.library, and builds the
 * activity with setup(). It then clicks list rows and dialog buttons and checks either the stored
 * watched flag or the intent handed to the external player. State kept in statics
 * (Constans.library, MainActivity.favoriteDatabase, datasync.DataManager.instance) outlives a
 * single test, which is why the @After step clears the DataManager instance.
 */
package info.lorsadex.yourhash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import info.lorsadex.yourhash.Array.SubItem;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Assigned by open() or directly in a test; stop() calls server.stop() without a null check,
     * so every test must start a server before it ends.
     */
    private StandInServer server;

    @After
    public void stop() {
        server.stop();
        // The next test starts a new application, which makes its own DataManager.
        datasync.DataManager.instance = null;
    }

    /**
     * Constans.library is set before the activity is built because the activity is given no intent
     * here and is expected to show that item; setup() takes it through create, start and resume.
     */
    private MainActivity open(SubItem item) throws Exception {
        server = Feed.start(true);
        Constans.library = item;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Casts the topmost dialog to the AndroidX AlertDialog, so it works only while that kind of
     * dialog is the latest one shown; idling the main looper afterwards runs the work the click
     * posted, such as showing the next dialog or starting an activity.
     */
    private static void press(int button) {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aSeriesListsItsEpisodesAndPlaysTheChosenLanguage() throws Exception {
        MainActivity detail = open(new SubItem(13, "https://img-host.example/img/ciudad-de-cristal.png", "", "Ciudad de Cristal",
                "Una detective investiga.", "", "https://feed-host.example/2021/09/capitulos-ciudad-de-cristal.html", 2, "Series", "[]"));
        assertEquals("Ciudad de Cristal", ((TextView) detail.findViewById(R.id.tvtitle)).getText().toString());
        assertEquals("Una detective investiga.", ((TextView) detail.findViewById(R.id.tvdescription)).getText().toString());
        RecyclerView rv = detail.findViewById(R.id.rv);
        // Episodes load asynchronously, and findViewHolderForAdapterPosition returns null for a
        // row that is not laid out, so the wait covers both the count of 4 and a bound holder at
        // position 2.
        Feed.settle(() -> rv.getAdapter().getItemCount() == 4 && rv.findViewHolderForAdapterPosition(2) != null);
        assertEquals(4, rv.getAdapter().getItemCount());

        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The watched flag is looked up by the hashCode of this exact key string, which joins the
        // series title with the episode's season and label text.
        assertEquals(1, MainActivity.favoriteDatabase.favoriteDao().isFavorite("Ciudad de Cristalt2t2 Capítulo 1".hashCode()));
        // Idling lets the first dialog appear; the negative button is pressed on it and the
        // positive on the one that follows, and the started intent carries the "-lat" video link.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        press(DialogInterface.BUTTON_NEGATIVE);
        press(DialogInterface.BUTTON_POSITIVE);
        // getNextStartedActivity returns the most recent intent recorded by the shadow and removes
        // it, so each started activity can be checked only once.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("info.apprdservice.mediaplayerplus", play.getPackage());
        assertEquals("https://video-host.example/series/ciudad-de-cristal/t2-e1-lat.mp4", play.getDataString());
    }

    @Test
    public void aFilmPlaysItsOwnLinkOrAsksToInstallThePlayer() throws Exception {
        MainActivity detail = open(new SubItem(2, "", "https://img-host.example/img/ruta-del-condor.png", "Ruta del Cóndor",
                "Dos pilotos.", "https://video-host.example/films/ruta-del-condor.mp4", "", 0, "Peliculas", "[]"));
        // With checkActivities(true), startActivity throws ActivityNotFoundException for an intent
        // nothing resolves, and since no player is installed the activity falls back to its
        // install dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        detail.findViewById(R.id.verpelicula).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(install);
        assertEquals("Instalar Reproductor", shadowOf(install).getTitle().toString());
        // No app opens the store link here: the download button leaves the screen as it is.
        install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Only the title and the episode page are set; the page name is appended to the feed path, and
     * the direct video link stays empty as it does for a series.
     */
    private static SubItem series(String title, String episodes) {
        return new SubItem(0, "", "", title, "", "", "https://feed-host.example/2021/09/" + episodes, 2, "Series", "[]");
    }

    /**
     * Returns the row's cover image, where a watched episode shows as a colour filter; the wait is
     * needed because holders appear only after the list is filled and laid out.
     */
    private static ImageView cover(RecyclerView rv, int position) throws Exception {
        Feed.settle(() -> rv.getAdapter().getItemCount() > position && rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.book_img_id);
    }

    @Test
    public void aWatchedEpisodeIsMarkedOnItsOwnRowOnly() throws Exception {
        RecyclerView rv = open(series("Ciudad de Cristal", "capitulos-ciudad-de-cristal.html")).findViewById(R.id.rv);
        ImageView watched = cover(rv, 2);
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNotNull(watched.getColorFilter());
        // The same holder bound again to an episode not watched loses the mark.
        rv.getAdapter().bindViewHolder(rv.findViewHolderForAdapterPosition(2), 3);
        assertNull(watched.getColorFilter());

        // Another series' episode at the same place is not marked.
        Constans.library = series("Órbita Cero: La Serie", "capitulos-orbita-cero-la-serie.html");
        // Built directly instead of through open(), so the server started earlier keeps answering
        // and is the one @After stops.
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(cover(other.findViewById(R.id.rv), 2).getColorFilter());
    }

    @Test
    public void anEpisodeWhoseSeasonIsNoNumberStillPlays() throws Exception {
        // The extra route answers with one entry whose "temporada" is plain text rather than a
        // number; the item's link points at that route.
        server = Feed.start(true);
        server.route("/especial", (method, path, params) -> StandInServer.Reply.json(200,
                "[{\"title\": \"Especial\", \"urlEspanol\": \"https://video-host.example/especial.mp4\", \"temporada\": \"Especial\"}]"));
        Constans.library = new SubItem(0, "", "", "Ciudad de Cristal", "", "", "https://feed-host.example/especial", 1, "Series", "[]");
        RecyclerView rv = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.rv);
        // Called only to wait until row 0 is bound; the image it returns is not used.
        cover(rv, 0);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        press(DialogInterface.BUTTON_NEGATIVE);
        press(DialogInterface.BUTTON_POSITIVE);
        // The played link is the entry's "urlEspanol" value, which shows that the text season did
        // not stop the episode from being played.
        assertEquals("https://video-host.example/especial.mp4", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
