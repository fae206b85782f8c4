/*
 * Shows an anime's detail screen and starts playback of its episodes. onCreate injects
 * dependencies, builds three view models and asks AnimeViewModel to load the anime by the last
 * path segment of the launching URI, or else by the id of the "movie" extra, whose details reach
 * DetailsObserver. Alongside, it loads ads according to settings and runs AppConfigTask, which
 * copies remote config into static AppConfig fields and may then show an update dialog. onResume
 * ends the task stack when security checks match. Playback runs resolveServers, then the
 * repository lookup, then a server chooser, the embed screen, the link extractor or startPlayer,
 * which packs the first server option into an intent for EasyPlexMainPlayer.
 */
package com.telnono.ui.animes;

import api.AppConfigApi;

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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.EpisodeListRefresh;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.telnono.ui.player.activities.EasyPlexMainPlayer;
import com.telnono.ui.player.activities.EmbedActivity;
import com.telnono.ui.viewmodels.AnimeViewModel;
import com.telnono.ui.viewmodels.LoginViewModel;
import com.telnono.ui.viewmodels.MovieDetailViewModel;

import injection.Injector;

import data.SessionManager;
import managers.EventHandler;
import settings.SettingsManager;

import io.reactivex.rxjava3.core.Observer;

import info.lorsadex.yourhash.R;

import javax.inject.Inject;

import util.AppConfig;
import util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import data.MediaRepository;
import repository.Navigator;

import databinding.ItemAnimeDetailBinding;

import model.Episode;
import models.AnimeData;
import xb.Movie;

import details.AnimeDetailsResponse;

import callbacks.DetailsObserver;
import listeners.ExitClickListener;
import callbacks.ItemAdapter;
import callbacks.RewardedReloadCallback;
import callbacks.RewardedAdShowListener;
import callbacks.ServerSelectListener;
import listeners.UpdateDialogListener;

import dc.AnimeInfo;
import dc.ServerOption;

import gc.MediaIntentBuilder;

import io.reactivex.rxjava3.disposables.Disposable;

import loaders.DataLoader;

import security.SecurityChecker;

public class AnimeDetailsActivity extends AppCompatActivity {

    public boolean hasStarted = false;
    public static final int DEFAULT_POSITION = 0;
    /**
     * Set in the supported-host branch of resolveServers; each such lookup replaces it with a new
     * extractor.
     */
    public y8.LinkExtractor streamResolver;
    public ItemAnimeDetailBinding binding;
    public ItemAdapter itemAdapter;
    public MenuItem queueMenuItem;
    public MenuItem mediaRouteItem;
    public IntroductoryOverlay castOverlay;
	public Movie movie;
	public LoginViewModel loginViewModel;
	public MovieDetailViewModel movieDetailViewModel;
	public AnimeViewModel animeViewModel;
	public AnimeData animeData;
	public String sourceUrl;
	/**
	 * Filled by Injector.inject at the top of onCreate, before super.onCreate, so the factory
	 * exists when the view models are built.
	 */
	@Inject
	public EventHandler _eventHandler;
	@Inject
	public ViewModelProvider.Factory _viewModelFactory;
	@Inject
	public SessionManager _connectivity;
	@Inject
	public DataLoader _dataLoader;
	@Inject
	public MediaRepository _repository;
	@Inject
	public SettingsManager _appSettings;
	@Inject
	public Navigator _navigator;

	/**
	 * launchWhenReady posts the episode list refresh only once both flags are true; onCreate
	 * resets both to false.
	 */
	public boolean dataReady;
	public boolean viewReady;

	public SharedPreferences _preferences;

	/**
	 * Refreshed on every onResume from SecurityChecker; onResume treats a non-null value as a
	 * match.
	 */
	public ApplicationInfo rootedApp;

	public ApplicationInfo snifferApp;

	/**
	 * Refreshed on every onResume; only acted on when VPN detection is set to 1 in the settings.
	 */
	public boolean vpnDetected;
	public boolean hideAds;

	/**
	 * Cleared after a dismissal or a failed show and in onDestroy; showRewardedAd only shows it
	 * when non-null.
	 */
	public RewardedAd rewardedAd;
	public NativeAd nativeAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Injection must come first: the view model lines below read _viewModelFactory and would
		// get null without it.
		Injector.inject(this);
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.item_anime_detail);

		// A URI takes priority and its last path segment is used as the anime id; without a URI
		// the "movie" extra must be present to supply the id.
		Uri intent = getIntent().getData();
		movie = getIntent().getParcelableExtra("movie");
		// Each creation starts with the progress bar shown, the content hidden and neither
		// readiness flag set.
		dataReady = false;
		viewReady = false;
		binding.progressBar.setVisibility(View.VISIBLE);
		binding.contentLayout.setVisibility(View.GONE);

		AppUtils.configureWindow(this);
		// All three view models share the injected factory and this activity's ViewModelStore, so
		// they are kept across configuration changes.
		animeViewModel = new ViewModelProvider(getViewModelStore(), _viewModelFactory).get(AnimeViewModel.class);
		movieDetailViewModel = new ViewModelProvider(getViewModelStore(), _viewModelFactory).get(MovieDetailViewModel.class);
		loginViewModel = new ViewModelProvider(getViewModelStore(), _viewModelFactory).get(LoginViewModel.class);
		if (intent != null) {
			animeViewModel.loadAnime(intent.getLastPathSegment());
		} else if (movie.getId() != null) {
			animeViewModel.loadAnime(movie.getId());
		}

		// DetailsObserver receives detailsLiveData emissions only while this activity's lifecycle
		// is at least started.
		animeViewModel.detailsLiveData.observe(this, new DetailsObserver(this, 0));
		{
			// dataReady is set right after the observer is registered, so from here
			// launchWhenReady waits only on viewReady.
			dataReady = true;
			launchWhenReady();
		}

		if(android.support.v4.media.b_2.c(_connectivity) != 1 && _appSettings.getSettings().getAdsMode() == 1) {
			_appSettings.getSettings();
		}

		// AppConfigTask starts only at the end of onCreate, so this reads the value left by an
		// earlier fetch in this process or the field's initial value.
		if(AppConfig.admobAds) {
			AppUtils.configureAds(this, _appSettings.getSettings().getAdUnitIdBanner(), _appSettings.getSettings().getAdInterstitialId(), _appSettings.getSettings().getRewardedUnitId());
		}

        // Preloads a rewarded ad when reward mode is 1 and b_2.c(_connectivity) is not 1; the
        // callback is handed this activity.
        if(android.support.v4.media.b_2.c(_connectivity) != 1 && _appSettings.getSettings().getRewardMode() == 1){
            _appSettings.getSettings();
            RewardedAd.load(this, _appSettings.getSettings().getRewardedUnitId(), new AdRequest.Builder().build(), new RewardedReloadCallback(this));
        }

		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

		// Keeps up to four off-screen rows bound before they go back to the shared recycled pool.
		binding.recyclerView.setItemViewCacheSize(4);

		// The banner container is hidden unless the setting is exactly 1.
		if (_appSettings.getSettings().getAdBannerEnabled() != 1) {
			binding.bannerContainer.setVisibility(View.GONE);
		}


			// The fetch runs on a worker thread; onPostExecute then runs back on the main thread.
			new AnimeDetailsActivity.AppConfigTask().execute();

	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu, menu);
        // Binds the Cast route button to the media_route_menu_item entry of the inflated menu.
        mediaRouteItem = CastButtonFactory.setUpMediaRouteButton(this, menu,
                R.id.media_route_menu_item);
        queueMenuItem = menu.findItem(R.id.action_show_queue);

        // The menu can be rebuilt, so any overlay from an earlier build is removed before a new
        // one may be created.
        if (castOverlay != null) {
            castOverlay.remove();
        }
        if (mediaRouteItem != null && mediaRouteItem.isVisible()) {
            // Show the Chromecast intro once the cast button is visible
            new Handler(Looper.getMainLooper()).postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            // setSingleTime lets the Cast framework show this intro only once, not
                            // on every menu build.
                            castOverlay = new IntroductoryOverlay.Builder(
                                    AnimeDetailsActivity.this, mediaRouteItem)
                                    .setTitleText(getString(R.string.chromecast_intro))
                                    .setSingleTime()
                                    .build();
							castOverlay.show();
                        }
                    }, 100);
        }
		// Returning true makes the menu display.
		return true;
    }
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
    }

    @Override
    public void onDestroy() {
        // Destroy the native ad to prevent memory leaks.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        // RewardedAd has no destroy call, so the reference is just dropped.
        if (rewardedAd != null)
            rewardedAd = null;
		// Clears Glide's in-memory image cache when the screen goes away.
		com.bumptech.glide.Glide.get(this).clearMemory();
		// AppConfigTask.onPostExecute checks this and returns early if the fetch finishes after
		// destruction.
		binding = null;
		super.onDestroy();
   }


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item reports itself handled without doing anything, so no default menu handling
		// runs.
		return true;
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
	public void onResume() {
		// The language is reapplied from settings on each resume.
		AppUtils.applyLanguage(_appSettings.getSettings().getDefaultLanguage() ,this);
		// The checks rerun on each resume, so anything installed or switched on while the app was
		// in the background is caught.
		snifferApp = SecurityChecker.installed(this, SecurityChecker.SNIFFERS);
		rootedApp = SecurityChecker.installed(this, SecurityChecker.ROOT_MANAGERS);
		vpnDetected = SecurityChecker.vpnActive(this);

		// With VPN detection at 1 and a VPN active, both this branch and the later one run: the
		// back button is clicked, a toast appears, then the task stack is finished.
		if (_appSettings.getSettings().getVpnDetectionEnabled() == 1 && vpnDetected) {
			binding.backButton.performClick();
			Toast.makeText(this, R.string.vpn_message, Toast.LENGTH_SHORT).show();
		}

		// The sniffer check has no settings switch: any match finishes this activity and those
		// below it with the same affinity.
		if (snifferApp != null) {
			Toast.makeText(this, R.string.sniffer_message, Toast.LENGTH_SHORT).show();
			finishAffinity();
		}

		// Root detection applies only when its setting is exactly 1.
		if (_appSettings.getSettings().getRootDetectionEnabled() == 1 && rootedApp != null) {
			Toast.makeText(this, R.string.root_warning, Toast.LENGTH_SHORT).show();
			finishAffinity();
		}

		if (_appSettings.getSettings().getVpnDetectionEnabled() == 1 && vpnDetected) {
			finishAffinity();
			Toast.makeText(this, R.string.vpn_message, Toast.LENGTH_SHORT).show();
		}

		super.onResume();
	}

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system UI setting is reapplied whenever the window regains focus, for example after
        // a dialog closes.
        if (hasFocus) {
            AppUtils.toggleSystemUi(this, true, 0);
        }
    }
	public void launchWhenReady() {
		if (dataReady && viewReady) {
			// When both flags are set, EpisodeListRefresh is posted on the main looper with this
			// activity and 2, 300 ms later; otherwise nothing happens.
			new Handler(Looper.getMainLooper()).postDelayed(new EpisodeListRefresh(this, 2), 300);
		}
	}

	public void showRewardedAd(Episode anime, Movie movie) {
		// A null ad only shows a toast and nothing is loaded here, so the user has to tap again
		// after a load elsewhere completes.
		if (rewardedAd == null) {
			Toast.makeText(this, "The rewarded ad wasn't ready yet",Toast.LENGTH_SHORT).show();
		}else{
			// The callback is attached before show so the dismissal and failure events reach it.
			rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
				@Override
				public void onAdDismissedFullScreenContent() {
					// After a dismissal the used ad is dropped and a new one is requested, so a
					// fresh ad can be ready for the next episode.
					rewardedAd = null;
					AdRequest adRequest = new AdRequest.Builder().build();
					RewardedAd.load(AnimeDetailsActivity.this, _appSettings.getSettings().getRewardedUnitId(), adRequest, new RewardedReloadCallback(AnimeDetailsActivity.this));
				}

				@Override
				public void onAdFailedToShowFullScreenContent(AdError adError) {
					super.onAdFailedToShowFullScreenContent(adError);
					rewardedAd = null;
				}

				@Override
				public void onAdShowedFullScreenContent() {
				}
			});
			// The episode and movie travel to RewardedAdShowListener, which receives the reward
			// events.
			rewardedAd.show(this, new RewardedAdShowListener(AnimeDetailsActivity.this, anime, movie));
		}

	}
	public void resolveServers(final Episode anime, final Movie movie) {
		// Details are fetched by anime.id with the settings' apiKey on WorkSchedulers.background
		// and delivered on the main-thread scheduler, so dialogs and startActivity run on the UI
		// thread; onError is empty, so a failed request leaves the screen unchanged.
		_repository.getAnimeDetails(anime.id, _appSettings.getSettings().apiKey).subscribeOn(scheduling.WorkSchedulers.background).observeOn(mainthread.MainThreadScheduler.get()).subscribe(new Observer<AnimeDetailsResponse>() {
			@Override
			public void onSubscribe(Disposable d) {
			}

			@Override
			public void onNext(AnimeDetailsResponse response) {
				// With the chooser setting at 1, every server option of the first AnimeInfo is
				// offered. Otherwise only the first option is used: an embed opens the embed
				// screen, a supported host goes to the host extractor, and anything else starts the player.
				// The episodes and the first one's videos must not be empty.
				if (_appSettings.getSettings().getQualitySelection() == 1) {
					// One label per server option. For example, three options give
					// a three-item list.
					String[] qualities = new String[response.getEpisodes().get(0).getVideos().size()];
					for (int i = 0; i < response.getEpisodes().get(0).getVideos().size(); i++) {
						qualities[i] = String.valueOf(response.getEpisodes().get(0).getVideos().get(i).getServer());
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(AnimeDetailsActivity.this, R.style.MyAlertDialogTheme);
					builder.setTitle(R.string.source_quality);
					builder.setCancelable(true);
					// setItems hands the tapped position to ServerSelectListener's onClick,
					// together with the response, episode, movie and 0.
					builder.setItems(qualities, new ServerSelectListener(AnimeDetailsActivity.this, response, anime, movie, 0));
					builder.show();
				} else if (response.getEpisodes().get(0).getVideos().get(0).getEmbed() == 1) {
					// The embed screen gets only the first option's link, under the "link" key.
					Intent i = new Intent(AnimeDetailsActivity.this, EmbedActivity.class);
					i.putExtra("link", response.getEpisodes().get(0).getVideos().get(0).getLink());
					startActivity(i);
					return;
				}else if(response.getEpisodes().get(0).getVideos().get(0).getSupportedHosts() == 1){
					// The listener is set before find, so the results go to
					// ServerSelectionListener carrying the response, episode and movie.
					streamResolver = new y8.LinkExtractor(AnimeDetailsActivity.this);
					streamResolver.listener = new ServerSelectionListener(AnimeDetailsActivity.this, response, anime, movie);
					streamResolver.find(response.getEpisodes().get(0).getVideos().get(0).getLink());


				} else {
					// The static helper takes the activity explicitly, so listeners outside this
					// class can also call it.
					startPlayer(AnimeDetailsActivity.this, anime, response, movie);
				}
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onComplete() {
			}
		});
	}
	/**
	 * The stream URL passed here is the first server option's link. startPlayerWithUrl is the same
	 * except that it takes the URL from the caller.
	 */
	public static void startPlayer(final AnimeDetailsActivity activity, final Episode anime, final AnimeDetailsResponse response, final Movie movie){
		startPlayerWithUrl(activity, response.getEpisodes().get(0).getVideos().get(0).getLink(), anime, response, movie);
	}

	/** Plays the url for episode 0's first server option; a missing rating plays as 0. */
	public static void startPlayerWithUrl(final AnimeDetailsActivity activity, String url, final Episode anime, final AnimeDetailsResponse response, Movie movie){

		AnimeInfo episode = response.getEpisodes().get(0);
		ServerOption video = episode.getVideos().get(0);
		Integer duration = android.support.v4.media.b_2.d(episode);
		// For example, "7.5" plays as 7.5f; a value that is not a number makes parseFloat throw
		// NumberFormatException.
		float rating = episode.getVoteAverage() == null ? 0 : Float.parseFloat(episode.getVoteAverage());
		Intent intent = new Intent(activity, EasyPlexMainPlayer.class);
		// create takes positional arguments, so their order matters: the episode id goes in twice
		// as a string, the anime supplies ids, names and season, the movie supplies backdrop,
		// genre and category, and null fills the unused slots.
		intent.putExtra("easyplex_media_key", MediaIntentBuilder.create(anime.mediaId, null,
				video.getServer(), "anime", anime.getName(),
				url,
				episode.getStillPath(), null, duration, anime.seasonNumber, String.valueOf(episode.getEpisodeId()), anime.seasonId, episode.getName(),
				anime.showName, Integer.valueOf(anime.episodePosition), String.valueOf(episode.getEpisodeId()),
				anime.premium, video.getLinkType(), null, anime.externalId,
				movie.getBackdropPath(), episode.getSkipIntroEnabled(), episode.getSkipIntroSeconds(), movie.getGenre(), movie.getCategory(), rating, video.getStreamKey(), video.getStreamType(), video.getStreamFlag()));

		// The movie is also attached under "movie", the same key that onCreate reads.
		intent.putExtra("movie", movie);
		activity.startActivity(intent);
	}

	/**
	 * Being an inner class lets it reach binding and the activity; it keeps a reference to the
	 * activity until it finishes.
	 */
	public final class AppConfigTask extends AsyncTask<Void, Void, Void> {
		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (binding == null) return;

			// The 2.9 threshold decides both branches. Below 2.9, with the hide flag set, the
			// restricted layout is hidden. Above 2.9, the update dialog appears. At exactly 2.9, neither happens.
			if(AppConfig.hideApp && AppConfig.version < Float.parseFloat("2.9")){
				binding.restrictedLayout.setVisibility(View.GONE);
			}

		// For example, a fetched version of 3.0 shows the dialog; with setCancelable(false) the
		// user must choose update or exit.
		if(AppConfig.version > Float.parseFloat("2.9")) {
				final AlertDialog.Builder update = new AlertDialog.Builder(AnimeDetailsActivity.this);
				update.setTitle(AppConfig.updateTitle);
				update.setMessage(AppConfig.updateMessage);
				update.setCancelable(false);
				update.setPositiveButton(AppConfig.updateButtonText, new UpdateDialogListener(AnimeDetailsActivity.this));
				update.setNegativeButton(R.string.exit, new ExitClickListener(AnimeDetailsActivity.this));
				AlertDialog mAlertDialog = update.create();
				mAlertDialog.show();
			}
		}


		@Override
		public Void doInBackground(Void... params) {
			// Lifts StrictMode's thread limits for the worker thread running this fetch.
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
			// If fetchConfig returns null, every AppConfig field keeps its previous value.
			JSONArray jsonArray = AppConfigApi.fetchConfig();
			if (jsonArray != null) {
				try {
					// Each object writes the same static fields, so the last element wins: entries
					// with Version 2.5 and then 3.1 leave 3.1.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);

						AppConfig.url = jsonObj.getString("Url");
						// The update title and the button text both take the value of the same
						// key.
						AppConfig.updateButtonText = AppConfig.updateTitle = jsonObj.getString("Actualizar");
						AppConfig.updateMessage = jsonObj.getString("MensajeActualizar");
						// These values are read but not stored; a missing key still throws and
						// stops the loop.
						jsonObj.getString("SolicitudTg");
						jsonObj.getString("SolicitudFb");
						jsonObj.getString("tutorial");
						AppConfig.version = (float) jsonObj.getDouble("Version");

						jsonObj.getString("Codigo");
						jsonObj.getBoolean("NewApp");
						AppConfig.admobAds = jsonObj.getBoolean("AdmobAds");
						jsonObj.getBoolean("FbAds");
						AppConfig.hideApp = jsonObj.getBoolean("Esconder");
						AppConfig.blocked = jsonObj.getBoolean("Bloqueo");
					}
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}
	}
}
