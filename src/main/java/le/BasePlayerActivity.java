/*
 * Runs the player screen's lifecycle around one ExoPlayer. onCreate inflates the layout, reads the
 * media request from the intent and adds the subclass's control view. onResume builds the player
 * when none exists, then calls onPlayerReady and setupPlayer. onStop pauses through
 * onPlaybackStopped, releases the player and calls onPlayerReleased. A private PlayerState,
 * reached through getUiState, holds the item now playing. createMediaSource turns a request into
 * an HLS or progressive source, with an optional subtitle track.
 */
package le;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.MimeTypes;

import javax.inject.Inject;

import core.AppService;
import data.SessionManager;
import databinding.PlayerBinding;
import gc.MediaIntentBuilder;
import ne.PlayerState;
import settings.SettingsManager;

/**
 * The player screen's frame: the layout, the ExoPlayer built on resume and released on stop, the
 * media request of the intent and the media source made from it. The screen fills in the rest.
 */
public abstract class BasePlayerActivity extends AppCompatActivity {
    public PlayerBinding binding;
    public SimpleExoPlayer exoPlayer;
    public DefaultTrackSelector trackSelector;
    public MediaIntentBuilder mediaModel;
    /**
     * These fields stay null until an injector fills them. createMediaSource reads
     * settingsManager, so injection has to happen before a source is built.
     */
    @Inject
    public SettingsManager settingsManager;
    @Inject
    public SessionManager authManager;
    @Inject
    public SharedPreferences preferences;
    /** The licence preference and its default value. */
    public String configKey = "config_key";
    public String configDefault = "default";
    public boolean castEnabled;
    public String accessLevel = "1";
    public ViewModel viewModel;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public ImaAdsLoader adsLoader;
    private final PlayerState uiState = new PlayerState();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // An intent without this extra leaves mediaModel null and PlayerState's media unset.
        mediaModel = (MediaIntentBuilder) getIntent().getSerializableExtra("easyplex_media_key");
        if (mediaModel != null) {
            uiState.setMedia(mediaModel);
        }
        View controls = createPlayerView();
        if (controls != null) {
            binding.controlsContainer.addView(controls);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check gives one build per start. After onStop releases and clears the player,
        // the next resume builds a fresh one, while a pause and resume without a stop keeps the
        // existing player.
        if (exoPlayer == null) {
            trackSelector = new DefaultTrackSelector(this);
            exoPlayer = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
            binding.playerView.setPlayer(exoPlayer);
            onPlayerReady();
            setupPlayer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (exoPlayer != null) {
            onPlaybackStopped();
            exoPlayer.release();
            exoPlayer = null;
            // Back on screen, the player is built again for the item playing now.
            mediaModel = uiState.media;
            onPlayerReleased();
        }
    }

    /**
     * Returned as Object; callers cast it to PlayerState, and all of them share this one instance
     * for the activity's life.
     */
    public Object getUiState() {
        return uiState;
    }

    /** Plays the request's link, with its side-loaded subtitle merged in when it has one. */
    public MediaSource createMediaSource(MediaIntentBuilder media) {
        DataSource.Factory data = new DefaultDataSourceFactory(this, new DefaultHttpDataSource.Factory()
                .setUserAgent(settingsManager.getSettings().getUserAgent()));
        // The link is resolved the same way as Picasso's image URLs before the player sees it.
        MediaItem item = MediaItem.fromUri(Uri.parse(AppService.resolve(media.url)));
        // Any URL containing .m3u8, even in its query, plays as HLS. For example, a.m3u8?t=1 is
        // HLS, while a.mp4 is progressive.
        MediaSource source = media.url.contains(".m3u8") ? new HlsMediaSource.Factory(data).createMediaSource(item)
                : new ProgressiveMediaSource.Factory(data).createMediaSource(item);
        // A literal "null" string counts as no subtitle, just as a real null does.
        if (media.subtitleUrl == null || media.subtitleUrl.equals("null")) {
            return source;
        }
        // vtt maps to WebVTT and ass to SSA; any other type, null included, maps to SubRip.
        String mime = "vtt".equals(media.subtitleType) ? MimeTypes.TEXT_VTT
                : "ass".equals(media.subtitleType) ? MimeTypes.TEXT_SSA : MimeTypes.APPLICATION_SUBRIP;
        MediaItem.Subtitle subtitle = new MediaItem.Subtitle(Uri.parse(AppService.resolve(media.subtitleUrl)), mime, null, C.SELECTION_FLAG_DEFAULT);
        // The subtitle is a single sample of unknown duration, merged alongside the video so the
        // player sees it as a text track.
        return new MergingMediaSource(source, new SingleSampleMediaSource.Factory(data).createMediaSource(subtitle, C.TIME_UNSET));
    }

    public void onPlayerReady() {
    }

    /** Pauses the player; the screen saves the position before the player is released. */
    public void onPlaybackStopped() {
        exoPlayer.setPlayWhenReady(false);
    }

    public void hideControls() {
        binding.playerView.hideController();
    }

    public abstract View createPlayerView();

    public abstract void setupPlayer();

    public abstract void saveResumePosition();

    public abstract void onPlayerReleased();
}
