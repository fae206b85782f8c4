/*
 * Builds the home screen of category rows. The Content task fetches one JSON array from
 * Constans.UrlServe, files each entry into one or more row lists by substrings of its "type", and
 * binds each list to a horizontal RecyclerView through its own adapter. onCreateView must run
 * first, because Content's callbacks use the view, loader and recicler it sets. A banner from
 * AdMob, StartApp or Unity is picked from Constans.UserAgent, and one network's failure handler
 * calls another's loader. Category buttons open Mas and set the static Mas.Categoria and
 * Constans.URLPlay1.
 */
package info.lorsadex.yourhash.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.facebook.shimmer.ShimmerFrameLayout;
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
import info.lorsadex.yourhash.MainActivityNew;
import info.lorsadex.yourhash.Mas;
import info.lorsadex.yourhash.R;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Much of the state is static: adapters, the database, loader, recicler and Categoria. Whichever
 * instance ran last replaces these, and other classes can reach them. The row lists and
 * RecyclerView references belong to each instance.
 */
public class AllCategorias extends Fragment {

    /**
     * Starts as "Estreno" and is overwritten by Peliculas, Series, Animes and Novelas. Being
     * static, the last such call on any instance wins.
     */
    public static String Categoria = "Estreno";
    private static final int LOADING_DURATION = 4000;
    public static FrameLayout contenedor;
    public static LinearLayout recicler;
    public static FrameLayout loader;
    /**
     * Reassigned on every onCreateView of any instance, so it refers to the database built by the
     * most recent view creation.
     */
    public static FavoriteDatabaseMovie favoriteDatabaseMovie;
    public static LinearLayout miLista;
    public static SubItem lista;
    public static ArrayList<SubItem> catBook = new ArrayList<SubItem>();
    /**
     * The per-row lists are per instance. Content empties them before it appends, so each row
     * holds a single download however often Content runs on the instance.
     */
    public ArrayList<SubItem> HeadBook = new ArrayList<>();
    /**
     * Holds entries whose type contains "Avance". onPostExecute shows it in the estrenos row
     * through MyAdapter.
     */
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
    /**
     * Holds entries whose type contains "Documental" and feeds the infantiles row, which is the
     * category the imageInfantiles button opens.
     */
    public ArrayList<SubItem> lstBookInfantil = new ArrayList<>();
    /**
     * Holds entries whose type contains "Estreno" and feeds the intriga row, whose button also
     * opens Mas with Estreno.
     */
    public ArrayList<SubItem> lstBookIntriga = new ArrayList<>();
    public ArrayList<SubItem> lstBookMisterio = new ArrayList<>();
    public ArrayList<SubItem> lstBookRomance = new ArrayList<>();
    public ArrayList<SubItem> lstBookTerror = new ArrayList<>();
    /**
     * Receives every entry whose type contains "Thriller", the text that both the Thriller and
     * Suspenso fields hold. It feeds the thriller row.
     */
    public ArrayList<SubItem> lstBookThriller = new ArrayList<>();
    /**
     * Holds entries whose type contains "Sagas" and feeds the nepisodios row, the category the
     * imageInfantilesa button opens.
     */
    public ArrayList<SubItem> lstBookNepisodios = new ArrayList<>();
    private int page;
    public static int i = 0;
    /**
     * Each string serves twice: doInBackground matches it as a substring of each entry's type, and
     * the buttons write it to Mas.Categoria. The match uses contains, which is case-sensitive, so
     * a type of "accion" would not match Acción's "Accion".
     */
    public static String Estreno = "Estreno";
    public static String Acción = "Accion";
    public static String Familia = "Familia";
    public static String Aventura = "Aventura";
    public static String Belico = "Belico";
    /**
     * The space is part of the match, so a type written "CienciaFiccion" without it would not
     * reach lstBookCienciaFiccion.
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
     * Holds the same text as Thriller, so the Suspenso button opens Mas with Categoria "Thriller"
     * as the Thriller button does. It sets Constans.URLSuspenso rather than URLThriller.
     */
    public static String Suspenso = "Thriller";
    public static String Terror = "Terror";
    public static String Avance = "Avance";
    public static String Thriller = "Thriller";

    ImageButton imageEstreno, imageAccion, imageAnimacion, imageAventura, imageBelico, imageCienciaF, imageComedia, imageCristianas, imageDeporte, imageDrama, imageFamilia, imageFantasia, imageHorror, imageInfantiles, imageIntriga, imageMisterio, imageRomance, imageSuspenso, imageTerror, imageThriller, imageInfantilesa;

    ImageView book_img_id, infor, addFavorite;
    TextView book_title_id;
    CardView cardview_id;
    View view;

    Button play;

    /**
     * Assigned in onPostExecute, not onCreateView, so each stays null until a Content run of this
     * instance finds its row in the layout.
     */
    public RecyclerView nepisodios, head, estrenos, accion, animacion, aventura, belico, cienciaficcion, comedia, cristianas, deportes, drama, familia, fantasia, horror, infantiles, intriga, misterio, romance, suspenso, terror, thriller;
    public RecyclerView recyclerview_co;

    ProgressDialog progressDialog;
    RelativeLayout fondos;
    private AdView mAdView;
    private RecyclerView rv;

    private String interstitialAdPlacement = "Interstitial_Android";
    private String bannerAdPlacement = "Banner_Android";
    /**
     * Copied into enableLoad when the instance is built, so changing testMode afterwards would not
     * change enableLoad. Both values go to UnityAds.initialize.
     */
    private Boolean testMode = true;
    UnityBannerListener bannerListener = new UnityBannerListener();
    Boolean enableLoad = testMode;
    /**
     * Replaced by each onPostExecute. Being static, they refer to the adapters of whichever
     * instance bound its rows last.
     */
    public static MyAdapter myAdapter;
    public static MyAdapterInfantil myAdapterInfantil;
    public static MyAdapterIntriga myAdapterIntriga;
    public static MyAdapterCristianas myAdapterCristianas;
    public static MyAdapterCienciaFiccion myAdapterCienciaFiccion;
    public static MyAdapterSuspenso myAdapterSuspenso;
    public static MyAdapterAnimacion myAdapterAnimacion;
    public static MyAdapterHorror myAdapterHorror;
    public static MyAdapterTerror myAdapterTerror;
    public static MyAdapterFantasia myAdapterFantasia;
    public static MyAdapterFamilia myAdapterFamilia;
    public static MyAdapterAventura myAdapterAventura;
    public static MyAdapterDeporte myAdapterDeporte;
    public static MyAdapterDrama myAdapterDrama;
    public static MyAdapterBelico myAdapterBelico;
    public static MyAdapterMisterio myAdapterMisterio;
    public static MyAdapterRomance myAdapterRomance;
    public static MyAdapterThriller myAdapterThriller;
    public static MyAdapterComedia myAdapterComedia;
    public static MyAdapterAccion myAdapterAccion;

    public static MyAdapterHead myAdapterHead;
    public static MyAdapterNepisodios myAdapterNepisodios;

    int currentItems = 9, totalItems, scrollOutItems;
    ShimmerFrameLayout shimmer_view;
    boolean isScrolling = false;

    ByteBuffer channel1buf
            = ByteBuffer.allocate(1024);
    ByteBuffer channel2buf
            = ByteBuffer.allocate(1024);

    /**
     * Inflates the layout, opens the database, picks a banner, starts Content and wires each
     * category button. Content starts only after view is set, because onPostExecute looks up every
     * row through view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.all_categorias_frament, container, false);

        // allowMainThreadQueries lets Room queries run on the UI thread, which Room otherwise
        // rejects with an exception. The file name "Movie" is fixed, so every instance opens the
        // same stored data.
        favoriteDatabaseMovie = Room.databaseBuilder(getActivity().getApplicationContext(),
                FavoriteDatabaseMovie.class, "Movie").allowMainThreadQueries().build();

        recicler =  view.findViewById(R.id.recicler);

        miLista =  view.findViewById(R.id.miLista);

        // Both Constans fields are shared statics, so resetting them here on each view creation is
        // seen at once by every other class reading them.
        Constans.TitleSeries = "";
        Constans.URLPlay = "";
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

        // loader and recicler are static, so Content and the four content-type methods toggle the
        // views of the most recently inflated layout.
        loader = view.findViewById(R.id.loader);


        shimmer_view =  view.findViewById(R.id.shimmer_view);

        rv = view.findViewById(R.id.rv);



            // The checks run in order, so a UserAgent containing both "admob" and "unity" gets
            // AdMob. One matching none of the three gets no banner from this call.
            if (Constans.UserAgent.contains("admob")) {
                loadAmobABaner();
            }else if(Constans.UserAgent.contains("start")){
                loadStartABaner();
            }else if(Constans.UserAgent.contains("unity")){
                loadUnityBaner();
            }
        // An AsyncTask object runs once, so each load needs a new Content, and its leidas count
        // starts at zero every time.
        new Content().execute();

            // The intriga button opens the Estreno category, matching the intriga row, which is
            // filled from entries whose type contains "Estreno".
            imageIntriga.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mas = new Intent().setClass(getActivity(), Mas.class);
                    // startActivity only queues the launch, so the two assignments below still run
                    // before Mas is created on the main thread. The same order holds in every
                    // button handler.
                    startActivity(mas);
                    Mas.Categoria = Estreno;
                    Constans.URLPlay1 = Constans.URLEstreno;

                }
            });

        imageAccion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mas = new Intent().setClass(getActivity(), Mas.class);
                startActivity(mas);
                // Acción holds "Accion" without the accent, the same text that fills
                // lstBookAccion, so Mas receives the unaccented form.
                Mas.Categoria = Acción;
                Constans.URLPlay1 = Constans.URLAccion;

            }
        });

            imageAnimacion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mas = new Intent().setClass(getActivity(), Mas.class);
                    startActivity(mas);
                    Mas.Categoria = "Animacion";
                    Constans.URLPlay1 = Constans.URLAnimacion;

                }
            });

        imageInfantiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mas = new Intent().setClass(getActivity(), Mas.class);
                startActivity(mas);
                // The imageInfantiles button opens "Documental", the substring that fills
                // lstBookInfantil and so the infantiles row.
                Mas.Categoria = "Documental";
                Constans.URLPlay1 = Constans.URLDocumental;

            }
        });

            imageInfantilesa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mas = new Intent().setClass(getActivity(), Mas.class);
                    startActivity(mas);
                    // imageInfantilesa opens "Sagas", the substring that fills lstBookNepisodios
                    // and so the nepisodios row.
                    Mas.Categoria = "Sagas";
                    Constans.URLPlay1 = Constans.URLSaga;

                }
            });

            imageAventura.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mas = new Intent().setClass(getActivity(), Mas.class);
                    startActivity(mas);
                    Mas.Categoria = "Aventura";
                    Constans.URLPlay1 = Constans.URLAventura;

                }
            });

        imageBelico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mas = new Intent().setClass(getActivity(), Mas.class);
                startActivity(mas);
                Mas.Categoria = "Belico";
                Constans.URLPlay1 = Constans.URLBelico;

            }
        });

        imageCienciaF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mas = new Intent().setClass(getActivity(), Mas.class);
                startActivity(mas);
                Mas.Categoria = CienciaFiccion;
                Constans.URLPlay1 = Constans.URLCienciaFiccion;

            }
        });
            imageComedia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mas = new Intent().setClass(getActivity(), Mas.class);
                    startActivity(mas);
                    Mas.Categoria = Comedia;
                    Constans.URLPlay1 = Constans.URLComedia;

                }
            });
        imageCristianas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mas = new Intent().setClass(getActivity(), Mas.class);
                startActivity(mas);
                Mas.Categoria = Cristianas;
                Constans.URLPlay1 = Constans.URLCristiana;

            }
        });
            imageDrama.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mas = new Intent().setClass(getActivity(), Mas.class);
                    startActivity(mas);
                    Mas.Categoria = Drama;
                    Constans.URLPlay1 = Constans.URLDrama;

                }
            });
            imageFamilia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mas = new Intent().setClass(getActivity(), Mas.class);
                    startActivity(mas);
                    Mas.Categoria = Familia;
                    Constans.URLPlay1 = Constans.URLFamilia;

                }
            });
            imageFantasia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mas = new Intent().setClass(getActivity(), Mas.class);
                    startActivity(mas);
                    Mas.Categoria = Fantasia;
                    Constans.URLPlay1 = Constans.URLFantasia;

                }
            });
            imageHorror.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mas = new Intent().setClass(getActivity(), Mas.class);
                    startActivity(mas);
                    Mas.Categoria = Horror;
                    Constans.URLPlay1 = Constans.URLHorror;

                }
            });
            imageMisterio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mas = new Intent().setClass(getActivity(), Mas.class);
                    startActivity(mas);
                    Mas.Categoria = Misterio;
                    Constans.URLPlay1 = Constans.URLMisterio;

                }
            });
            imageRomance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mas = new Intent().setClass(getActivity(), Mas.class);
                    startActivity(mas);
                    Mas.Categoria = Romance;
                    Constans.URLPlay1 = Constans.URLRomance;

                }
            });
            imageSuspenso.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mas = new Intent().setClass(getActivity(), Mas.class);
                    startActivity(mas);
                    Mas.Categoria = Suspenso;
                    Constans.URLPlay1 = Constans.URLSuspenso;

                }
            });
            imageTerror.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mas = new Intent().setClass(getActivity(), Mas.class);
                    startActivity(mas);
                    Mas.Categoria = Terror;
                    Constans.URLPlay1 = Constans.URLTerror;

                }
            });
            imageThriller.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mas = new Intent().setClass(getActivity(), Mas.class);
                    startActivity(mas);
                    Mas.Categoria = Thriller;
                    Constans.URLPlay1 = Constans.URLThriller;

                }
            });

        return view;
    }

    /**
     * Builds an AdMob banner in code and adds it to fondos at the bottom. Each call adds another
     * AdView, and a failed load hands over to loadUnityBaner.
     */
    public void loadAmobABaner(){
        mAdView = new AdView(getActivity());

        mAdView.setAdUnitId(Constans.admob_banner_unit_id);

        // A device with no phone radio counts as a tablet and gets a fixed 468×60 size. Any other
        // device gets SMART_BANNER, which sizes itself to the screen width.
        if (isTabletDevice()) {
            AdSize BANNER = new AdSize(468, 60);
            mAdView.setAdSize(BANNER);
        }else{
            mAdView.setAdSize(AdSize.SMART_BANNER);
        }

        // fondos holds the banner of whichever network loads. Running more than one loader adds
        // more than one banner to the same layout.
        RelativeLayout rl = view.findViewById(R.id.fondos);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Pins the banner to the bottom edge of fondos, spanning its full width because of
        // MATCH_PARENT.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        rl.addView(mAdView, lp);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.


            }

            // The isAdded guard matters because the callback can arrive after the fragment is
            // detached, when getActivity returns null and view belongs to no live screen.
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                // Fall back to the Unity banner when the AdMob request fails.
                if (isAdded()) loadUnityBaner();

            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.


            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }
        });
    }

    /**
     * Registers a new UnityAdsListener, initialises the SDK, then adds a 320×50 banner for the
     * "Banner_Android" placement to fondos. Each call registers one more listener and adds one
     * more banner.
     */
    public void loadUnityBaner(){
        // That listener's onUnityAdsReady calls UnityAds.show, so this path can also put up the
        // interstitial placement named in Constans, not just the banner.
        UnityAds.addListener(new UnityAdsListener());
        // The SDK is initialised with the game id, and testMode is true here.
        UnityAds.initialize(getActivity(), Constans.unity_game_id, null, testMode, enableLoad);

        // The size is fixed at 320×50 whatever isTabletDevice reports, unlike the AdMob path.
        BannerView bannerView = new BannerView(getActivity(), bannerAdPlacement, new UnityBannerSize(320, 50));
        bannerView.setListener(bannerListener);



        fondos = view.findViewById(R.id.fondos);
        fondos.addView(bannerView);
        bannerView.load();

    }

    /**
     * Adds one StartApp Banner, built without a listener, to fondos. A second Banner, banner1,
     * carries the listener whose failure callback calls loadAmobABaner.
     */
    public void loadStartABaner(){
        RelativeLayout rl = view.findViewById(R.id.fondos);
        Banner banner = new Banner(getActivity());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // CENTER_HORIZONTAL with ALIGN_PARENT_BOTTOM places it at the bottom centre, and
        // WRAP_CONTENT keeps the banner's own size.
        rl.addView(banner, lp);
        Banner banner1 = new Banner(getActivity(), new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                // This call completes the chain of fallbacks: an AdMob failure leads to Unity, a
                // Unity failure to StartApp, and this handler back to AdMob.
                loadAmobABaner();
            }

            @Override
            public void onImpression(View view) {
            }

            @Override
            public void onClick(View view) { }

        });
    }

    /**
     * contenedor is not assigned in this class, so it has to be set before any of these four
     * methods runs, or setVisibility throws a NullPointerException.
     */
    public void Peliculas(){
        Categoria = "Pelicula";
        contenedor.setVisibility(View.VISIBLE);
        recicler.setVisibility(View.GONE);
    }

    public void Series(){
        contenedor.setVisibility(View.VISIBLE);
        recicler.setVisibility(View.GONE);
        Categoria = "Serie";
    }

    public void Animes(){
        contenedor.setVisibility(View.VISIBLE);
        recicler.setVisibility(View.GONE);
        Categoria = "Anime";
    }

    public void Novelas(){
        contenedor.setVisibility(View.VISIBLE);
        recicler.setVisibility(View.GONE);
        Categoria = "Novelas";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void Funcion(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }                                     //  milisegundos
                , 100);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }                                     //  milisegundos
                , 4400);
    }

    /**
     * Works in three steps. onPreExecute empties the rows on the main thread, doInBackground reads
     * the server on a worker thread, and onPostExecute binds the rows back on the main thread.
     */
    private class Content extends AsyncTask<Void, Void, Void> {
        /** The entries read from the catalogue, whatever rows they go to. */
        private int leidas;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A recreated view loads again into this instance, so every row list starts empty.
            for (ArrayList<SubItem> row : Arrays.asList(
                    HeadBook, lstBook, lstBookAccion, lstBookAnimacion, lstBookAventura,
                    lstBookBelico, lstBookCienciaFiccion, lstBookComedia, lstBookCristianas,
                    lstBookDeporte, lstBookDrama, lstBookFamilia, lstBookFantasia, lstBookHorror,
                    lstBookInfantil, lstBookIntriga, lstBookMisterio, lstBookRomance, lstBookTerror,
                    lstBookThriller, lstBookNepisodios)) {
                row.clear();
            }
        }

        /**
         * Returns nothing. Results travel through the row lists and leidas, which onPostExecute
         * reads after this method has returned.
         */
        @Override
        protected Void doInBackground(Void... arg0) {

            // permitAll lifts StrictMode checks for the AsyncTask worker thread that does the
            // network read. setThreadPolicy leaves the main thread's policy as it was.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            //I create an object to call the JSON from the URL
            JSONArray jsonArray = Funciones2.getJSONFromUrlBlogger(Constans.UrlServe);

            try {
                // A null result leaves every list empty; onPostExecute then shows the connection dialog.
                if (jsonArray != null) {
                    //I use a for loop to go through the recorded data.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        //I get the Json object
                        JSONObject alumno = jsonArray.getJSONObject(i);

                        // getInt and getString throw JSONException when a key is missing or cannot
                        // be converted, so every listed field is required. getInt also accepts a
                        // numeric string such as "12".
                        int id = alumno.getInt("id");
                        String image = alumno.getString("image");
                        String imagenPortada = alumno.getString("imagenPortada");
                        String title = alumno.getString("title");
                        String description = alumno.getString("description");
                        String urlServer = alumno.getString("urlServer");
                        String urlCapitulos = alumno.getString("urlCapitulos");
                        int cantidadTemporada = alumno.getInt("cantidadTemporada");
                        String type = alumno.getString("type");
                        String listaCategorias = alumno.getString("listaCategorias");


                        //I create an object for storing data
                        SubItem contact = new SubItem(id, image, imagenPortada, title, description, urlServer, urlCapitulos, cantidadTemporada, type, listaCategorias);
                        // Counted before routing, so an entry whose type matches no row still
                        // raises leidas. Five entries of type "Otro" give leidas 5, all rows empty
                        // and no connection dialog.
                        leidas++;

                        //I store the data in the List array I created.
                        if (type.contains("AllHea")) {
                            HeadBook.add(contact);
                        }
                        if (type.contains(Acción)) {
                            lstBookAccion.add(contact);
                        }
                        if (type.contains(Estreno)) {
                            lstBookIntriga.add(contact);
                        }
                        if (type.contains(Avance)) {
                            lstBook.add(contact);
                        }
                        if (type.contains("Sagas")) {
                            lstBookNepisodios.add(contact);
                        }
                        if (type.contains("Documental")) {
                            lstBookInfantil.add(contact);
                        }
                        if (type.contains(Familia)) {
                            lstBookFamilia.add(contact);
                        }
                        if (type.contains(Aventura)) {
                            lstBookAventura.add(contact);
                        }
                        if (type.contains(Belico)) {
                            lstBookBelico.add(contact);
                        }
                        if (type.contains(CienciaFiccion)) {
                            lstBookCienciaFiccion.add(contact);
                        }
                        if (type.contains(Comedia)) {
                            lstBookComedia.add(contact);
                        }
                        if (type.contains(Cristianas)) {
                            lstBookCristianas.add(contact);
                        }
                        if (type.contains(Deporte)) {
                            lstBookDeporte.add(contact);
                        }
                        if (type.contains(Drama)) {
                            lstBookDrama.add(contact);
                        }
                        if (type.contains(Fantasia)) {
                            lstBookFantasia.add(contact);
                        }
                        if (type.contains(Horror)) {
                            lstBookHorror.add(contact);
                        }
                        // Animacion is matched by a literal, the same text the imageAnimacion
                        // button writes to Mas.Categoria.
                        if (type.contains("Animacion")) {
                            lstBookAnimacion.add(contact);
                        }
                        if (type.contains(Misterio)) {
                            lstBookMisterio.add(contact);
                        }
                        if (type.contains(Romance)) {
                            lstBookRomance.add(contact);
                        }if (type.contains(Terror)) {
                            lstBookTerror.add(contact);
                        }if (type.contains(Thriller)) {
                            lstBookThriller.add(contact);
                        }
                        type.contains(Suspenso);
                    }
                }
            } catch (JSONException e) {
                // Reached when an entry lacks a required field or has a wrong type, or an element
                // is not an object. The try encloses the whole loop, so reading stops there and
                // the entries before it stay in their rows and in leidas. With ten entries and a
                // bad fourth, three are shown.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread after doInBackground, even when no data arrived. The leidas
         * check at the end chooses between the rows and the dialog.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A fragment detached during the download has no activity, so getActivity would give
            // null to the managers and adapters. Returning leaves the screen as it was.
            if (!isAdded()) {
                return;
            }

            // A LayoutManager can belong to only one RecyclerView at a time, so each of the 21
            // rows gets its own instance.
            final LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            // The constructor's reverse flag of true is undone at once by setReverseLayout(false),
            // so items run from the start edge in list order. Every manager repeats this same pair
            // of calls.
            layoutManager1.setReverseLayout(false);
            layoutManager1.setStackFromEnd(false);
            final LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManager2.setReverseLayout(false);
            layoutManager2.setStackFromEnd(false);
            final LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManager3.setReverseLayout(false);
            layoutManager3.setStackFromEnd(false);
            final LinearLayoutManager layoutManager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManager4.setReverseLayout(false);
            layoutManager4.setStackFromEnd(false);
            final LinearLayoutManager layoutManager5 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManager5.setReverseLayout(false);
            layoutManager5.setStackFromEnd(false);
            final LinearLayoutManager layoutManager6 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManager6.setReverseLayout(false);
            layoutManager6.setStackFromEnd(false);
            final LinearLayoutManager layoutManager7 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManager7.setReverseLayout(false);
            layoutManager7.setStackFromEnd(false);
            final LinearLayoutManager layoutManager8 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManager8.setReverseLayout(false);
            layoutManager8.setStackFromEnd(false);
            final LinearLayoutManager layoutManager9 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManager9.setReverseLayout(false);
            layoutManager9.setStackFromEnd(false);
            final LinearLayoutManager layoutManager10 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManager10.setReverseLayout(false);
            layoutManager10.setStackFromEnd(false);
            final LinearLayoutManager layoutManager11 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManager11.setReverseLayout(false);
            layoutManager11.setStackFromEnd(false);
            final LinearLayoutManager layoutManager12 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManager12.setReverseLayout(false);
            layoutManager12.setStackFromEnd(false);
            final LinearLayoutManager layoutManager13 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManager13.setReverseLayout(false);
            layoutManager13.setStackFromEnd(false);
            final LinearLayoutManager layoutManager14 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManager14.setReverseLayout(false);
            layoutManager14.setStackFromEnd(false);
            final LinearLayoutManager layoutManager15 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManager15.setReverseLayout(false);
            layoutManager15.setStackFromEnd(false);
            final LinearLayoutManager layoutManager16 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManager16.setReverseLayout(false);
            layoutManager16.setStackFromEnd(false);
            final LinearLayoutManager layoutManager17 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManager17.setReverseLayout(false);
            layoutManager17.setStackFromEnd(false);
            final LinearLayoutManager layoutManager18 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManager18.setReverseLayout(false);
            layoutManager18.setStackFromEnd(false);
            final LinearLayoutManager layoutManager19 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManager19.setReverseLayout(false);
            layoutManager19.setStackFromEnd(false);
            final LinearLayoutManager layoutManager20 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManager20.setReverseLayout(false);
            layoutManager20.setStackFromEnd(false);
            final LinearLayoutManager layoutManager21 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManager21.setReverseLayout(false);
            layoutManager21.setStackFromEnd(false);


            // Looked up on every run through the current view field, which onCreateView replaces
            // when the layout is recreated.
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


            // Manager numbers follow this order.
            nepisodios.setLayoutManager(layoutManager1);
            head.setLayoutManager(layoutManager2);
            estrenos.setLayoutManager(layoutManager3);
            accion.setLayoutManager(layoutManager4);
            animacion.setLayoutManager(layoutManager5);
            aventura.setLayoutManager(layoutManager6);
            belico.setLayoutManager(layoutManager7);
            cienciaficcion.setLayoutManager(layoutManager8);
            comedia.setLayoutManager(layoutManager9);
            cristianas.setLayoutManager(layoutManager10);
            deportes.setLayoutManager(layoutManager11);
            drama.setLayoutManager(layoutManager12);
            familia.setLayoutManager(layoutManager13);
            fantasia.setLayoutManager(layoutManager14);
            horror.setLayoutManager(layoutManager15);
            infantiles.setLayoutManager(layoutManager16);
            intriga.setLayoutManager(layoutManager17);
            misterio.setLayoutManager(layoutManager18);
            romance.setLayoutManager(layoutManager19);
            terror.setLayoutManager(layoutManager20);
            thriller.setLayoutManager(layoutManager21);

            // Adapters are created anew on each run over the lists just filled, replacing the
            // static references left by the previous run or instance.
            myAdapterNepisodios = new MyAdapterNepisodios(getActivity(), lstBookNepisodios);

            // HeadBook holds the entries whose type contains "AllHea"; they feed the head row.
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


            // An exception from any setAdapter call is swallowed and skips the calls after it. The
            // rows further down then stay without an adapter while the loader may still be hidden.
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

            // No entry read means nothing was loaded from the server.
            if(leidas ==0){
                // The loader stays visible behind the dialog. Nothing retries until the dialog's
                // button is pressed.
                Conection();
            }else{
                // Runs once at least one entry was read: hides the loading layout and shows the
                // row container.
                loader.setVisibility(View.GONE);
                recicler.setVisibility(View.VISIBLE);
            }

    }
    }

    /**
     * Shows Enow in a dialog inflated from dialog_sub_calidad. It needs the fragment attached,
     * since the builder takes getActivity.
     */
    public  void TextNow(String Enow){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialog_layout = inflater.inflate(R.layout.dialog_sub_calidad, null);
        TextView tReportar = dialog_layout.findViewById(R.id.TReportar);

        builder.setView(dialog_layout);
        builder.create().show();

        // Setting the text after show still takes effect, because tReportar is a view inside the
        // layout the dialog is displaying.
        tReportar.setText(Enow);

    }

    /**
     * Shows a dialog with a single positive button. The dialog stays cancelable with the back key,
     * which closes it without retrying and leaves the loader on screen.
     */
    public void Conection() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("NO SE CONECTÓ AL SERVIDOR");
        alertDialog.setMessage("Revisar tu coneccion a Internet, luego Intentar conectar al servidor");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "RECONECTAR",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // homeActualizar is static on MainActivityNew, so the button needs no
                        // reference to this fragment or its activity.
                        MainActivityNew.homeActualizar();
                    }
                });
        alertDialog.show();

    }

    public static void AllConnntenido(){
    }
    /**
     * The phone type is the only test. A device without a telephony radio (PHONE_TYPE_NONE) counts
     * as a tablet, and a tablet with a phone radio counts as a phone.
     */
    public boolean isTabletDevice() {
        TelephonyManager manager = (TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        if(manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE){
            return true;
        }
        return false;
    }


    /**
     * Each loadUnityBaner call registers one of these. Only onUnityAdsReady acts; errors, starts
     * and finishes are ignored.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
            // Shows the interstitial placement from Constans whichever placementId became ready,
            // so every registered listener reacts to each ready event.
            UnityAds.show(getActivity(), Constans.unity_interstitial_placement_id);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        }
    }

    /**
     * Shared by every BannerView this instance creates. Only a load failure acts.
     */
    private class UnityBannerListener implements BannerView.IListener {
        @Override
        public void onBannerLoaded(BannerView bannerAdView) {
        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
            // Same detachment guard as the AdMob fallback. This step of the chain leads to
            // loadStartABaner.
            if (isAdded()) loadStartABaner();

        }

        @Override
        public void onBannerClick(BannerView bannerView) {

        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {

        }
    }
}
