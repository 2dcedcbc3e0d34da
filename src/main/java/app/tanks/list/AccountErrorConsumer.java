/*
 * Error handler for a failed share request. When the failure is an AppAuth AuthorizationException,
 * it shows that exception's description on the ShareLoadView, or its error code if there is no
 * description. Any other failure gets the localized account-connection error instead.
 */
package app.tanks.list;

import de.galtario.digicamper.R;
import app.utils.AppUtils;

/**
 * Shows the error message of a failed request, or a generic connection error.
 */
public final class AccountErrorConsumer implements io.reactivex.functions.Consumer
{
    public final SensorSharePresenterImpl presenter;

    public AccountErrorConsumer(SensorSharePresenterImpl presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o)
    {
        Throwable throwable = (Throwable) o;
        // Stays false unless one of the exception's two fields gave a message; only that decides
        // whether the fallback below runs.
        boolean accepted = false;
        net.openid.appauth.AuthorizationException error = AppUtils.castOrNull(throwable, net.openid.appauth.AuthorizationException.class);
        if (error != null)
        {
            if (error.errorDescription != null)
            {
                ((ShareLoadView) presenter.view).showMessage(error.errorDescription);
                accepted = true;
            }
            else if (error.error != null)
            {
                ((ShareLoadView) presenter.view).showMessage(error.error);
                accepted = true;
            }
        }
        // Reached for every other throwable, and for an AuthorizationException whose description
        // and error are both null.
        if (!accepted)
        {
            String message = this.presenter.resources
                .getString(R.string.user_account_connection_error);
            ((ShareLoadView) presenter.view).showMessage(message);
        }
    }
}
