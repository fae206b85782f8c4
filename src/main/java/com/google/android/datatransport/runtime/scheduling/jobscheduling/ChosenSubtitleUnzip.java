/*
 * Download-completion callback for a single chosen subtitle. It passes the subscriber, the track
 * and the downloaded file to SubtitleSubscriber.handleSingleSubtitleDownload, which does the
 * unpacking. A ZipException from that step is logged under the SubtitleSubscriber tag and goes no
 * further, so this callback never throws it.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.telnono.ui.player.activities.SubtitleSubscriber;

import java.io.File;

import logging.Logger;
import net.lingala.zip4j.exception.ZipException;
import subtitles.SubtitleTrack;
import utils.SubtitleDownloadTask;

/** Unpacks the downloaded zip of the chosen subtitle. */
public class ChosenSubtitleUnzip implements SubtitleDownloadTask.OnDownloaded {
    private final SubtitleSubscriber subscriber;
    private final SubtitleTrack track;

    public ChosenSubtitleUnzip(SubtitleSubscriber subscriber, SubtitleTrack track, int index) {
        this.subscriber = subscriber;
        this.track = track;
    }

    @Override
    public void onDownloadCompleted(File file) {
        try {
            SubtitleSubscriber.handleSingleSubtitleDownload(subscriber, track, file);
        } catch (ZipException e) {
            Logger.tag("SubtitleSubscriber").e(e, "unzip failed");
        }
    }
}
