/*
 * Installs a shared Picasso instance whose requests are rewritten through AppService.resolve, then
 * reads the remote config on a background task. The task copies the config's fields into static
 * Constans values. Only when the task finishes does control move to MainActivityNew, so that
 * screen sees the updated values.
 */
package info.lorsadex.yourhash;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

import core.AppService;

/**
 * The launcher: reads the remote config into Constans, then opens MainActivityNew. When the
 * config cannot be read, Constans keeps its values and the start goes on.
 */
public class SplashActivity extends AppCompatActivity {

    /** The config post: a JSON array of one object (Url, Version, Codigo, ...). */
    static final String URL_CONFIG = "https://feed-host.example/2021/05/config-app.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Picasso accepts its singleton only once per process. When the splash is created again,
        // setSingletonInstance throws IllegalStateException and the first instance stays in use.
        try {
            // Image loads go to the app's server like the feeds do.
            Picasso.setSingletonInstance(new Picasso.Builder(getApplicationContext())
                    .requestTransformer(request -> request.uri == null ? request : request.buildUpon()
                            .setUri(Uri.parse(AppService.resolve(request.uri.toString()))).build())
                    .build());
        } catch (IllegalStateException alreadySet) {
        }
        new Config().execute();
    }

    private class Config extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            JSONArray jsonarray = Funciones2.getJSONFromUrlBlogger(URL_CONFIG);
            try {
                // A null array fails here, inside the try, so it is caught like any parse error.
                // Each object overwrites the same fields, so with several objects the last one
                // wins.
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject config = jsonarray.getJSONObject(i);
                    // A missing or mistyped key throws at that step. Fields assigned before it
                    // keep their new values, and the rest keep their defaults.
                    Constans.Phone = config.getString("SolicitudTg");
                    Constans.tutorial = config.getString("tutorial");
                    Constans.Version = (float) config.getDouble("Version");
                    Constans.Codigo = config.getString("Codigo");
                    Constans.FbAds = config.getBoolean("FbAds");
                    Constans.EsconderTV = config.getBoolean("Esconder");
                    Constans.BloqueoAdult = config.getBoolean("Bloqueo");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            startActivity(new Intent(SplashActivity.this, MainActivityNew.class));
            finish();
        }
    }
}
