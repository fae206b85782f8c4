/*
 * Receives the resolved quality links for one episode and starts playback through
 * SerieDetailsActivity.startPlayerWithUrl. With a single quality it plays the first link at once.
 * With several it lists their quality labels in a dialog and plays whichever one the user taps.
 * The activity, sources, episode and movie are held only to pass on to the player.
 */
package com.telnono.ui.seriedetails;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import a9.QualityLink;
import info.lorsadex.yourhash.R;
import model.Episode;
import util.AppUtils;
import xb.Movie;
import y8.LinkExtractor;
import yb.AnimeDetailsResponse;

/** The host extractor's answer: several qualities go to a dialog, one plays at once. */
public class StreamResolveListener implements LinkExtractor.Callback {
    private final SerieDetailsActivity activity;
    private final AnimeDetailsResponse sources;
    private final Episode episode;
    private final Movie movie;

    public StreamResolveListener(SerieDetailsActivity activity, AnimeDetailsResponse sources, Episode episode, Movie movie) {
        this.activity = activity;
        this.sources = sources;
        this.episode = episode;
        this.movie = movie;
    }

    @Override
    public void onLinksLoaded(ArrayList<QualityLink> links, boolean multipleQualities) {
        // When multipleQualities is false the list must still hold at least one link, or get(0)
        // throws.
        if (!multipleQualities) {
            SerieDetailsActivity.startPlayerWithUrl(activity, links.get(0).url, episode, sources, movie);
            return;
        }
        // names[i] comes from links.get(i), so the dialog's which index selects the matching link
        // directly.
        CharSequence[] names = new CharSequence[links.size()];
        for (int i = 0; i < links.size(); i++) {
            names[i] = links.get(i).quality;
        }
        new AlertDialog.Builder(activity, R.style.MyAlertDialogTheme).setTitle(R.string.select_qualities).setCancelable(true)
                .setItems(names, (dialog, which) -> SerieDetailsActivity.startPlayerWithUrl(activity, links.get(which).url, episode, sources, movie))
                .show();
    }

    @Override
    public void onError() {
        AppUtils.showToast(activity, "Error");
    }
}
