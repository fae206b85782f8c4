/*
 * Shows a searchable grid of items read from two JSON feeds, together with banner and interstitial
 * ads from AdMob, StartApp or Unity Ads. onCreateView inflates the layout, blanks several shared
 * Constans fields, wires the buttons and the search box, picks a banner network, and starts
 * Content. Content parses the first feed into lstBook and puts a grid adapter on screen, then
 * starts Content2, which appends the second feed to the same list and installs a fresh adapter.
 * Typed text goes to the static myAdapter's filter. Failed ads pass to another network in a fixed
 * chain.
 */
package info.lorsadex.yourhash.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import info.lorsadex.yourhash.AdapterFrament.MyAdapterBuscar;
import info.lorsadex.yourhash.Array.SubItem;
import info.lorsadex.yourhash.Constans;
import info.lorsadex.yourhash.Funciones;
import info.lorsadex.yourhash.MainActivityNew;
import info.lorsadex.yourhash.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Buscador extends Fragment {

    Context mContext;
    /**
     * Static, so it is shared by every instance of this fragment. It stays null until Content's
     * onPostExecute first assigns it, and it is replaced again when Content2 finishes.
     */
    public static MyAdapterBuscar myAdapter;
    public RecyclerView recyclerview_co;
    SubItem lista;
    public static int e;
    /**
     * Loop index shared by the doInBackground methods of Content and Content2. Content2 is started
     * only from Content's onPostExecute, so within one load the two loops run one after the other.
     */
    public static int i;
    /**
     * Last query read from et_search, handed to the adapter filter by both the text watcher and
     * the search button.
     */
    static String TextBusqueda;
    public FrameLayout buscar;
    /**
     * Created and shown in Content.onPreExecute and dismissed in Content.onPostExecute.
     */
    ProgressDialog progressDialog;
    public EditText et_search;
    ImageButton buttonBuscar, back, backs;
    View view;
    RelativeLayout fondos1;
    FrameLayout contenedor;
    MainActivityNew mainActivityNew;
    /**
     * Collects SubItems from both feeds in arrival order: the first feed's items first, then the
     * second feed's items.
     */
    public ArrayList<SubItem> lstBook = new ArrayList<>();

    ImageButton ButtonDown, ButtonPlay, ButtonShare;

    private AdView mAdView;
    private static final int LOADING_DURATION = 3000;
    ShimmerFrameLayout loader;
    private InterstitialAd adMobInterstitialAd;
    /**
     * Unity placement id passed to every BannerView this fragment creates.
     */
    private String bannerAdPlacement = "Banner_Android";
    /**
     * Passed as the load flag to the five-argument UnityAds.initialize call in loadUnityBaner.
     */
    Boolean enableLoad = true;
    BannerView bottomBanner;
    /**
     * A single listener instance reused by every Unity banner created here. Its failure callback
     * moves on to the StartApp banner.
     */
    UnityBannerListener bannerListener = new UnityBannerListener();
    /**
     * Passed to both UnityAds.initialize calls as the test-mode flag.
     */
    private Boolean testMode = true;

    public Buscador() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.buscador, container, false);
        et_search = view.findViewById(R.id.et_search);

        buttonBuscar = view.findViewById(R.id.buttonBuscar);


        // Each time the view is built, these shared static Constans fields are set to empty
        // strings.
        Constans.Stream = "";
        Constans.Stream1 = "";
        Constans.TitleSeries = "";
        Constans.URLPlay = "";
        Constans.TitleSeries = "";
        Constans.URLPlay = "";


        // The hosting activity, kept for building GridLayoutManager and RecyclerView instances in
        // the async callbacks.
        mContext = getActivity();

        back = view.findViewById(R.id.back);

        backs = view.findViewById(R.id.backs);


        contenedor = view.findViewById(R.id.contenedor);

        // A new, empty list for each view creation, so items from a previous view are not carried
        // into this one.
        lstBook = new ArrayList<>();

        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new MainActivityNew from the current activity, then requests an
                // interstitial through AdsShow.
                Intent intent = new Intent(getActivity(), MainActivityNew.class);
                getActivity().startActivity(intent);
                AdsShow();
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the text fires afterTextChanged, which filters with an empty query. An
                // interstitial is then requested.
                et_search.setText("");
                AdsShow();
            }
        });

        // The first substring that matches wins, in the order admob, start, unity. A UserAgent
        // containing both "start" and "unity" gets the StartApp banner. If none matches, no banner
        // is loaded.
        if (Constans.UserAgent.contains("admob")) {
            loadAmobABaner();
        } else if (Constans.UserAgent.contains("start")) {
            loadStartABaner();
        } else if (Constans.UserAgent.contains("unity")) {
            loadUnityBaner();
        }

        // Starts the chain of loads: Content fetches the first feed and, once it has shown the
        // grid, starts Content2 for the second.
        new Content().execute();


        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs for every edit, including one that leaves the field empty; an empty query
                // is passed to the filter as an empty string.
                if (et_search.getText().length() >= 0) {
                    TextBusqueda = ((EditText) view.findViewById(R.id.et_search)).getText().toString();
                    contenedor.setVisibility(View.VISIBLE);
                    // Posting to the main looper runs the filter after the current text-change
                    // callback has returned.
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Actualiza la interfaz de usuario con los resultados de la búsqueda
                            try {
                                // Any exception is swallowed here. That includes the case where
                                // myAdapter is still null because Content has not finished, so
                                // typing before the list loads does nothing.
                                myAdapter.getFilter().filter(TextBusqueda);
                            } catch (Exception e) {

                            }
                        }
                    });
                } else {
                    contenedor.setVisibility(View.GONE);
                }


            }
        });

        buttonBuscar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextBusqueda = ((EditText) view.findViewById(R.id.et_search)).getText().toString();
                // Same filter as the text watcher; there is no adapter before the first list loads.
                if (myAdapter != null) myAdapter.getFilter().filter(TextBusqueda);

            }
        });


        return view;
    }


    /**
     * Fetches Constans.UrlServe with Volley. Volley delivers onResponse on the main thread, so the
     * view work inside it runs on the UI thread. Each array element becomes a SubItem appended to
     * lstBook.
     */
    public void getGeneral() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        // Lifts all StrictMode thread-policy checks for the calling thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JsonArrayRequest jsObjRequest = new JsonArrayRequest
                (Constans.UrlServe, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // The adapter and layout manager are rebuilt inside the loop, once per
                        // element. For a three-element array, three adapters are created in turn,
                        // and the last one sees all three items.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject jsonPersona = response.getJSONObject(i);

                                // getInt and getString throw JSONException when a key is missing
                                // or has the wrong type. The catch below then drops that element,
                                // but the adapter rebuild for this iteration still runs.
                                int id = jsonPersona.getInt("id");
                                String image = jsonPersona.getString("image");
                                String imagenPortada = jsonPersona.getString("imagenPortada");
                                String title = jsonPersona.getString("title");
                                String description = jsonPersona.getString("description");
                                String urlServer = jsonPersona.getString("urlServer");
                                String urlCapitulos = jsonPersona.getString("urlCapitulos");
                                int cantidadTemporada = jsonPersona.getInt("cantidadTemporada");
                                String tipo = jsonPersona.getString("type");
                                String listas = jsonPersona.getString("listaCategorias");


                                lista = new SubItem(id, image, imagenPortada, title, description, urlServer, urlCapitulos, cantidadTemporada, tipo, listas);
                                lstBook.add(lista);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                            RecyclerView recyclerView = view.findViewById(R.id.recyclerview_co);
                            recyclerView.setLayoutManager(layoutManager);
                            RecyclerView recyclerView2 = new RecyclerView(mContext);

                            myAdapter = new MyAdapterBuscar(getActivity(), lstBook);

                            // The grid layout manager replaces the horizontal LinearLayoutManager
                            // set a few lines earlier. The column count comes from the
                            // gallery_columns integer resource.
                            int gridColumnCount = getResources().getInteger(R.integer.gallery_columns);
                            recyclerView.setLayoutManager(new GridLayoutManager(mContext, gridColumnCount));
                            recyclerView.setAdapter(myAdapter);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the error is logged, the dialog is dismissed, and lstBook is
                        // left as it was.
                        Log.e("Volley", error.toString());
                        progressDialog.dismiss();
                    }
                })
                ;
        // A new request queue is created for each call.
        Volley.newRequestQueue(getActivity()).add(jsObjRequest);
    }

    /**
     * Requests an interstitial from the same network the banner choice would pick. It uses the
     * same substring order: admob, then start, then unity.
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
     * Loads an AdMob interstitial and shows it as soon as it loads. The full-screen callback is
     * attached right after show() is called. A failure to load, or to show, moves on to the Unity
     * interstitial.
     */
    public void loadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getActivity(), Constans.admob_interstitial_unit_id, adRequest,
          new InterstitialAdLoadCallback() {
              @Override
              public void onAdLoaded(InterstitialAd interstitialAd) {
                  // Kept in a field so the full-screen callbacks can clear it once the ad is
                  // dismissed or fails.
                  adMobInterstitialAd = interstitialAd;
                  adMobInterstitialAd.show(getActivity());
                  adMobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                      @Override
                      public void onAdDismissedFullScreenContent() {
                          adMobInterstitialAd = null;
                      }

                      @Override
                      public void onAdFailedToShowFullScreenContent(AdError adError) {
                          adMobInterstitialAd = null;
                          loadUnity();
                      }

                      @Override
                      public void onAdShowedFullScreenContent() {
                      }
                  });
              }

              @Override
              public void onAdFailedToLoad(LoadAdError loadAdError) {
                  adMobInterstitialAd = null;
                  loadUnity();
              }
          });
    }

    /**
     * Registers the UnityAdsListener once and initializes the SDK. The listener shows the
     * interstitial once a placement reports ready.
     */
    public void loadUnity() {

        if (unityAdsListener == null) UnityAds.addListener(unityAdsListener = new UnityAdsListener());
        // Initialization alone does not show anything. Showing happens in UnityAdsListener once
        // the SDK reports a placement ready.
        UnityAds.initialize(getActivity(), Constans.unity_game_id, testMode);

    }

    /**
     * Initializes StartApp, starts loading an ad that is shown from onReceiveAd, and also calls
     * showAd right away. The second showAd does not wait for the load to finish.
     */
    public void loadStartApp() {
        StartAppSDK.init(getActivity(), Constans.startapp_app_id, false);
        StartAppAd startAppAd = new StartAppAd(getActivity());
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                startAppAd.showAd();
            }
            @Override
            public void onFailedToReceiveAd(Ad ad) {
            }
        });
        // Runs immediately after loadAd is started, not from inside its callback. All four display
        // callbacks are empty.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
            }

            @Override
            public void adDisplayed(Ad ad) {
            }

            @Override
            public void adClicked(Ad ad) {
            }

            @Override
            public void adNotDisplayed(Ad ad) {
            }
        });
    }

    /**
     * Creates an AdMob banner anchored to the bottom of the fondos layout. Devices that
     * isTabletDevice reports as tablets get 468x50; others get AdSize.BANNER.
     */
    public void loadAmobABaner() {

        mAdView = new AdView(getActivity());
        mAdView.setAdUnitId(Constans.admob_banner_unit_id);

        if (isTabletDevice()) {
            AdSize adSize = new AdSize(468, 50);
            mAdView.setAdSize(adSize);
        } else {
            mAdView.setAdSize(AdSize.BANNER);
        }

        RelativeLayout relativeLayout = view.findViewById(R.id.fondos);
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT,
          RelativeLayout.LayoutParams.WRAP_CONTENT);
        lParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        relativeLayout.addView(mAdView, lParams);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The listener is attached after loadAd has been called.
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Falls back to the Unity banner only while the fragment is attached, since
                // loadUnityBaner needs getActivity() and the inflated view.
                if (isAdded()) loadUnityBaner();
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }


        });

    }

    /**
     * Registers the shared UnityAdsListener if it is absent and initializes Unity Ads. It then
     * adds a 320x50 BannerView to fondos with default layout parameters and starts loading it.
     */
    public void loadUnityBaner() {

        // Because the interstitial listener is registered here too, a placement that the SDK
        // reports ready after this call also triggers an interstitial through onUnityAdsReady.
        if (unityAdsListener == null) UnityAds.addListener(unityAdsListener = new UnityAdsListener());
        UnityAds.initialize(getActivity(), Constans.unity_game_id, null, testMode, enableLoad);
        // This BannerView is held in a local variable; the bottomBanner field is not assigned.
        BannerView bottomBanner = new BannerView(getActivity(), bannerAdPlacement, new UnityBannerSize(320, 50));
        bottomBanner.setListener(bannerListener);
        RelativeLayout relativeLayout = view.findViewById(R.id.fondos);
        relativeLayout.addView(bottomBanner);
        bottomBanner.load();

    }

    /**
     * Adds a StartApp Banner at the bottom centre of fondos. The failure listener is attached to a
     * second Banner built separately; only that second Banner's failure callback leads on to
     * AdMob.
     */
    public void loadStartABaner() {

        RelativeLayout relativeLayout = view.findViewById(R.id.fondos);
        final Banner banner = new Banner(getActivity());
        RelativeLayout.LayoutParams bannerParameters =
          new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Add props to the Banner
        relativeLayout.addView(banner, bannerParameters);
        new Banner(getActivity(), new BannerListener() {
            @Override
            public void onReceiveAd(View bannerView) {

            }

            @Override
            public void onFailedToReceiveAd(View bannerView) {
                // Completes the banner fallback cycle: AdMob failure leads to Unity, Unity to
                // StartApp, and StartApp back to AdMob. Each step adds another banner view to
                // fondos.
                loadAmobABaner();
            }

            @Override
            public void onImpression(View bannerView) {

            }

            @Override
            public void onClick(View bannerView) {

            }
        });

    }


    /**
     * Fetches the second feed, from Constans.ImgPortadaShare, and appends its items to lstBook
     * after the first feed's. onPostExecute replaces the adapter from Content with a new one over
     * the combined list.
     */
    public class Content2 extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerview_co);
            recyclerView.setLayoutManager(layoutManager);
            RecyclerView recyclerView2 = new RecyclerView(mContext);

            myAdapter = new MyAdapterBuscar(getActivity(), lstBook);
            try {
                // If reading the column count throws, for example because the fragment is no
                // longer attached, the horizontal LinearLayoutManager set above stays in place.
                int gridColumnCount = getResources().getInteger(R.integer.gallery_columns);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, gridColumnCount));
            } catch (Exception e) {

            }
            recyclerView.setAdapter(myAdapter);

        }

        @Override
        protected Void doInBackground(Void... voids) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
              .permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // Runs on a background thread, so the blocking feed read does not happen on the UI
            // thread.
            JSONArray jsonArray = Funciones.getJSONFromUrlBlogger(Constans.ImgPortadaShare);

            // A malformed element is logged and skipped, and the loop continues with the next one.
            for (i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonPersona = jsonArray.getJSONObject(i);

                    int id = jsonPersona.getInt("id");
                    String image = jsonPersona.getString("image");
                    String imagenPortada = jsonPersona.getString("imagenPortada");
                    String title = jsonPersona.getString("title");
                    String description = jsonPersona.getString("description");
                    String urlServer = jsonPersona.getString("urlServer");
                    String urlCapitulos = jsonPersona.getString("urlCapitulos");
                    int cantidadTemporada = jsonPersona.getInt("cantidadTemporada");
                    String tipo = jsonPersona.getString("type");
                    String listas = jsonPersona.getString("listaCategorias");


                    lista = new SubItem(id, image, imagenPortada, title, description, urlServer, urlCapitulos, cantidadTemporada, tipo, listas);
                    lstBook.add(lista);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }


    /**
     * Fetches the first feed, from Constans.ImgPortadaTv, while a "Loading..." dialog is shown. It
     * then displays the grid and starts Content2.
     */
    public class Content extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (!isAdded()) return; // the user has left the screen
            progressDialog.dismiss();


            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerview_co);
            recyclerView.setLayoutManager(layoutManager);
            RecyclerView recyclerView2 = new RecyclerView(mContext);

            myAdapter = new MyAdapterBuscar(getActivity(), lstBook);

            // The column count comes from the gallery_columns resource, and the resulting grid
            // replaces the horizontal layout set above.
            int gridColumnCount = getResources().getInteger(R.integer.gallery_columns);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, gridColumnCount));
            recyclerView.setAdapter(myAdapter);
            // Content2 starts only after the first feed's grid is displayed. Until Content2
            // finishes, the grid and the filter work on the first feed's items alone.
            new Content2().execute();


        }

        @Override
        protected Void doInBackground(Void... voids) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
              .permitAll().build();
            StrictMode.setThreadPolicy(policy);
            JSONArray jsonArray = Funciones.getJSONFromUrlBlogger(Constans.ImgPortadaTv);

            // Each element becomes one SubItem. For example, five elements where one lacks "type"
            // yield four items, because the JSONException drops only that element.
            for (i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonPersona = jsonArray.getJSONObject(i);

                    int id = jsonPersona.getInt("id");
                    String image = jsonPersona.getString("image");
                    String imagenPortada = jsonPersona.getString("imagenPortada");
                    String title = jsonPersona.getString("title");
                    String description = jsonPersona.getString("description");
                    String urlServer = jsonPersona.getString("urlServer");
                    String urlCapitulos = jsonPersona.getString("urlCapitulos");
                    int cantidadTemporada = jsonPersona.getInt("cantidadTemporada");
                    String tipo = jsonPersona.getString("type");
                    String listas = jsonPersona.getString("listaCategorias");


                    lista = new SubItem(id, image, imagenPortada, title, description, urlServer, urlCapitulos, cantidadTemporada, tipo, listas);
                    lstBook.add(lista);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    // UnityAdsListener

    private UnityAdsListener unityAdsListener;

    /**
     * Receives the legacy Unity Ads callbacks. The only ones with effect are ready, which shows
     * the interstitial, and error, which moves on to StartApp.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            // The placementId argument is not checked. Any placement reported ready leads to
            // showing the fixed interstitial placement from Constans.
            UnityAds.show(getActivity(), Constans.unity_interstitial_placement_id);
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            // A Unity error falls back to a StartApp interstitial.
            loadStartApp();
        }
    }

    // UnityBannerListener

    private class UnityBannerListener implements BannerView.IListener {
        @Override
        public void onBannerLoaded(BannerView bannerView) {

        }

        @Override
        public void onBannerClick(BannerView bannerView) {

        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
            // Moves on to the StartApp banner only while the fragment is attached, because that
            // path needs the activity and the view.
            if (isAdded()) loadStartABaner();
        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {

        }
    }

    /**
     * Treats a device whose TelephonyManager reports PHONE_TYPE_NONE (no phone radio) as a tablet.
     * A Wi-Fi-only device returns true and gets the 468x50 banner; a device with a GSM or CDMA
     * radio returns false.
     */
    public boolean isTabletDevice() {
        TelephonyManager manager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        int phoneType = manager.getPhoneType();
        if (phoneType == TelephonyManager.PHONE_TYPE_NONE) {
            return true;
        }
        return false;
    }

}
