package app.ui.sharing;

import de.galtario.supersense.ng.ui.sharing.LogoutFragment;

import w.a.a_2;

public final class LogoutErrorHandler implements k.a.i0.e_2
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
        a_2.d.c(error, "Failed to logout", args);
    }
}
