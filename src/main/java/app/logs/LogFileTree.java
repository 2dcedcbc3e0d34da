/*
 * Bridges Timber logging to SLF4J. Once planted, the tree sends each message to the SLF4J logger
 * named after the message's tag, at the level matching its Android priority. findInstalled lets
 * other code reach the planted instance. getLogDirectory names the folder that LogExporter packs.
 */
package app.logs;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import timber.log.Timber;

/**
 * A Timber tree that forwards every log entry to the SLF4J logger named after the entry's tag.
 */
public final class LogFileTree extends Timber.DebugTree {

    /**
     * Returns the first LogFileTree in Timber's current forest, or null when none has been
     * planted.
     */
    public static LogFileTree findInstalled() {
        List<Timber.Tree> copy;
        copy = Timber.forest();

        for (Timber.Tree logTree : copy) {
            if (logTree instanceof LogFileTree) {
                return (LogFileTree) logTree;
            }
        }
        return null;

    }

    public static File getLogDirectory(Context context) {
        // Resolves to filesDir/logs; java.io.File drops the trailing separator when it normalizes
        // the path.
        return new File(
                context.getFilesDir().getPath() + File.separatorChar + "logs" + File.separatorChar);
    }

    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        Logger logger = LoggerFactory.getLogger(tag);
        // ERROR and ASSERT both go to logger.error. A priority outside the six cases is dropped
        // without output.
        switch (priority) {
            case Log.VERBOSE:
                logger.trace(message);
                break;
            case Log.DEBUG:
                logger.debug(message);
                break;
            case Log.INFO:
                logger.info(message);
                break;
            case Log.WARN:
                logger.warn(message);
                break;
            case Log.ERROR:
            case Log.ASSERT:
                logger.error(message);
                break;
        }
    }
}
