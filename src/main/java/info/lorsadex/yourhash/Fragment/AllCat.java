/*
 * Builds a categories screen. onCreateView opens the Room favorites database and adds a Unity
 * banner or a Google banner depending on Constans.FbAds. About 200 ms later it starts RowsTask
 * with buildItemList and Cotenido. buildItemList fetches the top-level JSON array and stores every
 * entry in HeadBook. It expands each entry's nested category list into Items, and each Item's
 * sub-items come from one more fetch. Cotenido then binds HeadBook to the head row and the Items
 * to the vertical rv list. The static counters e and i drive the fetch loops.
 */
package info.lorsadex.yourhash.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import info.lorsadex.yourhash.AdapterFrament.FavoriteAdapterHome;
import info.lorsadex.yourhash.AdapterFrament.ItemAdapter;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterHead;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterResiclerView;
import info.lorsadex.yourhash.Array.FavoriteListMovie;
import info.lorsadex.yourhash.Array.Item;
import info.lorsadex.yourhash.Array.SubItem;
import info.lorsadex.yourhash.Constans;
import info.lorsadex.yourhash.AddFavorite.FavoriteDatabaseMovie;
import info.lorsadex.yourhash.Funciones;
import info.lorsadex.yourhash.R;
import info.lorsadex.yourhash.SplashActivity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllCat extends Fragment {
    private AdView mAdView;
    private static final int LOADING_DURATION = 4000;
    ImageButton imageEstreno;
    MyAdapterResiclerView myAdapter;
    public static MyAdapterHead myAdapterHead;
    ImageView book_img_id;
    ImageView infor;
    TextView book_title_id;
    Button play;
    private String interstitialAdPlacement = "Interstitial_Android";
    private Boolean testMode = true; // Change this to false when you're serving real ads.
    private String bannerAdPlacement = "Banner_Android";
    Boolean enableLoad = testMode;
    ProgressDialog progressDialog;
    ImageView addFavorite;
    RelativeLayout topBannerView;
    public ArrayList<SubItem> HeadBook = new ArrayList<>();
    public static FrameLayout contenedor;
    public static FrameLayout loader;
    private static Context context;
    String json;
    /**
     * Static and replaced on every onCreateView; getFavData reads favorites through it.
     */
    public static FavoriteDatabaseMovie favoriteDatabaseMovie;
    public static LinearLayout miLista;
    private FavoriteAdapterHome adapter;
    View view;
    public static LinearLayout recicler;
    CardView cardview_id;
    BannerView bottomBanner;
    UnityBannerListener bannerListener = new UnityBannerListener();
    RelativeLayout fondos;
    private RecyclerView head;
    private RecyclerView rv;
    private int page;
    boolean isScrolling = false;
    int currentItems = 9;
    int totalItems;
    int scrollOutItems;
    /**
     * Loop index of buildSubItemList; it is static, so every instance and every call shares one
     * counter.
     */
    public static int i;
    /**
     * Loop index of buildItemList over the top-level entries, shared statically like i.
     */
    public static int e;
    ByteBuffer channel1buf = ByteBuffer.allocate(1024); //create a buffer with capacity of 1024 bytes
    ByteBuffer channel2buf = ByteBuffer.allocate(1024); //create a buffer with capacity of 1024 bytes

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.all_categorias, container, false);
        // allowMainThreadQueries lets getFavData's query run on whatever thread calls it,
        // including the main thread.
        favoriteDatabaseMovie = Room.databaseBuilder(getActivity().getApplicationContext(),
                FavoriteDatabaseMovie.class, "Movie").allowMainThreadQueries().build();
        getActivity();

        recicler = view.findViewById(R.id.recicler);
        loader = view.findViewById(R.id.loader);
        context = getActivity();


        // When FbAds is true the Unity banner is used, and otherwise the Google banner; the Unity
        // failure callback in this class is empty, so neither path falls back to the other.
        if (Constans.FbAds) {

            UnityAds.addListener(new UnityAdsListener());
            UnityAds.initialize(getActivity(), Constans.unityGameID, null, testMode, enableLoad);

            bottomBanner = new BannerView(getActivity(), bannerAdPlacement, new UnityBannerSize(320, 50));
            bottomBanner.setListener(bannerListener);
            fondos = view.findViewById(R.id.fondos);
            fondos.addView(bottomBanner);
            bottomBanner.load();

        }
        else{
            mAdView = new AdView(getActivity());
            mAdView.setAdUnitId(Constans.BannerAdmob);
            // A device with no phone radio gets a fixed 468x60 banner, and any other device gets
            // the smart size.
            if (isTabletDevice()) {
                AdSize adSize = new AdSize(468, 60);
                mAdView.setAdSize(adSize);
            } else {
                mAdView.setAdSize(AdSize.SMART_BANNER);

            }
            RelativeLayout layout = view.findViewById(R.id.fondos);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layout.addView(mAdView, params);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        // A no-argument Handler uses the current thread's looper, so the load starts on the main
        // thread 200 ms after onCreateView returns and the view exists. RowsTask fetches off the
        // main thread and then runs Cotenido on it.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                new RowsTask(AllCat.this::buildItemList, AllCat.this::Cotenido).execute();

            }
        }, 200);
        return view;
    }

    /**
     * This runs on the main thread, once RowsTask has made every network fetch of buildItemList and
     * buildSubItemList on its worker thread.
     */
    private void Cotenido(List<Item> items) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,true);
        // Reversed layout is requested in the constructor and then turned off, leaving the head
        // row in normal order.
        layoutManager.setReverseLayout(false);
        layoutManager.setStackFromEnd(false);
        head = view.findViewById(R.id.head);
        head.setLayoutManager(layoutManager);
        myAdapterHead = new MyAdapterHead(getActivity(),HeadBook);
        // Any exception from setAdapter is swallowed, so the category list below is still bound.
        try {
            head.setAdapter(myAdapterHead);
        } catch (Exception e) {

        }

        // rv is kept in a field for getFavData; recyclerView refers to the same view.
        rv = view.findViewById(R.id.rv);
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        LinearLayoutManager layoutManagerLinear = new LinearLayoutManager(getActivity());
        recyclerView.setAdapter(new ItemAdapter(getActivity(), items));
        recyclerView.setLayoutManager(layoutManagerLinear);

    }




    public void DisplayInterstitialAd() {
        // Shows the interstitial only when its placement is ready; otherwise the call does
        // nothing.
        if (UnityAds.isReady(interstitialAdPlacement)) {
            UnityAds.show(getActivity(), interstitialAdPlacement);
        }
    }



    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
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
     * Every callback is empty, so a failed Unity banner just leaves fondos without an ad.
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

        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {

        }
    }

    /**
     * Returns a new Unity banner with no listener, not added to any layout and not loaded.
     */
    BannerView SetUpBanner() {
        return new BannerView(getActivity(), bannerAdPlacement, new UnityBannerSize(320, 50));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    public static void AllConnntenido() {
    }
    private void getFavData(){
        List<FavoriteListMovie> data;
        data =  favoriteDatabaseMovie.favoriteDaoMovie().getFavoriteDataMovie();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,true);
        layoutManager.setReverseLayout(false);
        layoutManager.setStackFromEnd(false);
        adapter = new FavoriteAdapterHome(data,getActivity().getApplicationContext());
        // Requires rv to be set, so Cotenido must have run first, and miLista must be assigned
        // before this is called.
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);

        // The favorites list is made visible only when there is at least one favorite; nothing
        // here hides it again.
        if (layoutManager.getItemCount() != 0){
            miLista.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Each top-level entry goes into HeadBook. Its listaCategorias value is read as a string and
     * parsed again as a JSON array. Every category in it becomes an Item, and each Item's
     * sub-items are fetched from its url, so there is one network request per category. HeadBook
     * is emptied first, so a load on a recreated view does not duplicate its entries.
     */
    private List<Item> buildItemList() {
        List<Item> itemList = new ArrayList<>();
        HeadBook.clear();
        // Network I/O runs here on RowsTask's worker thread, under this relaxed policy.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONArray jsonArray = Funciones.getJSONFromUrlBlogger(Constans.UrlServe);
        // e is reset before the loop, so a second load starts from the first entry.
        e=0;
        while (e< jsonArray.length()){
            // The try sits inside the loop, so a bad entry is skipped and later ones are still
            // read. For example, if entry 2 lacks "id", entries 0, 1, 3 and onward are kept.
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(e);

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

                SubItem sub = new SubItem( id, image,imagenPortada,title,description,urlServer,urlCapitulos,cantidadTemporada,type,listaCategorias);

                HeadBook.add(sub);


                try {
                    // listaCategorias must itself be JSON array text. If it does not parse, this
                    // entry adds no Items, but it stays in HeadBook because it was added above.
                    JSONArray jArray = new JSONArray(listaCategorias);
                    // This for loop declares its own local i, so resetting the static i inside
                    // buildSubItemList does not disturb it.
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObj = jArray.getJSONObject(i);
                        String title2 = jObj.getString("title");
                        String url = jObj.getString("url");
                        String type2 = jObj.getString("type");



                        // buildSubItemList blocks on its fetch before the Item is built, so
                        // categories load one after another in list order.
                        Item item = new Item(title2, url,type2, buildSubItemList(url));

                        // add the small ListItem to the ArrayList

                        itemList.add(item);

                    }

                } catch (JSONException err) {
                    err.printStackTrace();
                }



            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            e++;
        }
        return itemList;
    }
    private List<SubItem> buildSubItemList(String url) {
        List<SubItem> subItemList = new ArrayList<>();
        // loop to create up to 8 SubItems and add to the list
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONArray jsonArray = Funciones.getJSONFromUrlBlogger(url);
        // The loop always tries indices 0 to 7. getJSONObject throws past the array's end, and
        // each throw is caught and skipped, so a five-entry array yields five sub-items.
        i=0;
        while (i<8){
            try {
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

                SubItem sub = new SubItem( id, image,imagenPortada,title,description,urlServer,urlCapitulos,cantidadTemporada,type,listaCategorias);


                // add the small SubItem to the ArrayList

                subItemList.add(sub);



            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            i++;
        }
        // This runs once per category, posting to the main thread. If no entry has any category,
        // this line is never reached and the loader stays visible.
        loader.post(new Runnable() {
            public void run() {
                loader.setVisibility(View.GONE);
                recicler.setVisibility(View.VISIBLE);
            }
        });

        return subItemList;
    }
    public static void messageDialog(){
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(context);
        dialogo1.setTitle("NO SE CONECTÓ AL SERVIDOR");
        dialogo1.setMessage("Intentar conectar al servidor");
        dialogo1.setNeutralButton("RECONECTAR", null);
        dialogo1.create().show();

    }
    /**
     * The button starts SplashActivity on top of the current activity, which is not finished here.
     */
    public void Conection(){
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("NO SE CONECTÓ AL SERVIDOR");
        alertDialog.setMessage("Intentar conectar al servidor");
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
        // A device reporting PHONE_TYPE_NONE, such as one with no phone radio, is treated as a
        // tablet.
        if(manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE){
            //Tablet
            return true;
        }else {
            //Mobile
            return false;
        }
    }

}
