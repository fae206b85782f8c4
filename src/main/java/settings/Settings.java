/*
 * A data class for the server settings: most values are flags held as ints, and the strings are
 * ids, names and texts. Public fields can be read directly or through getters, while the private
 * ones are reachable only through their getters. Only header and userAgent have setters, so they
 * are the values the app can change after loading.
 */
package settings;

/**
 * The server's settings (the API's settings route), read by the screens through
 * SettingsManager. JSON names are the fields' in snake_case.
 */
public class Settings {
    public String apiKey;
    public String apiToken;
    /**
     * Flags are plain ints, returned unchanged by their getters, so each caller decides which
     * number means on.
     */
    public int watchAdsToUnlock;
    public int qualitySelection;
    public int resumeOffline;
    public int autoSubtitles;
    public String extractorKey;
    public String subtitleProvider;
    public String defaultStillPath;
    public String userAgent;
    /** The detail screens' settings. */
    public String rewardedUnitId, invidiousDomain;
    /**
     * Each comma list declares several int fields; keys missing from the JSON leave ints at 0 and
     * strings at null, the values set by the default constructor.
     */
    public int separateDownloads, streamMode, externalPlayers, proxyEnabled;
    public String preferredServer;
    public int showExtra, screenMode, adsMode, rewardMode, multiLinks;
    /**
     * Has a setter below but no getter in this class.
     */
    public String header;
    public String notificationChannelName;
    public int separateNotifications, notificationPlayAction;
    public String adInterstitialId, defaultLanguage;
    /**
     * From here on the fields are private and reachable only through their getters; Gson still
     * fills them by reflection.
     */
    private String startupMessage;
    private int customMessageEnabled;
    private String customMessage;
    private String latestVersion;
    private int forceUpdate;
    private String updateTitle;
    private String updateMessage;
    private int adBannerEnabled;
    private String adUnitIdBanner;
    private int liveTvEnabled;
    private int downloadsEnabled;
    private int bottomNavigationHidden;
    private int startupVpnCheck;
    private int vpnDetectionEnabled;
    private int rootDetectionEnabled;
    private String splashImage;
    private int passwordAccessMode;
    private int forceLogin;

    public String getStartupMessage() {
        return startupMessage;
    }

    public int getCustomMessageEnabled() {
        return customMessageEnabled;
    }

    public String getCustomMessage() {
        return customMessage;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public int getAdBannerEnabled() {
        return adBannerEnabled;
    }

    public String getAdUnitIdBanner() {
        return adUnitIdBanner;
    }

    public int getLiveTvEnabled() {
        return liveTvEnabled;
    }

    public int getDownloadsEnabled() {
        return downloadsEnabled;
    }

    public int getBottomNavigationHidden() {
        return bottomNavigationHidden;
    }

    public int getStartupVpnCheck() {
        return startupVpnCheck;
    }

    public int getVpnDetectionEnabled() {
        return vpnDetectionEnabled;
    }

    public int getRootDetectionEnabled() {
        return rootDetectionEnabled;
    }

    public String getSplashImage() {
        return splashImage;
    }

    public int getPasswordAccessMode() {
        return passwordAccessMode;
    }

    public int getForceLogin() {
        return forceLogin;
    }

    public int getWatchAdsToUnlock() {
        return watchAdsToUnlock;
    }

    public int getQualitySelection() {
        return qualitySelection;
    }

    public int getResumeOffline() {
        return resumeOffline;
    }

    public int getAutoSubtitles() {
        return autoSubtitles;
    }

    public String getExtractorKey() {
        return extractorKey;
    }

    public String getSubtitleProvider() {
        return subtitleProvider;
    }

    public String getDefaultStillPath() {
        return defaultStillPath;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getRewardedUnitId() {
        return rewardedUnitId;
    }

    public String getInvidiousDomain() {
        return invidiousDomain;
    }

    public int getSeparateDownloads() {
        return separateDownloads;
    }

    public int getStreamMode() {
        return streamMode;
    }

    public int getExternalPlayers() {
        return externalPlayers;
    }

    public String getPreferredServer() {
        return preferredServer;
    }

    public int getShowExtra() {
        return showExtra;
    }

    public int getScreenMode() {
        return screenMode;
    }

    public int getAdsMode() {
        return adsMode;
    }

    public int getRewardMode() {
        return rewardMode;
    }

    public String getAdInterstitialId() {
        return adInterstitialId;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public int getMultiLinks() {
        return multiLinks;
    }

    /** The header and user agent that the player sends with a stream. */
    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * Replaces the server's value in this object; if the object is later saved through
     * SettingsManager, the new value is stored too.
     */
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getNotificationChannelName() {
        return notificationChannelName;
    }

    public int getSeparateNotifications() {
        return separateNotifications;
    }

    public int getNotificationPlayAction() {
        return notificationPlayAction;
    }
}
