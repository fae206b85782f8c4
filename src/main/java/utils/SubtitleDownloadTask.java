/*
 * Each execute call gets its own single-thread executor. The URL is rewritten by AppService before
 * it is opened, and the callback runs only after the whole copy has completed.
 */
package utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Executors;

import core.AppService;
import logging.Logger;

/** Downloads a subtitle file off the main thread, then hands the file on on the main thread. */
public class SubtitleDownloadTask {
    public interface OnDownloaded {
        void onDownloadCompleted(File file);
    }

    private final String destPath;
    private final OnDownloaded callback;

    public SubtitleDownloadTask(String destPath, OnDownloaded callback) {
        this.destPath = destPath;
        this.callback = callback;
    }

    public void execute(String url) {
        Executors.newSingleThreadExecutor().execute(() -> {
            File file = new File(destPath);
            try (InputStream in = new URL(AppService.resolve(url)).openStream()) {
                // Missing parent directories are created first. REPLACE_EXISTING overwrites a file
                // left by an earlier download to the same path.
                file.getParentFile().mkdirs();
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                new Handler(Looper.getMainLooper()).post(() -> callback.onDownloadCompleted(file));
            } catch (Exception e) {
                // On any failure the error is only logged and the callback is never called, so
                // callers get no signal that the download failed.
                Logger.tag("SubtitleDownloadTask").e(e, "download failed");
            }
        });
    }
}
