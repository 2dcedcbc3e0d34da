/*
 * Copies the password from the dialog arguments to the clipboard, then shows a short toast
 * confirming the copy; both steps use the dialog fragment's context.
 */
package app.ui.sharing;

import android.view.View;
import android.widget.Toast;

import de.galtario.digicamper.R;
import de.galtario.supersense.ng.ui.sharing.PasswordDialogFragment;

import app.dialogs.AppUtils;

public final class CopyPasswordClickListener implements View.OnClickListener
{
    public final PasswordDialogFragment fragment;
    public final PasswordDialogArgs args;
    
    public CopyPasswordClickListener(final PasswordDialogFragment fragment, final PasswordDialogArgs args) {
        this.fragment = fragment;
        this.args = args;
    }
    
    @Override
    public final void onClick(final View view) {
        final androidx.fragment.app.Fragment fragment = this.fragment;
        final PasswordDialogArgs args = this.args;
        AppUtils.copyToClipboard(fragment.requireContext(), args.getPassword());
        // The literal 0 is Toast.LENGTH_SHORT. requireContext throws if the fragment is not
        // attached.
        Toast.makeText(fragment.requireContext(), R.string.sensor_links_dialog_copied_to_clipboard, 0).show();
    }
}
