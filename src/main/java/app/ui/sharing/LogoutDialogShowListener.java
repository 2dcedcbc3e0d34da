package app.ui.sharing;

import android.content.DialogInterface;

import de.galtario.supersense.ng.ui.sharing.LogoutFragment;

public final class LogoutDialogShowListener implements DialogInterface.OnShowListener
{
    public final b.b.c.j_2 dialog;
    public final LogoutFragment fragment;
    
    public LogoutDialogShowListener(final LogoutFragment fragment, final b.b.c.j_2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    
    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        final LogoutFragment fragment = this.fragment;
        final b.b.c.j_2 dialog = this.dialog;
        dialog.c(-1).setOnClickListener(new LogoutClickListener(fragment));
    }
}
