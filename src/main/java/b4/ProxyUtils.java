/*
 * Proxy use is on only when the settings' proxyEnabled value is exactly 1; 0, 2 or any other value
 * means off.
 */
package b4;

import settings.SettingsManager;

public final class ProxyUtils {
    private ProxyUtils() {
    }

    /** True when the settings send the host extractor through the app's proxy. */
    public static boolean isProxyEnabled(SettingsManager settingsManager) {
        return settingsManager.getSettings().proxyEnabled == 1;
    }
}
