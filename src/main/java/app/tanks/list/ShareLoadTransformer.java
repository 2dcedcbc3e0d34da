/*
 * Single transformer for share requests. It subscribes and observes on the presenter's scheduler
 * and shows the loading state when subscribed. It runs RefreshAction once the Single succeeds,
 * fails or is disposed, and passes errors to AccountErrorConsumer.
 */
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
    public final io.reactivex.SingleSource apply(io.reactivex.Single upstream)
    {
        SensorSharePresenterImpl instance = this.transformer;
        return upstream.subscribeOn(instance.scheduler)
            .observeOn(instance.scheduler)
            .doOnSubscribe(new ShowLoadingConsumer(instance))
            .doFinally(new RefreshAction(instance))
            .doOnError(new AccountErrorConsumer(instance));
    }
}
