/*
 * Runs three device checks and writes their results into fields of the given activity. check()
 * asks the package manager about each list in turn, keeping the first installed package, and then
 * reads the transports of the active network. Nothing is acted on here; the stored results are
 * left for the activity to read.
 */
package security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.telnono.ui.base.BaseActivity;

/**
 * Looks at the device: an installed traffic sniffer, an installed root manager, an active VPN.
 */
public final class SecurityChecker {
    public static final String[] SNIFFERS = {"app.greyshirts.sslcapture", "com.minhui.networkcapture",
            "com.emanuelef.remote_capture", "com.guoshi.httpcanary", "com.egorovandreyrm.pcapremote"};
    public static final String[] ROOT_MANAGERS = {"com.topjohnwu.magisk", "eu.chainfire.supersu",
            "com.noshufou.android.su", "com.koushikdutta.superuser", "com.kingroot.kinguser"};

    private SecurityChecker() {
    }

    public static void check(BaseActivity activity) {
        activity.sniffer_info = installed(activity, SNIFFERS);
        activity.rootinfo = installed(activity, ROOT_MANAGERS);
        activity.vpnDetected = vpnActive(activity);
    }

    /** The first of the packages that is installed, or null. */
    public static ApplicationInfo installed(Context context, String[] packages) {
        for (String name : packages) {
            try {
                // getApplicationInfo throws NameNotFoundException for an absent package, which
                // sends the loop on to the next name.
                return context.getPackageManager().getApplicationInfo(name, 0);
            } catch (PackageManager.NameNotFoundException ignored) {
                // not installed
            }
        }
        return null;
    }

    public static boolean vpnActive(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the capabilities come back null, which counts as no VPN.
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}
