/*
 * Receives Firebase Cloud Messaging data messages and turns each one into a system notification.
 * onMessageReceived injects the service's settingsManager and reads the "link", "type", "image",
 * "title", "message" and "tmdb" entries. It then either posts a plain notification itself or
 * starts a bitmap load, handing the loader's target the service, a one-element bitmap holder and
 * the texts. The static show methods take the service as their first argument and read its
 * injected settingsManager and its defaultSoundUri field, so onMessageReceived must have set both
 * before they run. Every notification uses the channel "CHANNEL_ID" and is posted either under an
 * id from AppUtils.generateNotificationId() or under id 0, depending on the separate-notifications
 * setting.
 */
package com.telnono.ui.notifications;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import injection.HasInjector;
import injection.Injector;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telnono.ui.animes.AnimeDetailsActivity;
import com.telnono.ui.moviedetails.MovieDetailsActivity;
import com.telnono.ui.moviedetails.MovieNotificationLaunchActivity;
import com.telnono.ui.seriedetails.EpisodeDetailsActivity;
import com.telnono.ui.seriedetails.SerieDetailsActivity;
import com.telnono.ui.splash.SplashActivity;
import com.telnono.ui.streaming.StreamingetailsActivity;

import settings.SettingsManager;

import core.AppService;

import targets.AnimeTarget;
import targets.CustomImageTarget;
import targets.EpisodeAnimeTarget;
import targets.EpisodeSerieTarget;
import targets.LinkImageTarget;
import targets.MovieTarget;
import targets.SerieTarget;
import targets.StreamingTarget;

import images.ImageLoader;

import info.lorsadex.yourhash.R;

import javax.inject.Inject;


import util.AppUtils;

import xb.Movie;

import episodes.Episode;

/**
 * As a FirebaseMessagingService the system creates this class and calls onMessageReceived on it;
 * the same instance is the Context and settings source passed to every static builder below. The
 * lint suppression covers the absence of an onNewToken override in this class.
 */
@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public class NotificationManager extends FirebaseMessagingService {
    /**
     * Holds the default notification ringtone URI and is read by the static show methods through
     * their notificationManager argument. It is null until the first data message is handled. On
     * Android O and later the channel decides the sound, so the value given to setSound takes
     * effect only below O.
     */
    public Uri defaultSoundUri;
    /**
     * Filled by injector.inject(this) in onMessageReceived, not at construction, so it is null
     * until a message has been handled. Every posting path reads the channel name and the
     * separate-notifications flag from it.
     */
    @Inject
    public SettingsManager settingsManager;

    /**
     * Runs once for each incoming message, and the order of its steps matters: injection comes
     * first because every posting path reads settingsManager, then the sound URI is set, then the
     * payload is dispatched. A non-empty "link" wins over "type", so a payload with a link and
     * type "0" gives a link notification, not a movie one.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Inject fields through the application's injector
        Application application = getApplication();
        // The application must implement HasInjector; otherwise a RuntimeException naming both
        // classes is thrown and nothing is posted.
        if (!(application instanceof HasInjector)) {
            throw new RuntimeException(String.format("%s does not implement %s",
                    application.getClass().getCanonicalName(), HasInjector.class.getCanonicalName()));
        }
        HasInjector hasInjector = (HasInjector) application;
        Injector<Object> injector = hasInjector.injector();
        // If the application returns no injector, this throws a NullPointerException carrying the
        // formatted message before inject is reached.
        dagger.internal.Preconditions.checkNotNull(injector, "%s.androidInjector() returned null", hasInjector.getClass());
        injector.inject(this);
        // Only the data payload is read. A message whose data map is empty falls through here and
        // posts nothing.
        if (remoteMessage.getData().size() > 0) {
            // getOrDefault with a null default gives null for any missing key, so each of these
            // locals may be null.
            String tmdbId = remoteMessage.getData().getOrDefault("tmdb", null);
            String type = remoteMessage.getData().getOrDefault("type", null);
            String tittle = remoteMessage.getData().getOrDefault("title", null);
            String message = remoteMessage.getData().getOrDefault("message", null);
            // The image value passes through AppService.resolve before any test, so the null and
            // empty checks below apply to the resolved string rather than the raw payload entry.
            String image = AppService.resolve(remoteMessage.getData().getOrDefault("image", null));
            String link = remoteMessage.getData().getOrDefault("link", null);
            // Set here, before any target or show method can read it through this service.
            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // A null or empty link counts as absent and sends control on to the type switch.
            if (link != null && !link.isEmpty()) {
                // With an image, posting is left to LinkImageTarget once the load reports back;
                // this method posts nothing on this path.
                if (image != null && !image.isEmpty()) {
                    // A one-element array serves as a mutable slot that the target receives; this
                    // method never reads it afterward.
                    final Bitmap[] bitmap = {null};
                    RequestBuilder requestBuilderLink = ImageLoader
                            .with(this.getApplicationContext())
                            .asBitmap()
                            .load(image);
                    requestBuilderLink.into(new LinkImageTarget(this, bitmap, tittle, message, link));
                } else {
                    // Without an image the notification is built inline. Tapping it fires an
                    // ACTION_VIEW intent for the link URI, so whichever installed app handles that
                    // URI opens it.
                    Intent resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this.getApplicationContext());
                    stackBuilder.addNextIntentWithParentStack(resultIntent);
                    // Request code 0 with FLAG_UPDATE_CURRENT means a later link notification with
                    // an equal intent (same action and URI) reuses this PendingIntent instead of
                    // getting a new one. Different URIs make the intents unequal, so those
                    // notifications stay separate.
                    PendingIntent resultPendingIntent =
                            stackBuilder.getPendingIntent(0,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                            );
                    // The channel id given here must match the channel created below, or on
                    // Android O and later the system does not show the notification.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "CHANNEL_ID");
                    builder.setSmallIcon(R.drawable.notification_smal_size);
                    builder.setContentTitle(tittle);
                    builder.setContentText(message);
                    // Auto cancel removes the notification from the shade when the user taps it.
                    builder.setAutoCancel(true);
                    builder.setSound(defaultSoundUri);
                    builder.setContentIntent(resultPendingIntent);
                    android.app.NotificationManager notificationManager = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // Channels exist only from Android O. Creating a channel whose id already
                    // exists does not duplicate it and can update its name, so doing this for
                    // every message keeps the visible name in step with the settings.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", settingsManager.getSettings().getNotificationChannelName(), android.app.NotificationManager.IMPORTANCE_DEFAULT);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    // Only the value 1 means separate: each post then gets an id from
                    // AppUtils.generateNotificationId(). Any other value posts under id 0, which
                    // replaces whatever id-0 notification is showing; two messages with the
                    // setting at 0 leave only the second on screen.
                    if (settingsManager.getSettings().getSeparateNotifications() == 1) {
                        notificationManager.notify(AppUtils.generateNotificationId(), builder.build());
                    } else {
                        notificationManager.notify(0, builder.build());
                    }
                }
            } else {
                // A null type posts nothing, and so does any type string that no case matches,
                // since the switch has no default.
                if (type != null) {
                    switch (type) {
                        // Integer.parseInt throws NumberFormatException when "tmdb" is missing or
                        // is not a decimal integer, which ends the handler before anything is
                        // posted. For example, "tmdb" set to "1399" gives a serie episode with
                        // serie id 1399.
                        case "episode":
                            final Bitmap[] bitmapChapter = {null};
                            Episode episode = new Episode();
                            episode.setType("serie");
                            episode.setSerieTmdbId(Integer.parseInt(tmdbId));
                            // This branch loads through Glide directly, while the other typed
                            // branches go through ImageLoader. The image is not checked for null
                            // or empty here.
                            RequestBuilder<Bitmap> requestBuilderEpisode = Glide.with(this.getApplicationContext())
                                    .asBitmap()
                                    .load(image);
                            requestBuilderEpisode
                                    .into(new EpisodeSerieTarget(this, bitmapChapter,
                                            episode,
                                            tittle,
                                            message)
                                    );
                            break;
                        // Mirrors the "episode" case but types the episode "anime" and sets the
                        // anime id instead. The same parseInt rule applies to "tmdb".
                        case "episode_anime":
                            final Bitmap[] bitmapAnime = {null};
                            Episode animeEpisode = new Episode();
                            animeEpisode.setType("anime");
                            animeEpisode.setAnimeTmdbId(Integer.parseInt(tmdbId));
                            RequestBuilder<Bitmap> requestBuilderAnime = Glide.with(this.getApplicationContext())
                                    .asBitmap()
                                    .load(image);
                            requestBuilderAnime
                                    .into(new EpisodeAnimeTarget(this, bitmapAnime,
                                            animeEpisode,
                                            tittle,
                                            message)
                                    );
                            break;
                        // With an image, posting goes to CustomImageTarget. Without one, a
                        // notification with no picture is built inline and opens SplashActivity,
                        // in the same way the no-image link path is built.
                        case "custom":
                            if (image != null && !image.isEmpty()) {
                                final Bitmap[] bitmapCustom = {null};
                                RequestBuilder requestBuilderCustom = ImageLoader
                                        .with(this.getApplicationContext())
                                        .asBitmap()
                                        .load(image);
                                requestBuilderCustom.into(new CustomImageTarget(this, bitmapCustom, tittle, message));
                            } else {
                                // This explicit intent to SplashActivity carries no extras, so all
                                // such intents are equal and, with request code 0, share one
                                // PendingIntent.
                                Intent resultIntent = new Intent(this, SplashActivity.class);
                                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this.getApplicationContext());
                                stackBuilder.addNextIntentWithParentStack(resultIntent);
                                PendingIntent resultPendingIntent =
                                        stackBuilder.getPendingIntent(0,
                                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                                        );
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "CHANNEL_ID");
                                builder.setSmallIcon(R.drawable.notification_smal_size);
                                builder.setContentTitle(tittle);
                                builder.setContentText(message);
                                builder.setAutoCancel(true);
                                builder.setSound(defaultSoundUri);
                                builder.setContentIntent(resultPendingIntent);
                                android.app.NotificationManager notificationManager = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", settingsManager.getSettings().getNotificationChannelName(), android.app.NotificationManager.IMPORTANCE_DEFAULT);
                                    notificationManager.createNotificationChannel(notificationChannel);
                                }
                                // Same id rule as on the link path: 1 gives a generated id,
                                // anything else gives id 0.
                                if (settingsManager.getSettings().getSeparateNotifications() == 1) {
                                    notificationManager.notify(AppUtils.generateNotificationId(), builder.build());
                                } else {
                                    notificationManager.notify(0, builder.build());
                                }
                            }
                            break;
                        // The numeric codes choose the target: "1" SerieTarget, "2" AnimeTarget,
                        // "3" StreamingTarget and "0" MovieTarget. Each wraps the tmdb string
                        // unparsed in a new Movie, so no number format is required on these paths.
                        case "1":
                            final Bitmap[] bitmapSeries = {null};
                            Movie movieSeries = new Movie();
                            movieSeries.setTmdbId(tmdbId);

                            RequestBuilder requestBuilderSeries = ImageLoader
                                    .with(this.getApplicationContext())
                                    .asBitmap()
                                    .load(image);
                            requestBuilderSeries.into(new SerieTarget(this, bitmapSeries, movieSeries, tittle, message));

                            break;
                        case "2":
                            final Bitmap[] bitmapAnimess = {null};
                            Movie movieAnime = new Movie();
                            movieAnime.setTmdbId(tmdbId);

                            RequestBuilder requestBuilderAnimess = ImageLoader
                                    .with(this.getApplicationContext())
                                    .asBitmap()
                                    .load(image);
                            requestBuilderAnimess.into(new AnimeTarget(this, bitmapAnimess, movieAnime, tittle, message));
                            break;
                        case "3":
                            final Bitmap[] bitmapStreaming = {null};
                            Movie movieStreaming = new Movie();
                            movieStreaming.setTmdbId(tmdbId);

                            RequestBuilder requestBuilderStreaming = ImageLoader
                                    .with(this.getApplicationContext())
                                    .asBitmap()
                                    .load(image);
                            requestBuilderStreaming.into(new StreamingTarget(this, bitmapStreaming, movieStreaming, tittle, message));
                            break;
                        case "0":
                            final Bitmap[] bitmap = {null};
                            Movie movie = new Movie();
                            movie.setTmdbId(tmdbId);

                            RequestBuilder requestBuilderMovie = ImageLoader
                                    .with(this.getApplicationContext())
                                    .asBitmap()
                                    .load(image);
                            requestBuilderMovie.into(new MovieTarget(this, bitmap, movie, tittle, message));

                            break;
                    }
                }
            }


        }

    }

    /**
     * Posts a big-picture notification whose tap opens StreamingetailsActivity with the Movie in
     * the "movie" extra, on top of that activity's declared parent stack. It reads settingsManager
     * through the passed service, so calling it before onMessageReceived has injected that field
     * ends in a NullPointerException.
     */
    public static void showStreamingNotification(
            NotificationManager notificationManager,
            Bitmap icon,
            Movie movie,
            String title, String summary) {
        Intent i = new Intent(notificationManager, StreamingetailsActivity.class);
        i.putExtra("movie", movie);
        // addNextIntentWithParentStack also adds the parent activities declared for the target, so
        // Back from the opened screen leads to its parent rather than out of the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(notificationManager);

        stackBuilder.addNextIntentWithParentStack(i);
        // Each notification's intent has its own request code, so each keeps its own "movie" extra.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(AppUtils.generateNotificationId(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationManager, "CHANNEL_ID");
        builder.setSmallIcon(R.drawable.notification_smal_size);
        builder.setContentTitle(title);
        builder.setContentText(summary);
        builder.setAutoCancel(true);
        builder.setSound(notificationManager.defaultSoundUri);
        // The bitmap passed in as icon is shown as the expanded picture.
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.bigPicture(icon);
        builder.setStyle(bigPictureStyle);
        builder.setContentIntent(pendingIntent);

        android.app.NotificationManager myNM = (android.app.NotificationManager) notificationManager.getSystemService(Context.NOTIFICATION_SERVICE);

        // Same channel step and id rule as in onMessageReceived.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", notificationManager.settingsManager.getSettings().getNotificationChannelName(), android.app.NotificationManager.IMPORTANCE_DEFAULT);
            myNM.createNotificationChannel(notificationChannel);
        }
        if (notificationManager.settingsManager.getSettings().getSeparateNotifications() == 1) {
            myNM.notify(AppUtils.generateNotificationId(), builder.build());
        } else {
            myNM.notify(0, builder.build());
        }

    }

    /**
     * Builds the same notification as showStreamingNotification, except that a tap opens
     * SerieDetailsActivity.
     */
    public static void showSerieNotification(
            NotificationManager notificationManager,
            Bitmap icon,
            Movie movie,
            String title, String summary) {
        Intent i = new Intent(notificationManager, SerieDetailsActivity.class);
        i.putExtra("movie", movie);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(notificationManager);

        stackBuilder.addNextIntentWithParentStack(i);
        // Intent equality ignores extras, so two serie notifications sharing a request code would
        // share one PendingIntent, and FLAG_UPDATE_CURRENT would hand the first one the second's
        // Movie. Asking for a new code on each call is meant to keep them apart.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(AppUtils.generateNotificationId(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationManager, "CHANNEL_ID");
        builder.setSmallIcon(R.drawable.notification_smal_size);
        builder.setContentTitle(title);
        builder.setContentText(summary);
        builder.setAutoCancel(true);
        builder.setSound(notificationManager.defaultSoundUri);
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.bigPicture(icon);
        builder.setStyle(bigPictureStyle);
        builder.setContentIntent(pendingIntent);

        android.app.NotificationManager myNM = (android.app.NotificationManager) notificationManager.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", notificationManager.settingsManager.getSettings().getNotificationChannelName(), android.app.NotificationManager.IMPORTANCE_DEFAULT);
            myNM.createNotificationChannel(notificationChannel);
        }
        if (notificationManager.settingsManager.getSettings().getSeparateNotifications() == 1) {
            myNM.notify(AppUtils.generateNotificationId(), builder.build());
        } else {
            myNM.notify(0, builder.build());
        }

    }

    /**
     * Builds the same notification as showStreamingNotification, except that a tap opens
     * AnimeDetailsActivity.
     */
    public static void showAnimeNotification(
            NotificationManager notificationManager,
            Bitmap icon,
            Movie movie,
            String title, String summary) {
        Intent i = new Intent(notificationManager, AnimeDetailsActivity.class);
        i.putExtra("movie", movie);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(notificationManager);

        stackBuilder.addNextIntentWithParentStack(i);
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(AppUtils.generateNotificationId(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationManager, "CHANNEL_ID");
        builder.setSmallIcon(R.drawable.notification_smal_size);
        builder.setContentTitle(title);
        builder.setContentText(summary);
        builder.setAutoCancel(true);
        builder.setSound(notificationManager.defaultSoundUri);
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.bigPicture(icon);
        builder.setStyle(bigPictureStyle);
        builder.setContentIntent(pendingIntent);

        android.app.NotificationManager myNM = (android.app.NotificationManager) notificationManager.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", notificationManager.settingsManager.getSettings().getNotificationChannelName(), android.app.NotificationManager.IMPORTANCE_DEFAULT);
            myNM.createNotificationChannel(notificationChannel);
        }
        if (notificationManager.settingsManager.getSettings().getSeparateNotifications() == 1) {
            myNM.notify(AppUtils.generateNotificationId(), builder.build());
        } else {
            myNM.notify(0, builder.build());
        }

    }

    /**
     * Like the other Movie builders, but it uses the application context for every intent and
     * system call and can add a play button.
     */
    public static void showMovieNotification(
            NotificationManager notificationManager,
            Bitmap icon,
            Movie movie,
            String title, String summary) {
        Intent i = new Intent(notificationManager.getApplicationContext(), MovieDetailsActivity.class);
        i.putExtra("movie", movie);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(notificationManager.getApplicationContext());

        stackBuilder.addNextIntentWithParentStack(i);
        // This request code is asked for separately from the play action's, so the content intent
        // and the button each get their own PendingIntent.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(AppUtils.generateNotificationId(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationManager.getApplicationContext(), "CHANNEL_ID");
        builder.setSmallIcon(R.drawable.notification_smal_size);
        builder.setContentTitle(title);
        builder.setContentText(summary);
        builder.setAutoCancel(true);
        builder.setSound(notificationManager.defaultSoundUri);
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.bigPicture(icon);
        builder.setStyle(bigPictureStyle);
        builder.setContentIntent(pendingIntent);

        // Only the value 1 adds the button. The setting is read on every call, so a change affects
        // the next notification.
        if (notificationManager.settingsManager.getSettings().getNotificationPlayAction() == 1) {
            // The button opens MovieNotificationLaunchActivity, also with the Movie under "movie",
            // rather than the details screen the content intent opens.
            Intent playNowIntent = new Intent(notificationManager.getApplicationContext(), MovieNotificationLaunchActivity.class);
            playNowIntent.putExtra("movie", movie);
            TaskStackBuilder stackBuilderPlay = TaskStackBuilder.create(notificationManager.getApplicationContext());

            stackBuilderPlay.addNextIntentWithParentStack(playNowIntent);
            // This intent names a different activity from the content intent, so it gets its own
            // PendingIntent, with its own request code.
            PendingIntent pendingIntentPlay = stackBuilderPlay.getPendingIntent(AppUtils.generateNotificationId(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            String iconName = "";
            // The button label comes from the play_now string and its icon from the ic_play
            // drawable.
            String title_button = notificationManager.getApplicationContext().getString(R.string.play_now);
            IconCompat icon_button = IconCompat.createWithResource(null, iconName, R.drawable.ic_play);
            NotificationCompat.Action action = new NotificationCompat.Action(icon_button, title_button, pendingIntentPlay);
            builder.addAction(action);
        }
        // The system service is taken from the application context, matching the builder above.
        android.app.NotificationManager myNM = (android.app.NotificationManager) notificationManager.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", notificationManager.settingsManager.getSettings().getNotificationChannelName(), android.app.NotificationManager.IMPORTANCE_DEFAULT);
            myNM.createNotificationChannel(notificationChannel);
        }
        if (notificationManager.settingsManager.getSettings().getSeparateNotifications() == 1) {
            myNM.notify(AppUtils.generateNotificationId(), builder.build());
        } else {
            myNM.notify(0, builder.build());
        }

    }

    /**
     * Posts a big-picture notification that opens the link with ACTION_VIEW. Unlike the typed
     * builders it always uses request code 0.
     */
    public static void showLinkNotification(
            NotificationManager notificationManager,
            Bitmap icon,
            String title,
            String summary,
            String link
    ) {
        // The link is the intent's data, as in the no-image branch of onMessageReceived, and
        // travels in the "link" extra too.
        Intent resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        resultIntent.putExtra("link", link);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(notificationManager.getApplicationContext());
        stackBuilder.addNextIntentWithParentStack(resultIntent);
        // On Android S and later only FLAG_IMMUTABLE is passed, so an existing matching
        // PendingIntent is returned as it is rather than having its extras replaced; below S,
        // FLAG_UPDATE_CURRENT applies as well. Matching is by action and URI, and since the "link"
        // extra equals the URI, both ways give the same result for the same link.
        PendingIntent resultPendingIntent =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                        stackBuilder.getPendingIntent(0,
                                PendingIntent.FLAG_IMMUTABLE)
                        :
                        stackBuilder.getPendingIntent(0,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationManager, "CHANNEL_ID");
        builder.setSmallIcon(R.drawable.notification_smal_size);
        builder.setContentTitle(title);
        builder.setContentText(summary);
        builder.setAutoCancel(true);
        builder.setSound(notificationManager.defaultSoundUri);
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.bigPicture(icon);
        builder.setStyle(bigPictureStyle);
        builder.setContentIntent(resultPendingIntent);

        // Same channel step and id rule as the other builders.
        android.app.NotificationManager notificationManager2 = (android.app.NotificationManager) notificationManager.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", notificationManager.settingsManager.getSettings().getNotificationChannelName(), android.app.NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager2.createNotificationChannel(notificationChannel);
        }
        if (notificationManager.settingsManager.getSettings().getSeparateNotifications() == 1) {
            notificationManager2.notify(AppUtils.generateNotificationId(), builder.build());
        } else {
            notificationManager2.notify(0, builder.build());
        }


    }

    /**
     * The Episode travels under the key "movie", the same key the Movie builders use, and a tap
     * opens EpisodeDetailsActivity.
     */
    public static void showEpisodeNotification(
            NotificationManager notificationManager,
            Bitmap icon,
            Episode episode,
            String title,
            String summary) {
        Intent i = new Intent(notificationManager, EpisodeDetailsActivity.class);
        i.putExtra("movie", episode);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(notificationManager.getApplicationContext());

        stackBuilder.addNextIntentWithParentStack(i);
        // The request code is asked for apart from the one in buildPlayAction. Both intents name
        // EpisodeDetailsActivity and differ only in extras, which intent equality ignores, so one
        // shared code would merge them into a single PendingIntent.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(AppUtils.generateNotificationId(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationManager, "CHANNEL_ID");
        builder.setSmallIcon(R.drawable.notification_smal_size);
        builder.setContentTitle(title);
        builder.setContentText(summary);
        builder.setAutoCancel(true);
        builder.setSound(notificationManager.defaultSoundUri);
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.bigPicture(icon);
        builder.setStyle(bigPictureStyle);
        builder.setContentIntent(pendingIntent);
        // The play button is added only when the setting is 1 and is built on the passed service
        // instance.
        if (notificationManager.settingsManager.getSettings().getNotificationPlayAction() == 1) {
            builder.addAction(
                    notificationManager.buildPlayAction(episode));
        }
        android.app.NotificationManager myNM = (android.app.NotificationManager) notificationManager.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", notificationManager.settingsManager.getSettings().getNotificationChannelName(), android.app.NotificationManager.IMPORTANCE_DEFAULT);
            myNM.createNotificationChannel(notificationChannel);
        }
        if (notificationManager.settingsManager.getSettings().getSeparateNotifications() == 1) {
            myNM.notify(AppUtils.generateNotificationId(), builder.build());
        } else {
            myNM.notify(0, builder.build());
        }


    }

    /**
     * Builds the same notification as showEpisodeNotification, step for step.
     */
    public static void showEpisodeNotificationAlt(
            NotificationManager notificationManager,
            Bitmap icon,
            Episode episode,
            String title,
            String summary) {
        Intent i = new Intent(notificationManager, EpisodeDetailsActivity.class);
        i.putExtra("movie", episode);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(notificationManager.getApplicationContext());

        stackBuilder.addNextIntentWithParentStack(i);
        // Same request-code reasoning as in showEpisodeNotification, since the play action targets
        // the same activity.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(AppUtils.generateNotificationId(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationManager, "CHANNEL_ID");
        builder.setSmallIcon(R.drawable.notification_smal_size);
        builder.setContentTitle(title);
        builder.setContentText(summary);
        builder.setAutoCancel(true);
        builder.setSound(notificationManager.defaultSoundUri);
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.bigPicture(icon);
        builder.setStyle(bigPictureStyle);
        builder.setContentIntent(pendingIntent);
        if (notificationManager.settingsManager.getSettings().getNotificationPlayAction() == 1) {
            builder.addAction(
                    notificationManager.buildPlayAction(episode));
        }
        android.app.NotificationManager myNM = (android.app.NotificationManager) notificationManager.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", notificationManager.settingsManager.getSettings().getNotificationChannelName(), android.app.NotificationManager.IMPORTANCE_DEFAULT);
            myNM.createNotificationChannel(notificationChannel);
        }
        if (notificationManager.settingsManager.getSettings().getSeparateNotifications() == 1) {
            myNM.notify(AppUtils.generateNotificationId(), builder.build());
        } else {
            myNM.notify(0, builder.build());
        }


    }

    /**
     * Opens SplashActivity with no extras. The PendingIntent is immutable and updates the current
     * one.
     */
    public static void showSplashNotification(
            NotificationManager notificationManager,
            Bitmap icon,
            String title,
            String summary) {
        // No extras and request code 0 mean every splash notification shares one PendingIntent,
        // which is harmless here because nothing in it differs.
        Intent i = new Intent(notificationManager, SplashActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(notificationManager.getApplicationContext());
        stackBuilder.addNextIntentWithParentStack(i);
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationManager, "CHANNEL_ID");
        builder.setSmallIcon(R.drawable.notification_smal_size);
        builder.setContentTitle(title);
        builder.setContentText(summary);
        builder.setAutoCancel(true);
        builder.setSound(notificationManager.defaultSoundUri);
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.bigPicture(icon);
        builder.setStyle(bigPictureStyle);
        builder.setContentIntent(pendingIntent);

        android.app.NotificationManager myNM = (android.app.NotificationManager) notificationManager.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", notificationManager.settingsManager.getSettings().getNotificationChannelName(), android.app.NotificationManager.IMPORTANCE_DEFAULT);
            myNM.createNotificationChannel(notificationChannel);
        }
        if (notificationManager.settingsManager.getSettings().getSeparateNotifications() == 1) {
            myNM.notify(AppUtils.generateNotificationId(), builder.build());
        } else {
            myNM.notify(0, builder.build());
        }


    }

    /**
     * The "play now" button for episodes leads to EpisodeDetailsActivity, the same screen as the
     * content intent, with the episode under "movie". The flags are those of the content intents.
     */
    public final NotificationCompat.Action buildPlayAction(Episode mMediaItem) {
        // An instance method, so it needs a service with an attached context; the static episode
        // builders call it on the service they were given.
        Intent playNowIntent = new Intent(this, EpisodeDetailsActivity.class);
        playNowIntent.putExtra("movie", mMediaItem);
        TaskStackBuilder stackBuilderPlay = TaskStackBuilder.create(getApplicationContext());

        stackBuilderPlay.addNextIntentWithParentStack(playNowIntent);
        // A request code different from the content intent's keeps this PendingIntent separate,
        // since both intents name EpisodeDetailsActivity.
        PendingIntent pendingIntentPlay = stackBuilderPlay.getPendingIntent(AppUtils.generateNotificationId(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        // The resource-id form of Action.Builder takes the ic_play drawable directly.
        return new NotificationCompat.Action.Builder(
                R.drawable.ic_play,
                getApplicationContext().getString(R.string.play_now),
                pendingIntentPlay

        ).build();
    }

    /**
     * Decodes the placehoder_episodes drawable again on every call, with no caching.
     * BitmapFactory.decodeResource returns null when the resource cannot be decoded as a bitmap,
     * so callers may receive null.
     */
    public final Bitmap getPlaceholderBitmap() {

        return BitmapFactory.decodeResource(getResources(), R.drawable.placehoder_episodes);
    }

}
