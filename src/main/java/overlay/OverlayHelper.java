/*
 * A no-op class whose constructor ignores the settings, activity and flag it receives and keeps
 * none of them.
 */
package overlay;

import android.app.Activity;

import settings.SettingsManager;

/** Made by the series screen and dropped; it does nothing. */
public class OverlayHelper {
    public OverlayHelper(SettingsManager settings, Activity activity, boolean show) {
    }
}
