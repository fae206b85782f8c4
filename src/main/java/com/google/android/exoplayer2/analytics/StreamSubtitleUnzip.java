/*
 * Download-completion callback for the streaming screen's subtitles. It passes the subscriber, its
 * track and the downloaded file to StreamSubtitleSubscriber.handleStreamSubtitleFile. A
 * ZipException raised while unpacking is logged under the StreamSubtitleSubscriber tag and goes no
 * further than this callback.
 */
package com.google.android.exoplayer2.analytics;

import com.telnono.ui.player.activities.StreamSubtitleSubscriber;

import java.io.File;

import logging.Logger;
import net.lingala.zip4j.exception.ZipException;
import subtitles.SubtitleTrack;
import utils.SubtitleDownloadTask;

/** Unpacks the downloaded subtitle zip. */
public class StreamSubtitleUnzip implements SubtitleDownloadTask.OnDownloaded {
    private final StreamSubtitleSubscriber subscriber;
    private final SubtitleTrack track;

    public StreamSubtitleUnzip(StreamSubtitleSubscriber subscriber, SubtitleTrack track, int index) {
        this.subscriber = subscriber;
        this.track = track;
    }

    @Override
    public void onDownloadCompleted(File file) {
        try {
            StreamSubtitleSubscriber.handleStreamSubtitleFile(subscriber, track, file);
        } catch (ZipException e) {
            Logger.tag("StreamSubtitleSubscriber").e(e, "unzip failed");
        }
    }
}
