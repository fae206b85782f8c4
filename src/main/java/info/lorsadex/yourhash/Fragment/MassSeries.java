/*
 * Shows a grid of series entries for the category held in MasSeries.Categoria. onCreateView
 * inflates the shared layout, empties several static Constans strings, points the back button at
 * the host activity's Cerrar, and launches Content. Content fetches a JSON array from
 * Constans.URLPlay1 on a worker thread and keeps entries whose type mentions both the category and
 * "Series". When it finishes, lstBook goes into a MyAdapterBuscar displayed as a grid. Content2
 * and getGeneral append unfiltered entries from other URLs to the same list, and neither is
 * started from within this class.
 */
package info.lorsadex.yourhash.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import info.lorsadex.yourhash.AdapterFrament.MyAdapterBuscar;
import info.lorsadex.yourhash.Array.SubItem;
import info.lorsadex.yourhash.Constans;
import info.lorsadex.yourhash.Funciones;
import info.lorsadex.yourhash.Mas;
import info.lorsadex.yourhash.MasSeries;
import info.lorsadex.yourhash.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MassSeries  extends Fragment {
    ImageButton back ,ButtonPlay, ButtonShare, ButtonDown,buttonBuscar;
    TextView title;
    SubItem lista;
    public FrameLayout buscar;
    FrameLayout contenedor;
    public EditText et_search;
    /**
     * Recreated empty in onCreateView. It is written from a background thread during loading and
     * read by the adapter on the main thread once onPostExecute runs.
     */
    public ArrayList<SubItem> lstBook = new ArrayList<>();
    public static int e;
    /**
     * Static, so the loop counter is shared by all instances of this fragment and by both
     * AsyncTask loops.
     */
    public static int i;
    static String TextBusqueda;

    Context mContext;
    public RecyclerView recyclerview_co;
    View view;
    private static final int LOADING_DURATION = 3000;
    /**
     * Static and overwritten by every onPostExecute and getGeneral response, so it refers to
     * whichever adapter was built last by any instance.
     */
    public static    MyAdapterBuscar myAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false since the fragment manager attaches the returned view to the
        // container.
        view = inflater.inflate(R.layout.fragmen_mas, container, false);

        back = view.findViewById(R.id.back);
        title = view.findViewById(R.id.title);
        // Each view creation empties these shared static Constans fields, so values set by an
        // earlier screen read as empty here.
        Constans.Stream="";
        Constans.Stream1="";
        Constans.TitleSeries="";
        Constans.URLPlay="";
        Constans.TitleSeries="";
        Constans.URLPlay="";
        mContext= getActivity();
        contenedor = view.findViewById(R.id.contenedor);
        // Starting from a fresh list keeps entries of an earlier view out of this grid.
        lstBook = new ArrayList<>();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MasSeries)getActivity()).Cerrar();
            }
        });
        title.setText(MasSeries.Categoria);
        // The grid shows nothing until Content completes; execute is called on the main thread,
        // which AsyncTask requires.
        new Content().execute();
        return view;
    }



    /**
     * Reads and filters entries on a worker thread, then attaches the grid on the main thread
     * after loading.
     */
    public class Content extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Turns off StrictMode checks for the worker thread so the network read below can run
            // on it.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            JSONArray jsonFromUrl = Funciones.getJSONFromUrlBlogger(Constans.URLPlay1);
            for (i = 0; i < jsonFromUrl.length(); i++) {

                JSONObject jsonObject;
                try {
                    // All keys read below are required. A missing or mistyped value raises
                    // JSONException, and the catch then drops just that element before the loop
                    // moves on.
                    jsonObject = jsonFromUrl.getJSONObject(i);
                    int aid = jsonObject.getInt("id");
                    String aimage = jsonObject.getString("image");
                    String aimagenPortada = jsonObject.getString("imagenPortada");
                    String atitle = jsonObject.getString("title");
                    String adescription = jsonObject.getString("description");
                    String aurlServer = jsonObject.getString("urlServer");
                    String aurlCapitulos = jsonObject.getString("urlCapitulos");
                    int acantidadTemporada = jsonObject.getInt("cantidadTemporada");
                    String atype = jsonObject.getString("type");
                    String alistaCategorias = jsonObject.getString("listaCategorias");
                    lista = new SubItem( aid, aimage, aimagenPortada, atitle, adescription, aurlServer, aurlCapitulos, acantidadTemporada, atype,alistaCategorias);
                    // Both tests are plain substring checks. With Categoria "Drama", a type of
                    // "Series Drama" passes, while "Peliculas Drama" fails for lacking "Series".
                    if(atype.contains(MasSeries.Categoria) && atype.contains("Series")){
                        lstBook.add(lista);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (!isAdded()) return; // the user has left the screen
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            // The local variable hides the field of the same name, which stays unassigned.
            RecyclerView recyclerview_co = view.findViewById(R.id.recyclerview_co);
            // The grid manager set a few steps later replaces this horizontal one.
            recyclerview_co.setLayoutManager(manager);
            RecyclerView li_recycler = new RecyclerView(mContext);
            myAdapter = new MyAdapterBuscar(getActivity(), lstBook);
            // The column count is read from a resource, so a value of 2 lays the entries out two
            // per row. The isAdded check above keeps getResources from running on a detached
            // fragment.
            int numberOfColumn = getResources().getInteger(R.integer.gallery_columns);
            recyclerview_co.setLayoutManager(new GridLayoutManager(mContext, numberOfColumn));
            recyclerview_co.setAdapter(myAdapter);
        }
    }
    /**
     * Appends every entry from Constans.ImgPortadaShare to lstBook with no category filter, after
     * whatever the list already holds.
     */
    public class Content2 extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            JSONArray jsonFromUrl = Funciones.getJSONFromUrlBlogger(Constans.ImgPortadaShare);
            for (i = 0; i < jsonFromUrl.length(); i++) {

                JSONObject jsonObject;
                try {
                    jsonObject = jsonFromUrl.getJSONObject(i);
                    int aid = jsonObject.getInt("id");
                    String aimage = jsonObject.getString("image");
                    String aimagenPortada = jsonObject.getString("imagenPortada");
                    String atitle = jsonObject.getString("title");
                    String adescription = jsonObject.getString("description");
                    String aurlServer = jsonObject.getString("urlServer");
                    String aurlCapitulos = jsonObject.getString("urlCapitulos");
                    int acantidadTemporada = jsonObject.getInt("cantidadTemporada");
                    String atype = jsonObject.getString("type");
                    String alistaCategorias = jsonObject.getString("listaCategorias");
                    lista = new SubItem( aid, aimage, aimagenPortada, atitle, adescription, aurlServer, aurlCapitulos, acantidadTemporada, atype,alistaCategorias);
                    // Every parsed entry is added here, whatever its type.
                    lstBook.add(lista);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Unlike Content, this onPostExecute does not check isAdded before using the view and
            // resources.
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            RecyclerView recyclerview_co = view.findViewById(R.id.recyclerview_co);
            recyclerview_co.setLayoutManager(manager);
            RecyclerView li_recycler = new RecyclerView(mContext);
            myAdapter = new MyAdapterBuscar(getActivity(), lstBook);
            // Any exception while reading the column count is ignored, and the horizontal linear
            // manager set above is kept.
            try {
                int numberOfColumn = getResources().getInteger(R.integer.gallery_columns);
                recyclerview_co.setLayoutManager(new GridLayoutManager(mContext, numberOfColumn));
            }catch(Exception e){}
            recyclerview_co.setAdapter(myAdapter);
        }
    }

    /**
     * Sends a Volley request for a JSON array at Constans.UrlServe and appends each entry to
     * lstBook unfiltered. The response and error callbacks arrive on the main thread after this
     * method returns.
     */
    public void getGeneral() {
        final ProgressDialog pgDlg = new ProgressDialog(getActivity());
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JsonArrayRequest request = new JsonArrayRequest(Constans.UrlServe, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray array) {
                // The grid setup runs inside the loop, once per element, each time with a new
                // adapter over the entries parsed so far. For 5 elements the grid is rebuilt 5
                // times, and the last adapter stays attached.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = array.getJSONObject(i);
                        int aid = jsonObject.getInt("id");
                        String aimage = jsonObject.getString("image");
                        String aimagenPortada = jsonObject.getString("imagenPortada");
                        String atitle = jsonObject.getString("title");
                        String adescription = jsonObject.getString("description");
                        String aurlServer = jsonObject.getString("urlServer");
                        String aurlCapitulos = jsonObject.getString("urlCapitulos");
                        int acantidadTemporada = jsonObject.getInt("cantidadTemporada");
                        String atype = jsonObject.getString("type");
                        String alistaCategorias = jsonObject.getString("listaCategorias");
                        lista = new SubItem( aid, aimage, aimagenPortada, atitle, adescription, aurlServer, aurlCapitulos, acantidadTemporada, atype,alistaCategorias);
                        lstBook.add(lista);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    RecyclerView recyclerview_co = view.findViewById(R.id.recyclerview_co);
                    recyclerview_co.setLayoutManager(manager);
                    RecyclerView li_recycler = new RecyclerView(mContext);
                    myAdapter = new MyAdapterBuscar(getActivity(), lstBook);
                    int numberOfColumn = getResources().getInteger(R.integer.gallery_columns);
                    recyclerview_co.setLayoutManager(new GridLayoutManager(mContext, numberOfColumn));
                    recyclerview_co.setAdapter(myAdapter);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only logs the error; lstBook is left unchanged.
                Log.e("Volley", error.toString());
                pgDlg.dismiss();
            }
        });

        // A new request queue is created on every call; the request runs asynchronously after it
        // is enqueued here.
        Volley.newRequestQueue(getActivity()).add(request);
    }

}
