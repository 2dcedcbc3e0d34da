package app.auth.login.session;

import android.text.TextUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import p.a.a.c_2;

import net.openid.appauth.AuthState;
import q.b.a.k_2;

/**
 * Builds a refresh_token grant from the last authorization request and sends it;
 * TokenRefreshListener reports the outcome to the emitter.
 */
public final class TokenRefresher implements io.reactivex.SingleOnSubscribe<AuthState> {
    public final RefreshAuthSession handler;
    public final AuthState tokenState;

    public TokenRefresher(RefreshAuthSession handler2, AuthState tokenState2) {
        this.handler = handler2;
        this.tokenState = tokenState2;
    }

    @Override
    public void a(io.reactivex.SingleEmitter<AuthState> emitter) {
        RefreshAuthSession refreshAuthSession = this.handler;
        AuthState tokenStateFinal = this.tokenState;
        timber.log.Timber.tag("openid-auth-scenario").v("Starting tokens refresh");
        Map<String, String> additionalParameters = Collections.emptyMap();
        // A missing refresh token or last response throws before any request is sent.
        if (tokenStateFinal.a == null) {
            throw new IllegalStateException("No refresh token available for refresh request");
        }
        net.openid.appauth.AuthorizationResponse lastResponse = tokenStateFinal.d;
        if (lastResponse == null) {
            throw new IllegalStateException("No authorization configuration available for refresh request");
        }
        net.openid.appauth.AuthorizationRequest lastRequest = lastResponse.b;
        // The refresh reuses the configuration and client id of the original authorization
        // request.
        net.openid.appauth.AuthorizationServiceConfiguration configuration = lastRequest.a;
        String clientId = lastRequest.b;
        Objects.requireNonNull(configuration);
        c_2.j(clientId, "clientId cannot be null or empty");
        new LinkedHashMap<>();
        c_2.j("refresh_token", "grantType cannot be null or empty");
        if (!TextUtils.isEmpty(null)) {
            throw null;
        }
        // The refresh token is checked twice: non-empty if present, then present at all.
        String refreshToken = tokenStateFinal.a;
        if (refreshToken != null) {
            c_2.j(refreshToken, "refresh token cannot be empty if defined");
        }
        Map<String, String> checkedParameters = c_2.h(additionalParameters, net.openid.appauth.TokenRequest.a);
        c_2.k(refreshToken, "refresh token must be specified for grant_type = refresh_token");
        net.openid.appauth.TokenRequest refreshRequest = new net.openid.appauth.TokenRequest(configuration, clientId, null, "refresh_token", null, null, null, refreshToken, null,
                Collections.unmodifiableMap(checkedParameters));
        // The client secret from the data source goes with the request, and the listener gets the
        // original state for use with the response.
        refreshAuthSession.config.b(refreshRequest, new k_2(refreshAuthSession.dataSource.clientSecret), new TokenRefreshListener(tokenStateFinal, emitter));
    }
}
