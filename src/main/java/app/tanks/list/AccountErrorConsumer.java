package app.tanks.list;

import de.galtario.digicamper.R;
import app.utils.AppUtils;

/**
 * Shows the error message of a failed request, or a generic connection error.
 */
public final class AccountErrorConsumer implements k.a.i0.e_2
{
    public final SensorSharePresenterImpl presenter;

    public AccountErrorConsumer(SensorSharePresenterImpl presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o)
    {
        // error.n is preferred, then error.m. Any other throwable, or an error with both null,
        // gets the generic account connection message.
        Throwable throwable = (Throwable) o;
        boolean accepted = false;
        q.b.a.c_2 error = AppUtils.castOrNull(throwable, q.b.a.c_2.class);
        if (error != null)
        {
            if (error.n != null)
            {
                ((ShareLoadView) presenter.view).showMessage(error.n);
                accepted = true;
            }
            else if (error.m != null)
            {
                ((ShareLoadView) presenter.view).showMessage(error.m);
                accepted = true;
            }
        }
        if (!accepted)
        {
            String message = this.presenter.resources
                .getString(R.string.user_account_connection_error);
            ((ShareLoadView) presenter.view).showMessage(message);
        }
    }
}
