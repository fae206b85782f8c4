/*
 * Builds a home screen of series rows from a remote catalogue and places one banner ad at the
 * bottom. When the view is created it opens the favourites Room database, picks an ad network by
 * matching substrings of Constans.UserAgent, and starts Content. Content downloads a JSON array
 * from Constans.UrlServeSeries on a worker thread and sorts each entry into row lists by
 * substrings of its "type". Back on the main thread it binds each list to a horizontal
 * RecyclerView through its own adapter. Category buttons open MasSeries after writing static
 * fields it reads, and adapters, layouts and the database are exposed through public static
 * fields.
 */
package info.lorsadex.yourhash.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import info.lorsadex.yourhash.Adapter.MyAdapter;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterAccion;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterAnimacion;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterAventura;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterBelico;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterCienciaFiccion;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterComedia;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterCristianas;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterDeporte;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterDrama;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterFamilia;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterFantasia;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterHead;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterHorror;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterInfantil;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterIntriga;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterMisterio;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterNepisodios;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterRomance;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterSuspenso;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterTerror;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterThriller;
import info.lorsadex.yourhash.AddFavorite.FavoriteDatabaseMovie;
import info.lorsadex.yourhash.Array.SubItem;
import info.lorsadex.yourhash.Constans;
import info.lorsadex.yourhash.Funciones2;
import info.lorsadex.yourhash.MasSeries;
import info.lorsadex.yourhash.R;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance owns its row lists, but the adapters, database and container layouts live in
 * static fields, so the most recently created view's objects are what other classes see.
 */
public class AllSeries extends Fragment {

    private static final int LOADING_DURATION = 4000;
    /**
     * Filled only by Content.doInBackground and read by the adapters built in onPostExecute.
     * Content's onPreExecute empties them, so a second run of Content on the same instance does
     * not add every entry again.
     */
    public ArrayList<SubItem> HeadBook = new ArrayList<SubItem>();
    /**
     * Holds entries whose type contains Avance and "Series"; it is bound through MyAdapter to the
     * estrenos row.
     */
    public ArrayList<SubItem> lstBook = new ArrayList<SubItem>();
    /**
     * Holds entries whose type contains Acción ("Accion") and "Series"; shown in the accion row.
     */
    public ArrayList<SubItem> lstBookAccion = new ArrayList<SubItem>();
    public ArrayList<SubItem> lstBookAnimacion = new ArrayList<SubItem>();
    public ArrayList<SubItem> lstBookAventura = new ArrayList<SubItem>();
    /**
     * Holds entries whose type contains "Anime" and "Series", not a "Belico" match; it is shown in
     * the belico row, whose button opens the "Animes" category.
     */
    public ArrayList<SubItem> lstBookBelico = new ArrayList<SubItem>();
    public ArrayList<SubItem> lstBookCienciaFiccion = new ArrayList<SubItem>();
    public ArrayList<SubItem> lstBookComedia = new ArrayList<SubItem>();
    public ArrayList<SubItem> lstBookCristianas = new ArrayList<SubItem>();
    /**
     * Holds entries whose type contains Deporte and "Series"; shown in the deportes row.
     */
    public ArrayList<SubItem> lstBookDeporte = new ArrayList<SubItem>();
    public ArrayList<SubItem> lstBookDrama = new ArrayList<SubItem>();
    public ArrayList<SubItem> lstBookFamilia = new ArrayList<SubItem>();
    public ArrayList<SubItem> lstBookFantasia = new ArrayList<SubItem>();
    public ArrayList<SubItem> lstBookHorror = new ArrayList<SubItem>();
    /**
     * Holds entries whose type contains "Documental" and "Series"; shown in the infantiles row.
     */
    public ArrayList<SubItem> lstBookInfantil = new ArrayList<SubItem>();
    /**
     * Holds entries whose type contains Estreno and "Series"; shown in the intriga row, whose
     * button also opens the Estreno category.
     */
    public ArrayList<SubItem> lstBookIntriga = new ArrayList<SubItem>();
    public ArrayList<SubItem> lstBookMisterio = new ArrayList<SubItem>();
    public ArrayList<SubItem> lstBookRomance = new ArrayList<SubItem>();
    public ArrayList<SubItem> lstBookSuspenso = new ArrayList<SubItem>();
    public ArrayList<SubItem> lstBookTerror = new ArrayList<SubItem>();
    public ArrayList<SubItem> lstBookThriller = new ArrayList<SubItem>();
    /**
     * Holds entries whose type contains "Doramas" and "Series"; shown in the nepisodios row.
     */
    public ArrayList<SubItem> lstBookNepisodios = new ArrayList<SubItem>();
    private RecyclerView rv;
    public static ArrayList<SubItem> catBook = new ArrayList<SubItem>();
    public static SubItem lista;
    /**
     * Rebuilt on every onCreateView and kept static, so code elsewhere reads the instance from the
     * latest view creation.
     */
    public static FavoriteDatabaseMovie favoriteDatabaseMovie;
    /**
     * Loop index of Content.doInBackground. Because it is static, every instance of this fragment
     * shares one counter.
     */
    public static int i = 0;
    /**
     * recicler wraps the category rows; it becomes visible only when Content finishes, and
     * Peliculas, Series, Animes and Novelas hide it again.
     */
    public static LinearLayout recicler, miLista;
    /**
     * loader is shown while Content runs and is hidden by onPostExecute.
     */
    public static FrameLayout contenedor, loader;
    /**
     * These strings serve two purposes: doInBackground tests each entry's type for them as
     * substrings, and the buttons pass them to MasSeries.Categoria. Suspenso holds the same text
     * as Thriller, so both the Suspenso button and the thriller test use "Thriller". Categoria
     * starts equal to Estreno until one of the switch methods overwrites it.
     */
    public static String Estreno = "Estreno", Acción = "Accion", Familia = "Familia", Aventura = "Aventura", Belico = "Belico",
            CienciaFiccion = "Ciencia Ficcion", Comedia = "Comedia", Cristianas = "Cristianas", Deporte = "Deporte",
            Drama = "Drama", Fantasia = "Fantasia", Horror = "Horror", Tendencia = "Tendencia",
            Misterio = "Misterio", Romance = "Romance", Suspenso = "Thriller", Terror = "Terror",
            Avance = "Avance", Thriller = "Thriller", Categoria = Estreno;
    /**
     * Every adapter is replaced each time Content.onPostExecute runs. The static reference then
     * points at the adapter bound to the newest rows.
     */
    public static MyAdapter myAdapter;
    public static MyAdapterAccion myAdapterAccion;
    public static MyAdapterAnimacion myAdapterAnimacion;
    public static MyAdapterAventura myAdapterAventura;
    public static MyAdapterBelico myAdapterBelico;
    public static MyAdapterCienciaFiccion myAdapterCienciaFiccion;
    public static MyAdapterComedia myAdapterComedia;
    public static MyAdapterCristianas myAdapterCristianas;
    public static MyAdapterDeporte myAdapterDeporte;
    public static MyAdapterDrama myAdapterDrama;
    public static MyAdapterFamilia myAdapterFamilia;
    public static MyAdapterFantasia myAdapterFantasia;
    public static MyAdapterHorror myAdapterHorror;
    public static MyAdapterInfantil myAdapterInfantil;
    public static MyAdapterIntriga myAdapterIntriga;
    public static MyAdapterMisterio myAdapterMisterio;
    public static MyAdapterRomance myAdapterRomance;
    public static MyAdapterSuspenso myAdapterSuspenso;
    public static MyAdapterTerror myAdapterTerror;
    public static MyAdapterThriller myAdapterThriller;
    public static MyAdapterNepisodios myAdapterNepisodios;
    public static MyAdapterHead myAdapterHead;
    //BOTONES
    ImageButton imageAccion, imageAnimacion, imageInfantiles, imageTerror, imageAventura, imageBelico, imageCienciaF,
            imageComedia, imageCristianas, imageDeporte, imageDrama, imageFamilia, imageEstreno,
            imageFantasia, imageHorror, imageIntriga, imageMisterio, imageRomance, imageSuspenso, imageThriller, imageInfantilesa;

    /**
     * The row views are looked up in onPostExecute rather than in onCreateView. Each one is paired
     * there with its own layout manager and adapter.
     */
    public RecyclerView recyclerview_co, head, estrenos, nepisodios,
            accion, animacion, aventura, belico, cienciaficcion, comedia,
            cristianas, deportes, drama, familia, fantasia, horror, infantiles,
            intriga, misterio, romance, suspenso, terror, thriller;
    private int page;

    private String interstitialAdPlacement = "Interstitial_Android";
    /**
     * Placement name passed to the Unity BannerView in loadUnityBaner.
     */
    private String bannerAdPlacement = "Banner_Android";
    Button play;
    CardView cardview_id;
    private AdView mAdView;
    /**
     * Passed to UnityAds.initialize as its test-mode flag.
     */
    private Boolean testMode = true;
    UnityBannerListener bannerListener = new UnityBannerListener();
    /**
     * Copied from testMode when the fragment is constructed, so both start true, and a later
     * change to testMode does not change this value.
     */
    Boolean enableLoad = testMode;
    ImageView book_img_id, addFavorite, infor;
    TextView book_title_id;
    RelativeLayout fondos;
    boolean isScrolling = false;
    int currentItems = 9, totalItems, scrollOutItems;
    /**
     * The inflated root. The ad loaders and onPostExecute look views up through it, so
     * onCreateView must assign it before either runs.
     */
    View view;
    ProgressDialog progressDialog;
    ByteBuffer channel1buf = ByteBuffer.allocate(1024);
    ByteBuffer channel2buf = ByteBuffer.allocate(1024);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.all_series_frament, container, false);
        // allowMainThreadQueries lets Room calls on this database run on the UI thread instead of
        // throwing. The file name "Movie" picks the same stored database each time it is built.
        favoriteDatabaseMovie = Room.databaseBuilder(getActivity().getApplicationContext(), FavoriteDatabaseMovie.class, "Movie").allowMainThreadQueries().build();
        recicler = view.findViewById(R.id.recicler);
        miLista = view.findViewById(R.id.miLista);
        Constans.TitleSeries = "";
        Constans.URLPlay = "";
        getActivity();

        imageEstreno = view.findViewById(R.id.imageEstreno);
        imageAccion = view.findViewById(R.id.imageAccion);
        imageAnimacion = view.findViewById(R.id.imageAnimacion);
        imageAventura = view.findViewById(R.id.imageAventura);
        imageBelico = view.findViewById(R.id.imageBelico);
        imageCienciaF = view.findViewById(R.id.imageCienciaF);
        imageComedia = view.findViewById(R.id.imageComedia);
        imageCristianas = view.findViewById(R.id.imageCristianas);
        imageDeporte = view.findViewById(R.id.imageDeporte);
        imageDrama = view.findViewById(R.id.imageDrama);
        imageFamilia = view.findViewById(R.id.imageFamilia);
        imageFantasia = view.findViewById(R.id.imageFantasia);
        imageHorror = view.findViewById(R.id.imageHorror);
        imageInfantiles = view.findViewById(R.id.imageInfantiles);
        imageIntriga = view.findViewById(R.id.imageIntriga);
        imageMisterio = view.findViewById(R.id.imageMisterio);
        imageRomance = view.findViewById(R.id.imageRomance);
        imageSuspenso = view.findViewById(R.id.imageSuspenso);
        imageTerror = view.findViewById(R.id.imageTerror);
        imageThriller = view.findViewById(R.id.imageThriller);
        imageInfantilesa = view.findViewById(R.id.imageInfantilesa);
        recicler = view.findViewById(R.id.recicler);

        // Visible while the rows load; onPostExecute hides it and shows recicler.
        loader = view.findViewById(R.id.loader);

        /////RECYCLER VIEW////
        rv = view.findViewById(R.id.rv);

        // Only the first matching substring wins, tested in the order admob, start, unity. For
        // UserAgent "unity-start" the start test succeeds first, so StartApp loads even though
        // "unity" also appears. If no substring matches, no banner is requested here.
        if (Constans.UserAgent.contains("admob")) {
            loadAmobABaner();
        } else if (Constans.UserAgent.contains("start")) {
            loadStartABaner();

        } else if (Constans.UserAgent.contains("unity")) {
            loadUnityBaner();

        }

        // Runs asynchronously, so onCreateView returns while the rows are still empty. The rows
        // get adapters only in onPostExecute.
        new Content().execute();


        // Each button follows one pattern: start MasSeries, then set MasSeries.Categoria and
        // Constans.URLPlay1. Writing them after startActivity still sets them before MasSeries is
        // created, because startActivity only requests the launch and the new activity's lifecycle
        // runs on this main thread after the handler returns.
        imageIntriga.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent GO = new Intent().setClass(getActivity(), MasSeries.class);
                startActivity(GO);
                MasSeries.Categoria = Estreno;
                Constans.URLPlay1 = Constans.URLEstreno;
            }
        });

        imageAccion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent GO = new Intent().setClass(getActivity(), MasSeries.class);
                startActivity(GO);
                MasSeries.Categoria = Acción;
                Constans.URLPlay1 = Constans.URLAccion;

            }
        });
        // Passes the literal "Animacion", which matches the type test for lstBookAnimacion.
        imageAnimacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent GO = new Intent().setClass(getActivity(), MasSeries.class);
                startActivity(GO);
                MasSeries.Categoria = "Animacion";
                Constans.URLPlay1 = Constans.URLAnimacion;

            }
        });
        // This button opens the "Documental" category, the same type that fills the infantiles
        // row.
        imageInfantiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent GO = new Intent().setClass(getActivity(), MasSeries.class);
                startActivity(GO);
                MasSeries.Categoria = "Documental";
                Constans.URLPlay1 = Constans.URLDocumental;

            }
        });
        // This button opens "Doramas", the type that fills the nepisodios row.
        imageInfantilesa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent GO = new Intent().setClass(getActivity(), MasSeries.class);
                startActivity(GO);
                MasSeries.Categoria = "Doramas";
                Constans.URLPlay1 = Constans.URLDoramas;

            }
        });
        imageAventura.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent GO = new Intent().setClass(getActivity(), MasSeries.class);
                startActivity(GO);

                MasSeries.Categoria = "Aventura";
                Constans.URLPlay1 = Constans.URLAventura;

            }
        });

        // The belico button opens "Animes" with Constans.URLAnimes, matching what doInBackground
        // places in lstBookBelico.
        imageBelico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent GO = new Intent().setClass(getActivity(), MasSeries.class);
                startActivity(GO);

                MasSeries.Categoria = "Animes";
                Constans.URLPlay1 = Constans.URLAnimes;

            }
        });
        imageCienciaF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent GO = new Intent().setClass(getActivity(), MasSeries.class);
                startActivity(GO);

                MasSeries.Categoria = CienciaFiccion;
                Constans.URLPlay1 = Constans.URLCienciaFiccion;

            }
        });
        imageComedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent GO = new Intent().setClass(getActivity(), MasSeries.class);
                startActivity(GO);

                MasSeries.Categoria = Comedia;
                Constans.URLPlay1 = Constans.URLComedia;

            }
        });
        imageCristianas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent GO = new Intent().setClass(getActivity(), MasSeries.class);
                startActivity(GO);

                MasSeries.Categoria = Cristianas;
                Constans.URLPlay1 = Constans.URLCristiana;

            }
        });
        imageDrama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent GO = new Intent().setClass(getActivity(), MasSeries.class);
                startActivity(GO);

                MasSeries.Categoria = Drama;
                Constans.URLPlay1 = Constans.URLDrama;

            }
        });
        imageFamilia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent GO = new Intent().setClass(getActivity(), MasSeries.class);
                startActivity(GO);

                MasSeries.Categoria = Familia;
                Constans.URLPlay1 = Constans.URLFamilia;

            }
        });
        imageFantasia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent GO = new Intent().setClass(getActivity(), MasSeries.class);
                startActivity(GO);

                MasSeries.Categoria = Fantasia;
                Constans.URLPlay1 = Constans.URLFantasia;

            }
        });
        imageHorror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent GO = new Intent().setClass(getActivity(), MasSeries.class);
                startActivity(GO);

                MasSeries.Categoria = Horror;
                Constans.URLPlay1 = Constans.URLHorror;

            }
        });
        imageMisterio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent GO = new Intent().setClass(getActivity(), MasSeries.class);
                startActivity(GO);

                MasSeries.Categoria = Misterio;
                Constans.URLPlay1 = Constans.URLMisterio;

            }
        });
        imageRomance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent GO = new Intent().setClass(getActivity(), MasSeries.class);
                startActivity(GO);

                MasSeries.Categoria = Romance;
                Constans.URLPlay1 = Constans.URLRomance;

            }
        });
        // Suspenso equals "Thriller", so this sends the Thriller category name but the
        // Constans.URLSuspenso address.
        imageSuspenso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent GO = new Intent().setClass(getActivity(), MasSeries.class);
                startActivity(GO);

                MasSeries.Categoria = Suspenso;
                Constans.URLPlay1 = Constans.URLSuspenso;

            }
        });
        imageTerror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent GO = new Intent().setClass(getActivity(), MasSeries.class);
                startActivity(GO);

                MasSeries.Categoria = Terror;
                Constans.URLPlay1 = Constans.URLTerror;

            }
        });
        imageThriller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent GO = new Intent().setClass(getActivity(), MasSeries.class);
                startActivity(GO);

                MasSeries.Categoria = Thriller;
                Constans.URLPlay1 = Constans.URLThriller;

            }
        });

        return view;
    }


    /**
     * First link of the banner fallback cycle: an AdMob failure moves to Unity, a Unity failure
     * moves to StartApp, and the StartApp listener moves back to AdMob. Each attempt adds another
     * view to fondos.
     */
    public void loadAmobABaner() {
        mAdView = new AdView(getActivity());
        mAdView.setAdUnitId(Constans.admob_banner_unit_id);
        // Devices with no telephony radio get a fixed 468x60 banner. All others get SMART_BANNER,
        // which sizes itself to the screen width.
        if (isTabletDevice()) {
            AdSize adSize = new AdSize(468, 60);
            mAdView.setAdSize(adSize);
        } else {
            mAdView.setAdSize(AdSize.SMART_BANNER);
        }

        // This local fondos shadows the field; only loadUnityBaner stores the layout in the field.
        RelativeLayout fondos = view.findViewById(R.id.fondos);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the full-width banner to the bottom edge of fondos.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        fondos.addView(mAdView, params);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                // isAdded guards the fallback because loadUnityBaner needs getActivity() and view,
                // which are only usable while the fragment is attached.
                if (isAdded()) loadUnityBaner();
            }


            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {

            }


        });
    }

    public void loadUnityBaner() {
        // Registers a new UnityAdsListener on each call. When Unity reports a placement ready,
        // that listener shows an interstitial.
        UnityAds.addListener(new UnityAdsListener());
        // Both flags are true as initialised, so Unity starts in test mode with load enabled.
        UnityAds.initialize(getActivity(), Constans.unity_game_id, null, testMode, enableLoad);
        // Fixed 320x50 banner using bannerAdPlacement; bannerListener sends failures on to
        // loadStartABaner.
        final BannerView bottomBanner = new BannerView(getActivity(), bannerAdPlacement, new UnityBannerSize(320, 50));
        bottomBanner.setListener(bannerListener);
        fondos = view.findViewById(R.id.fondos);
        // Added without layout params, so it takes the default RelativeLayout placement instead of
        // the bottom rule used by the other two loaders.
        fondos.addView(bottomBanner);
        bottomBanner.load();
    }


    public void loadStartABaner() {
        RelativeLayout fondos = view.findViewById(R.id.fondos);
        // This banner is centred and pinned to the bottom of fondos; it is the one placed in the
        // layout.
        Banner large = new Banner(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        fondos.addView(large, params);
        // A second Banner carrying the listener; a failure to receive an ad calls loadAmobABaner
        // and closes the fallback cycle.
        Banner banner = new Banner(getActivity(), new BannerListener() {
            @Override
            public void onReceiveAd(View view) {

            }

            @Override
            public void onFailedToReceiveAd(View view) {
                loadAmobABaner();
            }

            @Override
            public void onImpression(View view) {

            }

            @Override
            public void onClick(View view) {

            }
        });

    }

    /**
     * Each switch method sets the static Categoria and swaps visibility: contenedor shows,
     * recicler hides. Being static, these act on whichever views were last assigned to those
     * fields.
     */
    public void Peliculas() {
        Categoria = "Pelicula";
        contenedor.setVisibility(View.VISIBLE);
        recicler.setVisibility(View.GONE);
    }

    /**
     * Same swap as Peliculas, with Categoria set to "Serie".
     */
    public void Series() {
        contenedor.setVisibility(View.VISIBLE);
        recicler.setVisibility(View.GONE);
        Categoria = "Serie";
    }

    /**
     * Same swap, with Categoria set to "Anime".
     */
    public void Animes() {
        contenedor.setVisibility(View.VISIBLE);
        recicler.setVisibility(View.GONE);
        Categoria = "Anime";
    }

    /**
     * Same swap, with Categoria set to "Novelas".
     */
    public void Novelas() {
        contenedor.setVisibility(View.VISIBLE);
        recicler.setVisibility(View.GONE);
        Categoria = "Novelas";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {


        } else {
            int orientation = newConfig.orientation;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    private void Funcion() {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable(){
            public void run(){

            }
        }, 100);
        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable(){
            public void run(){

            }
        }, 4400);
    }

    public void Conection() {

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("NO SE CONECTÓ AL SERVIDOR");
        // Setting Dialog Message
        alertDialog.setMessage("Intentar conectar al servidor");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "RECONECTAR",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // Showing Alert Message
        alertDialog.show();
    }


    /**
     * A device reporting PHONE_TYPE_NONE, meaning it has no telephony radio, counts as a tablet,
     * so a Wi-Fi-only phone also takes the tablet banner size. It requires the fragment to be
     * attached, since it calls getActivity().
     */
    public boolean isTabletDevice() {
        return ((TelephonyManager) getActivity()
                .getSystemService(Context.TELEPHONY_SERVICE))
                .getPhoneType() == TelephonyManager.PHONE_TYPE_NONE;
    }

    public static void AllConnntenido() {

    }

    /**
     * Attached to the Unity banner; only the failure callback acts.
     */
    private class UnityBannerListener implements BannerView.IListener {
        @Override
        public void onBannerLoaded(BannerView bannerAdView) {

        }

        @Override
        public void onBannerClick(BannerView bannerAdView) {

        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
            // Falls back to StartApp only while attached, for the same reason as the AdMob failure
            // handler.
            if (isAdded()) loadStartABaner();

        }

        @Override
        public void onBannerLeftApplication(BannerView bannerAdView) {

        }
    }

    /**
     * Receives Unity Ads events after loadUnityBaner registers it; only onUnityAdsReady acts.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {

            // placementId is ignored: whichever placement reports ready, including the banner,
            // this shows Constans.unity_interstitial_placement_id. It uses getActivity(), so it
            // expects the fragment to still be attached.
            UnityAds.show(getActivity(), Constans.unity_interstitial_placement_id);

        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
    }

    /**
     * Three-phase load: onPreExecute on the UI thread empties the lists, doInBackground fills them
     * on a worker thread, and onPostExecute on the UI thread binds them to rows. Until
     * onPostExecute runs, no new adapter refers to the lists.
     */
    private class Content extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A recreated view loads again into this instance, so every row list starts empty.
            for (ArrayList<SubItem> row : Arrays.asList(
                    HeadBook, lstBook, lstBookAccion, lstBookAnimacion, lstBookAventura,
                    lstBookBelico, lstBookCienciaFiccion, lstBookComedia, lstBookCristianas,
                    lstBookDeporte, lstBookDrama, lstBookFamilia, lstBookFantasia, lstBookHorror,
                    lstBookInfantil, lstBookIntriga, lstBookMisterio, lstBookRomance,
                    lstBookSuspenso, lstBookTerror, lstBookThriller, lstBookNepisodios)) {
                row.clear();
            }

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Hides the loader and shows the rows together, so the rows appear only after every
            // list is filled.
            loader.setVisibility(View.GONE);
            recicler.setVisibility(View.VISIBLE);
            // Each row needs its own layout manager, since a LinearLayoutManager can be attached
            // to only one RecyclerView. The constructor asks for reversed order, but
            // setReverseLayout(false) overrides it, so items run left to right starting from the
            // first list entry. The same holds for all twenty-one managers below.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
            layoutManager.setReverseLayout(false);
            layoutManager.setStackFromEnd(false);

            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
            layoutManager1.setReverseLayout(false);
            layoutManager1.setStackFromEnd(false);

            LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
            layoutManager2.setReverseLayout(false);
            layoutManager2.setStackFromEnd(false);

            LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
            layoutManager3.setReverseLayout(false);
            layoutManager3.setStackFromEnd(false);

            LinearLayoutManager layoutManager4 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
            layoutManager4.setReverseLayout(false);
            layoutManager4.setStackFromEnd(false);

            LinearLayoutManager layoutManager5 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
            layoutManager5.setReverseLayout(false);
            layoutManager5.setStackFromEnd(false);

            LinearLayoutManager layoutManager6 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
            layoutManager6.setReverseLayout(false);
            layoutManager6.setStackFromEnd(false);

            LinearLayoutManager layoutManager7 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
            layoutManager7.setReverseLayout(false);
            layoutManager7.setStackFromEnd(false);

            LinearLayoutManager layoutManager8 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
            layoutManager8.setReverseLayout(false);
            layoutManager8.setStackFromEnd(false);

            LinearLayoutManager layoutManager9 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
            layoutManager9.setReverseLayout(false);
            layoutManager9.setStackFromEnd(false);

            LinearLayoutManager layoutManager10 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
            layoutManager10.setReverseLayout(false);
            layoutManager10.setStackFromEnd(false);

            LinearLayoutManager layoutManager11 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
            layoutManager11.setReverseLayout(false);
            layoutManager11.setStackFromEnd(false);

            LinearLayoutManager layoutManager12 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
            layoutManager12.setReverseLayout(false);
            layoutManager12.setStackFromEnd(false);

            LinearLayoutManager layoutManager13 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
            layoutManager13.setReverseLayout(false);
            layoutManager13.setStackFromEnd(false);

            LinearLayoutManager layoutManager14 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
            layoutManager14.setReverseLayout(false);
            layoutManager14.setStackFromEnd(false);

            LinearLayoutManager layoutManager15 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
            layoutManager15.setReverseLayout(false);
            layoutManager15.setStackFromEnd(false);

            LinearLayoutManager layoutManager16 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
            layoutManager16.setReverseLayout(false);
            layoutManager16.setStackFromEnd(false);

            LinearLayoutManager layoutManager17 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
            layoutManager17.setReverseLayout(false);
            layoutManager17.setStackFromEnd(false);

            LinearLayoutManager layoutManager18 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
            layoutManager18.setReverseLayout(false);
            layoutManager18.setStackFromEnd(false);

            LinearLayoutManager layoutManager19 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
            layoutManager19.setReverseLayout(false);
            layoutManager19.setStackFromEnd(false);

            LinearLayoutManager layoutManager20 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
            layoutManager20.setReverseLayout(false);
            layoutManager20.setStackFromEnd(false);

            // Found through the view field set in onCreateView; all these ids must exist in the
            // inflated layout, or the setLayoutManager calls below fail on null.
            nepisodios = view.findViewById(R.id.nepisodios);
            head = view.findViewById(R.id.head);
            estrenos = view.findViewById(R.id.estrenos);
            accion = view.findViewById(R.id.accion);
            animacion = view.findViewById(R.id.animacion);
            aventura = view.findViewById(R.id.aventura);
            belico = view.findViewById(R.id.belico);
            cienciaficcion = view.findViewById(R.id.cienciaficcion);
            comedia = view.findViewById(R.id.comedia);
            cristianas = view.findViewById(R.id.cristianas);
            deportes = view.findViewById(R.id.deportes);
            drama = view.findViewById(R.id.drama);
            familia = view.findViewById(R.id.familia);
            fantasia = view.findViewById(R.id.fantasia);
            horror = view.findViewById(R.id.horror);
            infantiles = view.findViewById(R.id.infantiles);
            intriga = view.findViewById(R.id.intriga);
            misterio = view.findViewById(R.id.misterio);
            romance = view.findViewById(R.id.romance);
            terror = view.findViewById(R.id.terror);
            thriller = view.findViewById(R.id.thriller);

            // Pairs each row with a separate manager from the ones built above. head takes
            // layoutManager1, and each row after it takes the next number.
            nepisodios.setLayoutManager(layoutManager);
            head.setLayoutManager(layoutManager1);
            estrenos.setLayoutManager(layoutManager2);
            accion.setLayoutManager(layoutManager3);
            animacion.setLayoutManager(layoutManager4);
            aventura.setLayoutManager(layoutManager5);
            belico.setLayoutManager(layoutManager6);
            cienciaficcion.setLayoutManager(layoutManager7);
            comedia.setLayoutManager(layoutManager8);
            cristianas.setLayoutManager(layoutManager9);
            deportes.setLayoutManager(layoutManager10);
            drama.setLayoutManager(layoutManager11);
            familia.setLayoutManager(layoutManager12);
            fantasia.setLayoutManager(layoutManager13);
            horror.setLayoutManager(layoutManager14);
            infantiles.setLayoutManager(layoutManager15);
            intriga.setLayoutManager(layoutManager16);
            misterio.setLayoutManager(layoutManager17);
            romance.setLayoutManager(layoutManager18);
            terror.setLayoutManager(layoutManager19);
            thriller.setLayoutManager(layoutManager20);
            // Each adapter is built on the list this Content run filled, so every row shows that
            // list's entries.
            myAdapterNepisodios = new MyAdapterNepisodios(getActivity(), lstBookNepisodios);
            myAdapterHead = new MyAdapterHead(getActivity(), HeadBook);
            myAdapter = new MyAdapter(getActivity(), lstBook);
            myAdapterAccion = new MyAdapterAccion(getActivity(), lstBookAccion);
            myAdapterAnimacion = new MyAdapterAnimacion(getActivity(), lstBookAnimacion);
            myAdapterAventura = new MyAdapterAventura(getActivity(), lstBookAventura);
            myAdapterBelico = new MyAdapterBelico(getActivity(), lstBookBelico);
            myAdapterCienciaFiccion = new MyAdapterCienciaFiccion(getActivity(), lstBookCienciaFiccion);
            myAdapterComedia = new MyAdapterComedia(getActivity(), lstBookComedia);
            myAdapterCristianas = new MyAdapterCristianas(getActivity(), lstBookCristianas);
            myAdapterDeporte = new MyAdapterDeporte(getActivity(), lstBookDeporte);
            myAdapterDrama = new MyAdapterDrama(getActivity(), lstBookDrama);
            myAdapterFamilia = new MyAdapterFamilia(getActivity(), lstBookFamilia);
            myAdapterFantasia = new MyAdapterFantasia(getActivity(), lstBookFantasia);
            myAdapterHorror = new MyAdapterHorror(getActivity(), lstBookHorror);
           myAdapterInfantil = new MyAdapterInfantil(getActivity(), lstBookInfantil);
            myAdapterIntriga = new MyAdapterIntriga(getActivity(), lstBookIntriga);
           myAdapterMisterio = new MyAdapterMisterio(getActivity(), lstBookMisterio);
           myAdapterRomance = new MyAdapterRomance(getActivity(), lstBookRomance);
           myAdapterTerror = new MyAdapterTerror(getActivity(), lstBookTerror);
            myAdapterThriller = new MyAdapterThriller(getActivity(), lstBookThriller);
            // Binding the adapters makes each row draw from its list; any exception from
            // setAdapter is caught and binding stops at that row.
            try {
                nepisodios.setAdapter(myAdapterNepisodios);
                head.setAdapter(myAdapterHead);
                estrenos.setAdapter(myAdapter);
                accion.setAdapter(myAdapterAccion);
                animacion.setAdapter(myAdapterAnimacion);
                aventura.setAdapter(myAdapterAventura);
                belico.setAdapter(myAdapterBelico);
                cienciaficcion.setAdapter(myAdapterCienciaFiccion);
                comedia.setAdapter(myAdapterComedia);
                cristianas.setAdapter(myAdapterCristianas);
                deportes.setAdapter(myAdapterDeporte);
                drama.setAdapter(myAdapterDrama);
                familia.setAdapter(myAdapterFamilia);
                fantasia.setAdapter(myAdapterFantasia);
                horror.setAdapter(myAdapterHorror);
                infantiles.setAdapter(myAdapterInfantil);
                intriga.setAdapter(myAdapterIntriga);
                misterio.setAdapter(myAdapterMisterio);
                romance.setAdapter(myAdapterRomance);
                terror.setAdapter(myAdapterTerror);
                thriller.setAdapter(myAdapterThriller);

            } catch (Exception ex) {

            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // setThreadPolicy affects only the calling thread, which here is the AsyncTask worker,
            // not the UI thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // The loop below expects a non-null array from this call. Each element is read as an
            // object with the ten keys listed.
            JSONArray jsonArray = Funciones2.getJSONFromUrlBlogger(Constans.UrlServeSeries);
            // Uses the static counter i, so the index is shared by every instance while this loop
            // runs.
            for (i = 0; i < jsonArray.length(); i++) {
                try {
                    // A missing key, or a value that cannot be read as the requested type, throws
                    // JSONException. That entry is skipped and the loop goes on with the next one.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int id = jsonObject.getInt("id");
                    String image = jsonObject.getString("image");
                    String imagenPortada = jsonObject.getString("imagenPortada");
                    String title = jsonObject.getString("title");
                    String description = jsonObject.getString("description");
                    String urlServer = jsonObject.getString("urlServer");
                    String urlCapitulos = jsonObject.getString("urlCapitulos");
                    int cantidadTemporada = jsonObject.getInt("cantidadTemporada");
                    String type = jsonObject.getString("type");
                    String listaCategorias = jsonObject.getString("listaCategorias");
                    // One SubItem per entry is shared by every list it joins, so the same object
                    // can sit in several rows.
                    SubItem subItem = new SubItem( id, image, imagenPortada, title, description, urlServer,
                            urlCapitulos, cantidadTemporada, type, listaCategorias);
                    // Every test below runs independently, is a case-sensitive substring match on
                    // type and also needs "Series". An entry typed "Series Head Accion" therefore
                    // lands in HeadBook and in lstBookAccion, and "series head" lands nowhere.
                    if (type.contains("Head") && type.contains("Series")) {
                        HeadBook.add(subItem);
                    }
                    if (type.contains(Acción) && type.contains("Series")) {
                        lstBookAccion.add(subItem);
                    }
                    // Estreno entries fill lstBookIntriga, the list bound to the intriga row.
                    if (type.contains(Estreno) && type.contains("Series")) {
                        lstBookIntriga.add(subItem);
                    }

                    // Avance entries fill lstBook, which is bound to the estrenos row.
                    if (type.contains(Avance) && type.contains("Series")) {
                        lstBook.add(subItem);
                    }
                    // Doramas entries fill lstBookNepisodios for the nepisodios row.
                    if (type.contains("Doramas") && type.contains("Series")) {
                        lstBookNepisodios.add(subItem);
                    }
                    // Documental entries fill lstBookInfantil for the infantiles row.
                    if (type.contains("Documental") && type.contains("Series")) {
                        lstBookInfantil.add(subItem);

                    }

                    if (type.contains(Familia) && type.contains("Series")) {
                        lstBookFamilia.add(subItem);
                    }

                    if (type.contains(Aventura) && type.contains("Series")) {
                        lstBookAventura.add(subItem);
                    }
                    // Substring test: a type containing "Animes" also contains "Anime" and lands
                    // here. "Animacion" does not contain "Anime", so those entries go only to
                    // lstBookAnimacion.
                    if (type.contains("Anime") && type.contains("Series")) {
                        lstBookBelico.add(subItem);
                    }

                    if (type.contains(CienciaFiccion) && type.contains("Series")) {
                        lstBookCienciaFiccion.add(subItem);
                    }
                    if (type.contains(Comedia) && type.contains("Series")) {
                        lstBookComedia.add(subItem);
                    }
                    if (type.contains(Cristianas) && type.contains("Series")) {
                        lstBookCristianas.add(subItem);
                    }
                    if (type.contains(Deporte) && type.contains("Series")) {
                        lstBookDeporte.add(subItem);
                    }
                    if (type.contains(Drama) && type.contains("Series")) {
                        lstBookDrama.add(subItem);
                    }
                    if (type.contains(Fantasia) && type.contains("Series")) {
                        lstBookFantasia.add(subItem);
                    }
                    // Horror and Terror share no substring, so an entry reaches both lists only if
                    // its type names both.
                    if (type.contains(Horror) && type.contains("Series")) {
                        lstBookHorror.add(subItem);
                    }
                    if (type.contains("Animacion") && type.contains("Series")) {
                        lstBookAnimacion.add(subItem);
                    }

                    if (type.contains(Misterio) && type.contains("Series")) {
                        lstBookMisterio.add(subItem);
                    }
                    if (type.contains(Romance) && type.contains("Series")) {
                        lstBookRomance.add(subItem);
                    }
                    if (type.contains(Terror) && type.contains("Series")) {
                        lstBookTerror.add(subItem);
                    }

                    // Thriller and Suspenso hold the same text, and only lstBookThriller is filled
                    // from it.
                    if (type.contains(Thriller) && type.contains("Series")) {
                        lstBookThriller.add(subItem);
                    }


                } catch (JSONException e) {
                    // Only the failing entry is lost; the entries already added to lists stay in
                    // them.
                    e.printStackTrace();
                }
            }

            // The lists themselves carry the result, so onPostExecute receives null and reads the
            // fields directly.
            return null;
        }
    }
}
