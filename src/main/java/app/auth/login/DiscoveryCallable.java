package app.auth.login;

import java.util.Objects;
import java.util.concurrent.Callable;

import k.a.j0.e.f.a_2;

import q.b.a.b_2;

/**
 * Discovery runs only when this is called, and every call builds a new DiscoverySubscriber. Its
 * result is wrapped by the b_2 constructor.
 */
public final class DiscoveryCallable implements Callable {
   public final AuthorizationManager manager;

   @Override
   public final Object call() {
      AuthorizationManager manager = this.manager;
      Objects.requireNonNull(manager);
      DiscoverySubscriber discoverySubscriber = new DiscoverySubscriber(manager);
      return (new a_2<q.b.a.i_2>(discoverySubscriber)).o(b_2::new);
   }

   public DiscoveryCallable(AuthorizationManager manager) {
      this.manager = manager;
   }
}
