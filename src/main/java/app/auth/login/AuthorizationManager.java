/*
 * Coordinates the OpenID login. resolveAuthState yields an AuthState from a Maybe deferred from
 * StoredStateCallable. When that Maybe is empty, it falls back to a discovery fetch, whose result
 * passes through StateAssigner. refreshAuthState takes the resolved state's service configuration
 * through ConsentIntentMapper with the force flag, then flat-maps it through AuthFlowMapper. The
 * mutable authState field is read by the response parser and the token exchange, and both fail if
 * it is still null.
 */
package app.auth.login;

import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import java.util.Arrays;
import java.util.Objects;

import io.reactivex.Single;

import lombok.NonNull;

import net.openid.appauth.AuthState;

public final class AuthorizationManager {
   public final FragmentManager fragmentManager;
   public final net.openid.appauth.AuthorizationService authService;
   public final AuthorizationManager.AuthConfig config;
   public AuthState authState;

   public final net.openid.appauth.AuthorizationRequest.Builder createAuthRequest(net.openid.appauth.AuthorizationServiceConfiguration config) {
      AuthorizationManager.AuthConfig authConfig = this.config;
      // Every request uses response type "code" and the configured redirect URI, parsed into a
      // Uri.
      net.openid.appauth.AuthorizationRequest.Builder builder = new net.openid.appauth.AuthorizationRequest.Builder(config, authConfig.clientId, "code", Uri.parse(authConfig.redirectUri));
      String scope = this.config.scope;
      // The scope string is split on runs of spaces, so "openid  profile email" gives three
      // scopes. An empty string sets no scope at all.
      if (TextUtils.isEmpty(scope)) {
         builder.setScope(null);
      } else {
         builder.setScopes(Arrays.asList(scope.split(" +")));
      }

      return builder;
   }

   public final Single<AuthState> resolveAuthState(AuthState currentState) {
      io.reactivex.Maybe storedState = io.reactivex.Maybe.defer(new StoredStateCallable(this, currentState));
      // Only a freshly discovered state passes through StateAssigner. A stored state coming from
      // the Maybe skips it.
      Single pending = storedState.switchIfEmpty(Single.defer(new DiscoveryCallable(this)).doOnSuccess(new StateAssigner(this)));
      // doOnError only logs. The error still reaches the subscriber.
      Single result = pending.doOnError(ErrorLogger.INSTANCE);
      return result;
   }

   /**
    * Both state sources are deferred, so each subscription to the returned Single resolves the
    * state again.
    */
   public Single<AuthState> refreshAuthState(AuthState currentSession, boolean force) {
      Single resolved = this.resolveAuthState(currentSession).map(AuthState::getAuthorizationServiceConfiguration);
      Single withIntent = resolved.map(new ConsentIntentMapper(this, force));
      Single result = withIntent.flatMap(new AuthFlowMapper(this));

      return result;
   }

   public AuthorizationManager(FragmentManager fragmentManager, net.openid.appauth.AuthorizationService authService, AuthorizationManager.AuthConfig config) {
      this.fragmentManager = fragmentManager;
      this.authService = authService;
      this.config = config;
   }

   /**
    * Every field is checked in the constructor, so a missing value fails at construction with the
    * field name in the message. clientSecret is the value that TokenExchangeSubscriber sends as
    * HTTP Basic client authentication.
    */
   public static final class AuthConfig {
      @NonNull
      public final String openIdDiscoveryUri;
      @NonNull
      public final String redirectUri;
      @NonNull
      public final String logoutRedirectUri;
      @NonNull
      public final String clientId;
      @NonNull
      public final String clientSecret;
      @NonNull
      public final String scope;

      public AuthConfig(@NonNull String openIdDiscoveryUri, @NonNull String redirectUri, @NonNull String logoutRedirectUri, @NonNull String clientId, @NonNull String clientSecret, @NonNull String scope) {
         Objects.requireNonNull(openIdDiscoveryUri, "openIdDiscoveryUri is marked non-null but is null");
         Objects.requireNonNull(redirectUri, "redirectUri is marked non-null but is null");
         Objects.requireNonNull(logoutRedirectUri, "logoutRedirectUri is marked non-null but is null");
         Objects.requireNonNull(clientId, "clientId is marked non-null but is null");
         Objects.requireNonNull(clientSecret, "clientSecret is marked non-null but is null");
         Objects.requireNonNull(scope, "scope is marked non-null but is null");
         this.openIdDiscoveryUri = openIdDiscoveryUri;
         this.redirectUri = redirectUri;
         this.logoutRedirectUri = logoutRedirectUri;
         this.clientId = clientId;
         this.clientSecret = clientSecret;
         this.scope = scope;
      }
   }
}
