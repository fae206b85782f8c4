/*
 * Shows a grid of movie entries for the category held in MasPeli.Categoria. onCreateView inflates
 * the layout, clears several shared Constans strings, wires the back button to the host activity's
 * Cerrar, and starts Content. Content downloads a JSON array from Constans.URLPlay1 on a
 * background thread and turns each element into a SubItem. It keeps only those whose type mentions
 * both the category and "Peliculas", then its onPostExecute hands lstBook to a MyAdapterBuscar
 * shown as a grid. Content2 and getGeneral fill the same lstBook from other URLs without
 * filtering, and neither is started from within this class.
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
import info.lorsadex.yourhash.MasPeli;
import info.lorsadex.yourhash.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MassPelis  extends Fragment {
    ImageButton back ,ButtonPlay, ButtonShare, ButtonDown,buttonBuscar;
    TextView title;
    SubItem lista;
    public FrameLayout buscar;
    FrameLayout contenedor;
    public EditText et_search;
    /**
     * Replaced by a fresh empty list in onCreateView. The loaders append to it from a worker
     * thread, and the adapter reads it on the main thread only after onPostExecute.
     */
    public ArrayList<SubItem> lstBook = new ArrayList<>();
    public static int e;
    /**
     * Static, so every instance of this fragment and both AsyncTask loops share the same loop
     * counter.
     */
    public static int i;
    static String TextBusqueda;

    Context mContext;
    public RecyclerView recyclerview_co;
    View view;
    private static final int LOADING_DURATION = 3000;
    /**
     * Static and replaced by each onPostExecute and by every getGeneral response, so it holds the
     * adapter built most recently by any instance.
     */
    public static    MyAdapterBuscar myAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragmen_mas, container, false);

        back = view.findViewById(R.id.back);
        title = view.findViewById(R.id.title);
        // Empties shared static Constans fields each time the view is created, so values written
        // by an earlier screen read as empty while this one is shown.
        Constans.Stream="";
        Constans.Stream1="";
        Constans.TitleSeries="";
        Constans.URLPlay="";
        Constans.TitleSeries="";
        Constans.URLPlay="";
        mContext= getActivity();
        contenedor = view.findViewById(R.id.contenedor);
        // A new list per view creation keeps entries from an earlier view out of the new grid.
        lstBook = new ArrayList<>();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MasPeli)getActivity()).Cerrar();
            }
        });
        title.setText(MasPeli.Categoria);
        // The grid stays empty until Content finishes; execute is called here on the main thread,
        // as AsyncTask requires.
        new Content().execute();
        return view;
    }



    /**
     * Loads and filters entries off the main thread, then builds the grid on the main thread once
     * loading ends.
     */
    public class Content extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Lifts StrictMode checks for the worker thread running this task before the network
            // read below.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            JSONArray jsonFromUrl = Funciones.getJSONFromUrlBlogger(Constans.URLPlay1);
            for (i = 0; i < jsonFromUrl.length(); i++) {

                JSONObject jsonObject;
                try {
                    // Every key read below must be present. A missing or wrongly typed value
                    // throws JSONException, and the catch skips only that element while the loop
                    // continues with the next one.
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
                    // Both checks are substring matches on the type text. With Categoria "Accion",
                    // a type of "Peliculas Accion" is kept, while "Series Accion" is dropped
                    // because it lacks "Peliculas".
                    if(atype.contains(MasPeli.Categoria) && atype.contains("Peliculas")){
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
            // Looks up the list through a local variable, so the field of the same name is not
            // assigned here.
            RecyclerView recyclerview_co = view.findViewById(R.id.recyclerview_co);
            // This horizontal manager is replaced by the grid set below, so the grid decides the
            // final layout.
            recyclerview_co.setLayoutManager(manager);
            RecyclerView li_recycler = new RecyclerView(mContext);
            // The adapter receives lstBook itself, which at this point holds only the filtered
            // entries.
            myAdapter = new MyAdapterBuscar(getActivity(), lstBook);
            // The column count comes from a resource; a value of 3 puts three entries on each row.
            // getResources needs an attached fragment, which the isAdded check above guarantees.
            int numberOfColumn = getResources().getInteger(R.integer.gallery_columns);
            recyclerview_co.setLayoutManager(new GridLayoutManager(mContext, numberOfColumn));
            recyclerview_co.setAdapter(myAdapter);
        }
    }
    /**
     * Loads every entry from Constans.ImgPortadaShare into lstBook with no category filter. The
     * entries are appended after anything already in the list.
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
                    // Unlike Content, each parsed entry is added regardless of its type.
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
            // This onPostExecute has no isAdded check before touching the view and resources.
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            RecyclerView recyclerview_co = view.findViewById(R.id.recyclerview_co);
            recyclerview_co.setLayoutManager(manager);
            RecyclerView li_recycler = new RecyclerView(mContext);
            myAdapter = new MyAdapterBuscar(getActivity(), lstBook);
            // If reading the column count fails, the exception is swallowed and the horizontal
            // linear manager set just above stays in place.
            try {
                int numberOfColumn = getResources().getInteger(R.integer.gallery_columns);
                recyclerview_co.setLayoutManager(new GridLayoutManager(mContext, numberOfColumn));
            }catch(Exception e){}
            recyclerview_co.setAdapter(myAdapter);
        }
    }

    /**
     * Requests a JSON array from Constans.UrlServe through Volley and appends every entry to
     * lstBook without filtering. Volley delivers the response and error callbacks on the main
     * thread, after this method has returned.
     */
    public void getGeneral() {
        final ProgressDialog pgDlg = new ProgressDialog(getActivity());
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JsonArrayRequest request = new JsonArrayRequest(Constans.UrlServe, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray array) {
                // The grid setup sits inside the loop, so it runs once per element and rebuilds
                // the adapter with the entries gathered so far. An array of 4 elements builds 4
                // adapters, and only the last one stays attached.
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
                // On failure the error is logged and nothing is added to lstBook.
                Log.e("Volley", error.toString());
                pgDlg.dismiss();
            }
        });

        // Builds a new request queue for each call and enqueues the request; the method itself
        // returns at once.
        Volley.newRequestQueue(getActivity()).add(request);
    }

}
