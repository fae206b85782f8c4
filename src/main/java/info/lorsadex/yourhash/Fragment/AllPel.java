/*
 * Shows a header row and a list of category rows built from JSON feeds fetched from a server, with
 * a banner ad at the bottom. onCreateView opens the Room database, adds either a Unity or an AdMob
 * banner depending on Constans.FbAds, and after 700 ms hands buildItemList and Cotenido to
 * RowsTask. buildItemList reads the main feed into HeadBook. For each category listed in an entry
 * it calls buildSubItemList, which fetches that category's feed and keeps only Pelicula or Saga
 * entries. Cotenido then binds HeadBook to the horizontal header list and the category rows to the
 * vertical list, and the static loader and recicler views let buildSubItemList swap the loader for
 * the content from the worker thread.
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

public class AllPel extends Fragment {
    public static FrameLayout contenedor;
    /**
     * Set from the inflated view in onCreateView; buildSubItemList hides it by posting to it once
     * a category feed has been read.
     */
    public static FrameLayout loader;
    public static LinearLayout miLista;
    /**
     * Made visible in the same posted step that hides loader.
     */
    public static LinearLayout recicler;
    /**
     * Loop counters of buildItemList (e) and buildSubItemList (i), kept as static fields and
     * therefore shared by every instance of this fragment.
     */
    public static int e,i;
    /**
     * Replaced each time Cotenido runs, always built over the current HeadBook.
     */
    public static MyAdapterHead myAdapterHead;

    View view;
    ImageButton imageEstreno;
    private AdView mAdView;
    ImageView book_img_id;
    Button play;
    CardView cardview_id;
    TextView book_title_id;
    ProgressDialog progressDialog;
    /**
     * Rebuilt on every onCreateView with main-thread queries allowed, which getFavData relies on
     * when it reads favourites synchronously.
     */
    public static FavoriteDatabaseMovie favoriteDatabaseMovie;
    ImageView addFavorite,infor;

    private RecyclerView rv,head;
    /**
     * Activity captured in onCreateView; the static messageDialog builds its dialog from it, so
     * onCreateView must have run first.
     */
    private static Context context;
    String json;
    int totalItems, scrollOutItems;
    private int page;

    private FavoriteAdapterHome adapter;
    private static final int LOADING_DURATION = 4000;
    //unity ads here
    private String  interstitialAdPlacement  = "Interstitial_Android";
    /**
     * Passed to UnityAds.initialize as the test flag and also copied into enableLoad when the
     * fragment is constructed.
     */
    private Boolean testMode=true;


    private String  bannerAdPlacement  = "Banner_Android";
    /**
     * Takes testMode's value at construction and is passed as the last argument of
     * UnityAds.initialize.
     */
    Boolean enableLoad=testMode;
    BannerView bottomBanner;
    UnityBannerListener bannerListener = new UnityBannerListener();
    RelativeLayout fondos,topBannerView;

    /**
     * Holds one SubItem per top-level entry of the main feed, in feed order, and backs the header
     * list.
     */
    public ArrayList<SubItem> HeadBook = new ArrayList<>();
    MyAdapterResiclerView myAdapter;


    boolean isScrolling = false;
    int currentItems = 9;

    ByteBuffer channel1buf = ByteBuffer.allocate(1024);
    ByteBuffer channel2buf = ByteBuffer.allocate(1024);


    @Override public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager attaches the returned view.
        view= inflater.inflate(R.layout.all_categorias, container, false);

        // Main-thread queries are allowed so the DAO can be called directly from getFavData
        // without a background thread.
        favoriteDatabaseMovie = Room.databaseBuilder(getActivity().getApplicationContext(),
                FavoriteDatabaseMovie.class, "Movie").allowMainThreadQueries().build();

        getActivity();
        recicler =view.findViewById(R.id.recicler);
        loader =view.findViewById(R.id.loader);
        context = getActivity();

        // Constans.FbAds picks the ad network: true gives a Unity banner, false an AdMob banner,
        // and both go into the same fondos container.
        if (Constans.FbAds) {
            UnityAds.addListener(new UnityAdsListener());
            //unity iniciando
            UnityAds.initialize(getActivity(), Constans.unityGameID, null, testMode, enableLoad);

            // Fixed 320 by 50 banner, added to fondos and loaded at once.
            bottomBanner = new BannerView(getActivity(), bannerAdPlacement, new UnityBannerSize(320, 50));
            bottomBanner.setListener(bannerListener);

            fondos =view.findViewById(R.id.fondos);
            fondos.addView(bottomBanner);
            bottomBanner.load();

        }else{

        //admon
            mAdView = new AdView(getActivity());
            // A device with no phone radio gets a fixed 468 by 60 banner; any other device gets
            // the smart banner.
            if (isTabletDevice())
            {
                AdSize adSize = new AdSize(468, 60);
                mAdView.setAdSize(adSize);

            }else{
                mAdView.setAdSize(AdSize.SMART_BANNER);
            }

            mAdView.setAdUnitId(Constans.BannerAdmob);


            RelativeLayout fondosBanner =view.findViewById(R.id.fondos);
            // Full width, aligned to the bottom of fondos.
            RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fondosBanner.addView(mAdView, params);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }


        // The load is posted 700 ms later rather than started here, so this method returns first
        // and its layout is shown; RowsTask makes the blocking fetches off the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                // The two method references give RowsTask its producer and its consumer, both
                // working on this fragment's fields and view.
                new RowsTask(AllPel.this::buildItemList, AllPel.this::Cotenido).execute();
            }
        },700);
        return view;
    }

    /**
     * Binds the loaded data: HeadBook goes into the horizontal head list, and the items go into
     * the vertical rv list, one ItemAdapter row per category.
     */
    private void Cotenido(List<Item> items)
    {
        // The true passed for reverse layout is undone by setReverseLayout(false) below, so header
        // items run left to right in HeadBook order.
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL, true);
        layoutManager3.setReverseLayout(false);
        layoutManager3.setStackFromEnd(false);
        this.head=view.findViewById(R.id.head);

        this.head.setLayoutManager(layoutManager3);
        // HeadBook was filled by buildItemList before RowsTask called this method.
        myAdapterHead= new MyAdapterHead(getActivity(),HeadBook);
        // An exception from setting the header adapter is swallowed, so the header may stay empty
        // while the category rows below are still set.
        try {
            head.setAdapter(myAdapterHead);

        }catch (Exception e){}


        // rv holds the same RecyclerView as recyclerView1; getFavData later replaces its layout
        // manager and adapter with the favourites list.
        rv=view.findViewById(R.id.rv);
        RecyclerView recyclerView1 = view.findViewById(R.id.rv);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        recyclerView1.setAdapter(new ItemAdapter(getActivity(), items));
        recyclerView1.setLayoutManager(layoutManager1);

    }


    /**
     * Shows the Unity interstitial only when its placement reports ready; otherwise the call does
     * nothing.
     */
    public void DisplayInterstitialAd() {
     if (UnityAds.isReady(interstitialAdPlacement)) {
                UnityAds.show(getActivity(), interstitialAdPlacement);
            }
    }

    /**
     * Builds a banner with the same placement and size as the one in onCreateView, but without a
     * listener and without loading it.
     */
    BannerView SetUpBanner(){
       return new BannerView(getActivity(), bannerAdPlacement, new UnityBannerSize(320, 50));
    }
    private class UnityBannerListener implements BannerView.IListener{


        @Override
        public void onBannerLoaded(BannerView bannerAdView) {

        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {

        }

        @Override
        public void onBannerClick(BannerView bannerAdView) {

        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {

        }
    }
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState){

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        }

        @Override
        public void onUnityAdsReady(String deafultPlacement) {
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

    }

    public static void AllConnntenido() {


        }

    /**
     * The RECONECTAR button has no listener, so tapping it only closes the dialog; it is built
     * from the static context set in onCreateView.
     */
    public static void messageDialog(){

        AlertDialog.Builder alerta = new AlertDialog.Builder(context);

        alerta.setTitle("NO SE CONECTÓ AL SERVIDOR");
        alerta.setMessage("Intentar conectar al servidor");
        alerta.setNeutralButton("RECONECTAR",null);
        AlertDialog title = alerta.create();
        title.show();
    }

    /**
     * Unlike messageDialog, the RECONECTAR button here starts SplashActivity.
     */
    public void Conection()
    {
        AlertDialog alerta = new AlertDialog.Builder(getActivity()).create();
        alerta.setTitle("NO SE CONECTÓ AL SERVIDOR");
        alerta.setMessage("Intentar conectar al servidor");
        alerta.setButton(DialogInterface.BUTTON_POSITIVE, "RECONECTAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent inten = new Intent().setClass(getActivity(), SplashActivity.class);
                startActivity(inten);
            }
        });

        alerta.show();
    }
    /**
     * Reads every favourite row synchronously on the calling thread, which the database's
     * main-thread permission allows, and shows them in rv in a horizontal layout.
     */
    private void getFavData(){

        List<FavoriteListMovie> list = favoriteDatabaseMovie.favoriteDaoMovie().getFavoriteDataMovie();
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL, true);
        layoutManager3.setReverseLayout(false);
        layoutManager3.setStackFromEnd(false);
        adapter = new FavoriteAdapterHome(list,getActivity().getApplicationContext() );
        rv.setLayoutManager(layoutManager3);
        rv.setAdapter(adapter);


        // miLista is made visible only when at least one favourite exists; with none, its
        // visibility is left as it was.
        if (layoutManager3.getItemCount()!=0){
            miLista.setVisibility(View.VISIBLE);

        }
    }




    /**
     * Treats a device that reports PHONE_TYPE_NONE, meaning no phone radio, as a tablet; any other
     * phone type gives false.
     */
    public boolean isTabletDevice() {
        TelephonyManager manager = (TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        if (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs on RowsTask's worker thread. Each main-feed entry becomes a header SubItem, and its
     * listaCategorias string is parsed as an array of title, url and type objects, each turned
     * into an Item whose sub-items come from fetching that url. For example, 3 entries with 2
     * categories each cost 1 plus 6 fetches and give 6 Items.
     */
    private List<Item> buildItemList() {

        List<Item> itemList = new ArrayList<>();
        // Emptied first, so a load on a recreated view does not duplicate the header entries.
        HeadBook.clear();

        // The thread policy is relaxed to permit everything on RowsTask's worker thread, where the
        // fetch below blocks until the JSON arrives.
        StrictMode.ThreadPolicy policy=new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        JSONArray json = Funciones.getJSONFromUrlBlogger(Constans.UrlServeMovie);
        for(e = 0; e < json.length(); e++)
        {
            // A missing or mistyped field throws JSONException, which skips only this entry;
            // entries already added stay.
            try {

                JSONObject obj = json.getJSONObject(e);
                int id=obj.getInt("id");
                String image=obj.getString("image");
                String imagenPortada=obj.getString("imagenPortada");
                String title=obj.getString("title");
                String description=obj.getString("description");
                String urlServer=obj.getString("urlServer");
                String urlCapitulos=obj.getString("urlCapitulos");
                int cantidadTemporada =obj.getInt("cantidadTemporada");
                String type=obj.getString("type");
                String listaCategorias=obj.getString("listaCategorias");


                // Arguments follow the SubItem constructor's order, matching the order of the
                // fields read above.
                SubItem book=new SubItem
                        (
                                id,
                                image,
                                imagenPortada,
                                title,
                                description,
                                urlServer,
                                urlCapitulos,
                                cantidadTemporada,
                                type,
                                listaCategorias
                        );


                // Added before the categories are parsed, so an entry whose listaCategorias is
                // malformed still appears in the header.
                HeadBook.add(book);

                    try {
                        // listaCategorias holds a JSON array as a string; if it fails to parse,
                        // the entry adds no rows but keeps its header item.
                        JSONArray lista = new JSONArray(listaCategorias);
                        for(int categoryIndex = 0; categoryIndex < lista.length(); categoryIndex++) {
                            JSONObject jsonObjets = lista.getJSONObject(categoryIndex);

                            String subItemtitle = jsonObjets.getString("title");
                            String subItemurl = jsonObjets.getString("url");
                            String subItemType = jsonObjets.getString("type");

                            // Each category makes its own blocking fetch, so rows follow feed
                            // order: every category of the first entry, then those of the next; a
                            // url listed under two entries is fetched twice.
                            itemList.add(new Item(subItemtitle,subItemurl,subItemType,buildSubItemList(subItemurl)));

                        }
                    } catch (JSONException err) {
                        err.printStackTrace();
                    }


            } catch (JSONException err) {
                err.printStackTrace();
            }
        }
        return itemList;
    }

    /**
     * Fetches one category feed and returns its entries whose type contains Pelicula or Saga; the
     * match is a case-sensitive substring test.
     */
    private List<SubItem> buildSubItemList(String category) {
        List<SubItem> subItemList = new ArrayList<>();

        // Same permit-all policy as buildItemList; on the same worker thread, setting it again
        // changes nothing.
        StrictMode.ThreadPolicy policy=new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        JSONArray json = Funciones.getJSONFromUrlBlogger(category);
        for(i = 0; i < json.length(); i++)
        {
            try {

                // A malformed entry is skipped through the catch below, and the rest of the
                // category is still read.
                JSONObject obj = json.getJSONObject(i);
                int id=obj.getInt("id");
                String image=obj.getString("image");
                String imagenPortada=obj.getString("imagenPortada");
                String title=obj.getString("title");
                String description=obj.getString("description");
                String urlServer=obj.getString("urlServer");
                String urlCapitulos=obj.getString("urlCapitulos");
                int cantidadTemporada =obj.getInt("cantidadTemporada");
                String type=obj.getString("type");
                String listaCategorias=obj.getString("listaCategorias");

                SubItem book;
                book=new SubItem
                        (
                                id,
                                image,
                                imagenPortada,
                                title,
                                description,
                                urlServer,
                                urlCapitulos,
                                cantidadTemporada,
                                type,
                                listaCategorias
                        );

                // A type of PeliculaHD passes, since contains matches substrings, while a type of
                // pelicula in lower case does not.
                if(type.contains("Pelicula") || type.contains("Saga"))
                {
                    subItemList.add(book);
                }

            } catch (JSONException err) {
                err.printStackTrace();
            }

        }

        // This runs once per category, posting to the main thread, and repeating it changes
        // nothing. If the feed has no entries or no categories, it never runs and the loader stays
        // visible.
        loader.post(new Runnable() {
            public void run() {
                loader.setVisibility(View.GONE);
                recicler.setVisibility(View.VISIBLE);
            }
        });
        // May be empty when no entry passes the filter; buildItemList still adds the Item, with an
        // empty sub-item list.
        return subItemList;
    }
}
