/*
 * Forwards each click to a SubmitLoginClickListener that is built once, in the constructor, for
 * the given credentials dialog; this class holds no other state.
 */
package app.core.main.modules.ui.sharing;

import android.view.View;

import de.galtario.supersense.ng.ui.sharing.UserCredentialsDialog;

/**
 * SubmitLoginClickListener under the name the account dialog uses: copies the login.
 */
public final class CopyLoginClickListener implements View.OnClickListener {
    public final app.ui.sharing.SubmitLoginClickListener listener;

    public CopyLoginClickListener(UserCredentialsDialog dialog) {
        this.listener = new app.ui.sharing.SubmitLoginClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed on unchanged.
        listener.onClick(view);
    }
}
