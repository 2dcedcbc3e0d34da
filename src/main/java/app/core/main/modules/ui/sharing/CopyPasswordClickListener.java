package app.core.main.modules.ui.sharing;

import de.galtario.supersense.ng.ui.sharing.UserCredentialsDialog;

/**
 * SubmitPasswordClickListener under the name the account dialog uses: copies the password.
 */
public final class CopyPasswordClickListener extends app.ui.sharing.SubmitPasswordClickListener {
    public CopyPasswordClickListener(UserCredentialsDialog dialog) {
        super(dialog);
    }
}
