/*
 * Shared action that writes an info-level log line through Timber when the logout chain completes
 * successfully.
 */
package app.ui.sharing;

import de.galtario.supersense.ng.ui.sharing.LogoutFragment;

import io.reactivex.functions.Action;

public final class LogoutSuccessAction implements Action
{
    public static final LogoutSuccessAction INSTANCE;
    
    static {
        INSTANCE = new LogoutSuccessAction();
    }
    
    @Override
    public final void run() {
        final int requestCode = LogoutFragment.REQUEST_CODE;
        final Object[] args = new Object[0];
        timber.log.Timber.i("Logged out successfully", args);
    }
}
