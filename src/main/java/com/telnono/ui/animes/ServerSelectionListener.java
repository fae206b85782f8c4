/*
 * Receives the links the host extractor found for an anime episode. With a single quality, it
 * starts the player on the first link at once. With several, it lists their quality labels in a
 * cancelable dialog and starts the player on the picked link. Extraction errors show a toast.
 */
package com.telnono.ui.animes;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import a9.QualityLink;
import details.AnimeDetailsResponse;
import info.lorsadex.yourhash.R;
import model.Episode;
import util.AppUtils;
import xb.Movie;
import y8.LinkExtractor;

/** The host extractor's answer: several qualities go to a dialog, one plays at once. */
public class ServerSelectionListener implements LinkExtractor.Callback {
    private final AnimeDetailsActivity activity;
    private final AnimeDetailsResponse response;
    private final Episode episode;
    private final Movie movie;

    public ServerSelectionListener(AnimeDetailsActivity activity, AnimeDetailsResponse response, Episode episode, Movie movie) {
        this.activity = activity;
        this.response = response;
        this.episode = episode;
        this.movie = movie;
    }

    @Override
    public void onLinksLoaded(ArrayList<QualityLink> links, boolean multipleQualities) {
        // When multipleQualities is false only links.get(0) is used, so the list must not be
        // empty.
        if (!multipleQualities) {
            AnimeDetailsActivity.startPlayerWithUrl(activity, links.get(0).url, episode, response, movie);
            return;
        }
        // Labels keep list order, so the dialog's which index maps back to the same link. For
        // example, with labels 720p and 1080p, tapping the second row plays links.get(1).url.
        CharSequence[] names = new CharSequence[links.size()];
        for (int i = 0; i < links.size(); i++) {
            names[i] = links.get(i).quality;
        }
        new AlertDialog.Builder(activity, R.style.MyAlertDialogTheme).setTitle(R.string.select_qualities).setCancelable(true)
                .setItems(names, (dialog, which) -> AnimeDetailsActivity.startPlayerWithUrl(activity, links.get(which).url, episode, response, movie))
                .show();
    }

    @Override
    public void onError() {
        AppUtils.showToast(activity, "Error");
    }
}
