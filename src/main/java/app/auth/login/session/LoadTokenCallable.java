package app.auth.login.session;

import app.auth.login.AuthIntentMapper;
import app.auth.login.AuthorizationManager;
import app.auth.login.AuthorizationRequestFunction;
import app.auth.login.ConfigPresentPredicate;
import app.auth.login.RegistrationPresentPredicate;
import app.auth.login.StateCopier;

import java.util.concurrent.Callable;

import net.openid.appauth.AuthState;

/**
 * Builds the pipeline each time it is called, so the auth state is read fresh per subscription.
 */
public final class LoadTokenCallable implements Callable<io.reactivex.Single> {
    public final LocalAuthSession handler;

    public LoadTokenCallable(LocalAuthSession handler2) {
        this.handler = handler2;
    }

    @Override
    public io.reactivex.Single call() {
        LocalAuthSession handler2 = this.handler;
        AuthorizationManager authorizationManager = handler2.source;
        AuthorizationManager authorizationManager2 = authorizationManager;
        io.reactivex.functions.Predicate<AuthState> filter = AuthState::isAuthorized;
        // The resolved state must pass the filter and both presence checks before an intent is
        // built and the authorization request starts.
        return authorizationManager.resolveAuthState((AuthState) handler2.getAuthState().orElse(null)).filter(filter).filter(ConfigPresentPredicate.INSTANCE).filter(RegistrationPresentPredicate.INSTANCE).map(new AuthIntentMapper(authorizationManager2)).flatMapSingleElement(new AuthorizationRequestFunction(authorizationManager2))
                // A state that fails them (a lapsed session, its refresh refused) has no session at
                // the provider to end: its signed-out copy follows all the same, so the logout clears it.
                .switchIfEmpty(io.reactivex.Single.fromCallable(() -> new StateCopier(authorizationManager2).apply(null)));
    }
}
