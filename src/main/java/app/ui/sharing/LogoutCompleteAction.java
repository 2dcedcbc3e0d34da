package app.ui.sharing;

import de.galtario.supersense.ng.ui.sharing.LogoutFragment;

import k.a.i0.a_2;

public final class LogoutCompleteAction implements a_2
{
    public final LogoutFragment fragment;
    
    public LogoutCompleteAction(final LogoutFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        final LogoutFragment fragment = this.fragment;
        fragment.u2(true, false);
        fragment.v();
    }
}
