/*
 * Action that sets the provider's stored token to null, run once device registration completes.
 */
package app.auth.login.session;

public final class ClearTokenAction implements io.reactivex.functions.Action {
    public final AuthTokenProvider provider;

    public ClearTokenAction(AuthTokenProvider provider2) {
        this.provider = provider2;
    }

    @Override
    public void run() {
        this.provider.storage2.setToken(null);
    }
}
