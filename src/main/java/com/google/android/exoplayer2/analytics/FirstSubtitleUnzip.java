/*
 * Download-completion callback for the first subtitle in a list. It passes the subscriber, the
 * whole track list and the downloaded file to SubtitleSubscriber.handleSubtitleFileDownload. A
 * ZipException raised while unpacking is logged under the SubtitleSubscriber tag and not rethrown,
 * so a bad archive ends quietly here.
 */
package com.google.android.exoplayer2.analytics;

import com.telnono.ui.player.activities.SubtitleSubscriber;

import java.io.File;
import java.util.List;

import logging.Logger;
import net.lingala.zip4j.exception.ZipException;
import subtitles.SubtitleTrack;
import utils.SubtitleDownloadTask;

/** Unpacks the downloaded zip of the first subtitle in the list. */
public class FirstSubtitleUnzip implements SubtitleDownloadTask.OnDownloaded {
    private final SubtitleSubscriber subscriber;
    private final List<SubtitleTrack> tracks;

    public FirstSubtitleUnzip(SubtitleSubscriber subscriber, List<SubtitleTrack> tracks) {
        this.subscriber = subscriber;
        this.tracks = tracks;
    }

    @Override
    public void onDownloadCompleted(File file) {
        try {
            SubtitleSubscriber.handleSubtitleFileDownload(subscriber, tracks, file);
        } catch (ZipException e) {
            Logger.tag("SubtitleSubscriber").e(e, "unzip failed");
        }
    }
}
