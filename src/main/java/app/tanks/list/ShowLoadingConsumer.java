/*
 * Used with doOnSubscribe in ShareLoadTransformer; it ignores the Disposable it receives and tells
 * the ShareLoadView to show loading.
 */
package app.tanks.list;

public final class ShowLoadingConsumer implements io.reactivex.functions.Consumer
{
    public final SensorSharePresenterImpl presenter;

    public ShowLoadingConsumer(SensorSharePresenterImpl presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object disposable)
    {
        ((ShareLoadView) presenter.view).showLoading();
    }
}
