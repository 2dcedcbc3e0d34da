package app.tanks.list;

import k.a.i0.a_2;

public final class RefreshAction implements a_2 {
    public final SensorSharePresenterImpl presenter;

    public RefreshAction(SensorSharePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Takes no input and only tells the view that loading finished.
        presenter.view.onLoadFinished();
    }
}
