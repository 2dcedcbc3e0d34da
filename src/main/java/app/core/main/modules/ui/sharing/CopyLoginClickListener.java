package app.core.main.modules.ui.sharing;

import de.galtario.supersense.ng.ui.sharing.UserCredentialsDialog;

/**
 * SubmitLoginClickListener under the name the account dialog uses: copies the login.
 */
public final class CopyLoginClickListener extends app.ui.sharing.SubmitLoginClickListener {
    public CopyLoginClickListener(UserCredentialsDialog dialog) {
        super(dialog);
    }
}
