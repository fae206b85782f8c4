package settings;

/** Holds the settings last loaded from the server. */
public class SettingsManager {
    private Settings settings = new Settings();

    public Settings getSettings() { return settings; }

    public void saveSettings(Settings settings) { this.settings = settings; }
}
