package app.auth.login;

import android.content.Intent;

import k.a.j0.e.f.a_2;

public final class AuthorizationRequestFunction implements k.a.i0.f_2 {
   public final AuthorizationManager manager;

   @Override
   public final Object apply(Object o) {
      AuthorizationManager manager = this.manager;
      Intent intent = (Intent)o;
      // One fragment is shared per fragment manager. Results go through StateCopier, and errors go
      // through CancelledResultMapper.
      InvisibleFragment f = InvisibleFragment.getOrCreate(manager.fragmentManager);
      StartIntentFunction startIntentFunction = new StartIntentFunction(f, intent);
      ActivityResultSubscriber activityResultSubscriber = new ActivityResultSubscriber(f, startIntentFunction);
      return (new a_2<>(activityResultSubscriber)).o(new StateCopier(manager)).q(CancelledResultMapper.INSTANCE);
   }

   public AuthorizationRequestFunction(AuthorizationManager manager) {
      this.manager = manager;
   }
}
