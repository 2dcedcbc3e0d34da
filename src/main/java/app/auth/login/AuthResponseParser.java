/*
 * Turns the result intent of the browser authorization step into the next step of the login chain.
 * It reads the response and exception extras as JSON and records them in the manager's loaded
 * AuthState. It then returns a Single that either fails with the authorization exception or emits
 * a token request that exchanges the authorization code. If the manager has no AuthState yet,
 * apply throws IllegalStateException. Malformed JSON in either extra is thrown from apply as
 * IllegalArgumentException, not delivered as an error Single.
 */
package app.auth.login;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import io.reactivex.Single;

import org.json.JSONException;
import org.json.JSONObject;

import net.openid.appauth.AuthState;

public final class AuthResponseParser implements io.reactivex.functions.Function {
   public final AuthorizationManager manager;

   @Override
   public final Object apply(Object o) {
      AuthorizationManager manager = this.manager;
      Intent data = (Intent)o;
      Preconditions.checkState(manager.authState != null, "auth state is not loaded");
      net.openid.appauth.AuthorizationResponse authResponse;
      net.openid.appauth.Preconditions.checkNotNull(data, "dataIntent must not be null");
      // Either extra may be absent. Only a result with neither a response nor an exception is
      // rejected further down.
      if (!data.hasExtra("net.openid.appauth.AuthorizationResponse")) {
         authResponse = null;
      } else {
         try {
            String json = data.getStringExtra("net.openid.appauth.AuthorizationResponse");
            authResponse = net.openid.appauth.AuthorizationResponse.jsonDeserialize(new JSONObject(json));
         } catch (JSONException ex) {
            throw new IllegalArgumentException("Intent contains malformed auth response", ex);
         }
      }

      net.openid.appauth.AuthorizationException authException;
      if (!data.hasExtra("net.openid.appauth.AuthorizationException")) {
         authException = null;
      } else {
         try {
            String json = data.getStringExtra("net.openid.appauth.AuthorizationException");
            // An empty exception string fails here with checkNotEmpty before any JSON parsing is
            // tried.
            net.openid.appauth.Preconditions.checkNotEmpty(json, "jsonStr cannot be null or empty");
            authException = net.openid.appauth.AuthorizationException.fromJson(new JSONObject(json));
         } catch (JSONException ex) {
            throw new IllegalArgumentException("Intent contains malformed exception data", ex);
         }
      }

      // Both may be present. The branch below tests only the response, so a response wins over an
      // exception that comes with it.
      Preconditions.checkArgument(authResponse != null || authException != null, "authorization result is corrupted");
      AuthState state = manager.authState;
      Objects.requireNonNull(state);
      // update() does what the decompiled code spelled out inline:
      // Only exceptions whose k is 1 are stored in state.g.
      // A successful response replaces the stored one and clears four other state fields.
      // state.b takes the response's i value and falls back to the original request's i when
      // that is null.
      state.update(authResponse, authException);

      Single result;
      // When the response is absent, the check above guarantees the exception is non-null, so the
      // error Single always carries a cause.
      if (authResponse == null) {
         timber.log.Timber.tag("browser_authenticator").w(authException, "Failure on authorization");
         result = Single.error(authException);
      } else {
         // No extra exchange parameters are sent. The empty map still goes to the builder so its
         // parameter check runs.
         Map<String, String> params = Collections.emptyMap();
         net.openid.appauth.Preconditions.checkNotNull(params, "additionalExchangeParameters cannot be null");
         // A response without a code is thrown from apply as IllegalStateException, not returned
         // as an error Single.
         if (authResponse.authorizationCode == null) {
            throw new IllegalStateException("authorizationCode not available for exchange request");
         }

         net.openid.appauth.AuthorizationRequest request = authResponse.request;
         net.openid.appauth.AuthorizationServiceConfiguration config = request.configuration;
         String clientId = request.clientId;
         Objects.requireNonNull(config);
         net.openid.appauth.Preconditions.checkNotEmpty(clientId, "clientId cannot be null or empty");
         Map<String, String> additionalParameters = new LinkedHashMap<>();
         String grantType = "authorization_code";
         net.openid.appauth.Preconditions.checkNotEmpty(grantType, "grantType cannot be null or empty");
         // The redirect URI comes from the original authorization request carried by the response,
         // not from the manager's config.
         Uri redirectUri = authResponse.request.redirectUri;
         if (redirectUri != null) {
            net.openid.appauth.Preconditions.checkNotNull(redirectUri.getScheme(), "redirectUri must have a scheme");
         }

         // (the decompiled names of these two locals are swapped: "nonce" holds the request's code
         // verifier and "codeVerifier" its nonce, as the token request below shows)
         String nonce = authResponse.request.codeVerifier;
         if (nonce != null) {
            net.openid.appauth.CodeVerifierUtil.checkCodeVerifier(nonce);
         }

         String authorizationCode = authResponse.authorizationCode;
         if (authorizationCode != null) {
            net.openid.appauth.Preconditions.checkNotEmpty(authorizationCode, "authorization code must not be empty");
         }

         String codeVerifier = authResponse.request.nonce;
         // An empty nonce is turned into null before it reaches the builder, so only a real value
         // is passed on.
         if (TextUtils.isEmpty(codeVerifier)) {
            codeVerifier = null;
         }

         net.openid.appauth.Preconditions.checkNotNull(authorizationCode, "authorization code must be specified for grant_type = authorization_code");
         // A redirect URI is optional when authorizing but required for the code exchange, so its
         // absence fails only here.
         if (redirectUri == null) {
            throw new IllegalStateException("no redirect URI specified on token request for code exchange");
         }

         // A code exchange carries neither a refresh token nor a scope.
         String refreshToken = null;
         String scope = null;
         // The token request's constructor is not public: its builder takes the same values and
         // checks the additional parameters.
         net.openid.appauth.TokenRequest tokenRequest = new net.openid.appauth.TokenRequest.Builder(config, clientId).setNonce(codeVerifier).setGrantType(grantType).setRedirectUri(redirectUri).setScope(scope).setAuthorizationCode(authorizationCode).setRefreshToken(refreshToken).setCodeVerifier(nonce).setAdditionalParameters(params).build();
         // Only the request is emitted. The network exchange is left to a later step of the chain.
         result = Single.just(tokenRequest);
      }

      return result;
   }

   public AuthResponseParser(AuthorizationManager manager) {
      this.manager = manager;
   }
}
