/*
 * Download-completion callback for a subtitle picked from a list. It passes the subscriber, its
 * track and the downloaded file to SubtitleListSubscriber.handleSubtitleFile to unpack. A
 * ZipException from that step is only logged under the SubtitleListSubscriber tag, so a bad
 * archive does not reach the downloader.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.telnono.ui.player.activities.SubtitleListSubscriber;

import java.io.File;

import logging.Logger;
import net.lingala.zip4j.exception.ZipException;
import subtitles.SubtitleTrack;
import utils.SubtitleDownloadTask;

/** Unpacks the downloaded subtitle zip. */
public class SubtitleListUnzip implements SubtitleDownloadTask.OnDownloaded {
    private final SubtitleListSubscriber subscriber;
    private final SubtitleTrack track;

    public SubtitleListUnzip(SubtitleListSubscriber subscriber, SubtitleTrack track, int index) {
        this.subscriber = subscriber;
        this.track = track;
    }

    @Override
    public void onDownloadCompleted(File file) {
        try {
            SubtitleListSubscriber.handleSubtitleFile(subscriber, track, file);
        } catch (ZipException e) {
            Logger.tag("SubtitleListSubscriber").e(e, "unzip failed");
        }
    }
}
