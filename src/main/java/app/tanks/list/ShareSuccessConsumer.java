/*
 * Success handler of a share request: it hides the router's loading indicator only for
 * Status.Success, and any other status leaves the indicator as it is.
 */
package app.tanks.list;

import app.fluidtank.sync.TpmsAuthResult;

public final class ShareSuccessConsumer implements io.reactivex.functions.Consumer
{
    public final SensorSharePresenterImpl presenter;

    public ShareSuccessConsumer(SensorSharePresenterImpl presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o)
    {
        TpmsAuthResult.Status status = (TpmsAuthResult.Status) o;
        if (status == TpmsAuthResult.Status.Success)
        {
            ((ShareLoadRouter) this.presenter.router).hideLoadingIndicator();
        }
    }
}
