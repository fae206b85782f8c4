/*
 * Appends the app-specific external files folder for the type given by the data directory's path,
 * then the suffix, to the caller's builder; the builder is changed in place.
 */
package helpers;

import android.content.Context;
import android.os.Environment;

public final class SubtitleFileUtils {
    private SubtitleFileUtils() {
    }

    /** A file in the app's subtitle folder. */
    public static String buildFilePath(Context context, StringBuilder sb, String suffix) {
        return sb.append(context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath())).append(suffix).toString();
    }
}
