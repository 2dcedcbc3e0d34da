/*
 * Click listener that reads the text currently in the dialog's password field and passes it to the
 * dialog's copyToClipboard.
 */
package app.ui.sharing;

import android.view.View;

import de.galtario.supersense.ng.ui.sharing.UserCredentialsDialog;

public final class SubmitPasswordClickListener implements View.OnClickListener
{
    public final UserCredentialsDialog dialog;
    
    public SubmitPasswordClickListener(final UserCredentialsDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View view) {
        final UserCredentialsDialog dialog = this.dialog;
        dialog.copyToClipboard(dialog.iPasswordView.getText().toString());
    }
}
