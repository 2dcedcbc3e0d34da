package app.auth.login;

import e.g.a.c.a_2;

import q.b.a.y;

public final class TokenExchangeSubscriber implements k.a.b0 {
   public final AuthorizationManager manager;
   public final y request;

   @Override
   public final void a(k.a.z emitter) {
      AuthorizationManager manager = this.manager;
      y request = this.request;
      a_2.u(manager.authState != null, "auth state is not loaded");
      // The configured client secret goes into q.b.a.k_2. TokenExchangeListener receives the
      // emitter that is waiting for the exchange result.
      manager.authService.b(request, new q.b.a.k_2(manager.config.clientSecret), new TokenExchangeListener(manager, emitter));
   }

   public TokenExchangeSubscriber(AuthorizationManager manager, y request) {
      this.manager = manager;
      this.request = request;
   }
}
