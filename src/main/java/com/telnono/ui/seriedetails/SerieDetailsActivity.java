/*
 * Shows one series' details and plays its episodes. The series id comes from the last segment of
 * the launching intent's data URI, or else from its "movie" extra, and goes to
 * SerieDetailViewModel, whose LiveData result is handled by SerieDetailsObserver. Every onResume
 * checks for sniffer apps, root-manager apps and an active VPN, and may finish the whole task.
 * fetchSourcesAndPlay loads an episode's sources and then shows a server chooser, opens an embed
 * page, runs the link extractor or starts the player. ConfigTask copies a remote JSON config into
 * AppConfig's static fields, then may hide a layout or show an update dialog that cannot be
 * dismissed.
 */
package com.telnono.ui.seriedetails;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;


import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.telnono.ui.player.activities.EasyPlexMainPlayer;
import com.telnono.ui.player.activities.EmbedActivity;
import com.telnono.ui.player.cast.queue.ui.QueueListViewActivity;
import com.telnono.ui.player.cast.settings.CastPreference;
import com.telnono.ui.viewmodels.LoginViewModel;
import com.telnono.ui.viewmodels.SerieDetailViewModel;

import ad.SerieDetailsObserver;

import api.AppConfigApi;

import injection.Injector;

import databinding.SerieDetailsBinding;

import e3.CastIntroduction;

import javax.inject.Inject;

import episodes.EpisodeAdapter;
import listeners.ExitClickListener;
import episodes.SourceClickListener;
import listeners.UpdateDialogListener;

import helpers.DetailsHelper;

import info.lorsadex.yourhash.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import data.SessionManager;
import settings.SettingsManager;

import gc.MediaIntentBuilder;

import model.Episode;
import xb.Movie;
import model.Serie;

import org.json.JSONArray;
import org.json.JSONObject;

import overlay.OverlayHelper;

import repository.AuthRepository;
import data.MediaRepository;

import yb.AnimeDetailsResponse;

import util.AppConfig;
import util.SpacingItemDecoration;
import util.AppUtils;
import security.SecurityChecker;

public class SerieDetailsActivity extends AppCompatActivity {
    public static final int RESULT_OK_CODE = 0;
    public SerieDetailViewModel serieDetailViewModel;
    /**
     * Filled by Injector.inject at the start of onCreate, and used for both ViewModelProvider
     * lookups there.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public DetailsHelper helper;
    @Inject
    public MediaRepository repository;
    public Serie serie;
    public Movie movie;
    public SerieDetailsBinding binding;
    public EpisodeAdapter listAdapter;
    public MenuItem castMenuItem;
    public RewardedAd rewardedAd;
    public boolean dataLoaded;
    public MenuItem queueMenuItem;
    public boolean adsEnabled = false;
    /**
     * A new extractor is stored here each time fetchSourcesAndPlay meets a video whose
     * supported-hosts flag is 1.
     */
    public y8.LinkExtractor streamResolver;
    public String mediaKey;
    @Inject
    public SettingsManager settings;
    /**
     * Fallback passed with prefKey to preferences.getString in showYear. If the stored value
     * equals it, including when the key is absent, showYear finishes the task.
     */
    public String defaultValue = "default";
    public String prefKey = "config_key";
    public OverlayHelper overlayHelper;
    public AuthRepository adManager;
    public ApplicationInfo rootAppInfo;
    public SessionManager sessionHelper;
    @Inject
    public SessionManager settingsHelper;
    /**
     * Assigned only in onResume from SecurityChecker.vpnActive, and read by the VPN checks in
     * onCreate and onResume.
     */
    public boolean vpnDetected;
    public ApplicationInfo snifferAppInfo;
    public boolean showFlag = false;
    public NativeAd nativeAd;
    /**
     * contentLoaded and episodesLoaded must both be true before listAdapter is refreshed in
     * onResume or scheduleDelayedRefresh.
     */
    public boolean contentLoaded;
    public boolean episodesLoaded;
    public String sourceUrl;
    public LoginViewModel loginViewModel;
    public IntroductoryOverlay castOverlay;
    @Inject
    public SharedPreferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the injected fields (settings, settingsHelper,
        // viewModelFactory) are set before any of them are read below.
        Injector.inject(this);
        super.onCreate(savedInstanceState);
        Uri intent = getIntent().getData();
        binding = DataBindingUtil.setContentView(this, R.layout.serie_details);
        if (android.support.v4.media.b_2.c(settingsHelper) != 1) {
            settings.getSettings();
        }

        // A launch without a data URI must carry this extra, because the id then comes from
        // movie.getId().
        movie = getIntent().getParcelableExtra("movie");

        if (settings.getSettings().getVpnDetectionEnabled() == 1) {
            if (vpnDetected) {
                binding.vpnButton.performClick();
                AppUtils.showToast(getApplicationContext(), getString(R.string.vpn_message));
            }
        }

        contentLoaded = false;
        // The progress bar shows and the details layout stays hidden while the detail request is
        // pending.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.detailsLayout.setVisibility(View.GONE);
        serieDetailViewModel =
                new ViewModelProvider(getViewModelStore(), viewModelFactory).get(SerieDetailViewModel.class);
        loginViewModel =
                new ViewModelProvider(getViewModelStore(), viewModelFactory).get(LoginViewModel.class);

        // The id is the URI's last path segment. For example, data ending in /serie/42 requests
        // "42".
        if (intent != null) {
            serieDetailViewModel.getSerieDetail(intent.getLastPathSegment());
        } else if (movie.getId() != null) {
            serieDetailViewModel.getSerieDetail(movie.getId());
        }

        // Observing with this activity as lifecycle owner means updates arrive only while it is
        // started, and the observer is dropped on destroy.
        serieDetailViewModel.serieDetail.observe(this, new SerieDetailsObserver(this));

        // Set right after the request starts, not when data arrives, so scheduleDelayedRefresh
        // below acts only if episodesLoaded is already true.
        contentLoaded = true;
        scheduleDelayedRefresh();

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        // Horizontal, non-reversed layout. Fixed size and disabled nested scrolling suit a row
        // placed inside an outer scrolling view.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.addItemDecoration(
                new SpacingItemDecoration(1, AppUtils.dpToPx(this, 0)));

        AppUtils.setSystemBarsTransparent(this, true, 0);

        new OverlayHelper(settings, this, showFlag);

        // extraLayout stays visible only when the settings flag is exactly 1.
        if (settings.getSettings().getShowExtra() != 1) {
            binding.extraLayout.setVisibility(View.GONE);
        }

        // Started after the binding exists. onPostExecute still checks for a null binding in case
        // the activity was destroyed first.
        new ConfigTask().execute();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu, menu);
        // The cast button item is kept so showCastIntroduction can check that it is visible.
        castMenuItem = CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        queueMenuItem = menu.findItem(R.id.action_show_queue);
        // Runs each time the menu is created, so any earlier cast overlay is removed before a new
        // one is scheduled.
        showCastIntroduction();
        return true;
    }

    @Override
    public final void onDestroy() {
        // The native ad is destroyed to release its resources. Nulling binding afterwards makes a
        // late ConfigTask.onPostExecute return early.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (rewardedAd != null) {
            rewardedAd = null;
        }
        Glide.get(this).clearMemory();
        binding = null;
        super.onDestroy();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so even unknown items are treated as handled.
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, CastPreference.class));
        } else if (item.getItemId() == R.id.action_show_queue) {
            startActivity(new Intent(this, QueueListViewActivity.class));
        }
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {

        // The checks below repeat on every resume, so an app installed or a VPN turned on while
        // the screen was in the background is caught on return.
        AppUtils.applyScreenMode(settings.getSettings().getScreenMode(), this);
        snifferAppInfo = SecurityChecker.installed(this, SecurityChecker.SNIFFERS);
        rootAppInfo = SecurityChecker.installed(this, SecurityChecker.ROOT_MANAGERS);
        vpnDetected = SecurityChecker.vpnActive(this);

        if (settings.getSettings().getVpnDetectionEnabled() == 1) {
            if (vpnDetected) {
                binding.vpnButton.performClick();
                AppUtils.showToast(getApplicationContext(), getString(R.string.vpn_message));
            }
        }

        // The sniffer check runs whatever the settings say. finishAffinity closes this activity
        // and those below it in the task, and the toast uses the application context.
        if (snifferAppInfo != null) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.sniffer_message));
            finishAffinity();
        }

        // The root check applies only when the remote setting is 1 and a root-manager app was
        // found.
        if (settings.getSettings().getRootDetectionEnabled() == 1 && rootAppInfo != null) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.root_warning));
            finishAffinity();
        }

        if (settings.getSettings().getVpnDetectionEnabled() == 1) {
            if (vpnDetected) {
                finishAffinity();
                AppUtils.showToast(getApplicationContext(), getString(R.string.vpn_message));
            }
        }

        // Refreshes the episode list on return, once both load flags are set.
        if (contentLoaded && episodesLoaded) {
            listAdapter.notifyDataSetChanged();
        }

        super.onResume();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Restores the system UI state each time the window regains focus, for example after a
        // dialog closes.
        if (hasFocus) {
            AppUtils.toggleSystemUi(this, true, 0);
        }
    }

    /**
     * Does nothing unless both load flags are true. When called from onCreate, this refreshes only
     * if episodesLoaded was already set.
     */
    public final void scheduleDelayedRefresh() {
        if (contentLoaded && episodesLoaded) {
            // Esperar 300 milisegundos antes de notificar los datos cargados a la lista de adaptadores
            new Handler(Looper.getMainLooper()).postDelayed(() -> listAdapter.notifyDataSetChanged(), 300);
        }
    }

    public final void loadRewardedAd() {
        // A new load starts only when no ad is held, so repeated calls do not stack requests.
        if (rewardedAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(this, settings.getSettings().getRewardedUnitId(), adRequest,
                    new RewardedAdLoadCallback() {

                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            // The callback parameter shadows the field, so the outer instance is
                            // named explicitly to store the loaded ad.
                            SerieDetailsActivity.this.rewardedAd = rewardedAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            rewardedAd = null;
                        }
                    });
        }
    }

    @SuppressLint("SetTextI18n")
    public final void showYear(String date) throws ParseException {
        if (date == null || date.trim().isEmpty()) {
            binding.releaseYear.setText("");
        } else {
            DateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat formatery = new SimpleDateFormat("yyyy");
            // Reads prefKey with defaultValue as fallback. A matching value finishes the task
            // before the date is parsed.
            if (preferences.getString(prefKey, defaultValue).equals(defaultValue)) {
                finishAffinity();
            }
            Date formatedDate = formater.parse(date);
            binding.releaseYear.setText(formatery.format(formatedDate));
        }
    }

    /**
     * The request runs on the background scheduler and results arrive on the main thread. Only
     * episode 0 of the response is used. onError, onSubscribe and onComplete do nothing, so a
     * failed request leaves the screen unchanged.
     */
    public final void fetchSourcesAndPlay(Episode serie, Movie movie) {
        repository.getEpisode(serie.id, settings.getSettings().apiKey).subscribeOn(scheduling.WorkSchedulers.background).observeOn(mainthread.MainThreadScheduler.get()).subscribe(new Observer<AnimeDetailsResponse>() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public final void onNext(AnimeDetailsResponse sources) {
                if (settings.getSettings().getQualitySelection() == 1) {
                    // Episode 0 must exist. With three videos, the chooser gets three entries,
                    // each the String.valueOf of that video's server.
                    String[] itemes = new String[sources.getEpisodes().get(0).getVideos().size()];
                    for (int i = 0; i < sources.getEpisodes().get(0).getVideos().size(); i++) {
                        String source = String.valueOf(sources.getEpisodes().get(0).getVideos().get(i).getServer());
                        itemes[i] = source;
                    }
                    AlertDialog.Builder alert = new AlertDialog.Builder(SerieDetailsActivity.this, R.style.MyAlertDialogTheme);
                    alert.setTitle(R.string.source_quality);
                    alert.setCancelable(true);
                    // The listener receives the whole response, together with the episode and
                    // movie, so it can act on whichever entry is tapped.
                    alert.setItems(itemes, new SourceClickListener(SerieDetailsActivity.this, sources, serie, movie));
                    alert.show();

                } else {
                    // Without the chooser only video 0 is used. The embed flag is checked first,
                    // so a video with both flags set opens EmbedActivity.
                    if (sources.getEpisodes().get(0).getVideos().get(0).getEmbed() == 1) {
                        Intent intent = new Intent(SerieDetailsActivity.this, EmbedActivity.class);
                        intent.putExtra("link", sources.getEpisodes().get(0).getVideos().get(0).getLink());
                        startActivity(intent);
                    } else if (sources.getEpisodes().get(0).getVideos().get(0).getSupportedHosts() == 1) {
                        streamResolver = new y8.LinkExtractor(SerieDetailsActivity.this);
                        // The listener gets the same response, episode and movie so it can start
                        // playback once a link is found.
                        streamResolver.listener = new StreamResolveListener(SerieDetailsActivity.this, sources, serie, movie);
                        streamResolver.find(sources.getEpisodes().get(0).getVideos().get(0).getLink());
                    } else {
                        startPlayer(SerieDetailsActivity.this, serie, sources, movie);
                    }
                }
            }

            @Override
            public final void onError(Throwable e) {
            }

            @Override
            public final void onSubscribe(Disposable d) {
            }

            @Override
            public final void onComplete() {
            }
        });
    }

    public final void showCastIntroduction() {
        // Removes any earlier overlay so two are not shown together.
        if (castOverlay != null) {
            castOverlay.remove();
        }

        // The introduction is posted one second later, and only while the cast button exists and
        // is visible.
        if (castMenuItem != null && castMenuItem.isVisible()) {
            new Handler(Looper.getMainLooper()).postDelayed(new CastIntroduction(this), 1000);
        }
    }

    public static void startPlayer(SerieDetailsActivity serieDetailsActivity, Episode serie, AnimeDetailsResponse sources, Movie movie) {
        // Plays video 0's own link, with no extraction step.
        startPlayerWithUrl(serieDetailsActivity, sources.getEpisodes().get(0).getVideos().get(0).getLink(), serie, sources, movie);
    }

    /**
     * Plays the given episodeStream (a link the host extractor found, or the video's own link)
     * of episode 0, video 0. A missing rating plays as 0.
     */
    public static void startPlayerWithUrl(SerieDetailsActivity serieDetailsActivity, String episodeStream, Episode serie, AnimeDetailsResponse sources, Movie movie) {
        dc.AnimeInfo episode = sources.getEpisodes().get(0);
        dc.ServerOption video = episode.getVideos().get(0);
        // A vote average of "7.5" becomes 7.5f. A non-numeric string throws NumberFormatException.
        float season_rating = episode.getVoteAverage() == null ? 0 : Float.parseFloat(episode.getVoteAverage());
        Intent intent = new Intent(serieDetailsActivity, EasyPlexMainPlayer.class);
        // The media object is built from the episode, video 0 and the movie. movie must be
        // non-null because its backdrop, genre and category are read here.
        intent.putExtra("easyplex_media_key", MediaIntentBuilder.create(serie.mediaId, null, video.getServer(), "1", serie.getName(), episodeStream, episode.getStillPath(),
                null, android.support.v4.media.b_2.d(episode), serie.seasonNumber, String.valueOf(episode.getEpisodeId()), serie.seasonId, episode.getName(), serie.showName,
                Integer.valueOf(serie.episodePosition), String.valueOf(episode.getEpisodeId()), serie.premium, video.getLinkType(),
                null, serie.externalId, movie.getBackdropPath(), episode.getSkipIntroEnabled(), episode.getSkipIntroSeconds(), movie.getGenre(),
                movie.getCategory(), season_rating, video.getStreamKey(), video.getStreamType(), video.getStreamFlag()));
        // The movie is also passed whole, under the same "movie" key that onCreate reads.
        intent.putExtra("movie", movie);
        serieDetailsActivity.startActivity(intent);
    }

    /**
     * Inner, non-static task: it keeps a reference to the activity and touches binding only in
     * onPostExecute, which runs on the main thread.
     */
    public final class ConfigTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... voids) {
            // Load the remote app configuration
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            // A null result skips parsing, so AppConfig keeps whatever values it already holds.
            JSONArray config = AppConfigApi.fetchConfig();
            if (config != null) {
                try {

                    // Each object overwrites the same static fields, so the last one wins. For
                    // example, entries with Version 2.5 then 3.0 leave 3.0.
                    for (int i = 0; i < config.length(); i++) {
                        JSONObject json_data = config.getJSONObject(i);
                        AppConfig.url = json_data.getString("Url");
                        // The same "Actualizar" string becomes both the dialog title and its
                        // positive button label.
                        AppConfig.updateButton = AppConfig.updateTitle = json_data.getString("Actualizar");
                        AppConfig.updateMessage = json_data.getString("MensajeActualizar");
                        // These values are read but discarded. A missing key still throws
                        // JSONException, ending the loop with only the earlier fields assigned.
                        json_data.getString("SolicitudTg");
                        json_data.getString("SolicitudFb");
                        json_data.getString("tutorial");
                        AppConfig.version = (float) json_data.getDouble("Version");
                        json_data.getString("Codigo");
                        json_data.getBoolean("NewApp");
                        AppConfig.admobAds = json_data.getBoolean("AdmobAds");
                        json_data.getBoolean("FbAds");
                        AppConfig.hideApp = json_data.getBoolean("Esconder");
                        AppConfig.blocked = json_data.getBoolean("Bloqueo");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // binding is null after onDestroy, so no view is touched for a destroyed activity.
            if (binding == null) return;

            // For example, with hideApp true, version 2.5 hides the layout, while 3.0 leaves it
            // and shows the dialog below. A version of exactly 2.9 does neither.
            if (AppConfig.hideApp && AppConfig.version < Float.parseFloat("2.9")) {
                binding.hideableLayout.setVisibility(View.GONE);
            }

            // Any remote version above 2.9 (for example 3.0) opens the update dialog. Its buttons
            // lead to UpdateDialogListener or ExitClickListener.
            if (AppConfig.version > Float.parseFloat("2.9")) {
                AlertDialog.Builder alert = new AlertDialog.Builder(SerieDetailsActivity.this);
                alert.setTitle(AppConfig.updateTitle);
                alert.setMessage(AppConfig.updateMessage);
                // Back presses and outside taps cannot dismiss it, so one of the two buttons must
                // be chosen.
                alert.setCancelable(false);
                alert.setPositiveButton(AppConfig.updateButton, new UpdateDialogListener(SerieDetailsActivity.this));
                alert.setNegativeButton(R.string.exit, new ExitClickListener(SerieDetailsActivity.this));
                alert.show();

            }
        }
    }
}
