/*
 * Shared stateless dialog button listener that cancels the dialog, which also fires any cancel
 * listener attached to that dialog.
 */
package app.ui.sharing;

import android.content.DialogInterface;

import de.galtario.supersense.ng.ui.sharing.LogoutFragment;

public final class LogoutCancelListener implements DialogInterface.OnClickListener
{
    public static final LogoutCancelListener INSTANCE;
    
    static {
        INSTANCE = new LogoutCancelListener();
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        final int requestCode = LogoutFragment.REQUEST_CODE;
        dialogInterface.cancel();
    }
}
