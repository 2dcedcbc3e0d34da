package app.ui.sharing;

import de.galtario.supersense.ng.ui.sharing.LogoutFragment;

import k.a.i0.a_2;

public final class LogoutSuccessAction implements a_2
{
    public static final LogoutSuccessAction INSTANCE;
    
    static {
        INSTANCE = new LogoutSuccessAction();
    }
    
    @Override
    public final void run() {
        final int requestCode = LogoutFragment.REQUEST_CODE;
        final Object[] args = new Object[0];
        w.a.a_2.d.f("Logged out successfully", args);
    }
}
