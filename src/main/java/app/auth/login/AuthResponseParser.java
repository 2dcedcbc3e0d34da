package app.auth.login;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import e.g.a.c.a_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import k.a.y;

import org.json.JSONException;
import org.json.JSONObject;

import q.b.a.b_2;

/**
 * Turns the activity result intent into either an error or a code-exchange token request, and
 * updates manager.authState on the way.
 */
public final class AuthResponseParser implements k.a.i0.f_2 {
   public final AuthorizationManager manager;

   @Override
   public final Object apply(Object o) {
      AuthorizationManager manager = this.manager;
      Intent data = (Intent)o;
      a_2.u(manager.authState != null, "auth state is not loaded");
      Set<String> responseParams = q.b.a.g_2.a;
      p.a.a.c_2.k(data, "dataIntent must not be null");
      q.b.a.g_2 authResponse;
      // A missing extra leaves the response null. Malformed JSON throws IllegalArgumentException
      // instead of producing an error result.
      if (!data.hasExtra("net.openid.appauth.AuthorizationResponse")) {
         authResponse = null;
      } else {
         try {
            String json = data.getStringExtra("net.openid.appauth.AuthorizationResponse");
            authResponse = q.b.a.g_2.c(new JSONObject(json));
         } catch (JSONException ex) {
            throw new IllegalArgumentException("Intent contains malformed auth response", ex);
         }
      }

      int exceptionConstant = q.b.a.c_2.j;
      q.b.a.c_2 authException;
      if (!data.hasExtra("net.openid.appauth.AuthorizationException")) {
         authException = null;
      } else {
         try {
            String json = data.getStringExtra("net.openid.appauth.AuthorizationException");
            p.a.a.c_2.j(json, "jsonStr cannot be null or empty");
            authException = q.b.a.c_2.e(new JSONObject(json));
         } catch (JSONException ex) {
            throw new IllegalArgumentException("Intent contains malformed exception data", ex);
         }
      }

      // At least one of response and exception must be present, and the next check demands exactly
      // one.
      a_2.g(authResponse != null || authException != null, "authorization result is corrupted");
      b_2 state = manager.authState;
      Objects.requireNonNull(state);
      p.a.a.c_2.i(authResponse != null ^ authException != null, "exactly one of authResponse or authException should be non-null");
      if (authException != null) {
         // Only exceptions whose k is 1 are stored in state.g.
         if (authException.k == 1) {
            state.g = authException;
         }
      } else {
         // A successful response replaces the stored one and clears four other state fields.
         state.d = authResponse;
         state.c = null;
         state.e = null;
         state.a = null;
         state.g = null;
         String fromResponse = authResponse.i;
         // state.b takes the response's i value and falls back to the original request's i when
         // that is null.
         state.b = fromResponse == null ? authResponse.b.i : fromResponse;
      }

      y result;
      if (authResponse == null) {
         w.a.a_2.a("browser_authenticator").m(authException, "Failure on authorization");
         // A failure is returned as an error result, not thrown.
         result = y.i(authException);
      } else {
         Map<String, String> params = Collections.emptyMap();
         p.a.a.c_2.k(params, "additionalExchangeParameters cannot be null");
         // A response without an e value throws before any request is built.
         if (authResponse.e == null) {
            throw new IllegalStateException("authorizationCode not available for exchange request");
         }

         q.b.a.f_2 request = authResponse.b;
         q.b.a.i_2 config = request.a;
         String clientId = request.b;
         Objects.requireNonNull(config);
         p.a.a.c_2.j(clientId, "clientId cannot be null or empty");
         Map<String, String> additionalParameters = new LinkedHashMap<>();
         // The grant type is fixed to authorization_code, and the refresh token and scope stay
         // null.
         String grantType = "authorization_code";
         p.a.a.c_2.j(grantType, "grantType cannot be null or empty");
         Uri redirectUri = authResponse.b.h;
         if (redirectUri != null) {
            p.a.a.c_2.k(redirectUri.getScheme(), "redirectUri must have a scheme");
         }

         String nonce = authResponse.b.l;
         if (nonce != null) {
            q.b.a.m_2.a(nonce);
         }

         String authorizationCode = authResponse.e;
         if (authorizationCode != null) {
            p.a.a.c_2.j(authorizationCode, "authorization code must not be empty");
         }

         additionalParameters = p.a.a.c_2.h(params, q.b.a.y.a);
         String codeVerifier = authResponse.b.k;
         // An empty code verifier is treated the same as none.
         if (TextUtils.isEmpty(codeVerifier)) {
            codeVerifier = null;
         }

         p.a.a.c_2.k(authorizationCode, "authorization code must be specified for grant_type = authorization_code");
         // The redirect URI comes from the original request, and without it there is no exchange.
         if (redirectUri == null) {
            throw new IllegalStateException("no redirect URI specified on token request for code exchange");
         }

         String refreshToken = null;
         String scope = null;
         q.b.a.y tokenRequest = new q.b.a.y(config, clientId, codeVerifier, grantType, redirectUri, refreshToken, authorizationCode, scope, nonce, Collections.unmodifiableMap(additionalParameters));
         result = new k.a.j0.e.f.n_2<>(tokenRequest);
      }

      return result;
   }

   public AuthResponseParser(AuthorizationManager manager) {
      this.manager = manager;
   }
}
