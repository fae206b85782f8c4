/*
 * Writes debug and error lines to the Android log under a tag. Callers use the shared tree or a
 * new tagged one.
 */
package logging;

import android.util.Log;

/**
 * The app's log.
 */
public final class Logger {
    public static final Tree tree = new Tree("EasyPlex");

    private Logger() {
    }

    public static Tree tag(String tag) {
        return new Tree(tag);
    }

    public static final class Tree {
        private final String tag;

        Tree(String tag) {
            this.tag = tag;
        }

        public void d(String message, Object... args) {
            // message is treated as a format string only when args are given, so a message
            // containing "%" with no args is logged as written.
            Log.d(tag, args.length == 0 ? message : String.format(message, args));
        }

        public void e(Throwable error, String message) {
            Log.e(tag, message, error);
        }
    }
}
