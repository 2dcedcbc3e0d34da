package app.tanks.list;

/**
 * Runs the upstream on the presenter's scheduler with loading and error handling.
 */
public final class ShareLoadTransformer implements io.reactivex.SingleTransformer
{
    public final SensorSharePresenterImpl transformer;

    public ShareLoadTransformer(SensorSharePresenterImpl transformer)
    {
        this.transformer = transformer;
    }

    @Override
    public final io.reactivex.SingleSource a(io.reactivex.Single upstream)
    {
        SensorSharePresenterImpl instance = this.transformer;
        return upstream.u(instance.scheduler)
            .p(instance.scheduler)
            .g(new ShowLoadingConsumer(instance))
            .e(new RefreshAction(instance))
            .f(new AccountErrorConsumer(instance));
    }
}
