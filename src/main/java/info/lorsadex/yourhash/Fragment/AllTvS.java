/*
 * Shows a screen of series: a horizontal header strip of feed entries above a vertical list of
 * category rows, where each row holds only titles whose type contains Serie, Novela or Anime.
 * onCreateView inflates the layout, opens the Room favorites database, attaches either a Unity or
 * an AdMob banner, and posts a delayed RowsTask. That task runs buildItemList, which fetches the
 * main feed and then one more feed per category through buildSubItemList, and passes the resulting
 * items to Cotenido, which binds both RecyclerViews. HeadBook and the loader views are shared
 * between these steps, so buildItemList must finish before Cotenido reads them. Separate methods
 * show an adult-content confirmation dialog and connection-failure dialogs.
 */
package info.lorsadex.yourhash.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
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

public class AllTvS  extends Fragment {

    /**
     * Static, so one header adapter is shared by every instance; each Cotenido call replaces it
     * with a new one.
     */
    public static  MyAdapterHead myAdapterHead;
    /**
     * Static loop index of buildItemList's feed loop, shared by every instance of this fragment.
     */
    public static int e;
    /**
     * Static loop index of buildSubItemList's entry loop, also shared by every instance.
     */
    public static int i;
    private static final int LOADING_DURATION = 4000;
    private String interstitialAdPlacement = "Interstitial_Android";
    /**
     * Passed to UnityAds.initialize as its test-mode argument.
     */
    private Boolean testMode = true;
    private String bannerAdPlacement = "Banner_Android";
    /**
     * Fields are initialized in declaration order, so this copies testMode's value of true when
     * the fragment is built; a later change to testMode does not reach it.
     */
    Boolean enableLoad = testMode;
    RelativeLayout topBannerView;
    /**
     * Every callback in this listener has an empty body, so banner load results and clicks are
     * ignored.
     */
    UnityBannerListener bannerListener = new UnityBannerListener();
    RelativeLayout fondos;
    BannerView bottomBanner;
    private AdView mAdView;
    private RecyclerView rv, head;
    MyAdapterResiclerView myAdapter;
    ImageButton imageEstreno;
    FrameLayout mayores;
    private int page;
    int totalItems;
    int scrollOutItems;
    /**
     * buildItemList clears and refills this list, and Cotenido gives it to the header adapter, so
     * it holds one SubItem for each entry of the main feed.
     */
    public ArrayList<SubItem> HeadBook = new ArrayList<SubItem>();
    boolean isScrolling = false;
    int currentItems = 9;
    /**
     * Static, so the static messageDialog can build a dialog; it holds the last activity seen by
     * onCreateView.
     */
    private static Context context;
    public static LinearLayout miLista, recicler;
    public static FrameLayout contenedor, loader;
    private FavoriteAdapterHome adapter;
    /**
     * Static and rebuilt on each onCreateView; getFavData reads favorites through it.
     */
    public static FavoriteDatabaseMovie favoriteDatabaseMovie;

    View view;
    ImageView addFavorite;
    ProgressDialog progressDialog;
    ByteBuffer channel1buf = ByteBuffer.allocate(1024);
    ByteBuffer channel2buf = ByteBuffer.allocate(1024);
    String json;

    ImageView book_img_id, infor;
    Button play;
    TextView book_title_id;
    CardView cardview_id;

    public AllTvS() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.all_categorias, container, false);

        mayores = view.findViewById(R.id.mayores);
        // The adult-content overlay starts hidden; the "yes" button in ConnfirmarMayor also hides
        // it.
        mayores.setVisibility(View.GONE);
        // allowMainThreadQueries lets getFavData run its DAO query synchronously on the UI thread.
        favoriteDatabaseMovie = Room.databaseBuilder(getActivity().getApplicationContext(), FavoriteDatabaseMovie.class, "Movie")
                .allowMainThreadQueries()
                .build();
        //---------RecyclerView---------------
        getActivity();
        recicler = view.findViewById(R.id.recicler);
        loader = view.findViewById(R.id.loader);
        context = getActivity();

        // When Constans.FbAds is true a Unity banner is used; otherwise an AdMob banner is placed
        // in the same container.
        if (Constans.FbAds) {
            UnityAds.addListener(new UnityAdsListener());
            // The listener is registered through addListener just above, so null is passed here as
            // the initialize listener.
            UnityAds.initialize(getActivity(), Constans.unityGameID, null, testMode, enableLoad);

            // A fixed 320x50 Unity banner is added to fondos and loaded at once.
            bottomBanner = new BannerView(getActivity(), bannerAdPlacement, new UnityBannerSize(320, 50));
            // Set the listener for Banners.
            bottomBanner.setListener(bannerListener);

            fondos = view.findViewById(R.id.fondos);

            fondos.addView(bottomBanner);
            bottomBanner.load();

        } else {
            mAdView = new AdView(getActivity());
            mAdView.setAdUnitId(Constans.BannerAdmob);
            // Devices that isTabletDevice reports as tablets get a fixed 468x60 banner; all others
            // get a smart banner sized to the screen width.
            if (isTabletDevice()) {
                AdSize adSize = new AdSize(468, 60);
                mAdView.setAdSize(adSize);
            } else {
                mAdView.setAdSize(AdSize.SMART_BANNER);
            }

            RelativeLayout layout = view.findViewById(R.id.fondos);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The AdMob banner spans the full width of fondos and sits at its bottom edge.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layout.addView(mAdView, params);
            mAdView.loadAd(new AdRequest.Builder().build());
        }

        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                new RowsTask(AllTvS.this::buildItemList, AllTvS.this::Cotenido).execute();
            }
        };
        // The load starts 700 ms later, after onCreateView has returned the inflated view and the
        // fields above are set; RowsTask fetches off the UI thread and then runs Cotenido on it.
        handler.postDelayed(r, 700);
        return view;
    }

    /**
     * Runs after buildItemList has returned and receives its category rows; it binds the header
     * strip to HeadBook and the vertical list to the rows.
     */
    private void Cotenido(List<Item> items){
        //---------HeadRecycler---------------------
        LinearLayoutManager layoutManagerHead = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
        // The constructor asked for a reversed layout, and this call turns reversal off again, so
        // header items run in feed order from the start edge.
        layoutManagerHead.setReverseLayout(false);
        layoutManagerHead.setStackFromEnd(false);
        head = view.findViewById(R.id.head);
        head.setLayoutManager(layoutManagerHead);
        // HeadBook was filled by buildItemList before RowsTask called this method.
        myAdapterHead = new MyAdapterHead(getActivity(), HeadBook);
        try {
            head.setAdapter(myAdapterHead);
        } catch (Exception ex) {
        }

        //--------recycler---------------------------------------
        rv = view.findViewById(R.id.rv);
        // Same view as rv; the field copy is kept because getFavData later swaps rv's adapter and
        // layout manager for the favorites list.
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // ItemAdapter gets one Item per category, each already holding its filtered SubItems.
        recyclerView.setAdapter(new ItemAdapter(getActivity(), items));
        recyclerView.setLayoutManager(layoutManager);
    }


    /**
     * Shows the interstitial only when its placement is ready; otherwise the call does nothing and
     * nothing is queued.
     */
    public void DisplayInterstitialAd() {
        if (UnityAds.isReady(interstitialAdPlacement)) {
            UnityAds.show(getActivity(), interstitialAdPlacement);
        }
    }

    /**
     * Builds a 320x50 banner for the same placement but attaches no listener, does not load it and
     * does not add it to a layout; the caller must do these steps.
     */
    BannerView SetUpBanner() {
        //Create the banner view object
        BannerView bottomBanner = new BannerView(getActivity(), bannerAdPlacement, new UnityBannerSize(320, 50));
        return bottomBanner;
    }


    /**
     * Every callback is empty; the listener exists only so UnityAds.addListener has an object to
     * register.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        public UnityAdsListener() {
        }

        @Override
        public void onUnityAdsReady(String s) {
        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }

    }

    private class UnityBannerListener implements BannerView.IListener {

        @Override
        public void onBannerLoaded(BannerView bannerView) {

        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {

        }

        @Override
        public void onBannerClick(BannerView bannerView) {

        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {

        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only delegates to Fragment; no loading depends on visibility.
        super.setUserVisibleHint(isVisibleToUser);
    }

    //------------------MyList----------------------------------------------
    private void getFavData() {
        // Synchronous Room query on the calling thread, allowed by the builder's
        // allowMainThreadQueries.
        List<FavoriteListMovie> getData = favoriteDatabaseMovie.favoriteDaoMovie().getFavoriteDataMovie();

        LinearLayoutManager layoutManagerHead = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
        layoutManagerHead.setReverseLayout(false);
        layoutManagerHead.setStackFromEnd(false);

        // Replaces rv's category adapter, so after this call rv shows favorites in a horizontal
        // strip instead of the category rows.
        adapter = new FavoriteAdapterHome(getData, getActivity().getApplicationContext());
        rv.setLayoutManager(layoutManagerHead);
        rv.setAdapter(adapter);
        // The layout manager is attached to rv, so its item count is the favorites adapter's
        // count; miLista becomes visible only when at least one favorite exists.
        if (layoutManagerHead.getItemCount() != 0) {
            miLista.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each feed entry goes into HeadBook whatever its type. Its "listaCategorias" field is itself
     * a JSON array string of {title, url, type}, and each element becomes one Item whose rows come
     * from a fetch of that url. HeadBook is emptied first, so a load on a recreated view does not
     * duplicate its entries.
     */
    private List<Item> buildItemList() {
        List<Item> itemList = new ArrayList<Item>();
        HeadBook.clear();

        // Lifts StrictMode for this thread (RowsTask's worker thread) before the synchronous fetch
        // below.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // One synchronous fetch of the series feed; each element of the returned array becomes one
        // header entry.
        JSONArray jsonArrayCategory = Funciones.getJSONFromUrlBlogger(Constans.UrlServeSeries);
        for (e=0; e<jsonArrayCategory.length(); e++) {
            try {
                JSONObject jsonObjectCategory = jsonArrayCategory.getJSONObject(e);
                //HeadBook
                int Id = (jsonObjectCategory.getInt("id"));
                String image = jsonObjectCategory.getString("image");
                String imagenPortada = jsonObjectCategory.getString("imagenPortada");
                String title = jsonObjectCategory.getString("title");
                String description = jsonObjectCategory.getString("description");
                String urlServer = jsonObjectCategory.getString("urlServer");
                String urlCapitulos = jsonObjectCategory.getString("urlCapitulos");
                int cantidadTemporada = (jsonObjectCategory.getInt("cantidadTemporada"));
                String type = jsonObjectCategory.getString("type");
                String listaCategorias = jsonObjectCategory.getString("listaCategorias");
                // The SubItem is built only after every field above was read, so an entry missing
                // any field, or with a non-integer id or cantidadTemporada, throws to the outer
                // catch and is skipped entirely.
                SubItem subsubItem = new SubItem(Id, image, imagenPortada, title, description, urlServer, urlCapitulos, cantidadTemporada, type, listaCategorias);
                // Added before listaCategorias is parsed, so an entry whose category list is
                // malformed still appears in the header but adds no rows.
                HeadBook.add(subsubItem);
                try {
                    JSONArray array;
                    // Example: a listaCategorias of
                    // [{"title":"A","url":"u1","type":"t"},{"title":"B","url":"u2","type":"t"}]
                    // gives two Items, A and B, and two more fetches, one for u1 and one for u2.
                    array = new JSONArray(listaCategorias);
                    for (int a = 0; a < array.length(); a++) {
                        JSONObject jsonObject = array.getJSONObject(a);
                        String title1 = jsonObject.getString("title");
                        String url = jsonObject.getString("url");
                        String type1 = jsonObject.getString("type");
                        // Each row waits for its own synchronous fetch, so a feed with N
                        // categories in total costs N+1 network requests, and rows keep the order
                        // in which they appear in the feeds.
                        itemList.add(new Item(title1, url, type1, buildSubItemList(url)));
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return itemList;
    }

    /**
     * Fetches one category url and returns its entries, keeping only those whose type passes the
     * filter below.
     */
    private List<SubItem> buildSubItemList(String pos) {
        List<SubItem> subItemList = new ArrayList<SubItem>();
        String url = pos;
        //Read json from blooger server
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // Runs on the same worker thread as buildItemList, so this repeats that method's policy
        // change.
        StrictMode.setThreadPolicy(policy);
        JSONArray jsonArray = Funciones.getJSONFromUrlBlogger(url);

        for (i=0; i<jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int Id = (jsonObject.getInt("id"));
                String image = jsonObject.getString("image");
                String imagenPortada = jsonObject.getString("imagenPortada");
                String title1 = jsonObject.getString("title");
                String description = jsonObject.getString("description");
                String urlServer = jsonObject.getString("urlServer");
                String urlCapitulos = jsonObject.getString("urlCapitulos");
                int cantidadTemporada = (jsonObject.getInt("cantidadTemporada"));
                String type1 = jsonObject.getString("type");
                String listaCategorias = jsonObject.getString("listaCategorias");
                SubItem subsubItem = new SubItem(Id, image, imagenPortada, title1, description, urlServer, urlCapitulos, cantidadTemporada, type1, listaCategorias);
                // Case-sensitive substring match: a type of "Anime Serie" or "Novela" is kept,
                // while "Pelicula" or "anime" is dropped, and an entry that fails to parse is
                // skipped without stopping the loop.
                if (type1.contains("Serie") || type1.contains("Novela") || type1.contains("Anime")) {
                    subItemList.add(subsubItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The loader is hidden, on the UI thread, after the first category finishes loading. If no
        // entry has a valid, non-empty listaCategorias, this method never runs and the loader stays
        // visible.
        loader.post(new Runnable() {
            public void run() {
                loader.setVisibility(View.GONE);
                recicler.setVisibility(View.VISIBLE);
            }
        });
        // May be empty when no entry passes the filter; the row is still created with no items.
        return subItemList;
    }

    public static void AllConnntenido(){

    }

    /**
     * Shows the adult-content dialog with two buttons; each button closes the dialog after its
     * action.
     */
    public void ConnfirmarMayor() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialog_layout = inflater.inflate(R.layout.dialogo_adul, null);

        final Button si = dialog_layout.findViewById(R.id.si);
        final Button no = dialog_layout.findViewById(R.id.no);

        dialog.setView(dialog_layout);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        si.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("mayor",0).edit();
                editor.putBoolean("Mymayor",true);
                // commit writes the Mymayor flag synchronously to the "mayor" preferences before
                // the overlay is hidden.
                editor.commit();
                mayores.setVisibility(View.GONE);
                alertDialog.cancel();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllCat allCat = new AllCat();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Replaces this fragment in main_content with AllCat and adds the change to the
                // back stack, so Back returns to this screen.
                fragmentTransaction.replace(R.id.main_content, allCat, "AllCat").addToBackStack(null).commit();
                alertDialog.cancel();
            }
        });

    }

    public static void messageDialog() {
        // Uses the static context field, so this only works after an onCreateView has set it.
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(context);
        dialog.setTitle("NO SE CONECTÓ AL SERVIDOR");
        dialog.setMessage("Intentar conectar al servidor");
        // A null listener means RECONECTAR only dismisses the dialog and does not retry.
        dialog.setNeutralButton("RECONECTAR", null);
        android.app.AlertDialog alertDialog = dialog.create();
        alertDialog.show();

    }

    public void Conection() {
        final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("NO SE CONECTÓ AL SERVIDOR");
        alertDialog.setMessage("Intentar conectar al servidor");
        // Unlike messageDialog, RECONECTAR here starts SplashActivity, so the app restarts its
        // loading from the splash screen.
        alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, "RECONECTAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent().setClass(getActivity(), SplashActivity.class);
                startActivity(intent);
            }
        });
        alertDialog.show();
    }

    public boolean isTabletDevice() {
        TelephonyManager manager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // Devices without a phone radio are treated as tablets
        return (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE);
    }
}
