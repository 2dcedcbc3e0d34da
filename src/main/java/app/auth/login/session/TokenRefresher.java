/*
 * Performs one refresh-token request when subscribed. It takes the client ID and service
 * configuration from the state's last authorization request. It then builds a refresh_token grant
 * request with no scope and no extra parameters and sends it through the session's AppAuth
 * service, authenticated with the client secret. A TokenRefreshListener receives the response
 * together with the emitter.
 */
package app.auth.login.session;

import android.text.TextUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.openid.appauth.AuthState;
import net.openid.appauth.ClientSecretBasic;

public final class TokenRefresher implements io.reactivex.SingleOnSubscribe<AuthState> {
    public final RefreshAuthSession handler;
    public final AuthState tokenState;

    public TokenRefresher(RefreshAuthSession handler2, AuthState tokenState2) {
        this.handler = handler2;
        this.tokenState = tokenState2;
    }

    @Override
    public void subscribe(io.reactivex.SingleEmitter<AuthState> emitter) {
        RefreshAuthSession refreshAuthSession = this.handler;
        AuthState tokenStateFinal = this.tokenState;
        timber.log.Timber.tag("openid-auth-scenario").v("Starting tokens refresh");
        Map<String, String> additionalParameters = Collections.emptyMap();
        // Without a refresh token or a last authorization response there is nothing to build the
        // request from; throwing inside subscribe makes the single fail with this exception.
        if (tokenStateFinal.getRefreshToken() == null) {
            throw new IllegalStateException("No refresh token available for refresh request");
        }
        net.openid.appauth.AuthorizationResponse lastResponse = tokenStateFinal.getLastAuthorizationResponse();
        if (lastResponse == null) {
            throw new IllegalStateException("No authorization configuration available for refresh request");
        }
        net.openid.appauth.AuthorizationRequest lastRequest = lastResponse.request;
        net.openid.appauth.AuthorizationServiceConfiguration configuration = lastRequest.configuration;
        String clientId = lastRequest.clientId;
        Objects.requireNonNull(configuration);
        // A null or empty client ID throws here, before any network call is made.
        net.openid.appauth.Preconditions.checkNotEmpty(clientId, "clientId cannot be null or empty");
        new LinkedHashMap<>();
        net.openid.appauth.Preconditions.checkNotEmpty("refresh_token", "grantType cannot be null or empty");
        if (!TextUtils.isEmpty(null)) {
            throw null;
        }
        String refreshToken = tokenStateFinal.getRefreshToken();
        if (refreshToken != null) {
            net.openid.appauth.Preconditions.checkNotEmpty(refreshToken, "refresh token cannot be empty if defined");
        }
        net.openid.appauth.Preconditions.checkNotNull(refreshToken, "refresh token must be specified for grant_type = refresh_token");
        // The token request's constructor is not public: its builder takes the same values and
        // checks the additional parameters.
        net.openid.appauth.TokenRequest refreshRequest = new net.openid.appauth.TokenRequest.Builder(configuration, clientId).setGrantType("refresh_token").setScope(null).setRefreshToken(refreshToken).setAdditionalParameters(additionalParameters).build();
        // The emitter is passed on rather than resolved here, so the single ends only when the
        // listener is called back.
        refreshAuthSession.config.performTokenRequest(refreshRequest, new ClientSecretBasic(refreshAuthSession.dataSource.clientSecret), new TokenRefreshListener(tokenStateFinal, emitter));
    }
}
