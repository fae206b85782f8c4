/*
 * Shows the detail screen for one streaming item and routes a play request to an embed page, an
 * in-app player or an external player, gated by account status, premium flags and rewarded ads.
 * onCreate asks StreamingDetailViewModel for the item, and its observer fills the views and wires
 * the play button. playMovie decides access, showSubscribeDialog and showRewardedAd unlock through
 * an ad, and showPlayerChoices picks the link and player. The movie field and the rewardedAd field
 * are shared across these callbacks, and onResume closes the app when the checks on installed
 * sniffer or root apps, or on a VPN, trip.
 */
package com.telnono.ui.streaming;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ads.AdsManager;
import javax.inject.Inject;
import security.SecurityChecker;

import com.google.ads.interactivemedia.v3.internal.ClosableDialog;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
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
import com.telnono.ui.viewmodels.StreamingDetailViewModel;
import com.telnono.util.MoviesUtils;

import data.NetworkHelper;
import data.PlayerHelper;

import databinding.ItemStreamDetailBinding;

import dialogs.DialogUtils;

import info.lorsadex.yourhash.R;

import injection.Injector;

import java.util.Objects;

import data.SessionManager;
import settings.SettingsManager;
import manager.SubscriptionManager;

import nc.VideoSource;

import model.DetailHelper;
import xb.Movie;

import gc.MediaIntentBuilder;

import util.AlertState;
import util.AppConfig;
import util.AppUtils;

public class StreamingetailsActivity extends AppCompatActivity
{

    public ItemStreamDetailBinding binding;
    @Inject
    public SessionManager userAccount;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public SharedPreferences preferences;
    /**
     * Starts as the "movie" intent extra and is replaced by the loaded detail once the view model
     * delivers it; the play button reads this field at click time.
     */
    public Movie movie;
    public StreamingDetailViewModel detailViewModel;
    public ApplicationInfo rootAppInfo;
    public DetailHelper detailHelper;
    public NetworkHelper networkHelper;
    @Inject
    public SubscriptionManager subscriptionHelper;
    @Inject
    public SettingsManager adManager;
    public PlayerHelper playerHelper;
    public LoginViewModel loginViewModel;
    /**
     * Holds at most one loaded rewarded ad. It is set by the load callback and cleared when the ad
     * fails to show or is dismissed, so a non-null value means an ad is ready to show.
     */
    public RewardedAd rewardedAd;
    public String adUnitId;
    public ApplicationInfo snifferAppInfo;
    public String lastLink;

    public boolean initialized = false;
    public boolean dialogShown;
    public boolean vpnWarningShown;
    /**
     * Used as the post delay for the cast intro overlay; zero still defers the work to a later
     * pass of the main looper.
     */
    public static final int defaultValue = 0;
    public NativeAd nativeAd;


    public MenuItem mediaRouteItem, queueItem;
    public IntroductoryOverlay introOverlay;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {

        // Injection runs before anything else because adManager, userAccount and viewModelFactory
        // are read a few lines below.
        Injector.inject(StreamingetailsActivity.this);
        super.onCreate(savedInstanceState);
        AppUtils.applyLanguage(adManager.getSettings().getDefaultLanguage(), this);
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.item_stream_detail);
        // The result of this call is discarded; it only reads the settings when the b_2.c check on
        // userAccount does not return 1.
        if (android.support.v4.media.b_2.c(userAccount) != 1) {adManager.getSettings();}
        Uri data = getIntent().getData();
        movie = getIntent().getParcelableExtra("movie");
        detailViewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(StreamingDetailViewModel.class);
        loginViewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(LoginViewModel.class);
        // A data URI takes precedence over the extra, and its last path segment is used as the id,
        // e.g. a URI ending in "/stream/42" loads id "42".
        if (data != null)
        {
            detailViewModel.loadStreamingDetails(data.getLastPathSegment());
        }
        else if (movie.getId() != null)
        {
            detailViewModel.loadStreamingDetails(movie.getId());
        }
        // Only the spinner stays visible until the observer below receives the loaded item and
        // swaps the visibility of the views.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.itemDetailContainer.setVisibility(View.GONE);
        binding.mainContent.setVisibility(View.GONE);
        detailViewModel.streamingDetail.observe(this, media ->
        {
            // Replacing the field means later play requests use the fully loaded item, with its
            // videos list and link, rather than the partial intent extra.
            movie = media;
            binding.progressBar.setVisibility(View.GONE);
            binding.itemDetailContainer.setVisibility(View.VISIBLE);
            binding.mainContent.setVisibility(View.VISIBLE);
            binding.title.setText(media.getTitle());
            binding.overview.setText(media.getOverview());
            if (media.getThumbnail() != null) {
                // The thumbnail is passed through core.AppService.resolve before Glide loads it; a
                // null thumbnail leaves the image view as it is.
                com.bumptech.glide.Glide.with(this).load(core.AppService.resolve(media.getThumbnail())).into(binding.thumbnail);
            }
            binding.playButton.setOnClickListener(v -> playMovie(movie));
            binding.backButton.setOnClickListener(v -> finish());
        });

        new AdsManager();
        // A rewarded ad is only preloaded when a unit id is configured; otherwise rewardedAd stays
        // null and showRewardedAd shows its not-ready toast.
        if (adManager.getSettings().getRewardedUnitId() != null)
        {
            loadRewardedAd();
        }
        AppUtils.toggleSystemUi(this, true, 0);
        AppUtils.setSystemBarsTransparent(this, true, 0);


    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu, menu);
        mediaRouteItem = CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
        queueItem = menu.findItem(R.id.action_show_queue);

        // Any overlay left from an earlier menu build is removed before a new one may be created.
        if (introOverlay != null)
        {
            introOverlay.remove();
        }
        if ((mediaRouteItem != null) && mediaRouteItem.isVisible())
        {
            // Posting with delay 0 lets the menu finish laying out before the overlay anchors to
            // the cast button; the visibility check is repeated inside because the button can be
            // hidden by then.
            new Handler(Looper.getMainLooper()).postDelayed(() ->
            {
                if (introOverlay != null)
                {
                    introOverlay.remove();
                }
                if ((mediaRouteItem != null) && mediaRouteItem.isVisible())
                {
                    // setSingleTime limits the overlay to its first showing, and the dismiss
                    // listener clears the field so the remove calls above skip it.
                    introOverlay = new IntroductoryOverlay.Builder(this, mediaRouteItem)
                            .setTitleText(getResources().getString(R.string.introducing_cast))
                            .setSingleTime()
                            .setOnOverlayDismissedListener(() -> introOverlay = null)
                            .build();
                    introOverlay.show();
                }
            }, defaultValue);
        }
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu)
    {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onPause()
    {
        super.onPause();
    }

    @Override
    public final void onDestroy()
    {
        // Clean up native ads resources
        if (nativeAd != null)
        {
            // Destroying the native ad releases its resources, and nulling the field keeps a later
            // check from touching it again.
            nativeAd.destroy();
            nativeAd = null;
        }
        if (nativeAd != null)
        {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (rewardedAd != null)
        {
            rewardedAd = null;
        }
        // Glide's memory cache is cleared and the binding dropped so views and images are not held
        // after the screen closes.
        com.bumptech.glide.Glide.get(this).clearMemory();
        binding = null;
        super.onDestroy();

    }

    @Override
    public final void onResume()
    {
        // The checks run on every resume, not only at creation, so an app installed or a VPN
        // started while the screen was in the background is still caught.
        snifferAppInfo = SecurityChecker.installed(this, SecurityChecker.SNIFFERS);
        rootAppInfo = SecurityChecker.installed(this, SecurityChecker.ROOT_MANAGERS);
        vpnWarningShown = SecurityChecker.vpnActive(this);
        if (adManager.getSettings().getVpnDetectionEnabled() == 1)
        {
            if (vpnWarningShown)
            {
                // Clicking back finishes the screen through the listener set in the observer.
                // Until the details have loaded, that listener is not attached and only the toast
                // appears.
                binding.backButton.performClick();
                Toast.makeText(this, R.string.vpn_message, Toast.LENGTH_SHORT).show();
            }
        }

        if (snifferAppInfo != null)
        {
            Toast.makeText(this, R.string.sniffer_message, Toast.LENGTH_SHORT).show();
            finishAffinity();
        }
        if (adManager.getSettings().getRootDetectionEnabled() == 1 && rootAppInfo != null)
        {

            Toast.makeText(this, R.string.root_warning, Toast.LENGTH_SHORT).show();
            finishAffinity();
        }

        super.onResume();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // Returns true even for items that match neither id, so no other handler sees them.
        if (item.getItemId() == R.id.action_settings)
        {
            Intent intent = new Intent(this, CastPreference.class);
            startActivity(intent);
        }
        else if (item.getItemId() == R.id.action_show_queue)
        {
            Intent intent = new Intent(this, QueueListViewActivity.class);
            startActivity(intent);
        }

        return true;
    }


    @Override
    public final boolean dispatchKeyEvent(KeyEvent event)
    {
        return super.dispatchKeyEvent(event);
    }



    public final void loadRewardedAd()
    {
        // Skipping the load while an ad is held keeps to one ad at a time; after a dismiss the
        // field is cleared first so this call fetches a new one.
        if (rewardedAd == null)
        {
            AdRequest adRequest = new AdRequest.Builder().build();

            RewardedAd.load(this, adManager.getSettings().getRewardedUnitId(), adRequest, new RewardedAdLoadCallback()
            {
                @Override
                public void onAdLoaded(RewardedAd rewardedAd)
                {
                    // The load callback stores the ad on the activity, so the parameter of the
                    // same name has to be qualified to reach the field.
                    Objects.requireNonNull(StreamingetailsActivity.this);
                    StreamingetailsActivity.this.rewardedAd = rewardedAd;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError)
                {
                    StreamingetailsActivity.this.rewardedAd = null;
                }
            });
        }
    }

    public final void playMovie(Movie movie)
    {
        // With multiLinks set to 1 the item must have a non-empty videos list; otherwise its
        // single link must be non-empty. Both branches use the same access rules.
        if (adManager.getSettings().getMultiLinks() == 1)
        {

            if (movie.getVideos() != null && !movie.getVideos().isEmpty())
            {

                // The order of the cases matters. For example, premium 0, watch-ads 1 and the
                // b_2.c check on userAccount returning 0 reach the subscribe dialog. With that
                // check returning 1 they fall to the fourth case and play. Premium 1 with the
                // check returning 0 matches no case and shows the premium-required notice.
                if (movie.getPremium() == 1 && android.support.v4.media.b_2.c(userAccount) == 1)
                {
                    subscriptionHelper.checkSubscription();
                    showPlayerChoices(movie);

                }
                else if (adManager.getSettings().getWatchAdsToUnlock() == 1  && movie.getPremium() != 1 && android.support.v4.media.b_2.c(userAccount) == 0) {
                    showSubscribeDialog(movie);
                } else if (adManager.getSettings().getWatchAdsToUnlock() == 0 && movie.getPremium() == 0) {
                    showPlayerChoices(movie);
                } else if (android.support.v4.media.b_2.c(userAccount) == 1 && movie.getPremium() == 0) {
                    showPlayerChoices(movie);
                }
                else
                {
                    of.DialogUtils.showPremiumRequired(this);
                }
            }
            else
            {
                of.DialogUtils.showNoStreams(this);
            }

        }
        else
        {

            // This branch mirrors the one above case for case, so a change to the access rules
            // must be made in both.
            if (movie.getLink() != null && !movie.getLink().isEmpty())
            {

                if (movie.getPremium() == 1 && android.support.v4.media.b_2.c(userAccount) == 1)
                {
                    subscriptionHelper.checkSubscription();
                    showPlayerChoices(movie);

                }
                else if (adManager.getSettings().getWatchAdsToUnlock() == 1  && movie.getPremium() != 1 && android.support.v4.media.b_2.c(userAccount) == 0) {
                    showSubscribeDialog(movie);
                } else if (adManager.getSettings().getWatchAdsToUnlock() == 0 && movie.getPremium() == 0) {
                    showPlayerChoices(movie);
                } else if (android.support.v4.media.b_2.c(userAccount) == 1 && movie.getPremium() == 0) {
                    showPlayerChoices(movie);
                }
                else
                {
                    of.DialogUtils.showPremiumRequired(this);
                }


            }
            else
            {
                of.DialogUtils.showNoStreams(this);
            }
        }


    }


    public final void showRewardedAd(Movie movie)
    {
        // Without a preloaded ad the user only gets a toast; the choices stay locked and no load
        // is started here.
        if (rewardedAd == null)
        {
            Toast.makeText(this, "The rewarded ad wasn't ready yet", Toast.LENGTH_SHORT).show();
            return;
        }


        // The callback is attached before show so that the failure and dismiss events reach it.
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback()
        {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError)
            {
                // Called when ad fails to show.
                super.onAdFailedToShowFullScreenContent(adError);
                rewardedAd = null;

            }

            @Override
            public void onAdShowedFullScreenContent()
            {
            }

            @Override
            public void onAdDismissedFullScreenContent()
            {
                // After a dismiss the used ad is dropped and a new one is requested, so the next
                // unlock has an ad ready.
                rewardedAd = null;
                loadRewardedAd();
            }
        });



        // The reward unlocks the item: it goes on to the player choices.
        rewardedAd.show(this, rewardItem -> showPlayerChoices(movie));

    }


    @SuppressLint("StaticFieldLeak")
    public final void showPlayerChoices(Movie movie)
    {

        if (adManager.getSettings().getMultiLinks() == 1)
        {
            if (movie.getVideos() != null && !movie.getVideos().isEmpty())
            {
                if (adManager.getSettings().getQualitySelection() == 1)
                {


                    // Each choice is labelled "server - lang", e.g. a source on server "S1" in
                    // language "en" reads "S1 - en", and list position i maps to videos index i.
                    String[] items = new String[movie.getVideos().size()];
                    for (int i = 0; i < movie.getVideos().size(); i++)
                    {
                        items[i] = movie.getVideos().get(i).getServer()
                                + " - "
                                + movie.getVideos().get(i).getLang();
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogTheme);
                    builder.setTitle(getString(R.string.select_qualities));
                    builder.setCancelable(true);
                    builder.setItems(items, (dialog, which) ->
                    {
                        dialog.dismiss();
                        int selectedPosition = which;
                        // setItems passes the tapped row index, so this test only guards against a
                        // negative position.
                        if (selectedPosition != -1)
                        {

                            if (movie.getVideos().get(selectedPosition).getHeader() != null && !movie.getVideos().get(selectedPosition).getHeader().isEmpty())
                            {
                                // The header and user agent are written to the AppConfig static
                                // fields only when non-empty, so an empty value keeps whatever an
                                // earlier choice set there.
                                AppConfig.streamHeader = movie.getVideos().get(selectedPosition).getHeader();
                            }

                            if (movie.getVideos().get(selectedPosition).getUserAgent() != null && !movie.getVideos().get(selectedPosition).getUserAgent().isEmpty())
                            {
                                AppConfig.customUserAgent = movie.getVideos().get(selectedPosition).getUserAgent();
                            }
                            // An embed value of 1 sends the link to EmbedActivity and skips the
                            // player selection entirely.
                            if (movie.getVideos().get(selectedPosition).getEmbed() == 1)
                            {
                                openEmbed(movie.getVideos().get(selectedPosition).getLink());
                            }
                            else
                            {

                                // With external players enabled the user picks a player in the
                                // bottom dialog; otherwise the in-app player starts straight away
                                // with this source's options.
                                if (adManager.getSettings().getExternalPlayers() == 1)
                                {
                                    showPlayerDialog(movie, movie.getVideos().get(selectedPosition).getLink(), movie.getVideos().get(selectedPosition));


                                }
                                else
                                {
                                    launchPlayerWithOptions(movie, movie.getVideos().get(selectedPosition).getLink(), movie.getVideos().get(selectedPosition));
                                }
                            }


                        }
                    });

                    builder.show();

                }
                else
                {
                    // Without quality selection the first source is used with no prompt; the
                    // emptiness check above guarantees index 0 exists.
                    if (movie.getVideos().get(0).getHeader() != null && !movie.getVideos().get(0).getHeader().isEmpty())
                    {
                        AppConfig.streamHeader = movie.getVideos().get(0).getHeader();
                    }

                    if (movie.getVideos().get(0).getUserAgent() != null && !movie.getVideos().get(0).getUserAgent().isEmpty())
                    {
                        AppConfig.customUserAgent = movie.getVideos().get(0).getUserAgent();
                    }
                    if (movie.getVideos().get(0).getEmbed() == 1)
                    {
                        openEmbed(movie.getVideos().get(0).getLink());

                    }
                    else
                    {
                        if (adManager.getSettings().getExternalPlayers() == 1)
                        {
                            showPlayerDialog(movie, movie.getVideos().get(0).getLink(), movie.getVideos().get(0));
                        }
                        else
                        {
                            launchPlayerWithOptions(movie, movie.getVideos().get(0).getLink(), movie.getVideos().get(0));
                        }
                    }

                }

            }
            else
            {
                of.DialogUtils.showNoStreams(this);
            }

        }
        else
        {
            // In single-link mode the embed flag, link and source id are read from the movie
            // itself rather than from a VideoSource.
            if (movie.getLink() != null && !movie.getLink().isEmpty())
            {
                if (movie.getEmbed() == 1)
                {
                    openEmbed(movie.getLink());
                }
                else
                {
                    if (adManager.getSettings().getExternalPlayers() == 1)
                    {
                        // The link and source id are read into locals before the dialog is built,
                        // and the click lambdas use these locals.
                        String link = movie.getLink();
                        int sourceId = movie.getSourceId();

                        Dialog dialog  = new Dialog(this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_bottom_stream);
                        // The dialog cannot be cancelled by back or an outside tap, so it closes
                        // only through one of the player options or the close button.
                        dialog.setCancelable(false);
                        WindowManager.LayoutParams lWindowParams = androidx.appcompat.widget.DialogWindows.prepare(0, dialog.getWindow());
                        DialogUtils.applyLayout(dialog, lWindowParams);
                        lWindowParams.gravity = Gravity.BOTTOM;
                        lWindowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        // These values reach the window only through the setAttributes call made
                        // after show.
                        lWindowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

                        LinearLayout vlc = dialog.findViewById(R.id.vlc);
                        LinearLayout mxPlayer = dialog.findViewById(R.id.mxPlayer);
                        LinearLayout easyplexPlayer = dialog.findViewById(R.id.easyplexPlayer);
                        LinearLayout chromeCast = dialog.findViewById(R.id.webCast);
                        vlc.setOnClickListener(view -> {
                            MoviesUtils.openVlc(this, Uri.parse(link));
                            dialog.dismiss();
                        });
                        mxPlayer.setOnClickListener(view -> {
                            MoviesUtils.openMxplayer(this,Uri.parse(link));
                            dialog.dismiss();
                        });
                        chromeCast.setOnClickListener(view -> {
                            MoviesUtils.openCast(this,Uri.parse(link));
                            dialog.dismiss();
                        });
                        easyplexPlayer.setOnClickListener(view -> {
                            // The in-app choice here calls launchPlayer, which passes no subtitle
                            // or colour options, unlike the multi-link dialog.
                            launchPlayer(movie, link, sourceId);
                            dialog.dismiss();
                        });

                        dialog.show();
                        dialog.getWindow().setAttributes(lWindowParams);
                        ClosableDialog.show(dialog, 20, dialog.findViewById(R.id.bt_close), lWindowParams);

                    }
                    else
                    {
                        launchPlayer(movie, movie.getLink(), movie.getSourceId());
                    }

                }

            }
            else
            {
                of.DialogUtils.showNoStreams(this);
            }

        }


    }

    /**
     * Offers two ways past the lock for a non-premium item: buying through the billing activity or
     * watching a rewarded ad, which continues in showRewardedAd.
     */
    public final void showSubscribeDialog(Movie movie)
    {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_subscribe);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lWindowParams = androidx.appcompat.widget.DialogWindows.prepare(0, dialog.getWindow());
        DialogUtils.applyLayout(dialog, lWindowParams);
        lWindowParams.gravity = Gravity.BOTTOM;
        lWindowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lWindowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        dialog.findViewById(R.id.text_view_go_pro).setOnClickListener(view -> {
            AppUtils.startBillingActivity(this);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.view_watch_ads_to_play).setOnClickListener(view -> {
            // The dialog is dismissed right after showRewardedAd is called, and if no ad is ready
            // the user is left with only the toast.
            showRewardedAd(movie);
            dialog.dismiss();
        });

        dialog.findViewById(R.id.bt_close).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
        // Like the player dialog, its size and bottom gravity take effect only when the attributes
        // are applied after show.
        dialog.getWindow().setAttributes(lWindowParams);
    }

    public final void launchPlayerWithOptions(Movie movie, String link, VideoSource stream)
    {
        // Unlike showPlayerChoices, this stores the header and user agent through the settings
        // object, and again only when they are non-empty.
        if (stream.getHeader() != null && !stream.getHeader().isEmpty())
        {
            adManager.getSettings().setHeader(stream.getHeader());
        }

        if (stream.getUserAgent() != null && !stream.getUserAgent().isEmpty())
        {
            adManager.getSettings().setUserAgent(stream.getUserAgent());
        }


        String title = movie.getTitle();
        String thumbnail = movie.getThumbnail();

        Intent playerIntent = new Intent(this, EasyPlexMainPlayer.class);
        // The stream is passed as type "streaming" with the title, link, thumbnail and source id,
        // plus the subtitle URL and the background and text colours taken from the VideoSource;
        // the other positions hold null or zero.
        playerIntent.putExtra(
                "easyplex_media_key",
                MediaIntentBuilder.create(movie.getId(),
                        null, null,
                        "streaming", title,
                        link,
                        thumbnail, null, null,
                        null, null, null,
                        null, null, null,
                        null, null,
                        stream.getSourceId(),
                        null,
                        null,
                        null,
                        0,
                        0,
                        null, null, 0.0F, stream.getSubtitleUrl(), stream.getBackgroundColor(), stream.getTextColor()));
        // The whole Movie also travels as the "movie" extra alongside the media built by
        // MediaIntentBuilder.
        playerIntent.putExtra("movie", movie);
        startActivity(playerIntent);
    }

    public final void launchPlayer(Movie movie, String link, int sourceId)
    {

        String title = movie.getTitle();
        String thumbnail = movie.getThumbnail();

        Intent playerIntent = new Intent(this, EasyPlexMainPlayer.class);
        // Same media layout as launchPlayerWithOptions, but with null subtitle and colours and a
        // trailing 0; it is used on the single-link path, where there is no VideoSource.
        playerIntent.putExtra(
                "easyplex_media_key",
                MediaIntentBuilder.create(movie.getId(), null, null, "streaming", title,
                        link, thumbnail, null, null, null,
                        null, null, null, null, null, null,
                        null, sourceId, null, null, null, 0, 0, null, null, 0.0F, null, null, 0));
        playerIntent.putExtra("movie", movie);
        startActivity(playerIntent);
    }

    public final void openEmbed(String embedLink)
    {
        Intent embedIntent = new Intent(this, EmbedActivity.class);
        // EmbedActivity receives only the raw link under the "link" extra, with no title, header
        // or user agent.
        embedIntent.putExtra("link", embedLink);
        startActivity(embedIntent);
    }

    /**
     * Multi-link counterpart of the inline player dialog: the external players get the bare link,
     * while the in-app option goes through launchPlayerWithOptions so the source's header, user
     * agent and subtitles still apply.
     */
    public final void showPlayerDialog(Movie movie, String link, VideoSource stream)

    {


        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_bottom_stream);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lWindowParams = androidx.appcompat.widget.DialogWindows.prepare(0, dialog.getWindow());
        DialogUtils.applyLayout(dialog, lWindowParams);
        lWindowParams.gravity = Gravity.BOTTOM;
        lWindowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lWindowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        LinearLayout vlc = dialog.findViewById(R.id.vlc);
        LinearLayout mxPlayer = dialog.findViewById(R.id.mxPlayer);
        LinearLayout easyplexPlayer = dialog.findViewById(R.id.easyplexPlayer);
        LinearLayout chromeCast = dialog.findViewById(R.id.webCast);
        vlc.setOnClickListener(view -> {
            MoviesUtils.openVlc(this, Uri.parse(link));
            dialog.dismiss();
        });
        mxPlayer.setOnClickListener(view -> {
            MoviesUtils.openMxplayer(this,Uri.parse(link));
            dialog.dismiss();
        });
        chromeCast.setOnClickListener(view -> {
            MoviesUtils.openCast(this,Uri.parse(link));
            dialog.dismiss();
        });
        // Each option dismisses the dialog after starting its player, so only one player is
        // launched per tap.
        easyplexPlayer.setOnClickListener(view -> {
            launchPlayerWithOptions(movie, link, stream);
            dialog.dismiss();
        });

        dialog.show();
        dialog.getWindow().setAttributes(lWindowParams);
        // The close button is the only way out of this non-cancellable dialog other than choosing
        // a player.
        dialog.findViewById(R.id.bt_close).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
        dialog.getWindow().setAttributes(lWindowParams);
    }
}
