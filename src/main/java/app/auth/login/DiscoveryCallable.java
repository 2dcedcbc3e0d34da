/*
 * Deferred source for a fresh AuthState. Each call wraps DiscoverySubscriber in a new Single, so
 * every subscription triggers its own discovery fetch. The fetched service configuration is turned
 * into a new AuthState.
 */
package app.auth.login;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.Single;

import net.openid.appauth.AuthState;

public final class DiscoveryCallable implements Callable {
   public final AuthorizationManager manager;

   @Override
   public final Object call() {
      AuthorizationManager manager = this.manager;
      Objects.requireNonNull(manager);
      DiscoverySubscriber discoverySubscriber = new DiscoverySubscriber(manager);
      return (Single.<net.openid.appauth.AuthorizationServiceConfiguration>create(discoverySubscriber)).map(AuthState::new);

   }

   public DiscoveryCallable(AuthorizationManager manager) {
      this.manager = manager;
   }
}
