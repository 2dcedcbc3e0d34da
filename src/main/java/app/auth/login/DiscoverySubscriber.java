/*
 * On each subscription, fetches the OpenID service configuration from the configured discovery URI
 * with AppAuth's fetchFromUrl and the default connection builder. subscribe returns right after
 * starting the request. The result arrives later through AuthConfigCallback, which holds the
 * emitter.
 */
package app.auth.login;

import android.net.Uri;

import net.openid.appauth.connectivity.DefaultConnectionBuilder;

public final class DiscoverySubscriber implements io.reactivex.SingleOnSubscribe<net.openid.appauth.AuthorizationServiceConfiguration> {
   public final AuthorizationManager manager;

   @Override
   public final void subscribe(io.reactivex.SingleEmitter<net.openid.appauth.AuthorizationServiceConfiguration> emitter) {
      AuthorizationManager manager = this.manager;
      Uri uri = Uri.parse(manager.config.openIdDiscoveryUri);
      AuthConfigCallback callback = new AuthConfigCallback(emitter);
      DefaultConnectionBuilder builder = DefaultConnectionBuilder.INSTANCE;
      net.openid.appauth.AuthorizationServiceConfiguration.fetchFromUrl(uri, callback, builder);

   }

   public DiscoverySubscriber(AuthorizationManager manager) {
      this.manager = manager;
   }
}
