/*
 * Builds a home screen of horizontal, genre-by-genre rows and fills them from a remote JSON
 * catalogue. onCreateView inflates the layout, opens the Room favourites database, adds an AdMob
 * banner unless Constans.FbAds is set, fills the favourites row, and then starts the Content
 * AsyncTask. Content downloads the array from Constans.UrlServeSeries on a worker thread. Back on
 * the main thread it gives each of the 22 RecyclerViews a horizontal layout manager and an
 * adapter, shows a reconnect dialog when too few entries arrived, and swaps the loader for the
 * content. Many fields are static, so their values are shared by every instance of this fragment
 * and stay set after it is destroyed.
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
import android.util.Log;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import info.lorsadex.yourhash.Adapter.MyAdapter;
import info.lorsadex.yourhash.AdapterFrament.FavoriteAdapterHome;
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
import info.lorsadex.yourhash.Array.FavoriteListMovie;
import info.lorsadex.yourhash.Array.SubItem;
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

/**
 * A fragment whose views, adapters and counters live partly in static fields. onCreateView must
 * run before any method that touches view, contenedor, recicler, loader or context, because those
 * fields are only assigned there.
 */
public class AllTvShow extends Fragment {

    /**
     * Static, so one list is shared by all instances of this fragment and outlives any single
     * view.
     */
    public static ArrayList<SubItem> catBook = new ArrayList<>();
    /**
     * Static category selector. It starts as "Estreno", and Peliculas, Series, Animes and Novelas
     * overwrite it with their own values.
     */
    public static String Categoria = "Estreno";
    /**
     * Base delay in milliseconds. Funcion adds 400 to it to schedule its second runnable.
     */
    private static final int LOADING_DURATION = 4000;
    /**
     * Static so that other code can toggle these containers. onCreateView reassigns them on every
     * view creation, so each view holds the latest fragment's views.
     */
    public static FrameLayout contenedor, loader;
    /**
     * recicler holds the genre rows and is shown once loading finishes. miLista wraps the
     * favourites row and is made visible only when favourites exist.
     */
    public static LinearLayout recicler, miLista;
    /**
     * Static counter that Content.doInBackground uses as its loop index. Because the loop leaves
     * it equal to the array length, onPostExecute can read how many entries were returned.
     */
    public static int i = 0;
    public static String Estreno= "Estreno";
    public static String Acción = "Accion";
    public static String Familia= "Familia";
    public static String Aventura = "Aventura";
    public static String Belico = "Belico";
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
    public static String Suspenso = "Thriller";
    public static String Terror = "Terror";
    public static String Avance = "Avance";
    public static String Thriller = "Thriller";
    /**
     * Per-instance backing lists. Each one is handed to its matching adapter every time the rows
     * are rebuilt, so an adapter shows whatever its list holds at that moment.
     */
    public ArrayList<SubItem> lstBook = new ArrayList<>();
    public ArrayList<SubItem> HeadBook = new ArrayList<>();
    public ArrayList<SubItem> lstBookAccion= new ArrayList<>();
    public ArrayList<SubItem> lstBookAnimacion = new ArrayList<>();
    public ArrayList<SubItem> lstBookAventura = new ArrayList<>();
    public ArrayList<SubItem> lstBookBelico = new ArrayList<>();
    public ArrayList<SubItem> lstBookCienciaFiccion = new ArrayList<>();
    public ArrayList<SubItem> lstBookComedia= new ArrayList<>();
    public ArrayList<SubItem> lstBookCristianas = new ArrayList<>();
    public ArrayList<SubItem> lstBookDeporte = new ArrayList<>();
    public ArrayList<SubItem> lstBookDrama= new ArrayList<>();
    public ArrayList<SubItem> lstBookFamilia = new ArrayList<>();
    public ArrayList<SubItem> lstBookFantasia= new ArrayList<>();
    public ArrayList<SubItem> lstBookHorror = new ArrayList<>();
    public ArrayList<SubItem> lstBookInfantil = new ArrayList<>();
    public ArrayList<SubItem> lstBookIntriga= new ArrayList<>();
    public ArrayList<SubItem> lstBookMisterio = new ArrayList<>();
    public ArrayList<SubItem> lstBookRomance= new ArrayList<>();
    public ArrayList<SubItem> lstBookSuspenso= new ArrayList<>();
    public ArrayList<SubItem> lstBookTerror= new ArrayList<>();
    public ArrayList<SubItem> lstBookThriller= new ArrayList<>();
    public ArrayList<SubItem> lstBookNepisodios = new ArrayList<>();
    public static SubItem lista;
    /**
     * Adapter for the favourites row. It is rebuilt from the database on every call to getFavData.
     */
    private FavoriteAdapterHome adapter;
    ImageView book_img_id, addFavorite,infor;
    TextView book_title_id;
    /**
     * Static adapters that are replaced on every load. The last fragment to load wins, and other
     * code reading these fields sees that fragment's adapters.
     */
    public static MyAdapter myAdapter;
    public static MyAdapterHead myAdapterHead;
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
    public static MyAdapterNepisodios myAdapterNepisodios;
    /**
     * The 22 horizontal rows. They are looked up again with findViewById on each load, so they
     * always refer to the current view.
     */
    public RecyclerView nepisodios, estrenos, accion,animacion,aventura,belico,cienciaficcion,comedia,cristianas,deportes,drama,familia,fantasia,horror,
            infantiles,intriga,misterio,romance,suspenso,terror,thriller,recyclerview_co,head;
    /**
     * RecyclerView of the favourites row. It must be assigned before getFavData runs.
     */
    private RecyclerView rv;
    int scrollOutItems;
    CardView cardview_id;
    /**
     * Static activity reference set in onCreateView. messageDialog builds its dialog from it, so
     * that method needs onCreateView to have run first.
     */
    private static Context context;
    private AdView mAdView;
    private int page;
    ImageButton imageEstreno,imageAccion,imageAnimacion,imageAventura,imageBelico,imageCienciaF,imageComedia,imageCristianas,imageDeporte,imageDrama;
    ImageButton imageFamilia,imageFantasia,imageHorror,imageInfantiles,imageIntriga,imageMisterio,imageRomance,imageSuspenso,imageTerror,imageThriller;
    boolean isScrolling = false;
    int currentItems = 9;
    int totalItems;
    View view;
    /**
     * Static Room database handle. It is rebuilt on every onCreateView, opening the database file
     * named "Movie".
     */
    public static FavoriteDatabaseMovie favoriteDatabaseMovie;
    ProgressDialog progressDialog;
    Button play;
    ByteBuffer channel1buf = ByteBuffer.allocate(1024);
    ByteBuffer channel2buf = ByteBuffer.allocate(1024);

    /**
     * Creates the view and starts the load. The order matters: views are looked up first, the
     * favourites row is filled next, and only then is Content started, because both of those steps
     * read fields that are set earlier in this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing false leaves attaching the inflated view to the fragment framework, which adds
        // the returned view to the container itself.
        view= inflater.inflate(R.layout.all_categorias_frament,container,false);

        // allowMainThreadQueries lets getFavData run its synchronous query on the UI thread
        // without Room throwing.
        favoriteDatabaseMovie = Room.databaseBuilder(getActivity().getApplicationContext(),FavoriteDatabaseMovie.class,"Movie")
                .allowMainThreadQueries().build();

        // Makes the host activity's static menu visible each time this screen is created.
        MainActivityNew.menuu.setVisibility(View.VISIBLE);

        contenedor=view.findViewById(R.id.contenedor);
        miLista=view.findViewById(R.id.miLista);

        // Clears the shared title and play URL each time the view is created, so values set on
        // another screen do not carry into this one.
        Constans.TitleSeries = "";
        Constans.URLPlay = "";

        // Saves the activity in the static field that messageDialog uses to build its dialog.
        context = this.getActivity();
        getActivity();
        imageEstreno = view.findViewById(R.id.imageEstreno);
        imageAccion = view.findViewById(R.id.imageAccion);
        imageAnimacion = view.findViewById(R.id.imageAnimacion);
        imageAventura = view.findViewById(R.id.imageAventura);
        imageBelico= view.findViewById(R.id.imageBelico);
        imageCienciaF = view.findViewById(R.id.imageCienciaF);
        imageComedia = view.findViewById(R.id.imageComedia);
        imageCristianas = view.findViewById(R.id.imageCristianas);
        imageDeporte= view.findViewById(R.id.imageDeporte);
        imageDrama = view.findViewById(R.id.imageDrama);
        imageFamilia = view.findViewById(R.id.imageFamilia);
        imageFantasia= view.findViewById(R.id.imageFantasia);
        imageHorror = view.findViewById(R.id.imageHorror);
        imageInfantiles = view.findViewById(R.id.imageInfantiles);
        imageIntriga = view.findViewById(R.id.imageIntriga);
        imageMisterio= view.findViewById(R.id.imageMisterio);
        imageRomance = view.findViewById(R.id.imageRomance);
        imageSuspenso = view.findViewById(R.id.imageSuspenso);
        imageTerror = view.findViewById(R.id.imageTerror);
        imageThriller= view.findViewById(R.id.imageThriller);

        recicler= view.findViewById(R.id.recicler);
        loader= view.findViewById(R.id.loader);
        // The banner is built in code only when FbAds is false. When it is true, nothing is added
        // to the fondos layout.
        if (!Constans.FbAds){
            mAdView = new AdView(getActivity());
            mAdView.setAdUnitId(Constans.BannerAdmob);
            // Devices that report no phone radio get a fixed 468x60 banner. All other devices get
            // a SMART_BANNER, which sizes itself to the screen width.
            if (isTabletDevice()) {
                AdSize mAdSize = new AdSize(468, 60);
                mAdView.setAdSize(mAdSize);
            } else {
                mAdView.setAdSize(AdSize.SMART_BANNER);
            }
            // The banner fills the width of the fondos RelativeLayout and is pinned to its bottom
            // edge.
            RelativeLayout layoutBanner = view.findViewById(R.id.fondos);
            RelativeLayout.LayoutParams adParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            layoutBanner.addView(mAdView,adParams);
            AdRequest.Builder adRequest = new AdRequest.Builder();
            // Starts loading the ad with a default request. The banner stays empty until the ad
            // arrives.
            mAdView.loadAd(adRequest.build());
        }

        imageEstreno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        imageAccion = view.findViewById(R.id.imageAccion);
        imageAnimacion = view.findViewById(R.id.imageAnimacion);
        imageAventura = view.findViewById(R.id.imageAventura);
        imageBelico= view.findViewById(R.id.imageBelico);
        imageCienciaF = view.findViewById(R.id.imageCienciaF);
        imageComedia = view.findViewById(R.id.imageComedia);
        imageCristianas = view.findViewById(R.id.imageCristianas);
        imageDeporte= view.findViewById(R.id.imageDeporte);
        imageDrama = view.findViewById(R.id.imageDrama);
        imageFamilia = view.findViewById(R.id.imageFamilia);
        imageFantasia= view.findViewById(R.id.imageFantasia);
        imageHorror = view.findViewById(R.id.imageHorror);
        imageInfantiles = view.findViewById(R.id.imageInfantiles);
        imageIntriga = view.findViewById(R.id.imageIntriga);
        imageMisterio= view.findViewById(R.id.imageMisterio);
        imageRomance = view.findViewById(R.id.imageRomance);
        imageSuspenso = view.findViewById(R.id.imageSuspenso);
        imageTerror = view.findViewById(R.id.imageTerror);
        imageThriller= view.findViewById(R.id.imageThriller);
        // rv must be found here, before getFavData gives it a layout manager and an adapter.
        rv=view.findViewById(R.id.rv);

        // Fills the favourites row synchronously from the local database, so it can appear before
        // the network load below finishes.
        getFavData();
        // Runs doInBackground on a worker thread and then onPostExecute on the main thread. The
        // loader stays visible until onPostExecute hides it.
        new Content().execute();

        return view;
    }


    /**
     * Switches to the "Pelicula" category by showing contenedor and hiding the rows container. The
     * static Categoria keeps the choice for any code that reads it later.
     */
    public void Peliculas() {
        Categoria = "Pelicula";
        contenedor.setVisibility(View.VISIBLE);
        recicler.setVisibility(View.GONE);
    }

    /**
     * Same visibility swap as Peliculas, with Categoria set to "Serie". This method and the next
     * two differ from Peliculas only in the category string, and here the assignment comes after
     * the view changes.
     */
    public void Series() {
        contenedor.setVisibility(View.VISIBLE);
        recicler.setVisibility(View.GONE);
        Categoria = "Serie";
    }

    /**
     * Shows contenedor, hides the rows and records "Anime" as the current category.
     */
    public void Animes() {
        contenedor.setVisibility(View.VISIBLE);
        recicler.setVisibility(View.GONE);
        Categoria = "Anime";
    }

    /**
     * Shows contenedor, hides the rows and records "Novelas" as the current category.
     */
    public void Novelas() {
        contenedor.setVisibility(View.VISIBLE);
        recicler.setVisibility(View.GONE);
        Categoria = "Novelas";
    }



    /**
     * Only delegates to Fragment, so a configuration change gets the default handling and none of
     * the views or adapters here are rebuilt.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Only delegates to Fragment. Visibility changes do not trigger a reload here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * Posts two runnables to the Handler of the thread that calls it. This needs that thread to
     * have a Looper, such as the main thread.
     */
    private void Funcion() {
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run() {
            }
        }, 100);

        // The delay works out to LOADING_DURATION + 400 = 4000 + 400 = 4400 ms after the call.
        new Handler().postDelayed(new Runnable()
        {

            @Override
            public void run() {
            }
        }, LOADING_DURATION+400);
    }

    /**
     * Reads every favourite from Room, binds them to rv through FavoriteAdapterHome, and reveals
     * miLista only when at least one exists.
     */
    private void getFavData() {

        // This runs a blocking query on the calling thread. It is permitted only because the
        // database was built with allowMainThreadQueries.
        List<FavoriteListMovie> fav = favoriteDatabaseMovie.favoriteDaoMovie().getFavoriteDataMovie();

        // The constructor's third argument asks for a reversed layout, and the next line turns
        // that off again. The net result is a left-to-right horizontal row that starts at the
        // first item.
        final LinearLayoutManager ll = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
        ll.setReverseLayout(false);
        ll.setStackFromEnd(false);
        adapter = new FavoriteAdapterHome(fav,getActivity().getApplicationContext());
        rv.setLayoutManager(ll);
        rv.setAdapter(adapter);
        // LinearLayoutManager.getItemCount reports the item count of the adapter on its attached
        // RecyclerView. This works here because rv already has both the manager and the adapter.
        // For example, 3 stored favourites give a count of 3, so miLista is shown; 0 leaves
        // miLista at its layout-defined visibility.
        int count = ll.getItemCount();
        if (count!=0){
            miLista.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static variant of the connection-error dialog that depends on the static context. If context
     * was never set, or points at a finished activity, building or showing the dialog can fail.
     */
    public static void messageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("NO SE CONECT\u00d3 AL SERVIDOR");
        builder.setMessage("Intentar conectar al servidor");
        // A null listener means pressing the button only dismisses the dialog; no reconnect is
        // attempted.
        builder.setNeutralButton("RECONECTAR", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }
    /**
     * Volley-based alternative to Content. It fetches the same URL, and on success rebuilds the
     * same 22 layout managers and the adapters on the main thread. Network errors are only logged.
     */
    public void getGeneral() {

        // Lifts all StrictMode thread checks for the calling thread. Violations such as disk or
        // network work on that thread are then neither logged nor fatal.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        com.android.volley.RequestQueue requestQueue;
        // A JsonArrayRequest built with only a URL issues a GET request. The response must parse
        // as a top-level JSON array, or the error listener is called instead.
        JsonArrayRequest jsonArrayRequest =new JsonArrayRequest(Constans.UrlServeSeries, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                // Every listed key must be present with a matching type. A missing key or a wrong
                // type throws JSONException at that field, and the rest of that entry is skipped.
                for (int i=0;i<response.length();i++){
                    try {

                        JSONObject jsonObject = response.getJSONObject(i);
                        int id = jsonObject.getInt("id");
                        String imagen = jsonObject.getString("imagen");
                        String imagenPortada = jsonObject.getString("imagenPortada");
                        String title = jsonObject.getString("title");
                        String sinopsis = jsonObject.getString("sinopsis");
                        String uriLatino = jsonObject.getString("urlLatino");
                        String urlCastellano = jsonObject.getString("urlCastellano");
                        String urlEnglish = jsonObject.getString("urlEnglish");
                        String urlTemporadas = jsonObject.getString("urlCapitulos");
                        String etiqueta = jsonObject.getString("etiqueta");
                        int cantidadTemporada = jsonObject.getInt("cantidadTemporada");
                        String categoria = jsonObject.getString("categoria");
                        String calidad = jsonObject.getString("calidad");
                        String trailer = jsonObject.getString("trailer");
                        double rating = jsonObject.getDouble("rating");
                        String year = jsonObject.getString("year");
                        String duracion = jsonObject.getString("duracion");
                    } catch (JSONException e) {
                        // Only the stack trace is printed; the loop then continues with the next
                        // entry.
                        e.printStackTrace();
                    }
                    // These calls sit inside the loop, so they run once per entry. With an empty
                    // array they never run, and the loader stays visible.
                    loader.setVisibility(View.GONE);
                    recicler.setVisibility(View.VISIBLE);
                }
                // One layout manager is needed per RecyclerView, since a LayoutManager cannot be
                // shared between RecyclerViews. Each one ends up horizontal and left-to-right
                // after setReverseLayout(false).
                LinearLayoutManager ll = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
                ll.setReverseLayout(false);
                ll.setStackFromEnd(false);
                LinearLayoutManager ll1 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
                ll1.setReverseLayout(false);
                ll1.setStackFromEnd(false);
                LinearLayoutManager ll2 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
                ll2.setReverseLayout(false);
                ll2.setStackFromEnd(false);
                LinearLayoutManager ll3 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
                ll3.setReverseLayout(false);
                ll3.setStackFromEnd(false);
                LinearLayoutManager ll4 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
                ll4.setReverseLayout(false);
                ll4.setStackFromEnd(false);
                LinearLayoutManager ll5 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
                ll5.setReverseLayout(false);
                ll5.setStackFromEnd(false);
                LinearLayoutManager ll6 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
                ll6.setReverseLayout(false);
                ll6.setStackFromEnd(false);
                LinearLayoutManager ll7 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
                ll7.setReverseLayout(false);
                ll7.setStackFromEnd(false);
                LinearLayoutManager ll8 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
                ll8.setReverseLayout(false);
                ll8.setStackFromEnd(false);
                LinearLayoutManager ll9 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
                ll9.setReverseLayout(false);
                ll9.setStackFromEnd(false);
                LinearLayoutManager ll10 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
                ll10.setReverseLayout(false);
                ll10.setStackFromEnd(false);
                LinearLayoutManager ll11 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
                ll11.setReverseLayout(false);
                ll11.setStackFromEnd(false);
                LinearLayoutManager ll12 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
                ll12.setReverseLayout(false);
                ll12.setStackFromEnd(false);
                LinearLayoutManager ll13 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
                ll13.setReverseLayout(false);
                ll13.setStackFromEnd(false);
                LinearLayoutManager ll14 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
                ll14.setReverseLayout(false);
                ll14.setStackFromEnd(false);
                LinearLayoutManager ll15 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
                ll15.setReverseLayout(false);
                ll15.setStackFromEnd(false);
                LinearLayoutManager ll16 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
                ll16.setReverseLayout(false);
                ll16.setStackFromEnd(false);
                LinearLayoutManager ll17 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
                ll17.setReverseLayout(false);
                ll17.setStackFromEnd(false);
                LinearLayoutManager ll18 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
                ll18.setReverseLayout(false);
                ll18.setStackFromEnd(false);
                LinearLayoutManager ll19 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
                ll19.setReverseLayout(false);
                ll19.setStackFromEnd(false);
                LinearLayoutManager ll20 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
                ll20.setReverseLayout(false);
                ll20.setStackFromEnd(false);
                LinearLayoutManager ll21 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
                ll21.setReverseLayout(false);
                ll21.setStackFromEnd(false);

                // The views are looked up inside the callback from the fragment's saved root view,
                // so this code needs the view created in onCreateView to still be the current one.
                nepisodios=view.findViewById(R.id.nepisodios);
                head=view.findViewById(R.id.head);

                estrenos=view.findViewById(R.id.estrenos);
                accion=view.findViewById(R.id.accion);
                animacion=view.findViewById(R.id.animacion);
                aventura=view.findViewById(R.id.aventura);
                belico=view.findViewById(R.id.belico);
                cienciaficcion=view.findViewById(R.id.cienciaficcion);
                comedia=view.findViewById(R.id.comedia);
                cristianas=view.findViewById(R.id.cristianas);
                deportes=view.findViewById(R.id.deportes);
                drama=view.findViewById(R.id.drama);
                familia=view.findViewById(R.id.familia);
                fantasia=view.findViewById(R.id.fantasia);
                horror=view.findViewById(R.id.horror);
                infantiles=view.findViewById(R.id.infantiles);
                intriga=view.findViewById(R.id.intriga);
                misterio=view.findViewById(R.id.misterio);
                romance=view.findViewById(R.id.romance);
                suspenso=view.findViewById(R.id.suspenso);
                terror=view.findViewById(R.id.terror);
                thriller=view.findViewById(R.id.thriller);


                nepisodios.setLayoutManager(ll);
                head.setLayoutManager(ll1);

                estrenos.setLayoutManager(ll2);
                accion.setLayoutManager(ll3);
                animacion.setLayoutManager(ll4);
                aventura.setLayoutManager(ll5);
                belico.setLayoutManager(ll6);
                cienciaficcion.setLayoutManager(ll7);
                comedia.setLayoutManager(ll8);
                cristianas.setLayoutManager(ll9);
                deportes.setLayoutManager(ll10);
                drama.setLayoutManager(ll11);
                familia.setLayoutManager(ll12);
                fantasia.setLayoutManager(ll13);
                horror.setLayoutManager(ll14);
                infantiles.setLayoutManager(ll15);
                intriga.setLayoutManager(ll16);
                misterio.setLayoutManager(ll17);
                romance.setLayoutManager(ll18);
                suspenso.setLayoutManager(ll19);
                terror.setLayoutManager(ll20);
                thriller.setLayoutManager(ll21);

                // The adapters receive the instance lists as they are at this moment. Each adapter
                // replaces the static field of the same name, making it visible to other code.
                myAdapterNepisodios = new MyAdapterNepisodios(getActivity(),lstBookNepisodios);
                myAdapter = new MyAdapter(getActivity(),lstBook);
                myAdapterAccion = new MyAdapterAccion(getActivity(),lstBookAccion);
                myAdapterAnimacion = new MyAdapterAnimacion(getActivity(),lstBookAnimacion);
                myAdapterAventura = new MyAdapterAventura(getActivity(),lstBookAventura);
                myAdapterBelico = new MyAdapterBelico(getActivity(),lstBookBelico);
                myAdapterCienciaFiccion = new MyAdapterCienciaFiccion(getActivity(),lstBookCienciaFiccion);
                myAdapterComedia= new MyAdapterComedia(getActivity(),lstBookComedia);
                myAdapterCristianas = new MyAdapterCristianas(getActivity(),lstBookCristianas);
                myAdapterDeporte= new MyAdapterDeporte(getActivity(),lstBookDeporte);
                myAdapterDrama= new MyAdapterDrama(getActivity(),lstBookDrama);
                myAdapterFamilia= new MyAdapterFamilia(getActivity(),lstBookFamilia);
                myAdapterFantasia= new MyAdapterFantasia(getActivity(),lstBookFantasia);
                myAdapterHorror= new MyAdapterHorror(getActivity(),lstBookHorror);
                myAdapterInfantil= new MyAdapterInfantil(getActivity(),lstBookInfantil);
                myAdapterIntriga= new MyAdapterIntriga(getActivity(),lstBookIntriga);
                myAdapterMisterio= new MyAdapterMisterio(getActivity(),lstBookMisterio);
                myAdapterRomance= new MyAdapterRomance(getActivity(),lstBookRomance);
                myAdapterSuspenso= new MyAdapterSuspenso(getActivity(),lstBookSuspenso);
                myAdapterTerror= new MyAdapterTerror(getActivity(),lstBookTerror);
                myAdapterThriller= new MyAdapterThriller(getActivity(),lstBookThriller);

                // Every exception is swallowed. If one setAdapter call throws, the rows after it
                // are left without an adapter and nothing is logged.
                try {
                    nepisodios.setAdapter(myAdapterNepisodios);
                    // This class never assigns myAdapterHead, so the head row gets whatever value
                    // that static field currently holds.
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
                    suspenso.setAdapter(myAdapterSuspenso);
                    terror.setAdapter(myAdapterTerror);
                    thriller.setAdapter(myAdapterThriller);

                } catch (Exception e){ }
            }
        }, new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures such as timeouts, HTTP errors or unparseable bodies end here and are
                // only logged under the "Volley" tag. The loader is not hidden on this path.
                Log.e("Volley", error.toString());
            }
        });

        // Each call creates a new RequestQueue bound to the activity, with its own worker threads.
        requestQueue= Volley.newRequestQueue(getActivity());
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Shows a connection-error dialog built from the current activity. Its positive button
     * launches SplashActivity, so the whole load flow starts again from the splash screen.
     */
    public void Conection() {

        AlertDialog alertDialog = new AlertDialog.Builder(this.getActivity()).create();
        alertDialog.setTitle("NO SE CONECT\u00d3 AL SERVIDOR");
        alertDialog.setMessage("Intentar conectar al servidor");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "RECONECTAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Starts SplashActivity on top of the current task. This fragment's activity is
                // not finished here.
                Intent intent = new Intent().setClass(getActivity(),SplashActivity.class);
                startActivity(intent);
            }
        });
        alertDialog.show();

    }

    /**
     * AsyncTask that reads the catalogue off the main thread and then builds the genre rows. It
     * communicates its result only through the shared fields, mainly the static counter i.
     */
    public class Content extends AsyncTask<Void,Void,Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The task can finish after the fragment has been detached. At that point getActivity
            // would return null and view would be stale, so the method stops before touching them.
            if (!isAdded()) {
                return;
            }
            // Builds 22 fresh horizontal managers, one per RecyclerView, in the same pattern as
            // getGeneral. Setting reverse layout to false overrides the constructor's true
            // argument.
            LinearLayoutManager ll = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
            ll.setReverseLayout(false);
            ll.setStackFromEnd(false);
            LinearLayoutManager ll1 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
            ll1.setReverseLayout(false);
            ll1.setStackFromEnd(false);
            LinearLayoutManager ll2 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
            ll2.setReverseLayout(false);
            ll2.setStackFromEnd(false);
            LinearLayoutManager ll3 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
            ll3.setReverseLayout(false);
            ll3.setStackFromEnd(false);
            LinearLayoutManager ll4 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
            ll4.setReverseLayout(false);
            ll4.setStackFromEnd(false);
            LinearLayoutManager ll5 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
            ll5.setReverseLayout(false);
            ll5.setStackFromEnd(false);
            LinearLayoutManager ll6 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
            ll6.setReverseLayout(false);
            ll6.setStackFromEnd(false);
            LinearLayoutManager ll7 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
            ll7.setReverseLayout(false);
            ll7.setStackFromEnd(false);
            LinearLayoutManager ll8 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
            ll8.setReverseLayout(false);
            ll8.setStackFromEnd(false);
            LinearLayoutManager ll9 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
            ll9.setReverseLayout(false);
            ll9.setStackFromEnd(false);
            LinearLayoutManager ll10 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
            ll10.setReverseLayout(false);
            ll10.setStackFromEnd(false);
            LinearLayoutManager ll11 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
            ll11.setReverseLayout(false);
            ll11.setStackFromEnd(false);
            LinearLayoutManager ll12 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
            ll12.setReverseLayout(false);
            ll12.setStackFromEnd(false);
            LinearLayoutManager ll13 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
            ll13.setReverseLayout(false);
            ll13.setStackFromEnd(false);
            LinearLayoutManager ll14 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
            ll14.setReverseLayout(false);
            ll14.setStackFromEnd(false);
            LinearLayoutManager ll15 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
            ll15.setReverseLayout(false);
            ll15.setStackFromEnd(false);
            LinearLayoutManager ll16 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
            ll16.setReverseLayout(false);
            ll16.setStackFromEnd(false);
            LinearLayoutManager ll17 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
            ll17.setReverseLayout(false);
            ll17.setStackFromEnd(false);
            LinearLayoutManager ll18 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
            ll18.setReverseLayout(false);
            ll18.setStackFromEnd(false);
            LinearLayoutManager ll19 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
            ll19.setReverseLayout(false);
            ll19.setStackFromEnd(false);
            LinearLayoutManager ll20 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
            ll20.setReverseLayout(false);
            ll20.setStackFromEnd(false);
            LinearLayoutManager ll21 = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
            ll21.setReverseLayout(false);
            ll21.setStackFromEnd(false);

            nepisodios=view.findViewById(R.id.nepisodios);
            head=view.findViewById(R.id.head);
            estrenos=view.findViewById(R.id.estrenos);
            accion=view.findViewById(R.id.accion);
            animacion=view.findViewById(R.id.animacion);
            aventura=view.findViewById(R.id.aventura);
            belico=view.findViewById(R.id.belico);
            cienciaficcion=view.findViewById(R.id.cienciaficcion);
            comedia=view.findViewById(R.id.comedia);
            cristianas=view.findViewById(R.id.cristianas);
            deportes=view.findViewById(R.id.deportes);
            drama=view.findViewById(R.id.drama);
            familia=view.findViewById(R.id.familia);
            fantasia=view.findViewById(R.id.fantasia);
            horror=view.findViewById(R.id.horror);
            infantiles=view.findViewById(R.id.infantiles);
            intriga=view.findViewById(R.id.intriga);
            misterio=view.findViewById(R.id.misterio);
            romance=view.findViewById(R.id.romance);
            suspenso=view.findViewById(R.id.suspenso);
            terror=view.findViewById(R.id.terror);
            thriller=view.findViewById(R.id.thriller);

            nepisodios.setLayoutManager(ll);
            head.setLayoutManager(ll1);
            estrenos.setLayoutManager(ll2);
            accion.setLayoutManager(ll3);
            animacion.setLayoutManager(ll4);
            aventura.setLayoutManager(ll5);
            belico.setLayoutManager(ll6);
            cienciaficcion.setLayoutManager(ll7);
            comedia.setLayoutManager(ll8);
            cristianas.setLayoutManager(ll9);
            deportes.setLayoutManager(ll10);
            drama.setLayoutManager(ll11);
            familia.setLayoutManager(ll12);
            fantasia.setLayoutManager(ll13);
            horror.setLayoutManager(ll14);
            infantiles.setLayoutManager(ll15);
            intriga.setLayoutManager(ll16);
            misterio.setLayoutManager(ll17);
            romance.setLayoutManager(ll18);
            suspenso.setLayoutManager(ll19);
            terror.setLayoutManager(ll20);
            thriller.setLayoutManager(ll21);

            myAdapterNepisodios = new MyAdapterNepisodios(getActivity(),lstBookNepisodios);
            myAdapter = new MyAdapter(getActivity(),lstBook);
            myAdapterAccion = new MyAdapterAccion(getActivity(),lstBookAccion);
            myAdapterAnimacion = new MyAdapterAnimacion(getActivity(),lstBookAnimacion);
            myAdapterAventura = new MyAdapterAventura(getActivity(),lstBookAventura);
            myAdapterBelico = new MyAdapterBelico(getActivity(),lstBookBelico);
            myAdapterCienciaFiccion = new MyAdapterCienciaFiccion(getActivity(),lstBookCienciaFiccion);
            myAdapterComedia= new MyAdapterComedia(getActivity(),lstBookComedia);
            myAdapterCristianas = new MyAdapterCristianas(getActivity(),lstBookCristianas);
            myAdapterDeporte= new MyAdapterDeporte(getActivity(),lstBookDeporte);
            myAdapterDrama= new MyAdapterDrama(getActivity(),lstBookDrama);
            myAdapterFamilia= new MyAdapterFamilia(getActivity(),lstBookFamilia);
            myAdapterFantasia= new MyAdapterFantasia(getActivity(),lstBookFantasia);
            myAdapterHorror= new MyAdapterHorror(getActivity(),lstBookHorror);
            myAdapterInfantil= new MyAdapterInfantil(getActivity(),lstBookInfantil);
            myAdapterIntriga= new MyAdapterIntriga(getActivity(),lstBookIntriga);
            myAdapterMisterio= new MyAdapterMisterio(getActivity(),lstBookMisterio);
            myAdapterRomance= new MyAdapterRomance(getActivity(),lstBookRomance);
            myAdapterSuspenso= new MyAdapterSuspenso(getActivity(),lstBookSuspenso);
            myAdapterTerror= new MyAdapterTerror(getActivity(),lstBookTerror);
            myAdapterThriller= new MyAdapterThriller(getActivity(),lstBookThriller);

            // Any exception from the setAdapter calls is swallowed without logging. Rows after the
            // one that failed keep their previous adapter or have none.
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
                suspenso.setAdapter(myAdapterSuspenso);
                terror.setAdapter(myAdapterTerror);
                thriller.setAdapter(myAdapterThriller);

            } catch (Exception e){ }

            // i holds the number of entries read in doInBackground
            if(i<=1) {
                // An array with 0 or 1 entries is treated as a failed connection. For example, a
                // response of length 1 leaves i at 1, so the dialog appears, while a response of
                // length 2 does not trigger it.
                Conection();
            }
            // The loader is hidden and the rows shown regardless of whether the dialog opened, so
            // the user sees the rows behind the dialog.
            loader.setVisibility(View.GONE);
            recicler.setVisibility(View.VISIBLE);
        }

        /**
         * Runs on a worker thread. Everything it produces is left in the static i, which AsyncTask
         * makes visible to onPostExecute once this method returns.
         */
        @Override
        protected Void doInBackground(Void... voids) {

            // StrictMode thread policies are per thread, so this relaxes only the worker thread
            // that runs this task.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            String uri = Constans.UrlServeSeries;
            // Funciones.getJSONFromUrlBlogger performs the blocking fetch for
            // Constans.UrlServeSeries. The loop below calls length() directly on its result.
            JSONArray json = Funciones.getJSONFromUrlBlogger(uri);

            // The loop writes to the static field i rather than a local variable, so when it ends
            // i equals json.length(). An entry that fails to parse still counts: for example, 5
            // entries with one missing "rating" still leave i at 5.
            for (i=0;i<json.length();i++){

                JSONObject jsonObject = null;
                try {
                    jsonObject = json.getJSONObject(i);

                    int ids = jsonObject.getInt("id");
                    String img = jsonObject.getString("imagen");
                    String imgp = jsonObject.getString("imagenPortada");
                    String title = jsonObject.getString("title");
                    String sinopsis = jsonObject.getString("sinopsis");
                    String htt = jsonObject.getString("urlLatino");
                    String urlCastellano = jsonObject.getString("urlCastellano");
                    String urlEnglish = jsonObject.getString("urlEnglish");
                    String urlTemporadas = jsonObject.getString("urlCapitulos");
                    String etiqueta = jsonObject.getString("etiqueta");
                    int cantidadTemporada = jsonObject.getInt("cantidadTemporada");
                    String categoria = jsonObject.getString("categoria");
                    String calidad = jsonObject.getString("calidad");
                    String trailer = jsonObject.getString("trailer");
                    double rating = jsonObject.getDouble("rating");
                    String year = jsonObject.getString("year");
                    String duracion = jsonObject.getString("duracion");

                } catch (JSONException e) {
                    // The failed entry's stack trace is printed and the loop moves on, so one
                    // malformed entry does not stop the rest from being read.
                    e.printStackTrace();
                }

            }
            // AsyncTask<Void,Void,Void> has to return something, so it returns null. onPostExecute
            // ignores its argument and reads i instead.
            return null;

        }
    }

    /**
     * Treats any device whose TelephonyManager reports PHONE_TYPE_NONE as a tablet. A phone-sized
     * device without a radio also counts, and a tablet with cellular does not.
     */
    public boolean isTabletDevice() {
        TelephonyManager manager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // Only the telephony radio type decides the result; screen size and density are not
        // consulted.
        if (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            return true;
        } else {
            return false;
        }
    }
    public static void AllConnntenido() {
    }
}
