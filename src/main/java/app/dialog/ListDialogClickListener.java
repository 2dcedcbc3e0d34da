/*
 * Passes a tapped list position to the owning fragment; selectedIndex is written first so the
 * fragment's click handler reads the choice just made, and the dialog closes only afterwards.
 */
package app.dialog;

import android.content.DialogInterface;

public final class ListDialogClickListener implements DialogInterface.OnClickListener
{
    public final VehicleTypeDialogFragment dialog;
    
    public ListDialogClickListener(final VehicleTypeDialogFragment dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.dialog.selectedIndex = n;
        // Treat the selection as a positive button press, then dismiss
        this.dialog.onClick(dialogInterface, -1);
        this.dialog.dismiss();
    }
}
