/*
 * Shows one movie's detail screen. The id comes from a deep-link URI's last path segment or from
 * the "movie" parcelable extra, and is used to load details, related titles, cast and streams.
 * Playback is routed to an embedded page, a quality picker, an external-player dialog or the
 * in-app player, and a download record is saved. onCreate wires the injected settings and view
 * models and starts ConfigLoadTask, whose background fetch fills static AppConfig fields that its
 * onPostExecute reads. onResume reruns the environment checks and reloads streams each time the
 * screen returns. Listener classes that are handed `this` read and write shared fields such as
 * movieDetailViewModel, downloadRequest and selectedSubtitle.
 */
package com.telnono.ui.moviedetails;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import handlers.PlayerOptionClickListener;
import handlers.WebCastClickListener;
import handlers.QualityClickListener;
import ae.GoProClickListener;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdsHelper;

import checks.SettingsChecks;

import com.google.ads.interactivemedia.v3.internal.ClosableDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.telnono.ui.base.BaseActivity;
import com.telnono.ui.player.activities.EmbedActivity;
import com.telnono.ui.viewmodels.LoginViewModel;
import com.telnono.ui.viewmodels.MovieDetailViewModel;

import components.PlayerSettings;
import components.StreamAdapter;
import components.SubscriptionHelper;

import theme.ThemeHelper;

import data.DownloadsAdapter;
import settings.SettingsManager;

import dialogs.DialogUtils;



import extraction.YoutubeStream;

import javax.inject.Inject;
import mainthread.MainThreadScheduler;
import scheduling.WorkSchedulers;
import security.SecurityChecker;

import listeners.ExitClickListener;
import listeners.MovieObserver;
import listeners.VlcClickListener;
import listeners.MxPlayerClickListener;
import listeners.WatchAdsClickListener;
import listeners.QualityOptionListener;
import listeners.UpdateDialogListener;

import info.lorsadex.yourhash.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import xb.Anime;
import models.DownloadHelper;
import xb.Movie;

import picker.QualityPicker;

import api.AppConfigApi;

import results.StreamResult;

import nc.VideoSource;

import subtitles.SubtitleTrack;

import util.AppConfig;
import utils.GridSpacingItemDecoration;
import util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import repository.AdManager;
import repository.StreamRepository;

import databinding.ItemMovieDetailBinding;

import zd.DismissClickListener;
import callbacks.StreamObserver;

public class MovieDetailsActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    public ItemMovieDetailBinding binding;
    public MovieDetailViewModel movieDetailViewModel;
    public LoginViewModel loginViewModel;

    public RewardedAd rewardedAd;
    /**
     * Set to true in onCreate only when the intent carries a data URI; onBackPressed reads it.
     */
    public boolean isFromDeepLink = false;
    /**
     * When non-null, its last path segment is the movie id in both onCreate and onResume, and the
     * "movie" extra is not read on those paths.
     */
    public Uri dataUri;
    public AdsHelper adsHelper;


    public PlayerSettings playerSettings;
    @Inject
    public StreamRepository streamRepository;
    @Inject
    public SettingsManager settings;
    public Movie movie;
    public SubscriptionHelper subscriptionHelper;

    public NativeAd nativeAd;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public DownloadHelper downloadHelper;
    public AdManager adManager;
    public DownloadsAdapter downloadsAdapterHolder;
    /**
     * Written only by the loop in startDownload and kept between calls, so a movie without
     * subtitles reuses whatever an earlier call left here.
     */
    public String selectedSubtitle;
    public CountDownTimer countDownTimer;
    public boolean isAdLoaded;
    /**
     * Rebuilt by showDownloadsDialog and by startDownload; only startDownload fills the remaining
     * fields and saves it.
     */
    public Anime downloadRequest;
    @Inject
    public data.SessionManager authManager;
    /**
     * Holds the result of the last VPN check, which onResume refreshes; until the first onResume
     * it keeps its default false.
     */
    public boolean isVpnCheckPending;
    /**
     * Non-null means SecurityChecker found an installed app from its sniffer list; rootAppInfo
     * does the same for its root-manager list.
     */
    public ApplicationInfo snifferAppInfo;
    public ApplicationInfo rootAppInfo;
    public boolean flagD = false;
    public boolean flagE = false;
    public boolean flagH = false;
    @Inject
    public SharedPreferences preferences;
    /**
     * Read by setReleaseYear, which compares the stored value against defaultPreferenceValue.
     */
    public String preferenceKey = "config_key";
    public String defaultPreferenceValue = "default";

    @Override
    public void onBackPressed() {
        // super runs first and finishes this screen. When it was opened by a deep link,
        // BaseActivity is started afterwards so that leaving lands on the main screen.
        super.onBackPressed();
        if (isFromDeepLink) {
            startActivity(new Intent(this, BaseActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme and injection come before super.onCreate, so views inflate with the theme and
        // settings and viewModelFactory are set before they are read below.
        ThemeHelper.apply(this);
        injection.Injector.inject(this);
        super.onCreate(savedInstanceState);
        AppUtils.configureWindow(this);
        AppUtils.applyWindowStyle(this, true, 0);

        // binding must exist before the VPN check below, because that check clicks
        // binding.backButton.
        binding = DataBindingUtil.setContentView(this, R.layout.item_movie_detail);
        if (settings.getSettings().getVpnDetectionEnabled() == 1) {
            if (isVpnCheckPending) {
                binding.backButton.performClick();
                AppUtils.showToast(getApplicationContext(), getString(R.string.vpn_message));
            }

        }
        settings.getSettings();
        // Null when the screen was opened by a deep link; the else branch below assumes the extra
        // is present whenever there is no data URI.
        movie = getIntent().getParcelableExtra("movie");

        movieDetailViewModel = new ViewModelProvider(this.getViewModelStore(), viewModelFactory).get(MovieDetailViewModel.class);
        loginViewModel = new ViewModelProvider(this.getViewModelStore(), viewModelFactory).get(LoginViewModel.class);


        // The content, header and footer start hidden while the progress bar shows; this method
        // never reveals them.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.headerLayout.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);


        dataUri = getIntent().getData();
        // With a deep link, for example a path ending in "/550", the id is "550". Integer.parseInt
        // throws NumberFormatException when the segment is not numeric.
        if (dataUri != null) {
            movieDetailViewModel.loadMovieDetail(dataUri.getLastPathSegment());
            movieDetailViewModel.loadRelatedMovies(Integer.parseInt(dataUri.getLastPathSegment()));
            movieDetailViewModel.loadMovieCast(Integer.parseInt(dataUri.getLastPathSegment()));

            isFromDeepLink = true;
        } else {
            // A movie whose id is null skips all three loads, leaving the screen on its progress
            // bar.
            if (movie.getId() != null) {
                movieDetailViewModel.loadMovieDetail(movie.getId());
                movieDetailViewModel.loadRelatedMovies(Integer.parseInt(movie.getId()));

                movieDetailViewModel.loadMovieCast(Integer.parseInt(movie.getId()));
            }

        }

        // Registered after the loads are requested; LiveData delivers its latest value to a newly
        // active observer, so a result that arrives early is not lost.
        movieDetailViewModel.movieDetail.observe(this, new MovieObserver(this, 0));

        // A rewarded ad is requested only when the settings carry a unit id.
        if (settings.getSettings().getRewardedUnitId() != null) {
            loadRewardedAd();
        }

        // Any value other than 1, including 0, hides the download button.
        if (settings.getSettings().getDownloadsEnabled() != 1) {
            binding.downloadButton.setVisibility(View.GONE);
        }

        // A new task is started on every onCreate, including when the activity is recreated, for
        // example after rotation.
        MovieDetailsActivity.ConfigLoadTask config = new MovieDetailsActivity.ConfigLoadTask();
        config.execute();
    }

    /**
     * Reads the remote app configuration and offers an update when a newer version is published.
     */
    public final class ConfigLoadTask extends AsyncTask<Void, Void, Object> {
        /**
         * Starts only from onCreate. Its results pass through static AppConfig fields rather than
         * through the return value.
         */
        ConfigLoadTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Void... voids) {
            // Thread policy is per thread, so this relaxes StrictMode on the worker thread that
            // runs the network fetch.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // A null array skips parsing, leaving the AppConfig fields at their earlier values.
            JSONArray jsonArray = AppConfigApi.fetchConfig();
            if (jsonArray != null) {
                try {
                    // Every element overwrites the same static fields, so the last entry wins. For
                    // example, entries with Version 3.0 and then 2.5 leave latestVersion at 2.5.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject apiConfig = jsonArray.getJSONObject(i);
                        // getString and the other getters throw JSONException for a missing key.
                        // The catch then ends the whole loop, keeping the fields already assigned
                        // from that entry.
                        AppConfig.url = apiConfig.getString("Url");

                        // One string serves as both the update dialog's title and its positive
                        // button text.
                        AppConfig.updateButtonText = AppConfig.updateTitle = apiConfig.getString("Actualizar");

                        AppConfig.updateMessage = apiConfig.getString("MensajeActualizar");

                        // These values are kept only in locals, but their keys are still required:
                        // a missing one throws and stops the parse.
                        String soli_tg = apiConfig.getString("SolicitudTg");

                        String soli_fb = apiConfig.getString("SolicitudFb");
                        String tutorial = apiConfig.getString("tutorial");

                        // The double is narrowed to float, matching the Float.parseFloat
                        // comparisons in onPostExecute.
                        AppConfig.latestVersion = (float) apiConfig.getDouble("Version");

                        String codigo = apiConfig.getString("Codigo");

                        Boolean NewApp = apiConfig.getBoolean("NewApp");

                        AppConfig.admobAds = apiConfig.getBoolean("AdmobAds");

                        Boolean fb_ads = apiConfig.getBoolean("FbAds");

                        AppConfig.hideApp = apiConfig.getBoolean("Esconder");

                        AppConfig.blocked = apiConfig.getBoolean("Bloqueo");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Always null; onPostExecute reads AppConfig instead of this value.
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute((Void) o);
            // onDestroy sets binding to null, so a fetch that finishes after the screen is gone
            // does nothing.
            if (binding == null) return;
            // restrictedLayout is hidden only when hideApp is set and the published version is
            // below 2.9. For example, 2.8 hides it, while 2.9 or more leaves it as it is.
            if (AppConfig.hideApp && AppConfig.latestVersion < Float.parseFloat("2.9")) {
                binding.restrictedLayout.setVisibility(View.GONE);
            }
            // Only a strictly greater version shows the dialog: 3.0 does, and 2.9 compares equal
            // and does not.
            if (AppConfig.latestVersion > Float.parseFloat("2.9")) {
                MovieDetailsActivity activity = MovieDetailsActivity.this;
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setTitle(AppConfig.updateTitle);
                alert.setMessage(AppConfig.updateMessage);
                // The dialog cannot be cancelled, so back or an outside tap cannot dismiss it; the
                // user must press update or exit.
                alert.setCancelable(false);
                alert.setPositiveButton(AppConfig.updateButtonText, new UpdateDialogListener(activity));
                alert.setNegativeButton(R.string.exit, new ExitClickListener(activity)).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The native ad is destroyed and the reference cleared before the view binding is dropped.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        // Clears Glide's in-memory image cache on every destroy, including configuration changes.
        com.bumptech.glide.Glide.get(this).clearMemory();
        // binding is null from here on; the config task's late answer checks for that.
        binding = null;

        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled without any action, and super is not called.
        return true;
    }

    @Override
    public void onResume() {

        // The startup message is shown on every resume, not only the first.
        String news = settings.getSettings().getStartupMessage();
        AppUtils.showMessage(news, this);
        // The three environment checks run again on each resume, so the fields reflect the current
        // state.
        snifferAppInfo = SecurityChecker.installed(this, SecurityChecker.SNIFFERS);
        rootAppInfo = SecurityChecker.installed(this, SecurityChecker.ROOT_MANAGERS);
        isVpnCheckPending = SecurityChecker.vpnActive(this);
        if (settings.getSettings().getVpnDetectionEnabled() == 1) {
            if (isVpnCheckPending) {
                // Runs backButton's click listener as if the user had tapped it, then explains why
                // with a toast.
                binding.backButton.performClick();
                AppUtils.showToast(getApplicationContext(), getString(R.string.vpn_message));
            }

        }
        // A sniffer match ends the task whatever the settings say, whereas the root match below
        // acts only when root detection is enabled.
        if (snifferAppInfo != null) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.sniffer_message));
            // finishAffinity does not return early, so the method keeps running and still requests
            // streams below.
            finishAffinity();
        }
        if (settings.getSettings().getRootDetectionEnabled() == 1) {
            if (rootAppInfo != null) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.root_warning));
                finishAffinity();
            }
        }

        // Streams are requested again on every resume, using the same id choice as onCreate.
        if (dataUri != null) {
            loadMovieStreams(dataUri.getLastPathSegment());
        } else {
            loadMovieStreams(movie.getId());
        }

        super.onResume();
    }

    public void loadRewardedAd() {
        // Loads only when no ad is held. The callback is asynchronous: success stores the ad, and
        // failure leaves the field null so that a later call tries again.
        if (rewardedAd == null) {
            @SuppressLint("VisibleForTests") AdRequest adRequest = new AdRequest.Builder().build();

            RewardedAd.load(this, settings.getSettings().getRewardedUnitId(), adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    rewardedAd = ad;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    rewardedAd = null;
                }
            });
        }
    }

    public void setReleaseYear(String date) throws ParseException {
        // A null or blank date clears the year text rather than parsing.
        if (date == null || date.trim().isEmpty()) {
            binding.releaseYear.setText("");
        } else {
            // SimpleDateFormat is lenient by default. "2021-07-15" gives "2021", while
            // "2021-13-01" rolls over and gives "2022".
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat outputFormat = new SimpleDateFormat("yyyy");
            // When the stored preference still equals its default, the whole task is finished. The
            // method still goes on to parse and set the year.
            if (preferences.getString(preferenceKey, defaultPreferenceValue).equals(defaultPreferenceValue)) {
                this.finishAffinity();
            }
            // Throws ParseException when the text does not start with a yyyy-MM-dd date; callers
            // must handle it.
            Date oneWayTripDate = inputFormat.parse(date);

            binding.releaseYear.setText(outputFormat.format(oneWayTripDate));
        }
    }

    /**
     * Creates and shows a dialog listing the movie's downloadable streams.
     * The settings decide whether the movie's download list or its video list is shown.
     *
     * @param mMovie Movie object containing metadata and stream options
     */
    public void showDownloadsDialog(Movie mMovie) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_downloads_list);
        dialog.setCancelable(false);

        // The window parameters are prepared before show but applied only after it, once the
        // dialog window is attached.
        WindowManager.LayoutParams wlp = androidx.appcompat.widget.DialogWindows.prepare(0, dialog.getWindow());
        DialogUtils.applyLayout(dialog, wlp);
        // The dialog is anchored to the bottom and fills the screen in both directions.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;

        RecyclerView recyclerView = dialog.findViewById(R.id.rv_movies_genres);
        TextView title = dialog.findViewById(R.id.movietitle);

        // Both id arguments are the movie id; the record is kept in the shared field but not saved
        // here.
        downloadRequest = new Anime(mMovie.getId(), mMovie.getId(), mMovie.getPosterPath(), mMovie.getTitle(), mMovie.getBackdropPath(), null);

        StreamAdapter qualityPickerAdapterHolder = new StreamAdapter();
        title.setText(mMovie.getTitle());
        // A value of 1 lists the separate download entries; any other value lists the playable
        // videos. Both branches hand the adapter the same collaborators.
        if (settings.getSettings().getSeparateDownloads() == 1) {
            qualityPickerAdapterHolder.streams = mMovie.getDownloads();
            qualityPickerAdapterHolder.downloadHelper = downloadHelper;
            qualityPickerAdapterHolder.activity = this;
            qualityPickerAdapterHolder.movie = mMovie;
            qualityPickerAdapterHolder.streamRepository = streamRepository;
            qualityPickerAdapterHolder.settingsManager = settings;
            qualityPickerAdapterHolder.notifyDataSetChanged();
        } else {
            qualityPickerAdapterHolder.streams = mMovie.getVideos();
            qualityPickerAdapterHolder.downloadHelper = downloadHelper;
            qualityPickerAdapterHolder.activity = this;
            qualityPickerAdapterHolder.movie = mMovie;
            qualityPickerAdapterHolder.streamRepository = streamRepository;
            qualityPickerAdapterHolder.settingsManager = settings;
            qualityPickerAdapterHolder.notifyDataSetChanged();
        }

        // Three-column grid; the spacing decoration uses the same column count with a 0dp gap.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, AppUtils.dpToPx(this, 0)));
        recyclerView.setAdapter(qualityPickerAdapterHolder);
        dialog.show();
        dialog.getWindow().setAttributes(wlp);

        // Wires bt_close to the dialog through ClosableDialog with the same layout parameters.
        ClosableDialog.show(dialog, 13, dialog.findViewById(R.id.bt_close), wlp);
    }

    /**
     * Loads the movie's streams either from the stream repository or through the view model,
     * depending on the settings.
     */
    @SuppressLint("SetTextI18n")
    public void loadMovieStreams(String id) {
        // The stream loader spinner shows for both modes; hiding it is left to the StreamObserver
        // instances.
        binding.streamsLoader.setVisibility(View.VISIBLE);

        // Mode 1 observes the repository's LiveData directly; any other mode goes through the view
        // model's Rx pipeline. Both parse or pass the same id, which must be numeric for mode 1.
        if (settings.getSettings().getStreamMode() == 1) {
            streamRepository.findStreams(Integer.parseInt(id)).observe(this, new StreamObserver(this, 3));

        } else {
            binding.streamsLoader.setVisibility(View.VISIBLE);

            MovieDetailViewModel viewModel = movieDetailViewModel;
            CompositeDisposable disposables = viewModel.compositeDisposable;
            // Work runs on the background scheduler, and results come back on the main thread
            // because LiveData.setValue must be called there.
            Observable<StreamResult> request = viewModel.repository
                    .getMovieStreams(id, viewModel.tokenManager.getLogin().getToken())
                    .subscribeOn(WorkSchedulers.background).observeOn(MainThreadScheduler.get());
            MutableLiveData<StreamResult> streams = viewModel.streams;
            // Adding the subscription to the view model's disposables ties it to the
            // view model's lifetime.
            disposables.add(request.subscribe(streams::setValue, viewModel::onError));
            // A different StreamObserver mode value distinguishes this path's results from the
            // repository path.
            movieDetailViewModel.streams.observe(this, new StreamObserver(this, 4));
        }


    }

    public void playMovie(Movie movie) {

        // The quality labels follow the video list order, so the index of the chosen item matches
        // the index of the video in getVideos().
        if (settings.getSettings().getQualitySelection() == 1) {

            String[] strReso = new String[movie.getVideos().size()];
            for (int i = 0; i < movie.getVideos().size(); i++) {
                strReso[i] = movie.getVideos().get(i).getQuality();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogTheme);
            builder.setTitle(getString(R.string.select_qualities));
            builder.setCancelable(true);
            builder.setItems(strReso, new QualityClickListener(this, movie, 1));
            builder.show();
        } else {
            // Without quality selection only the first video is used, so getVideos() must be
            // non-empty. Header and referer overwrite the static AppConfig values only when
            // non-empty; otherwise earlier values remain.
            if ((movie.getVideos().get(0).getHeader() != null) && !(movie.getVideos().get(0).getHeader().isEmpty())) {
                AppConfig.streamHeader = (movie.getVideos().get(0).getHeader());
            }
            if ((movie.getVideos().get(0).getReferer() != null) && !(movie.getVideos().get(0).getReferer().isEmpty())) {
                AppConfig.streamReferer = (movie.getVideos().get(0).getReferer());
            }
            // Order of precedence: an embed page first, then the picker-extracted stream, then the
            // external-player dialog when enabled, and otherwise the in-app player with a saved
            // record.
            if (movie.getVideos().get(0).getEmbed() == 1) {
                String linkAc = movie.getVideos().get(0).getLink();

                Intent embedIntent = new Intent(this, EmbedActivity.class);
                embedIntent.putExtra("link", linkAc);
                startActivity(embedIntent);

            } else if (movie.getVideos().get(0).getYoutube() == 1) {
                loadQualityOptions(movie, 0, movie.getVideos().get(0));
            } else if (settings.getSettings().getExternalPlayers() == 1) {
                showStreamDialog(movie, 0, movie.getVideos().get(0).getLink(), movie.getVideos().get(0));
            } else {

                startDownload(movie, 0, movie.getVideos().get(0).getLink(), movie.getVideos().get(0));
            }
        }
    }

    public void showSubscribeDialog(Movie movie, boolean isRequested) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_subscribe);
        dialog.setCancelable(false);

        WindowManager.LayoutParams wlp = androidx.appcompat.widget.DialogWindows.prepare(0, dialog.getWindow());
        DialogUtils.applyLayout(dialog, wlp);
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;

        // Both option views receive the dialog, and the watch-ads listener also receives the movie
        // and the isRequested flag passed in.
        dialog.findViewById(R.id.text_view_go_pro).setOnClickListener(new GoProClickListener(this, dialog, 2));

        dialog.findViewById(R.id.view_watch_ads_to_play).setOnClickListener(new WatchAdsClickListener(this, movie,
                isRequested, dialog));

        dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissClickListener(dialog, 11));


        dialog.show();
        dialog.getWindow().setAttributes(wlp);
    }


    public void startDownload(Movie movie, int index, String movieLink, VideoSource streamItem) {

        // The loop leaves selectedSubtitle at the last subtitle's link, or unchanged if there are
        // none. The player starts with it, and it is stored in the download record.
        for (SubtitleTrack subtitle : movie.getSubtitles()) {
            selectedSubtitle = subtitle.getUrl();
        }
        // The player is started before the download record is built, so a failure while building
        // the record happens after playback has begun.
        AppUtils.startPlayer(this, movie, movieLink, streamItem.getQuality(), selectedSubtitle, streamItem);


        downloadRequest = new Anime(movie.getId(), movie.getId(), movie.getPosterPath(), movie.getTitle(), movie.getBackdropPath(), null);
        // Requires a logged-in user's data from authManager to fill the owner id.
        downloadRequest.setUserId(authManager.getUserData().getId());
        // The stored link is the video entry at index, not movieLink. When called with a
        // picker-extracted url, playback uses that url while the record keeps the entry's own
        // link.
        downloadRequest.link = movie.getVideos().get(index).getLink();
        // Type "0" marks this record as coming from the movie path.
        downloadRequest.downloadType = "0";
        downloadRequest.setMediaId(movie.getId());
        downloadRequest.overview = movie.getOverview();
        downloadRequest.setReleaseDate(movie.getReleaseDate());
        downloadRequest.setRuntime(movie.getRuntime());
        downloadRequest.setGenre(movie.getGenre());
        downloadRequest.subtitle = selectedSubtitle;
        downloadRequest.setVoteAverage(movie.getVoteAverage());
        this.movieDetailViewModel.saveDownload(this.downloadRequest);
    }

    public void showStreamDialog(Movie movie, int index, String movieLink, VideoSource streamItem) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_bottom_stream);
        dialog.setCancelable(false);

        WindowManager.LayoutParams wlp = androidx.appcompat.widget.DialogWindows.prepare(0, dialog.getWindow());
        DialogUtils.applyLayout(dialog, wlp);
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;

        LinearLayout vlc = dialog.findViewById(R.id.vlc);
        LinearLayout mx = dialog.findViewById(R.id.mxPlayer);
        LinearLayout easy = dialog.findViewById(R.id.easyplexPlayer);
        LinearLayout webcast = dialog.findViewById(R.id.webCast);


        // Each player option gets the same link, movie, stream item and dialog. Only the in-app
        // option also receives the index.
        vlc.setOnClickListener(new VlcClickListener(this, movieLink, movie, streamItem, dialog));
        mx.setOnClickListener(new MxPlayerClickListener(this, movieLink, movie, streamItem, dialog));
        webcast.setOnClickListener(new WebCastClickListener(this, movieLink, movie, streamItem, dialog, 1));
        easy.setOnClickListener(new PlayerOptionClickListener(this, movie, index, movieLink, streamItem, dialog));

        dialog.show();
        dialog.getWindow().setAttributes(wlp);
        // The close button is wired only after the first show, when findViewById can reach the
        // shown content.
        dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissClickListener(dialog, 12));

        dialog.show();
        dialog.getWindow().setAttributes(wlp);
    }

    public void loadQualityOptions(Movie movie, int index, VideoSource streamItem) {

        QualityPicker qualityPicker = new QualityPicker(this);
        // The picker's domain is overridden only when the setting is present and SettingsChecks
        // does not report it empty. Because the field is static, it stays set for later pickers.
        if ((settings.getSettings().getInvidiousDomain() != null) && (!SettingsChecks.hasEmptyDomain(settings))) {
            QualityPicker.INVIDIUS_DOMAIN = settings.getSettings().getInvidiousDomain();
        }
        // The key is copied from AppConfig on every call, so a value changed elsewhere takes
        // effect on the next extraction.
        QualityPicker.API_KEY = AppConfig.apiKey;

        // The listener must be assigned before extract runs, so the asynchronous result has
        // somewhere to go.
        qualityPicker.qualityPickerListener = new QualityPicker.QualityPickerListener() {
            @Override
            public void onYoutubeDataObtained(ArrayList<YoutubeStream> ytFiles, boolean success) {
                if (success) {
                    // A successful call with no streams only shows a toast; nothing plays.
                    if ((ytFiles == null) || ytFiles.isEmpty()) {
                        AppUtils.showToast(getApplicationContext(), "NULL");
                    } else {

                        // Labels are built in ytFiles order, so QualityOptionListener can map the
                        // chosen position back to the same stream.
                        CharSequence[] strReso = new CharSequence[ytFiles.size()];
                        for (int i = 0; i < ytFiles.size(); i++) {
                            strReso[i] = ytFiles.get(i).quality;
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(MovieDetailsActivity.this, R.style.MyAlertDialogTheme);
                        builder.setTitle(getString(R.string.select_qualities));
                        builder.setCancelable(true);
                        builder.setItems(strReso, new QualityOptionListener(MovieDetailsActivity.this, movie, index, ytFiles, streamItem));

                        builder.show();
                    }

                } else if (settings.getSettings().getExternalPlayers() == 1) {
                    // When success is false, the first entry's url is still used, so this path
                    // relies on ytFiles holding at least one entry. The dialog receives the video
                    // at index, while the path below passes streamItem.
                    showStreamDialog(movie, index, ytFiles.get(0).url, movie.getVideos().get(index));
                } else {
                    startDownload(movie, index, ytFiles.get(0).url, streamItem);
                }

            }

            @Override
            public void onError() {
                AppUtils.showToast(getApplicationContext(), "Error");
            }
        };
        // Extraction starts from the stream item's link; results arrive only through the listener
        // set above.
        qualityPicker.extract(streamItem.getLink());

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        // No menu resource is inflated, and returning true keeps the options menu enabled.
        return true;
    }

    /**
     * Passes key events on.
     */

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        return super.dispatchKeyEvent(event);

    }

}
