/*
 * Once the dialog is shown, gives its positive button a LogoutClickListener. AlertDialog buttons
 * exist only after show, and a listener set directly on the button replaces the default dismiss,
 * so the dialog stays open until LogoutCompleteAction closes it.
 */
package app.ui.sharing;

import android.content.DialogInterface;

import de.galtario.supersense.ng.ui.sharing.LogoutFragment;

public final class LogoutDialogShowListener implements DialogInterface.OnShowListener
{
    public final androidx.appcompat.app.AlertDialog dialog;
    public final LogoutFragment fragment;
    
    public LogoutDialogShowListener(final LogoutFragment fragment, final androidx.appcompat.app.AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    
    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        final LogoutFragment fragment = this.fragment;
        final androidx.appcompat.app.AlertDialog dialog = this.dialog;
        dialog.getButton(-1).setOnClickListener(new LogoutClickListener(fragment));
    }
}
