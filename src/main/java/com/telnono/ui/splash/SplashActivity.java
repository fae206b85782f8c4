/*
 * Decides what happens at launch: first it asks SecurityChecker for an installed app from the
 * SNIFFERS list, and if one is found it shows a full-screen dialog naming it and goes no further.
 * Otherwise it may close the task when a VPN is active and VPN block mode is 1, then loads
 * settings, observes offline state and errors, and starts ConfigLoadTask. The task fills static
 * AppConfig fields from a fetched JSON array on a background thread. Its onPostExecute then reads
 * AppConfig.version to choose between an update prompt and LoginActivity, so AppConfig is the
 * state shared between the task and Update.
 */
package com.telnono.ui.splash;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.DialogWindows;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.telnono.di.Injectable;
import com.telnono.ui.login.LoginActivity;
import com.telnono.ui.viewmodels.SettingsViewModel;

import injection.Injector;

import info.lorsadex.yourhash.R;

import javax.inject.Inject;

import api.AppConfigApi;

import util.AppConfig;
import util.AppUtils;

import data.AppRepository;
import data.SessionManager;

import databinding.ActivitySplashBinding;

import org.json.JSONArray;
import org.json.JSONObject;

import dialogs.DialogUtils;

import security.SecurityChecker;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity implements Injectable {

    public static final int DEFAULT_CODE = 0;
    public ActivitySplashBinding binding;
    public boolean vpnActive;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public AppRepository appRepository;
    @Inject
    public SessionManager sessionManager;
    public SettingsViewModel settingsViewModel;
    public ApplicationInfo appInfo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs before anything else so viewModelFactory and sessionManager are set
        // before the ViewModel lookup and the VPN check read them.
        Injector.inject(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        settingsViewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(SettingsViewModel.class);
        AppUtils.applyWindowStyle(this, true, 0);
        AppUtils.applyStatusBarInsets(this, binding.rootLayout);
        // A non-null result selects the dialog branch, which skips settings, observers and config
        // loading entirely.
        appInfo = SecurityChecker.installed(this, SecurityChecker.SNIFFERS);
        vpnActive = SecurityChecker.vpnActive(this);
        if (appInfo != null) {
            String appName = appInfo.loadLabel(getPackageManager()).toString();
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_sniffer);
            dialog.setCancelable(true);
            WindowManager.LayoutParams lp = DialogWindows.prepare(0, dialog.getWindow());
            DialogUtils.applyLayout(dialog, lp);
            // Width and height are forced to MATCH_PARENT after applyLayout, overriding whatever
            // size it chose.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Closing finishes only this activity; with setCancelable(true), dismissing by back
            // leaves the splash open but idle.
            dialog.findViewById(R.id.bt_close).setOnClickListener(view -> SplashActivity.this.finish());
            // The copy button writes a fixed text item labelled "Code" to the clipboard and leaves
            // the dialog open.
            dialog.findViewById(R.id.bt_getcode).setOnClickListener(view -> {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(new ClipData("Code",
                        new String[]{"text/plain"},
                        new ClipData.Item("YOUR_CODE")));
            });
            ((TextView) dialog.findViewById(R.id.app_sniffer_name)).setText(String.format("%s Detected !", appName));
            dialog.show();
            // The adjusted params are applied after show, to the window the dialog now displays.
            dialog.getWindow().setAttributes(lp);
        } else {
            // Only mode exactly 1 blocks; any other mode continues even with a VPN up. The return
            // keeps settings and config from loading after finishAffinity.
            if (sessionManager.getPreferences().getVpnBlockMode() == 1 && vpnActive) {
                finishAffinity();
                Toast.makeText(this, R.string.vpn_message, Toast.LENGTH_SHORT).show();
                return;
            }

            settingsViewModel.loadSettings();
            // Offline only records the flag; online triggers a refresh plus a swap-history
            // subscription that unsubscribes itself on its first value, so it reacts once.
            settingsViewModel.offlineState.observe(this, isOffline -> {
                if (isOffline) {
                    sessionManager.getPreferences().setOfflineMode(true);
                } else {
                    appRepository.refresh();
                    appRepository.getSwapHistory().subscribe(this, historySwapMeta -> appRepository.getSwapHistory().unsubscribe(this));
                }
            });
            settingsViewModel.errorEvent.observe(this, exception -> {
                Toast.makeText(this, exception.getMessage(), Toast.LENGTH_SHORT).show();
            });
            // The config task starts regardless of the offline result; it and the observers run
            // independently.
            new ConfigLoadTask().execute();
        }
    }

    public final class ConfigLoadTask extends AsyncTask<Void, Void, Void> {


        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... arg0) {
            // Permits all operations on this worker thread, so StrictMode does not flag the work
            // done in fetchConfig.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());


            JSONArray jsonarray = AppConfigApi.fetchConfig();


            // A null array leaves AppConfig as it was, so onPostExecute compares whatever version
            // it already holds.
            if (jsonarray != null) {
                try {
                    // Every element overwrites the same fields, so the last object wins: Version
                    // 3.0 then 2.5 leaves 2.5.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);

                        AppConfig.url = jsonobject.getString("Url");

                        // One key feeds both the dialog title and the positive button text.
                        AppConfig.updateButtonText = AppConfig.updateTitle = jsonobject.getString("Actualizar");
                        AppConfig.updateMessage = jsonobject.getString("MensajeActualizar");


                        jsonobject.getString("SolicitudTg");
                        jsonobject.getString("SolicitudFb");
                        jsonobject.getString("tutorial");
                        AppConfig.version = (float) jsonobject.getDouble("Version");
                        jsonobject.getString("Codigo");
                        jsonobject.getBoolean("NewApp");
                        AppConfig.admobAds = jsonobject.getBoolean("AdmobAds");
                        jsonobject.getBoolean("FbAds");
                        AppConfig.hideApp = jsonobject.getBoolean("Esconder");
                        AppConfig.blocked = jsonobject.getBoolean("Bloqueo");

                    }
                } catch (Exception e) {
                    // A missing key or wrong type stops the loop at that field; fields assigned
                    // earlier keep their new values, later ones keep old ones.
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Strictly greater: 2.9 goes to login, 3.0 shows the update dialog.
            if (AppConfig.version > Float.parseFloat("2.9")) {
                Update();
            } else {
                start();
            }


        }

    }

    /**
     * The dialog cannot be cancelled, and both buttons finish the activity, so this path never
     * reaches login.
     */
    private void Update() {//actualizar
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        builder.setTitle(AppConfig.updateTitle);
        builder.setMessage(AppConfig.updateMessage)
                .setCancelable(false)
                .setPositiveButton(AppConfig.updateButtonText, (dialog, id) -> {
                    String url = AppConfig.url;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // The URL comes from the last config object read and is handed to whatever
                    // activity handles ACTION_VIEW.
                    i.setData(Uri.parse(url));
                    startActivity(i);
                    finish();
                }).setNegativeButton(R.string.exit, (dialog, id) -> finish()).create().show();
    }

    private void start() {//Inicio
        Intent i = new Intent(SplashActivity.this, LoginActivity.class);
        startActivity(i);
        // Finishing removes the splash so back from login does not return here.
        finish();
    }
}
