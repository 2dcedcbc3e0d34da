package app.tanks.list;

import app.ui.mvp.MvpView;

import java.util.List;

/**
 * View for the tank list, showing either the whole list or one tank's snapshot.
 */
public interface TankListView extends MvpView {
    void showTanks(List<TankItem> list);

    void showTankInfo(TankSnapshot page);

    /** The re-sync of the stored links has ended. */
    void refresh();

    /** Shows why the app uses the internet (the rationale screen). */
    void showInternetUsageRationale();
}
