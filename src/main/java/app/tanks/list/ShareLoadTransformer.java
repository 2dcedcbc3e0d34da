package app.tanks.list;

/**
 * Runs the upstream on the presenter's scheduler with loading and error handling.
 */
public final class ShareLoadTransformer implements k.a.d0
{
    public final SensorSharePresenterImpl transformer;

    public ShareLoadTransformer(SensorSharePresenterImpl transformer)
    {
        this.transformer = transformer;
    }

    @Override
    public final k.a.c0 a(k.a.y upstream)
    {
        SensorSharePresenterImpl instance = this.transformer;
        return upstream.u(instance.scheduler)
            .p(instance.scheduler)
            .g(new ShowLoadingConsumer(instance))
            .e(new RefreshAction(instance))
            .f(new AccountErrorConsumer(instance));
    }
}
