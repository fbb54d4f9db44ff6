/*
 * Static logger that wraps android.util.Log, prefixes every tag with "Downloader-", and drops
 * messages below a shared threshold. Each level method skips null messages, compares the level
 * against logLevel, and then writes through buildTag.
 */
package downloader.log;

import android.text.TextUtils;

public class DownloaderLogger {

    /**
     * Minimum android.util.Log priority that is written. With the default INFO, a debug call
     * compares INFO <= DEBUG, which is false, so it is dropped, while info, warn and error still
     * log.
     */
    private static int logLevel = android.util.Log.INFO;

    public static void setLogLevel(int logLevel) {
        DownloaderLogger.logLevel = logLevel;
    }

    public static void debug(String msg) {
        // The fixed tag passes through buildTag, so these messages appear under
        // "Downloader-DownloaderLogger".
        debug("DownloaderLogger", msg);
    }

    public static void verbose(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (logLevel <= android.util.Log.VERBOSE) {
            android.util.Log.v(buildTag(tag), msg);
        }
    }

    public static void error(String tag, String msg, Throwable throwable) {
        // This overload skips only when both the message and the throwable are missing, so a
        // throwable with a null message is still logged.
        if (msg == null && throwable == null) {
            return;
        }
        if (logLevel <= android.util.Log.ERROR) {
            android.util.Log.e(buildTag(tag), msg, throwable);
        }
    }

    public static boolean isDebugEnabled() {
        return logLevel <= android.util.Log.DEBUG;
    }

    public static String buildTag(String tag) {
        // A null or empty tag falls back to the bare "DownloaderLogger" tag instead of producing
        // "Downloader-".
        if (!TextUtils.isEmpty(tag)) {
            return "Downloader-" + tag;
        }
        return "DownloaderLogger";
    }

    public static void debug(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (logLevel <= android.util.Log.DEBUG) {
            android.util.Log.d(buildTag(tag), msg);
        }
    }

    public static void warn(String msg) {
        warn("DownloaderLogger", msg);
    }

    public static void info(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (logLevel <= android.util.Log.INFO) {
            android.util.Log.i(buildTag(tag), msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (logLevel <= android.util.Log.WARN) {
            android.util.Log.w(buildTag(tag), msg);
        }
    }

    public static void error(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (logLevel <= android.util.Log.ERROR) {
            android.util.Log.e(buildTag(tag), msg);
        }
    }

}
