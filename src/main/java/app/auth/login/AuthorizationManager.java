package app.auth.login;

import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import java.util.Arrays;
import java.util.Objects;

import k.a.y;

import lombok.NonNull;

import q.b.a.b_2;

/**
 * Builds authorization requests from AuthConfig and resolves or refreshes the auth state, using
 * this fragment manager for the browser step.
 */
public final class AuthorizationManager {
   public final FragmentManager fragmentManager;
   public final q.b.a.h_2 authService;
   public final AuthorizationManager.AuthConfig config;
   /**
    * AuthResponseParser and TokenExchangeSubscriber test this for null with the message "auth
    * state is not loaded". It must be set before they run.
    */
   public b_2 authState;

   public final q.b.a.f_2.a_2 createAuthRequest(q.b.a.i_2 config) {
      AuthorizationManager.AuthConfig authConfig = this.config;
      // The response type is always "code", and the redirect URI is parsed from the config on
      // every call.
      q.b.a.f_2.a_2 builder = new q.b.a.f_2.a_2(config, authConfig.clientId, "code", Uri.parse(authConfig.redirectUri));
      String scope = this.config.scope;
      // An empty scope leaves the scope field null. Otherwise the scope is split on runs of
      // spaces: "openid  email" gives [openid, email], but a leading space adds an empty first
      // entry.
      if (TextUtils.isEmpty(scope)) {
         builder.g = null;
      } else {
         builder.g = p.a.a.c_2.E(Arrays.asList(scope.split(" +")));
      }

      return builder;
   }

   /**
    * StoredStateCallable is tried with currentState. Discovery followed by StateAssigner is the
    * alternative source, and errors pass through ErrorLogger.
    */
   public final y<b_2> resolveAuthState(b_2 currentState) {
      k.a.m_2 storedState = new k.a.j0.e.c.d_2<>(new StoredStateCallable(this, currentState));
      y pending = storedState.o(new k.a.j0.e.f.b_2<>(new DiscoveryCallable(this)).h(new StateAssigner(this)));
      y result = pending.f(ErrorLogger.INSTANCE);
      return result;
   }

   public y<b_2> refreshAuthState(b_2 currentSession, boolean force) {
      y resolved = this.resolveAuthState(currentSession).o(b_2::c);
      // force is handed on to ConsentIntentMapper.
      y withIntent = resolved.o(new ConsentIntentMapper(this, force));
      y result = withIntent.j(new AuthFlowMapper(this));
      return result;
   }

   public AuthorizationManager(FragmentManager fragmentManager, q.b.a.h_2 authService, AuthorizationManager.AuthConfig config) {
      this.fragmentManager = fragmentManager;
      this.authService = authService;
      this.config = config;
   }

   /**
    * All six values must be non-null, and the constructor rejects null with a named message. An
    * empty scope is still allowed.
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
