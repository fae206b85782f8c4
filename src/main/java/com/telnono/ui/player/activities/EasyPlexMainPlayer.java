/*
 * Runs the video player screen: it picks a stream for a movie, TV episode or anime episode,
 * resolves hosted links through LinkExtractor when needed, and feeds the result to ExoPlayer
 * through PlayerController. The static entry points apply the access rules and build a
 * MediaIntentBuilder request. startPlayback turns that request into a media source, restores the
 * saved position, loads subtitles and queues a watch-history write on Schedulers.io(). The
 * PlayerState from getUiState() is the shared source of ids, flags and the media type ("0", "1" or
 * "anime"), and most methods branch on that type. startPlayback reaches the player through
 * playerController.holder, which setupPlayer wires to exoPlayer.
 */
package com.telnono.ui.player.activities;

import helpers.SubtitleFileUtils;
import a4.SubtitleListCallback;

import a9.QualityLink;

import ab.WindowUtils;

import ae.GoProClickListener;
import ae.MovieQualityClickListener;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import b4.ConfigChecks;

import be.SaveResumeAction;

import bf.TrackListener;

import c4.PlayerDefaults;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.SaveHistoryAction;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telnono.EasyPlexApp;
import com.telnono.ui.viewmodels.PlayerViewModel;

import injection.Injector;

import d3.MovieHistoryAction;

import d9.HistoryInsertAction;
import d9.HistoryUpdateAction;

import de.DialogHelper;

import df.PlaybackSpeedDialog;
import df.TrackSelectionApplier;
import df.TrackSelectionDialog;

import io.reactivex.rxjava3.core.Observer;

import ef.FadeOutListener;
import ef.PlayerUiView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import fc.Genre;

import gc.MediaIntentBuilder;
import gc.PlaybackResult;

import info.lorsadex.yourhash.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.Completable;

import le.AnimeQualityClickListener;
import le.AnimeResumeObserver;
import le.BasePlayerActivity;
import le.EpisodeResumeObserver;
import le.MovieLinksCallback;
import le.PlayerAction;
import le.PlayerTask;
import le.ResumeObserver;
import le.TvQualityClickListener;

import lj.WebViewSupport;

import me.AnalyticsHelper;
import me.DownloadHelper;
import me.EventHelper;
import me.HistoryTracker;
import me.PlayerCallback;
import me.PlayerSession;
import me.PlayerSettings;
import me.QualityHelper;
import me.SubtitleSettings;
import me.TrackHelper;
import me.TrackerState;

import ne.PlayerState;

import oc.Subtitle;

import util.AppConfig;
import util.AppUtils;
import of.DialogUtils;
import utils.SubtitleDownloadTask;

import q2.DelayedSubtitleTask;

import sc.AdsHelper;
import sc.MediaRepository;

import se.PlayerBinder;
import se.PlayerHolder;

import ue.PlayerEvent;
import ue.PlayerStateHandler;

import io.reactivex.rxjava3.schedulers.Schedulers;

import ve.OverlayView;

import we.TrailerState;
import we.WebViewState;

import xb.Anime;
import xb.Movie;

import y8.LinkExtractor;

import yb.AnimeDetailsResponse;

import yc.WatchAdClickListener;

import ye.AdsLoaderHolder;
import ye.MediaSourceRepository;

import zb.AdsCallback;
import zb.EventCallback;

import zd.DismissClickListener;

import ze.PlayerController;

public class EasyPlexMainPlayer extends BasePlayerActivity implements AdsLoader.EventListener, PlayerCallback, DialogInterface.OnDismissListener {

    // Managers
    public PlayerSession playerSession;
    /**
     * Shared with playerController in setupPlayer; it carries the ExoPlayer, ad container, web
     * view and the resumePosition that startPlayback and onNewIntent reset to C.TIME_UNSET and
     * saveResumePosition fills.
     */
    @Inject
    public PlayerHolder playerHolder;
    /**
     * Drives playback through handle(PlayerEvent.INITIALIZE); its state field is cleared before
     * each new source and is tested against WebViewState in onBackPressed and against TrailerState
     * in saveResumePosition.
     */
    @Inject
    public PlayerController playerController;
    public TrackerState trackerState;
    @Inject
    public AdsLoaderHolder adsLoaderHolder;
    public HistoryTracker historyTracker;
    public AnalyticsHelper analyticsHelper;
    public PlayerSettings playerSettings;
    public PlayerState playerState;
    public SubtitleSettings subtitleSettings;
    public TrackHelper trackHelper;
    public QualityHelper qualityHelper;
    public DownloadHelper downloadHelper;
    public boolean needsRefresh = false;
    public BottomSheetBehavior bottomSheetBehavior;
    public BottomSheetDialog bottomSheetDialog;
    @Inject
    public DialogHelper dialogHelper;
    public InterstitialAd interstitialAd;
    @Inject
    public MediaSourceRepository mediaSourceRepository;

    // Player dependencies
    @Inject
    public AdsCallback adsCallback;
    @Inject
    public EventCallback eventCallback;
    @Inject
    public OverlayView overlayView;
    @Inject
    public PlayerBinder playerBinder;
    /**
     * Replaced by a new LinkExtractor for each hosted-link lookup, so only the latest request's
     * listener is held; set to null in onBackPressed.
     */
    public LinkExtractor linkExtractor;
    @Inject
    public TrackListener trackSelectionListener;
    public EventHelper eventHelper;
    @Inject
    public MediaRepository apiService;
    /**
     * Holds the actions handed to BackgroundWork.run and is cleared in onBackPressed.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public AdsHelper adsHelper;

    // Configuration & state
    public static final int DEFAULT_INDEX = 0;
    /**
     * Rebuilt by prepareStreamRequest, prepareWatchHistory and the direct branch of playTvEpisode
     * immediately before a history action is handed this activity, so it reflects the media being
     * recorded at that moment.
     */
    public Anime currentAnime;
    /**
     * The last request built by startMovie, playAnimeEpisode or playTvEpisode and passed to
     * startPlayback.
     */
    public MediaIntentBuilder currentMediaRequest;
    /**
     * Filled by startMovie from the movie's genres and passed into the playback request; with no
     * genres it keeps whatever an earlier call left.
     */
    public String genreName;
    /**
     * Filled by saveResumePosition on the offline path immediately before the save action is
     * handed off.
     */
    public PlaybackResult playbackResult;
    /**
     * Set in createPlayerView: true whenever accessLevel is anything other than "1". onCreate
     * copies its negation into controlsEnabled.
     */
    public boolean isLocked = false;
    /**
     * Cancelled and set to null by startTvEpisode and onBackPressed; the null checks there let a
     * later call skip the cancel.
     */
    public CountDownTimer hideTimer;
    public int retryCount = 0;

    // Live data and trackers
    public final MutableLiveData<String> titleLiveData = new MutableLiveData<>();

    public final PlayerDefaults.Interval bufferSeconds = new PlayerDefaults.Interval(
            6, 6, true, 6
    );
    public final PlayerDefaults.Interval seekSeconds = new PlayerDefaults.Interval(
            4, 4, true, 4
    );
    // Miscellaneous
    public String mediaUrl;
    /**
     * Cleared in onBackPressed.
     */
    public EasyPlexMainPlayer self = this;
    public SharedPreferences.Editor prefsEditor;
    @Inject
    public PlaybackSpeedDialog speedSelector;
    /**
     * Read from the "from_download" intent extra in onCreate; saveResumePosition writes watch
     * history when it is non-empty and not "yes".
     */
    public String fromDownload;

    /**
     * Plays the selected anime episode when the user may watch it, otherwise asks to unlock it.
     */
    public static void startAnimeEpisode(EasyPlexMainPlayer player, AnimeDetailsResponse response, int position) {
        // The branches are tried in order and the first match wins. Example: premium flag 0,
        // watch-ads setting 1 and b_2.c(authManager) returning 0 open the unlock dialog; with the
        // watch-ads setting 0 instead, the third branch plays. Premium flag 1 with b_2.c returning
        // 0 matches no play branch and ends in the premium-required dialog.
        if (response.getEpisodes().get(position).getVideos() != null
                && !response.getEpisodes().get(position).getVideos().isEmpty()) {
            if (((PlayerState) player.getUiState()).getPremiumFlag().intValue() == 1
                    && android.support.v4.media.b_2.c(player.authManager) == 1) {
                // dialogHelper.hide() runs only in this first branch, before the episode is
                // played.
                player.dialogHelper.hide();
                player.playAnimeEpisode(response, position);
            } else if (player.settingsManager.getSettings().getWatchAdsToUnlock() == 1
                    && ((PlayerState) player.getUiState()).getPremiumFlag().intValue() != 1
                    && android.support.v4.media.b_2.c(player.authManager) == 0) {
                player.showWatchToUnlockDialog(response, position);
            } else if (player.settingsManager.getSettings().getWatchAdsToUnlock() == 0
                    && ((PlayerState) player.getUiState()).getPremiumFlag().intValue() == 0) {
                player.playAnimeEpisode(response, position);
            } else if (android.support.v4.media.b_2.c(player.authManager) == 1
                    && ((PlayerState) player.getUiState()).getPremiumFlag().intValue() == 0) {
                player.playAnimeEpisode(response, position);
            } else if (!player.isFinishing()) {
                DialogUtils.showPremiumRequired(player);
            }
        } else if (!player.isFinishing()) {
            // Reached when the episode's video list is null or empty.
            DialogUtils.showNoStreams(player);
        }
    }

    /**
     * Plays the given movie, asking for a quality first when quality selection is enabled.
     */
    public static void startMovie(EasyPlexMainPlayer player, Movie movie) {
        // index only drives the quality-label loop below.
        int index = 0;
        player.needsRefresh = false;
        // saveResumePosition runs first, while the player still holds the previous media, so that
        // media's position is stored before prepareStreamRequest rebuilds currentAnime and queues
        // its history action.
        player.saveResumePosition();
        player.prepareStreamRequest();
        if (player.binding.episodePanel.getVisibility() == View.VISIBLE) {
            player.binding.episodePanel.setVisibility(View.GONE);
        }
        // With quality selection set to 1 the user picks a video from a dialog and
        // MovieQualityClickListener takes over; any other value plays the first video directly.
        if (player.settingsManager.getSettings().getQualitySelection() == 1) {
            String[] qualities = new String[movie.getVideos().size()];
            for (; index < movie.getVideos().size(); index++) {
                // Each label is the server, a spaced dash, then the language; a video on server
                // "S1" with language "EN" reads "S1 - EN", and each dialog row's index equals its
                // video's index.
                qualities[index] = movie.getVideos().get(index).getServer() + " - "
                        + movie.getVideos().get(index).getLang();
            }
            AlertDialog.Builder alert = new AlertDialog.Builder(player, R.style.MyAlertDialogTheme);
            alert.setTitle(player.getString(R.string.select_qualities));
            alert.setCancelable(true);
            alert.setItems(qualities, new MovieQualityClickListener(player, movie, 1));
            alert.show();
        } else {
            // This branch reads getVideos().get(0), so the movie needs at least one video; an
            // empty list throws IndexOutOfBoundsException.
            String link = movie.getVideos().get(0).getLink();
            String server = movie.getVideos().get(0).getServer();
            int linkType = movie.getVideos().get(0).getLinkType();
            // The loop leaves genreName holding the last genre's name. With no genres, it keeps
            // its earlier value.
            Iterator<Genre> iterator = movie.getGenres().iterator();
            while (iterator.hasNext()) {
                player.genreName = iterator.next().getName();
            }
            // Checks run in order: an embed flag of 1 opens EmbedActivity with the link, otherwise
            // a supported-hosts flag of 1 resolves the link through LinkExtractor, and only when
            // neither is 1 is the link played as it is.
            if (movie.getVideos().get(0).getEmbed() == 1) {
                Intent intent = new Intent(player, EmbedActivity.class);
                intent.putExtra("link", link);
                player.startActivity(intent);
            } else if (movie.getVideos().get(0).getSupportedHosts() == 1) {
                // LinkExtractor.apiKey and token are static, so they are set on the class before
                // find(link); apiKey is replaced only when an extractor key is configured and
                // ConfigChecks.isKeyMissing returns false, otherwise the earlier static value
                // stays in place.
                player.linkExtractor = new LinkExtractor(player);
                if (player.settingsManager.getSettings().getExtractorKey() != null
                        && !ConfigChecks.isKeyMissing(player.settingsManager)) {
                    LinkExtractor.apiKey = androidx.viewpager2.adapter.ExtractorKey.of(player.settingsManager, player.linkExtractor);
                }
                LinkExtractor.token = AppConfig.extractorToken;
                // MovieLinksCallback receives the movie, server and link type so it can build the
                // request once the links arrive.
                player.linkExtractor.listener = new MovieLinksCallback(player, movie, server, linkType);
                player.linkExtractor.find(link);
            } else {
                // The movie id fills both of the first two arguments, the media type is "0", and
                // the skip-intro values come from the current UI state rather than from the movie.
                player.startPlayback(player.currentMediaRequest = MediaIntentBuilder.create(String.valueOf(movie.getId()), String.valueOf(movie.getId()), server, "0", movie.getTitle(), link,
                        movie.getPosterPath(), null, null, null, null, null, null, null, null, null, null, linkType, null, movie.getExternalId(), movie.getBackdropPath(),
                        ((PlayerState) player.getUiState()).skipIntroEnabled.value, ((PlayerState) player.getUiState()).skipIntroSeconds.value, player.genreName, null, movie.getVoteAverage(),
                        movie.getVideos().get(0).getStreamKey(), movie.getVideos().get(0).getStreamType(), movie.getVideos().get(0).getStreamFlag()));
            }
        }
    }

    /**
     * Plays the selected TV episode when the user may watch it, otherwise asks to unlock it.
     */
    public static void startTvEpisode(EasyPlexMainPlayer player, AnimeDetailsResponse response, int position) {
        // Same decision order and dialogs as startAnimeEpisode, with playTvEpisode as the play
        // step.
        if (response.getEpisodes().get(position).getVideos() != null
                && !response.getEpisodes().get(position).getVideos().isEmpty()) {
            if (((PlayerState) player.getUiState()).getPremiumFlag().intValue() == 1
                    && android.support.v4.media.b_2.c(player.authManager) == 1) {
                player.dialogHelper.hide();
                player.playTvEpisode(response, position);
            } else if (player.settingsManager.getSettings().getWatchAdsToUnlock() == 1
                    && ((PlayerState) player.getUiState()).getPremiumFlag().intValue() != 1
                    && android.support.v4.media.b_2.c(player.authManager) == 0) {
                player.showWatchToUnlockDialog(response, position);
            } else if (player.settingsManager.getSettings().getWatchAdsToUnlock() == 0
                    && ((PlayerState) player.getUiState()).getPremiumFlag().intValue() == 0) {
                player.playTvEpisode(response, position);
            } else if (android.support.v4.media.b_2.c(player.authManager) == 1
                    && ((PlayerState) player.getUiState()).getPremiumFlag().intValue() == 0) {
                player.playTvEpisode(response, position);
            } else if (!player.isFinishing()) {
                DialogUtils.showPremiumRequired(player);
            }
        } else if (!player.isFinishing()) {
            DialogUtils.showNoStreams(player);
        }
        // The hide timer is cancelled after whichever branch ran, including the dialog branches
        // and the no-streams case.
        CountDownTimer timer = player.hideTimer;
        if (timer != null) {
            timer.cancel();
            player.hideTimer = null;
        }
    }

    /**
     * Replaces the request's mediaSource with one built by createMediaSource; onPlayerReady calls
     * it on mediaModel.
     */
    public final void assignMetadata(MediaIntentBuilder mediaIntentBuilder) {
        mediaIntentBuilder.mediaSource = createMediaSource(mediaIntentBuilder);
    }

    /**
     * Builds an anime playback request for one episode, going through LinkExtractor when the first
     * video's supported-hosts flag is 1 and otherwise playing the first video's link directly. It
     * saves the outgoing position first and hides the episode panel. Every value is read from the
     * episode's first video, so the episode needs a non-empty video list, and its vote average
     * must be text Float.parseFloat accepts.
     */
    @SuppressLint("StaticFieldLeak")
    public final void playAnimeEpisode(AnimeDetailsResponse response, int position) {
        saveResumePosition();
        if (binding.episodePanel.getVisibility() == View.VISIBLE) {
            binding.episodePanel.setVisibility(View.GONE);
        }


        // The episode's still path is the request's poster.
        final String stillPath = response.getEpisodes().get(position).getStillPath();
        final String server = response.getEpisodes().get(position).getVideos().get(0).getServer();
        // Example: season number "2", episode number 5 and name "Pilot" give "S02E5 : Pilot".
        final String episodeLabel = "S0" + ((PlayerState) getUiState()).getSeasonNumber() + "E" + response.getEpisodes().get(position).getEpisodeNumber() + " : " + response.getEpisodes().get(position).getName();
        final String link = response.getEpisodes().get(position).getVideos().get(0).getLink();
        int linkType = response.getEpisodes().get(position).getVideos().get(0).getLinkType();
        // The result of b_2.d on the episode is passed as the request's integer id argument and to
        // AnimeQualityClickListener.
        final Integer tmdbId = android.support.v4.media.b_2.d(response.getEpisodes().get(position));

        final int skipIntroEnabled = response.getEpisodes().get(position).getSkipIntroEnabled();
        int skipIntroSeconds = response.getEpisodes().get(position).getSkipIntroSeconds();
        final int streamFlag = response.getEpisodes().get(position).getVideos().get(0).getStreamFlag();
        final String streamKey = response.getEpisodes().get(position).getVideos().get(0).getStreamKey();
        final String streamType = response.getEpisodes().get(position).getVideos().get(0).getStreamType();

        if (response.getEpisodes().get(position).getVideos().get(0).getSupportedHosts() == 1) {
            linkExtractor = new LinkExtractor(this);

            if (settingsManager.getSettings().getExtractorKey() != null) {
                if (!ConfigChecks.isKeyMissing(settingsManager)) {
                    LinkExtractor.apiKey = androidx.viewpager2.adapter.ExtractorKey.of(settingsManager, linkExtractor);
                }
            }

            LinkExtractor.token = AppConfig.extractorToken;
            // Three outcomes: success with a list opens a quality dialog whose row index matches
            // the list index, success with a null list shows a short "NULL" toast, and no success
            // starts playback with the first entry's url.
            linkExtractor.listener = new LinkExtractor.Callback() {
                @Override
                public void onLinksLoaded(ArrayList<QualityLink> arrayList, boolean success) {
                    if (success) {
                        if (arrayList != null) {
                            final CharSequence[] qualities = new CharSequence[arrayList.size()];
                            for (int i = 0; i < arrayList.size(); i++) {
                                qualities[i] = arrayList.get(i).quality;


                            }
                            AlertDialog.Builder alert = new AlertDialog.Builder(EasyPlexMainPlayer.this, info.lorsadex.yourhash.R.style.MyAlertDialogTheme);
                            alert.setTitle(getString(info.lorsadex.yourhash.R.string.select_qualities));
                            alert.setCancelable(true);
                            // AnimeQualityClickListener gets every value the request needs,
                            // because the request is built only after the user taps a quality.
                            alert.setItems(qualities, new AnimeQualityClickListener(EasyPlexMainPlayer.this, server, "anime", episodeLabel, arrayList, stillPath, tmdbId, response, position, linkType, skipIntroEnabled, skipIntroSeconds, streamKey, streamType, streamFlag));
                            alert.show();

                        } else {

                            Toast.makeText(EasyPlexMainPlayer.this, "NULL", Toast.LENGTH_SHORT).show();
                        }

                    } else {


                        // On this path the first link is played directly, so arrayList must hold
                        // at least one entry.
                        currentMediaRequest = MediaIntentBuilder.create(((PlayerState) getUiState()).getMediaId(), null, server, "anime", episodeLabel, arrayList.get(0).url, stillPath, null, tmdbId, ((PlayerState) getUiState()).getSeasonNumber(), String.valueOf(response.getEpisodes().get(position).getEpisodeId()), null, response.getEpisodes().get(position).getName(), ((PlayerState) getUiState()).getSeasonNumber(), position, String.valueOf(response.getEpisodes().get(position).getEpisodeId()), ((PlayerState) getUiState()).getPremiumFlag(), linkType, null, ((PlayerState) getUiState()).getExternalId(), ((PlayerState) getUiState()).getBackdropUrl(), skipIntroEnabled, skipIntroSeconds, ((PlayerState) getUiState()).getMediaGenre(), ((PlayerState) getUiState()).getMediaCategory(), Float.parseFloat(response.getEpisodes().get(position).getVoteAverage()), streamKey, streamType, streamFlag);
                        startPlayback(currentMediaRequest);
                    }
                }

                @Override
                public void onError() {
                    Toast.makeText(EasyPlexMainPlayer.this, "Error", Toast.LENGTH_SHORT).show();

                }
            };
            linkExtractor.find(link);
        } else {
            // Direct path: the episode's own link is used with media type "anime", and the season
            // number fills two argument positions.
            currentMediaRequest = MediaIntentBuilder.create(((PlayerState) getUiState()).getMediaId(), null, server, "anime", episodeLabel, link, stillPath, null, tmdbId, ((PlayerState) getUiState()).getSeasonNumber(), String.valueOf(response.getEpisodes().get(position).getEpisodeId()), null, response.getEpisodes().get(position).getName(), ((PlayerState) getUiState()).getSeasonNumber(), position, String.valueOf(response.getEpisodes().get(position).getEpisodeId()), ((PlayerState) getUiState()).getPremiumFlag(), linkType, null, ((PlayerState) getUiState()).getExternalId(), ((PlayerState) getUiState()).getBackdropUrl(), skipIntroEnabled, skipIntroSeconds, ((PlayerState) getUiState()).getMediaGenre(), ((PlayerState) getUiState()).getMediaCategory(), Float.parseFloat(response.getEpisodes().get(position).getVoteAverage()), streamKey, streamType, streamFlag);
            startPlayback(currentMediaRequest);
        }
    }

    /**
     * Same flow as playAnimeEpisode with media type "1", plus two adjustments to the episode
     * before it is read and a history write on the direct path. The quality dialog is shown only
     * while the activity is not finishing.
     */
    @SuppressLint("StaticFieldLeak")
    public final void playTvEpisode(AnimeDetailsResponse response, final int position) {

        saveResumePosition();
        if (binding.episodePanel.getVisibility() == View.VISIBLE) {
            binding.episodePanel.setVisibility(View.GONE);
        }
        // A null or empty still path is replaced with the default still path from settings, which
        // then serves as the request's poster.
        if (response.getEpisodes().get(position).getStillPath() == null || response.getEpisodes().get(position).getStillPath().isEmpty()) {
            response.getEpisodes().get(position).setStillPath(settingsManager.getSettings().getDefaultStillPath());
        }
        // The vote average is set to "0" only when it is null and the overview is empty, which
        // lets Float.parseFloat read it in that case.
        if (response.getEpisodes().get(position).getVoteAverage() == null && response.getEpisodes().get(position).getOverview().isEmpty()) {
            response.getEpisodes().get(position).setVoteAverage(String.valueOf(0));
        }

        final String seasonId = response.getEpisodes().get(position).getSeasonId();
        final String server = response.getEpisodes().get(position).getVideos().get(0).getServer();
        final String episodeLabel = "S0" + ((PlayerState) getUiState()).getSeasonNumber() + "E" + response.getEpisodes().get(position).getEpisodeNumber() + " : " + response.getEpisodes().get(position).getName();
        final String link = response.getEpisodes().get(position).getVideos().get(0).getLink();
        final String episodeId = String.valueOf(response.getEpisodes().get(position).getEpisodeId());
        int linkType = response.getEpisodes().get(position).getVideos().get(0).getLinkType();
        final Integer tmdbId = android.support.v4.media.b_2.d(response.getEpisodes().get(position));

        final int skipIntroEnabled = response.getEpisodes().get(position).getSkipIntroEnabled();
        int skipIntroSeconds = response.getEpisodes().get(position).getSkipIntroSeconds();
        final String streamKey = response.getEpisodes().get(position).getVideos().get(0).getStreamKey();
        final String streamType = response.getEpisodes().get(position).getVideos().get(0).getStreamType();
        final int streamFlag = response.getEpisodes().get(position).getVideos().get(0).getStreamFlag();

        if (response.getEpisodes().get(position).getVideos().get(0).getSupportedHosts() == 1) {
            linkExtractor = new LinkExtractor(this);

            if (settingsManager.getSettings().getExtractorKey() != null) {
                if (!ConfigChecks.isKeyMissing(settingsManager)) {
                    LinkExtractor.apiKey = androidx.viewpager2.adapter.ExtractorKey.of(settingsManager, linkExtractor);
                }
            }

            LinkExtractor.token = AppConfig.extractorToken;
            linkExtractor.listener = new LinkExtractor.Callback() {
                @Override
                public void onLinksLoaded(ArrayList<QualityLink> arrayList, boolean success) {
                    if (success) {
                        if (arrayList != null) {
                            final CharSequence[] qualities = new CharSequence[arrayList.size()];
                            for (int i = 0; i < arrayList.size(); i++) {
                                qualities[i] = arrayList.get(i).quality;


                            }
                            AlertDialog.Builder alert = new AlertDialog.Builder(EasyPlexMainPlayer.this, info.lorsadex.yourhash.R.style.MyAlertDialogTheme);
                            alert.setTitle(getString(info.lorsadex.yourhash.R.string.select_qualities));
                            alert.setCancelable(true);
                            alert.setItems(qualities, new TvQualityClickListener(EasyPlexMainPlayer.this, server, "1", episodeLabel, arrayList, response, position, seasonId, linkType, skipIntroEnabled, skipIntroSeconds, streamKey, streamType, streamFlag));

                            if (!isFinishing()) {
                                alert.show();
                            }

                        } else {
                            Toast.makeText(EasyPlexMainPlayer.this, "NULL", Toast.LENGTH_SHORT).show();
                        }


                    } else {

                        // On the extractor's no-success path, getEpisodeId() fills the integer id
                        // slot where the direct path passes tmdbId.
                        currentMediaRequest = MediaIntentBuilder.create(((PlayerState) getUiState()).getMediaId(), null, server, "1", episodeLabel, arrayList.get(0).url, response.getEpisodes().get(position).getStillPath(), null, response.getEpisodes().get(position).getEpisodeId(), ((PlayerState) getUiState()).getSeasonNumber(), String.valueOf(response.getEpisodes().get(position).getEpisodeId()), seasonId, response.getEpisodes().get(position).getName(), ((PlayerState) getUiState()).getSeasonNumber(), position, String.valueOf(response.getEpisodes().get(position).getEpisodeId()), ((PlayerState) getUiState()).getPremiumFlag(), linkType, null, ((PlayerState) getUiState()).getExternalId(), ((PlayerState) getUiState()).getBackdropUrl(), skipIntroEnabled, skipIntroSeconds, ((PlayerState) getUiState()).getMediaGenre(), ((PlayerState) getUiState()).getMediaCategory(), Float.parseFloat(response.getEpisodes().get(position).getVoteAverage()), streamKey, streamType, streamFlag);
                        startPlayback(currentMediaRequest);


                    }
                }

                @Override
                public void onError() {
                    Toast.makeText(EasyPlexMainPlayer.this, "Error", Toast.LENGTH_SHORT).show();

                }
            };
            linkExtractor.find(link);
        } else {
            currentMediaRequest = MediaIntentBuilder.create(((PlayerState) getUiState()).getMediaId(), null, server, "1", episodeLabel, link, response.getEpisodes().get(position).getStillPath(), null, tmdbId, ((PlayerState) getUiState()).getSeasonNumber(), String.valueOf(response.getEpisodes().get(position).getEpisodeId()), seasonId, response.getEpisodes().get(position).getName(), ((PlayerState) getUiState()).getSeasonNumber(), position, String.valueOf(response.getEpisodes().get(position).getEpisodeId()), ((PlayerState) getUiState()).getPremiumFlag(), linkType, null, ((PlayerState) getUiState()).getExternalId(), ((PlayerState) getUiState()).getBackdropUrl(), skipIntroEnabled, skipIntroSeconds, ((PlayerState) getUiState()).getMediaGenre(), ((PlayerState) getUiState()).getMediaCategory(), Float.parseFloat(response.getEpisodes().get(position).getVoteAverage()), streamKey, streamType, streamFlag);
            startPlayback(currentMediaRequest);

            // currentAnime is filled only on the direct path, after startPlayback, with type "1"
            // and the episode's still path; tvId is String.valueOf(tmdbId), so a null tmdbId
            // becomes "null".
            currentAnime = new Anime(((PlayerState) getUiState()).getMediaId(), ((PlayerState) getUiState()).getMediaId(), response.getEpisodes().get(position).getStillPath(), episodeLabel, "", "");
            currentAnime.setRating(Float.parseFloat(response.getEpisodes().get(position).getVoteAverage()));
            currentAnime.category = ((PlayerState) getUiState()).getMediaCategory();
            currentAnime.setBackdropUrl(((PlayerState) getUiState()).getBackdropUrl());
            currentAnime.setEpisodeTitle(episodeLabel);
            currentAnime.setStillPath(response.getEpisodes().get(position).getStillPath());
            currentAnime.tvId = String.valueOf(tmdbId);
            currentAnime.seasonId = seasonId;
            currentAnime.type = "1";
            currentAnime.setMediaId(((PlayerState) getUiState()).getMediaId());
            currentAnime.position = position;
            currentAnime.episodeId = String.valueOf(response.getEpisodes().get(position).getEpisodeId());
            currentAnime.episodeName = response.getEpisodes().get(position).getName();
            currentAnime.currentEpisodeId = episodeId;
            currentAnime.parentId = ((PlayerState) getUiState()).getMediaId();
            currentAnime.showName =((PlayerState) getUiState()).getShowTitle();
            currentAnime.seasonNumber = ((PlayerState) getUiState()).getSeasonNumber();
            currentAnime.setExternalId(((PlayerState) getUiState()).getExternalId());
            currentAnime.setPremium(((PlayerState) getUiState()).getPremiumFlag());

            // After playback starts, the action is handed to BackgroundWork.run together with Schedulers.io()
            // and disposables, so clearing disposables also covers it.
            androidx.activity.result.BackgroundWork.run(Completable.fromAction(new SaveHistoryAction(this, 9)), Schedulers.io(), disposables);
        }
    }

    /**
     * Rebuilds currentAnime from the UI state for the current media type and hands a type-specific
     * action to BackgroundWork.run on Schedulers.io(). For an unknown type, nothing is rebuilt or handed off.
     * String.valueOf turns a null poster or url into "null".
     */
    public final void prepareStreamRequest() {
        String mediaType = ((PlayerState) getUiState()).getMediaType();
        if ("0".equals(mediaType)) {
            // Movies ("0") use the media id for both id arguments and pass the backdrop url in the
            // slot the other branches fill with the poster; no episode fields are set.
            currentAnime = new Anime(((PlayerState) getUiState()).getMediaId(), ((PlayerState) getUiState()).getMediaId(), ((PlayerState) getUiState()).getBackdropUrl(), ((PlayerState) getUiState()).getMediaTitle(), String.valueOf(((PlayerState) getUiState()).getPosterUrl()), null);
            currentAnime.type = "0";
            currentAnime.setBackdropUrl(((PlayerState) getUiState()).getBackdropUrl());
            currentAnime.externalId = ((PlayerState) getUiState()).getExternalId();
            currentAnime.setPremium(((PlayerState) getUiState()).getPremiumFlag());

            androidx.activity.result.BackgroundWork.run(Completable.fromAction(new HistoryInsertAction(this, 11)), Schedulers.io(), disposables);
        } else if ("1".equals(mediaType)) {

            // TV ("1"): position comes from episodePosition, episodeId takes the TV id, and
            // currentEpisodeId takes the episode id.
            currentAnime = new Anime(((PlayerState) getUiState()).getMediaId(), String.valueOf(((PlayerState) getUiState()).getEpisodeId()), String.valueOf(((PlayerState) getUiState()).getPosterUrl()), ((PlayerState) getUiState()).getMediaTitle(), String.valueOf(((PlayerState) getUiState()).getPosterUrl()), String.valueOf(((PlayerState) getUiState()).getMediaUrl()));
            currentAnime.tvId = ((PlayerState) getUiState()).getTvId();
            currentAnime.seasonId = ((PlayerState) getUiState()).getSeasonId();
            currentAnime.position = ((PlayerState) getUiState()).episodePosition.value;
            currentAnime.type = "1";
            currentAnime.setBackdropUrl(((PlayerState) getUiState()).getBackdropUrl());
            currentAnime.episodeId = ((PlayerState) getUiState()).getTvId();
            currentAnime.episodeName = ((PlayerState) getUiState()).getEpisodeName();
            currentAnime.currentEpisodeId = ((PlayerState) getUiState()).getEpisodeId();
            currentAnime.parentId = ((PlayerState) getUiState()).getMediaId();
            currentAnime.showName = ((PlayerState) getUiState()).getShowName();
            // seasonId is overwritten here with getSeasonNumber() and seasonNumber receives
            // getSeasonId(), so the stored pair is the reverse of the getter names; changing
            // either line changes what currentAnime holds when the action runs.
            currentAnime.seasonId = ((PlayerState) getUiState()).getSeasonNumber();
            currentAnime.seasonNumber = ((PlayerState) getUiState()).getSeasonId();
            currentAnime.setExternalId(((PlayerState) getUiState()).getExternalId());
            currentAnime.category = ((PlayerState) getUiState()).getMediaCategory();
            currentAnime.setPremium(((PlayerState) getUiState()).getPremiumFlag());

            androidx.activity.result.BackgroundWork.run(Completable.fromAction(new HistoryUpdateAction(this, 8)), Schedulers.io(), disposables);
        } else if ("anime".equals(mediaType)) {

            // Anime matches the TV branch field for field, except that ids are wrapped in
            // String.valueOf, the type is "anime", and the queued action is SaveHistoryAction
            // instead of HistoryUpdateAction.
            currentAnime = new Anime(((PlayerState) getUiState()).getMediaId(), String.valueOf(((PlayerState) getUiState()).getEpisodeId()), String.valueOf(((PlayerState) getUiState()).getPosterUrl()), ((PlayerState) getUiState()).getMediaTitle(), String.valueOf(((PlayerState) getUiState()).getPosterUrl()), String.valueOf(((PlayerState) getUiState()).getMediaUrl()));
            currentAnime.tvId = ((PlayerState) getUiState()).getTvId();
            currentAnime.seasonId = ((PlayerState) getUiState()).getSeasonId();
            currentAnime.position = ((PlayerState) getUiState()).episodePosition.value;
            currentAnime.type = "anime";
            currentAnime.setBackdropUrl(((PlayerState) getUiState()).getBackdropUrl());
            currentAnime.episodeId = String.valueOf(((PlayerState) getUiState()).getTvId());
            currentAnime.episodeName = ((PlayerState) getUiState()).getEpisodeName();
            currentAnime.currentEpisodeId = String.valueOf(((PlayerState) getUiState()).getEpisodeId());
            currentAnime.parentId = ((PlayerState) getUiState()).getMediaId();
            currentAnime.showName = ((PlayerState) getUiState()).getShowName();
            currentAnime.seasonId = ((PlayerState) getUiState()).getSeasonNumber();
            currentAnime.category = ((PlayerState) getUiState()).getMediaCategory();
            currentAnime.seasonNumber = ((PlayerState) getUiState()).getSeasonId();
            currentAnime.setExternalId(((PlayerState) getUiState()).getExternalId());
            currentAnime.setPremium(((PlayerState) getUiState()).getPremiumFlag());

            androidx.activity.result.BackgroundWork.run(Completable.fromAction(new SaveHistoryAction(this, 9)), Schedulers.io(), disposables);
        }
    }

    /**
     * Seeks the player to the saved position of the current anime episode, read locally when the
     * resume-offline setting is 1 and from the API otherwise. The local path observes LiveData
     * with AnimeResumeObserver tied to this activity's lifecycle; the remote path subscribes on
     * Schedulers.io() and handles the reply on the main thread. On the local path getEpisodeId()
     * must be numeric, since Integer.parseInt throws NumberFormatException otherwise.
     */
    public final void restoreAnimeProgress() {

        if (settingsManager.getSettings().getResumeOffline() == 1) {

            apiService.getLocalResume(Integer.parseInt(((PlayerState) getUiState()).getEpisodeId())).observe(this, new AnimeResumeObserver(this, 1));

        } else {

            apiService.getResume(((PlayerState) getUiState()).getEpisodeId(), settingsManager.getSettings().apiToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                @Override
                public void onNext(Object o) {
                    PlaybackResult result = (PlaybackResult) o;

                    if (result.getMediaId() != null) {

                        // A remote record is used only when its media id equals the current
                        // episode id and its device id equals this device's; any other record, a
                        // null media id or an error starts playback at 0.
                        if (result.getMediaId().equals(((PlayerState) getUiState()).getEpisodeId()) && AppUtils.getDeviceId(EasyPlexMainPlayer.this).equals(result.getDeviceId())) {

                            // A saved position equal to the full duration restarts at 0. Example:
                            // duration 1,440,000 ms and saved 1,440,000 seek to 0; saved 600,000
                            // seeks to 600,000.
                            if (result.getPosition().intValue() == exoPlayer.getDuration()) {

                                exoPlayer.seekTo(0);

                            } else {

                                exoPlayer.seekTo(result.getPosition().intValue());

                            }
                        } else {

                            exoPlayer.seekTo(0);
                        }
                    } else {

                        exoPlayer.seekTo(0);

                    }
                }

                @Override
                @SuppressLint("ClickableViewAccessibility")
                public void onError(Throwable e) {

                    exoPlayer.seekTo(0);
                }

                // The Disposable is not kept, so this request is not added to disposables and
                // clearing them in onBackPressed does not cancel it.
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onComplete() {

                }
            });

        }

    }

    /**
     * Rebuilds currentAnime from the UI state, including the genre, rating and skip-intro values
     * that prepareStreamRequest leaves out, and hands a per-type action to BackgroundWork.run on
     * Schedulers.io() with disposables. It is called at the end of startPlayback, from
     * onBackPressed and from saveResumePosition for non-download sessions. An unknown media type
     * rebuilds and queues nothing.
     */
    public final void prepareWatchHistory() {
        String mediaType = ((PlayerState) getUiState()).getMediaType();
        if ("0".equals(mediaType)) {
            currentAnime = new Anime(((PlayerState) getUiState()).getMediaId(), ((PlayerState) getUiState()).getMediaId(), String.valueOf(((PlayerState) getUiState()).getPosterUrl()), ((PlayerState) getUiState()).getMediaTitle(), String.valueOf(((PlayerState) getUiState()).getPosterUrl()), "");
            currentAnime.setMediaId(((PlayerState) getUiState()).getMediaId());
            currentAnime.type = "0";
            // Movies use the poster url as the backdrop here, whereas prepareStreamRequest uses
            // getBackdropUrl().
            currentAnime.setBackdropUrl(String.valueOf(((PlayerState) getUiState()).getPosterUrl()));
            currentAnime.externalId = ((PlayerState) getUiState()).getExternalId();
            currentAnime.setPremium(((PlayerState) getUiState()).getPremiumFlag());
            currentAnime.setSkipIntroEnabled(((PlayerState) getUiState()).skipIntroEnabled.value);
            currentAnime.setSkipIntroSeconds(((PlayerState) getUiState()).skipIntroSeconds.value);
            currentAnime.genre = ((PlayerState) getUiState()).getMediaGenre();
            currentAnime.setRating(((PlayerState) getUiState()).rating.value);
            currentAnime.genre = ((PlayerState) getUiState()).getMediaGenre();
            androidx.activity.result.BackgroundWork.run(Completable.fromAction(new MovieHistoryAction(this, 9)), Schedulers.io(), disposables);

        } else if ("1".equals(mediaType)) {
            currentAnime = new Anime(((PlayerState) getUiState()).getMediaId(), ((PlayerState) getUiState()).getMediaId(), String.valueOf(((PlayerState) getUiState()).getPosterUrl()), ((PlayerState) getUiState()).getMediaTitle(), String.valueOf(((PlayerState) getUiState()).getPosterUrl()), String.valueOf(((PlayerState) getUiState()).getMediaUrl()));
            currentAnime.category = ((PlayerState) getUiState()).getMediaCategory();
            currentAnime.tvId = ((PlayerState) getUiState()).getTvId();
            currentAnime.seasonId = ((PlayerState) getUiState()).getSeasonId();
            currentAnime.position = ((PlayerState) getUiState()).episodePosition.value;
            currentAnime.type = "1";
            currentAnime.setMediaId(((PlayerState) getUiState()).getMediaId());
            currentAnime.setBackdropUrl(String.valueOf(((PlayerState) getUiState()).getPosterUrl()));
            // TV sets both episodeId and currentEpisodeId to the TV id, while the anime branch
            // sets currentEpisodeId from getEpisodeId().
            currentAnime.episodeId = ((PlayerState) getUiState()).getTvId();
            currentAnime.currentEpisodeId = ((PlayerState) getUiState()).getTvId();
            currentAnime.episodeName = ((PlayerState) getUiState()).getEpisodeName();
            currentAnime.parentId = ((PlayerState) getUiState()).getMediaId();
            currentAnime.showName =((PlayerState) getUiState()).getShowName();
            // As in prepareStreamRequest, seasonId finally holds the season number and
            // seasonNumber holds the season id.
            currentAnime.seasonId = ((PlayerState) getUiState()).getSeasonNumber();
            currentAnime.seasonNumber = ((PlayerState) getUiState()).getSeasonId();
            currentAnime.setExternalId(((PlayerState) getUiState()).getExternalId());
            currentAnime.setPremium(((PlayerState) getUiState()).getPremiumFlag());
            currentAnime.genre = ((PlayerState) getUiState()).getMediaGenre();
            currentAnime.setRating(((PlayerState) getUiState()).rating.value);

            androidx.activity.result.BackgroundWork.run(Completable.fromAction(new PlayerAction(this, 13)), Schedulers.io(), disposables);
        } else if ("anime".equals(mediaType)) {
            currentAnime = new Anime(((PlayerState) getUiState()).getMediaId(), String.valueOf(((PlayerState) getUiState()).getEpisodeId()), String.valueOf(((PlayerState) getUiState()).getPosterUrl()), ((PlayerState) getUiState()).getMediaTitle(), String.valueOf(((PlayerState) getUiState()).getPosterUrl()), String.valueOf(((PlayerState) getUiState()).getMediaUrl()));
            currentAnime.category = ((PlayerState) getUiState()).getMediaCategory();
            currentAnime.tvId = ((PlayerState) getUiState()).getTvId();
            currentAnime.seasonId = ((PlayerState) getUiState()).getSeasonId();
            currentAnime.position = ((PlayerState) getUiState()).episodePosition.value;
            currentAnime.type = "anime";
            currentAnime.setMediaId(((PlayerState) getUiState()).getMediaId());
            currentAnime.setBackdropUrl(String.valueOf(((PlayerState) getUiState()).getPosterUrl()));
            currentAnime.episodeId = ((PlayerState) getUiState()).getTvId();
            currentAnime.currentEpisodeId = ((PlayerState) getUiState()).getEpisodeId();
            currentAnime.episodeName = ((PlayerState) getUiState()).getEpisodeName();
            currentAnime.currentEpisodeId = ((PlayerState) getUiState()).getEpisodeId();
            currentAnime.parentId = ((PlayerState) getUiState()).getMediaId();
            currentAnime.showName =((PlayerState) getUiState()).getShowName();
            currentAnime.seasonId = ((PlayerState) getUiState()).getSeasonNumber();
            currentAnime.seasonNumber = ((PlayerState) getUiState()).getSeasonId();
            currentAnime.setExternalId(((PlayerState) getUiState()).getExternalId());
            currentAnime.setPremium(((PlayerState) getUiState()).getPremiumFlag());
            currentAnime.genre = ((PlayerState) getUiState()).getMediaGenre();
            currentAnime.setRating(((PlayerState) getUiState()).rating.value);


            androidx.activity.result.BackgroundWork.run(Completable.fromAction(new PlayerTask(this, 1)), Schedulers.io(), disposables);
        }
    }

    /**
     * Movie counterpart of restoreEpisodeProgress, keyed by getMediaId() and observed through
     * ResumeObserver when offline. On the remote path the match rule depends on the signed-in
     * profile id: with profile 0 the record must match the media id and this device; otherwise it
     * must match the profile id and media id, with no device check.
     */
    public final void restoreServerProgress() {
        if (settingsManager.getSettings().getResumeOffline() == 1) {

            apiService.getLocalResume(Integer.parseInt(((PlayerState) getUiState()).getMediaId())).observe(this, new ResumeObserver(this, 2));

        } else {

            apiService.getResume(((PlayerState) getUiState()).getMediaId(), settingsManager.getSettings().apiToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                @Override
                public void onNext(Object o) {
                    PlaybackResult result = (PlaybackResult) o;

                    if (result.getMediaId() != null) {

                        if (authManager.getUserData().getProfileId() == 0) {

                            if (result.getMediaId().equals(((PlayerState) getUiState()).getMediaId()) && AppUtils.getDeviceId(EasyPlexMainPlayer.this).equals(result.getDeviceId())) {

                                if (result.getPosition().intValue() == exoPlayer.getDuration()) {

                                    exoPlayer.seekTo(0);

                                } else {

                                    exoPlayer.seekTo(result.getPosition().intValue());

                                }
                            } else {
                                exoPlayer.seekTo(0);
                            }

                        } else {


                            // Example: signed-in profile 3 with a record for profile 3 and the
                            // same media id seeks to the saved position; a record for profile 4
                            // starts at 0.
                            if (authManager.getUserData().getProfileId().intValue() == result.getProfileId() && result.getMediaId().equals(((PlayerState) getUiState()).getMediaId())) {

                                if (result.getPosition().intValue() == exoPlayer.getDuration()) {

                                    exoPlayer.seekTo(0);

                                } else {

                                    exoPlayer.seekTo(result.getPosition().intValue());

                                }
                            } else {
                                exoPlayer.seekTo(0);

                            }
                        }
                    } else {
                        exoPlayer.seekTo(0);
                    }

                }

                @Override
                @SuppressLint("ClickableViewAccessibility")
                public void onError(Throwable e) {
                    exoPlayer.seekTo(0);
                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

    }

    /**
     * TV-episode version of the resume lookup, with the same steps and match rule as
     * restoreAnimeProgress; only the observer used on the local path differs.
     */
    public final void restoreEpisodeProgress() {
        if (settingsManager.getSettings().getResumeOffline() == 1) {

            apiService.getLocalResume(Integer.parseInt(((PlayerState) getUiState()).getEpisodeId())).observe(this, new EpisodeResumeObserver(this, 1));

        } else {

            apiService.getResume(((PlayerState) getUiState()).getEpisodeId(), settingsManager.getSettings().apiToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                @Override
                public void onNext(Object o) {
                    PlaybackResult result = (PlaybackResult) o;

                    if (result.getMediaId() != null) {

                        if (result.getMediaId().equals(((PlayerState) getUiState()).getEpisodeId()) && AppUtils.getDeviceId(EasyPlexMainPlayer.this).equals(result.getDeviceId())) {

                            if (result.getPosition().intValue() == exoPlayer.getDuration()) {

                                exoPlayer.seekTo(0);

                            } else {

                                exoPlayer.seekTo(result.getPosition().intValue());

                            }
                        } else {

                            exoPlayer.seekTo(0);
                        }
                    } else {

                        exoPlayer.seekTo(0);
                    }
                }

                @Override
                @SuppressLint("ClickableViewAccessibility")
                public void onError(Throwable e) {
                    exoPlayer.seekTo(0);
                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onComplete() {

                }
            });
        }


    }

    /**
     * Shows a bottom dialog from R.layout.watch_to_unlock with three actions: watch ads to play
     * the given episode, go pro, or close. It does nothing while the activity is finishing.
     * setCancelable(false) blocks the back key and outside taps, so the dialog closes through its
     * own buttons, each of whose listeners receives the dialog.
     */
    public final void showWatchToUnlockDialog(AnimeDetailsResponse response, int position) {

        if (!isFinishing()) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.watch_to_unlock);
            dialog.setCancelable(false);

            Window window = dialog.getWindow();
            // DialogWindows.prepare and WindowUtils.copyAttributes fill lp before gravity and size
            // are overridden; the prepared params are written to the window only after show().
            WindowManager.LayoutParams lp = androidx.appcompat.widget.DialogWindows.prepare(0, window);
            WindowUtils.copyAttributes(dialog, lp);
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            View coinsAds = dialog.findViewById(R.id.view_watch_ads_to_play);
            coinsAds.setOnClickListener(new WatchAdClickListener(this, response, position, dialog, 1));

            View goPro = dialog.findViewById(R.id.text_view_go_pro);
            goPro.setOnClickListener(new GoProClickListener(this, dialog, 12));

            View exit = dialog.findViewById(R.id.bt_close);
            exit.setOnClickListener(new DismissClickListener(dialog, 5));

            dialog.show();
            dialog.getWindow().setAttributes((WindowManager.LayoutParams) lp);

        }
    }

    /**
     * Skip-intro action: jumps to skipIntroSeconds from the UI state and hides the skip button. It
     * does nothing unless both media type and media id are non-null. Example: 85 seconds becomes
     * seekTo(85000).
     */
    public final void seekForward() {

        if (((PlayerState) getUiState()).getMediaType() != null) {


            if (((PlayerState) getUiState()).getMediaId() != null) {

                // Both branches give the same millisecond value; java.time.Duration needs API 26,
                // so older devices use TimeUnit.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                    exoPlayer.seekTo(Duration.ofSeconds(((PlayerState) getUiState()).skipIntroSeconds.value).toMillis());

                } else {

                    exoPlayer.seekTo(TimeUnit.SECONDS.toMillis(((PlayerState) getUiState()).skipIntroSeconds.value));


                }

                ((PlayerState) getUiState()).setSkipIntroVisible(false);


            }
        }
    }

    /**
     * Fetches subtitles only when the auto-subtitles setting is 1, matching the language stored
     * under "subs_default_lang" (default "English"). With the provider setting equal to the name
     * checked below, it searches that service by movie or by episode, filters the results and
     * downloads the first match as a zip; with any other provider it requests subtitles from the
     * API by media type and leaves handling to the subscriber classes. startPlayback and
     * setupPlayer call it.
     */
    public final void loadSubtitles() {

        if (settingsManager.getSettings().getAutoSubtitles() == 1) {

            final String lang = preferences.getString("subs_default_lang", "English");

            if (settingsManager.getSettings().getSubtitleProvider().equals("Opensubs")) {

                if ("0".equals(((PlayerState) getUiState()).getMediaType())) {

                    apiService.openSubsService.searchMovie(((PlayerState) getUiState()).getExternalId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {

                        @Override
                        public void onNext(Object result) {
                            List<Subtitle> arrayList = (List<Subtitle>) result;

                            String lang = preferences.getString("subs_default_lang", "English");

                            List<Subtitle> finalArray = new ArrayList<>();

                            // A subtitle is kept only if its link and file id are non-null, its
                            // extension is "srt", its status is "1" and its language equals lang
                            // exactly, case included. Each match adds two entries: a new Subtitle
                            // built from format, display name, language and link, followed by the
                            // original.
                            for (Subtitle subtitle : arrayList) {


                                if (subtitle.getLink() != null) {

                                    if (subtitle.getExtension() != null && !subtitle.getExtension().isEmpty()) {

                                        if (subtitle.getExtension().equals("srt")) {

                                            if (subtitle.getStatus() != null && subtitle.getStatus().equals("1")) {

                                                if (subtitle.getFileId() != null) {

                                                    if (subtitle.getLanguage().equals(lang)) {

                                                        String language = subtitle.getLanguage();
                                                        String display = subtitle.getDisplayName();
                                                        String link = subtitle.getLink();
                                                        String format = subtitle.getFormat();
                                                        finalArray.add(new Subtitle(format, display, language, link));
                                                        finalArray.add(subtitle);


                                                    }

                                                }
                                            }
                                        }
                                    }
                                }

                            }
                            // Nothing is downloaded when no subtitle passed the filter. Otherwise
                            // finalArray.get(0), the rebuilt copy of the first match, supplies the
                            // download link, and the zip path is built with "/subs.zip" as its
                            // suffix.
                            if (!finalArray.isEmpty()) {


                                String zipPath = SubtitleFileUtils.buildFilePath(EasyPlexMainPlayer.this, new StringBuilder(), "/subs.zip");

                                SubtitleDownloadTask downloadTask = new SubtitleDownloadTask(zipPath, new SubtitleListCallback(EasyPlexMainPlayer.this, finalArray, 6));
                                downloadTask.execute(finalArray.get(0).getLink());

                                dismissLoading();

                                android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
                                // DelayedSubtitleTask receives the whole list and runs on the main
                                // looper 3000 ms later; the episode branch waits 5000 ms.
                                handler.postDelayed(new DelayedSubtitleTask(EasyPlexMainPlayer.this, finalArray, 3), 3000);

                            }


                        }

                        // Only the movie search reports an error to the user; the episode search's
                        // onError does nothing.
                        @Override
                        @SuppressLint("ClickableViewAccessibility")
                        public void onError(Throwable e) {

                            Toast.makeText(EasyPlexMainPlayer.this, "No Substitles Found for this media", Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

                } else {

                    // The episode search is keyed by TV id, external id and season number from the
                    // UI state.
                    apiService.openSubsService.searchEpisode(((PlayerState) getUiState()).getTvId(), ((PlayerState) getUiState()).getExternalId(), ((PlayerState) getUiState()).getSeasonNumber()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {

                        @Override
                        public void onNext(Object result) {
                            List<Subtitle> arrayList = (List<Subtitle>) result;

                            List<Subtitle> finalArray = new ArrayList<>();

                            for (Subtitle subtitle : arrayList) {

                                // contains relies on Subtitle.equals; the episode branch skips
                                // results already in finalArray, which the movie branch does not.
                                if (!finalArray.contains(subtitle)) {

                                    if (subtitle.getLink() != null) {

                                        if (subtitle.getExtension() != null && !subtitle.getExtension().isEmpty()) {

                                            if (Objects.equals(subtitle.getExtension(), "srt")) {

                                                if (subtitle.getStatus() != null && subtitle.getStatus().equals("1")) {

                                                    if (subtitle.getFileId() != null) {

                                                        // lang here is the value read before the request,
                                                        // whereas the movie branch reads the preference
                                                        // again inside onNext.
                                                        if (subtitle.getLanguage().equals(lang)) {

                                                            String language = subtitle.getLanguage();
                                                            String display = subtitle.getDisplayName();
                                                            String link = subtitle.getLink();
                                                            String format = subtitle.getFormat();
                                                            finalArray.add(new Subtitle(format, display, language, link));
                                                            finalArray.add(subtitle);


                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            if (!finalArray.isEmpty()) {

                                String zipPath = SubtitleFileUtils.buildFilePath(EasyPlexMainPlayer.this, new StringBuilder(), "/subs.zip");
                                SubtitleDownloadTask downloadTask = new SubtitleDownloadTask(zipPath, new SubtitleListCallback(EasyPlexMainPlayer.this, finalArray, 6));
                                downloadTask.execute(finalArray.get(0).getLink());

                                dismissLoading();

                                android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
                                handler.postDelayed(new DelayedSubtitleTask(EasyPlexMainPlayer.this, finalArray, 3), 5000);

                            }
                        }

                        @Override
                        @SuppressLint("ClickableViewAccessibility")
                        public void onError(Throwable e) {


                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });


                }

            } else {


                // For other providers the endpoint follows the media type: getMovieSubtitles on
                // apiService for "0", and getEpisodeSubtitles or getAnimeSubtitles on
                // apiService.api for "1" and "anime", keyed by media id or episode id. Unknown
                // types request nothing.
                String typeFrom = ((PlayerState) getUiState()).getMediaType();

                if ("0".equals(typeFrom)) {

                    apiService.getMovieSubtitles(((PlayerState) getUiState()).getMediaId(), settingsManager.getSettings().apiToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubtitleSubscriber(this, lang));

                } else if ("1".equals(typeFrom)) {

                    apiService.api.getEpisodeSubtitles(((PlayerState) getUiState()).getEpisodeId(), settingsManager.getSettings().apiToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubtitleListSubscriber(EasyPlexMainPlayer.this, lang));

                } else if ("anime".equals(typeFrom)) {

                    apiService.api.getAnimeSubtitles(((PlayerState) getUiState()).getEpisodeId(), settingsManager.getSettings().apiToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new StreamSubtitleSubscriber(EasyPlexMainPlayer.this, lang));

                }

            }

        }

    }

    /**
     * Hides the loader.
     */
    public final void dismissLoading() {
        binding.loader.setVisibility(View.GONE);

        Dialog dialog = new Dialog(this);
        dialog.dismiss();
    }

    /**
     * Presents a track selection dialog based on the current DefaultTrackSelector.
     */
    public final void showTrackSelector() {

        // The dialog opens only when at least one of currentTrackInfo's renderers has tracks.
        // When the track info is null, nothing is shown.
        MappingTrackSelector currentSelector = trackSelector;
        int defaultType = TrackSelectionDialog.DEFAULT_TYPE;
        MappingTrackSelector.MappedTrackInfo currentTrackInfo = currentSelector.getCurrentMappedTrackInfo();
        boolean hasSelectableTracks = false;
        if (currentTrackInfo != null) {
            for (int rendererIndex = 0; rendererIndex < currentTrackInfo.getRendererCount(); rendererIndex++) {
                if (TrackSelectionDialog.hasTracks(currentTrackInfo, rendererIndex)) {
                    hasSelectableTracks = true;
                    break;
                }
            }
        }

        if (hasSelectableTracks) {

            // The mapped info is read again from the same selector; the hasSelectableTracks check
            // above makes it non-null, which requireNonNull asserts.
            DefaultTrackSelector selector = trackSelector;
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = selector.getCurrentMappedTrackInfo();
            Objects.requireNonNull(mappedTrackInfo);

            TrackSelectionDialog dialog = new TrackSelectionDialog();
            DefaultTrackSelector.Parameters parameters = selector.getParameters();
            // TrackSelectionApplier is built with the parameters as they were when the dialog
            // opened, together with the dialog and selector, and becomes the dialog's click
            // listener.
            TrackSelectionApplier listener = new TrackSelectionApplier(parameters, mappedTrackInfo, dialog, selector, 0);

            dialog.titleId = info.lorsadex.yourhash.R.string.track_selection_title;
            dialog.onClickListener = listener;
            dialog.onDismissListener = this;

            for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                if (TrackSelectionDialog.hasTracks(mappedTrackInfo, rendererIndex)) {
                    // Generate dialog entries for the renderer
                    int trackType = mappedTrackInfo.getRendererType(rendererIndex);
                    TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);

                    TrackSelectionDialog.TrackViewFragment options = new TrackSelectionDialog.TrackViewFragment();
                    boolean isDisabled = parameters.getRendererDisabled(rendererIndex);
                    DefaultTrackSelector.SelectionOverride override = parameters.getSelectionOverride(rendererIndex, trackGroups);

                    options.mappedTrackInfo = mappedTrackInfo;
                    options.rendererIndex = rendererIndex;
                    options.isDisabled = isDisabled;
                    // At most one override per renderer is passed, in line with
                    // allowMultipleOverrides = false; a renderer without an override gets an empty
                    // list.
                    options.overrides = override == null ? Collections.emptyList() : Collections.singletonList(override);
                    options.allowAdaptiveSelections = true;
                    options.allowMultipleOverrides = false;
                    // tabFragments is keyed by renderer index and tabTrackTypes is appended in the
                    // same loop order. Example: with tracks only in renderers 1 and 2, the keys
                    // are 1 and 2 and tabTrackTypes holds those two renderers' types in that
                    // order.
                    dialog.tabFragments.put(rendererIndex, options);
                    dialog.tabTrackTypes.add(trackType);
                }
            }

            dialog.show(getSupportFragmentManager(), /* tag= */ null);

        }

    }

    /**
     * Starts a new media item: builds its source, loads it into the shared player and resets
     * per-item UI, then restores progress, loads subtitles and records history for the media type
     * in the UI state.
     */
    public final void startPlayback(MediaIntentBuilder media) {


        media.mediaSource = createMediaSource(media);

        final PlayerController controller = playerController;

        controller.media = media;

        // stop, setPlayWhenReady(false) and state = null clear the previous item before the new
        // source is set and handle(PlayerEvent.INITIALIZE) is sent.
        controller.holder.player.stop();
        controller.holder.player.setPlayWhenReady(false);
        controller.state = null;

        // TIME_UNSET discards the held resume position, since the restore call below decides where
        // the new item starts.
        controller.holder.resumePosition = com.google.android.exoplayer2.C.TIME_UNSET;


        // resetPosition is true, so ExoPlayer starts the new item at its default position; the
        // restore methods seek after this and prepare, otherwise their seek would be reset.
        controller.holder.player.setMediaSource(controller.media.mediaSource, true);
        controller.holder.player.prepare();

        controller.handle(PlayerEvent.INITIALIZE);

        ((PlayerState) getUiState()).playbackStarted.set(true);


        // The speed label returns to the normal-speed string for each new item; the subtitle label
        // is reset only while subtitleActive is true.
        String defaultSpeed = EasyPlexApp.appContext.getString(R.string.speed_normal);
        ((PlayerState) getUiState()).speedLabel.set(defaultSpeed);

        if (((PlayerState) getUiState()).subtitleActive.value) {


            String defaultSubtitle = getString(R.string.player_substitles);

            ((PlayerState) getUiState()).setSubtitleLabel(defaultSubtitle);

        }


        // Unknown media types skip both progress restore and subtitles.
        String typeFrom = ((PlayerState) getUiState()).getMediaType();
        if ("0".equals(typeFrom)) {
            restoreServerProgress();
            loadSubtitles();
        } else if ("1".equals(typeFrom)) {
            restoreEpisodeProgress();
            loadSubtitles();
        } else if ("anime".equals(typeFrom)) {
            restoreAnimeProgress();
            loadSubtitles();
        }


        ((PlayerState) getUiState()).setSkipIntroVisible(((PlayerState) getUiState()).skipIntroEnabled.value == 1);

        // prepareWatchHistory runs last, once the new item is loaded.
        prepareWatchHistory();

    }

    /**
     * Used by onResume. Unlike startPlayback, it keeps holder.resumePosition (setMediaSource gets false)
     * and does not restore progress, load subtitles or write history.
     */
    public final void restartPlayback(MediaIntentBuilder media) {

        media.mediaSource = createMediaSource(media);

        final PlayerController controller = playerController;
        controller.media = media;

        controller.holder.player.stop();
        controller.holder.player.setPlayWhenReady(false);
        controller.state = null;

        // resetPosition false makes ExoPlayer keep its current position across the reload.
        controller.holder.player.setMediaSource(controller.media.mediaSource, false);
        controller.holder.player.prepare();

        controller.handle(PlayerEvent.INITIALIZE);
    }

    /**
     * Performs the default back action first, records watch history, then drops references held by
     * this activity, releases the ads loader and hide timer, and handles web-view back navigation
     * when the controller is in WebViewState.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        prepareWatchHistory();
        linkExtractor = null;
        playerState = null;
        playerBinder = null;
        analyticsHelper = null;
        subtitleSettings = null;
        eventHelper = null;
        trackHelper = null;
        qualityHelper = null;
        downloadHelper = null;
        playerSettings = null;
        playerSession = null;
        historyTracker = null;
        self = null;
        bottomSheetBehavior = null;
        // cancel() closes the sheet if it is showing before the reference is dropped.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.cancel();
            bottomSheetDialog = null;
        }
        // Clears every action handed to BackgroundWork.run with disposables.
        disposables.clear();

        if (interstitialAd != null) {
            interstitialAd = null;
        }

        // The embed web view's history is cleared whatever the player state.
        binding.embedWebView.clearHistory();
        // Each release() is followed by setting adsLoader to null, so the later null checks in
        // this method skip it unless it was set again in between.
        if (this.adsLoader != null) {

            this.adsLoader.release();
            this.adsLoader = null;
        }

        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }

        if (this.adsLoader != null) {

            this.adsLoader.release();
            this.adsLoader = null;
        }

        PlayerController controller = this.playerController;

        if (controller != null && controller.state instanceof WebViewState) {

            // Example: back list [about:blank, page] with current index 1 gives the about:blank
            // entry, so the default back action runs again and the method returns before the ad
            // container is emptied; any other previous url makes the web view go back one entry.
            if (binding.webView.canGoBack()) {
                if (binding.webView != null) {
                    WebBackForwardList webBackForwardList = binding.webView.copyBackForwardList();
                    if (webBackForwardList != null) {
                        WebHistoryItem backHistoryItem = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1);
                        if (backHistoryItem != null) {
                            String backUrl = backHistoryItem.getUrl();
                            if (backUrl != null && backUrl.equalsIgnoreCase("about:blank")) {
                                super.onBackPressed();
                                return;
                            }
                        }
                    }
                }

                binding.webView.goBack();
            }

        }

        // Both calls empty adContainer of its child views.
        binding.adContainer.removeAllViews();
        binding.adContainer.removeAllViewsInLayout();


        if (this.adsLoader != null) {
            this.adsLoader.release();
        }
    }


    /**
     * Injects dependencies, runs base setup, then mirrors settings into the UI state, finds the
     * bottom sheet behavior and obtains PlayerViewModel from viewModelFactory.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Injection comes before super.onCreate so the @Inject fields are set before the base
        // activity's creation code runs.
        Injector.inject(this);

        super.onCreate(savedInstanceState);

        // Set the state of subtitle settings
        boolean isSubtitleSettingEnabled = settingsManager.getSettings().getAutoSubtitles() == 1;
        ((PlayerState) getUiState()).subtitlesAvailable.set(isSubtitleSettingEnabled);

        // Preparing BottomSheetBehavior
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        ((PlayerState) getUiState()).controlsEnabled.set(!isLocked);

        ((PlayerState) getUiState()).castVisible.set(castEnabled);

        // Close the app when the stored value still equals its default
        if (preferences.getString(configKey, configDefault).equals(configDefault)) {
            // finishAffinity finishes this activity and those below it in the task with the same
            // affinity; onCreate still runs to its end after the call.
            finishAffinity();
        }

        // ViewModel Initialization
        viewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(PlayerViewModel.class);
        // fromDownload is null when the intent has no such extra, which saveResumePosition treats
        // the same as an empty value.
        fromDownload = getIntent().getStringExtra("from_download");


    }

    @Override
    public final void onAdPlaybackState(AdPlaybackState adPlaybackState) {
        // Nothing to do.
    }

    @Override
    public final void onAdLoadError(AdsMediaSource.AdLoadException error, DataSpec dataSpec) {
        // Do nothing.
    }


    @Override
    public final void onAdTapped() {
    }

    /**
     * A new intent clears the holder's resume position so the next item does not continue from the
     * previous one's position.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PlayerHolder holder = playerHolder;
        if (holder != null) {
            holder.resumePosition = com.google.android.exoplayer2.C.TIME_UNSET;
        }
    }

    @Override
    public final void onAdClicked() {
    }

    /**
     * Set as the track selection dialog's dismiss listener in showTrackSelector; it dismisses the
     * interface it is given.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * When needsReload is set in the UI state, rebuilds mediaModel from the stored fields for the
     * current type and reloads it with restartPlayback. getMediaType() must be non-null here, and
     * for "1" and "anime" getTvId() must be numeric for Integer.parseInt.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (((PlayerState) getUiState()).needsReload.value) {


            if (((PlayerState) getUiState()).getMediaType().equals("0")) {

                // Movies pass getMovieId() as the second argument where TV and anime pass
                // getExternalId(), and their null arguments leave the episode fields unset;
                // String.valueOf passes "null" for a missing url, poster or mediaUri.
                mediaModel = MediaIntentBuilder.create(((PlayerState) getUiState()).getMediaId(), ((PlayerState) getUiState()).getMovieId(), ((PlayerState) getUiState()).getServerName(), ((PlayerState) getUiState()).getMediaType(), ((PlayerState) getUiState()).getMediaTitle(), String.valueOf(((PlayerState) getUiState()).getMediaUrl()), String.valueOf(((PlayerState) getUiState()).getPosterUrl()), String.valueOf(((PlayerState) getUiState()).mediaUri.value), null, null, null, null, null, null, null, null, ((PlayerState) getUiState()).getPremiumFlag(), ((PlayerState) getUiState()).linkType.value, null, ((PlayerState) getUiState()).getExternalId(), ((PlayerState) getUiState()).getBackdropUrl(), ((PlayerState) getUiState()).skipIntroEnabled.value, ((PlayerState) getUiState()).skipIntroSeconds.value, ((PlayerState) getUiState()).getMediaGenre(), null, ((PlayerState) getUiState()).rating.value, ((PlayerState) getUiState()).getStreamKey(), ((PlayerState) getUiState()).getStreamType(), ((PlayerState) getUiState()).streamFlag.value);
                restartPlayback(mediaModel);


            } else if ((((PlayerState) getUiState()).getMediaType().equals("1"))) {
                mediaModel = MediaIntentBuilder.create(((PlayerState) getUiState()).getMediaId(), ((PlayerState) getUiState()).getExternalId(), ((PlayerState) getUiState()).getServerName(), ((PlayerState) getUiState()).getMediaType(), ((PlayerState) getUiState()).getMediaTitle(), String.valueOf(((PlayerState) getUiState()).getMediaUrl()), String.valueOf(((PlayerState) getUiState()).getPosterUrl()), String.valueOf(((PlayerState) getUiState()).mediaUri.value), Integer.parseInt(((PlayerState) getUiState()).getTvId()), null, ((PlayerState) getUiState()).getEpisodeId(), ((PlayerState) getUiState()).getSeasonNumber(), ((PlayerState) getUiState()).getEpisodeName(), ((PlayerState) getUiState()).getSeasonNumber(), ((PlayerState) getUiState()).episodePosition.value, ((PlayerState) getUiState()).getEpisodeId(), ((PlayerState) getUiState()).getPremiumFlag(), ((PlayerState) getUiState()).linkType.value, null, ((PlayerState) getUiState()).getExternalId(), ((PlayerState) getUiState()).getBackdropUrl(), ((PlayerState) getUiState()).skipIntroEnabled.value, ((PlayerState) getUiState()).skipIntroSeconds.value, ((PlayerState) getUiState()).getMediaGenre(), ((PlayerState) getUiState()).getMediaCategory(), ((PlayerState) getUiState()).rating.value, ((PlayerState) getUiState()).getStreamKey(), ((PlayerState) getUiState()).getStreamType(), ((PlayerState) getUiState()).streamFlag.value);
                restartPlayback(mediaModel);

            } else if (((PlayerState) getUiState()).getMediaType().equals("anime")) {
                mediaModel = MediaIntentBuilder.create(((PlayerState) getUiState()).getMediaId(), ((PlayerState) getUiState()).getExternalId(), ((PlayerState) getUiState()).getServerName(), ((PlayerState) getUiState()).getMediaType(), ((PlayerState) getUiState()).getMediaTitle(), String.valueOf(((PlayerState) getUiState()).getMediaUrl()), String.valueOf(((PlayerState) getUiState()).getPosterUrl()), String.valueOf(((PlayerState) getUiState()).mediaUri.value), Integer.parseInt(((PlayerState) getUiState()).getTvId()), null, ((PlayerState) getUiState()).getEpisodeId(), ((PlayerState) getUiState()).getSeasonNumber(), ((PlayerState) getUiState()).getEpisodeName(), ((PlayerState) getUiState()).getSeasonNumber(), ((PlayerState) getUiState()).episodePosition.value, ((PlayerState) getUiState()).getEpisodeId(), ((PlayerState) getUiState()).getPremiumFlag(), ((PlayerState) getUiState()).linkType.value, null, ((PlayerState) getUiState()).getExternalId(), ((PlayerState) getUiState()).getBackdropUrl(), ((PlayerState) getUiState()).skipIntroEnabled.value, ((PlayerState) getUiState()).skipIntroSeconds.value, ((PlayerState) getUiState()).getMediaGenre(), ((PlayerState) getUiState()).getMediaCategory(), ((PlayerState) getUiState()).rating.value, ((PlayerState) getUiState()).getStreamKey(), ((PlayerState) getUiState()).getStreamType(), ((PlayerState) getUiState()).streamFlag.value);
                restartPlayback(mediaModel);

            }


        }


    }

    /**
     * Builds the PlayerUiView bound to the UI state and this activity, or returns null when the
     * configuration check fails or there is no UI state. The check is the same as in onCreate: a
     * stored preference still equal to its default closes the app. It also sets isLocked from
     * accessLevel.
     */
    @Override
    public final View createPlayerView() {

        if (preferences.getString(configKey, configDefault).equals(configDefault)) {
            finishAffinity();
            return null;
        }

        isLocked = !accessLevel.equals("1");

        PlayerUiView layout = new PlayerUiView(this.getBaseContext());

        PlayerState uiState = (PlayerState) getUiState();

        if (uiState != null) {

            layout.state = uiState;

            if (layout.binding != null) {

                layout.binding.setState(uiState);
                layout.binding.setPlayer(this);

                // When fadeControls is true, the controls layout fades from full to zero opacity
                // over 500 ms, with FadeOutListener attached to the animation.
                if (uiState.fadeControls.value) {

                    AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
                    anim.setDuration(500);

                    FadeOutListener listener = new FadeOutListener();

                    layout.binding.controlsLayout.startAnimation(anim);

                    anim.setAnimationListener(listener);

                }

            }
        }else{

            layout = null;

        }
        return layout;
    }

    /**
     * After the base class reports the player ready, mediaModel's source is rebuilt and the
     * skip-intro button is shown when skipIntroEnabled is 1.
     */
    @Override
    public final void onPlayerReady() {
        super.onPlayerReady();
        assignMetadata(mediaModel);

        ((PlayerState) getUiState()).setSkipIntroVisible(((PlayerState) getUiState()).skipIntroEnabled.value == 1);

    }

    @Override
    public final void onPlayerReleased() {
    }

    /**
     * Connects the shared objects: PlayerHolder gets exoPlayer, the ad container and the web view;
     * PlayerController gets the holder, mediaModel, callbacks, overlay, binder and lifecycle;
     * PlayerBinder gets this activity as both activity and callback. It then starts or restores
     * the controller, restores progress for the media type and loads subtitles. mediaModel must be
     * set before this runs, since its title is read.
     */
    @Override
    public final void setupPlayer() {

        PlayerHolder holder = playerHolder;
        holder.player = exoPlayer;
        // The holder's adsLoader starts out null.
        holder.adsLoader = null;


        holder.adContainer = binding.adContainer;
        holder.webView = binding.webView;

        final PlayerController controller = playerController;
        controller.holder = playerHolder;
        controller.media = mediaModel;
        controller.adsCallback = adsCallback;
        controller.eventCallback = eventCallback;
        controller.overlay = overlayView;

        binding.titleText.setText(mediaModel.title);

        playerBinder.adsLoaderHolder = adsLoaderHolder;
        playerBinder.activity = this;
        playerBinder.callback = this;
        playerBinder.repository = mediaSourceRepository;
        playerBinder.trackListener = trackSelectionListener;

        controller.binder = playerBinder;

        controller.lifecycle = this.getLifecycle();


        speedSelector.player = exoPlayer;
        speedSelector.context = this;

        // The speed dialog gets one top-level option titled from
        // R.string.playback_setting_speed_title, whose action is speedSelector.showSpeeds.
        ArrayList<PlaybackSpeedDialog.SpeedOption> speeds = new ArrayList<>();

        String speedTitle = this.speedSelector.context.getString(R.string.playback_setting_speed_title);
        PlaybackSpeedDialog.SpeedOption option = new PlaybackSpeedDialog.SpeedOption(speedTitle, speedSelector::showSpeeds);
        speeds.add(option);
        speedSelector.options = speeds;


        // When the controller is restoring, its saved state re-enters with the controller instead
        // of a new INITIALIZE; a null state skips that step, but the system UI call still runs.
        if (controller.restoring) {
            PlayerStateHandler state = controller.state;
            if (state != null) {
                state.enter(controller);
            }

            AppUtils.toggleSystemUi(this, true, 5000);

        } else {

            controller.handle(PlayerEvent.INITIALIZE);
        }

        String typeFrom = ((PlayerState) getUiState()).getMediaType();
        if ("0".equals(typeFrom)) {
            restoreServerProgress();

        } else if ("1".equals(typeFrom)) {
            restoreEpisodeProgress();

        } else if ("anime".equals(typeFrom)) {
            restoreAnimeProgress();

        }

        // Unlike startPlayback, subtitles load here for any media type, and no watch history is
        // written.
        loadSubtitles();


    }

    /**
     * Unless WebViewSupport.isPersistent() is true, the web view is blanked and its history
     * cleared; the position is saved after that.
     */
    @Override
    public final void onPlaybackStopped() {
        super.onPlaybackStopped();

        if (!WebViewSupport.isPersistent()) {
            binding.webView.loadUrl("about:blank");
            binding.webView.clearHistory();
        }

        saveResumePosition();

    }

    /**
     * Records where playback stands in two ways: it keeps the position in
     * playerHolder.resumePosition, and it persists position, duration and window index for the
     * current media, locally or through the API as the resume-offline setting chooses. Preview
     * sessions skip both, but the download check at the end runs for previews too.
     */
    @Override
    public final void saveResumePosition() {

        if (((PlayerState) getUiState()).isPreview.value) {
            // Do nothing
        } else {


            Player player = exoPlayer;
            if (player != null) {
                if (player != null && playerHolder != null) {
                    // In ExoPlayer, Player.STATE_IDLE is 1, so an idle player leaves the held
                    // position unchanged.
                    if (player.getPlaybackState() != 1) {
                        exoPlayer.getCurrentWindowIndex();
                        // A seekable window stores its position clamped at 0; otherwise
                        // C.TIME_UNSET is stored. Example: a current position of 125,000 ms stores
                        // 125,000.
                        long resumePosition = exoPlayer.isCurrentWindowSeekable()
                                ? Math.max(0, exoPlayer.getCurrentPosition())
                                : com.google.android.exoplayer2.C.TIME_UNSET;

                        playerHolder.resumePosition = resumePosition;

                    }
                }
            }


            boolean isTrailerWatch = this.playerController.state instanceof TrailerState;


            // Position is saved only when all of these hold: the media id and type are non-empty,
            // the player and holder exist, and exoPlayer.getPlaybackState() is neither 1 nor 4. isEmpty() is
            // called on getMediaId() and getMediaType() first, so neither may be null.
            if (!((PlayerState) getUiState()).getMediaId().isEmpty() && !((PlayerState) getUiState()).getMediaType().isEmpty() && exoPlayer != null && playerHolder != null && exoPlayer.getPlaybackState() != 1 && exoPlayer.getPlaybackState() != 4) {


                // ExoPlayer's STATE_IDLE is 1 and STATE_ENDED is 4, so idle and finished players
                // persist nothing.
                int windowIndex = exoPlayer.getCurrentWindowIndex();
                // Duration and position are cast to int milliseconds. Example: a 90-minute item
                // has a duration of 5,400,000, well inside int range.
                int duration = (int) exoPlayer.getDuration();

                int progress = (int) (exoPlayer.isCurrentWindowSeekable() ? Math.max(0, exoPlayer.getCurrentPosition()) : com.google.android.exoplayer2.C.TIME_UNSET);

                String typeFrom = ((PlayerState) getUiState()).getMediaType();
                // Movies ("0") are keyed by getMediaId(); every other type, including "1" and
                // "anime", is keyed by getEpisodeId().
                if ("0".equals(typeFrom)) {

                    if (settingsManager.getSettings().getResumeOffline() == 1) {

                        // The offline record is built in playbackResult first, and the action
                        // handed off afterwards receives this activity.
                        playbackResult = new PlaybackResult(((PlayerState) getUiState()).getMediaId());
                        playbackResult.setMediaId(((PlayerState) getUiState()).getMediaId());
                        playbackResult.setDeviceId(AppUtils.getDeviceId(getBaseContext()));
                        playbackResult.setDuration(duration);
                        playbackResult.setPosition(progress);
                        playbackResult.setProfileId(authManager.getUserData().getProfileId());
                        playbackResult.setMediaIndex(windowIndex);

                        androidx.activity.result.BackgroundWork.run(Completable.fromAction(new PlayerTask(this, 0)), Schedulers.io(), disposables);

                    } else {


                        // The remote save passes token, profile id, media id, window index,
                        // position, duration and device id in that order; the observer ignores the
                        // reply.
                        apiService.api.saveResume(settingsManager.getSettings().apiToken, authManager.getUserData().getProfileId(), ((PlayerState) getUiState()).getMediaId(), windowIndex, progress, duration, AppUtils.getDeviceId(getBaseContext())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyEventObserver());

                    }


                } else {

                    if (settingsManager.getSettings().getResumeOffline() == 1) {

                        playbackResult = new PlaybackResult(((PlayerState) getUiState()).getEpisodeId());
                        playbackResult.setMediaId(((PlayerState) getUiState()).getEpisodeId());
                        playbackResult.setDeviceId(AppUtils.getDeviceId(getBaseContext()));
                        playbackResult.setDuration(duration);
                        playbackResult.setPosition(progress);
                        playbackResult.setProfileId(authManager.getUserData().getProfileId());
                        playbackResult.setMediaIndex(windowIndex);
                        androidx.activity.result.BackgroundWork.run(Completable.fromAction(new SaveResumeAction(this, 10)), Schedulers.io(), disposables);

                    } else {


                        apiService.api.saveResume(settingsManager.getSettings().apiToken, authManager.getUserData().getProfileId(), ((PlayerState) getUiState()).getEpisodeId(), windowIndex, progress, duration, AppUtils.getDeviceId(getBaseContext())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyResultObserver());

                    }

                }


            }

        }
        // History is written here only when fromDownload holds a value other than "yes"; a null or
        // empty value skips it.
        if (fromDownload != null && !fromDownload.isEmpty()) {

            if (!fromDownload.equals("yes")) {

                prepareWatchHistory();

            }

        }

    }

    public final void hideStatusOverlay() {
        binding.statusOverlay.setVisibility(View.GONE);
    }

    public final void hideInfoOverlay() {
        binding.infoOverlay.setVisibility(View.GONE);
    }
}
