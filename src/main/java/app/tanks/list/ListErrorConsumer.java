/*
 * Rx error handler for the sharing presenter. It reacts only to an AppAuth AuthorizationException
 * whose code is the cancelled-auth-flow code or the access-denied code, and then calls the
 * router's onConnectionError. Every other throwable is ignored.
 */
package app.tanks.list;

import io.reactivex.functions.Consumer;

import net.openid.appauth.AuthorizationException;

public final class ListErrorConsumer implements Consumer<Throwable> {
    public final SensorSharePresenterImpl presenter;

    public ListErrorConsumer(SensorSharePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable t) {
        AuthorizationException error = app.utils.AppUtils.castOrNull(t, AuthorizationException.class);
        if (error == null) {
            return;
        }

        int reasonCode = error.code;
        if (reasonCode == AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.code || reasonCode == AuthorizationException.AuthorizationRequestErrors.ACCESS_DENIED.code) {
            presenter.router.onConnectionError();
        }
    }
}
