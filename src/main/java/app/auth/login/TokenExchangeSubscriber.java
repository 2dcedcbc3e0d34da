/*
 * Performs the code-for-token exchange when subscribed. The manager's AuthState must already be
 * loaded. The token request is sent through the AuthorizationService, with the configured client
 * secret as HTTP Basic client authentication. The outcome arrives asynchronously at
 * TokenExchangeListener, which holds the manager and the emitter.
 */
package app.auth.login;

import com.google.common.base.Preconditions;

import net.openid.appauth.TokenRequest;

public final class TokenExchangeSubscriber implements io.reactivex.SingleOnSubscribe {
   public final AuthorizationManager manager;
   public final TokenRequest request;

   @Override
   public final void subscribe(io.reactivex.SingleEmitter emitter) {
      AuthorizationManager manager = this.manager;
      TokenRequest request = this.request;
      Preconditions.checkState(manager.authState != null, "auth state is not loaded");
      manager.authService.performTokenRequest(request, new net.openid.appauth.ClientSecretBasic(manager.config.clientSecret),
 new TokenExchangeListener(manager, emitter));
   }

   public TokenExchangeSubscriber(AuthorizationManager manager, TokenRequest request) {
      this.manager = manager;
      this.request = request;
   }
}
