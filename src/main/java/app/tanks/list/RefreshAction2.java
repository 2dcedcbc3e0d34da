/*
 * Rx Action that asks the SensorSharePresenter's view, cast to SensorShareView, to refresh its
 * tanks.
 */
package app.tanks.list;

public final class RefreshAction2 implements io.reactivex.functions.Action
{
    public final SensorSharePresenter presenter;

    public RefreshAction2(SensorSharePresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void run()
    {
        ((SensorShareView) this.presenter.view).refreshTanks();
    }
}
