/*
 * Shared error consumer that logs a failed logout, with its throwable, at error level through
 * Timber. The input must be a Throwable.
 */
package app.ui.sharing;

import de.galtario.supersense.ng.ui.sharing.LogoutFragment;

import timber.log.Timber;

public final class LogoutErrorHandler implements io.reactivex.functions.Consumer
{
    public static final LogoutErrorHandler INSTANCE;
    
    static {
        INSTANCE = new LogoutErrorHandler();
    }
    
    @Override
    public final void accept(final Object o) {
        final Throwable error = (Throwable) o;
        final int requestCode = LogoutFragment.REQUEST_CODE;
        final Object[] args = new Object[0];
        Timber.e(error, "Failed to logout", args);
    }
}
