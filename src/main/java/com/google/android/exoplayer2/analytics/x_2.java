package com.google.android.exoplayer2.analytics;

import com.telnono.ui.player.activities.EasyPlexMainPlayer;

import java.io.File;
import java.util.List;

import le.SubtitleUnzip;
import logging.Logger;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import oc.Subtitle;
import utils.SubtitleDownloadTask;

/** Unpacks the .srt of the downloaded search hit. */
public class x_2 implements SubtitleDownloadTask.OnDownloaded {
    public x_2(EasyPlexMainPlayer player, List<Subtitle> subtitles, int index) {
    }

    @Override
    public void onDownloadCompleted(File file) {
        try {
            for (FileHeader header : new ZipFile(file).getFileHeaders()) {
                if (header.getFileName().endsWith(".srt")) {
                    new SubtitleUnzip(file).accept(header);
                }
            }
        } catch (ZipException e) {
            Logger.tag("x_2").e(e, "unzip failed");
        }
    }
}
