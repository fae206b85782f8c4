/*
 * Shows a grid of catalogue items for the category picked in the Mas activity. onCreateView
 * inflates the layout, blanks several shared Constans playback fields and starts Content. Content
 * fetches a JSON array from Constans.URLPlay1 on a worker thread and turns each object into a
 * SubItem appended to lstBook. Then, on the main thread, it attaches a MyAdapterBuscar over that
 * list to the grid. Content2 and getGeneral follow the same parse-and-bind path for other sources:
 * Constans.ImgPortadaShare, and a Volley request to Constans.UrlServe. The adapter and the loop
 * counter i are static, so every instance of this fragment shares them and the last bind wins.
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

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import info.lorsadex.yourhash.AdapterFrament.MyAdapterBuscar;
import info.lorsadex.yourhash.Array.SubItem;
import info.lorsadex.yourhash.Constans;
import info.lorsadex.yourhash.Funciones;
import info.lorsadex.yourhash.Mas;
import info.lorsadex.yourhash.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mass extends Fragment {



    /**
     * Only back is looked up and wired in this class; the other buttons are declared but never
     * assigned here.
     */
    ImageButton back, ButtonShare, ButtonPlay, ButtonDown, buttonBuscar;

    TextView title;

    View view;

    static String TextBusqueda;

    public FrameLayout buscar;

    /**
     * onCreateView replaces this with a fresh list, so a new view starts empty, but the loads only
     * append, so running Content and then Content2 on one view leaves both result sets in the same
     * grid.
     */
    public ArrayList<SubItem> lstBook = new ArrayList<>();
    public RecyclerView recyclerview_co;
    public EditText et_search;
    /**
     * Static, so one adapter is shared by every Mass instance; each bind step replaces it with a
     * new adapter over lstBook.
     */
    public static MyAdapterBuscar myAdapter;

    /**
     * Holds the most recently parsed item; each parse loop overwrites it just before adding it to
     * lstBook.
     */
    SubItem lista;

    Context mContext;

    public static String Categoria = "Estreno" ;
    /**
     * Static counter driven by the Content and Content2 loops, so those loops depend on not
     * running at the same time, since they would step the same index.
     */
    public static int  i,e;
    private static final int LOADING_DURATION = 3000;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated layout must contain back, title, contenedor and recyclerview_co, since the
        // lookups here and in the tasks rely on those ids.
        view = inflater.inflate(R.layout.fragmen_mas,container,false);

        back = view.findViewById(R.id.back);
        title = view.findViewById(R.id.title);

        // Blanks the shared playback fields each time the view is built, so values left by an
        // earlier screen do not carry into this one.
        Constans.Stream = ""; Constans.Stream1 ="";
        Constans.TitleSeries = ""; Constans.URLPlay = "";

        Constans.TitleSeries = "";
        Constans.URLPlay = "";


        // Stored so the task callbacks have a context for the grid layout manager.
        mContext = getActivity();


        contenedor = view.findViewById(R.id.contenedor);

        lstBook = new ArrayList<>();


        // The click casts getActivity() to Mas, so this fragment must be hosted by a Mas activity.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((Mas)    getActivity()).Cerrar();

            }
        });

        title.setText(Mas.Categoria);


        // The grid stays empty until Content.onPostExecute binds the adapter.
        new Content().execute();

        return view;
    }






    /**
     * Loads the list from Constans.UrlServe with Volley; Volley delivers onResponse on the main
     * thread, so the grid can be bound directly inside it.
     */
    public void getGeneral() {

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());

        // Lifts StrictMode limits on the calling thread, so network or disk work on it is not
        // flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Constans.UrlServe, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                for (int i = 0; i < response.length(); i++) {

                    try {

                        // A missing key or a wrong type throws JSONException, and the catch skips
                        // only that element, so an array of 5 with one bad entry yields 4 items.
                        JSONObject songJson = response.getJSONObject(i);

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
                    // The binding sits inside the loop, so the grid is rebound after every
                    // element: with 3 elements the adapter is rebuilt 3 times, the last over all 3
                    // items. An empty array attaches no adapter at all.
                    LinearLayoutManager layoutManager
                            = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

                    RecyclerView myrv = view.findViewById(R.id.recyclerview_co);
                    myrv.setLayoutManager(layoutManager);
                    RecyclerView novaRecyclerView = new RecyclerView(mContext);
                    myAdapter = new MyAdapterBuscar(getActivity(), lstBook);
                    int gallery_columns = getResources().getInteger(R.integer.gallery_columns);
                    // The grid manager replaces the horizontal one set just above; its column
                    // count comes from the gallery_columns integer resource.
                    myrv.setLayoutManager(new GridLayoutManager(mContext, gallery_columns));

                    myrv.setAdapter(myAdapter);

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // hiding our progress dialog.
                Log.e("Volley", error.toString());
                progressDialog.dismiss();
            }
        });

        // below line is for creating a request queue for our response.
        RequestQueue queue = Volley.newRequestQueue(getActivity());

        // below line is for adding our json request to the queue.
        queue.add(jsonArrayRequest);

    }


    /**
     * AsyncTask order matters: doInBackground fills lstBook on a worker thread, and only
     * afterwards does onPostExecute run on the main thread to bind it, so the adapter always sees
     * the finished list.
     */
    public class Content extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The check must come before getResources() below, which throws once the fragment is
            // detached.
            if (!isAdded()) return; // the user has left the screen

            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

            RecyclerView myrv = view.findViewById(R.id.recyclerview_co);
            myrv.setLayoutManager(layoutManager);
            RecyclerView novaRecyclerView = new RecyclerView(mContext);
            // Each run swaps the static adapter for a new one over lstBook.
            myAdapter = new MyAdapterBuscar(getActivity(), lstBook);
            int gallery_columns = getResources().getInteger(R.integer.gallery_columns);
            myrv.setLayoutManager(new GridLayoutManager(mContext, gallery_columns));

            myrv.setAdapter(myAdapter);

        }

        @Override
        protected Void doInBackground(Void... voids) {

            // The relaxed policy applies to this worker thread only.
            StrictMode.ThreadPolicy policy =
                    new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);


            String url = Constans.URLPlay1;


            // Each element must carry all ten keys read below with matching types, or it is
            // dropped.
            JSONArray jsonArray = Funciones.getJSONFromUrlBlogger(url);

            // Steps the static i shared with Content2.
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
     * Follows the same fetch, parse and bind steps as Content, but reads from
     * Constans.ImgPortadaShare and appends to the same lstBook.
     */
    public class Content2 extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

            RecyclerView myrv = view.findViewById(R.id.recyclerview_co);
            myrv.setLayoutManager(layoutManager);
            RecyclerView novaRecyclerView = new RecyclerView(mContext);
            myAdapter = new MyAdapterBuscar(getActivity(), lstBook);
            // If the column lookup throws, the exception is swallowed and the horizontal
            // LinearLayoutManager set above stays, so the items still show in a single row.
            try {
                int gallery_columns = getResources().getInteger(R.integer.gallery_columns);
                myrv.setLayoutManager(new GridLayoutManager(mContext, gallery_columns));
            } catch (Exception e) {
            }
            myrv.setAdapter(myAdapter);

        }

        @Override
        protected Void doInBackground(Void... voids) {

            StrictMode.ThreadPolicy policy =
                    new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            // The result is parsed by the same ten-key loop as in Content.
            JSONArray jsonArray = Funciones.getJSONFromUrlBlogger(Constans.ImgPortadaShare);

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
