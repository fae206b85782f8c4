/*
 * Fragment that shows server-loaded items behind an age confirmation. onCreateView opens the movie
 * favorites database, asks for confirmation unless a stored flag says it was given, starts a
 * background fetch and loads one banner ad. Content turns each object of a JSON array from
 * Constans.UrlServeMore into a SubItem and fills two lists, then its onPostExecute binds them to a
 * horizontal header row and a grid and swaps the loader for the content. The banner network is
 * chosen from Constans.UserAgent, and each network's load failure calls another loader, so AdMob,
 * Unity and StartApp hand off in a ring.
 */
package info.lorsadex.yourhash.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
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

import info.lorsadex.yourhash.AdapterFrament.FavoriteAdapterHome;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterBuscar;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterHead;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterResiclerView;
import info.lorsadex.yourhash.Array.ArrayCat;
import info.lorsadex.yourhash.Array.SubItem;
import info.lorsadex.yourhash.Constans;
import info.lorsadex.yourhash.AddFavorite.FavoriteDatabaseMovie;
import info.lorsadex.yourhash.Funciones2;
import info.lorsadex.yourhash.MainActivityNew;
import info.lorsadex.yourhash.R;
import info.lorsadex.yourhash.SplashActivity;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllAdul extends Fragment {
    public RecyclerView head;
    public RecyclerView accion;
    public static ArrayCat lista;
    /**
     * Static and set to the host activity in onCreateView. messageDialog builds its dialog from
     * it, so that method needs a view to have been created first.
     */
    private static Context context;
    public static LinearLayout miLista;
    private FavoriteAdapterHome adapter;
    public static int i; public static int e;
    /**
     * Static like loader: each onCreateView overwrites both, and onPostExecute toggles whichever
     * instance set them last.
     */
    public static LinearLayout recicler;
    View view; FrameLayout mayores;
    public static FrameLayout loader;

    /**
     * Static adapters replaced on every completed fetch, so they always point at the latest lists.
     */
    public static MyAdapterHead myAdapterHead; public static MyAdapterBuscar myAdapterAccion;
    /**
     * Static handle rebuilt in every onCreateView, so each view creation builds a new Room
     * instance for the database named Movie.
     */
    public static FavoriteDatabaseMovie favoriteDatabaseMovie;
    //Estos 3 son los elementos del item como se lo mostrara en pantalla y con el cual trabajaremos con nuestros elementos
    TextView book_title_id;
    ImageView book_img_id;
    CardView cardview_id;
    ImageButton imageEstreno;
    ImageView infor;
    Button play;
    public static FrameLayout contenedor;
    MyAdapterResiclerView myAdapter;
    private int page;
    int totalItems;
    int scrollOutItems;
    RelativeLayout fondos;
    private AdView mAdView;
    private String interstitialAdPlacement = "Interstitial_Android";
    /**
     * Passed as the test flag to UnityAds.initialize; enableLoad copies it when the fragment is
     * constructed, so both flags carry the same value.
     */
    private Boolean testMode = true;
    private String bannerAdPlacement = "Banner_Android";
    private static final int LOADING_DURATION = 4000;
    Boolean enableLoad = testMode;
    ProgressDialog progressDialog;
    RelativeLayout topBannerView;
    /**
     * One listener object shared by every Unity banner this fragment creates.
     */
    UnityBannerListener bannerListener = new UnityBannerListener();
    String json;
    /**
     * Both lists are filled on the background thread in doInBackground and handed to adapters only
     * in onPostExecute. lstBookAccion receives every parsed item, HeadBook only the header ones.
     */
    public ArrayList<SubItem> HeadBook = new ArrayList<SubItem>();
    public ArrayList<SubItem> lstBookAccion = new ArrayList<SubItem>();
    boolean isScrolling = false;
    int currentItems = 9;
    ByteBuffer channel1buf = ByteBuffer.allocate(1024);
    ByteBuffer channel2buf= ByteBuffer.allocate(1024);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the all_categorias layout and hides the age overlay until the stored flag has
        // been read.
        view = inflater.inflate(R.layout.all_categorias, container, false);
        mayores = view.findViewById(R.id.mayores);
        mayores.setVisibility(View.GONE);

        // Reads Mymayor from the mayor preferences file. A missing key counts as false, so the
        // first visit always asks.
        final Boolean mayor = getActivity().getSharedPreferences("mayor", Context.MODE_PRIVATE).getBoolean("Mymayor", false);


        //Establecemos los controles con sus respectivos valores
        favoriteDatabaseMovie = Room.databaseBuilder(getActivity().getApplicationContext(),
                FavoriteDatabaseMovie.class, "Movie").allowMainThreadQueries().build();

        // Makes the host activity's static menu view visible whenever this screen is built.
        MainActivityNew.menuu.setVisibility(View.VISIBLE);

        getActivity();

        //Establecemos los controles con sus respectivos valores
        recicler = view.findViewById(R.id.recicler);
        loader = view.findViewById(R.id.loader);
        context = getActivity();

        // Without confirmation the dialog opens and the mayores overlay covers the content; only
        // the yes button hides the overlay again.
        if(mayor == false)
        {
            ConnfirmarMayor();
            mayores.setVisibility(View.VISIBLE);
        }
        // The fetch starts whatever the age answer, so content loads under the overlay while the
        // dialog is still open.
        new Content().execute();

        //Comprobar que tipo de publicidad utilizar
        if (Constans.UserAgent.contains("admob")){
            // The else-if chain tests admob, then start, then unity, and the first match wins. A
            // UserAgent containing both admob and unity loads AdMob, and one containing none of
            // the three loads no banner.
            loadAmobABaner();
        }else if (Constans.UserAgent.contains("start")){
            loadStartABaner();
        }else if (Constans.UserAgent.contains("unity")){
            loadUnityBaner();
        }
        return view;
    }

    //Construir la publicidad Admob
    public void loadAmobABaner()
    {
        // Builds a fresh AdView on every call and stores it in mAdView, replacing the earlier
        // reference.
        mAdView = new AdView(getActivity());
        mAdView.setAdUnitId(Constans.admob_banner_unit_id);
        // Devices without a phone radio get the fixed 468x60 size; all others get the smart banner
        // that fits the screen width.
        if (isTabletDevice())
        {
            AdSize adSize = new AdSize(468, 60);
            mAdView.setAdSize(adSize);

        }else
        {
            mAdView.setAdSize(AdSize.SMART_BANNER);
        }
        RelativeLayout layout = view.findViewById(R.id.fondos);


        // Full width, pinned to the bottom edge of fondos.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layout.addView(mAdView,layoutParams);


        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // A failed AdMob load falls back to Unity, but only while the fragment is still
                // attached, because the Unity path needs the host activity and view.
                if (isAdded()) loadUnityBaner();
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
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

    //Construir la publicidad de Unity
    public void loadUnityBaner()
    {
        // Inicializa la publicidad
        UnityAds.addListener(new UnityAdsListener());

        // Initializes Unity with the configured game id, passing testMode and enableLoad, both
        // true here. The listener registered just before shows an interstitial as soon as Unity
        // reports a placement ready, so calling this method can bring up a full-screen ad.
        UnityAds.initialize(getActivity(), Constans.unity_game_id, null, testMode, enableLoad);
        // A 320x50 banner for the Banner_Android placement. It is added to fondos without layout
        // params, so RelativeLayout's default top-left placement applies.
        BannerView bottomBanner = new BannerView(getActivity(), bannerAdPlacement, new UnityBannerSize(320, 50));
        bottomBanner.setListener(bannerListener);
        fondos = view.findViewById(R.id.fondos);
        fondos.addView(bottomBanner);

        bottomBanner.load();
    }

    // Esta clase es utilizada para controlar diferentes eventos que se realizan con el Anuncio
    private class UnityBannerListener implements BannerView.IListener {
        @Override
        public void onBannerLoaded(BannerView bannerAdView) {
            // Baneers listo para ser mostrado en pantalla.
        }

        @Override
        public void onBannerClick(BannerView bannerAdView) {
            // El usuario tiene un click sobre el banner..
        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
            // On failure the chain moves on to StartApp, again only while the fragment is
            // attached.
            if (isAdded()) loadStartABaner();
        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {
            // El usuario salio fuera de la app.
        }
    }

    //Construir una publicidad StartApp Baner
    public void loadStartABaner()
    {
        final RelativeLayout fondos = view.findViewById(R.id.fondos);

        Banner startAppBanner = new Banner(getActivity());
        // Define la posicion donde se va a mostrar el banner
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centered horizontally at the bottom of fondos and sized to the banner's content.
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        fondos.addView(startAppBanner, bannerParameters);
        // Carga el banner y define el evento.
        new Banner(getActivity(), new BannerListener() {
            @Override
            public void onReceiveAd(View banner) {
            }

            @Override
            public void onFailedToReceiveAd(View arg0) {
                // A StartApp failure hands off to AdMob, which closes the admob, unity, start
                // ring.
                loadAmobABaner();
            }

            @Override
            public void onClick(View arg0) {
            }

            @Override
            public void onImpression(View arg0) {

            }
        });
    }

    //Construir la pregunta de si es mayor o no al usuario
    public void ConnfirmarMayor()
    {

        // Builds the prompt from dialogo_adul with its own yes and no buttons instead of builder
        // buttons, so each button's listener must close the dialog itself.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View mView = getLayoutInflater().inflate(R.layout.dialogo_adul, null);
        Button si = mView.findViewById(R.id.si);
        Button no = mView.findViewById(R.id.no);


        builder.setView(mView);
        final AlertDialog dialog = builder.create();
        dialog.show();

        si.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Stores the confirmation so later onCreateView calls skip the prompt. commit
                // writes synchronously, so the flag is saved before the overlay goes away.
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("mayor", Context.MODE_PRIVATE).edit();
                editor.putBoolean("Mymayor",true);
                editor.commit();//save changes
                mayores.setVisibility(View.GONE);
                dialog.cancel();


            }
        });

        no.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                // Declining replaces main_content with AllCat and puts this screen on the back
                // stack. Back then returns here, and because the flag is still unset, the prompt
                // appears again.
                AllCat fragmentCategorias = new AllCat();

                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.main_content, fragmentCategorias, "AllCat")
                        .addToBackStack(null)
                        .commit();

                dialog.cancel();
            }
        });
    }

    // Extension de AsyncTask para obtener el JSON de internet
    private class Content extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Back from the category rows recreates the view on this instance, so the lists start
            // empty.
            HeadBook.clear();
            lstBookAccion.clear();
        }



        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The download can finish after the user has left this screen. Without this check,
            // getResources below would throw on a detached fragment and getActivity would be null.
            if (!isAdded()) {
                return;
            }


            // The constructor's third argument asks for reverse layout, and
            // setReverseLayout(false) right after overrides it, so the header row runs left to
            // right from its first item.
            LinearLayoutManager layoutManager = new LinearLayoutManager(
                    getActivity(),
                    LinearLayoutManager.HORIZONTAL,
                    true);
            layoutManager.setReverseLayout(false);
            layoutManager.setStackFromEnd(false);

            LinearLayoutManager layoutManager2 = new LinearLayoutManager(
                    getActivity(),
                    LinearLayoutManager.HORIZONTAL,
                    false);
            layoutManager2.setReverseLayout(false);
            layoutManager2.setStackFromEnd(false);

            head = view.findViewById(R.id.head);
            accion = view.findViewById(R.id.accion);
            head.setLayoutManager(layoutManager);
            accion.setLayoutManager(layoutManager2);


            myAdapterHead = new MyAdapterHead(getActivity(), HeadBook);
            myAdapterAccion = new MyAdapterBuscar(getActivity(), lstBookAccion);
            // The column count comes from the gallery_columns integer resource, so it can vary
            // with the screen configuration.
            int mNoOfColumns = getResources().getInteger(R.integer.gallery_columns);
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), mNoOfColumns);

            // Replaces the layoutManager2 set just above, so accion shows as a grid rather than a
            // horizontal row.
            accion.setLayoutManager(gridLayoutManager);


            head.setAdapter(myAdapterHead);
            accion.setAdapter(myAdapterAccion);

            // The loader is swapped for the content only after both adapters are attached.
            loader.setVisibility(View.GONE);
            recicler.setVisibility(View.VISIBLE);


        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Lifts StrictMode checks for the thread running this method, which makes the network
            // call.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);



            //*******cargando los datos del Json ************

            JSONArray data = Funciones2.getJSONFromUrlBlogger(Constans.UrlServeMore);

            try {
                // Each object must carry all ten keys, with id and cantidadTemporada as numbers.
                // The first missing or mistyped key throws JSONException and ends the loop but
                // keeps what was already added: if the third object lacks type, only the first two
                // items reach the lists.
                for (int i = 0; i < data.length(); i++) {


                    JSONObject c = data.getJSONObject(i);
                    int id = c.getInt("id");
                    String image = c.getString("image");
                    String imagenPortada = c.getString("imagenPortada");
                    String title = c.getString("title");
                    String description = c.getString("description");
                    String urlServer = c.getString("urlServer");
                    String urlCapitulos = c.getString("urlCapitulos");
                    int cantidadTemporada = c.getInt("cantidadTemporada");
                    String type = c.getString("type");
                    String listaCategorias = c.getString("listaCategorias");

                    SubItem item = new SubItem(id, image,imagenPortada, title,description, urlServer, urlCapitulos, cantidadTemporada, type,listaCategorias);

                    // A type containing AllHea also puts the item in the header row. Every item,
                    // header or not, goes into the grid list, so header items appear in both.
                    if(type.contains("AllHea"))
                    {
                        HeadBook.add(item);
                    }

                    lstBookAccion.add(item);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    public static void AllConnntenido()
    {

    }

    /**
     * Treats any device whose telephony service reports no phone radio as a tablet; a device with
     * a radio returns false.
     */
    public boolean isTabletDevice() {
        TelephonyManager manager = (TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        return (manager.getPhoneType() ==  TelephonyManager.PHONE_TYPE_NONE);
    }

    //Metodo para establecer el dialogo cuando detecte que no existe un conexion a internet
    public static void messageDialog() {
        // Uses the static context from the last onCreateView. The RECONECTAR button has no
        // listener, so pressing it only closes the dialog.
        android.app.AlertDialog.Builder d = new android.app.AlertDialog.Builder(context);
        d.setTitle("NO SE CONECTÓ AL SERVIDOR");
        d.setMessage("Intentar conectar al servidor");
        d.setNeutralButton("RECONECTAR", null);
        d.create().show();
    }

    public void Conection()
    {
        android.app.AlertDialog alerta = new android.app.AlertDialog.Builder(getActivity()).create();
        alerta.setTitle("NO SE CONECTÓ AL SERVIDOR");
        alerta.setMessage("Intentar conectar al servidor");
        // Pressing RECONECTAR starts SplashActivity on top without finishing the current activity.
        alerta.setButton(android.content.DialogInterface.BUTTON_POSITIVE, "RECONECTAR",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                intent = new Intent().setClass(getActivity(), SplashActivity.class);
                startActivity(intent);
            }
        });

        alerta.show();
    }

    // Esta clase es utilizada para definir diferentes eventos utilizados para controlar la publicidad.
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {

            // Shows the interstitial every time any placement reports ready, because the placement
            // argument s is not checked.
            UnityAds.show(getActivity(), Constans.unity_interstitial_placement_id);

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            // A unity ads internal error occurred.
        }
    }

}
