package settings;

/** The server-driven settings the app reads. */
public class Settings {
    public String apiToken;
    public int watchAdsToUnlock, qualitySelection, resumeOffline, autoSubtitles;
    public String extractorKey, subtitleProvider, defaultStillPath, userAgent;

    public int getWatchAdsToUnlock() { return watchAdsToUnlock; }
    public int getQualitySelection() { return qualitySelection; }
    public int getResumeOffline() { return resumeOffline; }
    public int getAutoSubtitles() { return autoSubtitles; }
    public String getExtractorKey() { return extractorKey; }
    public String getSubtitleProvider() { return subtitleProvider; }
    public String getDefaultStillPath() { return defaultStillPath; }
    public String getUserAgent() { return userAgent; }
}
