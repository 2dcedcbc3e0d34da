package app.auth.login;

import android.net.Uri;

import q.b.a.b0.b_2;

public final class DiscoverySubscriber implements k.a.b0 {
   public final AuthorizationManager manager;

   @Override
   public final void a(k.a.z emitter) {
      AuthorizationManager manager = this.manager;
      // The discovery URI is parsed again on each subscription.
      Uri uri = Uri.parse(manager.config.openIdDiscoveryUri);
      // The discovery result reaches the emitter through AuthConfigCallback.
      AuthConfigCallback callback = new AuthConfigCallback(emitter);
      b_2 builder = b_2.a;
      p.a.a.c_2.k(uri, "openIDConnectDiscoveryUri cannot be null");
      p.a.a.c_2.k(callback, "callback cannot be null");
      p.a.a.c_2.k(builder, "connectionBuilder must not be null");
      (new q.b.a.i_2.a_2(uri, builder, callback)).execute(new Void[0]);
   }

   public DiscoverySubscriber(AuthorizationManager manager) {
      this.manager = manager;
   }
}
