package com.google.android.exoplayer2.drm;

import com.telnono.ui.player.activities.EasyPlexMainPlayer;

import java.util.List;

import le.SubtitleApply;
import oc.Subtitle;

/** Plays on with the unpacked .srt of the search hit. */
public class e_2 implements Runnable {
    private final EasyPlexMainPlayer player;
    private final List<Subtitle> subtitles;

    public e_2(EasyPlexMainPlayer player, List<Subtitle> subtitles, int index) {
        this.player = player;
        this.subtitles = subtitles;
    }

    @Override
    public void run() {
        if (SubtitleApply.localFile(player).exists()) {
            SubtitleApply.applyLocal(player, subtitles.get(0).getLanguage(), "srt");
        }
    }
}
