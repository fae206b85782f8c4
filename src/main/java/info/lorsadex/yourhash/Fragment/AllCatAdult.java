/*
 * Builds a screen of catalogue rows and a bottom banner ad. onCreateView inflates the layout,
 * opens the Room favorites database, picks Unity Ads or an AdMob banner from Constans.FbAds, and
 * gives the horizontal head list the shared static adapter. After a short delay it starts
 * RowsTask, which takes the list from buildItemList and hands it to Cotenido to fill the vertical
 * rv list. buildItemList fetches a JSON array from Constans.UrlServeMore and turns each entry into
 * an ArrayId appended to HeadBook. Several views, the database and the context sit in static
 * fields that each onCreateView overwrites, so the static helpers see the most recently created
 * view.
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
import info.lorsadex.yourhash.AddFavorite.FavoriteDatabaseMovie;
import info.lorsadex.yourhash.Array.ArrayCat;
import info.lorsadex.yourhash.Array.ArrayId;
import info.lorsadex.yourhash.Array.FavoriteListMovie;
import info.lorsadex.yourhash.Array.Item;
import info.lorsadex.yourhash.Constans;
import info.lorsadex.yourhash.Funciones;
import info.lorsadex.yourhash.MainActivityNew;
import info.lorsadex.yourhash.R;
import info.lorsadex.yourhash.SplashActivity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllCatAdult extends Fragment {

    ProgressDialog progressDialog;
    /**
     * Static, so every instance shares these views; each onCreateView replaces them, and
     * buildArrayIdList hides loader and shows recicler through them.
     */
    public static FrameLayout loader;
    public static FrameLayout contenedor;
    public static LinearLayout miLista;
    private RecyclerView rv;
    public static LinearLayout recicler;
     /**
      * Read here but assigned only outside this class; head gets whatever adapter it holds when
      * the view is created.
      */
     public static MyAdapterHead myAdapterHead;
     public static FavoriteDatabaseMovie favoriteDatabaseMovie;
    public static ArrayCat lista;
    ImageButton imageEstreno;
    private AdView mAdView;
    private FavoriteAdapterHome adapter;
    String json;
    View view;
    private int  page;
    /**
     * Loop indices of buildArrayIdList (i) and buildItemList (e); being static fields, they keep
     * their last value after the loops end.
     */
    public static int i,e;
    private   RecyclerView head;
    RelativeLayout fondos;
    Button play;
  /**
   * Set in onCreateView; messageDialog builds its dialog on it, so that call needs onCreateView to
   * have run at least once.
   */
  private static Context context;

    //Confifuración de admod o unyt**********//

    private static final int LOADING_DURATION = 4000; // in milliseconds
    private String interstitialAdPlacement = "Interstitial_Android";
    /**
     * Passed to UnityAds.initialize as the test-mode flag; enableLoad copies its value when the
     * object is constructed.
     */
    private Boolean testMode = true;
    private String bannerAdPlacement = "Banner_Android";
    Boolean enableLoad=testMode;
    ImageView addFavorite;
    UnityBannerListener bannerListener = new UnityBannerListener ();
    MyAdapterResiclerView myAdapter;
    RelativeLayout topBannerView;
    ImageView book_img_id;
    TextView book_title_id;
    CardView cardview_id;
    public ArrayList<ArrayId> HeadBook= new ArrayList<>();
    ImageView infor;
    BannerView bottomBanner;

    //Pasar Paginación*****************
    // and is: true if is scrolling, false otherwise
    boolean isScrolling = false;
    int currentItems=9,scrollOutItems=0,totalItems=0 ;
    ByteBuffer channel1buf = ByteBuffer.allocate(1024);
    ByteBuffer channel2buf = ByteBuffer.allocate(1024);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.all_categorias,container,false);

        //Conexion a base de datos de peliculas favoritos*******///
        favoriteDatabaseMovie= Room.databaseBuilder(getActivity().getApplicationContext(),  FavoriteDatabaseMovie.class, "Movie").allowMainThreadQueries().build();
        //Visibilidad luego de cambiar de fragmen**//
        MainActivityNew.menuu.setVisibility(View.VISIBLE);
        recicler= view.findViewById(R.id.recicler);
        loader =view.findViewById(R.id.loader);
        context = getActivity();

        // True selects the Unity banner path; false selects the AdMob banner, and both add the
        // banner to the fondos layout.
        if(Constans.FbAds==true){
            //Codigo de Unity Ads en fragmen******///
            UnityAds.addListener (new UnityAdsListener ());
            UnityAds.initialize (getActivity(), Constans.unityGameID, null, testMode, enableLoad);
            //Muestre del anuncio en el fragmen***********//
            bottomBanner =new BannerView(getActivity(), bannerAdPlacement, new UnityBannerSize (320, 50));
            bottomBanner.setListener (bannerListener);
            fondos = view.findViewById(R.id.fondos);
            fondos.addView(bottomBanner);
            bottomBanner.load();
        }else {
            //Banner AdMod
            mAdView = new AdView(getActivity());
            mAdView.setAdUnitId(Constans.BannerAdmob);
            // Devices without a phone radio get a fixed 468x60 banner; all others get the smart
            // banner, which sizes itself to the screen width.
            if (isTabletDevice ()) {
                AdSize adSize = new AdSize (468, 60);
                mAdView.setAdSize(adSize);
            } else {
                mAdView.setAdSize(AdSize.SMART_BANNER);
            }
            RelativeLayout fondos = view.findViewById (R.id.fondos);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Pins the AdMob banner to the bottom of fondos, at full width and its own height.
            params.addRule (RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            fondos.addView (mAdView, params);
            mAdView.loadAd(new AdRequest.Builder().build());
        }

        final LinearLayoutManager verticalLayoutManager;
        // The constructor asks for a reversed layout, then setReverseLayout(false) undoes it, so
        // head lays items out left to right from the first.
        verticalLayoutManager = new LinearLayoutManager (getActivity(), RecyclerView.HORIZONTAL, true);
        verticalLayoutManager.setReverseLayout(false);
        verticalLayoutManager.setStackFromEnd(false);
        head= view.findViewById(R.id.head);
        head.setLayoutManager(verticalLayoutManager);

        // Any exception thrown while setting the head adapter is swallowed, and the rest of the
        // view is still set up.
        try{//Encontrar un error*******///
            head.setAdapter(AllCatAdult.myAdapterHead);
        }catch (Exception ignored){



        }

        // Kept in a field so getFavData can later put the favorites adapter on the same list.
        rv=view.findViewById(R.id.rv);
        // The no-argument Handler posts to the current thread's looper, so the load starts on the
        // main thread; RowsTask fetches off it and then runs Cotenido on it.
        Handler handler=new Handler ();
        final Runnable r=new Runnable() {
            public void run() {
                // AQUI LLEMAMOS TODO EL CONTENIDO.
                    new RowsTask(AllCatAdult.this::buildItemList, AllCatAdult.this::Cotenido).execute();
            }
        };
        // The load starts 200 ms after the view is returned, so the layout is inflated and shown
        // first.
        handler.postDelayed(r, (200));

        return view;
    }
    /**
     * Receives the list built by buildItemList and shows it in rv with a default vertical layout
     * manager and a new ItemAdapter; it reads rv again through the stored view rather than the rv
     * field.
     */
    private void Cotenido(List<Item> items){
        RecyclerView recyclerView = view.findViewById (R.id.rv);
        final LinearLayoutManager verticalLayoutManager4;
         verticalLayoutManager4 = new LinearLayoutManager (getActivity());

        ItemAdapter itemAdapter = new ItemAdapter(getActivity(), items);
        recyclerView.setAdapter(itemAdapter);
        recyclerView.setLayoutManager(verticalLayoutManager4);
    }


    /**
     * Shows the interstitial only when Unity reports the placement ready; otherwise the call does
     * nothing.
     */
    public void DisplayInterstitialAd(){
        if (UnityAds.isReady (interstitialAdPlacement)) {
            UnityAds.show(getActivity(), interstitialAdPlacement);
        }
    }
    /**
     * Returns a new 320x50 banner with no listener, not loaded and not added to any layout; the
     * caller must do all three.
     */
    BannerView SetUpBanner() {
        BannerView bannerView = new BannerView (getActivity(), bannerAdPlacement, new UnityBannerSize (320, 50));
        return bannerView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    /**
     * Reads every stored favorite through the Room DAO on the calling thread, then shows them left
     * to right in rv. getItemCount on the layout manager reflects the adapter just attached, so
     * miLista becomes visible only when at least one favorite exists.
     */
    private void getFavData() {
        List<FavoriteListMovie> myFavList = favoriteDatabaseMovie.favoriteDaoMovie ().getFavoriteDataMovie ();
        LinearLayoutManager layoutManager = new LinearLayoutManager (getActivity(), RecyclerView.HORIZONTAL, true);
        layoutManager.setReverseLayout(false);
        layoutManager.setStackFromEnd(false);
        adapter = new FavoriteAdapterHome (myFavList, getActivity().getApplicationContext());
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        if (layoutManager.getItemCount() != 0){
            miLista.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Runs on RowsTask's worker thread. Each array entry is read into local values and, if every
     * key is present with the right type, one ArrayId is appended to HeadBook. items is what
     * RowsTask passes on to Cotenido.
     */
    private List<Item> buildItemList() {
        List<Item> items = new ArrayList<> ();

        // Network and disk access are allowed on this thread, RowsTask's worker thread. The policy
        // stays in effect for that thread after this method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        JSONArray jsonArray =  Funciones.getJSONFromUrlBlogger (Constans.UrlServeMore);

                for (e = 0; e < jsonArray.length(); e++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(e);
                        int id =jsonObject.getInt("id");
                        String imagen =  jsonObject.getString("imagen");
                        String imageHead =  jsonObject.getString("imagenPortada");
                        String imageHeadFull =  jsonObject.getString("title");
                        String sinopsis =  jsonObject.getString("sinopsis");
                        String urlLatino = jsonObject.getString("urlLatino");
                        String urlCastellano = jsonObject.getString("urlCastellano");
                        String urlEnglish = jsonObject.getString("urlEnglish");
                        String urlCapitulos = jsonObject.getString("urlCapitulos");
                        String etiqueta =  jsonObject.getString("etiqueta");
                        int checkTemporada = jsonObject.getInt("cantidadTemporada");
                        String genero = jsonObject.getString("categoria");
                        String quality = jsonObject.getString("calidad");
                        String trailerVidio =jsonObject.getString("trailer");
                        // The double is narrowed to float; 7.5 stays exact, while 8.1 becomes the
                        // nearest float value.
                        float rating= (float) jsonObject.getDouble("rating");
                        String year =jsonObject.getString("year");
                        String duracion= jsonObject.getString("duracion");

                        // The constructor takes year and duracion before rating, an order that
                        // differs from the order the keys are read in.
                        ArrayId arrayId = new ArrayId(id ,imagen,imageHead,imageHeadFull,sinopsis,urlLatino,urlCastellano,urlEnglish,urlCapitulos,etiqueta,checkTemporada,genero,quality,trailerVidio,year,duracion,rating);
                        // The entry is added before its trailer is parsed, so a trailer that is
                        // not a JSON array still leaves the entry in HeadBook.
                        HeadBook.add(arrayId);

                        // Leemos si es que hay más enlaces
                        try {
                            // The trailer string is read as an array of objects, each holding
                            // title, url and type; a plain string or malformed JSON throws here
                            // and lands in the inner catch.
                            JSONArray trailer = new JSONArray(trailerVidio);
                            String title_trailer,url_trailer,type_trailer;
                            // recorremos los enlaces
                            for (int j = 0; j < trailer.length(); j++) {
                                JSONObject jsonOb = trailer.getJSONObject(j);
                                title_trailer = jsonOb.getString("title");
                                url_trailer = jsonOb.getString("url");
                                type_trailer = jsonOb.getString("type");
                            }
                        } catch (JSONException e) {
                            // Only the trailer loop stops here; the outer loop goes on with the
                            // next entry.
                            e.printStackTrace();
                        }

                    } catch (JSONException e) {
                        // Any missing key or wrong type before the add drops that whole entry,
                        // because the ArrayId is built only after all fields are read.
                        e.printStackTrace();
                    }
                }
        return items;
            }

    /**
     * Fetches the array from the given server address and converts its first eight entries into
     * ArrayId objects, then hides the loader and shows recicler.
     */
    private List<ArrayId> buildArrayIdList(String server) {
        List<ArrayId> arrayIds = new ArrayList<> ();
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        JSONArray jsonArray =  Funciones.getJSONFromUrlBlogger ( server );


        // Always tries indices 0 to 7; with a 5-element array, indices 5, 6 and 7 throw
        // JSONException, which is caught, so the list holds 5 items.
        for ( i = 0; i < 8  ; i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int id =jsonObject.getInt("id");
                String imagen =  jsonObject.getString("imagen");
                String imageHead =  jsonObject.getString("imagenPortada");
                String imageHeadFull =  jsonObject.getString("title");
                String sinopsis =  jsonObject.getString("sinopsis");
                String urlLatino = jsonObject.getString("urlLatino");
                String urlCastellano = jsonObject.getString("urlCastellano");
                String urlEnglish = jsonObject.getString("urlEnglish");
                String urlCapitulos = jsonObject.getString("urlCapitulos");
                String etiqueta =  jsonObject.getString("etiqueta");
                int checkTemporada = jsonObject.getInt("cantidadTemporada");
                String genero = jsonObject.getString("categoria");
                String quality = jsonObject.getString("calidad");
                String trailerVidio =jsonObject.getString("trailer");
                float rating= (float) jsonObject.getDouble("rating");
                String year =jsonObject.getString("year");
                String duracion= jsonObject.getString("duracion");

                arrayIds.add(new ArrayId(id ,imagen,imageHead,imageHeadFull,sinopsis,urlLatino,urlCastellano,urlEnglish,urlCapitulos,etiqueta,checkTemporada,genero,quality,trailerVidio,year,duracion,rating));

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
        // Both views are the static fields from the latest onCreateView, so this affects the most
        // recently created screen.
        loader.setVisibility(View.GONE);
        recicler.setVisibility(View.VISIBLE);
        return arrayIds;
    }

    /**
     * Static so it can be called without an instance; it relies on the static context field
     * instead of getActivity.
     */
    public  static void messageDialog(){

        final AlertDialog.Builder dialog_building = new AlertDialog.Builder(context);
        dialog_building.setTitle("NO SE CONECTÓ AL SERVIDOR");

        // Definimos el cuerpo del mensaje
        dialog_building.setMessage("Intentar conectar al servidor");

        // A null listener means the button only closes the dialog; no reconnect is attempted.
        dialog_building.setNeutralButton("RECONECTAR",null);

        // Con esto, mostramos el mensaje en el sistema.
        dialog_building.create().show();

    }
    /**
     * Unlike messageDialog, the positive button starts SplashActivity again, which restarts the
     * app's loading flow; the dialog closes itself on the click.
     */
    public void Conection(){
        final   AlertDialog alertDialog = new AlertDialog.Builder (getActivity()).create();
        alertDialog.setTitle("NO SE CONECTÓ AL SERVIDOR");
        alertDialog.setMessage("Intentar conectar al servidor");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "RECONECTAR",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // getActivity is read when the button is pressed, so the fragment must
                        // still be attached at that point.
                        Intent intent = new Intent().setClass(getActivity(), SplashActivity.class);
                        startActivity(intent);
                        return;
                    }
                });
        alertDialog.show();
    }

    /**
     * Treats any device whose TelephonyManager reports no phone radio as a tablet; for example, a
     * Wi-Fi-only phone also returns true and gets the 468x60 AdMob banner.
     */
    public boolean isTabletDevice() {
        TelephonyManager manager = (TelephonyManager) getActivity().getSystemService (Context.TELEPHONY_SERVICE);
        //Check type phone
        if (manager.getPhoneType () == TelephonyManager.PHONE_TYPE_NONE) {
            //Tablet
            return true;
        }
        return false;
    }


    // Informe de eventos del banner
    private class UnityBannerListener implements  BannerView.IListener {
        @Override
        public void onBannerLoaded(BannerView bannerAdView) {

        }

        @Override
        public void onBannerClick(BannerView bannerAdView) {

        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {

        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {

        }
    }
    // Informe de eventos
    private class UnityAdsListener implements  IUnityAdsListener {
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
    public static void AllConnntenido(){


    }

}
