/*
 * Last step of logout: dismisses the dialog even if the fragment state has already been saved,
 * then navigates up from the fragment.
 */
package app.ui.sharing;

import de.galtario.supersense.ng.ui.sharing.LogoutFragment;

import io.reactivex.functions.Action;

public final class LogoutCompleteAction implements Action
{
    public final LogoutFragment fragment;
    
    public LogoutCompleteAction(final LogoutFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        final LogoutFragment fragment = this.fragment;
        fragment.dismissAllowingStateLoss();
        fragment.navigateUp();
    }
}
