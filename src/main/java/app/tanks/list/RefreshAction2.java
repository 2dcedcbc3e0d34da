package app.tanks.list;

/**
 * Completion action that asks the share view to refresh its tanks.
 */
public final class RefreshAction2 implements k.a.i0.a_2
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
