package app.auth.login.session;

import app.auth.login.AuthIntentMapper;
import app.auth.login.AuthorizationManager;
import app.auth.login.AuthorizationRequestFunction;
import app.auth.login.ConfigPresentPredicate;
import app.auth.login.RegistrationPresentPredicate;

import java.util.concurrent.Callable;

import q.b.a.b_2;

/**
 * Builds the pipeline each time it is called, so the auth state is read fresh per subscription.
 */
public final class LoadTokenCallable implements Callable<k.a.a_2> {
    public final LocalAuthSession handler;

    public LoadTokenCallable(LocalAuthSession handler2) {
        this.handler = handler2;
    }

    @Override
    public k.a.a_2 call() {
        LocalAuthSession handler2 = this.handler;
        AuthorizationManager authorizationManager = handler2.source;
        AuthorizationManager authorizationManager2 = authorizationManager;
        k.a.i0.g_2<b_2> filter = b_2::f;
        // The resolved state must pass the filter and both presence checks before an intent is
        // built and the authorization request starts.
        return new k.a.j0.e.c.i_2<>(authorizationManager.resolveAuthState((b_2) handler2.getAuthState().orElse(null)), filter).e(ConfigPresentPredicate.INSTANCE).e(RegistrationPresentPredicate.INSTANCE).i(new AuthIntentMapper(authorizationManager2)).g(new AuthorizationRequestFunction(authorizationManager2));
    }
}
