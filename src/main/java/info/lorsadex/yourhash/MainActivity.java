/*
 * Builds the detail view from Constans.library and then takes one of two paths. With no episodes
 * feed, the button copies the item's server link into Constans.Opcion1 and asks
 * MyAdapterAllTemporada to play it. With a feed, the button is hidden and Capitulos loads the
 * episodes on a worker thread into the list. AdsShow and the load methods form a chain of
 * interstitial networks in which each failure hands on to the next.
 */
package info.lorsadex.yourhash;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import info.lorsadex.yourhash.AdapterFrament.MyAdapterAllTemporada;
import info.lorsadex.yourhash.Array.ArrayTemporada;
import info.lorsadex.yourhash.Array.SubItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The detail screen every card opens: the item in Constans.library with its cover, title and
 * description; a series lists its episodes from its episodes feed, a film plays its own link.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Public and static, so it is reachable without the activity. Every onCreate replaces it with
     * a new instance over the same "Favorite" file.
     */
    public static FavoriteDatabase favoriteDatabase;
    public MyAdapterAllTemporada myAdapter;
    /**
     * Backs the episode list. The same object is handed to each adapter, and Capitulos appends to
     * it.
     */
    private final ArrayList<ArrayTemporada> lstBook = new ArrayList<>();
    private RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // allowMainThreadQueries lets the DAO run on the UI thread, which Room otherwise refuses
        // with an exception.
        favoriteDatabase = Room.databaseBuilder(getApplicationContext(), FavoriteDatabase.class, "Favorite")
                .allowMainThreadQueries().build();
        SubItem item = Constans.library;
        // Title and description are copied to Constans, where code outside this activity can read
        // them.
        Constans.Title = item.getTitle();
        Constans.Descripcion = item.getDescription();
        ((TextView) findViewById(R.id.tvtitle)).setText(item.getTitle());
        ((TextView) findViewById(R.id.tvdescription)).setText(item.getDescription());
        try {
            // An empty cover link falls back to the thumbnail image.
            Picasso.get().load(item.getImagenPortada().isEmpty() ? item.getImage() : item.getImagenPortada())
                    .placeholder(R.drawable.themartian).error(R.drawable.themartian).into((ImageView) findViewById(R.id.imgPortada));
        } catch (Exception e) {
        }
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapterAllTemporada(this, lstBook);
        rv.setAdapter(myAdapter);
        Button verpelicula = findViewById(R.id.verpelicula);
        // Null and empty both mean there is no episodes feed, so the button plays the item's own
        // server link.
        if (item.getUrlCapitulos() == null || item.getUrlCapitulos().isEmpty()) {
            verpelicula.setOnClickListener(v -> {
                // These are shared static fields, so clearing them first keeps values left by an
                // earlier series from going with this item.
                Constans.TitleSeries = "";
                Constans.Temporada = "";
                Constans.Opcion1 = item.getUrlServer();
                Constans.Opcion2 = "";
                Constans.Opcion3 = "";
                myAdapter.PlayCapitulo();
            });
        } else {
            verpelicula.setVisibility(View.GONE);
            // The adapter starts empty and fills when the task posts its result.
            new Capitulos(item.getUrlCapitulos()).execute();
        }
    }

    /** An episode was chosen: once its links are in Constans, offers to play it. */
    public void Serves(String url, String title) {
        // Posting to the main looper means a caller on any thread gets the prompt run on the UI
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> myAdapter.PlayCapitulos());
    }

    private class Capitulos extends AsyncTask<Void, Void, ArrayList<ArrayTemporada>> {
        private final String url;

        Capitulos(String url) {
            this.url = url;
        }

        @Override
        protected ArrayList<ArrayTemporada> doInBackground(Void... voids) {
            ArrayList<ArrayTemporada> list = new ArrayList<>();
            // Runs on the worker because the fetch blocks. A failed fetch gives an empty array and
            // so an empty list.
            JSONArray jsonArray = Funciones2.getJSONFromUrlBlogger(url);
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject o = jsonArray.getJSONObject(i);
                    // title and temporada are required: an entry missing either throws, is logged
                    // and skipped. The optional fields default to "".
                    list.add(new ArrayTemporada(o.getString("title"), o.optString("urlEspanol"), o.optString("url2"),
                            o.optString("urlEnglish"), o.getString("temporada"), o.optString("image")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<ArrayTemporada> list) {
            // Appends rather than replaces. A new adapter is set so the RecyclerView redraws from
            // the filled list.
            lstBook.addAll(list);
            myAdapter = new MyAdapterAllTemporada(MainActivity.this, lstBook);
            rv.setAdapter(myAdapter);
        }
    }

    /** The interstitial of the network Constans.UserAgent names; AdMob falls back to Unity, Unity to StartApp. */
    public void AdsShow() {
        // The checks run in this order, so a value holding both admob and unity goes to AdMob.
        if (Constans.UserAgent.contains("admob")) {
            loadAd();
        } else if (Constans.UserAgent.contains("start")) {
            loadStartApp();
        } else if (Constans.UserAgent.contains("unity")) {
            loadUnity();
        }
    }

    public void loadAd() {
        InterstitialAd.load(this, Constans.admob_interstitial_unit_id, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Shown on this activity as soon as it loads.
                        interstitialAd.show(MainActivity.this);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        loadUnity();
                    }
                });
    }

    public void loadUnity() {
        // The listener shows the placement once Unity reports it ready and moves to StartApp on an
        // error. It is added before initialize, so early callbacks reach it.
        UnityAds.addListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {
                UnityAds.show(MainActivity.this, Constans.unity_interstitial_placement_id);
            }

            @Override
            public void onUnityAdsStart(String s) {
            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                loadStartApp();
            }
        });
        UnityAds.initialize(this, Constans.unity_game_id, true);
    }

    public void loadStartApp() {
        StartAppSDK.init(this, Constans.startapp_app_id, false);
        StartAppAd startAppAd = new StartAppAd(this);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                // Shown from inside the load callback. A failed load ends the chain with no ad.
                startAppAd.showAd();
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
            }
        });
    }
}
