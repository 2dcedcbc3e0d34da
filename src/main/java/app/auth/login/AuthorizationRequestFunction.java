/*
 * Launches an authorization intent from the retained invisible fragment and returns a Single of
 * its outcome. The fragment is found or added, and the intent is started under the next request
 * code. The result intent is then mapped by StateCopier, and errors go through
 * CancelledResultMapper so that a cancel becomes a user-cancelled authorization error.
 */
package app.auth.login;

import android.content.Intent;

import io.reactivex.Single;

public final class AuthorizationRequestFunction implements io.reactivex.functions.Function {
   public final AuthorizationManager manager;

   @Override
   public final Object apply(Object o) {
      AuthorizationManager manager = this.manager;
      Intent intent = (Intent)o;
      InvisibleFragment f = InvisibleFragment.getOrCreate(manager.fragmentManager);
      StartIntentFunction startIntentFunction = new StartIntentFunction(f, intent);
      ActivityResultSubscriber activityResultSubscriber = new ActivityResultSubscriber(f, startIntentFunction);
      return (Single.create(activityResultSubscriber)).map(new StateCopier(manager)).onErrorResumeNext(CancelledResultMapper.INSTANCE);

   }

   public AuthorizationRequestFunction(AuthorizationManager manager) {
      this.manager = manager;
   }
}
