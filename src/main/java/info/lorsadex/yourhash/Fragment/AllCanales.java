/*
 * Shows a screen of TV channels. onCreateView inflates the layout, starts the Content task and
 * adds one banner, chosen by which ad network name appears in Constans.UserAgent. Content fetches
 * a JSON array off the main thread and turns every entry into a SubItemTv. Every entry goes into
 * lstBookAccion, and entries whose categoria contains "AllHea" also go into HeadBook. Its
 * onPostExecute binds the two lists to the head row and the accion grid, then swaps the loader for
 * the content. The three banner loaders are linked through failure callbacks, and each adds its
 * banner into the fondos layout.
 */
package info.lorsadex.yourhash.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import info.lorsadex.yourhash.AdapterFrament.FavoriteAdapterHome;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterResiclerView;
import info.lorsadex.yourhash.AdapterFrament.SubAdapterTv;
import info.lorsadex.yourhash.AdapterFrament.SubAdapterTvMas;
import info.lorsadex.yourhash.Array.SubItemTv;
import info.lorsadex.yourhash.Constans;
import info.lorsadex.yourhash.AddFavorite.FavoriteDatabaseMovie;
import info.lorsadex.yourhash.Funciones2;
import info.lorsadex.yourhash.R;
import info.lorsadex.yourhash.SplashActivity;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllCanales extends Fragment {
    private AdView mAdView;
    private static final int LOADING_DURATION = 4000;
    ImageButton imageEstreno;
    MyAdapterResiclerView myAdapter;
    public static SubAdapterTv myAdapterHead;
    public static SubAdapterTvMas myAdapterAccion;
    ImageView book_img_id;
    ImageView infor;
    TextView book_title_id;
    Button play;
    private String interstitialAdPlacement = "Interstitial_Android";
    private Boolean testMode = true; // Change this to false when you're serving real ads.
    private String bannerAdPlacement = "Banner_Android";
    /**
     * Copies testMode's value once, when the fragment object is built, so later changes to
     * testMode do not reach it.
     */
    Boolean enableLoad = testMode;
    ProgressDialog progressDialog;
    ImageView addFavorite;
    RelativeLayout topBannerView;
    /**
     * Holds the subset of fetched channels whose categoria contains "AllHea", shown in the head
     * row; the same objects also appear in lstBookAccion.
     */
    public ArrayList<SubItemTv> HeadBook = new ArrayList<>();
    public ArrayList<SubItemTv> lstBookAccion = new ArrayList<>();
    public static FrameLayout contenedor;
    public static FrameLayout loader;
    /**
     * Set in every onCreateView so the static messageDialog has a context; it holds the activity
     * of the most recently created view.
     */
    private static Context context;
    String json;
    public static FavoriteDatabaseMovie favoriteDatabaseMovie;
    public static LinearLayout miLista;
    private FavoriteAdapterHome adapter;
    View view;
    public static LinearLayout recicler;
    CardView cardview_id;

    /**
     * A single listener instance is shared by every Unity banner this fragment creates.
     */
    UnityBannerListener bannerListener = new UnityBannerListener();
    RelativeLayout fondos;
    public RecyclerView accion;
    public static int i;
    public static int e;
    public RecyclerView head;
    private int page;
    boolean isScrolling = false;
    int currentItems = 9;
    int totalItems;
    int scrollOutItems;

    ByteBuffer channel1buf = ByteBuffer.allocate(1024); //create a buffer with capacity of 1024 bytes
    ByteBuffer channel2buf = ByteBuffer.allocate(1024); //create a buffer with capacity of 1024 bytes

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in a field because the banner loaders and
        // Content.onPostExecute look up fondos, head and accion through it.
        view = inflater.inflate(R.layout.all_categorias, container, false);
        getActivity();

        recicler = view.findViewById(R.id.recicler);
        loader = view.findViewById(R.id.loader);
        context = getActivity();

        // The fetch starts before the banner is added; onPostExecute checks isAdded before
        // touching views, so a detached fragment is skipped.
        new Content().execute();

        // The checks run in order, so a value containing both "admob" and "unity" picks the Google
        // banner, and a value matching none of the three adds no banner.
        if (Constans.UserAgent.contains("admob")) {
            loadAmobABaner();
        }else if (Constans.UserAgent.contains("start")) {
            loadStartABaner();
        }else if (Constans.UserAgent.contains("unity")) {
            loadUnityBaner();
        }
        return view;
    }

    public void loadAmobABaner() {
        mAdView = new AdView(getActivity());
        mAdView.setAdUnitId(Constans.admob_banner_unit_id);
        // A device without a phone radio gets a fixed 468x60 banner, and any other device gets the
        // smart banner size.
        if (isTabletDevice()) {
            AdSize adSize = new AdSize(468, 60);
            mAdView.setAdSize(adSize);
        } else {
            mAdView.setAdSize(AdSize.SMART_BANNER);

        }
        RelativeLayout layout = view.findViewById(R.id.fondos);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The banner spans the full width of fondos and sits at its bottom edge.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layout.addView(mAdView, params);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Falls back to the Unity banner only while the fragment is attached, since
                // loadUnityBaner needs getActivity() and the view.
                if (isAdded()) loadUnityBaner();
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }
    public void loadUnityBaner() {
        // Each call registers a new UnityAdsListener and initializes the SDK again, so repeated
        // fallbacks add listeners.
        UnityAds.addListener(new UnityAdsListener());
        UnityAds.initialize(getActivity(),Constans.unity_game_id,null,testMode,enableLoad);

        BannerView mBannerView = new BannerView(getActivity(), bannerAdPlacement, new UnityBannerSize(320, 50));
        mBannerView.setListener(bannerListener);



        fondos = view.findViewById(R.id.fondos);
        // The Unity banner is added without layout rules, unlike the other two banners, so it
        // takes the RelativeLayout's default position.
        fondos.addView(mBannerView);

        mBannerView.load();
    }
    public void loadStartABaner() {
        RelativeLayout layout = view.findViewById(R.id.fondos);
        Banner startAppBanner = new Banner(getActivity());
        // The StartApp banner wraps its content and is centred horizontally at the bottom of
        // fondos.
        RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(startAppBanner, bannerParameters);

        Banner banner = new Banner(getActivity(), new BannerListener() {
            @Override
            public void onReceiveAd(View banner) {
            }

            @Override
            public void onFailedToReceiveAd(View banner) {
                // On failure this listener calls loadAmobABaner, which adds a new Google banner to
                // fondos.
                loadAmobABaner();
            }

            @Override
            public void onImpression(View banner){
            }

            @Override
            public void onClick(View banner) {
            }
        });
    }
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
            // Shows the interstitial placement from Constans whenever any placement reports ready,
            // whatever placementId is passed in.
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
    private class UnityBannerListener implements BannerView.IListener {

        @Override
        public void onBannerLoaded(BannerView bannerAdView) {
        }

        @Override
        public void onBannerClick(BannerView bannerAdView) {
        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
            // Falls back to the StartApp banner, only while the fragment is still attached.
            if (isAdded()) loadStartABaner();
        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {

        }
    }

    /**
     * Static, so it builds the dialog on the context saved by the latest onCreateView; the button
     * has a null listener and only dismisses.
     */
    public static void messageDialog(){
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(context);
        dialogo1.setTitle("NO SE CONECTÓ AL SERVIDOR");
        dialogo1.setMessage("Intentar conectar al servidor");
        dialogo1.setNeutralButton("RECONECTAR", null);
        dialogo1.create().show();

    }
    public void Conection(){
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("NO SE CONECTÓ AL SERVIDOR");
        alertDialog.setMessage("Intentar conectar al servidor");
        // The button starts SplashActivity on top of the current activity, which is not finished
        // here.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "RECONECTAR",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent().setClass(getActivity(), SplashActivity.class);
                        startActivity(intent);
                    }
                });


        alertDialog.show();
    }
    public boolean isTabletDevice() {
        TelephonyManager manager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // Any device whose phone type is PHONE_TYPE_NONE, such as one with no phone radio, counts
        // as a tablet.
        if(manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE){
            //Tablet
            return true;
        }else {
            //Mobile
            return false;
        }
    }
    /**
     * Runs the channel fetch in doInBackground, then builds both lists on the main thread in
     * onPostExecute.
     */
    private class Content extends AsyncTask<Void,Void,Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A recreated view loads into the same lists, so they start empty.
            HeadBook.clear();
            lstBookAccion.clear();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The fetch can finish after the fragment is detached; without this check,
            // getActivity() and getResources() below would have no host.
            if (!isAdded()) {
                return;
            }
            // The constructor asks for reversed layout, but the next line turns it off, so the
            // head row runs in normal order.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,true);
            layoutManager.setReverseLayout(false);
            layoutManager.setStackFromEnd(false);
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false);
            layoutManager1.setReverseLayout(false);
            layoutManager1.setStackFromEnd(false);

            head = view.findViewById(R.id.head);
            accion = view.findViewById(R.id.accion);

            head.setLayoutManager(layoutManager);
            accion.setLayoutManager(layoutManager1);
            myAdapterHead = new SubAdapterTv(getActivity(),HeadBook);
            myAdapterAccion = new SubAdapterTvMas(getActivity(),lstBookAccion);

            int numberOfColumns = getResources().getInteger(R.integer.gallery_columns);
            // Replaces the linear manager set a few lines earlier, so accion is laid out as a grid
            // with gallery_columns columns.
            accion.setLayoutManager(new GridLayoutManager(getActivity(),numberOfColumns));

            head.setAdapter(myAdapterHead);
            accion.setAdapter(myAdapterAccion);
            // The loader is hidden only here, so it stays visible until the whole fetch has
            // finished.
            loader.setVisibility(View.GONE);
            recicler.setVisibility(View.VISIBLE);


        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Allows network access on the calling thread under StrictMode; this runs on the
            // task's worker thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            JSONArray jsonArray = Funciones2.getJSONFromUrlBlogger("https://channels.example/2021/07/tv-canales_4.html");
            int i=0;
            try {
                JSONArray jsonArrayDetalle = jsonArray;
                while (i< jsonArrayDetalle.length()){
                    JSONObject jsonObject = jsonArrayDetalle.getJSONObject(i);
                    String image = jsonObject.getString("image");
                    String categoria = jsonObject.getString("categoria");
                    String title = jsonObject.getString("title");
                    String url = jsonObject.getString("url");
                    String listas = jsonObject.getString("listas");

                    SubItemTv sub = new SubItemTv(image,categoria,title,url,listas);
                    // An entry with categoria "AllHeadNews" goes into both lists, while one with
                    // "Deportes" goes only into lstBookAccion.
                    if (categoria.contains("AllHea")){
                        HeadBook.add(sub);
                    }
                    lstBookAccion.add(sub);
                    i++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
