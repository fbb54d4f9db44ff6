/*
 * Checks DownloaderLogger's level filter and tag scheme. Messages below the level set by
 * setLogLevel are dropped, a tag such as "net" is logged as "Downloader-net", and an empty tag
 * logs as "DownloaderLogger". ShadowLog captures the output. The level is static state, so
 * resetLevel puts INFO back after each test.
 */
package downloader.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DownloaderLoggerTest {
    @After
    public void resetLevel() {
        DownloaderLogger.setLogLevel(Log.INFO);
    }

    @Test
    public void logsOnlyAtOrAboveTheLevelUnderTheBuiltTag() {
        DownloaderLogger.debug("net", "dropped at INFO");
        DownloaderLogger.info("net", "kept");
        DownloaderLogger.setLogLevel(Log.VERBOSE);
        DownloaderLogger.verbose("net", "now kept");
        DownloaderLogger.setLogLevel(Log.ERROR);
        DownloaderLogger.warn("net", "dropped at ERROR");
        DownloaderLogger.error("", "failed");

        // Two entries: "kept" from info at INFO and "now kept" from verbose at VERBOSE; debug at
        // INFO and warn at ERROR are dropped.
        assertEquals(2, ShadowLog.getLogsForTag("Downloader-net").size());
        assertEquals("kept", ShadowLog.getLogsForTag("Downloader-net").get(0).msg);
        assertEquals(Log.VERBOSE, ShadowLog.getLogsForTag("Downloader-net").get(1).type);
        assertEquals("failed", ShadowLog.getLogsForTag("DownloaderLogger").get(0).msg);
        // Nothing is logged under the bare tag, so a nonempty tag always gets the prefix.
        assertTrue(ShadowLog.getLogsForTag("net").isEmpty());
    }

    @Test
    public void errorWithOnlyAThrowableStillLogs() {
        Throwable failure = new IllegalStateException("broken");
        // With a null message, only the call that carries a throwable logs anything, hence one
        // entry holding that same throwable.
        DownloaderLogger.error("net", null, failure);
        DownloaderLogger.error("net", null);

        assertEquals(1, ShadowLog.getLogsForTag("Downloader-net").size());
        assertSame(failure, ShadowLog.getLogsForTag("Downloader-net").get(0).throwable);
    }
}
