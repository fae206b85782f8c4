/*
 * Shows a grid of catalogue items on a screen hosted by MasNoCopy, titled with the app name and
 * with its back button hidden. onCreateView blanks shared Constans playback fields, resets lstBook
 * and starts Content. Content shows a progress dialog, then fetches and parses a JSON array from a
 * fixed address on a worker thread. Back on the main thread, it binds a MyAdapterNoCopy over the
 * parsed SubItems and dismisses the dialog. The static myAdapter and loop counter i are shared by
 * every instance of this class.
 */
package info.lorsadex.yourhash.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.lorsadex.yourhash.AdapterFrament.MyAdapterNoCopy;
import info.lorsadex.yourhash.Array.SubItem;
import info.lorsadex.yourhash.Constans;
import info.lorsadex.yourhash.Funciones;
import info.lorsadex.yourhash.MasNoCopy;
import info.lorsadex.yourhash.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MassNoCopy extends Fragment {



    ImageButton back, ButtonShare, ButtonPlay, ButtonDown, buttonBuscar;

    TextView title;
    /**
     * Created in Content.onPreExecute and dismissed in onPostExecute, so it exists only from the
     * start of a load onward.
     */
    ProgressDialog progressDialog;
    View view;

    static String TextBusqueda;

    public FrameLayout buscar;

    /**
     * Reset in onCreateView; the task appends to it, and the adapter is built over it afterwards.
     */
    public ArrayList<SubItem> lstBook = new ArrayList<>();
    public RecyclerView recyclerview_co;
    public EditText et_search;
    /**
     * Static, so all instances share one adapter, replaced on each bind.
     */
    public static MyAdapterNoCopy myAdapter;

    SubItem lista;

    Context mContext;

    public static String Categoria = "Estreno" ;
    /**
     * Static counter stepped by the parse loop in Content.
     */
    public static int  i,e;
    private static final int LOADING_DURATION = 3000;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragmen_mas,container,false);

        back = view.findViewById(R.id.back);
        title = view.findViewById(R.id.title);

        // Hidden, so the click listener below only runs if the button is made visible again; if it
        // runs, the host must be a MasNoCopy for the cast to succeed.
        back.setVisibility(View.GONE);
        // Blanks the shared playback fields each time the view is built.
        Constans.Stream = ""; Constans.Stream1 ="";
        Constans.TitleSeries = ""; Constans.URLPlay = "";

        Constans.TitleSeries = "";
        Constans.URLPlay = "";


        mContext = getActivity();


        contenedor = view.findViewById(R.id.contenedor);

        lstBook = new ArrayList<>();


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((MasNoCopy)    getActivity()).Cerrar();

            }
        });

        // Unlike Mass, the title is the fixed app name, not a category.
        title.setText(R.string.app_name);


        // The grid stays empty until Content.onPostExecute binds the adapter.
        new Content().execute();

        return view;
    }






    public class Content extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // onPreExecute runs on the main thread before doInBackground, so the dialog is up for
            // the whole fetch.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Loading...");
            progressDialog.show();

        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (!isAdded()) return; // the user has left the screen
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

            RecyclerView myrv = view.findViewById(R.id.recyclerview_co);
            myrv.setLayoutManager(layoutManager);
            // getActivity() supplies the contexts here and is non-null because the isAdded() check
            // passed.
            RecyclerView novaRecyclerView = new RecyclerView(getActivity());
            myAdapter = new MyAdapterNoCopy(getActivity(), lstBook);
            int gallery_columns = getResources().getInteger(R.integer.gallery_columns);
            myrv.setLayoutManager(new GridLayoutManager(getActivity(), gallery_columns));

            myrv.setAdapter(myAdapter);

            // Dismissed only after the adapter is attached.
            progressDialog.dismiss();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // The relaxed policy applies to this worker thread only.
            StrictMode.ThreadPolicy policy =
                    new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            // A fixed source address; unlike Mass, nothing in Constans changes it.
            String url = "https://feed-host.example/2021/06/no-autor-4.html";

            JSONArray jsonArray = Funciones.getJSONFromUrlBlogger(url);

            // Elements that fail to parse are skipped by the catch, and the rest are kept in
            // order.
            for (i = 0; i < jsonArray.length(); i++) {

                try {

                    JSONObject songJson = jsonArray.getJSONObject(i);

                    int id = songJson.getInt("id"); String image = songJson.getString("image");
                    String imagenPortada = songJson.getString("imagenPortada"); String title = songJson.getString("title");
                    String description = songJson.getString("description");
                    String urlServer = songJson.getString("urlServer"); String urlCapitulos = songJson.getString("urlCapitulos");
                    int cantidadTemporada = songJson.getInt("cantidadTemporada"); String type = songJson.getString("type");
                    String listaCategorias = songJson.getString("listaCategorias");

                    lista = new SubItem(id,image,imagenPortada,title,
                            description,urlServer,urlCapitulos,cantidadTemporada,type,listaCategorias);

                    lstBook.add(lista);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            return null;
        }
    }






    /**
     * Set in onCreateView from the layout's contenedor view.
     */
    FrameLayout contenedor;




}
