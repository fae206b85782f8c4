/*
 * Hosts the app's main screen: a set of tagged content fragments that take turns in
 * R.id.main_content, a bottom bar, a menu dialog and a code dialog for one section. Each
 * navigation method first removes other screens by fixed tag through the close helpers, then adds
 * its own fragment only if its tag is not found, and most of them also call AdsShow. AdsShow picks
 * an ad network from Constans.UserAgent, and failures pass down a chain from AdMob to Unity Ads to
 * StartApp. The fragment manager and many views and flags are public static fields. onCreate must
 * run before any static helper, because it assigns manager.
 */
package info.lorsadex.yourhash;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import hotchemi.android.rate.AppRate;

import info.lorsadex.yourhash.AdapterFrament.MyAdapterAllTemporada;
import info.lorsadex.yourhash.Array.ArrayTemporada;
import info.lorsadex.yourhash.Fragment.AllAdul;
import info.lorsadex.yourhash.Fragment.AllCanales;
import info.lorsadex.yourhash.Fragment.AllCategorias;
import info.lorsadex.yourhash.Fragment.AllPeliculas;
import info.lorsadex.yourhash.Fragment.AllSeries;
import info.lorsadex.yourhash.Fragment.AllTvS;
import info.lorsadex.yourhash.Fragment.FavoriteFragmentMovie;
import info.lorsadex.yourhash.widget.ViewLoadingDotsFade;

import java.util.ArrayList;

/**
 * Most views and flags here are public static fields, so the static helpers such as closeAll and
 * homeActualizar can reach them without an instance. Many of them, such as tvdescription and
 * title, are never assigned in this class, so they are null until something else sets them.
 */
public class MainActivityNew extends AppCompatActivity {

    /**
     * Assigned in onCreate from R.id.menuu; the other bottom-bar buttons are looked up in the same
     * place.
     */
    public static FrameLayout menuu;
    ImageButton home,buscar,peliculas,menus;
    public static ImageButton myLista, refresh, back, ButtonPlay, ButtonDown, ButtonShare, Buttonreport, triler, temporadas, buttonShares;
    /**
     * Only All starts true; the other flags start as false until code outside this class changes
     * them.
     */
    public static boolean ClickFavorite
            , Load, Player, All = true, TvShow, Peliculas, Buscar, Adulto, Mylist;
    public static Button verpelicula, cantidadTemporadas, bt_hide_inputs,bt_hide_input2,bt_hide_input3,bt_hide_input4,bt_hide_input5,bt_hide_input6,bt_hide_input7,bt_hide_input8,bt_hide_input9,
            bt_hide_input10,bt_hide_input11,bt_hide_input12,bt_hide_input13,bt_hide_input14,bt_hide_input15,bt_hide_input16,bt_hide_input17,bt_hide_input18,bt_hide_input19,bt_hide_input20,
            bt_hide_input21,bt_hide_input22,bt_hide_input23,bt_hide_input24,bt_hide_input25;
    public static ImageButton bt_toggle_inputs,bt_toggle_input2,bt_toggle_input3,bt_toggle_input4,bt_toggle_input5,bt_toggle_input6,bt_toggle_input7,bt_toggle_input8,bt_toggle_input9,
            bt_toggle_input10,bt_toggle_input11,bt_toggle_input12,bt_toggle_input13,bt_toggle_input14,bt_toggle_input15,bt_toggle_input16,bt_toggle_input17,bt_toggle_input18,bt_toggle_input19,bt_toggle_input20,
            bt_toggle_input21,bt_toggle_input22,bt_toggle_input23,bt_toggle_input24,bt_toggle_input25;
    public static EditText searchTextBar;
    public static AppBarLayout app_bar;
    public static String url = "http://stream.example:25461/live/app/2669";
    public static JsonArrayRequest request;
    public static RequestQueue requestQueue;
    public static ArrayList<ArrayTemporada> lstBook = new ArrayList<>();
    public static ArrayTemporada lista;
    public static MyAdapterAllTemporada myAdapter;
    public static RecyclerView rv;
    public static int i = 0;





    public static FrameLayout desgrad, portada, tempor, cargando;
    static  ViewLoadingDotsFade lyt_progress;
    public static boolean RedLoad;
    public static ImageView imgPortada, imgPlay, img, book_img_id;
    public static String video_url, tempo,Fecha ,dates, video_type;

    public static TextView
            año, temporadasss, title, categorias, cargador, textCategorias;
    public static TextView tvdescription, tvtitle, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t1s,t11,t12,t13,t14,t15,t16,t17,t18,t19,t20,
    t21,t22,t23,t24,t25,t26,t27,t28,t29,t30;
    public static LinearLayout download, chrome, ready,contenn_series;
    public static RelativeLayout contentView;
    public static ProgressBar progressBar;
    public static RatingBar ratingBar;
    public static WebView web;
    public static NestedScrollView nested_scroll_view;
    public static LinearLayout bt_share;

    public static View lyt_expand_input,lyt_expand_input2,lyt_expand_input3,lyt_expand_input4
            ,lyt_expand_input5,lyt_expand_input6,lyt_expand_input7,lyt_expand_input8,lyt_expand_input9,
            lyt_expand_input10,lyt_expand_input11,lyt_expand_input12,lyt_expand_input13,lyt_expand_input14,
            lyt_expand_input15,lyt_expand_input16,lyt_expand_input17,lyt_expand_input18,lyt_expand_input19
            ,lyt_expand_input20,lyt_expand_input21,lyt_expand_input22,lyt_expand_input23,lyt_expand_input24,lyt_expand_input25
            ,lyt_expand_inputs;

    /**
     * Log tag, used here only for the AdMob load-failure message in loadAd.
     */
    private static final String TAG = "VD_Debug";
    private static final int NUMBER_OF_COMMENTS = 10;
    private String postUrl;
    public static WebView mWebviewPop,mWebViewComments;
    public static MainActivityNew mContext;
    public static FavoriteDatabase favoriteDatabase;

    private boolean isFullScreen = false;

    public static FrameLayout mContainer;
    public static DownloadManager downloadManager;
    /**
     * Set in onCreate from getSupportFragmentManager. Every navigation method and close helper
     * reads it. Calling any of them before onCreate has run throws a NullPointerException, because
     * the field is still null.
     */
    public static FragmentManager manager;

    RelativeLayout ads;
    CardView cardView;
    FloatingActionButton fab;
    private StartAppAd startAppAd ;
    private StartAppNativeAd startAppNativeAd;
    private NativeAdDetails nativeAd = null;
    private AdView adView;
    private AdView mAdView;
    public static InterstitialAd mInterstitialAd;
    private com.facebook.ads.InterstitialAd fanInterstitialAd;
    private InterstitialAd adMobInterstitialAd;
    com.facebook.ads.AdView fanAdView;
    private static int stringarrayname = 0;
    private String adMode;
    private String interstitialAdPlacement = "Interstitial_Android";
    /**
     * Passed as the test flag to UnityAds.initialize in loadUnity, so Unity Ads starts in test
     * mode while this stays true.
     */
    private Boolean testMode = true;
    int counter = 1;
    int unit = 0;



    ProgressDialog progressDialog;
    private FirebaseAnalytics mFirebaseAnalytics;


    private Context _cont;
    private ImageView imageView;
    private ImageView imageViewLaun;


    ImageButton infor;
    ImageButton mayores;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // requestWindowFeature has to come before setContentView; the framework throws if a window
        // feature is requested after the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main_new);


        // These lookups only work after setContentView; before it, findViewById returns null and
        // the click listeners below would fail.
        menuu=findViewById(R.id.menuu);
        menus=findViewById(R.id.menus);
        home=findViewById(R.id.home);
        peliculas=findViewById(R.id.peliculas);
        buscar=findViewById(R.id.buscar);
        lyt_progress=findViewById(R.id.lyt_progress);

        // The completion callback is empty. Nothing waits for initialization, so a later loadAd
        // call can start before the SDK reports that it is ready.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // AppOpenManager is only created on Android 10 (API level Q) and above. On older versions
        // the static appOpenManager stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOpenManager = new AppOpenManager(this);
        }





        // When Constans.Version is greater than 2.7, FullscreenActivity is started and this
        // activity is finished. finish() does not return from onCreate, so the rest of the method
        // still runs: the rating check, the listeners and the first fragment.
        if (Constans.Version > Float.parseFloat("2.7")){
            Intent intent = new Intent().setClass(MainActivityNew.this, FullscreenActivity.class);
            startActivity(intent);
            finish();
        }





        // The rating dialog is shown only after the app has been installed for at least 1 day and
        // launched at least 3 times. After a "remind later" answer it waits 2 more days. monitor()
        // records this launch, and the show call on the next line checks these thresholds.
        AppRate.with(this)
                .setInstallDays(1)
                .setLaunchTimes(3)
                .setRemindInterval(2)
                .monitor();

        AppRate.showRateDialogIfMeetsConditions(this);





        // The bottom-bar peliculas button opens AllTvS through allTvS. The menu dialog's peliculas
        // entries open AllPeliculas through AllPel instead.
        peliculas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allTvS();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeClicked();
            }
        });
        menus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Manu();
            }
        });
        buscar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buscarClicked();
            }
        });






        // This is the data Uri of the launching intent. It is null when the activity is started
        // without data.
        this.appLinkData = getIntent().getData();

        manager = getSupportFragmentManager();


        // The first screen is added under the tag "AllCategorias". homeClicked and closeHome look
        // up that same tag, so they find and remove this instance.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(R.id.main_content, new AllCategorias(), "AllCategorias").commit();

    }




    /**
     * The checks run in a fixed order, and only the first match runs. For example, a UserAgent
     * containing both "admob" and "unity" calls only loadAd; if that fails, Unity is still reached
     * through the fallback in loadAd. If no substring matches, no ad is requested.
     */
    public void AdsShow() {
        if (Constans.UserAgent.contains("admob")) {
            loadAd();
        } else if (Constans.UserAgent.contains("start")) {
            loadStartApp();
        } else if (Constans.UserAgent.contains("unity")) {
            loadUnity();
        }
    }



    /**
     * The loaded interstitial is shown as soon as onAdLoaded fires, so there is no separate show
     * step. A failure to load or to show hands over to loadUnity, the next network in the chain.
     */
    public void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,Constans.admob_interstitial_unit_id, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {

                        // The reference is kept so that the full-screen callbacks can clear it. It
                        // is cleared on dismissal and on show failure, so a consumed ad object is
                        // not kept around.
                        adMobInterstitialAd = interstitialAd;
                        adMobInterstitialAd.show(MainActivityNew.this);
                        adMobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                adMobInterstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                adMobInterstitialAd = null;
                                // Fallback order: an AdMob show failure goes to Unity Ads, and a
                                // Unity Ads error goes on to StartApp in UnityAdsListener.
                                loadUnity();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }


                        });

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        adMobInterstitialAd = null;
                        loadUnity();
                    }
                });
    }
    /**
     * Initializes Audience Network and loads one interstitial, showing it from onAdLoaded. On
     * dismissal the same ad object starts a new load with the same listener. Because onAdLoaded
     * shows every ad that finishes loading, the next one appears once that load completes.
     */
    public void loadFan(){


        AudienceNetworkAds.initialize(this);
        fanInterstitialAd = new com.facebook.ads.InterstitialAd(this, Constans.fan_interstitial_unit_id);
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                fanInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                fanInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        fanInterstitialAd.loadAd(
                fanInterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }
    /**
     * A single listener instance is kept so that the null check in loadUnity adds it to UnityAds
     * only once, even though initialize runs on every call.
     */
    private UnityAdsListener unityAdsListener;
    public void loadUnity(){
        // The listener is registered once; it reacts to every later ready and error event.
        if (unityAdsListener == null) UnityAds.addListener(unityAdsListener = new UnityAdsListener());
        UnityAds.initialize
                (this, Constans.unity_game_id, testMode);
    }
    /**
     * onUnityAdsReady ignores the placement id it receives and always shows
     * Constans.unity_interstitial_placement_id. Any ready event therefore triggers that placement.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String s) {
            UnityAds.show(MainActivityNew.this, Constans.unity_interstitial_placement_id);
        }

        @Override
        public void onUnityAdsStart(String s) {}

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {}

        /**
         * StartApp is the last step of the chain. Its own load-failure callback is empty, so a
         * StartApp failure ends with no ad.
         */
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            loadStartApp();
        }
    }
    /**
     * The local startAppAd hides the field of the same name, so the field stays null. showAd with
     * the display listener runs right after the load is requested, before onReceiveAd. onReceiveAd
     * then calls showAd again once the ad arrives.
     */
    public void loadStartApp(){
        StartAppSDK.init(this, Constans.startapp_app_id, false);
        StartAppAd startAppAd = new StartAppAd(this);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                startAppAd.showAd();
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {

            }
        });
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.sdk.adsbase.Ad ad) {

            }

            @Override
            public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

            }

            @Override
            public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {

            }

        });
    }


    private DownloadManager mgr = null;
    private long lastDownload = -1L;

    /**
     * "RECONECTAR" starts SplashActivity without finishing this activity, so this screen stays
     * underneath it in the back stack.
     */
    public void Conection(){
        final AlertDialog alertDialog = new AlertDialog.Builder(
                this).create();

        // Setting Dialog Title
        alertDialog.setTitle("NO SE CONECTÓ AL SERVIDOR");

        // Setting Dialog Message
        alertDialog.setMessage("Intentar conectar al servidor");

        // Setting OK Button
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "RECONECTAR", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent().setClass(MainActivityNew.this, SplashActivity.class);
                startActivity(intent);
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }
    /**
     * Back asks for confirmation first. Only YES calls the superclass handler, which finishes the
     * activity. NO has an empty handler, and the dialog closes itself as AlertDialog buttons do.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.salir)

                // Yes
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivityNew.super.onBackPressed();
                    }

                })

                // No
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                    }

                }).create().show();
    }


    /**
     * Reached from the code dialog in Adultos once the typed text equals Constans.Codigo.
     * closePlay and closeAllTvS are not called here, so a PlayerFragment or AllTvS fragment stays
     * in main_content under the new section.
     */
    private void allMayores() {

        closeBuscador();
        closeAdultos();
        closeMyList();
        AdsShow();
        closeSettings();
        closeHome();
        closePeliculas();
        closeCanales();
        manager.executePendingTransactions(); // the removal above goes first, so the screen is added again
        Fragment allAdul = manager.findFragmentByTag("AllAdul");
        if (allAdul == null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(R.id.main_content, new AllAdul(), "AllAdul").commit();
        }

    }

    /**
     * closeCanales is not called here, so an existing "AllCanales" fragment is kept and not
     * re-added. closeAllTvS removes "AllTvS".
     */
    private void allCanale() {
        closeBuscador();
        closeAdultos();
        closeMyList();
        AdsShow();
        closeSettings();
        closeHome();
        closePlay();
        closePeliculas();
        closeAllTvS();
        Fragment allmovies = manager.findFragmentByTag("AllCanales");
        if (allmovies == null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(R.id.main_content, new AllCanales(), "AllCanales").commit();
        }

    }




    /**
     * closePeliculas is not called here and there is no executePendingTransactions, so an
     * AllPeliculas fragment that is already present is kept and not replaced.
     */
    private void AllPel() {

        closeBuscador();
        closeAdultos();
        closeMyList();
        AdsShow();
        closeSettings();
        closeHome();
        closePlay();
        closeCanales();
        closeAllTvS();
        Fragment allmovies = manager.findFragmentByTag("AllPeliculas");
        if (allmovies == null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(R.id.main_content, new AllPeliculas(), "AllPeliculas").commit();
        }

    }





    /**
     * closeTvShow is not called, so an existing "AllSeries" fragment is kept. closeHome runs
     * twice, and each call commits a removal only if the home tag is still found.
     */
    private void allSeries() {

        closeBuscador();
        closeAdultos();
        closeMyList();
        AdsShow();
        closeSettings();
        closeHome();
        closeCanales();
        closePeliculas();
        closeHome();
        closeAllTvS();
        Fragment allseries = manager.findFragmentByTag("AllSeries");
        if (allseries == null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(R.id.main_content, new AllSeries(), "AllSeries").commit();
        }

    }




    /**
     * This is reached from the peliculas button and adds the "AllTvS" fragment. closeAllTvS above
     * removes that same tag first.
     */
    private void allTvS() {

        closeBuscador();
        closeAdultos();
        closeMyList();
        AdsShow();
        closeSettings();
        closeHome();
        closeCanales();
        closeAllTvS();
        manager.executePendingTransactions(); // the removal above goes first, so the screen is added again
        Fragment allcanales = manager.findFragmentByTag("AllTvS");
        if (allcanales == null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(R.id.main_content, new AllTvS(), "AllTvS").commit();
        }

    }





    private void allNovelas() {

        closeBuscador();
        closeAdultos();
        closeMyList();
        AdsShow();
        closeSettings();
        closeHome();
        closeCanales();
        closeAllTvS();
        manager.findFragmentByTag("MovieAll");

    }



    private void downloadClicked() {

        closeBuscador();
        closeMyList();
        AdsShow();
        closeSettings();
        closeHome();
        closeCanales();
        closeAllTvS();
        manager.findFragmentByTag("Downloads");

    }


    /**
     * The ad request goes to the ad SDKs with this activity as its context, right after Busc has
     * been asked to start.
     */
    private void buscarClicked() {
        Intent intent = new Intent().setClass(this, Busc.class);
        startActivity(intent);
        AdsShow();
    }

    /**
     * Only the listed screens are removed. AllPeliculas, AllSeries, AllTvS or PlayerFragment, if
     * present, stay in main_content under the favorites fragment.
     */
    private void mylistClicked() {
        closeAdultos();
        closeHome();
        closeSettings();
        closeBuscador();
        closeCanales();
        AdsShow();


        Fragment myListFragment = manager.findFragmentByTag("FavoriteFragmentMovie");
        if (myListFragment == null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(R.id.main_content, new FavoriteFragmentMovie(), "FavoriteFragmentMovie").commit();
        }
    }

    private void settingsClicked() {
        closeAdultos();
        closeHome();
        closeBuscador();
        closeMyList();
        closeCanales();
        closeAllTvS();
        Fragment settingsFragment = manager.findFragmentByTag("Settings");
        if (settingsFragment == null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(R.id.main_content, new Settings(), "Settings").commit();
        }
    }


    /**
     * Removes every tagged screen handled here, then adds AllCategorias only when
     * findFragmentByTag returns null for that tag. Unlike allTvS and allMayores, there is no
     * executePendingTransactions call between closeHome and that lookup.
     */
    public void homeClicked() {
        closeSettings();
        closeMyList();
        closeAdultos();
        closeBuscador();
        closePlay();
        AdsShow();
        closePeliculas();
        closeTvShow();
        closeCanales();
        closeAllTvS();

        Fragment homefragment = manager.findFragmentByTag("AllCategorias");
        if (homefragment == null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(R.id.main_content, new AllCategorias(), "AllCategorias").commit();
        }
    }


    /**
     * Removes all tagged screens without adding a new one, then fills the detail text views from
     * Constans. For example, a Constans.Año of 2019 shows as "Año: 2019". tvdescription, title,
     * textCategorias and año must already be assigned, or setText throws a NullPointerException.
     */
    public static void closeAll(){
        closeHome();
        closeSettings();
        closeMyList();
        closeAdultos();
        closeBuscador();
        closePlay();
        closePeliculas();
        closeTvShow();
        closeCanales();
        closeAllTvS();

        tvdescription.setText(Constans.Descripcion);
        title.setText(Constans.Title);
        textCategorias.setText(Constans.Categoria);
        año.setText("Año: "+Constans.Año);
    }

    /**
     * Unlike homeClicked, this does not call closeHome and skips the findFragmentByTag check. Each
     * call therefore adds a new AllCategorias whether or not one is already present.
     */
    public static void homeActualizar() {
        closeSettings();
        closeMyList();
        closeAdultos();
        closeBuscador();
        closePlay();
        closePeliculas();
        closeTvShow();
        closeCanales();
        closeAllTvS();



        FragmentTransaction ft = manager.beginTransaction();
        ft.add(R.id.main_content, new AllCategorias(), "AllCategorias").commit();

    }

    /**
     * Each close helper removes whatever fragment sits under one fixed tag. closeTvShow removes
     * "AllSeries", closeMyList "FavoriteFragmentMovie", closeHome "AllCategorias" and closeAdultos
     * "AllAdul"; the others name their tag. All of them need the static manager assigned in onCreate.
     */
    private static void closeCanales(){
        Fragment allcanales = manager.findFragmentByTag("AllCanales");
        if (allcanales != null) {
            // commit() only schedules the removal. Until the transaction executes,
            // findFragmentByTag still returns this fragment, which is why allTvS and allMayores
            // call executePendingTransactions before their lookup.
            manager.beginTransaction().remove(allcanales).commit();
        }
    }
    private static void closeTvShow(){
        Fragment allseries = manager.findFragmentByTag("AllSeries");
        if (allseries != null) {
            manager.beginTransaction().remove(allseries).commit();
        }
    }
    private static void closePeliculas(){
        Fragment allmovies = manager.findFragmentByTag("AllPeliculas");
        if (allmovies != null) {
            manager.beginTransaction().remove(allmovies).commit();
        }
    }
    private static void closePlay(){
        Fragment allplaye = manager.findFragmentByTag("PlayerFragment");
        if (allplaye != null) {
            manager.beginTransaction().remove(allplaye).commit();
        }
    }
    private static void closeHome(){
        Fragment allcategori = manager.findFragmentByTag("AllCategorias");
        if (allcategori != null) {
            manager.beginTransaction().remove(allcategori).commit();
        }
    }
    private static void closeSettings(){
        Fragment settings = manager.findFragmentByTag("Settings");
        if (settings != null) {
            manager.beginTransaction().remove(settings).commit();
        }
    }
    private static void closeMyList(){
        Fragment myLista = manager.findFragmentByTag("FavoriteFragmentMovie");
        if (myLista != null) {
            manager.beginTransaction().remove(myLista).commit();
        }
    }
    private static void closeAdultos(){
        Fragment allAdul = manager.findFragmentByTag("AllAdul");
        if (allAdul != null) {
            manager.beginTransaction().remove(allAdul).commit();
        }
    }
    private static void closeBuscador(){
        Fragment buscador = manager.findFragmentByTag("Buscador");
        if (buscador != null) {
            manager.beginTransaction().remove(buscador).commit();
        }
    }
    private static void closeAllTvS(){
        Fragment allTvS = manager.findFragmentByTag("AllTvS");
        if (allTvS != null) {
            manager.beginTransaction().remove(allTvS).commit();
        }
    }






    /**
     * ACTION_SENDTO with a mailto Uri limits the targets to apps that handle mailto. The body
     * carries Constans.Title and Constans.URLPlay, so the report names the item. If startActivity
     * throws ActivityNotFoundException, a short toast is shown instead.
     */
    public void ReportarIncombeniente() {
        String[] TO = {"reports@app.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + TO[0]));


        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Report Problem");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Este Contenido está teniendo inconvenientes\n " + Constans.Title + " " + Constans.URLPlay);


        try {
            startActivity(Intent.createChooser(emailIntent, "Send Email."));
            Log.i("EMAIL", "Sending email...");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "NO email client installed!.", Toast.LENGTH_SHORT).show();
        }
    }




    /**
     * Each menu entry has a row and an image button that run the same action; every action ends by
     * cancelling the dialog. The dialog is already showing when the visibility flags below are
     * applied, so the rows change while the menu is open.
     */
    public void Manu() {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.dialog_menu, null);
        LinearLayout peliculasRow = dialogView.findViewById(R.id.peliss);
        LinearLayout homeRow = dialogView.findViewById(R.id.homes);
        LinearLayout seriesRow = dialogView.findViewById(R.id.tvshows);
        LinearLayout canalesRow = dialogView.findViewById(R.id.tvs);
        LinearLayout adultosRow = dialogView.findViewById(R.id.aduls);
        LinearLayout invitarRow = dialogView.findViewById(R.id.invitars);
        LinearLayout favoritosRow = dialogView.findViewById(R.id.favorites);
        LinearLayout telegramRow = dialogView.findViewById(R.id.camunidads);

        ImageButton peliculasButton = dialogView.findViewById(R.id.pelis);
        ImageButton homeButton = dialogView.findViewById(R.id.home);
        ImageButton seriesButton = dialogView.findViewById(R.id.tvshow);
        ImageButton canalesButton = dialogView.findViewById(R.id.tv);
        ImageButton adultosButton = dialogView.findViewById(R.id.adul);
        ImageButton invitarButton = dialogView.findViewById(R.id.invitar);
        ImageButton favoritosButton = dialogView.findViewById(R.id.favorite);
        ImageButton telegramButton = dialogView.findViewById(R.id.camunidad);
        dialogBuilder.setView(dialogView);

        final androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        // GONE removes the row from the layout, so the remaining entries close up the space.
        // Constans.EsconderTV works the same way for the channels row below.
        if (Constans.BloqueoAdult) {
            adultosRow.setVisibility(View.GONE);
        } else {
            adultosRow.setVisibility(View.VISIBLE);
        }

        if (Constans.EsconderTV) {
            canalesRow.setVisibility(View.GONE);
        } else {
            canalesRow.setVisibility(View.VISIBLE);
        }


        // The menu's peliculas entry goes to AllPel, which adds AllPeliculas. The bottom-bar
        // peliculas button opens AllTvS instead.
        peliculasRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AllPel();

                dialog.cancel();
            }
        });

        peliculasButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllPel();

                dialog.cancel();
            }
        });

        homeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeClicked();
                dialog.cancel();
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeClicked();
                dialog.cancel();
            }
        });

        seriesRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allSeries();
                dialog.cancel();
            }
        });

        seriesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allSeries();
                dialog.cancel();
            }
        });

        canalesRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allCanale();
                dialog.cancel();

            }
        });

        canalesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allCanale();
                dialog.cancel();
            }
        });

        // The adults entries open the code dialog in Adultos. The section itself is added only by
        // allMayores, once the correct code is typed.
        adultosRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Adultos();
                dialog.cancel();
            }
        });

        adultosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Adultos();
                dialog.cancel();
            }
        });



        // A plain-text ACTION_SEND intent carrying the share message, a newline and the store
        // link. It is started directly, without a chooser, and the menu is then cancelled.
        invitarRow.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                String shareMessage = getString(R.string.share_msg);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage + "\n" + "https://play.google.com/store/apps/details?id=info.lorsadex.yourhash");
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                dialog.cancel();
            }
        });

        invitarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String shareMessage = getString(R.string.share_msg);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage + "\n" + "https://play.google.com/store/apps/details?id=info.lorsadex.yourhash");
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                dialog.cancel();
            }
        });
        favoritosRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mylistClicked();

                dialog.cancel();
            }
        });

        favoritosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mylistClicked();
                dialog.cancel();
            }
        });

        telegramRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The messaging app's package must be installed before Constans.Phone is opened as
                // an ACTION_VIEW intent. If it is not installed, a centered long toast is shown
                // instead. The menu is cancelled in both cases.
                if (estaInstaladaAplicacion("org.telegram.messenger", getApplicationContext())) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(Constans.Phone));
                    startActivity(intent);

                } else {
                    Toast toast = Toast.makeText(MainActivityNew.this, R.string.noapptg, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                dialog.cancel();
            }
        });

        telegramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (estaInstaladaAplicacion("org.telegram.messenger", getApplicationContext())) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(Constans.Phone));
                    startActivity(intent);

                } else {
                    Toast toast = Toast.makeText(MainActivityNew.this, R.string.noapptg, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                dialog.cancel();
            }
        });


    }



    /**
     * Shows the code dialog. It has a tutorial button that opens Constans.tutorial, a messaging
     * button with the same installed-package check as the menu, and a code field whose watcher
     * decides whether allMayores runs.
     */
    public void Adultos() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.dialog_codigo, null);

        ImageButton tutorialButton = dialogView.findViewById(R.id.wss);
        ImageButton telegramButton = dialogView.findViewById(R.id.fbms);


        EditText editText = dialogView.findViewById(R.id.codeview);
        dialogBuilder.setView(dialogView);

        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        tutorialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(Constans.tutorial));
                startActivity(intent);

                dialog.cancel();
            }
        });
        telegramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (estaInstaladaAplicacion("org.telegram.messenger", getApplicationContext())) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(Constans.Phone));
                    startActivity(intent);

                } else {
                    Toast toast = Toast.makeText(MainActivityNew.this, R.string.noapptg, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }


                dialog.cancel();
            }
        });


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only the configured code opens the section. start is the index where the edit
                // begins. When typing six characters one at a time, the sixth keystroke arrives
                // with start 5. Pasting the same six characters at once arrives with start 0, so
                // the Constans.Codigo branch does not fire for a paste.
                if (start == 5 && s.toString().equals(Constans.Codigo)) {
                    // After the section opens, the dialog is cancelled and the soft keyboard is
                    // hidden using the code field's window token. Without this, the keyboard could
                    // stay on screen over the new fragment.
                    allMayores();
                    dialog.cancel();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                } else if (start == 5 && !s.toString().equals(Constans.Codigo)) {
                    Toast.makeText(getApplicationContext(), R.string.nnewcodigo, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * getPackageInfo throws NameNotFoundException when no package with that name is found. The
     * empty catch turns that into a false result, and success returns true straight away.
     */
    private boolean estaInstaladaAplicacion(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }



    /**
     * A device whose phone type is PHONE_TYPE_NONE, meaning it has no telephony radio, counts as a
     * tablet here. Any device that reports GSM or CDMA returns false.
     */
    public boolean isTabletDevice() {

        return ((TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE;
    }
    public static void Downn(MainActivityNew activity) {


    }




    /**
     * Created in onCreate only on API level Q and above, and static, so it is shared across
     * instances of this activity.
     */
    private static AppOpenManager appOpenManager;




    private Uri appLinkData;


    private ImageView btn_search;
    private ImageView btn_search_cancel;
    private LinearLayout toolbar;
    View lyt_music_screen;
    private void Guardar() {
    }
    ImageButton series;



    View lyt_failed;

    public void Cargando() {
    }

    public void loadInterstitialAd() {

    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
    }

    private final int REQUEST_CODE_ASK_PERMISSIONS =123;

    public interface OnBackPressedListener {
        void onBackpressed( );
    }

}
