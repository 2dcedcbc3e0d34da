/*
 * Forwards each click to a SubmitPasswordClickListener that is built once, in the constructor, for
 * the given credentials dialog; this class holds no other state.
 */
package app.core.main.modules.ui.sharing;

import android.view.View;

import de.galtario.supersense.ng.ui.sharing.UserCredentialsDialog;

/**
 * SubmitPasswordClickListener under the name the account dialog uses: copies the password.
 */
public final class CopyPasswordClickListener implements View.OnClickListener {
    public final app.ui.sharing.SubmitPasswordClickListener listener;

    public CopyPasswordClickListener(UserCredentialsDialog dialog) {
        this.listener = new app.ui.sharing.SubmitPasswordClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed on unchanged.
        listener.onClick(view);
    }
}
