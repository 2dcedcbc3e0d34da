package app.tanks.list;

import app.utils.AppUtils;

import io.reactivex.functions.Consumer;

public final class ListErrorConsumer implements Consumer<Throwable> {
    public final SensorSharePresenterImpl presenter;

    public ListErrorConsumer(SensorSharePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable t) {
        // Throwables without a q.b.a.c_2 match are ignored.
        net.openid.appauth.AuthorizationException error = AppUtils.castOrNull(t, net.openid.appauth.AuthorizationException.class);
        if (error == null) {
            return;
        }

        int reasonCode = error.l;
        // Only these two reason codes lead to onConnectionError. Any other code is dropped.
        if (reasonCode == net.openid.appauth.AuthorizationException.b_2.b.l || reasonCode == net.openid.appauth.AuthorizationException.a_2.c.l) {
            presenter.router.onConnectionError();
        }
    }
}
