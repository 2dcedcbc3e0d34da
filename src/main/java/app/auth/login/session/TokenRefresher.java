package app.auth.login.session;

import android.text.TextUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import p.a.a.c_2;

import q.b.a.b_2;
import q.b.a.k_2;

/**
 * Builds a refresh_token grant from the last authorization request and sends it;
 * TokenRefreshListener reports the outcome to the emitter.
 */
public final class TokenRefresher implements k.a.b0<b_2> {
    public final RefreshAuthSession handler;
    public final b_2 tokenState;

    public TokenRefresher(RefreshAuthSession handler2, b_2 tokenState2) {
        this.handler = handler2;
        this.tokenState = tokenState2;
    }

    @Override
    public void a(k.a.z<b_2> emitter) {
        RefreshAuthSession refreshAuthSession = this.handler;
        b_2 tokenStateFinal = this.tokenState;
        w.a.a_2.a("openid-auth-scenario").k("Starting tokens refresh");
        Map<String, String> additionalParameters = Collections.emptyMap();
        // A missing refresh token or last response throws before any request is sent.
        if (tokenStateFinal.a == null) {
            throw new IllegalStateException("No refresh token available for refresh request");
        }
        q.b.a.g_2 lastResponse = tokenStateFinal.d;
        if (lastResponse == null) {
            throw new IllegalStateException("No authorization configuration available for refresh request");
        }
        q.b.a.f_2 lastRequest = lastResponse.b;
        // The refresh reuses the configuration and client id of the original authorization
        // request.
        q.b.a.i_2 configuration = lastRequest.a;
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
        Map<String, String> checkedParameters = c_2.h(additionalParameters, q.b.a.y.a);
        c_2.k(refreshToken, "refresh token must be specified for grant_type = refresh_token");
        q.b.a.y refreshRequest = new q.b.a.y(configuration, clientId, null, "refresh_token", null, null, null, refreshToken, null,
                Collections.unmodifiableMap(checkedParameters));
        // The client secret from the data source goes with the request, and the listener gets the
        // original state for use with the response.
        refreshAuthSession.config.b(refreshRequest, new k_2(refreshAuthSession.dataSource.clientSecret), new TokenRefreshListener(tokenStateFinal, emitter));
    }
}
