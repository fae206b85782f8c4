/*
 * Shows a movie's detail screen, launched with a movie extra. It fetches that movie's full details
 * on an IO thread, fills the views on the main thread and then wires the play button to playMovie.
 * playMovie picks one of several routes: a quality dialog, an embed activity, host resolution
 * through LinkExtractor, an external-player dialog, or direct playback. Every in-app route ends in
 * startPlayback, which builds an Anime item and passes it to the view model's play. playMovie sets
 * referrerUrl and audioLanguage, and startPlayback and the dialogs read them later, so those
 * fields only hold the current movie's values once playMovie has run.
 */
package com.telnono.ui.moviedetails;

import a9.QualityLink;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import b4.ProxyUtils;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.telnono.ui.player.activities.EmbedActivity;
import com.telnono.ui.viewmodels.MovieDetailViewModel;

import injection.Injector;

import models.DownloadHelper;
import settings.SettingsManager;

import fc.AudioTrack;

import info.lorsadex.yourhash.R;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

import javax.inject.Inject;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;

import core.AppService;
import nc.VideoSource;

import util.AppUtils;

import tc.EpisodeNotificationBinding;

import xb.Anime;
import xb.Movie;

import y8.LinkExtractor;

public class MovieNotificationLaunchActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;
    public MenuItem mediaRouteMenuItem;
    /**
     * The overlay currently shown over the cast button, or null. Its dismissal listener clears it,
     * and onCreateOptionsMenu removes it before building a new one.
     */
    public IntroductoryOverlay introOverlay;
    public MenuItem queueMenuItem;
    @Inject
    public data.SessionManager authRepository;
    public EpisodeNotificationBinding binding;
    public MovieDetailViewModel movieDetailViewModel;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public SettingsManager settingsManager;
    @Inject
    public data.MediaRepository movieRepository;
    public Movie movie;
    public RewardedAd rewardedAd;
    public CountDownTimer countDownTimer;
    public DownloadHelper downloadHelper;
    /**
     * Set from the fetched movie in playMovie. Used as the referrer when stream 0 plays in-app,
     * and on the quality-dialog paths.
     */
    public String referrerUrl;
    /**
     * Holds the language of the last audio track that playMovie saw. It stays null until playMovie
     * runs on a movie with at least one track.
     */
    public String audioLanguage;
    /**
     * Replaced with a fresh item on every startPlayback call.
     */
    public Anime playbackItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Injection runs before anything reads the injected fields. Without it, viewModelFactory
        // would be null when the view model is created below.
        Injector.inject(this);

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.layout_episode_notifcation);
        AppUtils.applyWindowStyle(this, true, 0);
        AppUtils.configureWindow(this);


        movieDetailViewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(MovieDetailViewModel.class);

        // The launching intent must carry a "movie" extra. Only its id is used, for the fetch
        // below; the fetched copy drives everything else on the screen.
        movie = getIntent().getParcelableExtra("movie");

        if (android.support.v4.media.b_2.c(authRepository) != 1) {
            settingsManager.getSettings();
        }


        binding.backButton.setOnClickListener(view -> finish());

        // Focus is requested 500 ms later on the main looper, not at once, so the request lands
        // after onCreate has returned and the layout is attached.
        new Handler(Looper.getMainLooper()).postDelayed(binding.container::requestFocus, 500);
        // Tapping anywhere on the container closes the screen, the same as the back button.
        binding.container.setOnClickListener(v -> finish());

        // The request uses the movie id and the API token from settings. It runs on the IO
        // scheduler and delivers on the main thread, so onNext can touch views directly.
        movieRepository.getMovieDetails(movie.getId(), settingsManager.getSettings().apiToken)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Movie>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Movie movie) {
                        // The activity may already be destroyed when the response arrives
                        if (binding == null) {
                            return;
                        }
                        // The vote average is halved for the rating bar but shown unhalved as
                        // text. For example, 7.4 sets the bar to 3.7 while the label reads "7.4".
                        binding.ratingBar.setRating(movie.getVoteAverage() / 2);
                        binding.ratingText.setText(String.valueOf(movie.getVoteAverage()));
                        binding.progressBar.setVisibility(View.GONE);
                        binding.titleView.setText(movie.getName());

                        com.bumptech.glide.RequestManager requestManager = Glide.with(getApplicationContext());
                        // The same poster path is loaded twice: into posterView with disk caching
                        // of all data, and below into thumbnailView with Glide's default caching.
                        // Both loads use the application context, so they are not tied to this
                        // activity's lifecycle.
                        com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap().load(AppService.resolve(movie.getPosterPath())).centerCrop().placeholder(R.drawable.placehoder_episodes);
                        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).transition(BitmapTransitionOptions.withCrossFade())
                                .into(binding.posterView);

                        com.bumptech.glide.RequestManager requestManager2 = Glide.with(getApplicationContext());
                        com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder2 = requestManager2.asBitmap().load(AppService.resolve(movie.getPosterPath())).centerCrop().placeholder(R.drawable.placehoder_episodes).transition(BitmapTransitionOptions.withCrossFade());
                        requestBuilder2.into(binding.thumbnailView);

                        binding.overviewView.setText(movie.getOverview());
                        binding.loadingView.setVisibility(View.GONE);
                        binding.hintView.setVisibility(View.GONE);
                        binding.buttonsLayout.setVisibility(View.VISIBLE);

                        // The play button only gets a listener once details arrive. It passes the
                        // fetched movie, not the intent extra, so streams and audio tracks come
                        // from the response.
                        binding.playButton.setOnClickListener(v -> playMovie(movie));
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.menu, menu);
        // Binds the Cast media-route button to the menu item with this id, and returns that item.
        mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(this, menu,
                R.id.media_route_menu_item);

        queueMenuItem = menu.findItem(R.id.action_show_queue);


        // The menu can be created more than once, so any earlier overlay is removed before a new
        // one may be built.
        if (introOverlay != null) {
            introOverlay.remove();
        }
        if (mediaRouteMenuItem != null && mediaRouteMenuItem.isVisible()) {
            // Posting with a zero delay builds the overlay on a later main-looper pass, after this
            // method has returned the menu. setSingleTime lets the Cast framework show it only
            // once.
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> {

                        introOverlay = new IntroductoryOverlay.Builder(
                                MovieNotificationLaunchActivity.this, mediaRouteMenuItem)
                                .setTitleText("Introducing Cast")
                                .setSingleTime()
                                .setOnOverlayDismissedListener(
                                        () -> {
                                            introOverlay = null;
                                        })
                                .build();
                        introOverlay.show();
                    }, 0);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports every item as handled without acting on any of them.
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();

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
    public void onDestroy() {
        // Cancels the timer if one was set. Clearing the binding afterwards is what makes a late
        // onNext return early.
        if (countDownTimer != null) countDownTimer.cancel();
        // Frees the bitmaps Glide holds in memory, including the poster and thumbnail loads.
        Glide.get(this).clearMemory();
        binding = null;
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies the window style each time the window regains focus, for example after a
        // dialog closes.
        if (hasFocus)
            AppUtils.applyWindowStyle(this, true, 0);
    }

    public void playMovie(Movie movie) {
        // Stored in a field because the dialog click handlers read it after this method has
        // returned.
        referrerUrl = movie.getReferrer();

        // Each pass overwrites the field, so it ends with the last track's language. With no
        // tracks it keeps its earlier value.
        for (AudioTrack track : movie.getAudioTracks()) {
            audioLanguage = track.getLanguage();
        }

        // Every branch below reads getVideos(), and the non-dialog branches read index 0, so the
        // fetched movie must have at least one stream or get(0) throws.
        if (settingsManager.getSettings().getQualitySelection() == 1) {
            // One label per stream, in list order. For example, streams of quality 1080, 720 and
            // 480 give a three-entry dialog, and tapping the second plays getVideos().get(1).
            String[] qualitiesList = new String[movie.getVideos().size()];
            for (int t = 0; t < movie.getVideos().size(); t++)
                qualitiesList[t] = String.valueOf(movie.getVideos().get(t).getQuality());
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogTheme);
            builder.setTitle(getString(R.string.select_qualities));
            builder.setCancelable(true);
            // The dialog lists one entry per stream, in list order, so the tapped index is also
            // the index into getVideos().
            builder.setItems(qualitiesList, (dialog, index) -> startPlayback(movie, index, referrerUrl, movie.getVideos().get(index).getLink(), movie.getVideos().get(index)));
            builder.show();
        } else {
            // When the first stream is an embed (flag 1), its link goes to EmbedActivity and this
            // screen finishes, so nothing plays here.
            if (movie.getVideos().get(0).getEmbed() == 1) {
                String embedLink = movie.getVideos().get(0).getLink();
                Intent intent = new Intent(this, EmbedActivity.class);
                intent.putExtra("link", embedLink);
                this.startActivity(intent);
                finish();
            } else if (movie.getVideos().get(0).getSupportedHosts() == 1) {
                resolveAndPlay(movie, 0);
            } else {
                // When external players are enabled (flag 1), the user picks a player from a
                // bottom dialog. Otherwise the raw link plays in-app at once.
                if (settingsManager.getSettings().getExternalPlayers() == 1) {
                    showStreamDialog(movie, 0, movie.getVideos().get(0).getLink(), movie.getVideos().get(0));
                } else
                    startPlayback(movie, 0, referrerUrl, movie.getVideos().get(0).getLink(), movie.getVideos().get(0));
            }
        }
    }

    /**
     * Needs a logged-in user, because getUserData().getToken() is read. The item's quality is
     * always "0", the movie id fills both leading id slots, and the poster path fills two slots.
     */
    public void startPlayback(Movie movie, int index, String refr, String url, VideoSource link) {
        // url is the link to play (resolved where the stream needed it); link gives its quality.
        AppUtils.logPlayback(this, movie, url, link.getQuality(), audioLanguage, link);
        playbackItem = new Anime(movie.getId(), movie.getId(), movie.getPosterPath(), movie.getTitle(), movie.getPosterPath(), null);
        playbackItem.setToken(authRepository.getUserData().getToken());
        playbackItem.setUrl(url);
        playbackItem.setQuality("0");
        playbackItem.setMediaId(movie.getId());
        playbackItem.setReferrer(refr);
        playbackItem.setCategory(movie.getCategory());
        playbackItem.setGenre(movie.getGenre());
        playbackItem.setYear(movie.getYear());
        playbackItem.setAudioLanguage(audioLanguage);
        playbackItem.setRating(movie.getVoteAverage());
        // The view model's play method takes over from here.
        movieDetailViewModel.play(playbackItem);
    }

    public void showStreamDialog(Movie movie, int index, String streamLink, VideoSource link) {
        // Not cancelable, so back and outside taps do not close it. Only the close button or a
        // player choice that succeeds calls cancel.
        final Dialog successDialog = new Dialog(this);
        successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        successDialog.setContentView(R.layout.dialog_bottom_stream);
        successDialog.setCancelable(false);
        WindowManager.LayoutParams wmlp = androidx.appcompat.widget.DialogWindows.prepare(0, successDialog.getWindow());
        dialogs.DialogUtils.applyLayout(successDialog, wmlp);
        // Gravity and full width and height are set on these params, then applied to the window
        // after show below.
        wmlp.gravity = Gravity.BOTTOM;

        final LinearLayout vlc = successDialog.findViewById(R.id.vlc);
        final LinearLayout mxPlayer = successDialog.findViewById(R.id.mxPlayer);
        final LinearLayout easyplexPlayer = successDialog.findViewById(R.id.easyplexPlayer);
        final LinearLayout webCast = successDialog.findViewById(R.id.webCast);

        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;  //this is where you set the width
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;

        vlc.setOnClickListener(v -> {
            Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
            // Each external-player button targets one fixed package; if that package is not
            // installed, startActivity throws ActivityNotFoundException and the dialog stays open.
            vlcIntent.setPackage("org.videolan.vlc");
            vlcIntent.setDataAndType(Uri.parse(streamLink), "video/*");
            try {
                startActivity(vlcIntent);
                successDialog.cancel();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });

        mxPlayer.setOnClickListener(v -> {
            Intent mxIntent = new Intent(Intent.ACTION_VIEW);
            mxIntent.setPackage("com.mxtech.videoplayer.ad");
            mxIntent.setDataAndType(Uri.parse(streamLink), "video/*");
            try {
                startActivity(mxIntent);
                successDialog.cancel();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
        webCast.setOnClickListener(v -> {
            Intent castIntent = new Intent(Intent.ACTION_VIEW);
            castIntent.setPackage("com.instantbits.cast.webvideo");
            castIntent.setDataAndType(Uri.parse(streamLink), "video/*");
            try {
                startActivity(castIntent);
                successDialog.cancel();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
        // Plays in-app. Stream 0 keeps the movie's referrer, and any other index is played with a
        // null referrer.
        easyplexPlayer.setOnClickListener(v -> {
            if (index == 0)
                startPlayback(movie, index, referrerUrl, streamLink, movie.getVideos().get(index));
            else startPlayback(movie, index, null, streamLink, movie.getVideos().get(index));
            successDialog.cancel();
        });

        if (!isFinishing())
            successDialog.show();
        // Attributes are set after show so the bottom gravity and full-size layout apply to the
        // shown window.
        successDialog.getWindow().setAttributes(wmlp);

        // closedialog
        View closedialog = successDialog.findViewById(R.id.bt_close);
        // The close button is the only way to dismiss the dialog without choosing a player.
        closedialog.setOnClickListener(v -> successDialog.cancel());
        if (!isFinishing())
            successDialog.show();
        successDialog.getWindow().setAttributes(wmlp);
    }

    public void resolveAndPlay(Movie movie, int position) {
        LinkExtractor streamFetcher = new LinkExtractor(this);
        // The preferred server is used only when one is set and the proxy is off. Otherwise
        // LinkExtractor.serverUrl keeps whatever static value it already had, which every
        // extractor instance shares.
        if (settingsManager.getSettings().getPreferredServer() != null &&
                !ProxyUtils.isProxyEnabled(settingsManager))
            LinkExtractor.serverUrl = settingsManager.getSettings().getPreferredServer();

        // Static like serverUrl, so it also applies to any other LinkExtractor in the process.
        LinkExtractor.referer = util.AppConfig.BASE_URL;

        // The callback is assigned before find is called, so results from the lookup reach this
        // listener.
        streamFetcher.listener = new LinkExtractor.Callback() {
            @Override
            public void onError() {

            }

            @Override
            public void onLinksLoaded(final ArrayList<QualityLink> resolutions, boolean multi) {
                // For multi results, the user picks a resolved quality, and that entry's url is
                // played. The VideoSource at position still supplies the quality used for logging.
                if (multi) {
                    if (resolutions != null) {
                        CharSequence[] list = new CharSequence[resolutions.size()];
                        for (int i = 0; i < resolutions.size(); i++)
                            list[i] = resolutions.get(i).quality;
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                MovieNotificationLaunchActivity.this, R.style.MyAlertDialogTheme
                        );
                        builder.setTitle(getString(R.string.select_qualities));
                        builder.setCancelable(true);
                        builder.setItems(list, (dialog, item) -> startPlayback(movie, position, referrerUrl,
                                resolutions.get(item).url, movie.getVideos().get(position)));
                        if (!isFinishing())
                            builder.show();
                    } else {
                        // A multi result with no list shows a short toast instead of a dialog.
                        Toast.makeText(MovieNotificationLaunchActivity.this, "NULL", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // For a single result, the first resolved url is played directly.
                    startPlayback(movie, position, referrerUrl,
                            resolutions.get(0).url, movie.getVideos().get(position));
                }
            }
        };
        // Starts resolution of the chosen stream's raw link. Results arrive through the listener
        // set above.
        streamFetcher.find(movie.getVideos().get(position).getLink());


    }
}
