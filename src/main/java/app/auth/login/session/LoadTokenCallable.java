package app.auth.login.session;

import app.auth.login.AuthIntentMapper;
import app.auth.login.AuthorizationManager;
import app.auth.login.AuthorizationRequestFunction;
import app.auth.login.ConfigPresentPredicate;
import app.auth.login.RegistrationPresentPredicate;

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
        return authorizationManager.resolveAuthState((AuthState) handler2.getAuthState().orElse(null)).filter(filter).filter(ConfigPresentPredicate.INSTANCE).filter(RegistrationPresentPredicate.INSTANCE).map(new AuthIntentMapper(authorizationManager2)).flatMapSingle(new AuthorizationRequestFunction(authorizationManager2));
    }
}
