/*
 * Runs the app's main screen: a bottom-navigation shell whose tabs swap fragments in one
 * container, plus the start-up work in onCreate. onCreate injects dependencies and inflates the
 * data-bound layout. It then reads remote flags from settingsProvider to choose a one-time custom
 * alert, an update dialog driven by a version comparison, push-topic membership, a banner ad, the
 * visible tabs and the start tab. showFragment keeps one fragment visible by hiding the current
 * primary navigation fragment and then adding or re-showing the tagged one. onResume closes the
 * app on security flags, and the inner ConfigTask fetches a JSON config in the background that can
 * finish the activity.
 */
package com.telnono.ui.base;

import activityinject.ActivityInjection;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import api.AppConfigApi;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.telnono.EasyPlexApp;
import com.telnono.di.Injectable;
import com.telnono.ui.settings.SettingsActivity;
import com.telnono.ui.viewmodels.SettingsViewModel;

import consumers.ErrorConsumer;
import consumers.ValueConsumer;

import data.SessionManager;

import databinding.MainActivityBinding;

import dialogs.DialogUtils;

import downloads.DownloadFragment;

import home.HomeFragment;

import info.lorsadex.yourhash.R;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import listeners.CloseListener;
import listeners.GetCodeListener;
import listeners.UpdateCloseListener;

import managers.AppLauncher;

import menu.CastIntroduction;

import mylist.MyListFragment;

import navigation.NavigationListener;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import mainthread.MainThreadScheduler;

import scheduling.WorkSchedulers;

import security.SecurityChecker;

import settings.Settings;
import settings.SettingsManager;

import update.UpdateLinkListener;

import util.AlertState;
import util.AppConfig;
import util.AppUtils;

import versioning.VersionUtils;

public class BaseActivity extends AppCompatActivity implements Injectable {
    public static final int NONE = 0;
    /**
     * Factory passed to ViewModelProvider in onCreate to build the SettingsViewModel scoped to
     * this activity's view model store.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Refreshed on every onCreate; on first install its repository request also feeds
     * settingsLiveData.
     */
    public SettingsViewModel settingsViewModel;
    public IntroductoryOverlay mIntroductoryOverlay;
    public MenuItem mediaRouteMenuItem;
    @Inject
    public SessionManager networkChecker;
    /**
     * Source of every remote flag read in this class; it is released in onDestroy, so get() must
     * not be called after that.
     */
    @Inject
    public SettingsManager settingsProvider;
    public MenuItem queueItem;
    @Inject
    public AppLauncher appLauncher;

    /**
     * Read in onResume after SecurityChecker.check(this); a non-null sniffer_info always closes
     * the app, while a non-null rootinfo does so only when root detection is 1.
     */
    public ApplicationInfo rootinfo;
    public ApplicationInfo sniffer_info;
    public AdView adView;
    /**
     * Read at the end of onCreate and in onResume; nothing in this class assigns it.
     */
    public boolean vpnDetected;
    @Inject
    public SharedPreferences prefs;

    /**
     * Replaced on first install by a fresh prefs.edit(); later writes in onCreate go through
     * whichever editor is current.
     */
    @Inject
    public SharedPreferences.Editor prefsEditor;

    /**
     * Set by DataBindingUtil.setContentView in onCreate and read for the bottom bar and the ad
     * container.
     */
    public MainActivityBinding viewBinding;


    @Override
    public final Resources.Theme getTheme() {
        // Applies R.style.AppTheme over the base theme with force true on every call, so its
        // attributes replace any already set.
        Resources.Theme theme = super.getTheme();

        if (AppUtils.isRtlLocale(Locale.getDefault())) {
            theme.applyStyle(R.style.AppTheme, true);
        } else {
            theme.applyStyle(R.style.AppTheme, true);
        }

        return theme;
    }

    @Override
    public final void onBackPressed() {

        // On the Home tab, back acts as a double-press exit; on any other tab it only switches to
        // Home and never pops fragments.
        if (viewBinding.bottomNavigation.getSelectedItemId() == R.id.navigation_home) {

            // AppUtils.lastBackPressTime is static, so the window survives activity recreation.
            // Example: presses at 10000 and 11500 ms exit (1500 ≤ 2000); a press at 12100 after
            // one at 10000 shows the toast again and restarts the window.
            if (System.currentTimeMillis() - AppUtils.lastBackPressTime > 2000) {

                // Mostrar mensaje de advertencia
                Toast.makeText(this, R.string.exit_the_app, Toast.LENGTH_SHORT).show();
                // Actualizar el tiempo de la última pulsación
                AppUtils.lastBackPressTime = System.currentTimeMillis();

            } else {
                // Cerrar la aplicación
                finishAffinity();
                // finishAffinity closes this task's activities, then System.exit ends the process,
                // so static state such as lastBackPressTime and AlertState.dialogShown starts
                // fresh on the next launch.
                System.exit(0);
            }


        } else {
            // This goes through the bar's item-selected listener only when onCreate set one, which
            // happens only if the bar is not hidden.
            viewBinding.bottomNavigation.setSelectedItemId(R.id.navigation_home);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate and before the first read of settingsProvider or
        // prefs; moving it later leaves those fields null.
        ActivityInjection.inject(this);
        super.onCreate(savedInstanceState);
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        String message = settingsProvider.get().getStartupMessage();
        AppUtils.showMessage(message, this);

        AppUtils.configureWindow(this);

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, AppUtils.getAppId(this));
        // Logs one select_content event, with the app id as item id, on every creation, including
        // recreation after rotation.
        FirebaseAnalytics.getInstance(this).logEvent("select_content", params);


        this.settingsViewModel = new ViewModelProvider(this.getViewModelStore(), this.viewModelFactory).get(SettingsViewModel.class);
        this.settingsViewModel.refresh();
        getSupportFragmentManager();
        // Only the value 1 enables the alert. AlertState.dialogShown is static and set after
        // show(), so the alert appears at most once per process even if the activity is recreated.
        if (settingsProvider.get().getCustomMessageEnabled() == 1) {
            final String description = settingsProvider.get().getCustomMessage();
            if (!AlertState.dialogShown) {
                final Dialog dialog = new Dialog(this);
                // FEATURE_NO_TITLE has to be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_custom_alert);
                // Back presses and outside taps leave it open; the two button listeners receive
                // the dialog to act on it.
                dialog.setCancelable(false);

                final WindowManager.LayoutParams layoutParams = androidx.appcompat.widget.DialogWindows.prepare(0, dialog.getWindow());
                DialogUtils.applyLayout(dialog, layoutParams);
                // These values reach the window only through setAttributes after show().
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.findViewById(R.id.bt_getcode).setOnClickListener(new GetCodeListener(dialog, 16));
                dialog.findViewById(R.id.bt_close).setOnClickListener(new CloseListener(dialog, 23));
                ((TextView) dialog.findViewById(R.id.custom_alert_text)).setText(description);
                dialog.show();
                dialog.getWindow().setAttributes(layoutParams);
                AlertState.dialogShown = true;
            }
        }

        // first_install defaults to false, so this runs once per install. It sets the flag, then
        // fetches settings on WorkSchedulers.background and delivers them on the main thread into
        // settingsLiveData, with errors going to ErrorConsumer.
        if (!prefs.getBoolean("first_install", false)) {
            prefsEditor = prefs.edit();
            prefsEditor.putBoolean("first_install", true);
            prefsEditor.apply();
            SettingsViewModel viewModel = this.settingsViewModel;
            Observable<Settings> settingsRequest = viewModel.repository.requestHandler.getSettings().subscribeOn(WorkSchedulers.background).observeOn(MainThreadScheduler.get());
            Disposable observer = settingsRequest.subscribe(new ValueConsumer<>(viewModel.settingsLiveData, 7), new ErrorConsumer(viewModel, 1));
            // The subscription is kept in the view model's compositeDisposable, which owns
            // disposing it.
            viewModel.compositeDisposable.add(observer);
        }
        //Checkear actualizacion
        ArrayList<Integer> majorList = new ArrayList<>();
        ArrayList<Integer> majorListTrimmed = new ArrayList<>();
        String secondary;


        boolean appAlreadyUpdated;


        String latestSecondary = "";
        // The installed version "2.9" is split on dots into leading numeric parts (majorList) and
        // a suffix (secondary). The suffix starts at the first non-digit and takes every later
        // part, joined by dots. Example: "2.9" gives [2, 9] and ""; "2.9rc.1" would give [2, 9]
        // and "rc.1".
        if (VersionUtils.isValidVersion("2.9")) {
            String[] buildArray;
            boolean suffixStarted = false;
            buildArray = "2.9".replaceAll("\\s", "").split("\\.");
            StringBuilder secondaryBuild = null;
            for (String buildPart : buildArray) {
                // Once a suffix has started, secondaryBuild is non-null, so later parts are
                // appended whole even when they are all digits.
                if (suffixStarted) {
                    secondaryBuild.append(".");
                    secondaryBuild.append(buildPart);
                } else {
                    boolean isNumeric = true;
                    if (buildPart.length() > 0) {
                        for (int j = 0; j < buildPart.length(); j++) {
                            if (!Character.isDigit(buildPart.charAt(j))) {
                                isNumeric = false;
                                break;
                            }
                        }
                    } else {
                        // An empty part, from two dots in a row, counts as non-numeric, but the
                        // inner loop never runs, so it adds nothing and starts no suffix.
                        isNumeric = false;
                    }
                    if (!isNumeric) {
                        for (int j = 0; j < buildPart.length(); j++) {
                            if (!Character.isDigit(buildPart.charAt(j))) {
                                secondaryBuild = new StringBuilder();
                                // j > 0 means the part begins with digits: those digits still
                                // count as a number and only the rest starts the suffix; a part
                                // that begins with a letter goes to the suffix whole.
                                if (j > 0) {
                                    majorList.add(VersionUtils.parseVersionPart(buildPart.substring(0, j)));
                                    secondaryBuild.append(buildPart.substring(j));
                                } else {
                                    secondaryBuild.append(buildPart);
                                }
                                suffixStarted = true;
                                break;
                            }
                        }
                    } else {
                        majorList.add(VersionUtils.parseVersionPart(buildPart));
                    }
                }
            }
            majorListTrimmed.addAll(majorList);
            // Trailing zeros are dropped so that [2, 9] and [2, 9, 0] yield the same list; [3, 0,
            // 1] stays as is and an all-zero list ends up empty.
            while (!majorListTrimmed.isEmpty() && majorListTrimmed.lastIndexOf(0) == majorListTrimmed.size() - 1) {
                majorListTrimmed.remove(majorListTrimmed.lastIndexOf(0));
            }
            if (secondaryBuild != null) {
                secondary = secondaryBuild.toString();
            } else {
                secondary = "";
            }
        } else {
            secondary = "";
        }

        // The latest version from remote settings goes through the same split, into majorList2 and
        // latestSecondary.
        String majorMinorBuild = settingsProvider.get().getLatestVersion();

        ArrayList<Integer> majorList2 = new ArrayList<>();
        ArrayList<Integer> buildList = new ArrayList<>();
        // When the latest version is null or invalid, the list stays empty and latestSecondary stays "", and
        // that empty list is still compared below.
        if (majorMinorBuild != null && VersionUtils.isValidVersion(majorMinorBuild)) {
            String[] buildArray;
            buildArray = majorMinorBuild.replaceAll("\\s", "").split("\\.");
            int partCount;
            partCount = buildArray.length;
            boolean suffixStarted = false;
            StringBuilder secondaryBuild = null;

            for (int index = 0; index < partCount; index++) {
                String after = buildArray[index];
                if (suffixStarted) {
                    secondaryBuild.append(".");
                    secondaryBuild.append(after);
                } else {
                    boolean isNumeric = true;
                    if (after.length() > 0) {
                        for (int i = 0; i < after.length(); i++) {
                            if (!Character.isDigit(after.charAt(i))) {
                                isNumeric = false;
                                break;
                            }
                        }
                    } else {
                        isNumeric = false;
                    }
                    // Same rule as above. Example: "3.0.1beta" gives buildList [3, 0, 1] and
                    // latestSecondary "beta"; "3.0" gives [3, 0], trimmed to [3].
                    if (!isNumeric) {
                        for (int i = 0; i < after.length(); i++) {
                            if (!Character.isDigit(after.charAt(i))) {
                                secondaryBuild = new StringBuilder();
                                if (i > 0) {
                                    buildList.add(VersionUtils.parseVersionPart(after.substring(0, i)));
                                    secondaryBuild.append(after.substring(i));
                                } else {
                                    secondaryBuild.append(after);
                                }
                                suffixStarted = true;
                                break;
                            }
                        }
                    } else {
                        buildList.add(VersionUtils.parseVersionPart(after));
                    }
                }
            }

            majorList2.addAll(buildList);
            while (!majorList2.isEmpty() && majorList2.lastIndexOf(0) == majorList2.size() - 1) {
                majorList2.remove(majorList2.lastIndexOf(0));
            }
            if (secondaryBuild != null) {
                latestSecondary = secondaryBuild.toString();
            }
        }


        // The numeric lists decide first, and the suffixes are compared only on a tie. A negative
        // result from whichever comparison decides sets appAlreadyUpdated and opens the update
        // dialog. Example: "2.9" against "2.9" ties on [2, 9], then compares "" with "".
        int majorResult = VersionUtils.compareVersionLists(majorListTrimmed, majorList2);
        if (majorResult != 0) {
            appAlreadyUpdated = majorResult < 0;
        } else {
            appAlreadyUpdated = VersionUtils.compareVersions(secondary, latestSecondary) < 0;
        }
        if (appAlreadyUpdated) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_update_alert);
            // Only forceUpdate 0 makes the dialog cancelable, and only 1 hides the close button;
            // any other value leaves it uncancelable with the close button still shown.
            dialog.setCancelable(settingsProvider.get().getForceUpdate() == 0);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            DialogUtils.applyLayout(dialog, layoutParams);
            // The update dialog fills the window.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;


            LinearLayout linearProgress, downloadProgressBar;
            ProgressBar progressBar;
            TextView textDownloadProgress;
            LinearLayout updateMessage;

            linearProgress = (LinearLayout) dialog.findViewById(R.id.linearprogressactive);
            downloadProgressBar = (LinearLayout) dialog.findViewById(R.id.downloadProgress);
            progressBar = (ProgressBar) dialog.findViewById(R.id.download_progress_bar_downloading);
            textDownloadProgress = (TextView) dialog.findViewById(R.id.downloadProgres);
            updateMessage = (LinearLayout) dialog.findViewById(R.id.updateLinear);

            // The progress text starts hidden; these views go to UpdateLinkListener, which gets
            // them when the update link is tapped.
            textDownloadProgress.setVisibility(View.GONE);
            dialog.findViewById(R.id.getUpdateLink).setOnClickListener(
                    new UpdateLinkListener(this, textDownloadProgress, updateMessage, linearProgress, downloadProgressBar, progressBar));

            final ImageButton close = (ImageButton) dialog.findViewById(R.id.bt_close);
            if (settingsProvider.get().getForceUpdate() == 1) {
                close.setVisibility(View.GONE);
            }

            dialog.findViewById(R.id.bt_close).setOnClickListener(new UpdateCloseListener(dialog, 2));
            ((TextView) dialog.findViewById(R.id.update_title)).setText(settingsProvider.get().getUpdateTitle());
            ((TextView) dialog.findViewById(R.id.custom_alert_text)).setText(settingsProvider.get().getUpdateMessage());
            dialog.show();
            // The attributes are set after show(), once the window exists, so the full-size,
            // bottom-anchored layout reaches it.
            dialog.getWindow().setAttributes(layoutParams);
        }

        if (!prefs.getBoolean("wifi_check", true)) {
            prefsEditor.putBoolean("wifi_check", false).apply();
        }
        // Topic membership follows switch_push_notification on every creation, and an absent key
        // means subscribed.
        if (prefs.getBoolean("switch_push_notification", true)) {
            FirebaseMessaging.getInstance().subscribeToTopic(AppConfig.PUSH_TOPIC);

        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(AppConfig.PUSH_TOPIC);

        }

        // Writes the current value back, so enable_extentions is always stored afterwards, as
        // false when it was absent.
        if (prefs.getBoolean("enable_extentions", false)) {
            prefsEditor.putBoolean("enable_extentions", true).apply();

        } else {
            prefsEditor.putBoolean("enable_extentions", false).apply();

        }


        // The config fetch starts after the dialogs are built; its onPostExecute can finish this
        // activity whatever the dialogs show.
        new ConfigTask().execute();

        if (android.support.v4.media.b_2.c(networkChecker) != 1) {

            if (android.support.v4.media.b_2.c(networkChecker) != 1) {

                // The banner is built only when the flag is 1 and an ad unit id is present;
                // otherwise the container is hidden.
                if (settingsProvider.get().getAdBannerEnabled() == 1 && settingsProvider.get().getAdUnitIdBanner() != null) {


                    this.adView = new AdView(this);
                    this.adView.setAdUnitId(settingsProvider.get().getAdUnitIdBanner());
                    viewBinding.adContainer.removeAllViews();
                    viewBinding.adContainer.addView(this.adView);
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);

                    float density = outMetrics.density;
                    // Before layout the container reports width 0, so the screen width is used.
                    // Example: 1080 px at density 2.75 gives an adaptive banner 392 dp wide.
                    float adWidthPixels = viewBinding.adContainer.getWidth();

                    if (adWidthPixels == 0) {
                        adWidthPixels = outMetrics.widthPixels;
                    }

                    int adWidth = (int) (adWidthPixels / density);
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                    this.adView.setAdSize(adSize);
                    AdRequest adRequest;

                    adRequest = new AdRequest.Builder()
                            .build();
                    this.adView.loadAd(adRequest);


                    viewBinding.adContainer.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.adContainer.setVisibility(View.GONE);
                }
            }


        }

        // The Live TV and Downloads tabs show for any nonzero flag; a nonzero
        // getBottomNavigationHidden hides the whole bar and sets no listener.
        viewBinding.bottomNavigation.getMenu().findItem(R.id.navigation_live).setVisible(settingsProvider.get().getLiveTvEnabled() != 0);
        viewBinding.bottomNavigation.getMenu().findItem(R.id.navigation_download).setVisible(settingsProvider.get().getDownloadsEnabled() != 0);

        if (settingsProvider.get().getBottomNavigationHidden() == 0) {
            viewBinding.bottomNavigation.setOnItemSelectedListener(new NavigationListener(this, 5));

        } else {
            viewBinding.bottomNavigation.setVisibility(View.GONE);
        }

        // When AppUtils.isWifiConnected is true Home opens; otherwise Downloads opens and the bar
        // selection moves to match it.
        if (AppUtils.isWifiConnected(EasyPlexApp.appContext)) {
            this.showFragment(new HomeFragment(), HomeFragment.class.getSimpleName());
        } else {
            this.showFragment(new DownloadFragment(), DownloadFragment.class.getSimpleName());
            viewBinding.bottomNavigation.setSelectedItemId(R.id.navigation_download);
        }
        appLauncher.init();

        if (settingsProvider.get().getStartupVpnCheck() == 1) {

            // At start-up the app closes only when getStartupVpnCheck and getVpnDetectionEnabled
            // are both 1 and vpnDetected is already true.
            if (android.support.v4.media.b_2.c(networkChecker) != 1 && settingsProvider.get().getVpnDetectionEnabled() == 1 && vpnDetected) {
                finishAffinity();
                Toast.makeText(this, R.string.vpn_message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);


        // Two menu resources are inflated into the same menu; the Cast button is bound to
        // R.id.media_route_menu_item and the queue item is kept in queueItem.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        getMenuInflater().inflate(R.menu.menu, menu);

        this.mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
        this.queueItem = menu.findItem(R.id.action_show_queue);


        // An overlay from an earlier menu build is removed first. A new CastIntroduction is posted
        // to a Handler on this thread, so it runs after the menu is set up, and only while the
        // Cast button is visible.
        if (mIntroductoryOverlay != null) {
            mIntroductoryOverlay.remove();
        }

        if (this.mediaRouteMenuItem != null && this.mediaRouteMenuItem.isVisible()) {

            (new Handler()).post(new CastIntroduction(this));
        }

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases settingsProvider and clears the menu references; the ad view is destroyed only
        // when onCreate created one.
        this.settingsProvider.release();
        this.mediaRouteMenuItem = null;
        this.queueItem = null;
        if (this.adView != null)
            adView.destroy();
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {


        // My List opens through showFragment, so the bottom-bar selection does not change.
        if (item.getItemId() == R.id.mylist) {
            showFragment(new MyListFragment(), MyListFragment.class.getSimpleName());

        } else if (item.getItemId() == R.id.settings) {

            startActivity(new Intent(this, SettingsActivity.class));

        }


        // Returns true for every item, so items other than mylist and settings are also reported
        // as handled.
        return true;

    }


    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }


    @Override
    public final void onResume() {
        // check runs first, so the three tests below read the field values as they stand after it
        // returns.
        SecurityChecker.check(this);

        if (sniffer_info != null) {
            Toast.makeText(this, R.string.sniffer_message, Toast.LENGTH_SHORT).show();
            finishAffinity();
        }
        // Root closes the app only when root detection is 1; the sniffer test has no such flag.
        if (settingsProvider.get().getRootDetectionEnabled() == 1 && rootinfo != null) {

            Toast.makeText(this, R.string.rooted_message, Toast.LENGTH_SHORT).show();
            finishAffinity();
        }

        if (settingsProvider.get().getVpnDetectionEnabled() == 1 && vpnDetected) {
            finishAffinity();
            Toast.makeText(this, R.string.vpn_message, Toast.LENGTH_SHORT).show();
        }

        super.onResume();
        // When the launching intent carries download_on_progress equal to "yes", every resume
        // moves to the Downloads tab, because the extra is never removed here.
        String download_status = getIntent().getStringExtra("download_on_progress");
        if (download_status != null) {
            if (!download_status.isEmpty()) {
                if (download_status.equals("yes")) {
                    viewBinding.bottomNavigation.setSelectedItemId(R.id.navigation_download);
                    this.showFragment(new DownloadFragment(), DownloadFragment.class.getSimpleName());

                }
            }
        }

    }

    // Hides the current primary fragment, then adds or shows the tagged one and makes it primary.
    public final void showFragment(final Fragment fragment, final String tag) {
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        final Fragment primaryFragment = supportFragmentManager.getPrimaryNavigationFragment();
        if (primaryFragment != null) {
            fragmentTransaction.hide(primaryFragment);
        }
        final Fragment findFragmentByTag = supportFragmentManager.findFragmentByTag(tag);
        if (findFragmentByTag == null) {
            // Added into fragment_container under the tag, so a later call with the same tag
            // finds this fragment.
            fragmentTransaction.add(R.id.fragment_container, fragment, tag);
        } else {
            // Shown again: reuses the fragment hidden by an earlier call.
            fragmentTransaction.show(findFragmentByTag);
        }
        final Fragment target = findFragmentByTag == null ? fragment : findFragmentByTag;
        // The shown or added fragment becomes the primary navigation fragment. The next call
        // reads it back and hides it first.
        fragmentTransaction.setPrimaryNavigationFragment(target);
        fragmentTransaction.setReorderingAllowed(true);
        // commitNow applies the change before returning, so the next call already reads the
        // updated primary fragment; nothing goes on the back stack.
        fragmentTransaction.commitNow();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Raw AsyncTask with no parameters or result, started once per onCreate.
     */
    public final class ConfigTask extends AsyncTask {
        @Override
        public final Object doInBackground(Object[] objs) {
            JSONArray jSONArray;
            // The permit-all policy applies only to this background thread, where the network
            // fetch runs.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            jSONArray = AppConfigApi.fetchConfig();
            if (jSONArray != null) {
                try {
                    // Each element overwrites the same AppConfig statics, so the last element
                    // wins. A missing key or wrong type throws, ends the loop and keeps the values
                    // set before it; the reads whose results are discarded still make those keys
                    // required.
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        AppConfig.updateUrl = jSONObject.getString("Url");
                        AppConfig.updateButton = jSONObject.getString("Actualizar");
                        AppConfig.updateMessage = jSONObject.getString("MensajeActualizar");
                        jSONObject.getString("SolicitudTg");
                        jSONObject.getString("SolicitudFb");
                        jSONObject.getString("tutorial");
                        Double version = jSONObject.getDouble("Version");
                        // Version is read as a double and narrowed to float for the float
                        // comparison in onPostExecute.
                        AppConfig.latestVersion = (float) version.doubleValue();
                        jSONObject.getString("Codigo");
                        jSONObject.getBoolean("NewApp");
                        AppConfig.admobEnabled = jSONObject.getBoolean("AdmobAds");
                        jSONObject.getBoolean("FbAds");
                        AppConfig.hideApp = jSONObject.getBoolean("Esconder");
                        AppConfig.blocked = jSONObject.getBoolean("Bloqueo");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            // Runs on the main thread and finishes only this activity. Example: Bloqueo true with
            // Version 2.5 finishes it, while Version 3.0 does not; if the fetch failed, the
            // AppConfig values already held decide.
            if (AppConfig.blocked && AppConfig.latestVersion < Float.parseFloat("2.9")) {
                finish();
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }
    }
}
