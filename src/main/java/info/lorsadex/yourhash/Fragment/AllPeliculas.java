/*
 * Builds a movie catalogue screen. When its view is created, it opens the favourites Room database
 * and attaches one banner ad, picked by a substring of Constans.UserAgent. It then starts the
 * Content task and wires each category button to open MasPeli, setting a category name and feed
 * URL in static fields first. Content clears the row lists on the main thread and downloads a JSON
 * array on a worker thread, putting each item into every row list whose marker its type string
 * contains. Back on the main thread, it gives each RecyclerView row its own horizontal layout
 * manager and adapter, and swaps the loader for the rows. Many fields are static (adapters,
 * layouts, category strings, the loop counter), so they are readable from other classes and shared
 * by every instance of this fragment.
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
import info.lorsadex.yourhash.MasPeli;
import info.lorsadex.yourhash.R;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fragment whose row lists belong to the instance, while the adapters built over those lists are
 * stored in static fields. A newer instance's Content task replaces the adapters with ones over
 * its own lists.
 */
public class AllPeliculas extends Fragment {
/**
 * Category markers serve two purposes: parsing looks for them as substrings of each item's type,
 * and the buttons write them into MasPeli.Categoria. Matching is a case-sensitive substring test,
 * so "Accion" matches a type such as "Peliculas Accion" but not "accion".
 */
public static String Estreno = "Estreno";
public static String Acción = "Accion";
public static String Familia = "Familia";
public static String Aventura = "Aventura";
public static String Belico = "Belico";
/**
 * The space is part of the marker, so an item's type must contain "Ciencia Ficcion" with that
 * space to join the science-fiction row.
 */
public static String CienciaFiccion = "Ciencia Ficcion";
public static String Comedia = "Comedia";
public static String Cristianas = "Cristianas";
public static String Deporte = "Deporte";
public static String Drama = "Drama";
public static String Fantasia = "Fantasia";
public static String Horror = "Horror";
public static String Tendencia = "Tendencia";
public static String Misterio = "Misterio";
public static String Romance = "Romance";
/**
 * Holds the text "Thriller", the same as the Thriller field. The Suspenso button and the Thriller
 * button therefore write equal strings into MasPeli.Categoria, and differ only in the URL they
 * set.
 */
public static String Suspenso = "Thriller";
public static String Terror = "Terror";
/**
 * Used only during parsing. Items whose type contains it go into lstBook, and lstBook is what the
 * estrenos row displays.
 */
public static String Avance = "Avance";
public static String Thriller = "Thriller";

/**
 * Reassigned on every onCreateView, so the reference points at the database built for the most
 * recently created view.
 */
public static FavoriteDatabaseMovie favoriteDatabaseMovie;

    /**
     * Starts as "Estreno" and is overwritten with "Pelicula", "Serie", "Anime" or "Novelas" by the
     * four switch methods further down.
     */
    public static String Categoria = "Estreno";
/**
 * Row lists are filled on the Content worker thread and passed to adapters only in onPostExecute.
 * Nothing hands them to the UI while parsing is still running.
 */
public ArrayList<SubItem> HeadBook = new ArrayList<>();
public ArrayList<SubItem> lstBook = new ArrayList<>();
public ArrayList<SubItem> lstBookAccion = new ArrayList<>();
public ArrayList<SubItem> lstBookAnimacion = new ArrayList<>();
public ArrayList<SubItem> lstBookAventura = new ArrayList<>();
public ArrayList<SubItem> lstBookBelico = new ArrayList<>();
public ArrayList<SubItem> lstBookCienciaFiccion = new ArrayList<>();
public ArrayList<SubItem> lstBookComedia = new ArrayList<>();
public ArrayList<SubItem> lstBookCristianas = new ArrayList<>();
public ArrayList<SubItem> lstBookDeporte = new ArrayList<>();
public ArrayList<SubItem> lstBookDrama = new ArrayList<>();
public ArrayList<SubItem> lstBookFamilia = new ArrayList<>();
public ArrayList<SubItem> lstBookFantasia = new ArrayList<>();
public ArrayList<SubItem> lstBookHorror = new ArrayList<>();

public ArrayList<SubItem> lstBookInfantil = new ArrayList<>();
public ArrayList<SubItem> lstBookIntriga = new ArrayList<>();
public ArrayList<SubItem> lstBookMisterio = new ArrayList<>();
public ArrayList<SubItem> lstBookRomance = new ArrayList<>();
public ArrayList<SubItem> lstBookSuspenso = new ArrayList<>();
public ArrayList<SubItem> lstBookTerror = new ArrayList<>();
public ArrayList<SubItem> lstBookThriller = new ArrayList<>();
/**
 * Receives items whose type contains "Sagas"; the nepisodios row shows them.
 */
public ArrayList<SubItem> lstBookNepisodios = new ArrayList<>();
    RelativeLayout fondos;
    private AdView mAdView;
    private RecyclerView rv;
    /**
     * Static, so these hold the layouts of the last inflated view. recicler is hidden by the
     * switch methods and shown when loading finishes.
     */
    public static LinearLayout recicler, miLista;
    public RecyclerView head, estrenos, accion, animacion, aventura, belico, cienciaficcion, comedia, cristianas, deportes, drama, familia, fantasia,
            horror,infantiles, intriga, misterio, romance, terror, thriller, nepisodios;
    public RecyclerView recyclerview_co;
    /**
     * Visible while Content runs; onPostExecute hides it with GONE before showing the rows.
     */
    public static FrameLayout loader;
/**
 * Each adapter is replaced every time a Content task finishes, and refers to the lists of the
 * fragment instance that created it.
 */
public static MyAdapterHead myAdapterHead;
public static MyAdapterNepisodios myAdapterNepisodios;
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
public static SubItem lista;



/**
 * Used as the parsing loop counter. Because it is static, every instance's loop uses this same
 * variable, and after a full pass it equals the number of downloaded items.
 */
public static int i = 0;
    /**
     * Dereferenced by Peliculas, Series, Animes and Novelas, so it has to be assigned before any
     * of them is called.
     */
    public static FrameLayout contenedor;
ImageView addFavorite;
    ImageView book_img_id, infor;
    TextView book_title_id;
    CardView cardview_id;
    ProgressDialog progressDialog;
    Button play;

    private String interstitialAdPlacement = "Interstitial_Android";
    /**
     * The banner placement name passed to BannerView in loadUnityBaner; the game id comes from
     * Constans instead.
     */
    private String bannerAdPlacement = "Banner_Android";
    /**
     * Both this and enableLoad, which copies its value when the fragment is constructed, are
     * passed to UnityAds.initialize, so both arguments are true.
     */
    private Boolean testMode = true;
    Boolean enableLoad = testMode;
    /**
     * One listener object is shared by every Unity banner this fragment creates. Its failure
     * callback moves on to the StartApp banner.
     */
    UnityBannerListener bannerListener = new UnityBannerListener();

    private int page;
    boolean isScrolling = false;
    int currentItems = 9;
    int totalItems;
    int scrollOutItems;
    ByteBuffer channel1buf = ByteBuffer.allocate(1024);
    ByteBuffer channel2buf = ByteBuffer.allocate(1024);
    private static final int LOADING_DURATION = 4000;
    View view;

    ImageButton imageEstreno, imageAccion, imageInfantiles, imageAnimacion, imageInfantilesa, imageFamilia, imageAventura, imageBelico, imageCienciaF, imageComedia,
            imageCristianas, imageDeporte, imageDrama, imageFantasia, imageHorror, imageIntriga, imageMisterio, imageRomance, imageSuspenso, imageTerror, imageThriller;
    public static ArrayList<SubItem> catBook = new ArrayList<>();

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public AllPeliculas() {
    }


    public static void AllConnntenido (){

    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself. The view is kept in a field since the banner methods and Content look
        // up children through it later.
        view = inflater.inflate(R.layout.all_peliculas_frament, container, false);
        // Opens the Room database named "Movie". allowMainThreadQueries lets its queries run on
        // the UI thread without Room throwing. A new builder runs for each created view.
        favoriteDatabaseMovie = Room.databaseBuilder(getActivity().getApplicationContext(),
                FavoriteDatabaseMovie.class,"Movie").allowMainThreadQueries().build();

        recicler =view.findViewById(R.id.recicler);
        miLista =view.findViewById(R.id.miLista);
        // Clears the shared title and play URL every time this screen's view is built, so earlier
        // values do not carry into the next selection.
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

        // Same lookup as above; it returns the same view and stores it again.
        recicler =view.findViewById(R.id.recicler);
        loader = view.findViewById(R.id.loader);

        rv = view.findViewById(R.id.rv);
        // Picks one banner provider by substring, tested in the order admob, start, unity. If the
        // string contains more than one, the earliest test wins; for example "admob,unity" loads
        // AdMob. If none matches, no banner is loaded here.
        if (Constans.UserAgent.contains("admob")){
            loadAmobABaner();
        }else   if (Constans.UserAgent.contains("start")){
            loadStartABaner();
        }else   if (Constans.UserAgent.contains("unity")){
            loadUnityBaner();
        }

        // Started after the view and loader exist, because onPostExecute reads view, loader and
        // recicler. AsyncTask.execute must be called from the main thread, which onCreateView runs
        // on.
        new Content().execute();

        // This Intriga button opens the Estreno category with URLEstreno, the same marker whose
        // parsed items fill the intriga row.
        imageIntriga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity returns before MasPeli is created. The static fields set right
                // after it are therefore in place when MasPeli's onCreate runs later on this same
                // main thread.
                Intent a = new Intent().setClass(getActivity(),MasPeli.class);
                startActivity(a);

                 MasPeli.Categoria = Estreno;
                Constans.URLPlay1 = Constans.URLEstreno;

            }
        });
        // Every listener below follows the same pattern: open MasPeli, then set a category string
        // and the matching feed URL in static fields.
        imageAccion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent().setClass(getActivity(),MasPeli.class);
                startActivity(a);
                MasPeli.Categoria = Acción;
                Constans.URLPlay1 = Constans.URLAccion;
            }
        });
        imageAnimacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent().setClass(getActivity(),MasPeli.class);
                startActivity(a);
                // Uses the literal "Animacion", the same text the parser searches for, because no
                // field holds it.
                MasPeli.Categoria = "Animacion";
                Constans.URLPlay1 = Constans.URLAnimacion;
            }
        });
        // The Infantiles button opens the "Documental" category. Documental items are also what
        // fill lstBookInfantil for the infantiles row.
        imageInfantiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent().setClass(getActivity(),MasPeli.class);
                startActivity(a);
                MasPeli.Categoria = "Documental";
                Constans.URLPlay1 = Constans.URLDocumental;
            }
        });
        // The second Infantiles button opens "Sagas", the category whose parsed items fill the
        // nepisodios row.
        imageInfantilesa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent().setClass(getActivity(),MasPeli.class);
                startActivity(a);
                MasPeli.Categoria = "Sagas";
                Constans.URLPlay1 = Constans.URLSaga;
            }
        });
        imageAventura.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent().setClass(getActivity(),MasPeli.class);
                startActivity(a);
                MasPeli.Categoria = "Aventura";
                Constans.URLPlay1 = Constans.URLAventura;
            }
        });

        imageBelico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent().setClass(getActivity(),MasPeli.class);
                startActivity(a);
                MasPeli.Categoria = "Belico";
                Constans.URLPlay1 = Constans.URLBelico;
            }
        });
        imageCienciaF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent().setClass(getActivity(),MasPeli.class);
                startActivity(a);
                MasPeli.Categoria = CienciaFiccion;
                Constans.URLPlay1 = Constans.URLCienciaFiccion;
            }
        });
        imageComedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent().setClass(getActivity(),MasPeli.class);
                startActivity(a);
                MasPeli.Categoria = Comedia;
                Constans.URLPlay1 = Constans.URLComedia;
            }
        });
        imageCristianas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent().setClass(getActivity(),MasPeli.class);
                startActivity(a);
                MasPeli.Categoria = Cristianas;
                Constans.URLPlay1 = Constans.URLCristiana;
            }
        });
        imageDrama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent().setClass(getActivity(),MasPeli.class);
                startActivity(a);
                MasPeli.Categoria = Drama;
                Constans.URLPlay1 = Constans.URLDrama;
            }
        });
        imageFamilia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent().setClass(getActivity(),MasPeli.class);
                startActivity(a);
                MasPeli.Categoria = Familia;
                Constans.URLPlay1 = Constans.URLFamilia;
            }
        });
        imageFantasia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent().setClass(getActivity(),MasPeli.class);
                startActivity(a);
                MasPeli.Categoria = Fantasia;
                Constans.URLPlay1 = Constans.URLFantasia;
            }
        });
        imageHorror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent().setClass(getActivity(),MasPeli.class);
                startActivity(a);
                MasPeli.Categoria = Horror;
                Constans.URLPlay1 = Constans.URLHorror;
            }
        });
        imageMisterio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent().setClass(getActivity(),MasPeli.class);
                startActivity(a);
                MasPeli.Categoria = Misterio;
                Constans.URLPlay1 = Constans.URLMisterio;
            }
        });
        imageRomance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent().setClass(getActivity(),MasPeli.class);
                startActivity(a);
                MasPeli.Categoria = Romance;
                Constans.URLPlay1 = Constans.URLRomance;
            }
        });
        // Writes "Thriller" into MasPeli.Categoria, because that is the value held by Suspenso,
        // but pairs it with URLSuspenso.
        imageSuspenso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent().setClass(getActivity(),MasPeli.class);
                startActivity(a);
                MasPeli.Categoria = Suspenso;
                Constans.URLPlay1 = Constans.URLSuspenso;
            }
        });
        imageTerror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent().setClass(getActivity(),MasPeli.class);
                startActivity(a);
                MasPeli.Categoria = Terror;
                Constans.URLPlay1 = Constans.URLTerror;
            }
        });
        imageThriller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent().setClass(getActivity(),MasPeli.class);
                startActivity(a);
                MasPeli.Categoria = Thriller;
                Constans.URLPlay1 = Constans.URLThriller;
            }
        });
        return view;

    }
    /**
     * Creates a new AdView on every call and adds it to fondos, aligned to the bottom. It needs an
     * attached activity and a non-null view. A fallback cycle that comes back here adds another
     * AdView rather than replacing the earlier one.
     */
    public void loadAmobABaner (){

        mAdView = new AdView(getActivity());

        // Definimos el ID del bloque de anuncio publicitario de banner como variable global, lo utilizaremos
        // mas adelante, para cargar el bloque de anuncio (el que se muestra dentro de la aplicación)
        mAdView.setAdUnitId(Constans.admob_banner_unit_id);

        // Definimos el tamaño del Banner que se mostrará en la aplicación.

        // Si el tamaño del dispositivo corresponde a un dispositivo de la familia tablet use el tipo banner de tamaño grande.
        if (isTabletDevice()) {
            // ADMOB BANNER Tamaño: 468x60
            AdSize EXTRA_LARGE_BANNER = new AdSize(468, 60);
            // Devices reported as tablets by isTabletDevice get a fixed 468x60 size; all others
            // get SMART_BANNER.
            mAdView.setAdSize(EXTRA_LARGE_BANNER);
        } else { // Estamos en un dispositivo movil usamos el banner de tamaño inteligente.
            // ADMOB BANNER (AdSize.SMART_BANNER) Tamaño inteligente
            mAdView.setAdSize(AdSize.SMART_BANNER);
        }


        // Referenciamos el relative layout, para agregarle el Banner y mostrarlo dentro de la aplicación (ubicación del banner)
        RelativeLayout layout = view.findViewById(R.id.fondos);

        // Usaremos Layout params, con esto vamos a definir el ancho y altura de la vista
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Definimos su ubicación (BOTTOM=ABAJO=12)
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        // Agregamos la vista (Adview) al contenedor (layout) agregandole como parametros el ancho y altura.
        layout.addView(mAdView, adParams);

        // Esta línea carga el anuncio
        mAdView.loadAd(new AdRequest.Builder().build());

        // Si no se recibe publicidad se intenta con el banner de Unity.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdClosed() {
            }
            @Override
            public void onAdOpened() {
            }

            // Any load failure, whatever the error, switches to the Unity banner while the screen
            // is shown.
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                // The isAdded check matters because loadUnityBaner calls getActivity and reads
                // view, and both are unusable once the fragment is detached.
                if (isAdded()) loadUnityBaner();
            }
        });

    }

/**
 * Initializes Unity Ads, then builds, attaches and loads a 320x50 bottom banner. A banner failure
 * continues the chain to StartApp through bannerListener.
 */
public void loadUnityBaner(){
    // Each call registers a new UnityAdsListener object, and that object shows the interstitial
    // whenever it is told a placement is ready.
    UnityAds.addListener(new UnityAdsListener());
    UnityAds.initialize(getActivity(), Constans.unity_game_id, null, testMode,enableLoad);

    // The placement here is the local field "Banner_Android", while the game id is passed to
    // initialize above. The size is fixed at 320x50.
    BannerView bottomBanner = new BannerView(getActivity(), bannerAdPlacement,
            new UnityBannerSize(320, 50));

    // The listener is set before load() so a failure report reaches it.
    bottomBanner.setListener(bannerListener);
    // Stores the container in the fondos field. The banner is added without layout params, so it
    // takes the RelativeLayout's default position, unlike the AdMob and StartApp banners, which
    // are aligned to the bottom.
    fondos = view.findViewById(R.id.fondos);
    fondos.addView(bottomBanner);
    // Loading starts only after the banner has a listener and a parent.
    bottomBanner.load();
}
    /**
     * Places a StartApp banner centred at the bottom of fondos, then builds a second Banner with a
     * listener whose failure callback moves on to AdMob.
     */
    public void loadStartABaner(){

        // Referenciamos el relative layout, para agregarle el Banner y mostrarlo dentro de la aplicación (ubicación del banner)
        RelativeLayout layout = view.findViewById(R.id.fondos);

        // Usaremos Layout params, con esto vamos a definir el ancho y altura de la vista
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Definimos la posición del layout en el contenedor padre.
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL); // Centra el layout en el contenedor padre (horizontalmente)
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // Abajo = 12.
        // This Banner, built without a listener, is the one added to the layout.
        Banner startAppBanner = new Banner(getActivity());
        layout.addView(startAppBanner,adParams);

        // The listener-bearing Banner is a separate object and is not added to any layout in this
        // method. Its failure callback is what links StartApp back to AdMob, closing the AdMob to
        // Unity to StartApp to AdMob cycle.
        Banner banner = new Banner(getActivity(),new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                loadAmobABaner();
            }
            @Override
            public void onImpression(View view){
            };
            @Override public void onClick(View view) {
            };
            }
        );

    }
    /**
     * Sets Categoria to "Pelicula" and shows contenedor in place of recicler. Categoria is
     * assigned before the views are touched, so it changes even if contenedor is still null when
     * the next line throws.
     */
    public void Peliculas() {
        Categoria = "Pelicula";


    contenedor.setVisibility(View.VISIBLE);
    recicler.setVisibility(View.GONE);
    }
    /**
     * Like Peliculas, but the views are switched first, so Categoria becomes "Serie" only if
     * contenedor and recicler are set.
     */
    public void Series() {
        contenedor.setVisibility(View.VISIBLE);
        recicler.setVisibility(View.GONE);
        Categoria = "Serie";
    }
    /**
     * Views first, then Categoria becomes "Anime".
     */
    public void Animes() {
        contenedor.setVisibility(View.VISIBLE);
        recicler.setVisibility(View.GONE);
        Categoria = "Anime";
    }
    /**
     * Views first, then Categoria becomes "Novelas".
     */
    public void Novelas() {
        contenedor.setVisibility(View.VISIBLE);
        recicler.setVisibility(View.GONE);
        Categoria = "Novelas";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int orientation = newConfig.orientation;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Runs in three steps: onPreExecute on the main thread, doInBackground on a worker thread, and
     * onPostExecute back on the main thread. The row lists are written only by the worker and read
     * by adapters only after the worker ends. As an inner class, it holds a reference to the
     * fragment that started it.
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
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);

            // The rows are made visible before their adapters are set, so for that moment they are
            // shown empty.
            loader.setVisibility(View.GONE);
            recicler.setVisibility(View.VISIBLE);


            // The constructor's reverseLayout argument of true is undone by
            // setReverseLayout(false), so items run left to right from the first one. A separate
            // manager is built for every row because a RecyclerView refuses a LayoutManager that
            // is already attached to another one.
            final LinearLayoutManager mLayoutManager0 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            mLayoutManager0.setReverseLayout(false);
            mLayoutManager0.setStackFromEnd(false);

            final LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            mLayoutManager2.setReverseLayout(false);
            mLayoutManager2.setStackFromEnd(false);

            final LinearLayoutManager mLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            mLayoutManager3.setReverseLayout(false);
            mLayoutManager3.setStackFromEnd(false);


            final LinearLayoutManager mLayoutManagerAccion = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            mLayoutManagerAccion.setReverseLayout(false);
            mLayoutManagerAccion.setStackFromEnd(false);

            final LinearLayoutManager mLayoutManagerAnimacion = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            mLayoutManagerAnimacion.setReverseLayout(false);
            mLayoutManagerAnimacion.setStackFromEnd(false);

            final LinearLayoutManager mLayoutManagerAventura = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            mLayoutManagerAventura.setReverseLayout(false);
            mLayoutManagerAventura.setStackFromEnd(false);

            final LinearLayoutManager mLayoutManagerBelico = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            mLayoutManagerBelico.setReverseLayout(false);
            mLayoutManagerBelico.setStackFromEnd(false);

            final LinearLayoutManager mLayoutManagerCienciaFiccion = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            mLayoutManagerCienciaFiccion.setReverseLayout(false);
            mLayoutManagerCienciaFiccion.setStackFromEnd(false);

            final LinearLayoutManager mLayoutManagerComedia = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            mLayoutManagerComedia.setReverseLayout(false);
            mLayoutManagerComedia.setStackFromEnd(false);

            final LinearLayoutManager mLayoutManagerCristianas = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            mLayoutManagerCristianas.setReverseLayout(false);
            mLayoutManagerCristianas.setStackFromEnd(false);
            final LinearLayoutManager mLayoutManagerDeporte = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            mLayoutManagerDeporte.setReverseLayout(false);
            mLayoutManagerDeporte.setStackFromEnd(false);

            final LinearLayoutManager mLayoutManagerDrama = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            mLayoutManagerDrama.setReverseLayout(false);
            mLayoutManagerDrama.setStackFromEnd(false);
            final LinearLayoutManager mLayoutManagerFamilia = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            mLayoutManagerFamilia.setReverseLayout(false);
            mLayoutManagerFamilia.setStackFromEnd(false);

            final LinearLayoutManager mLayoutManagerFantasia = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            mLayoutManagerFantasia.setReverseLayout(false);
            mLayoutManagerFantasia.setStackFromEnd(false);

            final LinearLayoutManager mLayoutManagerHorror = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            mLayoutManagerHorror.setReverseLayout(false);
            mLayoutManagerHorror.setStackFromEnd(false);

            final LinearLayoutManager mLayoutManagerInfantiles = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            mLayoutManagerInfantiles.setReverseLayout(false);
            mLayoutManagerInfantiles.setStackFromEnd(false);

            final LinearLayoutManager mLayoutManagerIntriga = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            mLayoutManagerIntriga.setReverseLayout(false);
            mLayoutManagerIntriga.setStackFromEnd(false);


            final LinearLayoutManager mLayoutManagerMisterio = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            mLayoutManagerMisterio.setReverseLayout(false);
            mLayoutManagerMisterio.setStackFromEnd(false);

            final LinearLayoutManager mLayoutManagerRomance = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            mLayoutManagerRomance.setReverseLayout(false);
            mLayoutManagerRomance.setStackFromEnd(false);

            final LinearLayoutManager mLayoutManagerTerror = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            mLayoutManagerTerror.setReverseLayout(false);
            mLayoutManagerTerror.setStackFromEnd(false);

            final LinearLayoutManager mLayoutManagerThriller = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            mLayoutManagerThriller.setReverseLayout(false);
            mLayoutManagerThriller.setStackFromEnd(false);

            // Rows are looked up only now, through the view saved in onCreateView, so they come
            // from the same inflated layout as loader and recicler.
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

            // Managers are assigned in the same order as they were built: mLayoutManager0 to
            // nepisodios, mLayoutManager2 to head, mLayoutManager3 to estrenos, and the named ones
            // to their rows.
            nepisodios.setLayoutManager(mLayoutManager0);
            head.setLayoutManager(mLayoutManager2);
            estrenos.setLayoutManager(mLayoutManager3);
            accion.setLayoutManager(mLayoutManagerAccion);
            animacion.setLayoutManager(mLayoutManagerAnimacion);
            aventura.setLayoutManager(mLayoutManagerAventura);
            belico.setLayoutManager(mLayoutManagerBelico);
            cienciaficcion.setLayoutManager(mLayoutManagerCienciaFiccion);
            comedia.setLayoutManager(mLayoutManagerComedia);
            cristianas.setLayoutManager(mLayoutManagerCristianas);
            deportes.setLayoutManager(mLayoutManagerDeporte);
            drama.setLayoutManager(mLayoutManagerDrama);
            familia.setLayoutManager(mLayoutManagerFamilia);
            fantasia.setLayoutManager(mLayoutManagerFantasia);
            horror.setLayoutManager(mLayoutManagerHorror);
            infantiles.setLayoutManager(mLayoutManagerInfantiles);
            intriga.setLayoutManager(mLayoutManagerIntriga);
            misterio.setLayoutManager(mLayoutManagerMisterio);
            romance.setLayoutManager(mLayoutManagerRomance);
            terror.setLayoutManager(mLayoutManagerTerror);
            thriller.setLayoutManager(mLayoutManagerThriller);

                // Pairings to keep in mind: lstBookNepisodios (Sagas) feeds nepisodios, lstBook
                // (Avance) feeds estrenos, lstBookIntriga (Estreno) feeds intriga, and
                // lstBookInfantil (Documental) feeds infantiles. The rest follow their names.
                myAdapterNepisodios = new MyAdapterNepisodios(getActivity(), lstBookNepisodios);
                myAdapterHead = new MyAdapterHead(getActivity(), HeadBook);
                myAdapter = new MyAdapter(getActivity(), lstBook);
                myAdapterAccion = new MyAdapterAccion(getActivity(), lstBookAccion);
                myAdapterAnimacion = new MyAdapterAnimacion(getActivity(), lstBookAnimacion);
                myAdapterAventura= new MyAdapterAventura(getActivity(), lstBookAventura);
                myAdapterBelico = new MyAdapterBelico(getActivity(), lstBookBelico);
                myAdapterCienciaFiccion= new MyAdapterCienciaFiccion(getActivity(), lstBookCienciaFiccion);
                myAdapterComedia = new MyAdapterComedia(getActivity(), lstBookComedia);
                myAdapterCristianas = new MyAdapterCristianas(getActivity(), lstBookCristianas);
                myAdapterDeporte= new MyAdapterDeporte(getActivity(), lstBookDeporte);
                myAdapterDrama= new MyAdapterDrama(getActivity(), lstBookDrama);
                myAdapterFamilia = new MyAdapterFamilia(getActivity(), lstBookFamilia);
                myAdapterFantasia= new MyAdapterFantasia(getActivity(), lstBookFantasia);
                myAdapterHorror = new MyAdapterHorror(getActivity(), lstBookHorror);
                myAdapterInfantil = new MyAdapterInfantil(getActivity(), lstBookInfantil);
                myAdapterIntriga = new MyAdapterIntriga(getActivity(), lstBookIntriga);
                myAdapterMisterio = new MyAdapterMisterio(getActivity(), lstBookMisterio);
                myAdapterRomance = new MyAdapterRomance(getActivity(), lstBookRomance);
                myAdapterTerror = new MyAdapterTerror(getActivity(), lstBookTerror);
                myAdapterThriller= new MyAdapterThriller(getActivity(), lstBookThriller);


                // Any exception thrown by these calls is caught and discarded. The try ends at the
                // first throw, so rows after the failing call are left without an adapter.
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

            } catch (Exception e) {
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Sets a permit-all StrictMode policy on the worker thread running this method before
            // the network fetch below.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            // Fetches Constans.UrlServeMovie through Funciones2 as a JSON array. The loop visits
            // indexes 0 through length minus 1.
            JSONArray response = Funciones2.getJSONFromUrlBlogger(Constans.UrlServeMovie);
            for ( i = 0; i < response.length(); i++) {
                try {
                    // Every field is read with getInt or getString, so an item with a missing key
                    // or a value that cannot be converted throws JSONException. That item is
                    // skipped, and the loop goes on with the next index.
                    JSONObject jsonObject = response.getJSONObject(i);
                    int id = jsonObject.getInt("id");
                    String image = jsonObject.getString("image");
                    String imagenPortada= jsonObject.getString("imagenPortada");
                    String title = jsonObject.getString("title");
                    String description = jsonObject.getString("description");
                    String urlServer = jsonObject.getString("urlServer");
                    String urlCapitulos = jsonObject.getString("urlCapitulos");

                    int cantidadTemporada = jsonObject.getInt("cantidadTemporada");
                    String type = jsonObject.getString("type");
                    String listaCategorias = jsonObject.getString("listaCategorias");
                    // One SubItem object is built per item and can be added to several lists.
                    SubItem book = new SubItem(id,image,imagenPortada,title, description, urlServer, urlCapitulos , cantidadTemporada,type,listaCategorias);

                    // Every test below stands alone (there is no else) and also requires
                    // "Peliculas", so one item can join several rows. For example, type "Peliculas
                    // Head Accion Drama" goes into HeadBook, lstBookAccion and lstBookDrama, while
                    // a type without "Peliculas" joins no list.
                    if (type.contains("Head") && type.contains("Peliculas")) {
                        HeadBook.add(book);
                    }
                    if (type.contains(Acción)  && type.contains("Peliculas")) {
                        lstBookAccion.add(book);
                    }
                    // Estreno items go into lstBookIntriga, which the intriga row shows.
                    if (type.contains(Estreno)  && type.contains("Peliculas")) {
                        lstBookIntriga.add(book);
                    }
                    // Avance items go into lstBook, which the estrenos row shows.
                    if (type.contains(Avance)  && type.contains("Peliculas")) {
                        lstBook.add(book);
                    }
                    // Sagas items fill lstBookNepisodios, which is shown in the nepisodios row.
                    if (type.contains("Sagas") && type.contains("Peliculas")) {
                        lstBookNepisodios.add(book);
                    }
                    // Documental items go into lstBookInfantil, which the infantiles row shows.
                    if (type.contains("Documental") && type.contains("Peliculas")) {
                        lstBookInfantil.add(book);
                    }
                    if (type.contains(Familia) && type.contains("Peliculas")) {
                        lstBookFamilia.add(book);
                    }
                    if (type.contains(Aventura) && type.contains("Peliculas")) {
                        lstBookAventura.add(book);
                    }
                    if (type.contains(Belico) && type.contains("Peliculas")) {
                        lstBookBelico.add(book);
                    }
                    if (type.contains(CienciaFiccion) && type.contains("Peliculas")) {
                        lstBookCienciaFiccion.add(book);
                    }
                    if (type.contains(Comedia) && type.contains("Peliculas")) {
                        lstBookComedia.add(book);
                    }
                    if (type.contains(Cristianas) && type.contains("Peliculas")) {
                        lstBookCristianas.add(book);
                    }
                    if (type.contains(Deporte) && type.contains("Peliculas")) {
                        lstBookDeporte.add(book);
                    }
                    if (type.contains(Drama) && type.contains("Peliculas")) {
                        lstBookDrama.add(book);
                    }
                    if (type.contains(Fantasia) && type.contains("Peliculas")) {
                        lstBookFantasia.add(book);
                    }
                    // Horror and Terror are separate substrings, so a type containing both words
                    // puts the item in both rows.
                    if (type.contains(Horror) && type.contains("Peliculas")) {
                        lstBookHorror.add(book);
                    }
                    if (type.contains("Animacion") && type.contains("Peliculas")) {
                        lstBookAnimacion.add((book));
                    }
                    if (type.contains(Misterio) && type.contains("Peliculas")) {
                        lstBookMisterio.add(book);
                    }
                    if (type.contains(Romance) && type.contains("Peliculas")) {
                        lstBookRomance.add(book);
                    }
                    if (type.contains(Terror) && type.contains("Peliculas")) {
                        lstBookTerror.add(book);
                    }
                    // Because Suspenso and Thriller hold equal text, this is the only test that
                    // takes Thriller items, and they go to lstBookThriller.
                    if (type.contains(Thriller) && type.contains("Peliculas")) {
                        lstBookThriller.add(book);
                    }


                } catch (JSONException e) {
                    // Only JSON errors for a single item are caught here; they print a stack trace
                    // and do not stop the loop.
                    e.printStackTrace();
                }
            }
            // There is no result value, so onPostExecute receives null and works only from the
            // lists filled above.
            return null;
        }
    }

    private void Funcion() {
        final Handler handler10Seg = new Handler();
        handler10Seg.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 100);
        final Handler handler20Seg = new Handler();
        handler20Seg.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 4400);
    }


    /**
     * Shows a dialog saying the server could not be reached. The button's handler does nothing
     * itself, and the dialog closes after the click by default. An attached activity is required
     * because the builder uses getActivity.
     */
    public void Conection() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("NO SE CONECTÓ AL SERVIDOR");
        alertDialog.setMessage("Intentar conectar al servidor");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "RECONECTAR",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertDialog.show();
    }

    /**
     * Treats any device whose telephony service reports PHONE_TYPE_NONE as a tablet.
     * loadAmobABaner uses this to choose the fixed 468x60 banner size, and getActivity must be
     * non-null here.
     */
    public boolean isTabletDevice() {
        TelephonyManager manager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // Sin capacidad de llamadas se considera tablet
        return manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE;
    }
    /**
     * Reacts only to failure: a Unity banner that fails to load hands over to StartApp, provided
     * the fragment is still attached.
     */
    private class UnityBannerListener implements BannerView.IListener {
        @Override
        public void onBannerLoaded(BannerView bannerAdView) {
        }
        @Override
        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
            // Without the isAdded check, loadStartABaner would call getActivity and use view after
            // the fragment had been detached.
            if (isAdded()) loadStartABaner();
       }

        @Override
        public void onBannerClick(BannerView bannerAdView) {

        }
        @Override
        public void onBannerLeftApplication(BannerView bannerView) {

        }
    }
    private class UnityAdsListener implements IUnityAdsListener {

        /**
         * The placementId argument is not checked, so readiness reported for any placement
         * triggers a show with the Constans interstitial placement id.
         */
        @Override
        public void onUnityAdsReady(String placementId) {
            // Muestra el intersticial en cuanto está listo
            UnityAds.show(getActivity(), Constans.unity_interstitial_placement_id);
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String placementId) {
        }
}

}
