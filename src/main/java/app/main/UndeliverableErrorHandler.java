/*
 * Takes a Throwable, as RxJava error consumers do. UndeliverableException is logged at error
 * level, together with its cause when it has one, and then dropped. Any other throwable is handed
 * to the current thread's uncaught exception handler, if one is set.
 */
package app.main;

import de.galtario.supersense.App;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class UndeliverableErrorHandler implements Consumer {
    public static final UndeliverableErrorHandler INSTANCE = new UndeliverableErrorHandler();
    @Override
    public final void accept(Object object) {
        final Throwable t = (Throwable) object;
        int flags = App.flags;
        // Returns after logging, so this case never reaches the uncaught exception handler.
        if (t instanceof UndeliverableException) {
            final Timber.Tree tree = Timber.asTree();
            tree.e(t, "Undeliverable exception, ignored");
            final Throwable cause = t.getCause();
            if (cause != null) {
                tree.e(cause, "Cause of undeliverable exception, ignored");
            }
            return;
        }
        final Thread currentThread = Thread.currentThread();
        final Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
        // With no handler set on the thread, the throwable is dropped without being logged.
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(currentThread, t);
        }
    }
}
