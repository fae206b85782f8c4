/*
 * Shows a screen of TV content that loads two JSON feeds one after another and gates it behind a
 * one-time confirmation dialog. onCreateView clears shared Constans fields and starts Content2.
 * Content2 fills lstBookDeporte with channel entries for the horizontal "deporte" list and, when
 * done, starts Content. Content fills lstBook from a second feed into the "estrenos" grid, then
 * hides the loader and reveals the lists. The confirmation answer is kept in the "mayor"
 * preferences, so the dialog reappears on every view creation until Yes is pressed.
 */
package info.lorsadex.yourhash.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.lorsadex.yourhash.AdapterFrament.MyAdapterBuscar;
import info.lorsadex.yourhash.AdapterFrament.MyAdapterTvAdult;
import info.lorsadex.yourhash.AdapterTv.TvAdapterDeporte;
import info.lorsadex.yourhash.Array.Array;
import info.lorsadex.yourhash.Array.ArrayId;
import info.lorsadex.yourhash.Array.ArrayTv;
import info.lorsadex.yourhash.Constans;
import info.lorsadex.yourhash.Funciones;
import info.lorsadex.yourhash.R;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllTvShows extends Fragment {

    private static final int LOADING_DURATION = 4000; // mSegundos
    public RecyclerView accion, deporte, estrenos;
    public static FrameLayout
            loader;
    LinearLayout recicler;
    FrameLayout mayores;
    public static MyAdapterBuscar myAdapter;
    public static MyAdapterTvAdult myAdapterTvAdult;
    public static TvAdapterDeporte tvAdapterDeporte;
    TextView text1,text2;
    public ArrayList<ArrayId> lstBook = new ArrayList<>();
    public ArrayList<ArrayId> lstBookAccion = new ArrayList<>();
    public ArrayList<ArrayTv> lstBookDeporte = new ArrayList<>();
    public ArrayList<ArrayTv> lstBookDeportes = new ArrayList<>();
    Array listas;
    ArrayId lista;
    private RecyclerView rv;
    public static int i;
    View view;
    ProgressDialog progressDialog;
    private int page;
    boolean isScrolling = false;
    int currentItems = 9, totalItems, scrollOutItems;
    ByteBuffer channel1buf = ByteBuffer.allocate(1024);
    ByteBuffer channel2buf = ByteBuffer.allocate(1024);
    ImageButton imageAccion, imageMisterio, imageFantasia, imageSuspenso, imageTerror, imageComedia,
            imageAventura, imageEstreno, imageCristianas, imageFamilia,
            imageRomance, imageInfantiles, imageDeporte, imageHorror, imageAnimacion, imageIntriga, imageThriller,
            imageDrama,imageCienciaF,imageBelico ;
    TextView nnumero;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.all_categorias_animes,container,false);

        // Defaults to false, so on a fresh install the dialog below is shown and the "mayores"
        // overlay covers the content.
        SharedPreferences preferencess = getActivity().getSharedPreferences("mayor", Context.MODE_PRIVATE);
        Boolean mayor = preferencess.getBoolean("Mymayor", false);
        //constants
        Constans.Opcion1 = "";
        Constans.Opcion2 = "";
        Constans.Opcion3 = "";
        Constans.Opcion4 = "";
        Constans.Opcion5 = "";
        Constans.Subtitulado = "";
        Constans.urlCapitulos = "";
        Constans.cantidadTemporada = 0;
        Constans.TitleSeries = "";
        Constans.URLPlay = "";
        Constans.calidad360p = "";
        Constans.calidad480p = "";
        Constans.calidad720p = "";
        Constans.calidad1080p = "";
        recicler = view.findViewById(R.id.recicler);
        loader = view.findViewById(R.id.loader);
        mayores = view.findViewById(R.id.mayores);
        text1 = view.findViewById(R.id.text1);
        text2 = view.findViewById(R.id.text2);

        lstBook = new ArrayList<>();
        rv = view.findViewById(R.id.rv);

        // Starts the load chain: Content2 runs first and starts Content from its onPostExecute, so
        // both feeds load while the dialog is open.
        new Content2().execute();
        if (!mayor){
            ConnfirmarMayor();
            mayores.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Either orientation restarts the whole chain, and each task's onPreExecute swaps in a fresh
     * list before refilling it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            new Content2().execute();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            new Content2().execute();
        }
    }
    /**
     * Builds the dialog from dialogo_adul with its own Yes and No buttons instead of the builder's
     * buttons; each button handler cancels the dialog itself.
     */
    public void ConnfirmarMayor() {
        androidx.appcompat.app.AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.dialogo_adul, null);

        Button buttonSi = view.findViewById(R.id.si);
        Button buttonNo = view.findViewById(R.id.no);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.show();
        buttonSi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences preference = getActivity().getSharedPreferences("mayor", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preference.edit();
                editor.putBoolean("Mymayor", true);
                // commit writes synchronously, so the true flag is stored before the overlay is
                // hidden and later onCreateView calls skip the dialog.
                editor.commit();
                mayores.setVisibility(View.GONE);
                dialog.cancel();
            }
        });

        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No replaces this fragment in main_content with AllCategorias; since the
                // transaction is on the back stack, going back recreates this view, and because
                // the flag is still false, the dialog shows again.
                AllCategorias someFragment = new AllCategorias();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.main_content, someFragment, "AllCategorias");
                transaction.addToBackStack(null);  // if written, this transaction will be added to backstack
                transaction.commit();
                dialog.cancel();
            }
        });
    }


    /**
     * Second stage of the chain; loads full series records into lstBook and is the only task that
     * hides the loader.
     */
    public class Content extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A reload (e.g. on rotation) fills a new list, so entries are not added twice.
            lstBook = new ArrayList<>();

        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The fragment may have been detached while the download ran; without this return,
            // getActivity and getResources below would have no host to use.
            if (!isAdded()) {
                return;
            }
            LinearLayoutManager HorizontalLayout  = new LinearLayoutManager(AllTvShows.this.getActivity(),LinearLayoutManager.HORIZONTAL, false);
            RecyclerView estrenos = view.findViewById(R.id.estrenos);
            // This horizontal manager is replaced two lines later by the grid manager, so only the
            // grid takes effect.
            estrenos.setLayoutManager(HorizontalLayout);
            new RecyclerView(getActivity());
            // The column count comes from the gallery_columns resource, which can vary by
            // configuration; with 3 columns, 10 items lay out as rows of 3, 3, 3 and 1.
            int mNoOfColumns = getResources().getInteger(R.integer.gallery_columns);
            estrenos.setLayoutManager(
                    new GridLayoutManager(getActivity(), mNoOfColumns)
            );
            myAdapterTvAdult = new MyAdapterTvAdult(getActivity(), lstBook);
            estrenos.setAdapter(myAdapterTvAdult);
            loader.setVisibility(View.GONE);

            recicler.setVisibility(View.VISIBLE);
            // deporte was assigned in Content2.onPostExecute, which always runs before this task
            // starts, so it is set by this point.
            deporte.setVisibility(View.VISIBLE);
            text1.setVisibility(View.VISIBLE);
            text2.setVisibility(View.VISIBLE);
        }
        @Override
        protected Void doInBackground(Void... voids) {

            // Lifts all StrictMode checks for the worker thread running this download.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            JSONArray data = Funciones.getJSONFromUrlBlogger(Constans.UrlServeMore);
            // Uses the static field i as the loop counter, so its value is shared across instances
            // of this fragment.
            for (i = 0; i < data.length(); i++) {
                try {
                    JSONObject c = data.getJSONObject(i);
                    int id = c.getInt("id");
                    String imagen = c.getString("imagen");
                    String imagenPortada = c.getString("imagenPortada");
                    String title = c.getString("title");
                    String sinopsis = c.getString("sinopsis");
                    String urlLatino = c.getString("urlLatino");
                    String urlCastellano = c.getString("urlCastellano");
                    String urlEnglish = c.getString("urlEnglish");
                    String urlCapitulos = c.getString("urlCapitulos");
                    String etiqueta = c.getString("etiqueta");
                    int cantidadTemporada = c.getInt("cantidadTemporada");
                    String categoria = c.getString("categoria");
                    String calidad = c.getString("calidad");
                    String trailer = c.getString("trailer");
                    double rating = c.getDouble("rating");
                    String year = c.getString("year");
                    String duracion = c.getString("duracion");
                    // The feed's rating is read as a double and narrowed to float for ArrayId.
                    lista = new ArrayId(id, imagen, imagenPortada, title, sinopsis, urlLatino, urlCastellano, urlEnglish, urlCapitulos, etiqueta, cantidadTemporada, categoria, calidad, trailer, year, duracion,(float)rating);
                    lstBook.add(lista);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }
    /**
     * Asks PackageManager for the package's info; a NameNotFoundException is the only case that
     * yields false.
     */
    private boolean estaInstaladaAplicacion(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * First stage of the chain; loads channel entries (image, categoria, title, url) into
     * lstBookDeporte and then starts Content.
     */
    public class Content2 extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            lstBookDeporte = new ArrayList<>();
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The constructor sets reverseLayout to true, but setReverseLayout(false) right after
            // overrides it, so items run from the first at the start edge.
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
            manager.setReverseLayout(false);
            manager.setStackFromEnd(false);

            // Stores the list in the field so Content.onPostExecute can later make it visible.
            deporte = AllTvShows.this.view.findViewById(R.id.deporte);
            deporte.setLayoutManager(manager);
            tvAdapterDeporte = new TvAdapterDeporte(AllTvShows.this.getActivity(), lstBookDeporte);
            // Any exception from attaching the adapter is swallowed, and the chain still goes on
            // to start Content.
            try {
                deporte.setAdapter(tvAdapterDeporte);
            }catch (Exception e){

            }
            // Starting Content here, rather than alongside this task, keeps the two loads in order
            // and guarantees deporte is bound before Content reveals it.
            new Content().execute();
        }
        @Override
        protected Void doInBackground(Void... voids) {

            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            try {
                JSONArray data2 = Funciones.getJSONFromUrlBlogger(Constans.UrlServeCanalesAdult);
                // This local i shadows the static field, so this loop does not disturb the counter
                // Content uses.
                for (int i = 0; i < data2.length(); i++) {
                    JSONObject c = data2.getJSONObject(i);
                    String imagen = c.getString("image");
                    String categoria = c.getString("categoria");
                    String title = c.getString("title");
                    String url = c.getString("url");
                    ArrayTv listas = new ArrayTv(imagen, categoria, title, url);
                    lstBookDeporte.add(listas);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }
    }

}
